/*
 * Reads a color from the current theme: resolves the attribute, then reads it back as a color.
 */
package com.dorlavex.mobile.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.TypedValue;

public class UIUtils {

    public static int getColorFromAttribute(Context context, int colorAttribute) {

        // Get default theme attributes
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // With resolveRefs true, references are followed, so data holds the final value.
        theme.resolveAttribute(colorAttribute, typedValue, true);

        // Now retrieve the values set in the theme
        TypedArray arr = context.obtainStyledAttributes(typedValue.data, new int[]{
                colorAttribute});
        // -1 is returned when no color is found; it equals opaque white, so callers cannot tell
        // the two apart.
        int primaryColor = arr.getColor(0, -1);
        arr.recycle();
        return primaryColor;
    }
}
