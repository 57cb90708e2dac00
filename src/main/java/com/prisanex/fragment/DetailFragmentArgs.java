/*
 * Reads the three detail-screen arguments (content model, tapped position and live-wallpaper flag)
 * back out of a Bundle and exposes them through typed getters. fromBundle validates each key in
 * turn and fills the private map, which the getters, equals, hashCode and toString then read. The
 * private constructor leaves fromBundle as the only way to build an instance. The key names match
 * those written by the image-detail actions in CategoryListFragmentDirections and
 * MainFragmentDirections.
 */
package com.prisanex.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.prisanex.model.WpContentModel;

import java.io.Serializable;
import java.util.HashMap;

public class DetailFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private DetailFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static DetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DetailFragmentArgs __result = new DetailFragmentArgs();
    // Lets the Bundle resolve the app's model class when unmarshalling the stored Parcelable or
    // Serializable.
    bundle.setClassLoader(DetailFragmentArgs.class.getClassLoader());
    // Keys are checked in order, so a Bundle missing several arguments reports only the first
    // missing one.
    if (bundle.containsKey("wpContentModel")) {
      if (Parcelable.class.isAssignableFrom(WpContentModel.class) || Serializable.class.isAssignableFrom(WpContentModel.class)) {
        WpContentModel wpContentModel = (WpContentModel) bundle.get("wpContentModel");
        if (wpContentModel == null) {
          throw new IllegalArgumentException("Argument \"wpContentModel\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("wpContentModel", wpContentModel);
      } else {
        throw new UnsupportedOperationException(WpContentModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"wpContentModel\" is missing and does not have an android:defaultValue");
    }
    // Presence is checked before getInt because getInt returns 0 for an absent key, which would
    // otherwise pass as a real position.
    if (bundle.containsKey("clickedItemPosition")) {
      int clickedItemPosition;
      clickedItemPosition = bundle.getInt("clickedItemPosition");
      __result.arguments.put("clickedItemPosition", clickedItemPosition);
    } else {
      throw new IllegalArgumentException("Required argument \"clickedItemPosition\" is missing and does not have an android:defaultValue");
    }
    // Likewise getBoolean would return false for an absent key, so absence is treated as an error
    // instead.
    if (bundle.containsKey("isLiveWallPaper")) {
      boolean isLiveWallPaper;
      isLiveWallPaper = bundle.getBoolean("isLiveWallPaper");
      __result.arguments.put("isLiveWallPaper", isLiveWallPaper);
    } else {
      throw new IllegalArgumentException("Required argument \"isLiveWallPaper\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public WpContentModel getWpContentModel() {
    return (WpContentModel) arguments.get("wpContentModel");
  }

  @SuppressWarnings("unchecked")
  public int getClickedItemPosition() {
    // The stored value is never absent here, because fromBundle either stores every key or throws.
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
    DetailFragmentArgs that = (DetailFragmentArgs) object;
    // Compares key presence and then value for each argument in turn; the model uses its own
    // equals, and two nulls count as equal.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With model hash 10, position 3 and flag true, the result is 31 + 10 = 41, then 41 * 31 + 3 =
    // 1274, then 1274 * 31 + 1 = 39495.
    result = 31 * result + (getWpContentModel() != null ? getWpContentModel().hashCode() : 0);
    result = 31 * result + getClickedItemPosition();
    result = 31 * result + (getIsLiveWallPaper() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints like DetailFragmentArgs{wpContentModel=..., clickedItemPosition=3,
    // isLiveWallPaper=true}.
    return "DetailFragmentArgs{"
        + "wpContentModel=" + getWpContentModel()
        + ", clickedItemPosition=" + getClickedItemPosition()
        + ", isLiveWallPaper=" + getIsLiveWallPaper()
        + "}";
  }
}
