/*
 * Inflates the home layout and adds DrawerFragment to the drawer container on first creation. Each
 * attaching DrawerFragment child is given a NewInstanceFactory. The menu button opens the drawer
 * and closeDrawer, from DrawerCallback, closes it; both look up the DrawerLayout in the view each
 * time.
 */
package com.evbebex.weather.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.weather.live.app.forecast.channel.R;

/**
 * The home screen: a DrawerLayout whose drawer holds DrawerFragment. The weather it shows beside
 * the drawer lies outside this code.
 */
public final class HomeFragment extends Fragment implements DrawerCallback {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // Skipped on restore, because the child fragment manager re-creates the DrawerFragment
            // itself; onAttachFragment then sets its factory as it attaches.
            getChildFragmentManager().beginTransaction().replace(R.id.drawer_container, new DrawerFragment()).commit();
        }
        view.findViewById(R.id.btn_menu).setOnClickListener(v -> getDrawerLayout().openDrawer(GravityCompat.START));
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        if (childFragment instanceof DrawerFragment) {
            ((DrawerFragment) childFragment).setFactory(new ViewModelProvider.NewInstanceFactory());
        }
    }

    @Override
    public void closeDrawer() {
        getDrawerLayout().closeDrawer(GravityCompat.START);
    }

    private DrawerLayout getDrawerLayout() {
        // requireView throws IllegalStateException when the fragment has no view, for example if
        // closeDrawer is called after onDestroyView.
        return (DrawerLayout) requireView().findViewById(R.id.drawer_layout);
    }
}
