/*
 * Holds one report of current conditions as an immutable value. The constructor sets all five
 * fields once and the getters only return them. The Celsius and Fahrenheit values are both passed
 * in, and the bean never converts one into the other.
 */
package com.evbebex.weatherapi.current;

/**
 * The current conditions at a location, as the weather service reports them.
 */
public final class CurrentConditionBean {
    private final float tempC;
    private final float tempF;
    private final String weatherDesc;
    private final int iconId;
    private final boolean dayTime;

    /**
     * The two temperatures are stored as given, and nothing checks that they agree.
     */
    public CurrentConditionBean(float tempC, float tempF, String weatherDesc, int iconId, boolean dayTime) {
        this.tempC = tempC;
        this.tempF = tempF;
        this.weatherDesc = weatherDesc;
        this.iconId = iconId;
        this.dayTime = dayTime;
    }

    public final float getTempC() {
        return this.tempC;
    }

    public final float getTempF() {
        return this.tempF;
    }

    public final String getWeatherDesc() {
        return this.weatherDesc;
    }

    public final int getIconId() {
        return this.iconId;
    }

    public final boolean isDayTime() {
        return this.dayTime;
    }
}
