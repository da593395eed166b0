/*
 * Drives the home screen's side drawer: a list of saved cities followed by a footer of settings
 * rows for switches, unit pickers and links. onViewCreated builds the list, inflates the footer,
 * hands it to DrawerAdapter and wires every footer row to onClick. onActivityCreated then gets a
 * SettingViewModel from the injected factory and observes its data, so switches, unit labels, the
 * ads row and the city list follow the stored settings. Taps go back to the view model as toggles
 * or setters, and the observers redraw the footer rather than the click handlers changing it.
 * Views are looked up through a per-fragment cache that is emptied when the view is destroyed.
 */
package com.evbebex.weather.ui.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.util.ObjectsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.evbebex.commonutil.BrowserUtils;
import com.evbebex.commonutil.PackageUtils;
import com.evbebex.weather.AppUrls;
import com.evbebex.weather.model.WrapCityBean;
import com.evbebex.weather.rx.RemoveAdsEvent;
import com.evbebex.weather.settings.AppSettings;
import com.evbebex.weather.task.MainThreadHelper;
import com.evbebex.weather.ui.base.BaseFragment;
import com.evbebex.weather.ui.base.MessageDialogFragment;
import com.evbebex.weather.ui.locationmanager.LocationManagerActivity;
import com.evbebex.weather.ui.setting.SettingActivity;
import com.evbebex.weather.ui.setting.SettingViewModel;
import com.evbebex.weather.utils.DialogHelper;
import com.evbebex.weather.utils.SystemBarHelper;
import com.evbebex.weather.views.FineLinearLayoutManager;
import com.evbebex.weather.views.UnderlineTextView;
import com.evbebex.weatherapi.locations.CityBean;
import com.evbebex.weatherapi.locations.LocationBean;
import com.weather.live.app.forecast.channel.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import rx.bus.core.RxBus;

/**
 * Acts as the single click listener for the settings icon and every footer row, and tells them
 * apart by view id in onClick.
 */
public final class DrawerFragment extends BaseFragment implements View.OnClickListener {

    // The parent fragment acts as the drawer callback when it implements DrawerCallback.
    private final Lazy<DrawerCallback> callback = LazyKt.lazy(new Function0<DrawerCallback>() {
        @Override
        public DrawerCallback invoke() {
            // Resolved once on first access and kept by the lazy holder, so a parent that is not a
            // DrawerCallback yields null for the life of the fragment and every caller checks for
            // null.
            Fragment parentFragment = getParentFragment();
            return parentFragment instanceof DrawerCallback ? (DrawerCallback) parentFragment : null;
        }
    });

    /**
     * Must be injected before onActivityCreated, which passes it to ViewModelProviders to build
     * the SettingViewModel scoped to this fragment.
     */
    @Inject
    @NotNull
    public ViewModelProvider.Factory factory;
    /**
     * Maps view ids to views found under the fragment's root; created on first use in findViewById
     * and emptied in onDestroyView.
     */
    private HashMap<Integer, View> viewCache;
    private SettingViewModel settingViewModel;
    /**
     * Set in onViewCreated; the city and location observers push their data into it.
     */
    private DrawerAdapter adapter;
    /**
     * Settings footer inflated in onViewCreated; the observers in onActivityCreated look up its
     * switches and labels, so it has to exist before they deliver.
     */
    private View footerView;

    public DrawerFragment() {
    }

    @NotNull
    public final ViewModelProvider.Factory getFactory() {
        return this.factory;
    }

