package com.evbebex.weatherapi.locations;

import org.jetbrains.annotations.Nullable;

/**
 * A place that weather is shown for; the time zone is null when the service gave none.
 */
public final class LocationBean {
    private final String locationName;
    @Nullable
    private final TimeZoneBean timeZone;

    public LocationBean(String locationName, @Nullable TimeZoneBean timeZone) {
        this.locationName = locationName;
        this.timeZone = timeZone;
    }

    public final String getLocationName() {
        return this.locationName;
    }

    @Nullable
    public final TimeZoneBean getTimeZone() {
        return this.timeZone;
    }
}
