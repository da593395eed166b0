/*
 * Helpers for opening web pages. One checks whether any installed browser offers Custom Tabs. The
 * other hands a URL to whatever app handles ACTION_VIEW.
 */
package com.evbebex.commonutil;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;

public final class BrowserUtils {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * True when an installed browser serves Custom Tabs.
         */
        public final boolean canUseCustomTabs(Context context) {
            return CustomTabsClient.getPackageName(context, null) != null;
        }

        public final void openInBrowser(Context context, String url) {
            // Uri.parse does not validate the string. If no app can handle the intent,
            // startActivity throws ActivityNotFoundException.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
