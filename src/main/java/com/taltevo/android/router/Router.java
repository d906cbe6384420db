/*
 * Routes are registered with map and looked up by open; a route either names an Activity, started
 * with the parsed parameters as extras, or an invoker called with them.
 */
package com.taltevo.android.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens "zl://PATH?query" URLs: the query becomes a Bundle typed by the path's ExtraTypes, which
 * starts the path's Activity as extras or goes to its MethodInvoker.
 */
public class Router {

    /**
     * Keyed by host plus path; map replaces any earlier route for the same key.
     */
    private static final Map<String, Route> sRoutes = new HashMap<>();

    private static class Route {
        Class<? extends Activity> activity;
        MethodInvoker invoker;
        ExtraTypes extraTypes;
    }

    /**
     * When both activity and invoker are set the activity is used; with no activity, open calls
     * the invoker.
     */
    public static void map(String path, Class<? extends Activity> activity, MethodInvoker invoker, ExtraTypes extraTypes) {
        Route route = new Route();
        route.activity = activity;
        route.invoker = invoker;
        route.extraTypes = extraTypes;
        sRoutes.put(path, route);
    }

    /**
     * False when no route is registered for the URL's path.
     */
    public static boolean open(Context context, String url) {
        Uri uri = Uri.parse(url);
        Route route = sRoutes.get(uri.getHost() + uri.getPath());
        if (route == null) {
            return false;
        }
        Bundle bundle = new Bundle();
        // Each name appears once here; for a repeated name getQueryParameter gives its first
        // value.
        for (String name : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(name);
            // The type is looked up by the URL's name while the value is stored under the renamed
            // key.
            String key = route.extraTypes.transfer(name);
            // Checked long, int, byte, boolean in that order, so a name in several lists takes the
            // first type; a numeric value that does not parse throws NumberFormatException out of
            // open, and parseBoolean gives true only for "true" in any case.
            if (route.extraTypes.isLong(name)) {
                bundle.putLong(key, Long.parseLong(value));
            } else if (route.extraTypes.isInt(name)) {
                bundle.putInt(key, Integer.parseInt(value));
            } else if (route.extraTypes.isByte(name)) {
                bundle.putByte(key, Byte.parseByte(value));
            } else if (route.extraTypes.isBoolean(name)) {
                bundle.putBoolean(key, Boolean.parseBoolean(value));
            } else {
                bundle.putString(key, value);
            }
        }
        if (route.activity != null) {
            Intent intent = new Intent(context, route.activity).putExtras(bundle);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else {
            route.invoker.invoke(context, bundle);
        }
        // True once a route is found, whether it started an Activity or ran the invoker.
        return true;
    }
}
