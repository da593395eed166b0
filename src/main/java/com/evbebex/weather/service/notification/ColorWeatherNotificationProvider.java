/*
 * Builds the ongoing color-style weather notification. buildNotification fills a collapsed and an
 * expanded custom view with the current temperature, today's high and low, the location, the
 * condition text and icon, and a background chosen by backgroundResource. It then adds one row per
 * following day to the expanded view. The builder shared through WeatherNotificationBase receives
 * both views first and is built only at the end, and the result cannot be cleared by the user.
 */
package com.evbebex.weather.service.notification;

import android.app.Notification;
import android.content.Context;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;

import com.evbebex.weather.utils.DateUtils;
import com.evbebex.weather.utils.WeatherIconMapper;
import com.evbebex.weatherapi.current.CurrentConditionBean;
import com.evbebex.weatherapi.forecast.DailyForecastItemBean;
import com.evbebex.weatherapi.forecast.DailyForecastsBean;
import com.evbebex.weatherapi.forecast.HourlyForecastBean;
import com.evbebex.weatherapi.locations.LocationBean;
import com.evbebex.weatherapi.locations.TimeZoneBean;
import com.weather.live.app.forecast.channel.R;

import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.Locale;

public final class ColorWeatherNotificationProvider extends WeatherNotificationBase {

    public ColorWeatherNotificationProvider(Context context, int id, String notificationChannelID) {
        super(context, id, notificationChannelID);
    }

    @Override
    public Notification buildNotification(CurrentConditionBean currentConditionModel, List<HourlyForecastBean> hourlyForecastModels, DailyForecastsBean dailyForecastModel, LocationBean locationModel) {
        // CollectionsKt.first throws NoSuchElementException on an empty list, so the daily
        // forecast must hold at least one day; that first entry supplies today's high and low.
        DailyForecastItemBean today = CollectionsKt.first(dailyForecastModel.getDailyForecasts());
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_color_weather);
        RemoteViews bigContentView = new RemoteViews(getPackageName(), R.layout.notification_color_weather_big);
        // The views are attached before they are filled; the builder is only built at the end of
        // this method.
        getBuilder().setCustomContentView(contentView);
        getBuilder().setCustomBigContentView(bigContentView);
        int tempMin;
        int tempMax;
        int temp;
        // Unit 0 selects Celsius and any other value Fahrenheit; the current float temperature is
        // rounded half up, so 21.5 becomes 22 and -0.5 becomes 0, while the daily high and low are
        // already ints.
        if (getTempUnit() == 0) {
            temp = Math.round(currentConditionModel.getTempC());
            tempMax = today.getTempMaxC();
            tempMin = today.getTempMinC();
        } else {
            temp = Math.round(currentConditionModel.getTempF());
            tempMax = today.getTempMaxF();
            tempMin = today.getTempMinF();
        }
        // The same rounded value feeds both views, the title and the small icon, so a reading of
        // 22 shows everywhere as 22°, with the range shown as, for example, 27°/15°.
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
        // Both views get the same background: the condition icon and day flag are mapped to a type
        // number, which backgroundResource turns into a drawable.
        bigContentView.setImageViewResource(R.id.img_bg, backgroundResource(WeatherIconMapper.INSTANCE.getBackgroundType(currentConditionModel.getIconId(), currentConditionModel.isDayTime())));
        contentView.setImageViewResource(R.id.img_bg, backgroundResource(WeatherIconMapper.INSTANCE.getBackgroundType(currentConditionModel.getIconId(), currentConditionModel.isDayTime())));
        // At most seven days are read and index 0 is skipped, so the expanded view gets up to six
        // rows; a five-day list gives rows for indices 1 to 4, and a single-day list gives none.
        int min = Math.min(7, dailyForecastModel.getDailyForecasts().size());
        // Clearing the container first leaves it holding only the rows added in the loop.
        bigContentView.removeAllViews(R.id.notification_linear);
        // the first day is already shown at the top, the following days become rows
        for (int index = 1; index < min; index++) {
            DailyForecastItemBean dayForecast = dailyForecastModel.getDailyForecasts().get(index);
            RemoteViews itemView = new RemoteViews(getPackageName(), R.layout.notification_color_item);
            // Here only unit 1 selects Fahrenheit and every other value Celsius, the reverse of
            // the header's test for 0.
            if (getTempUnit() == 1) {
                String weekTempText = String.format(Locale.getDefault(), "%d°/%d°", dayForecast.getTempMaxF(), dayForecast.getTempMinF());
                itemView.setTextViewText(R.id.tv_week_temp, weekTempText);
            } else {
                String weekTempText = String.format(Locale.getDefault(), "%d°/%d°", dayForecast.getTempMaxC(), dayForecast.getTempMinC());
                itemView.setTextViewText(R.id.tv_week_temp, weekTempText);
            }
            DateUtils dateUtils = DateUtils.INSTANCE;
            long epochDateMillis = dayForecast.getEpochDateMillis();
            TimeZoneBean timeZone = locationModel.getTimeZone();
            // A location without a time zone passes null to formatWeekDay.
            itemView.setTextViewText(R.id.tv_week_day, dateUtils.formatWeekDay(epochDateMillis, timeZone != null ? timeZone.getTimeZone() : null));
            // Daily rows always take the daytime variant of the icon.
            itemView.setImageViewResource(R.id.img_weekly_icon, WeatherIconMapper.INSTANCE.getSmallIconRes(dayForecast.getDayIcon(), true));
            itemView.setTextViewText(R.id.tv_precip, String.valueOf(dayForecast.getPrecipitationProbability()) + "%");
            bigContentView.addView(R.id.notification_linear, itemView);
        }
        Notification notification = getBuilder().build();
        // FLAG_NO_CLEAR: the notification cannot be swiped away
        notification.flags |= Notification.FLAG_NO_CLEAR;
        return notification;
    }

    /**
     * Maps a background type to a drawable with separate checks on one value, so at most one
     * matches. Values outside 1 to 13 return the clear background, 1 gives night-clear, 8 and 9
     * fog, 10 haze, 11 and 13 rain, and 12 snow. The remaining in-range values, 2 to 7, keep the
     * cloudy default, so 5 gives cloudy while 0 or 14 gives clear.
     */
    @DrawableRes
    public final int backgroundResource(int backgroundType) {
        int resId = R.drawable.notify_color_bg_cloudy;
        if (backgroundType == 1) {
            resId = R.drawable.notify_color_bg_n_clear;
        }
        if (backgroundType == 8 || backgroundType == 9) {
            resId = R.drawable.notify_color_bg_fog;
        }
        if (backgroundType == 10) {
            resId = R.drawable.notify_color_bg_haze;
        }
        if (backgroundType == 11 || backgroundType == 13) {
            resId = R.drawable.notify_color_bg_rain;
        }
        if (backgroundType == 12) {
            resId = R.drawable.notify_color_bg_snow;
        }
        return (backgroundType >= 1 && backgroundType <= 13) ? resId : R.drawable.notify_color_bg_clear;
    }
}
