/*
 * Builds the ongoing weather notification with an hourly chart. The header of both custom views is
 * filled with the rounded current temperature, today's high and low, the location, the condition
 * text and icon, and a background from the nested Companion's mapping. The hourly list is thinned
 * to every third entry and capped at six, and that one list drives both the time, icon and
 * precipitation rows of the expanded view and the chart bitmap drawn by HourlyChartBitmaps. The
 * builder from WeatherNotificationBase receives the views first and is built last, and the result
 * cannot be cleared by the user.
 */
package com.evbebex.weather.service.notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;

import com.evbebex.weather.utils.DateUtils;
import com.evbebex.weather.utils.WeatherIconMapper;
import com.evbebex.weather.views.HourlyChartBitmaps;
import com.evbebex.weatherapi.current.CurrentConditionBean;
import com.evbebex.weatherapi.forecast.DailyForecastItemBean;
import com.evbebex.weatherapi.forecast.DailyForecastsBean;
import com.evbebex.weatherapi.forecast.HourlyForecastBean;
import com.evbebex.weatherapi.locations.LocationBean;
import com.evbebex.weatherapi.locations.TimeZoneBean;
import com.weather.live.app.forecast.channel.R;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class HourlyChartNotificationProvider extends WeatherNotificationBase {
    /**
     * Shared instance of the nested mapper; the Companion constructor is private, so this is the
     * only one, and the static backgroundResource below forwards to it.
     */
    public static final Companion companion = new Companion();
    /**
     * One chart drawer per provider, reused on every build.
     */
    private HourlyChartBitmaps chartBitmaps = new HourlyChartBitmaps();

    public HourlyChartNotificationProvider(Context context, int id, String notificationChannelID) {
        super(context, id, notificationChannelID);
    }

    @Override
    public Notification buildNotification(CurrentConditionBean currentConditionModel, List<HourlyForecastBean> hourlyForecastModels, DailyForecastsBean dailyForecastModel, LocationBean locationModel) {
        int tempMin;
        int tempMax;
        int temp;
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_hourly_chart);
        RemoteViews bigContentView = new RemoteViews(getPackageName(), R.layout.notification_hourly_chart_big);
        getBuilder().setCustomContentView(contentView);
        getBuilder().setCustomBigContentView(bigContentView);
        // first throws NoSuchElementException on an empty daily list, so at least one day is
        // required.
        DailyForecastItemBean today = CollectionsKt.first(dailyForecastModel.getDailyForecasts());
        // Unit 0 selects Celsius and any other value Fahrenheit; rounding is half up, so 18.5
        // becomes 19.
        if (getTempUnit() == 0) {
            temp = Math.round(currentConditionModel.getTempC());
            tempMax = today.getTempMaxC();
            tempMin = today.getTempMinC();
        } else {
            temp = Math.round(currentConditionModel.getTempF());
            tempMax = today.getTempMaxF();
            tempMin = today.getTempMinF();
        }
        String tempText = String.format(Locale.getDefault(), "%d°", temp);
        contentView.setTextViewText(R.id.tv_temp, tempText);
        String maxMinText = String.format(Locale.getDefault(), "%d°/%d°", tempMax, tempMin);
        contentView.setTextViewText(R.id.tv_max_min_temp, maxMinText);
        String bigTempText = String.format(Locale.getDefault(), "%d°", temp);
        bigContentView.setTextViewText(R.id.tv_temp, bigTempText);
        String bigMaxMinText = String.format(Locale.getDefault(), "%d°/%d°", tempMax, tempMin);
        bigContentView.setTextViewText(R.id.tv_max_min_temp, bigMaxMinText);
        NotificationCompat.Builder builder = getBuilder();
        String titleText = String.format(Locale.getDefault(), "%d°", temp);
        builder.setContentTitle(titleText);
        getBuilder().setSmallIcon(getTempIconProvider().getIconRes(temp));
        contentView.setTextViewText(R.id.tv_location, locationModel.getLocationName());
        contentView.setTextViewText(R.id.tv_weather_text, currentConditionModel.getWeatherDesc());
        bigContentView.setTextViewText(R.id.tv_location, locationModel.getLocationName());
        bigContentView.setTextViewText(R.id.tv_weather_text, currentConditionModel.getWeatherDesc());
        contentView.setImageViewResource(R.id.img_weather_icon, WeatherIconMapper.INSTANCE.getIconRes(currentConditionModel.getIconId(), currentConditionModel.isDayTime()));
        bigContentView.setImageViewResource(R.id.img_weather_icon, WeatherIconMapper.INSTANCE.getIconRes(currentConditionModel.getIconId(), currentConditionModel.isDayTime()));
        // The background is resolved once and set on both views.
        int backgroundResource = companion.backgroundResource(WeatherIconMapper.INSTANCE.getBackgroundType(currentConditionModel.getIconId(), currentConditionModel.isDayTime()));
        contentView.setImageViewResource(R.id.img_bg, backgroundResource);
        bigContentView.setImageViewResource(R.id.img_bg, backgroundResource);
        // keep every third hour
        ArrayList<HourlyForecastBean> sampledForecasts = new ArrayList<>();
        int index = 0;
        // The index counts every entry, so entries 0, 3, 6 and so on are kept; 24 hourly entries
        // yield 8 samples.
        for (HourlyForecastBean hourlyForecast : hourlyForecastModels) {
            if (index % 3 == 0) {
                sampledForecasts.add(hourlyForecast);
            }
            index++;
        }
        // Capped at six, so with 24 entries the rows and chart cover entries 0, 3, 6, 9, 12 and
        // 15; an empty hourly list gives no rows and passes an empty list to the chart.
        List<HourlyForecastBean> chartForecasts = sampledForecasts.subList(0, Math.min(6, sampledForecasts.size()));
        bigContentView.removeAllViews(R.id.notification_linear);
        // The time pattern follows the 12- or 24-hour setting, for example 3:00 PM versus 15:00,
        // and is chosen once for all rows.
        String timePattern = DateUtils.INSTANCE.is12HourFormat() ? "h:mm a" : "HH:mm";
        Bitmap bitmap = null;
        for (HourlyForecastBean hourlyForecast : chartForecasts) {
            RemoteViews itemView = new RemoteViews(getPackageName(), R.layout.item_nociyifation2);
            DateUtils dateUtils = DateUtils.INSTANCE;
            long epochDateMillies = hourlyForecast.getEpochDateMillies();
            TimeZoneBean timeZone = locationModel.getTimeZone();
            // A location without a time zone passes null to formatTime.
            itemView.setTextViewText(R.id.tv_noti_hours_time, dateUtils.formatTime(epochDateMillies, timePattern, timeZone != null ? timeZone.getTimeZone() : null));
            itemView.setTextViewText(R.id.tv_precip, String.valueOf(hourlyForecast.getPrecipitationProbability()) + "%");
            bigContentView.addView(R.id.notification_linear, itemView);
            // Unlike the daily rows of the color style, each hour's icon uses that hour's own
            // daylight flag.
            itemView.setImageViewResource(R.id.img_noti_hours_icon, WeatherIconMapper.INSTANCE.getSmallIconRes(hourlyForecast.getWeatherIcon(), hourlyForecast.isDaylight()));
        }
        try {
            // The chart is drawn from the same capped list as the rows, so its points follow the
            // row order; OutOfMemoryError is caught along with exceptions, leaving bitmap null.
            bitmap = this.chartBitmaps.createBitmap(chartForecasts);
        } catch (Exception | OutOfMemoryError ignored) {
            // the chart is left empty when it cannot be drawn
        }
        bigContentView.setImageViewBitmap(R.id.img_chart, bitmap);
        Notification notification = getBuilder().build();
        // FLAG_NO_CLEAR: the notification cannot be swiped away
        notification.flags |= Notification.FLAG_NO_CLEAR;
        return notification;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Maps a background type through a chain of else-ifs: 4 to 7 give broken clouds, 8 and 9
         * fog, 10 hazy, 11 and 13 rain, and 12 snow. Every other value, including 1 to 3 and
         * anything out of range, keeps the clear default. There is no range check, so 2 gives
         * clear here, while the color provider's mapping gives cloudy for it.
         */
        @DrawableRes
        public final int backgroundResource(int backgroundType) {
            int resId = R.drawable.notify_hour_bg_clear;
            if (backgroundType == 4 || backgroundType == 5 || backgroundType == 6 || backgroundType == 7) {
                resId = R.drawable.notify_hour_bg_brokenclouds;
            } else {
                if (backgroundType == 8 || backgroundType == 9) {
                    resId = R.drawable.notify_hour_bg_fog;
                } else {
                    if (backgroundType == 10) {
                        resId = R.drawable.notify_hour_bg_hazy;
                    } else {
                        if (backgroundType == 11 || backgroundType == 13) {
                            resId = R.drawable.notify_hour_bg_rain;
                        } else {
                            resId = backgroundType == 12 ? R.drawable.notify_hour_bg_snow : resId;
                        }
                    }
                }
            }
            return resId;
        }
    }

    /**
     * Static entry point that forwards to the shared companion instance, so callers need not reach
     * through the companion field.
     */
    @DrawableRes
    public static final int backgroundResource(int backgroundType) {
        return companion.backgroundResource(backgroundType);
    }
}
