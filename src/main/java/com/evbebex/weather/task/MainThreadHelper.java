package com.evbebex.weather.task;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHelper {
    private MainThreadHelper() {
    }

    /**
     * Runs the task on the main thread after the delay.
     */
    public static void postDelayed(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
