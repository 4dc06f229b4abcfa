/*
 * A TextView that loads a semibold font from assets in every constructor, giving a text weight
 * between its regular and bold siblings.
 */
package com.drabenex.dndapp.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewSemiBold extends TextView {

    public TextViewSemiBold(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        this.setTypeface(Typeface.createFromAsset(context.getAssets(),
                "ProximaNova-Semibold.otf"));
    }

    public TextViewSemiBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setTypeface(Typeface.createFromAsset(context.getAssets(),
                "ProximaNova-Semibold.otf"));
    }

    public TextViewSemiBold(Context context) {
        super(context);
        this.setTypeface(Typeface.createFromAsset(context.getAssets(),
                "ProximaNova-Semibold.otf"));
    }

    /**
     * Delegates straight to TextView, so drawing is the stock behaviour; the custom look comes
     * only from the typeface set during construction.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