    public final void setFactory(@NotNull ViewModelProvider.Factory factory) {
        this.factory = factory;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated in the fragment lifecycle, so footerView and adapter are
        // already set when the observers below first fire. Each observer is bound to the view
        // lifecycle owner, so updates stop when the view is destroyed.
        this.settingViewModel = ViewModelProviders.of(this, this.factory).get(SettingViewModel.class);

        settingViewModel.getNotificationEnabled().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean it) {
                // Switches only mirror the stored value; tapping the row toggles it in the view
                // model and this observer redraws the switch.
                SwitchCompat switchView = (SwitchCompat) footerView.findViewById(R.id.switch_notification);
                switchView.setChecked(it);
            }
        });

        settingViewModel.getDailyWeatherEnabled().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean it) {
                SwitchCompat switchView = (SwitchCompat) footerView.findViewById(R.id.switch_daily_weather);
                switchView.setChecked(it);
            }
        });

        settingViewModel.getBackgroundEnabled().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean it) {
                SwitchCompat switchView = (SwitchCompat) footerView.findViewById(R.id.switch_background);
                switchView.setChecked(it);
            }
        });

        settingViewModel.getTempUnit().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer it) {
                UnderlineTextView unitView = (UnderlineTextView) footerView.findViewById(R.id.tv_temp_unit);
                // 0 shows Celsius; any other value, null included, shows Fahrenheit, which matches
                // the 0-or-1 value written by showTempUnitDialog.
                unitView.setText(it != null && it == 0 ? DrawerFragment.this.getString(R.string.celsius) : DrawerFragment.this.getString(R.string.fahrenheit));
            }
        });

        settingViewModel.getWindUnit().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer it) {
                UnderlineTextView unitView = (UnderlineTextView) footerView.findViewById(R.id.tv_wind_unit);
                // Maps 0 to R.string.kmh, 1 to R.string.mph and 2 to R.string.ms; any other value,
                // including null, falls through to R.string.kt.
                unitView.setText(it != null && it == 0 ? DrawerFragment.this.getString(R.string.kmh) : (it != null && it == 1 ? DrawerFragment.this.getString(R.string.mph) : (it != null && it == 2 ? DrawerFragment.this.getString(R.string.ms) : DrawerFragment.this.getString(R.string.kt))));
            }
        });

        settingViewModel.getPressureUnit().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer it) {
                UnderlineTextView unitView = (UnderlineTextView) footerView.findViewById(R.id.tv_pressure_unit);
                // The stored value is used directly as an index into R.array.pressure_units, the
                // same array showPressureUnitDialog lists, so stored index and shown label share
                // one order.
                CharSequence[] pressureUnits = DrawerFragment.this.getResources().getTextArray(R.array.pressure_units);
                CharSequence unitName = pressureUnits[it];
                unitView.setText(unitName);
            }
        });

        settingViewModel.getPrecipUnit().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer it) {
                UnderlineTextView unitView = (UnderlineTextView) footerView.findViewById(R.id.tv_precip_unit);
                // Index order 0 cm, 1 mm, 2 in, anything else percent matches the array built in
                // showPrecipUnitDialog, so a choice at position 3 shows precip_percent.
                unitView.setText(it != null && it == 0 ? DrawerFragment.this.getString(R.string.precip_cm) : (it != null && it == 1 ? DrawerFragment.this.getString(R.string.precip_mm) : (it != null && it == 2 ? DrawerFragment.this.getString(R.string.precip_in) : DrawerFragment.this.getString(R.string.precip_percent))));
            }
        });

        settingViewModel.getVisibilityUnit().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer it) {
                UnderlineTextView unitView = (UnderlineTextView) footerView.findViewById(R.id.tv_visibility_unit);
                // 0 gives km, 1 mile and every other value the m string, in the same order as the
                // choices built in showVisibilityUnitDialog.
                unitView.setText(it != null && it == 0 ? DrawerFragment.this.getString(R.string.km) : (it != null && it == 1 ? DrawerFragment.this.getString(R.string.mile) : DrawerFragment.this.getString(R.string.m)));
            }
        });

        settingViewModel.getCities().observe(getViewLifecycleOwner(), new Observer<List<CityBean>>() {
            @Override
            public void onChanged(@Nullable List<CityBean> data) {
                // The city list arrives whole and may be null; the adapter receives it exactly as
                // delivered.
                adapter.setCities(data);
            }
        });

        settingViewModel.getMyLocation().observe(getViewLifecycleOwner(), new Observer<LocationBean>() {
            @Override
            public void onChanged(LocationBean data) {
                // Only the location name is passed on; the rest of the LocationBean is not used
                // here.
                adapter.setMyLocationName(data.getLocationName());
            }
        });

        settingViewModel.getNightInfoEnabled().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean it) {
                SwitchCompat switchView = (SwitchCompat) footerView.findViewById(R.id.switch_night);
                switchView.setChecked(it);
            }
        });

        settingViewModel.getAdsRemoved().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                RelativeLayout removeAdLayout = (RelativeLayout) footerView.findViewById(R.id.ly_remove_ad);
                // Once ads are removed, the row is hidden and takes no space.
                removeAdLayout.setVisibility(data ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(@Nullable final View v) {
        // A null view has no id to dispatch on, so the click is ignored.
        if (v == null) return;
        v.setEnabled(false);
        // Re-enable the clicked view shortly after to ignore repeated taps.
        MainThreadHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
            }
        }, 200L);
        // Dispatches by view id; ids with no case fall to default and do nothing.
        switch (v.getId()) {
            case R.id.icon_settings: {
                // The settings icon and the ly_setting row behave the same: close the drawer when
                // a callback exists, then open SettingActivity.
                DrawerCallback drawerCallback = getCallback();
                if (drawerCallback != null) {
                    drawerCallback.closeDrawer();
                }
                SettingActivity.Companion.start(v.getContext());
                break;
            }
            case R.id.ly_background:
                // Toggles only change the view model; the matching observer in onActivityCreated
                // updates the switch.
                settingViewModel.toggleBackground();
                break;
            case R.id.ly_daily_weather:
                settingViewModel.toggleDailyWeather();
                break;
            case R.id.ly_feedback: {
                // Builds a send intent typed message/rfc822 and shows a chooser. The subject is
                // the fixed prefix plus the package version name, for example version 2.3 gives
                // Weather feedback-v2.3, and the body is empty.
                Intent intent = new Intent(Intent.ACTION_SEND);
                String[] emails = new String[]{AppUrls.getFeedbackEmail()};
                intent.putExtra(Intent.EXTRA_EMAIL, emails);
                StringBuilder emailSubject = new StringBuilder();
                emailSubject.append("Weather feedback-v");
                Context context = v.getContext();
                if (context == null) {
                    throw new NullPointerException();
                }

                emailSubject.append(PackageUtils.Companion.getVersionName(context));
                intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject.toString());
                intent.putExtra(Intent.EXTRA_TEXT, "");
                intent.setType("message/rfc822");
                Intent chooser = Intent.createChooser(intent, "Choose an Email client :");
                v.getContext().startActivity(chooser);
                break;
            }
            case R.id.ly_night_info:
                settingViewModel.toggleNightInfo();
                break;
            case R.id.ly_notiication_switch:
                settingViewModel.toggleNotification();
                break;
            case R.id.ly_precip_unit:
                this.showPrecipUnitDialog();
                break;
            case R.id.ly_pressure_unit:
                this.showPressureUnitDialog();
                break;
            case R.id.ly_privacy_policy: {
                DrawerCallback drawerCallback = getCallback();
                if (drawerCallback != null) {
                    drawerCallback.closeDrawer();
                }

                // Opens the policy in a Custom Tab tinted with the app's primary and dark primary
                // colors when BrowserUtils reports support, otherwise passes the same URL to
                // BrowserUtils.openInBrowser.
                if (BrowserUtils.Companion.canUseCustomTabs(v.getContext())) {
                    int primaryColor = v.getResources().getColor(R.color.colorPrimary);
                    int secondaryColor = v.getResources().getColor(R.color.colorPrimaryDark);
                    new CustomTabsIntent.Builder()
                            .setToolbarColor(primaryColor)
                            .setSecondaryToolbarColor(secondaryColor)
                            .build()
                            .launchUrl(v.getContext(), Uri.parse(AppUrls.getPrivacyPolicyUrl()));
                } else {
                    BrowserUtils.Companion.openInBrowser(v.getContext(), AppUrls.getPrivacyPolicyUrl());
                }
                break;
            }
            case R.id.ly_rate: {
                DrawerCallback drawerCallback = getCallback();
                if (drawerCallback != null) {
                    drawerCallback.closeDrawer();
                }

                // The rate dialog is shown 201 ms later rather than at once; the FragmentManager
                // is read inside the delayed task, and the dialog is skipped if it is null by
                // then.
                MainThreadHelper.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FragmentManager fragmentManager = DrawerFragment.this.getFragmentManager();
                        if (fragmentManager != null) {
                            RateDialogFragment.Companion.show(fragmentManager);
                        }
                    }
                }, 201L);
                break;
            }
            case R.id.ly_remove_ad:
                // Ad removal is requested on the RxBus singleton instead of handled here; the row
                // disappears only when the view model's adsRemoved value turns true.
                RxBus.INSTANCE.post(new RemoveAdsEvent(0));
                break;
            case R.id.ly_setting: {
                DrawerCallback drawerCallback = getCallback();
                if (drawerCallback != null) {
                    drawerCallback.closeDrawer();
                }

                SettingActivity.Companion.start(v.getContext());
                break;
            }
            case R.id.ly_temp_unit:
                this.showTempUnitDialog();
                break;
            case R.id.ly_visibility_unit:
                this.showVisibilityUnitDialog();
                break;
            case R.id.ly_win_unit:
                this.showWindUnitDialog();
                break;
            default:
                break;
        }

    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_drawer, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Uses the caching findViewById below, which searches getView; that view is already set
        // here because onViewCreated runs after onCreateView returns it.
        RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);
        Context context = this.getContext();
        if (context == null) {
            throw new NullPointerException();
        }

        FineLinearLayoutManager layoutManager = new FineLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // The footer is inflated with the RecyclerView as parent only to get matching layout
        // params; it is not attached here but given to DrawerAdapter below.
        this.footerView = this.getLayoutInflater().inflate(R.layout.drawer_setting_footer, (RecyclerView) findViewById(R.id.recycler_view), false);
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }

        // When the device has a navigation bar, bottom padding equal to its height keeps the last
        // rows of the list from sitting under it.
        if (SystemBarHelper.INSTANCE.hasNavigationBar(activity)) {
            activity = this.getActivity();
            if (activity == null) {
                throw new NullPointerException();
            }

            int navigationBarHeight = SystemBarHelper.INSTANCE.getNavigationBarHeight(activity);
            ((RecyclerView) this.findViewById(R.id.recycler_view)).setPadding(0, 0, 0, navigationBarHeight);
        }

        // The adapter is built with the footer view; both of its callbacks close the drawer first,
        // when a callback exists, before acting.
        DrawerAdapter drawerAdapter = new DrawerAdapter(this.footerView);
        drawerAdapter.setOnManageLocationsClick(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                DrawerCallback drawerCallback = getCallback();
                if (drawerCallback != null) {
                    drawerCallback.closeDrawer();
                }

                Context context = DrawerFragment.this.getContext();
                if (context == null) {
                    throw new NullPointerException();
                }

                LocationManagerActivity.Companion.start(context);
                return Unit.INSTANCE;
            }
        });
        // Selecting a city always switches to it; the prompt to make it the default follows, after
        // a 300 ms delay, only when its key differs from the current default key.
        drawerAdapter.setOnCityClick(new Function1<WrapCityBean, Unit>() {
            @Override
            public Unit invoke(@NotNull final WrapCityBean it) {
                DrawerCallback drawerCallback = getCallback();
                if (drawerCallback != null) {
                    drawerCallback.closeDrawer();
                }

                settingViewModel.selectLocation(it.getLocationKey());

                if (!ObjectsCompat.equals(settingViewModel.getDefaultLocationKey(), it.getLocationKey())) {
                    MainThreadHelper.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CityBean cityModel = it.getCityModel();
                            String name;
                            // Falls back to the my_location string when the wrapper has no city
                            // model or the model has no localized name.
                            if (cityModel == null || (name = cityModel.getLocalizedName()) == null) {
                                name = getString(R.string.my_location);
                            }

                            showSetLocationDialog(name, it.getLocationKey());
                        }
                    }, 300L);
                }
                return Unit.INSTANCE;
            }
        });
        this.adapter = drawerAdapter;
        RecyclerView list = (RecyclerView) this.findViewById(R.id.recycler_view);
        list.setAdapter(adapter);
        ((ImageView) this.findViewById(R.id.icon_settings)).setOnClickListener(this);
        View footer = this.footerView;

        RelativeLayout item = (RelativeLayout) footer.findViewById(R.id.ly_notiication_switch);
        item.setOnClickListener(this);
        item = (RelativeLayout) footer.findViewById(R.id.ly_daily_weather);
        item.setOnClickListener(this);
        item = (RelativeLayout) footer.findViewById(R.id.ly_background);
        item.setOnClickListener(this);
        item = (RelativeLayout) footer.findViewById(R.id.ly_night_info);
        item.setOnClickListener(this);
        item = (RelativeLayout) footer.findViewById(R.id.ly_temp_unit);
        item.setOnClickListener(this);
        item = (RelativeLayout) footer.findViewById(R.id.ly_win_unit);
        item.setOnClickListener(this);
        item = (RelativeLayout) footer.findViewById(R.id.ly_pressure_unit);
        item.setOnClickListener(this);
        item = (RelativeLayout) footer.findViewById(R.id.ly_precip_unit);
        item.setOnClickListener(this);
        item = (RelativeLayout) footer.findViewById(R.id.ly_visibility_unit);
        item.setOnClickListener(this);
        item = (RelativeLayout) footer.findViewById(R.id.ly_rate);
        item.setOnClickListener(this);
        item = (RelativeLayout) footer.findViewById(R.id.ly_feedback);
        item.setOnClickListener(this);
        item = (RelativeLayout) footer.findViewById(R.id.ly_privacy_policy);
        item.setOnClickListener(this);
        item = (RelativeLayout) footer.findViewById(R.id.ly_setting);
        item.setOnClickListener(this);
        item = (RelativeLayout) footer.findViewById(R.id.ly_remove_ad);
        item.setOnClickListener(this);
    }

    private void showTempUnitDialog() {
        Context context = this.getContext();
        if (context == null) {
            throw new NullPointerException();
        }

        // The stored unit preselects its row; choosing row 0 stores 0 and any other row stores 1,
        // so this dialog writes only those two values.
        new AlertDialog.Builder(context, R.style.MyAlertDialogStyle).setTitle(R.string.temperature_unit).setSingleChoiceItems(R.array.temp_units, settingViewModel.currentTempUnit(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                settingViewModel.setTempUnit(which == 0 ? 0 : 1);
                dialog.cancel();
            }
        }).show();
    }

    private void showWindUnitDialog() {
        Context context = this.getContext();
        if (context == null) {
            throw new NullPointerException();
        }

        new AlertDialog.Builder(context, R.style.MyAlertDialogStyle).setTitle(R.string.wind_speed_unit).setSingleChoiceItems(R.array.wind_units, settingViewModel.currentWindUnit(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen row index is stored unchanged and read back by the wind unit observer
                // as 0 kmh, 1 mph, 2 ms, otherwise kt.
                settingViewModel.setWindUnit(which);
                dialog.cancel();
            }
        }).show();
    }

    private void showPressureUnitDialog() {
        Context context = this.getContext();
        if (context == null) {
            throw new NullPointerException();
        }

        new AlertDialog.Builder(context, R.style.MyAlertDialogStyle).setTitle(R.string.pressure_unit).setSingleChoiceItems(R.array.pressure_units, settingViewModel.currentPressureUnit(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The row index is stored unchanged and later used by the pressure observer as an
                // index into the same pressure_units array.
                settingViewModel.setPressureUnit(which);
                dialog.cancel();
            }
        }).show();
    }

    private void showPrecipUnitDialog() {
        // Labels are built here in the same order the precip unit observer maps them, so position
        // 2, for example, is stored as 2 and shown as precip_in.
        CharSequence[] units = new CharSequence[]{this.getString(R.string.precip_cm), this.getString(R.string.precip_mm), this.getString(R.string.precip_in), this.getString(R.string.precip_percent)};
        Context context = this.getContext();
        if (context == null) {
            throw new NullPointerException();
        }

        new AlertDialog.Builder(context, R.style.MyAlertDialogStyle).setTitle(R.string.precipitation_unit).setSingleChoiceItems(units, settingViewModel.currentPrecipUnit(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                settingViewModel.setPrecipUnit(which);
                dialog.dismiss();
            }
        }).show();
    }

    private void showVisibilityUnitDialog() {
        // Three labels in the order km, mile, m, matching the visibility observer, so choosing
        // position 1 stores 1 and shows the mile string.
        CharSequence[] units = new CharSequence[]{this.getString(R.string.km), this.getString(R.string.mile), this.getString(R.string.m)};
        Context context = this.getContext();
        if (context == null) {
            throw new NullPointerException();
        }

        new AlertDialog.Builder(context, R.style.MyAlertDialogStyle).setTitle(R.string.set_unit_visibility).setSingleChoiceItems(units, settingViewModel.currentVisibilityUnit(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                settingViewModel.setVisibilityUnit(which);
                dialog.dismiss();
            }
        }).show();
    }

    private void showSetLocationDialog(String locationName, final String locationKey) {
        // Nothing is shown when the set-location prompt has been turned off in AppSettings.
        if (!AppSettings.INSTANCE.isSetLocationPromptDisabled()) {
            FragmentManager childFragmentManager = this.getChildFragmentManager();
            // The dialog lives in the child fragment manager with the city name as title; only the
            // positive action is handled, and it stores the key as the default location.
            MessageDialogFragment dialog = DialogHelper.INSTANCE.show(MessageDialogFragment.class, childFragmentManager);
            dialog.setTitle(locationName);
            dialog.setOnPositiveClick(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    settingViewModel.setDefaultLocation(locationKey);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    private DrawerCallback getCallback() {
        // Returns null when the parent fragment does not implement DrawerCallback.
        return this.callback.getValue();
    }

    @Override
    public View findViewById(int id) {
        // Lookups are memoized by id. A miss under the root is stored as null, but since a null
        // entry reads the same as no entry, that id is searched again on the next call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                // Before the view exists or after it is gone there is no root to search, so null
                // is returned and nothing is cached.
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the view is destroyed so a later view hierarchy is searched afresh instead
        // of returning views from the old one.
        this.clearViewCache();
    }

}
