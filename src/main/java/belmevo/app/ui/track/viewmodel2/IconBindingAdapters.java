/*
 * Lets layouts set an iconFontText attribute on an IconFontTextView, passing the string straight
 * to setIconFontText.
 */
package belmevo.app.ui.track.viewmodel2;

import android.databinding.BindingAdapter;

import belmevo.app.uikit.widget.IconFontTextView;

public class IconBindingAdapters {
    @BindingAdapter("iconFontText")
    public static void bindIconFontText(IconFontTextView view, String icon) {
        view.setIconFontText(icon);
    }
}
