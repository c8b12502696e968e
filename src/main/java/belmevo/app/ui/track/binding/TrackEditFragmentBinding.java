/*
 * Abstract binding for an editing screen that has text views, a save button, a close button, a
 * lazily inflated stub, a card, two edit texts, two linear layouts and a scroll view. The
 * constructor only stores the views that a subclass has located. The protected bindable fields
 * hold data, texts, flags and click handlers, and the abstract setters let a concrete subclass
 * store them and apply them in its own binding pass. No field is read here, so what each value
 * does on screen rests entirely with the subclass and the layout.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;

import belmevo.app.uikit.databinding.observable.YQObservableString;

public abstract class TrackEditFragmentBinding extends ViewDataBinding {

	@NonNull
	public final AppCompatTextView titleView;
	@NonNull
	public final AppCompatTextView subtitleView;
	@NonNull
	public final AppCompatButton saveButton;
	@NonNull
	public final AppCompatImageButton closeButton;
	/**
	 * This is a ViewStubProxy rather than a view: the stubbed content is inflated only on request,
	 * so the real view may not exist when the binding is created.
	 */
	@NonNull
	public final ViewStubProxy stubProxy;
	@NonNull
	public final CardView cardView;
	@NonNull
	public final AppCompatEditText nameEdit;
	@NonNull
	public final AppCompatTextView hintView;
	@NonNull
	public final LinearLayout contentLayout;
	@NonNull
	public final LinearLayout footerLayout;
	@NonNull
	public final AppCompatEditText noteEdit;
	@NonNull
	public final NestedScrollView scrollView;
	@Bindable
	protected View.OnClickListener saveClickListener;
	@Bindable
	protected boolean editable;
	/**
	 * YQObservableString, unlike the plain String fields, is the kind of value a binding can
	 * register on to pick up later changes, as TrackEditItemBindingImpl does with its own
	 * inputText.
	 */
	@Bindable
	protected YQObservableString inputText;
	@Bindable
	protected String hint;
	@Bindable
	protected String subtitle;
	@Bindable
	protected YQObservableString summaryText;
	@Bindable
	protected Drawable icon;
	@Bindable
	protected View.OnClickListener backClickListener;
	@Bindable
	protected String placeholder;
	@Bindable
	protected View.OnClickListener addClickListener;
	/**
	 * Primitive bindables such as maxLength and editable read 0 and false until their setters run.
	 */
	@Bindable
	protected int maxLength;
	@Bindable
	protected View.OnClickListener deleteClickListener;
	@Bindable
	protected View.OnClickListener confirmClickListener;


	/**
	 * The local field count passed up tells the base class how many observable registration slots
	 * the subclass may use.
	 */
	protected TrackEditFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatButton saveButton, AppCompatImageButton closeButton,
									   ViewStubProxy stubProxy, CardView cardView, AppCompatEditText nameEdit, AppCompatTextView hintView, LinearLayout contentLayout, LinearLayout footerLayout, AppCompatEditText noteEdit, NestedScrollView scrollView)
	{
		super(_bindingComponent, _root, _localFieldCount);
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.saveButton = saveButton;
		this.closeButton = closeButton;
		this.stubProxy = stubProxy;
		this.cardView = cardView;
		this.nameEdit = nameEdit;
		this.hintView = hintView;
		this.contentLayout = contentLayout;
		this.footerLayout = footerLayout;
		this.noteEdit = noteEdit;
		this.scrollView = scrollView;
	}

	public abstract void setIcon(@Nullable Drawable icon);

	public abstract void setSaveClickListener(@Nullable View.OnClickListener saveClickListener);

	public abstract void setHint(@Nullable String hint);

	/**
	 * The setters accept null, including for the observable input; what null shows is up to the
	 * subclass.
	 */
	public abstract void setInputText(@Nullable YQObservableString inputText);

	public abstract void setEditable(boolean editable);

	public abstract void setBackClickListener(@Nullable View.OnClickListener backClickListener);

	public abstract void setSubtitle(@Nullable String subtitle);

	public abstract void setAddClickListener(@Nullable View.OnClickListener addClickListener);

	public abstract void setPlaceholder(@Nullable String placeholder);

	public abstract void setMaxLength(int maxLength);

	public abstract void setDeleteClickListener(@Nullable View.OnClickListener deleteClickListener);

	public abstract void setConfirmClickListener(@Nullable View.OnClickListener confirmClickListener);

}
