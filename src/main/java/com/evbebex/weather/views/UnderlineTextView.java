package com.evbebex.weather.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose text is underlined, as a value that a tap changes.
 */
public final class UnderlineTextView extends AppCompatTextView {
    public UnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
