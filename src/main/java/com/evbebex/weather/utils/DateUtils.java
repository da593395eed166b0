package com.evbebex.weather.utils;

import android.text.format.DateFormat;

import com.evbebex.weather.WeatherApplication;

import org.jetbrains.annotations.Nullable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtils {
    public static final DateUtils INSTANCE = new DateUtils();

    private DateUtils() {
    }

    /**
     * The short weekday, e.g. "Mon", in the zone with that id or, when it is null, the device's.
     */
    public final String formatWeekDay(long millis, @Nullable String zone) {
        return formatTime(millis, "EEE", zone);
    }

    public final String formatTime(long millis, String pattern, @Nullable String zone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(zone != null ? TimeZone.getTimeZone(zone) : TimeZone.getDefault());
        return format.format(new Date(millis));
    }

    /**
     * Whether the device shows 12-hour times.
     */
    public final boolean is12HourFormat() {
        return !DateFormat.is24HourFormat(WeatherApplication.context);
    }
}
