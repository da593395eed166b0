package com.evbebex.weather.service.notification;

import android.app.Notification;
import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;

import com.evbebex.weather.settings.AppSettings;
import com.evbebex.weatherapi.current.CurrentConditionBean;
import com.evbebex.weatherapi.forecast.DailyForecastsBean;
import com.evbebex.weatherapi.forecast.HourlyForecastBean;
import com.evbebex.weatherapi.locations.LocationBean;
import com.weather.live.app.forecast.channel.R;

import java.util.List;

/**
 * Builds an ongoing weather notification on the given channel. The caller posts it under the id it
 * passed.
 */
public abstract class WeatherNotificationBase {
    private final Context context;
    private final NotificationCompat.Builder builder;
    private final TempIconProvider tempIconProvider = new TempIconProvider();

    public WeatherNotificationBase(Context context, int id, String notificationChannelID) {
        this.context = context;
        this.builder = new NotificationCompat.Builder(context, notificationChannelID);
    }

    public abstract Notification buildNotification(CurrentConditionBean currentConditionModel, List<HourlyForecastBean> hourlyForecastModels, DailyForecastsBean dailyForecastModel, LocationBean locationModel);

    public final NotificationCompat.Builder getBuilder() {
        return this.builder;
    }

    public final String getPackageName() {
        return this.context.getPackageName();
    }

    /**
     * The app's stored temperature unit: 0 Celsius, 1 Fahrenheit.
     */
    public final int getTempUnit() {
        return AppSettings.INSTANCE.getInt(AppSettings.TEMP_UNIT);
    }

    public final TempIconProvider getTempIconProvider() {
        return this.tempIconProvider;
    }

    /**
     * The status-bar icon for a whole-degree temperature. The app's art for each number is not
     * here, so one placeholder stands for all of them.
     */
    public static final class TempIconProvider {
        @DrawableRes
        public final int getIconRes(int temp) {
            return R.drawable.ic_temp;
        }
    }
}
