package com.evbebex.weather.model;

import com.evbebex.weatherapi.locations.CityBean;

import org.jetbrains.annotations.Nullable;

/**
 * A row of the city list: its location key, and the saved city, or null for "my location".
 */
public final class WrapCityBean {
    private final String locationKey;
    @Nullable
    private final CityBean cityModel;

    public WrapCityBean(String locationKey, @Nullable CityBean cityModel) {
        this.locationKey = locationKey;
        this.cityModel = cityModel;
    }

    public final String getLocationKey() {
        return this.locationKey;
    }

    @Nullable
    public final CityBean getCityModel() {
        return this.cityModel;
    }
}
