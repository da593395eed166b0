package com.evbebex.weather.ui.home;

/**
 * Implemented by the fragment that hosts the drawer.
 */
public interface DrawerCallback {
    void closeDrawer();
}
