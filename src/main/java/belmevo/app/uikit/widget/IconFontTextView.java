/*
 * Text view that shows a glyph from an icon font chosen in XML. applyAttributes reads the font
 * name, the glyph's hex code and a resize flag, then sets the typeface from ResourceUtils and the
 * text converted by ResourceUtils.hexToChar. Every constructor runs it after the super
 * constructor, so a non-empty glyph code replaces any text set by the TextView attributes.
 */
package belmevo.app.uikit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import belmevo.app.resource.ResourceUtils;
import belmevo.app.uikit.R;

@Deprecated
public class IconFontTextView extends AppCompatTextView {

    public IconFontTextView(Context context) {
        super(context, null, 0);
        applyAttributes(context, null, 0);
    }

    public IconFontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        applyAttributes(context, attrs, 0);
    }

    public IconFontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs, defStyleAttr);
    }

    /**
     * This initializer runs after the super constructor but before applyAttributes, so it does not
     * overwrite the XML value.
     */
    private boolean resizeEnabled = false;

    private void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.IconFontTextView, defStyleAttr, 0);
        try {
            this.setTypeFace(array.getString(R.styleable.IconFontTextView_iconFont), context);
            setIconFontText(array.getString(R.styleable.IconFontTextView_iconFontText));
            resizeEnabled = array.getBoolean(R.styleable.IconFontTextView_resize, false);
        } finally {
            array.recycle();
        }
    }

    public void setTypeFace(String iconFont, Context context) {
        // Names are compared with string resources. A null name, or one matching neither resource,
        // leaves the current typeface.
        if (TextUtils.equals(iconFont, context.getString(R.string.icon_font_17))) {
            setTypeface(ResourceUtils.getIconFont());
        } else if (TextUtils.equals(iconFont, context.getString(R.string.icon_font_carrier))) {
            setTypeface(ResourceUtils.getCarrierFont());
        }
    }

    /**
     * Null or empty text is ignored, so an earlier glyph stays.
     */
    public void setIconFontText(String iconFontText) {
        if (!TextUtils.isEmpty(iconFontText))
            super.setText(ResourceUtils.hexToChar(iconFontText));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With resize on and Lollipop or newer, both specs are rebuilt with mode UNSPECIFIED, so
        // TextView sizes to its content instead of the offered limits.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && resizeEnabled) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(widthMeasureSpec,
                    MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(heightMeasureSpec,
                            MeasureSpec.UNSPECIFIED));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
