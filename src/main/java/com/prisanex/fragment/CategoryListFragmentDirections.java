/*
 * Builds the navigation request from the category list to the image detail screen, carrying a
 * content model, the tapped position and a live-wallpaper flag. The static factory is the only
 * entry point; it calls the private constructor, which rejects a null model and stores all three
 * values in a map. getArguments turns that map into a Bundle under the same keys that
 * DetailFragmentArgs.fromBundle requires. getActionId names the navigation action; together they
 * are what a NavController reads from a NavDirections when navigating.
 */
package com.prisanex.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.prisanex.model.WpContentModel;

import java.io.Serializable;
import java.util.HashMap;

import app.resources.styleable.NavigationActionIds;

public class CategoryListFragmentDirections {
  @NonNull
  public static ActionCategoryListFragmentToImageDetailFragment actionCategoryListFragmentToImageDetailFragment(
      @NonNull WpContentModel wpContentModel, int clickedItemPosition,
      boolean isLiveWallPaper) {
    return new ActionCategoryListFragmentToImageDetailFragment(wpContentModel, clickedItemPosition, isLiveWallPaper);
  }

  public static class ActionCategoryListFragmentToImageDetailFragment implements NavDirections {
    /**
     * Holds the three arguments boxed under their Bundle key names. The constructor always puts
     * every key, so the containsKey checks below always pass for instances of this class.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCategoryListFragmentToImageDetailFragment(
        @NonNull WpContentModel wpContentModel, int clickedItemPosition,
        boolean isLiveWallPaper) {
      // Fails when the action is built, not later when the detail screen reads the Bundle.
      if (wpContentModel == null) {
        throw new IllegalArgumentException("Argument \"wpContentModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("wpContentModel", wpContentModel);
      this.arguments.put("clickedItemPosition", clickedItemPosition);
      this.arguments.put("isLiveWallPaper", isLiveWallPaper);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("wpContentModel")) {
        WpContentModel wpContentModel = (WpContentModel) arguments.get("wpContentModel");
        // The check is on the declared class, not the instance. A Parcelable model is stored with
        // putParcelable, otherwise a Serializable one with putSerializable, and a class that is
        // neither throws here.
        if (Parcelable.class.isAssignableFrom(WpContentModel.class) || wpContentModel == null) {
          __result.putParcelable("wpContentModel", Parcelable.class.cast(wpContentModel));
        } else if (Serializable.class.isAssignableFrom(WpContentModel.class)) {
          __result.putSerializable("wpContentModel", Serializable.class.cast(wpContentModel));
        } else {
          throw new UnsupportedOperationException(WpContentModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("clickedItemPosition")) {
        // Unboxes the Integer stored by the constructor; the key name must match what
        // DetailFragmentArgs reads with getInt.
        __result.putInt("clickedItemPosition", (int) arguments.get("clickedItemPosition"));
      }
      if (arguments.containsKey("isLiveWallPaper")) {
        __result.putBoolean("isLiveWallPaper", (boolean) arguments.get("isLiveWallPaper"));
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Constant action id from the app's navigation resources; equals, hashCode and toString all
      // include it.
      return NavigationActionIds.action_category_list_fragment_to_imageDetailFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public WpContentModel getWpContentModel() {
      return (WpContentModel) arguments.get("wpContentModel");
    }

    @SuppressWarnings("unchecked")
    public int getClickedItemPosition() {
      return (int) arguments.get("clickedItemPosition");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsLiveWallPaper() {
      return (boolean) arguments.get("isLiveWallPaper");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCategoryListFragmentToImageDetailFragment that = (ActionCategoryListFragmentToImageDetailFragment) object;
      if (arguments.containsKey("wpContentModel") != that.arguments.containsKey("wpContentModel")) {
        return false;
      }
      // Model equality uses the model's own equals; a null on both sides counts as equal.
      if (getWpContentModel() != null ? !getWpContentModel().equals(that.getWpContentModel()) : that.getWpContentModel() != null) {
        return false;
      }
      if (arguments.containsKey("clickedItemPosition") != that.arguments.containsKey("clickedItemPosition")) {
        return false;
      }
      if (getClickedItemPosition() != that.getClickedItemPosition()) {
        return false;
      }
      if (arguments.containsKey("isLiveWallPaper") != that.arguments.containsKey("isLiveWallPaper")) {
        return false;
      }
      if (getIsLiveWallPaper() != that.getIsLiveWallPaper()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getWpContentModel() != null ? getWpContentModel().hashCode() : 0);
      result = 31 * result + getClickedItemPosition();
      result = 31 * result + (getIsLiveWallPaper() ? 1 : 0);
      // Example with model hash 10, position 3 and flag true: 31 + 10 = 41, 41 * 31 + 3 = 1274,
      // 1274 * 31 + 1 = 39495, then 39495 * 31 plus the action id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Output looks like
      // ActionCategoryListFragmentToImageDetailFragment(actionId=...){wpContentModel=...,
      // clickedItemPosition=3, isLiveWallPaper=true}, using the model's own toString.
      return "ActionCategoryListFragmentToImageDetailFragment(actionId=" + getActionId() + "){"
          + "wpContentModel=" + getWpContentModel()
          + ", clickedItemPosition=" + getClickedItemPosition()
          + ", isLiveWallPaper=" + getIsLiveWallPaper()
          + "}";
    }
  }
}
