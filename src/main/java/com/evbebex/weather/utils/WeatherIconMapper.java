package com.evbebex.weather.utils;

import androidx.annotation.DrawableRes;

import com.weather.live.app.forecast.channel.R;

/**
 * Maps the weather service's icon numbers (1 to 44) and the day flag to the app's icons and
 * background types.
 */
public final class WeatherIconMapper {
    public static final WeatherIconMapper INSTANCE = new WeatherIconMapper();
    /**
     * The icon of each background type, 0 to 13.
     */
    private static final int[] ICONS = {R.drawable.ic_weather_clear_day, R.drawable.ic_weather_clear_night,
            R.drawable.ic_weather_cloudy, R.drawable.ic_weather_cloudy, R.drawable.ic_weather_cloudy,
            R.drawable.ic_weather_cloudy, R.drawable.ic_weather_cloudy, R.drawable.ic_weather_cloudy,
            R.drawable.ic_weather_fog, R.drawable.ic_weather_fog, R.drawable.ic_weather_fog,
            R.drawable.ic_weather_rain, R.drawable.ic_weather_snow, R.drawable.ic_weather_storm};

    private WeatherIconMapper() {
    }

    @DrawableRes
    public final int getIconRes(int iconId, boolean day) {
        return ICONS[getBackgroundType(iconId, day)];
    }

    /**
     * The icon for a list row. The placeholder art has one size, so it is the same as getIconRes.
     */
    @DrawableRes
    public final int getSmallIconRes(int iconId, boolean day) {
        return getIconRes(iconId, day);
    }

    /**
     * 0 clear day, 1 clear night, 2 and 3 partly cloudy by day and night, 4 and 5 mostly cloudy by
     * day and night, 6 cloudy, 7 overcast, 8 and 9 fog by day and night, 10 haze, 11 rain, 12 snow
     * and 13 thunderstorm. Hot, cold, windy and unknown icons count as clear.
     */
    public final int getBackgroundType(int iconId, boolean day) {
        switch (iconId) {
            case 3: case 4: case 35: case 36:
                return day ? 2 : 3;
            case 6: case 38:
                return day ? 4 : 5;
            case 7:
                return 6;
            case 8:
                return 7;
            case 11:
                return day ? 8 : 9;
            case 5: case 37:
                return 10;
            case 12: case 13: case 14: case 18: case 26: case 39: case 40:
                return 11;
            case 19: case 20: case 21: case 22: case 23: case 24: case 25: case 29: case 43: case 44:
                return 12;
            case 15: case 16: case 17: case 41: case 42:
                return 13;
            default:
                return day ? 0 : 1;
        }
    }
}
