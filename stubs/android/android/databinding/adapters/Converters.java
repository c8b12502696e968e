// Stand-in for the data-binding runtime (android.databinding.adapters), which no registry serves.
package android.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

/**
 * The conversion the generated bindings use where a color is bound to a drawable attribute.
 */
public class Converters {

    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
