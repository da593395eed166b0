package com.evbebex.weather;

import android.app.Application;
import android.content.Context;

import com.evbebex.weather.billing.Billing;
import com.evbebex.weather.rx.RemoveAdsEvent;
import com.evbebex.weather.settings.AppSettings;

import kotlin.Unit;
import rx.bus.core.RxBus;

public final class WeatherApplication extends Application {
    /**
     * The running application, for the settings and the device's time format.
     */
    public static Context context;
    public Billing billing = new Billing();

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // A RemoveAdsEvent asks billing for ad removal; only a paid answer stores it.
        RxBus.INSTANCE.toObservable(RemoveAdsEvent.class).subscribe(event -> billing.purchase(Billing.REMOVE_ADS, paid -> {
            if (paid) {
                AppSettings.INSTANCE.putBoolean(AppSettings.ADS_REMOVED, true);
            }
            return Unit.INSTANCE;
        }));
    }
}
