package com.evbebex.weather.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evbebex.weather.utils.DialogHelper;
import com.weather.live.app.forecast.channel.R;

/**
 * Asks the user to rate the app: OK opens the app's page in the store, Cancel only closes.
 */
public final class RateDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext(), R.style.MyAlertDialogStyle)
                .setTitle(R.string.rate)
                .setMessage(R.string.rate_message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + requireContext().getPackageName()))))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public static final class Companion {
        private Companion() {
        }

        public final void show(FragmentManager fragmentManager) {
            // The dialog is added under the class name as its tag, so the fragment manager can
            // find it by that name.
            DialogHelper.INSTANCE.show(RateDialogFragment.class, fragmentManager);
        }
    }
}
