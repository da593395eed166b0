/*
 * Each createBitmap call makes a new 600×120 transparent bitmap and rounds each hour's temperature
 * in the stored unit. It then scales the values between their min and max so the line fills the
 * height inside a 30-pixel margin. Both paints are configured once in the constructor and reused.
 */
package com.evbebex.weather.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.evbebex.weather.settings.AppSettings;
import com.evbebex.weatherapi.forecast.HourlyForecastBean;

import java.util.List;

/**
 * Draws the temperatures of the given hours as a line, one point in the middle of each hour's
 * column, with its value in the app's temperature unit.
 */
public final class HourlyChartBitmaps {
    private static final int WIDTH = 600;
    private static final int HEIGHT = 120;
    private static final float MARGIN = 30f;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HourlyChartBitmaps() {
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(4f);
        linePaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(24f);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public final Bitmap createBitmap(List<HourlyForecastBean> hours) {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Any unit other than 0 draws Fahrenheit values.
        boolean celsius = AppSettings.INSTANCE.getInt(AppSettings.TEMP_UNIT) == 0;
        int[] temps = new int[hours.size()];
        // With an empty list these stay at their extremes, but neither loop runs, so the bitmap
        // stays blank.
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (int i = 0; i < temps.length; i++) {
            temps[i] = Math.round(celsius ? hours.get(i).getTempC() : hours.get(i).getTempF());
            min = Math.min(min, temps[i]);
            max = Math.max(max, temps[i]);
        }
        Path path = new Path();
        // Math.max keeps the divisor at least 1. With 6 hours each column is 100 pixels wide, and
        // points fall at x = 50, 150, …, 550.
        float column = WIDTH / (float) Math.max(1, temps.length);
        for (int i = 0; i < temps.length; i++) {
            float x = column * (i + 0.5f);
            // the warmest hour sits at the top margin, the coldest at the bottom one
            float y = MARGIN + (HEIGHT - 2 * MARGIN) * (max - temps[i]) / Math.max(1, max - min);
            // With temps 10, 15 and 20, the y formula above gives 90, 30 + 60*5/10 = 60 and 30.
            // When all temps are equal, the divisor becomes 1 and every point sits at y = 30.
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            // The label's baseline sits 8 pixels above its point, and textPaint's CENTER alignment
            // centres it on x.
            canvas.drawText(temps[i] + "°", x, y - 8f, textPaint);
        }
        canvas.drawPath(path, linePaint);
        return bitmap;
    }
}
