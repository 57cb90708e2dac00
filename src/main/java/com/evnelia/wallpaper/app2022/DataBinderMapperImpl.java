/*
 * Resolves the binding class for five app layouts. layoutIds turns a layout resource id into a
 * small local constant, and the root view's tag must then match that layout's "layout/<name>_0"
 * string before its binding is built. getLayoutId runs the same table backwards, from tag to
 * layout id. For a layout this class does not know, the methods return null or 0, which leaves
 * that layout to the mappers from collectDependencies.
 */
package com.evnelia.wallpaper.app2022;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnelia.wallpaper.app2022.databinding.DialogModuleInfoBindingImpl;
import com.evnelia.wallpaper.app2022.databinding.DialogRewardedBindingImpl;
import com.evnelia.wallpaper.app2022.databinding.FragmentOnboardingBindingImpl;
import com.evnelia.wallpaper.app2022.databinding.FragmentPremiumBindingImpl;
import com.evnelia.wallpaper.app2022.databinding.LayoutPermissionNeededBindingImpl;

import java.util.ArrayList;
import java.util.List;

import res.LayoutIds;

/**
 * Maps the app's data-binding layouts to their bindings; the library mappers cover the rest.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * has to stay free to mean "not one of these layouts".
   */
  private static final int LAYOUT_DIALOGMODULEINFO = 1;

  private static final int LAYOUT_DIALOGREWARDED = 2;

  private static final int LAYOUT_FRAGMENTONBOARDING = 3;

  private static final int LAYOUT_FRAGMENTPREMIUM = 4;

  private static final int LAYOUT_LAYOUTPERMISSIONNEEDED = 5;

  private static final SparseIntArray layoutIds = new SparseIntArray(5);

  static {
    layoutIds.put(LayoutIds.dialog_module_info, LAYOUT_DIALOGMODULEINFO);
    layoutIds.put(LayoutIds.dialog_rewarded, LAYOUT_DIALOGREWARDED);
    layoutIds.put(LayoutIds.fragment_onboarding, LAYOUT_FRAGMENTONBOARDING);
    layoutIds.put(R.layout.fragment_premium, LAYOUT_FRAGMENTPREMIUM);
    layoutIds.put(R.layout.layout_permission_needed, LAYOUT_LAYOUTPERMISSIONNEEDED);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds new mapper instances and returns them in the order they are added here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.cyrilix.DataBinderMapperImpl());
    result.add(new com.zalvitra.DataBinderMapperImpl());
    result.add(new com.torrilor.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, LayoutIds.dialog_rewarded gives 2, while an id that was never put into
    // layoutIds gives 0 and falls through to the null return at the end.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is read before the switch, so a known layout whose root has no tag fails here,
      // whichever case it would have taken.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_DIALOGMODULEINFO:
          if ("layout/dialog_module_info_0".equals(tag)) {
            return new DialogModuleInfoBindingImpl(component, view);
          }
          break;
        case LAYOUT_DIALOGREWARDED:
          if ("layout/dialog_rewarded_0".equals(tag)) {
            return new DialogRewardedBindingImpl(component, view);
          }
          break;
        case LAYOUT_FRAGMENTONBOARDING:
          if ("layout/fragment_onboarding_0".equals(tag)) {
            return new FragmentOnboardingBindingImpl(component, view);
          }
          break;
        case LAYOUT_FRAGMENTPREMIUM:
          if ("layout/fragment_premium_0".equals(tag)) {
            return new FragmentPremiumBindingImpl(component, view);
          }
          break;
        case LAYOUT_LAYOUTPERMISSIONNEEDED:
          if ("layout/layout_permission_needed_0".equals(tag)) {
            return new LayoutPermissionNeededBindingImpl(component, view);
          }
          break;
      }
      // Reached when the tag does not match the layout's expected string, for instance
      // "layout/dialog_rewarded_0" arriving with the id of dialog_module_info.
      throw new IllegalArgumentException("The tag for this layout is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This overload handles no layout bound from several root views, so it returns null for every
    // layout id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/dialog_module_info_0".equals(tag)) return LayoutIds.dialog_module_info;
    if ("layout/dialog_rewarded_0".equals(tag)) return LayoutIds.dialog_rewarded;
    if ("layout/fragment_onboarding_0".equals(tag)) return LayoutIds.fragment_onboarding;
    if ("layout/fragment_premium_0".equals(tag)) return R.layout.fragment_premium;
    if ("layout/layout_permission_needed_0".equals(tag)) return R.layout.layout_permission_needed;
    // Any unknown tag, null included, gives 0. equals is called on the literals, so a null tag
    // cannot throw.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
