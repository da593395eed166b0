/*
 * Checks the drawer's settings rows. Switch rows flip a stored boolean that a fresh start reads
 * back. Unit rows open a single-choice dialog whose pick is stored and relabels the row, with
 * unknown codes falling back to the last label. A tapped row is briefly disabled, and re-attaching
 * the drawer fragment rebinds its observers.
 */
package com.evbebex.weather.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.evbebex.weather.AppTest;
import com.evbebex.weather.service.notification.ColorWeatherNotificationProvider;
import com.evbebex.weather.settings.AppSettings;
import com.evbebex.weather.ui.setting.SettingViewModel;
import com.weather.live.app.forecast.channel.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DrawerSettingsTest extends AppTest {
    @Test
    public void rowTapsFlipTheStoredSwitchesThatOutliveARestart() {
        // Each pair holds a row's layout id and its switch id. keys is aligned with it by index.
        int[][] rows = {{R.id.ly_notiication_switch, R.id.switch_notification}, {R.id.ly_daily_weather, R.id.switch_daily_weather},
                {R.id.ly_background, R.id.switch_background}, {R.id.ly_night_info, R.id.switch_night}};
        String[] keys = {AppSettings.NOTIFICATION, AppSettings.DAILY_WEATHER, AppSettings.BACKGROUND, AppSettings.NIGHT_INFO};
        start();
        for (int i = 0; i < rows.length; i++) {
            assertFalse(((SwitchCompat) view(rows[i][1])).isChecked());
            tap(rows[i][0]);
            assertTrue(((SwitchCompat) view(rows[i][1])).isChecked());
            assertTrue(settings.getBoolean(keys[i]));
        }
        // A second start() builds a new activity over the same preferences, so every switch must
        // come back checked.
        start();
        for (int[] row : rows) {
            assertTrue(((SwitchCompat) view(row[1])).isChecked());
        }
    }

    @Test
    public void unitDialogsOpenOnTheStoredChoiceAndAPickRelabelsTheRow() {
        int[][] rows = {{R.id.ly_temp_unit, R.id.tv_temp_unit}, {R.id.ly_win_unit, R.id.tv_wind_unit}, {R.id.ly_pressure_unit, R.id.tv_pressure_unit},
                {R.id.ly_precip_unit, R.id.tv_precip_unit}, {R.id.ly_visibility_unit, R.id.tv_visibility_unit}};
        String[] keys = {AppSettings.TEMP_UNIT, AppSettings.WIND_UNIT, AppSettings.PRESSURE_UNIT, AppSettings.PRECIP_UNIT, AppSettings.VISIBILITY_UNIT};
        // The label of the last choice in each unit list, since every pick below selects the last
        // item.
        String[] lastLabels = {"°F", "kt", "mmHg", "%", "m"};
        // Stored wind unit 1 must already read mph when the drawer first shows.
        settings.putInt(AppSettings.WIND_UNIT, 1);
        start();
        assertEquals("mph", ((TextView) view(R.id.tv_wind_unit)).getText().toString());
        for (int i = 0; i < rows.length; i++) {
            tap(rows[i][0]);
            ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // The dialog opens with the stored index checked, for example 1 for wind.
            assertEquals(settings.getInt(keys[i]), list.getCheckedItemPosition());
            int last = list.getCount() - 1;
            // Picks the last position. A null view is enough for the list's click handling.
            list.performItemClick(null, last, 0);
            idle(0);
            assertEquals(last, settings.getInt(keys[i]));
            assertEquals(lastLabels[i], ((TextView) view(rows[i][1])).getText().toString());
        }
        // A provider created afterwards reads the stored temperature unit, which the last pick set
        // to 1.
        assertEquals(1, new ColorWeatherNotificationProvider(activity, 1, "weather").getTempUnit());
    }

    @Test
    public void aTappedRowIsDisabledFor200Milliseconds() {
        start();
        view(R.id.ly_remove_ad).performClick();
        // The row is disabled at once on click and stays so through 199 ms. It is enabled again at
        // exactly 200 ms.
        assertFalse(view(R.id.ly_remove_ad).isEnabled());
        idle(199);
        assertFalse(view(R.id.ly_remove_ad).isEnabled());
        idle(1);
        assertTrue(view(R.id.ly_remove_ad).isEnabled());
    }

    @Test
    public void unknownUnitCodesFallBackToTheLastLabel() {
        for (String key : new String[]{AppSettings.TEMP_UNIT, AppSettings.WIND_UNIT, AppSettings.PRECIP_UNIT, AppSettings.VISIBILITY_UNIT}) {
            // Code 7 lies outside these unit lists. Each of the four rows is expected to show its
            // last label instead, and pressure is left out.
            settings.putInt(key, 7);
        }
        start();
        assertEquals("°F", ((TextView) view(R.id.tv_temp_unit)).getText().toString());
        assertEquals("kt", ((TextView) view(R.id.tv_wind_unit)).getText().toString());
        assertEquals("%", ((TextView) view(R.id.tv_precip_unit)).getText().toString());
        assertEquals("m", ((TextView) view(R.id.tv_visibility_unit)).getText().toString());
    }

    @Test
    public void aRecreatedDrawerViewLeavesNoObserversBehind() {
        start();
        FragmentManager manager = homeManager();
        Fragment drawerFragment = manager.findFragmentById(R.id.drawer_container);
        // Detaching destroys the fragment's view, and every observer on the notification LiveData
        // must go with it. The ViewModel itself survives because the fragment is not destroyed.
        manager.beginTransaction().detach(drawerFragment).commitNow();
        assertFalse(ViewModelProviders.of(drawerFragment).get(SettingViewModel.class).getNotificationEnabled().hasObservers());
        // Reattaching builds a new view, and its switch must still respond to a row tap.
        manager.beginTransaction().attach(drawerFragment).commitNow();
        idle(0);
        tap(R.id.ly_notiication_switch);
        assertTrue(((SwitchCompat) view(R.id.switch_notification)).isChecked());
    }
}
