// Stand-in for the app store's billing service (see the README).
package com.evbebex.weather.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the app store's billing service, which is not rebuilt here: every purchase answers
 * unpaid.
 */
public class Billing {
    public static final String REMOVE_ADS = "remove_ads";

    /**
     * Buys the product and tells onResult whether it was paid.
     */
    public void purchase(String productId, Function1<Boolean, Unit> onResult) {
        onResult.invoke(false);
    }
}
