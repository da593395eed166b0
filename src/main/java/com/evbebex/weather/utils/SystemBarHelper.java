/*
 * Reads whether the navigation bar is shown, and its height, from framework resources looked up by
 * name.
 */
package com.evbebex.weather.utils;

import android.app.Activity;
import android.content.res.Resources;

public final class SystemBarHelper {
    public static final SystemBarHelper INSTANCE = new SystemBarHelper();

    private SystemBarHelper() {
    }

    public final boolean hasNavigationBar(Activity activity) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the name does not exist, so a missing flag counts as no
        // navigation bar.
        return id != 0 && resources.getBoolean(id);
    }

    public final int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // The height is in pixels and is 0 when the dimension is not found.
        return id != 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
