/*
 * Holds three navigation arguments for a station screen (tag name, country and language), read out
 * of a Bundle into a private map that the getters, equals, hashCode and toString all consult. The
 * constructor is private, so fromBundle is the only way to get an instance. It throws unless all
 * three keys are present, so every instance it returns has all three map entries, though their
 * values may still be null.
 */
package com.calteto.ui.station.main;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.calteto.data.models.Country;

import java.io.Serializable;
import java.util.HashMap;

public class StationFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name, holding a String or a Country; each getter casts its entry
   * back and gives null for a null value.
   */
  private final HashMap arguments = new HashMap();

  private StationFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static StationFragmentArgs fromBundle(@NonNull Bundle bundle) {
    StationFragmentArgs __result = new StationFragmentArgs();
    // Setting this class's loader before any read lets a parcelled Country be rebuilt with the
    // app's classes.
    bundle.setClassLoader(StationFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("tagName")) {
      String tagName;
      tagName = bundle.getString("tagName");
      __result.arguments.put("tagName", tagName);
    } else {
      throw new IllegalArgumentException("Required argument \"tagName\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("country")) {
      Country country;
      // This check looks only at Country's declared type, not at the stored value, so it gives the
      // same answer on every call whatever the bundle holds.
      if (Parcelable.class.isAssignableFrom(Country.class) || Serializable.class.isAssignableFrom(Country.class)) {
        // bundle.get returns the stored object untyped; a value of any other type under key
        // country throws ClassCastException on this cast.
        country = (Country) bundle.get("country");
      } else {
        throw new UnsupportedOperationException(Country.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("country", country);
    } else {
      throw new IllegalArgumentException("Required argument \"country\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("language")) {
      String language;
      language = bundle.getString("language");
      __result.arguments.put("language", language);
    } else {
      throw new IllegalArgumentException("Required argument \"language\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public Country getCountry() {
    return (Country) arguments.get("country");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getLanguage() {
    return (String) arguments.get("language");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getTagName() {
    return (String) arguments.get("tagName");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    StationFragmentArgs that = (StationFragmentArgs) object;
    // Key presence is compared before the values, so an instance lacking a key never equals one
    // that holds that key with a null value.
    if (arguments.containsKey("tagName") != that.arguments.containsKey("tagName")) {
      return false;
    }
    if (getTagName() != null ? !getTagName().equals(that.getTagName()) : that.getTagName() != null) {
      return false;
    }
    if (arguments.containsKey("country") != that.arguments.containsKey("country")) {
      return false;
    }
    if (getCountry() != null ? !getCountry().equals(that.getCountry()) : that.getCountry() != null) {
      return false;
    }
    if (arguments.containsKey("language") != that.arguments.containsKey("language")) {
      return false;
    }
    if (getLanguage() != null ? !getLanguage().equals(that.getLanguage()) : that.getLanguage() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Combines the same three fields that equals checks, with 31 as multiplier and null counting
    // as 0; with all three null the result is 31*(31*(31*1+0)+0)+0 = 29791.
    result = 31 * result + (getTagName() != null ? getTagName().hashCode() : 0);
    result = 31 * result + (getCountry() != null ? getCountry().hashCode() : 0);
    result = 31 * result + (getLanguage() != null ? getLanguage().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "StationFragmentArgs{"
        + "tagName=" + getTagName()
        + ", country=" + getCountry()
        + ", language=" + getLanguage()
        + "}";
  }
}
