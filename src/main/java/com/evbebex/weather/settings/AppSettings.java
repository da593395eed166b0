/*
 * Wraps the "settings" preferences file in typed getters and setters keyed by the constants below.
 * Each call fetches the preferences again through WeatherApplication.context, so no call may come
 * before the application's onCreate has set that field. Writes go through apply. Location keys
 * fall back to MY_LOCATION_KEY. The saved city list is parsed from JSON again on every getCities
 * call.
 */
package com.evbebex.weather.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.evbebex.weather.WeatherApplication;
import com.evbebex.weatherapi.locations.CityBean;
import com.evbebex.weatherapi.locations.LocationBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's stored settings and saved places, in one SharedPreferences file. Switches are off and
 * units are 0 until set.
 */
public final class AppSettings {
    public static final AppSettings INSTANCE = new AppSettings();
    public static final String NOTIFICATION = "notification";
    public static final String DAILY_WEATHER = "daily_weather";
    public static final String BACKGROUND = "background";
    public static final String NIGHT_INFO = "night_info";
    public static final String ADS_REMOVED = "ads_removed";
    public static final String SET_LOCATION_PROMPT_DISABLED = "set_location_prompt_disabled";
    public static final String TEMP_UNIT = "temp_unit";
    public static final String WIND_UNIT = "wind_unit";
    public static final String PRESSURE_UNIT = "pressure_unit";
    public static final String PRECIP_UNIT = "precip_unit";
    public static final String VISIBILITY_UNIT = "visibility_unit";
    public static final String SELECTED_LOCATION = "selected_location";
    public static final String DEFAULT_LOCATION = "default_location";
    /**
     * The saved cities, a JSON array of {"key": …, "name": …}, written by the location manager.
     */
    public static final String CITIES = "cities";
    public static final String MY_LOCATION_NAME = "my_location_name";
    /**
     * The location key of "my location", the default location until another is chosen.
     */
    public static final String MY_LOCATION_KEY = "my_location";

    private AppSettings() {
    }

    public final SharedPreferences getPrefs() {
        // Looked up on each call rather than cached. While WeatherApplication.context is still
        // null, this throws NullPointerException.
        return WeatherApplication.context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public final boolean isSetLocationPromptDisabled() {
        return getBoolean(SET_LOCATION_PROMPT_DISABLED);
    }

    public final boolean getBoolean(String key) {
        return getPrefs().getBoolean(key, false);
    }

    public final void putBoolean(String key, boolean value) {
        // apply changes the in-memory value at once and writes to disk in the background. A read
        // straight after therefore sees the new value, and registered change listeners are
        // notified.
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public final int getInt(String key) {
        return getPrefs().getInt(key, 0);
    }

    public final void putInt(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public final String getLocationKey(String key) {
        // A key never written, such as a default location that was never chosen, reads as
        // MY_LOCATION_KEY. "My location" is thus the fallback for both the selected and the
        // default location.
        return getPrefs().getString(key, MY_LOCATION_KEY);
    }

    public final void putLocationKey(String key, String locationKey) {
        getPrefs().edit().putString(key, locationKey).apply();
    }

    public final List<CityBean> getCities() {
        List<CityBean> cities = new ArrayList<>();
        try {
            // A missing entry parses as "[]" and gives an empty list. Text that is not a JSON
            // array throws here, before the loop, and also gives an empty list.
            JSONArray array = new JSONArray(getPrefs().getString(CITIES, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject city = array.getJSONObject(i);
                // "key" is required, and an entry without it throws JSONException, which ends the
                // loop. "name" is optional and falls back to null, so {"key":"k1"} becomes
                // CityBean("k1", null).
                cities.add(new CityBean(city.getString("key"), city.optString("name", null)));
            }
        } catch (JSONException e) {
            // a damaged list reads as the cities before the damage
        }
        return cities;
    }

    public final LocationBean getMyLocation() {
        // Only the name is stored for my location; the second LocationBean argument is always null
        // here.
        return new LocationBean(getPrefs().getString(MY_LOCATION_NAME, null), null);
    }
}
