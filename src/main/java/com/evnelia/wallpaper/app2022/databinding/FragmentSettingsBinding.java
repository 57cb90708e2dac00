/*
 * View binding for the fragment_settings layout, whose root is a LinearLayoutCompat. bind looks up
 * eleven required child views by id, from back_icon through image_account_manager. It stops at the
 * first missing one and throws a NullPointerException carrying that view's resource name. Only
 * when all are present does it build the binding, so each public field refers to a real view.
 * inflate produces the view tree and delegates to bind.
 */
package com.evnelia.wallpaper.app2022.databinding;

import res.ViewIds;
import res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootLayout;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView profileIcon;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final LinearLayoutCompat notificationsRow;

  @NonNull
  public final LinearLayoutCompat themeRow;

  @NonNull
  public final LinearLayoutCompat languageRow;

  @NonNull
  public final SwitchCompat notificationSwitch;

  @NonNull
  public final LinearLayoutCompat layoutAdConsent;

  @NonNull
  public final AppCompatImageView imageAdConsent;

  @NonNull
  public final LinearLayoutCompat layoutAccountManagement;

  @NonNull
  public final AppCompatImageView imageAccountManager;

  /**
   * Called only from bind, after each argument has been checked for null.
   */
  private FragmentSettingsBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull AppCompatImageView backIcon, @NonNull AppCompatImageView profileIcon,
      @NonNull AppCompatImageView arrowIcon, @NonNull LinearLayoutCompat notificationsRow,
      @NonNull LinearLayoutCompat themeRow, @NonNull LinearLayoutCompat languageRow,
      @NonNull SwitchCompat notificationSwitch,
      @NonNull LinearLayoutCompat layoutAdConsent,
      @NonNull AppCompatImageView imageAdConsent,
      @NonNull LinearLayoutCompat layoutAccountManagement,
      @NonNull AppCompatImageView imageAccountManager) {
    this.rootLayout = rootLayout;
    this.backIcon = backIcon;
    this.profileIcon = profileIcon;
    this.arrowIcon = arrowIcon;
    this.notificationsRow = notificationsRow;
    this.themeRow = themeRow;
    this.languageRow = languageRow;
    this.notificationSwitch = notificationSwitch;
    this.layoutAdConsent = layoutAdConsent;
    this.imageAdConsent = imageAdConsent;
    this.layoutAccountManagement = layoutAccountManagement;
    this.imageAccountManager = imageAccountManager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the same root view bind received, already cast to LinearLayoutCompat.
    return rootLayout;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops inflate from attaching, so parent only supplies layout params and the
    // explicit addView below attaches when asked. attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so the failure path after the labeled block can report it.
    int id;
    // A null lookup breaks out of this block while the success path returns inside it, so leaving
    // the block always means a view was missing.
    missingId: {
      id = ViewIds.back_icon;
      AppCompatImageView backIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ViewIds.profile_icon;
      AppCompatImageView profileIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = ViewIds.arrow_icon;
      AppCompatImageView arrowIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = ViewIds.notifications_row;
      LinearLayoutCompat notificationsRow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (notificationsRow == null) {
        break missingId;
      }

      id = ViewIds.theme_row;
      LinearLayoutCompat themeRow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (themeRow == null) {
        break missingId;
      }

      id = ViewIds.language_row;
      LinearLayoutCompat languageRow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (languageRow == null) {
        break missingId;
      }

      id = ViewIds.notification_switch;
      // A view with this id that is not a SwitchCompat makes the cast throw ClassCastException
      // instead of the missing-view error.
      SwitchCompat notificationSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = ViewIds.layout_ad_consent;
      // The variable's declared type drives the generic return of findChildViewById, so the cast
      // happens implicitly on assignment.
      LinearLayoutCompat layoutAdConsent = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdConsent == null) {
        break missingId;
      }

      id = ViewIds.image_ad_consent;
      AppCompatImageView imageAdConsent = ViewBindings.findChildViewById(rootView, id);
      if (imageAdConsent == null) {
        break missingId;
      }

      id = ViewIds.layout_account_management;
      LinearLayoutCompat layoutAccountManagement = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountManagement == null) {
        break missingId;
      }

      id = ViewIds.image_account_manager;
      AppCompatImageView imageAccountManager = ViewBindings.findChildViewById(rootView, id);
      if (imageAccountManager == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after all eleven children were found; a
      // different root class throws ClassCastException here.
      return new FragmentSettingsBinding((LinearLayoutCompat) rootView, backIcon, profileIcon,
          arrowIcon, notificationsRow, themeRow, languageRow, notificationSwitch, layoutAdConsent, imageAdConsent, layoutAccountManagement, imageAccountManager);
    }
    // getResourceName maps the saved numeric id to its name. For example, a missing theme_row
    // gives a message ending in that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
