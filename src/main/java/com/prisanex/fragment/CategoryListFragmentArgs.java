/*
 * Rebuilds the single required category argument from a Bundle and exposes it through a typed
 * getter. The constructor is private, so fromBundle is the only way to get an instance. fromBundle
 * validates the Bundle and fills the private map, which getCategoryModel, equals, hashCode and
 * toString then read. The "categoryModel" key matches the key that MainFragmentDirections writes
 * when navigating here.
 */
package com.prisanex.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.prisanex.model.CategoryModel;

import java.io.Serializable;
import java.util.HashMap;

public class CategoryListFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; filled once in fromBundle and only read afterwards.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private CategoryListFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static CategoryListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CategoryListFragmentArgs __result = new CategoryListFragmentArgs();
    // Setting the class loader lets the Bundle unmarshal the app's own model class when the value
    // is read out.
    bundle.setClassLoader(CategoryListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("categoryModel")) {
      // A missing key, a null value, or a type that is neither Parcelable nor Serializable each
      // end in an exception. A returned instance therefore always holds a non-null model.
      if (Parcelable.class.isAssignableFrom(CategoryModel.class) || Serializable.class.isAssignableFrom(CategoryModel.class)) {
        CategoryModel categoryModel = (CategoryModel) bundle.get("categoryModel");
        if (categoryModel == null) {
          throw new IllegalArgumentException("Argument \"categoryModel\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("categoryModel", categoryModel);
      } else {
        throw new UnsupportedOperationException(CategoryModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"categoryModel\" is missing and does not have an android:defaultValue");
    }
    return __result;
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
    CategoryListFragmentArgs that = (CategoryListFragmentArgs) object;
    if (arguments.containsKey("categoryModel") != that.arguments.containsKey("categoryModel")) {
      return false;
    }
    if (getCategoryModel() != null ? !getCategoryModel().equals(that.getCategoryModel()) : that.getCategoryModel() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Seeded with 1 and multiplied by 31: a model hash of 5 gives 31 + 5 = 36, and a null model
    // gives 31.
    result = 31 * result + (getCategoryModel() != null ? getCategoryModel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CategoryListFragmentArgs{"
        + "categoryModel=" + getCategoryModel()
        + "}";
  }
}
