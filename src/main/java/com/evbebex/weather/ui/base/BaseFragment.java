package com.evbebex.weather.ui.base;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A fragment that looks its views up by id, caching them until clearViewCache.
 */
public abstract class BaseFragment extends Fragment {
    public abstract View findViewById(int id);

    public abstract void clearViewCache();
}
