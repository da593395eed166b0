/*
 * Drives the home drawer's location list and action rows through AppTest. Cities are seeded as a
 * JSON string in preferences before start. Each test taps rows, then reads back stored keys,
 * dialogs found by fragment tag, and intents the activity started. Some results appear only after
 * the drawer's slide ends or after a short idle, so the order of taps and idles matters.
 */
package com.evbebex.weather.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evbebex.weather.AppTest;
import com.evbebex.weather.AppUrls;
import com.evbebex.weather.WeatherApplication;
import com.evbebex.weather.billing.Billing;
import com.evbebex.weather.settings.AppSettings;
import com.evbebex.weather.ui.base.MessageDialogFragment;
import com.evbebex.weather.ui.locationmanager.LocationManagerActivity;
import com.evbebex.weather.ui.setting.SettingActivity;
import com.weather.live.app.forecast.channel.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class DrawerLocationsTest extends AppTest {
    private void startWithCities() {
        // Must run before start() so the first built list already holds two cities and the
        // current-location name. The expected order is Here, Paris, Oslo, then Manage locations.
        settings.getPrefs().edit().putString(AppSettings.CITIES, "[{\"key\":\"k1\",\"name\":\"Paris\"},{\"key\":\"k2\",\"name\":\"Oslo\"}]")
                .putString(AppSettings.MY_LOCATION_NAME, "Here").apply();
        start();
    }

    private View row(int position) {
        // getChildAt returns the attached child at that index. It matches the adapter position
        // here because the list starts unscrolled at its first row.
        return ((RecyclerView) view(R.id.recycler_view)).getChildAt(position);
    }

    private AlertDialog dialog(FragmentManager manager, Class<? extends DialogFragment> type) {
        // Dialog fragments are looked up by a tag equal to their class's full name. Null means no
        // such fragment is present, which several tests assert.
        DialogFragment fragment = (DialogFragment) manager.findFragmentByTag(type.getName());
        return fragment == null ? null : (AlertDialog) fragment.getDialog();
    }

    private AlertDialog setLocationDialog() {
        // The set-location prompt lives in the drawer fragment's own child manager, one level
        // below homeManager().
        return dialog(homeManager().findFragmentById(R.id.drawer_container).getChildFragmentManager(), MessageDialogFragment.class);
    }

    @Test
    public void listShowsMyLocationTheSavedCitiesAndManageLocations() {
        startWithCities();
        String[] texts = {"Here", "Paris", "Oslo", "Manage locations"};
        for (int i = 0; i < texts.length; i++) {
            assertEquals(texts[i], ((TextView) row(i)).getText().toString());
        }
    }

    @Test
    public void aCityTapClosesTheDrawerSelectsItAndOffersItAsDefault() {
        startWithCities();
        // Row 1 is Paris with key k1. The tap selects k1 at once, and the prompt is read only
        // after the slide has ended.
        row(1).performClick();
        assertFalse(drawerOpenAfterSlide());
        assertEquals("k1", settings.getLocationKey(AppSettings.SELECTED_LOCATION));
        AlertDialog prompt = setLocationDialog();
        assertEquals("Paris", ((TextView) prompt.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The positive button makes the selected city the default.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("k1", settings.getLocationKey(AppSettings.DEFAULT_LOCATION));
    }

    @Test
    public void noPromptForTheDefaultOrWhenTurnedOffAndCancelKeepsTheDefault() {
        startWithCities();
        // Row 0 is the current location, which is already the default, so no prompt is expected.
        row(0).performClick();
        idle(300);
        assertNull(setLocationDialog());
        row(2).performClick();
        idle(300);
        // Cancelling the prompt for Oslo (row 2) must leave the default at MY_LOCATION_KEY.
        setLocationDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(AppSettings.MY_LOCATION_KEY, settings.getLocationKey(AppSettings.DEFAULT_LOCATION));
        idle(300);
        // With the prompt turned off, a city tap still selects the city but shows no dialog.
        settings.putBoolean(AppSettings.SET_LOCATION_PROMPT_DISABLED, true);
        row(1).performClick();
        idle(300);
        assertNull(setLocationDialog());
        assertEquals("k1", settings.getLocationKey(AppSettings.SELECTED_LOCATION));
    }

    @Test
    public void manageLocationsAndSettingsOpenTheirScreens() {
        startWithCities();
        // Row 3 is Manage locations. Its screen starts only once the drawer has closed.
        row(3).performClick();
        assertFalse(drawerOpenAfterSlide());
        assertEquals(LocationManagerActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(R.id.icon_settings);
        // nextStarted consumes the intent it returns, so each tap is checked against its own
        // started activity. The icon and the settings row both lead to SettingActivity.
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(R.id.ly_setting);
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Builds the two screens for real to check their titles.
        assertEquals("Settings", Robolectric.buildActivity(SettingActivity.class).setup().get().getTitle().toString());
        assertEquals("Manage locations", Robolectric.buildActivity(LocationManagerActivity.class).setup().get().getTitle().toString());
    }

    @Test
    public void feedbackOpensAnEmailChooserWithTheVersion() {
        start();
        tap(R.id.ly_feedback);
        // The started intent is a chooser, and the email intent sits in its EXTRA_INTENT.
        Intent email = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(AppUrls.getFeedbackEmail(), email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The subject is expected to be the fixed prefix plus the app version under test.
        assertEquals("Weather feedback-v1.0", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void privacyPolicyUsesCustomTabsOnlyWhereABrowserServesThem() {
        start();
        tap(R.id.ly_privacy_policy);
        Intent plain = nextStarted();
        assertEquals(AppUrls.getPrivacyPolicyUrl(), plain.getDataString());
        // With no Custom Tabs service installed, a plain VIEW intent without the session extra is
        // started.
        assertFalse(plain.hasExtra("android.support.customtabs.extra.SESSION"));
        // Registers a fake browser package that offers both the Custom Tabs service and an
        // activity handling http VIEW intents.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Tabs");
        shadowOf(activity.getPackageManager()).addServiceIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForService(browser, new IntentFilter("android.support.customtabs.action.CustomTabsService"));
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(new ComponentName("org.example.browser", "org.example.browser.Main"));
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("http");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(new ComponentName("org.example.browser", "org.example.browser.Main"), web);
        // Waits 200 ms before tapping the same row again, which is the span DrawerSettingsTest
        // shows a tapped row stays disabled.
        idle(200);
        tap(R.id.ly_privacy_policy);
        Intent tabs = nextStarted();
        assertEquals(AppUrls.getPrivacyPolicyUrl(), tabs.getDataString());
        // The tabs intent carries the app's primary color as its toolbar color.
        assertEquals(activity.getColor(R.color.colorPrimary), tabs.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
    }

    @Test
    public void rateShowsItsDialogAfterTheDrawerClosesAndOpensTheStorePage() {
        start();
        tap(R.id.ly_rate);
        // Right after the tap the rate dialog is not shown yet. It must appear only once the
        // drawer has finished closing.
        assertNull(dialog(homeManager(), RateDialogFragment.class));
        assertFalse(drawerOpenAfterSlide());
        dialog(homeManager(), RateDialogFragment.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // The positive button opens the store page built from the package name.
        assertEquals("market://details?id=" + activity.getPackageName(), nextStarted().getDataString());
    }

    @Test
    public void removeAdsHidesTheRowOnlyWhenBillingIsPaid() {
        start();
        tap(R.id.ly_remove_ad);
        // The stub billing answers every purchase as unpaid, so the row stays visible.
        assertEquals(View.VISIBLE, view(R.id.ly_remove_ad).getVisibility());
        ((WeatherApplication) RuntimeEnvironment.getApplication()).billing = new Billing() {
            @Override
            public void purchase(String productId, Function1<Boolean, Unit> onResult) {
                onResult.invoke(true);
            }
        };
        // Lets the 200 ms row lock from the first tap run out.
        idle(200);
        tap(R.id.ly_remove_ad);
        assertTrue(settings.getBoolean(AppSettings.ADS_REMOVED));
        assertEquals(View.GONE, view(R.id.ly_remove_ad).getVisibility());
    }
}
