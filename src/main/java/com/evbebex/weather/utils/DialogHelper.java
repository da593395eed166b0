package com.evbebex.weather.utils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public final class DialogHelper {
    public static final DialogHelper INSTANCE = new DialogHelper();

    private DialogHelper() {
    }

    /**
     * Makes a dialog of the given class, shows it in the manager under the class name, and
     * returns it.
     */
    public final <T extends DialogFragment> T show(Class<T> dialogClass, FragmentManager fragmentManager) {
        try {
            T dialog = dialogClass.getDeclaredConstructor().newInstance();
            dialog.show(fragmentManager, dialogClass.getName());
            return dialog;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
