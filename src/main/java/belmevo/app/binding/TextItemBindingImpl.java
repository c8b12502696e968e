/*
 * Concrete binding for the text row. Each setter stores its value, sets one bit in _dirtyFlags and
 * requests a rebind. executeBindings later reads and clears the flags under the instance lock and
 * pushes only the changed values into the views. setVariable routes numeric variable ids to those
 * setters. active picks the title and subtitle colors, an empty hint drives the hint view's
 * visibility flags, and the inverted visible value drives the divider.
 */
package belmevo.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import belmevo.app.R;
import belmevo.app.uikit.databinding.adapter.TextViewBindingAdapter2;
import belmevo.app.uikit.databinding.adapter.ViewBindingAdapter2;

public class TextItemBindingImpl extends TextItemBinding {
	@Nullable
	private static final IncludedLayouts _platformObsoleteIncludedLayouts = null;
	@Nullable
	private static final SparseIntArray _platformObsoleteViewsWithIds = null;
	// views
	@NonNull
	private final ConstraintLayout container;
	@NonNull
	private final View divider;
	@NonNull
	private final TextView hintText;
	@NonNull
	private final TextView subtitleText;

	/**
	 * One bit per variable: 1 active, 2 hint, 4 title, 8 subtitle, 16 click listener, 32 visible;
	 * 64 stands for everything. Starting at -1 keeps hasPendingBindings true until the first pass.
	 */
	private long _dirtyFlags = -1L;

