package com.evbebex.weatherapi.locations;

/**
 * A time zone by its id, e.g. "Europe/Paris".
 */
public final class TimeZoneBean {
    private final String timeZone;

    public TimeZoneBean(String timeZone) {
        this.timeZone = timeZone;
    }

    public final String getTimeZone() {
        return this.timeZone;
    }
}
