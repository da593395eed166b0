/*
 * A vertical LinearLayoutManager that only inherits the default behaviour.
 */
package com.evbebex.weather.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class FineLinearLayoutManager extends LinearLayoutManager {
    public FineLinearLayoutManager(Context context) {
        super(context);
    }
}
