/*
 * Records the canvas's maximum bitmap width and height into the static fields of MaxTextureSize on
 * its first draw. The constructors enable drawing so onDraw runs at all; onDraw turns drawing off
 * again, so the reading happens once unless something re-enables it.
 */
package com.tordevan.shalihin.terjemahan.indonesia.lengkap.syarah.arti.intisari;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout which exposes the max allowed texture size for this Android device/view.
 */
public class MaxTextureSizeLinearLayout extends LinearLayout {

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw( false );
    }

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw( false );
    }

    @Override
    @SuppressLint("NewApi")
    public void onDraw(Canvas c) {
        super.onDraw(c);
        // Only a hardware-accelerated canvas from API 14 on reports these limits; otherwise the
        // fields keep their previous values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && c.isHardwareAccelerated()) {
            MaxTextureSize.width = c.getMaximumBitmapWidth();
            MaxTextureSize.height = c.getMaximumBitmapHeight();
        }
        setWillNotDraw( true );
    }
}
