/*
 * Adds HomeFragment to the content view only on first creation. After a configuration change the
 * fragment manager restores the existing fragment, and the check prevents a second copy.
 */
package com.evbebex.weather.ui.home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher activity: it shows the home fragment.
 */
public final class HomeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new HomeFragment()).commitNow();
        }
    }
}
