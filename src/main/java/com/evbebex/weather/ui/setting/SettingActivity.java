package com.evbebex.weather.ui.setting;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The settings screen; what it shows lies outside this code, so it has only its title.
 */
public final class SettingActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context) {
            context.startActivity(new Intent(context, SettingActivity.class));
        }
    }
}
