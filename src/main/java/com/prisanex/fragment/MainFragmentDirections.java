/*
 * Builds the two navigation requests that leave the main screen. One goes to the category list
 * carrying a category model; the other goes to the image detail screen carrying a content model,
 * tapped position and live-wallpaper flag. Each static factory calls a private constructor that
 * rejects a null model and stores the values in that action's own map. getArguments copies the map
 * into a Bundle under the keys that CategoryListFragmentArgs and DetailFragmentArgs read back, and
 * getActionId gives the action id; both are what a NavController reads from a NavDirections.
 */
package com.prisanex.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.prisanex.model.CategoryModel;
import com.prisanex.model.WpContentModel;

import java.io.Serializable;
import java.util.HashMap;

import app.resources.styleable.NavigationActionIds;

public class MainFragmentDirections {
  /**
   * The only way to obtain this action; a null model throws IllegalArgumentException from the
   * constructor.
   */
  @NonNull
  public static ActionMainFragmentToCategoryListFragment actionMainFragmentToCategoryListFragment(
      @NonNull CategoryModel categoryModel) {
    return new ActionMainFragmentToCategoryListFragment(categoryModel);
  }

  /**
   * Writes the same three Bundle keys as the image-detail action in
   * CategoryListFragmentDirections, differing only in its action id.
   */
  @NonNull
  public static ActionMainFragmentToImageDetailFragment actionMainFragmentToImageDetailFragment(
      @NonNull WpContentModel wpContentModel, int clickedItemPosition, boolean isLiveWallPaper) {
    return new ActionMainFragmentToImageDetailFragment(wpContentModel, clickedItemPosition, isLiveWallPaper);
  }

  public static class ActionMainFragmentToCategoryListFragment implements NavDirections {
    /**
     * Holds only "categoryModel"; filled once by the constructor and not changed afterwards.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionMainFragmentToCategoryListFragment(@NonNull CategoryModel categoryModel) {
      if (categoryModel == null) {
        throw new IllegalArgumentException("Argument \"categoryModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categoryModel", categoryModel);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("categoryModel")) {
        CategoryModel categoryModel = (CategoryModel) arguments.get("categoryModel");
        // Decided by the declared class: a Parcelable CategoryModel goes in with putParcelable,
        // otherwise a Serializable one with putSerializable. A class that is neither throws
        // UnsupportedOperationException when the Bundle is built.
        if (Parcelable.class.isAssignableFrom(CategoryModel.class) || categoryModel == null) {
          // The key must stay "categoryModel", since CategoryListFragmentArgs.fromBundle throws
          // when it is missing.
          __result.putParcelable("categoryModel", Parcelable.class.cast(categoryModel));
        } else if (Serializable.class.isAssignableFrom(CategoryModel.class)) {
          __result.putSerializable("categoryModel", Serializable.class.cast(categoryModel));
        } else {
          throw new UnsupportedOperationException(CategoryModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // A constant, so two instances of this class differ only by their category model in equals
      // and hashCode.
      return NavigationActionIds.action_mainFragment_to_categoryListFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CategoryModel getCategoryModel() {
      return (CategoryModel) arguments.get("categoryModel");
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
      ActionMainFragmentToCategoryListFragment that = (ActionMainFragmentToCategoryListFragment) object;
      if (arguments.containsKey("categoryModel") != that.arguments.containsKey("categoryModel")) {
        return false;
      }
      if (getCategoryModel() != null ? !getCategoryModel().equals(that.getCategoryModel()) : that.getCategoryModel() != null) {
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
      // A model hash of 5 gives 31 + 5 = 36, and the final value is 36 * 31 plus the action id.
      result = 31 * result + (getCategoryModel() != null ? getCategoryModel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints like ActionMainFragmentToCategoryListFragment(actionId=...){categoryModel=...},
      // using the model's own toString.
      return "ActionMainFragmentToCategoryListFragment(actionId=" + getActionId() + "){"
          + "categoryModel=" + getCategoryModel()
          + "}";
    }
  }

  public static class ActionMainFragmentToImageDetailFragment implements NavDirections {
    /**
     * Contains all three keys once the constructor returns, so the getters below never unbox a
     * missing value.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionMainFragmentToImageDetailFragment(@NonNull WpContentModel wpContentModel,
        int clickedItemPosition, boolean isLiveWallPaper) {
      // Rejects a null model when the action is built, before any Bundle is made.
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
        // Same declared-class rule as the category action: Parcelable first, then Serializable,
        // else an UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(WpContentModel.class) || wpContentModel == null) {
          __result.putParcelable("wpContentModel", Parcelable.class.cast(wpContentModel));
        } else if (Serializable.class.isAssignableFrom(WpContentModel.class)) {
          __result.putSerializable("wpContentModel", Serializable.class.cast(wpContentModel));
        } else {
          throw new UnsupportedOperationException(WpContentModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("clickedItemPosition")) {
        // Written with putInt so that DetailFragmentArgs can read it back with getInt under the
        // same key.
        __result.putInt("clickedItemPosition", (int) arguments.get("clickedItemPosition"));
      }
      if (arguments.containsKey("isLiveWallPaper")) {
        __result.putBoolean("isLiveWallPaper", (boolean) arguments.get("isLiveWallPaper"));
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return NavigationActionIds.action_mainFragment_to_imageDetailFragment;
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
      ActionMainFragmentToImageDetailFragment that = (ActionMainFragmentToImageDetailFragment) object;
      // Each argument is compared first by key presence and then by value, ending with the action
      // id.
      if (arguments.containsKey("wpContentModel") != that.arguments.containsKey("wpContentModel")) {
        return false;
      }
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
      // With model hash 10, position 3 and flag true: 41, then 1274, then 39495, then 39495 * 31
      // plus the action id.
      result = 31 * result + (getWpContentModel() != null ? getWpContentModel().hashCode() : 0);
      result = 31 * result + getClickedItemPosition();
      result = 31 * result + (getIsLiveWallPaper() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Output format mirrors ActionMainFragmentToCategoryListFragment's, listing all three
      // arguments after the action id.
      return "ActionMainFragmentToImageDetailFragment(actionId=" + getActionId() + "){"
          + "wpContentModel=" + getWpContentModel()
          + ", clickedItemPosition=" + getClickedItemPosition()
          + ", isLiveWallPaper=" + getIsLiveWallPaper()
          + "}";
    }
  }
}
