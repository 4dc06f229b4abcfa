/*
 * A TextView that always renders in a bold font loaded from the app's assets; each constructor
 * sets it, so views inflated from XML and views built in code look alike.
 */
package com.drabenex.dndapp.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewBold extends TextView {

    public TextViewBold(Context context, AttributeSet attrs,
                        int defStyle) {
        super(context, attrs, defStyle);
        // Set after super so it overrides any typeface the style or XML attributes chose;
        // createFromAsset throws if the file is missing.
        this.setTypeface(Typeface.createFromAsset(context.getAssets(),
                "ProximaNova-Bold.otf"));
    }

    public TextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setTypeface(Typeface.createFromAsset(context.getAssets(),
                "ProximaNova-Bold.otf"));
    }

    public TextViewBold(Context context) {
        super(context);
        this.setTypeface(Typeface.createFromAsset(context.getAssets(),
                "ProximaNova-Bold.otf"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
