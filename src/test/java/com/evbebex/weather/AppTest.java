package com.evbebex.weather;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.evbebex.weather.settings.AppSettings;
import com.evbebex.weather.ui.home.HomeActivity;
import com.weather.live.app.forecast.channel.R;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app as the launcher does, with its drawer open, and steps its main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final AppSettings settings = AppSettings.INSTANCE;
    protected HomeActivity activity;
    protected DrawerLayout drawer;

    protected void start() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        idle(0);
    }

    protected View view(int id) {
        return activity.findViewById(id);
    }

    /**
     * The home fragment's child manager, which holds the drawer fragment and the rate dialog.
     */
    protected FragmentManager homeManager() {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content).getChildFragmentManager();
    }

    protected void tap(int id) {
        view(id).performClick();
        idle(0);
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Lets the drawer's slide end: Robolectric draws nothing by itself, and drawing moves it on.
     */
    protected boolean drawerOpenAfterSlide() {
        idle(1000);
        View decor = activity.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        idle(0);
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    protected Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }
}
