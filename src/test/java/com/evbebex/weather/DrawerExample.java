/*
 * Walks the drawer's RecyclerView depth-first and prints one line per row. print recurses through
 * plain ViewGroups and stops at a RelativeLayout or a non-group view. describe then flattens that
 * view into one line: switches become [on] or [off], TextViews give their text, and other groups
 * add their children's pieces in order.
 */
package com.evbebex.weather;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.evbebex.weather.ui.home.HomeActivity;
import com.weather.live.app.forecast.channel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: runs the launcher activity under Robolectric and prints what the drawer
 * shows, a line a row. Not part of the test suite: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerExample {
    @Test
    public void printTheDrawer() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        print(activity.findViewById(R.id.recycler_view));
    }

    private static void print(View view) {
        // A RelativeLayout counts as one row rather than a container, so its label and switch land
        // on the same printed line.
        if (view instanceof ViewGroup && !(view instanceof RelativeLayout)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
            return;
        }
        StringBuilder line = new StringBuilder();
        describe(view, line);
        // describe puts a space before each piece, so trim removes the leading space. A row with
        // neither text nor switch prints an empty line.
        System.out.println(line.toString().trim());
    }

    private static void describe(View view, StringBuilder line) {
        // SwitchCompat is tested before TextView because it is a TextView subclass. In the other
        // order, a switch would print its label instead of its state.
        if (view instanceof SwitchCompat) {
            line.append(((SwitchCompat) view).isChecked() ? " [on]" : " [off]");
        } else if (view instanceof TextView) {
            line.append(' ').append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), line);
            }
        }
    }
}
