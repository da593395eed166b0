/*
 * Keeps the title and the OK action in plain fields, which the caller sets before showing.
 * onCreateDialog reads them when it builds the AlertDialog in the app's dialog style, with a fixed
 * message.
 */
package com.evbebex.weather.ui.base;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.weather.live.app.forecast.channel.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asks whether to make the titled place the default location: OK runs onPositiveClick, Cancel
 * only closes.
 */
public final class MessageDialogFragment extends DialogFragment {
    private String title;
    private Function0<Unit> onPositiveClick;

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setOnPositiveClick(Function0<Unit> onPositiveClick) {
        this.onPositiveClick = onPositiveClick;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext(), R.style.MyAlertDialogStyle)
                .setTitle(title)
                .setMessage(R.string.set_default_location)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // When no action was set, OK simply closes the dialog, exactly like Cancel.
                    if (onPositiveClick != null) {
                        onPositiveClick.invoke();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
