/*
 * Adds nothing to Gallery; its three constructors pass straight through, so the view can be built
 * in code or inflated from XML, with or without a default style.
 */
package com.selnolor.Model;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The home tab's banner Gallery (fed by ImgAdapter).
 */
public class MyGallery extends Gallery {

    public MyGallery(Context context) {
        super(context);
    }

    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
