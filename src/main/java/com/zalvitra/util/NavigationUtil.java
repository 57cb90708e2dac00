/*
 * Navigates by action id only when the controller's current destination defines that action and
 * the action's target is a node of the current graph. Otherwise it returns quietly, so a repeated
 * click that arrives after navigation has already happened does not throw from navigate.
 */
package com.zalvitra.util;

import android.os.Bundle;

import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

public class NavigationUtil {

    public static void navigateSafely(NavController navController, int actionId, Bundle args) {
        if (navController == null) return;
        
        NavDestination currentDestination = navController.getCurrentDestination();
        if (currentDestination == null) return;
        
        NavAction navAction = currentDestination.getAction(actionId);
        // 0 stands for "no such action" and blocks the navigation below.
        int destinationId = navAction != null ? navAction.getDestinationId() : 0;
        // A destination that is itself a graph is searched directly; otherwise its parent graph is
        // searched.
        NavGraph currentGraph = currentDestination instanceof NavGraph 
                ? (NavGraph) currentDestination 
                : currentDestination.getParent();
        
        if (destinationId != 0 && currentGraph.findNode(destinationId) != null) {
            navController.navigate(actionId, args);
        }
    }
}
