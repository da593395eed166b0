/*
 * Exposes the stored settings as LiveData. On construction and on every preference change it
 * re-reads every value, not just the changed key, and publishes each with setValue. Toggles and
 * setters only write through AppSettings; the change notification that follows refreshes the
 * LiveData, so writers never set it directly. The listener stays registered for the model's
 * lifetime and is removed in onCleared.
 */
package com.evbebex.weather.ui.setting;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evbebex.weather.settings.AppSettings;
import com.evbebex.weatherapi.locations.CityBean;
import com.evbebex.weatherapi.locations.LocationBean;

import java.util.List;

/**
 * The drawer's view of the stored settings. Every change to them, made here or elsewhere, reaches
 * the LiveData.
 */
public final class SettingViewModel extends ViewModel implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final AppSettings settings = AppSettings.INSTANCE;
    private final MutableLiveData<Boolean> notificationEnabled = new MutableLiveData<>();
    private final MutableLiveData<Boolean> dailyWeatherEnabled = new MutableLiveData<>();
    private final MutableLiveData<Boolean> backgroundEnabled = new MutableLiveData<>();
    private final MutableLiveData<Boolean> nightInfoEnabled = new MutableLiveData<>();
    private final MutableLiveData<Boolean> adsRemoved = new MutableLiveData<>();
    private final MutableLiveData<Integer> tempUnit = new MutableLiveData<>();
    private final MutableLiveData<Integer> windUnit = new MutableLiveData<>();
    private final MutableLiveData<Integer> pressureUnit = new MutableLiveData<>();
    private final MutableLiveData<Integer> precipUnit = new MutableLiveData<>();
    private final MutableLiveData<Integer> visibilityUnit = new MutableLiveData<>();
    private final MutableLiveData<List<CityBean>> cities = new MutableLiveData<>();
    private final MutableLiveData<LocationBean> myLocation = new MutableLiveData<>();

    public SettingViewModel() {
        // SharedPreferences keeps its listeners only weakly, so notifications arrive as long as
        // the model itself is held, as the ViewModelStore does.
        settings.getPrefs().registerOnSharedPreferenceChangeListener(this);
        // Fills every LiveData at once, so observers get values before any change happens. The
        // null arguments do no harm because the method ignores them and reads all keys.
        onSharedPreferenceChanged(null, null);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        notificationEnabled.setValue(settings.getBoolean(AppSettings.NOTIFICATION));
        dailyWeatherEnabled.setValue(settings.getBoolean(AppSettings.DAILY_WEATHER));
        backgroundEnabled.setValue(settings.getBoolean(AppSettings.BACKGROUND));
        nightInfoEnabled.setValue(settings.getBoolean(AppSettings.NIGHT_INFO));
        // The application writes ADS_REMOVED after a paid purchase, and that write reaches this
        // LiveData through the listener.
        adsRemoved.setValue(settings.getBoolean(AppSettings.ADS_REMOVED));
        tempUnit.setValue(currentTempUnit());
        windUnit.setValue(currentWindUnit());
        pressureUnit.setValue(currentPressureUnit());
        precipUnit.setValue(currentPrecipUnit());
        visibilityUnit.setValue(currentVisibilityUnit());
        // getCities parses the JSON again, so every change, even to an unrelated switch, hands
        // observers a new list object.
        cities.setValue(settings.getCities());
        myLocation.setValue(settings.getMyLocation());
    }

    @Override
    protected void onCleared() {
        // Without this, the shared preferences would keep calling a model that has been cleared.
        settings.getPrefs().unregisterOnSharedPreferenceChangeListener(this);
    }

    public final LiveData<Boolean> getNotificationEnabled() {
        return notificationEnabled;
    }

    public final LiveData<Boolean> getDailyWeatherEnabled() {
        return dailyWeatherEnabled;
    }

    public final LiveData<Boolean> getBackgroundEnabled() {
        return backgroundEnabled;
    }

    public final LiveData<Boolean> getNightInfoEnabled() {
        return nightInfoEnabled;
    }

    public final LiveData<Boolean> getAdsRemoved() {
        return adsRemoved;
    }

    public final LiveData<Integer> getTempUnit() {
        return tempUnit;
    }

    public final LiveData<Integer> getWindUnit() {
        return windUnit;
    }

    public final LiveData<Integer> getPressureUnit() {
        return pressureUnit;
    }

    public final LiveData<Integer> getPrecipUnit() {
        return precipUnit;
    }

    public final LiveData<Integer> getVisibilityUnit() {
        return visibilityUnit;
    }

    public final LiveData<List<CityBean>> getCities() {
        return cities;
    }

    public final LiveData<LocationBean> getMyLocation() {
        return myLocation;
    }

    public final void toggleNotification() {
        toggle(AppSettings.NOTIFICATION);
    }

    public final void toggleDailyWeather() {
        toggle(AppSettings.DAILY_WEATHER);
    }

    public final void toggleBackground() {
        toggle(AppSettings.BACKGROUND);
    }

    public final void toggleNightInfo() {
        toggle(AppSettings.NIGHT_INFO);
    }

    private void toggle(String key) {
        // A key that was never written reads as false, so the first toggle turns it on: NIGHT_INFO
        // unset becomes true.
        settings.putBoolean(key, !settings.getBoolean(key));
    }

    /**
     * The stored int is returned without a range check, and 0 when it is unset.
     */
    public final int currentTempUnit() {
        return settings.getInt(AppSettings.TEMP_UNIT);
    }

    public final int currentWindUnit() {
        return settings.getInt(AppSettings.WIND_UNIT);
    }

    public final int currentPressureUnit() {
        return settings.getInt(AppSettings.PRESSURE_UNIT);
    }

    public final int currentPrecipUnit() {
        return settings.getInt(AppSettings.PRECIP_UNIT);
    }

    public final int currentVisibilityUnit() {
        return settings.getInt(AppSettings.VISIBILITY_UNIT);
    }

    /**
     * Any int is stored as given. HourlyChartBitmaps treats 0 as Celsius and every other value as
     * Fahrenheit.
     */
    public final void setTempUnit(int unit) {
        settings.putInt(AppSettings.TEMP_UNIT, unit);
    }

    public final void setWindUnit(int unit) {
        settings.putInt(AppSettings.WIND_UNIT, unit);
    }

    public final void setPressureUnit(int unit) {
        settings.putInt(AppSettings.PRESSURE_UNIT, unit);
    }

    public final void setPrecipUnit(int unit) {
        settings.putInt(AppSettings.PRECIP_UNIT, unit);
    }

    public final void setVisibilityUnit(int unit) {
        settings.putInt(AppSettings.VISIBILITY_UNIT, unit);
    }

    public final void selectLocation(String locationKey) {
        // SELECTED_LOCATION reads back as MY_LOCATION_KEY until this is first called.
        settings.putLocationKey(AppSettings.SELECTED_LOCATION, locationKey);
    }

    public final String getDefaultLocationKey() {
        // Returns MY_LOCATION_KEY until setDefaultLocation stores another key.
        return settings.getLocationKey(AppSettings.DEFAULT_LOCATION);
    }

    public final void setDefaultLocation(String locationKey) {
        settings.putLocationKey(AppSettings.DEFAULT_LOCATION, locationKey);
    }
}
