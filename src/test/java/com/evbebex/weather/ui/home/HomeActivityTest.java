/*
 * Checks that the launcher puts a DrawerFragment in the home fragment's drawer container. It then
 * checks that the drawer, opened by AppTest.start, closes through HomeFragment.closeDrawer and
 * reopens from the menu button. Each state is read only after drawerOpenAfterSlide lets the slide
 * finish.
 */
package com.evbebex.weather.ui.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evbebex.weather.AppTest;
import com.weather.live.app.forecast.channel.R;

import org.junit.Test;

public class HomeActivityTest extends AppTest {
    @Test
    public void launcherShowsTheDrawerFragmentAndClosesTheDrawer() {
        start();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(home.getChildFragmentManager().findFragmentById(R.id.drawer_container) instanceof DrawerFragment);
        assertTrue(drawerOpenAfterSlide());
        home.closeDrawer();
        assertFalse(drawerOpenAfterSlide());
        tap(R.id.btn_menu);
        assertTrue(drawerOpenAfterSlide());
    }
}
