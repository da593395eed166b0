/*
 * Holds one day's forecast as an immutable value, with fields fixed by the constructor and
 * returned unchanged by the getters. Both temperature units arrive as ints, so any rounding
 * happens before construction.
 */
package com.evbebex.weatherapi.forecast;

/**
 * The forecast of one day: whole-degree max and min in both units, the day icon and the chance of
 * precipitation in percent.
 */
public final class DailyForecastItemBean {
    /**
     * Milliseconds since the Unix epoch. NotificationTest builds consecutive days by adding
     * 86400000 ms per day.
     */
    private final long epochDateMillis;
    private final int tempMaxC;
    private final int tempMinC;
    private final int tempMaxF;
    private final int tempMinF;
    private final int dayIcon;
    /**
     * Stored as a whole percent. NotificationTest expects a value of 41 to appear as "41%".
     */
    private final int precipitationProbability;

    public DailyForecastItemBean(long epochDateMillis, int tempMaxC, int tempMinC, int tempMaxF, int tempMinF, int dayIcon, int precipitationProbability) {
        this.epochDateMillis = epochDateMillis;
        this.tempMaxC = tempMaxC;
        this.tempMinC = tempMinC;
        this.tempMaxF = tempMaxF;
        this.tempMinF = tempMinF;
        this.dayIcon = dayIcon;
        this.precipitationProbability = precipitationProbability;
    }

    public final long getEpochDateMillis() {
        return this.epochDateMillis;
    }

    public final int getTempMaxC() {
        return this.tempMaxC;
    }

    public final int getTempMinC() {
        return this.tempMinC;
    }

    public final int getTempMaxF() {
        return this.tempMaxF;
    }

    public final int getTempMinF() {
        return this.tempMinF;
    }

    public final int getDayIcon() {
        return this.dayIcon;
    }

    public final int getPrecipitationProbability() {
        return this.precipitationProbability;
    }
}
