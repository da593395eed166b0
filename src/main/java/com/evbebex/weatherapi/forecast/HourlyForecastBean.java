/*
 * Holds one hour's forecast as an immutable value: both temperature units as floats, an icon code,
 * a daylight flag and a precipitation percentage, all set once in the constructor.
 */
package com.evbebex.weatherapi.forecast;

/**
 * The forecast of one hour.
 */
public final class HourlyForecastBean {
    /**
     * Milliseconds since the epoch. NotificationTest's hourly case starts at 0 and steps by
     * 3600000 ms, one hour per item.
     */
    private final long epochDateMillies;
    private final float tempC;
    private final float tempF;
    private final int weatherIcon;
    private final boolean daylight;
    /**
     * Whole percent. The hourly notification test expects item i's value i to appear as "i%".
     */
    private final int precipitationProbability;

    public HourlyForecastBean(long epochDateMillies, float tempC, float tempF, int weatherIcon, boolean daylight, int precipitationProbability) {
        this.epochDateMillies = epochDateMillies;
        this.tempC = tempC;
        this.tempF = tempF;
        this.weatherIcon = weatherIcon;
        this.daylight = daylight;
        this.precipitationProbability = precipitationProbability;
    }

    public final long getEpochDateMillies() {
        return this.epochDateMillies;
    }

    public final float getTempC() {
        return this.tempC;
    }

    public final float getTempF() {
        return this.tempF;
    }

    public final int getWeatherIcon() {
        return this.weatherIcon;
    }

    public final boolean isDaylight() {
        return this.daylight;
    }

    public final int getPrecipitationProbability() {
        return this.precipitationProbability;
    }
}
