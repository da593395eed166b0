/*
 * Wraps the list of day forecasts. The getter returns the same list reference the constructor
 * received, so any later change to that list shows through the bean.
 */
package com.evbebex.weatherapi.forecast;

import java.util.List;

/**
 * The daily forecasts of a location, today first.
 */
public final class DailyForecastsBean {
    private final List<DailyForecastItemBean> dailyForecasts;

    public DailyForecastsBean(List<DailyForecastItemBean> dailyForecasts) {
        this.dailyForecasts = dailyForecasts;
    }

    public final List<DailyForecastItemBean> getDailyForecasts() {
        return this.dailyForecasts;
    }
}
