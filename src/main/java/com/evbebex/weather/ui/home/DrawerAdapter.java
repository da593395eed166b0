/*
 * Lays out cities.size() + 3 positions: "my location" at 0, the saved cities in list order from 1,
 * the manage-locations row next, and the footer view last. Taps go to the two callbacks, so both
 * must be set before any row is tapped; a null one throws NullPointerException. setCities redraws
 * the whole list, while setMyLocationName redraws only position 0.
 */
package com.evbebex.weather.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evbebex.weather.model.WrapCityBean;
import com.evbebex.weather.settings.AppSettings;
import com.evbebex.weatherapi.locations.CityBean;
import com.weather.live.app.forecast.channel.R;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The drawer's list: "my location", the saved cities, "manage locations", then the footer.
 */
public final class DrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ROW = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * One View instance, returned for every footer holder this adapter creates.
     */
    private final View footer;
    private List<CityBean> cities = Collections.emptyList();
    private String myLocationName;
    private Function0<Unit> onManageLocationsClick;
    private Function1<WrapCityBean, Unit> onCityClick;

    public DrawerAdapter(View footer) {
        this.footer = footer;
    }

    public final void setCities(List<CityBean> cities) {
        // A null list becomes empty, which leaves 3 items: my location, manage locations and the
        // footer.
        this.cities = cities != null ? cities : Collections.emptyList();
        notifyDataSetChanged();
    }

    public final void setMyLocationName(String myLocationName) {
        this.myLocationName = myLocationName;
        notifyItemChanged(0);
    }

    public final void setOnManageLocationsClick(Function0<Unit> onManageLocationsClick) {
        this.onManageLocationsClick = onManageLocationsClick;
    }

    public final void setOnCityClick(Function1<WrapCityBean, Unit> onCityClick) {
        this.onCityClick = onCityClick;
    }

    @Override
    public int getItemCount() {
        // With 2 cities: 0 is my location, 1 and 2 are the cities, 3 is manage locations and 4 is
        // the footer.
        return cities.size() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        return position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_ROW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated from item_drawer_row, whose root onBindViewHolder casts to TextView.
        View view = viewType == TYPE_FOOTER ? footer : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drawer_row, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
        TextView row = (TextView) holder.itemView;
        if (position == 0) {
            // The stored name takes precedence; until one is set, the row shows the my_location
            // string.
            row.setText(myLocationName != null ? myLocationName : row.getContext().getString(R.string.my_location));
            // The wrapper carries MY_LOCATION_KEY and no city, which is how listeners tell this
            // row apart from a saved city.
            row.setOnClickListener(v -> onCityClick.invoke(new WrapCityBean(AppSettings.MY_LOCATION_KEY, null)));
        } else if (position <= cities.size()) {
            CityBean city = cities.get(position - 1);
            row.setText(city.getLocalizedName());
            // The lambda captures this binding's city, so a tap reports the city shown when the
            // row was last bound.
            row.setOnClickListener(v -> onCityClick.invoke(new WrapCityBean(city.getKey(), city)));
        } else {
            row.setText(R.string.manage_locations);
            row.setOnClickListener(v -> onManageLocationsClick.invoke());
        }
    }
}