	public TextItemBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View rootView) {
		this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 5, _platformObsoleteIncludedLayouts, _platformObsoleteViewsWithIds));
	}

	private TextItemBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] objects) {
		super(bindingComponent, rootView, 0, (TextView) objects[1]);
		this.titleView.setTag(null);
		this.container = (ConstraintLayout) objects[0];
		this.container.setTag(null);
		this.divider = (View) objects[2];
		this.divider.setTag(null);
		this.hintText = (TextView) objects[3];
		this.hintText.setTag(null);
		this.subtitleText = (TextView) objects[4];
		this.subtitleText.setTag(null);
		setRootTag(rootView);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Every mask in executeBindings includes 64, so the next pass rebinds every view.
			this._dirtyFlags = 64;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (_dirtyFlags != 0L) {
				return true;
			}
			return false;
		}
	}

	@Override
	public boolean setVariable(final int variableId, @Nullable final Object variable) {
		// Ids not listed leave variableSet false, telling the caller that this layout has no such
		// variable.
		boolean variableSet = true;
		if(184 == variableId) {
			setActive((boolean) variable);
		} else if(183 == variableId) {
			setHint((String) variable);
		} else if(185 == variableId) {
			setTitle((String) variable);
		} else if(186 == variableId) {
			setSubtitle((String) variable);
		} else if(1 == variableId) {
			setClickListener((View.OnClickListener) variable);
		} else if(187 == variableId) {
			setVisible((Boolean) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		return false;
	}

	@Override
	public void setActive(boolean active) {
		this.active = active;
		// The bit is set under the same lock executeBindings uses to read and clear the flags, so
		// a change made during a pass is kept for the next one.
		synchronized(this) {
			this._dirtyFlags |= 1L;
		}
		notifyPropertyChanged(184);
		super.requestRebind();
	}

	@Override
	public void setHint(@Nullable final String hint) {
		this.hint = hint;
		synchronized(this) {
			this._dirtyFlags |= 2L;
		}
		notifyPropertyChanged(183);
		super.requestRebind();
	}

	@Override
	public void setTitle(@Nullable final String title2) {
		this.title = title2;
		synchronized(this) {
			this._dirtyFlags |= 4L;
		}
		notifyPropertyChanged(185);
		super.requestRebind();
	}

	@Override
	public void setSubtitle(@Nullable final String subtitle) {
		this.subtitle = subtitle;
		synchronized(this) {
			this._dirtyFlags |= 8L;
		}
		notifyPropertyChanged(186);
		super.requestRebind();
	}

	@Override
	public void setClickListener(@Nullable final View.OnClickListener clickListener) {
		this.clickListener = clickListener;
		synchronized(this) {
			this._dirtyFlags |= 16L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Override
	public void setVisible(@Nullable final Boolean visible) {
		this.visible = visible;
		synchronized(this) {
			this._dirtyFlags |= 32L;
		}
		notifyPropertyChanged(187);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			dirtyFlags = this._dirtyFlags;
			this._dirtyFlags = 0L;
		}
		final boolean active = this.active;
		final String hint = this.hint;
		final String title = this.title;
		final String subtitle = this.subtitle;
		final View.OnClickListener clickListener = this.clickListener;
		final Boolean visible = this.visible;
		int titleViewAndroidColorColorTextColorBlackTransparent38 = 0;
		boolean hintEmpty = false;
		boolean visibleInvert = false;
		int subtitleTextAndroidColorColorMainColor500 = 0;
		// 65 is the active bit 1 plus the all bit 64. The same pattern gives 66 for hint, 68
		// title, 72 subtitle, 80 click listener and 96 visible. For example, after only setHint
		// the flags are 2, so only the hint text and its visibility are updated.
		final long dirtyFlagsact10 = dirtyFlags & 65;
		if(dirtyFlagsact10 != 0) {
			if(dirtyFlagsact10 != 0) {
				if(active) {
					dirtyFlags |= 256L | 1024L;
				} else {
					dirtyFlags |= 128L | 512L;
				}
			}
			// Both colors follow active alone: true gives main_color_500 to title and subtitle,
			// false gives text_color_black_transparent_38 to both.
			titleViewAndroidColorColorTextColorBlackTransparent38 = (active) ? getColorFromResource(this.titleView, R.color.main_color_500) : getColorFromResource(this.titleView, R.color.text_color_black_transparent_38);
			subtitleTextAndroidColorColorMainColor500 = (active) ? getColorFromResource(this.subtitleText, R.color.main_color_500) : getColorFromResource(this.subtitleText, R.color.text_color_black_transparent_38);
		}
		final long dirtyFlagsact11 = dirtyFlags & 66;
		if(dirtyFlagsact11 != 0) {
			// TextUtils.isEmpty is true for null and for an empty string, so a missing hint counts
			// as empty.
			hintEmpty = TextUtils.isEmpty(hint);
		}
		final long dirtyFlagsact12 = dirtyFlags & 68;
		final long dirtyFlagsact13 = dirtyFlags & 72;
		final long dirtyFlagsact14 = dirtyFlags & 80;
		final long dirtyFlagsact15 = dirtyFlags & 96;
		if(dirtyFlagsact15 != 0) {
			// safeUnbox turns a null visible into false, so an unset value makes visibleInvert
			// true.
			visibleInvert = !safeUnbox(visible);
		}
		if((dirtyFlags & 65) != 0) {
			this.titleView.setTextColor(titleViewAndroidColorColorTextColorBlackTransparent38);
			this.subtitleText.setTextColor(subtitleTextAndroidColorColorMainColor500);
		}
		if(dirtyFlagsact12 != 0) {
			// The title goes through TextViewBindingAdapter2.setFontText, while hint and subtitle
			// use the stock setText.
			TextViewBindingAdapter2.setFontText(this.titleView, title);
		}
		if(dirtyFlagsact14 != 0) {
			this.container.setOnClickListener(clickListener);
		}
		if(dirtyFlagsact15 != 0) {
			ViewBindingAdapter2.setVisibilityFlags(this.divider, (Boolean) null, visibleInvert);
		}
		if(dirtyFlagsact11 != 0) {
			TextViewBindingAdapter.setText(this.hintText, hint);
			ViewBindingAdapter2.setVisibilityFlags(this.hintText, (Boolean) null, hintEmpty);
		}
		if(dirtyFlagsact13 != 0) {
			TextViewBindingAdapter.setText(this.subtitleText, subtitle);
		}
	}
}
