package com.zenlera.shoppist.util;

import android.content.Context;
import android.content.res.TypedArray;

public final class AttributeUtils {

    private AttributeUtils() {
    }

    /** The colour the context's theme gives the attribute, or 0 when it gives none. */
    public static int getColor(Context context, int attr) {
        TypedArray values = context.obtainStyledAttributes(new int[]{attr});
        int color = values.getColor(0, 0);
        values.recycle();
        return color;
    }
}
