/*
 * Records which call screen is shown for which caller, using AppInitializer's key-value store. A
 * default screen id is kept under call_screen, a map from phone number to screen id under
 * user_call_screen, and a button style index under call_buttons followed by the screen's file id.
 * Screens are always identified by CallScreen.getIdForFile. Lookups for a call try the per-number
 * map first with loose number matching and then fall back to the default; removeScreen clears a
 * screen from all three places.
 */
package com.zalvitra.util;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.zalvitra.model.CallScreen;
import com.zalvitra.service.CallManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class CallScreenPrefs {
    /**
     * The platform's comparison: separators are ignored, and the digits must agree from the end,
     * over all of the shorter number (seven digits at least) or up to a trunk "0" against a country
     * code. "020 7946-0018" matches "+442079460018"; "6550100" does not match "+1 555 0100".
     */
    private static boolean isSameNumber(String num1, String num2) {
        // An exception from the comparison counts as no match.
        try {
            if (num1 == null || num2 == null) return false;
            return PhoneNumberUtils.compare(num1, num2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    
    /**
     * Returns a screen id, or null when neither a per-number entry nor a non-empty default exists.
     * Example: with "+442079460018" mapped to "neon", a call from "020 7946-0018" gets "neon" in
     * the loop. If several stored numbers match, the first one in HashMap iteration order wins,
     * and that order is unspecified.
     */
    public static String getScreenForCall(CallManager.CallInfo callInfo) {
        if (callInfo == null) return null;
        
        String phoneNumber = callInfo.phoneNumber;
        
        HashMap<String, String> screenMap = AppInitializer.getMap("user_call_screen");

        for (Map.Entry<String, String> entry : screenMap.entrySet()) {
            if (isSameNumber(entry.getKey(), phoneNumber)) {
                return entry.getValue();
            }
        }

        String screenForNumber = screenMap.get(phoneNumber);
        // A missing or empty value falls back to the default id, and an empty default turns into
        // null below.
        if (TextUtils.isEmpty(screenForNumber)) {
            screenForNumber = AppInitializer.getString("call_screen", "");
        }

        if (TextUtils.isEmpty(screenForNumber)) {
            return null;
        }
        return screenForNumber;
    }

    /**
     * Gives 0 when no style was stored for this id.
     */
    public static int getStyleIndex(String screenId) {
        return AppInitializer.getInt("call_buttons" + screenId, 0);
    }

    
    /**
     * Screen ids assigned to any number; a screen used for several numbers appears once.
     */
    public static HashSet<String> getUserScreenIds() {
        final HashMap userScreenMap = AppInitializer.getMap("user_call_screen") == null ? new HashMap<>() : AppInitializer.getMap("user_call_screen");
        return new HashSet<>(userScreenMap.values());
    }

    
    public static String getDefaultScreenId() {
        return AppInitializer.getString("call_screen", "");
    }

    
    public static boolean isDefaultScreen(CallScreen callScreen) {
        final String defaultScreenId = AppInitializer.getString("call_screen", "");
        // A screen counts as the default only when its file id equals the stored id exactly.
        return callScreen.getIdForFile().equals(defaultScreenId);
    }

    
    public static boolean isUserScreen(Context context, CallScreen callScreen) {
        // Unlike the other methods, this one initializes AppInitializer with the given context
        // before reading the map.
        AppInitializer.INSTANCE.initialize(context);
        if (AppInitializer.getMap("user_call_screen") != null) {
            return AppInitializer.getMap("user_call_screen").values().contains(callScreen.getIdForFile());
        } else {
            return false;
        }
    }

    
    public static void removeScreen(CallScreen callScreen) {

        final String screenIdForFile = callScreen.getIdForFile();

        // The screen's own style key, as getStyleIndex reads it, goes back to its default.
        AppInitializer.setInt("call_buttons" + screenIdForFile, 0);

        // Reset default screen if this was it
        if (screenIdForFile.equals(getDefaultScreenId())) {
            AppInitializer.setString("call_screen", "");
        }

        // Remove from user screen map
        HashMap userScreenMap = AppInitializer.getMap("user_call_screen");
        // An explicit iterator lets entries be removed during the walk; removing through the map
        // while iterating its entrySet would throw ConcurrentModificationException. Every number
        // that points to this screen is dropped, not just the first.
        for (Iterator<Map.Entry<String, String>> it = userScreenMap.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> entry = it.next();
            if (screenIdForFile.equals(entry.getValue())) {
                it.remove();
            }
        }
        // The edited map is written back under the same key.
        AppInitializer.setMap("user_call_screen", userScreenMap);

    }

    
    /**
     * A null or empty number makes the screen the default. Any other number is stored as given,
     * replacing that number's earlier screen, and is matched loosely only later in
     * getScreenForCall.
     */
    public static void setScreenForNumber(String phoneNumber, CallScreen callScreen) {
        final String screenIdForFile = callScreen.getIdForFile();
        if (TextUtils.isEmpty(phoneNumber)) {
            AppInitializer.setString("call_screen", screenIdForFile);
        } else {
            final HashMap<String, String> screenForNumber = AppInitializer.getMap("user_call_screen");
            screenForNumber.put(phoneNumber, screenIdForFile);
            AppInitializer.setMap("user_call_screen", screenForNumber);
        }

    }

    
    /**
     * Uses the same key format as getStyleIndex, with the screen's file id as suffix.
     */
    public static void setStyleIndex(CallScreen callScreen, int styleIndex) {
        AppInitializer.setInt("call_buttons" + callScreen.getIdForFile(), styleIndex);
    }
}
