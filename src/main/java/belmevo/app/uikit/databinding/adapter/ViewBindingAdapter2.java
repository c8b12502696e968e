package belmevo.app.uikit.databinding.adapter;

import android.support.annotation.Nullable;
import android.support.v4.view.MarginLayoutParamsCompat;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binding adapters for plain views: visibility flags, background colour, height and margins.
 */
public class ViewBindingAdapter2 {

    /**
     * visible true shows the view and false hides it (GONE); gone true hides it and false shows it.
     * A null flag is ignored; when both are given, gone is applied last.
     */
    public static void setVisibilityFlags(View view, @Nullable Boolean visible, @Nullable Boolean gone) {
        if (visible != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (gone != null) {
            view.setVisibility(gone ? View.GONE : View.VISIBLE);
        }
    }

    public static void setBackgroundColor(View view, int color) {
        view.setBackgroundColor(color);
    }

    /**
     * Sets the height in pixels through the view's layout params.
     */
    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Sets the start and end margins in pixels. Views without margin layout params are left as
     * they are.
     */
    public static void setMargins(View view, int start, int end) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            MarginLayoutParamsCompat.setMarginStart(marginParams, start);
            MarginLayoutParamsCompat.setMarginEnd(marginParams, end);
            view.setLayoutParams(marginParams);
        }
    }
}
