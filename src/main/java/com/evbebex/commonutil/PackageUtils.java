package com.evbebex.commonutil;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageUtils {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * The versionName of this app's package, or "" when the package manager does not know it.
         */
        public final String getVersionName(Context context) {
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return "";
            }
        }
    }
}
