/*
 * A TextView fixed to a regular-weight font read from the app's assets, matching its bold and
 * semibold siblings except for the file it loads.
 */
package com.drabenex.dndapp.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewRegular extends TextView {

    public TextViewRegular(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        this.setTypeface(Typeface.createFromAsset(context.getAssets(),
                "ProximaNova-Regular.otf"));
    }

    /**
     * Layout inflation calls this two-argument form; like the others, it loads the font only after
     * the parent constructor has applied the attributes.
     */
    public TextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setTypeface(Typeface.createFromAsset(context.getAssets(),
                "ProximaNova-Regular.otf"));
    }

    public TextViewRegular(Context context) {
        super(context);
        this.setTypeface(Typeface.createFromAsset(context.getAssets(),
                "ProximaNova-Regular.otf"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
