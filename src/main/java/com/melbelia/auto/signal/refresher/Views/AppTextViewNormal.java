/*
 * TextView that, from each of its constructors, replaces its typeface with a font loaded from the
 * app's assets.
 */
package com.melbelia.auto.signal.refresher.Views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class AppTextViewNormal extends TextView {
    public AppTextViewNormal(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public AppTextViewNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppTextViewNormal(Context context) {
        super(context);
        init();
    }

    public void init() {
        // A new Typeface is built from the asset for every view instance, and the asset file must
        // exist or creation fails.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "reg.TTF");

        setTypeface(tf, Typeface.NORMAL);

    }
}
