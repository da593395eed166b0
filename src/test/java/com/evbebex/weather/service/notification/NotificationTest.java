/*
 * Builds notifications from two providers using fixed weather data, then inflates their big
 * layouts to read the shown text. build fills in the requested number of days and hours, sets the
 * device zone to Asia/Tokyo, and checks that the notification cannot be cleared before returning
 * it. The tests compare header text, per-row text and background resource ids. Because the device
 * zone is nine hours ahead of UTC, the expected hourly clock times show which zone the hourly
 * provider formats with.
 */
package com.evbebex.weather.service.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Notification;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbebex.weather.settings.AppSettings;
import com.evbebex.weatherapi.current.CurrentConditionBean;
import com.evbebex.weatherapi.forecast.DailyForecastItemBean;
import com.evbebex.weatherapi.forecast.DailyForecastsBean;
import com.evbebex.weatherapi.forecast.HourlyForecastBean;
import com.evbebex.weatherapi.locations.LocationBean;
import com.evbebex.weatherapi.locations.TimeZoneBean;
import com.weather.live.app.forecast.channel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    /**
     * Start of the first daily item. Each further day adds 86400000 ms.
     */
    private static final long SUNDAY_20H_UTC = 1766347200000L;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * 21.5 °C and 70.7 °F. The header is expected to show these rounded, as 22° and 71°.
     */
    private final CurrentConditionBean current = new CurrentConditionBean(21.5f, 70.7f, "Sunny", 1, true);

    private Notification build(WeatherNotificationBase provider, int days, int hours, TimeZoneBean zone) {
        List<DailyForecastItemBean> daily = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            // Day i gets max 25+i °C or 77+i °F, min 14 °C or 57 °F, and precipitation 40+i. Item
            // 1 therefore reads 26°/14° and 41%.
            daily.add(new DailyForecastItemBean(SUNDAY_20H_UTC + i * 86400000L, 25 + i, 14, 77 + i, 57, 12, 40 + i));
        }
        List<HourlyForecastBean> hourly = new ArrayList<>();
        for (int i = 0; i < hours; i++) {
            // Hour i starts i hours after the epoch, with 10+i °C, 50+i °F and i% precipitation.
            hourly.add(new HourlyForecastBean(i * 3600000L, 10 + i, 50 + i, 7, true, i));
        }
        // Asia/Tokyo is UTC+9, so epoch 0 there is 09:00. The hourly test expects that time in its
        // first column.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        Notification notification = provider.buildNotification(current, hourly, new DailyForecastsBean(daily), new LocationBean("Paris", zone));
        // Every built notification, from either provider, must carry FLAG_NO_CLEAR.
        assertEquals(Notification.FLAG_NO_CLEAR, notification.flags & Notification.FLAG_NO_CLEAR);
        return notification;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private View big(Notification notification) {
        // Inflates the RemoteViews into real views so their text and drawables can be read.
        return notification.bigContentView.apply(context, new FrameLayout(context));
    }

    @Test
    public void colorNotificationShowsTheHeaderAndAtMostSixFollowingDays() {
        // Nine days are given: item 0 feeds the header, and the rows show the following days,
        // capped at six.
        View big = big(build(new ColorWeatherNotificationProvider(context, 1, "weather"), 9, 0, new TimeZoneBean("UTC")));
        assertEquals("22°", text(big, R.id.tv_temp));
        assertEquals("25°/14°", text(big, R.id.tv_max_min_temp));
        assertEquals("Paris", text(big, R.id.tv_location));
        assertEquals("Sunny", text(big, R.id.tv_weather_text));
        ViewGroup days = big.findViewById(R.id.notification_linear);
        assertEquals(6, days.getChildCount());
        // Row 0 shows item 1: max 26, min 14, 41%.
        assertEquals("Mon", text(days.getChildAt(0), R.id.tv_week_day));
        assertEquals("26°/14°", text(days.getChildAt(0), R.id.tv_week_temp));
        assertEquals("41%", text(days.getChildAt(0), R.id.tv_precip));
        // With a single day there are no following days, so no rows are added.
        assertEquals(0, ((ViewGroup) big(build(new ColorWeatherNotificationProvider(context, 1, "weather"), 1, 0, null))
                .findViewById(R.id.notification_linear)).getChildCount());
    }

    @Test
    public void fahrenheitIsTheStoredUnitOneInHeaderAndRows() {
        // Stored unit 1 switches the header and rows to the Fahrenheit fields. 70.7 rounds to 71,
        // item 0 gives 77/57, and row 0 (item 1) gives 78/57.
        AppSettings.INSTANCE.putInt(AppSettings.TEMP_UNIT, 1);
        View big = big(build(new ColorWeatherNotificationProvider(context, 1, "weather"), 2, 0, null));
        assertEquals("71°", text(big, R.id.tv_temp));
        assertEquals("77°/57°", text(big, R.id.tv_max_min_temp));
        assertEquals("78°/57°", text(((ViewGroup) big.findViewById(R.id.notification_linear)).getChildAt(0), R.id.tv_week_temp));
    }

    @Test
    public void hourlyNotificationShowsEveryThirdHourInSixColumnsInTheDeviceZoneAndFormat() {
        // Forces 24-hour time so the columns read as HH:00.
        Settings.System.putString(context.getContentResolver(), Settings.System.TIME_12_24, "24");
        View big = big(build(new HourlyChartNotificationProvider(context, 2, "weather"), 1, 24, null));
        assertEquals("22°", text(big, R.id.tv_temp));
        ViewGroup columns = big.findViewById(R.id.notification_linear);
        assertEquals(6, columns.getChildCount());
        for (int i = 0; i < 6; i++) {
            // Column i shows hour index 3i, whose time in Tokyo is (9+3i) mod 24. For example,
            // column 5 is 9+15=24, which gives 00:00.
            assertEquals(String.format("%02d:00", (9 + 3 * i) % 24), text(columns.getChildAt(i), R.id.tv_noti_hours_time));
            assertEquals(3 * i + "%", text(columns.getChildAt(i), R.id.tv_precip));
        }
        // The chart image must have received a drawable.
        assertNotNull(((ImageView) big.findViewById(R.id.img_chart)).getDrawable());
    }

    @Test
    public void backgroundsMapTheirTypesAndFallBackToClear() {
        // Types are paired with backgrounds by index. 2 and 7 share cloudy, and 14 is expected to
        // fall back to clear like 0.
        int[] colorTypes = {0, 1, 2, 7, 8, 10, 12, 13, 14};
        int[] colorBackgrounds = {R.drawable.notify_color_bg_clear, R.drawable.notify_color_bg_n_clear, R.drawable.notify_color_bg_cloudy,
                R.drawable.notify_color_bg_cloudy, R.drawable.notify_color_bg_fog, R.drawable.notify_color_bg_haze,
                R.drawable.notify_color_bg_snow, R.drawable.notify_color_bg_rain, R.drawable.notify_color_bg_clear};
        ColorWeatherNotificationProvider color = new ColorWeatherNotificationProvider(context, 1, "weather");
        for (int i = 0; i < colorTypes.length; i++) {
            assertEquals(colorBackgrounds[i], color.backgroundResource(colorTypes[i]));
        }
        // Hourly types: 4 and 7 share broken clouds, and 99 is expected to fall back to clear like
        // 3.
        int[] hourTypes = {3, 4, 7, 9, 10, 11, 12, 99};
        int[] hourBackgrounds = {R.drawable.notify_hour_bg_clear, R.drawable.notify_hour_bg_brokenclouds, R.drawable.notify_hour_bg_brokenclouds,
                R.drawable.notify_hour_bg_fog, R.drawable.notify_hour_bg_hazy, R.drawable.notify_hour_bg_rain,
                R.drawable.notify_hour_bg_snow, R.drawable.notify_hour_bg_clear};
        for (int i = 0; i < hourTypes.length; i++) {
            assertEquals(hourBackgrounds[i], HourlyChartNotificationProvider.backgroundResource(hourTypes[i]));
        }
    }
}
