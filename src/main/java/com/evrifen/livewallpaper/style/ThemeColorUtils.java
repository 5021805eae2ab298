package com.evrifen.livewallpaper.style;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.TypedValue;

import com.evrifen.livewallpaper.R;

/**
 * THis class is utility methods to get color associated by
 * set theme.
 * Uses of this class are removal of hard coded color
 * associated with theme, at runtime color fetch by theme
 * value.
 *
 *
 */

public class ThemeColorUtils {

    private ThemeColorUtils(){}

    /**
     * Get Color Primary value from theme
     * @param context   resources context
     * @return  {@link int} color code in integer
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorPrimary(Context context) {
        // Mid grey (155,155,155) is returned if resolving the attribute throws.
        int defaultColor = Color.rgb(155, 155, 155);
        try {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
            // data holds the color only when the attribute resolves to a color value; a resource
            // reference or missing attribute leaves other contents that are returned as is.
            defaultColor = typedValue.data;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return defaultColor;
    }

    /**
     * Get Color Primary dark value from theme
     * @param context   resources context
     * @return  {@link int} color code in integer
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorPrimaryDark(Context context) {
        int defaultColor = Color.rgb(155, 155, 155);
        try {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
            defaultColor = typedValue.data;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return defaultColor;
    }

    /**
     * Get Color Accent value from theme
     * @param context   resources context
     * @return  {@link int} color code in integer
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorAccent(Context context) {
        int defaultColor = Color.rgb(155, 155, 155);
        try {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
            defaultColor = typedValue.data;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return defaultColor;
    }

    /**
     * Get Color ControlNormal value from theme
     * @param context   resources context
     * @return  {@link int} color code in integer
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorControlNormal(Context context) {
        int defaultColor = Color.rgb(155, 155, 155);
        try {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.colorControlNormal, typedValue, true);
            defaultColor = typedValue.data;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return defaultColor;
    }

    /**
     * Get Color ControlActivated value from theme
     * @param context   resources context
     * @return  {@link int} color code in integer
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorControlActivated(Context context) {
        int defaultColor = Color.rgb(155, 155, 155);
        try {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.colorControlActivated, typedValue, true);
            defaultColor = typedValue.data;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return defaultColor;
    }

    /**
     * Get Color ControlHighlight value from theme
     * @param context   resources context
     * @return  {@link int} color code in integer
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorControlHighlight(Context context) {
        int defaultColor = Color.rgb(155, 155, 155);
        try {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.colorControlHighlight, typedValue, true);
            defaultColor = typedValue.data;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return defaultColor;
    }

    /**
     * Get Color ButtonNormal value from theme
     * @param context   resources context
     * @return  {@link int} color code in integer
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorButtonNormal(Context context) {
        int defaultColor = Color.rgb(155, 155, 155);
        try {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.colorButtonNormal, typedValue, true);
            defaultColor = typedValue.data;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return defaultColor;
    }
    /**
     * Get Color SwitchThumbNormal value from theme
     * @param context   resources context
     * @return  {@link int} color code in integer
     */
    public static int getColorSwitchThumbNormal(Context context) {
        // Same fallback as the other getters; this one has no API level annotation.
        int defaultColor = Color.rgb(155, 155, 155);
        try {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.colorSwitchThumbNormal, typedValue, true);
            defaultColor = typedValue.data;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return defaultColor;
    }

    /**
     * Get Drawable tint value from theme
     * @param context   resources context
     * @return  {@link int} color code in integer
     */

    public static int getTintDrawable(Context context) {
        // No fallback here: unlike the getters above, an exception from the theme lookup reaches
        // the caller.
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;

    }
    /**
     * Get Tinted Drawable tint value from theme
     * @param context   resources context
     * @param icon   source drawable
     * @return  {@link Drawable} with tint
     */
    public static Drawable getDrawable(Context context, Drawable icon) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        int color  = typedValue.data;
        // Wrapping allows tinting on older API levels; the result may be a different object than
        // icon, so callers should use the return value.
        Drawable d = DrawableCompat.wrap(icon);
        DrawableCompat.setTint(d, color);
        DrawableCompat.setTintMode(d, PorterDuff.Mode.SRC_IN);
        // The color filter is applied in addition to the tint, so the drawable is recolored even
        // where the tint is ignored.
        d.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return d;

    }

}
