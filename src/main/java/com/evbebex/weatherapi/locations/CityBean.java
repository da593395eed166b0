package com.evbebex.weatherapi.locations;

import org.jetbrains.annotations.Nullable;

/**
 * A saved city: the weather service's location key and its localized name.
 */
public final class CityBean {
    private final String key;
    @Nullable
    private final String localizedName;

    public CityBean(String key, @Nullable String localizedName) {
        this.key = key;
        this.localizedName = localizedName;
    }

    public final String getKey() {
        return this.key;
    }

    @Nullable
    public final String getLocalizedName() {
        return this.localizedName;
    }
}
