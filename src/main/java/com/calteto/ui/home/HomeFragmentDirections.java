/*
 * Builds the NavDirections for the three actions out of the radio home destination. The favourites
 * and recent actions carry no arguments, while the station action packs tag name, country and
 * language into a fresh Bundle each time getArguments runs.
 */
package com.calteto.ui.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calteto.R;
import com.calteto.data.models.Country;

import java.io.Serializable;

/**
 * The actions leaving homeFragment in the radio navigation graph. The station list action carries
 * the three arguments that StationFragmentArgs reads; each may be null.
 */
public class HomeFragmentDirections {
  private HomeFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionHomeFragmentToStationFragment(@Nullable String tagName,
      @Nullable Country country, @Nullable String language) {
    return new ActionHomeFragmentToStationFragment(tagName, country, language);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToFavouritesFragment() {
    // ActionOnlyNavDirections supplies an empty Bundle, so the destination gets no arguments.
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_favouritesFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToRecentFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_recentFragment);
  }

  public static class ActionHomeFragmentToStationFragment implements NavDirections {
    @Nullable
    private final String tagName;

    @Nullable
    private final Country country;

    @Nullable
    private final String language;

    /**
     * Private, so instances come only from actionHomeFragmentToStationFragment.
     */
    private ActionHomeFragmentToStationFragment(@Nullable String tagName, @Nullable Country country,
        @Nullable String language) {
      this.tagName = tagName;
      this.country = country;
      this.language = language;
    }

    @Override
    public int getActionId() {
      // The action id that NavController looks up; the arguments below are delivered with it.
      return R.id.action_homeFragment_to_stationFragment;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // Every key is put even when its value is null: tagName "jazz" with no country or language
      // gives a bundle of three keys, two holding null.
      Bundle __result = new Bundle();
      __result.putString("tagName", tagName);
      // The cast only chooses the putSerializable overload; Country already implements
      // Serializable.
      __result.putSerializable("country", (Serializable) country);
      __result.putString("language", language);
      return __result;
    }

    @Nullable
    public String getTagName() {
      return tagName;
    }

    @Nullable
    public Country getCountry() {
      return country;
    }

    @Nullable
    public String getLanguage() {
      return language;
    }
  }
}
