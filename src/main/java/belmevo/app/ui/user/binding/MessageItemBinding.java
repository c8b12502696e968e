/*
 * Abstract binding for one message row. It exposes the title and content texts, the status and
 * action icons and the container frame, plus a bindable MessageItemViewModel named item.
 * MessageItemBindingImpl supplies the views and turns changes in item into view updates.
 */
package belmevo.app.ui.user.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import belmevo.app.ui.user.msg.main.list.MessageItemViewModel;
import belmevo.app.uikit.widget.IconFontTextView;

public abstract class MessageItemBinding extends ViewDataBinding
{

	@NonNull
	public final TextView titleText;
	@NonNull
	public final FrameLayout container;
	@NonNull
	public final IconFontTextView statusIcon;
	@NonNull
	public final TextView contentText;
	@NonNull
	public final IconFontTextView actionIcon;

	/**
	 * Protected, so only subclasses write it; the implementation's setItem also marks the binding
	 * for a rebind.
	 */
	@Bindable
	protected MessageItemViewModel item;

	protected MessageItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
		TextView titleText, FrameLayout container, IconFontTextView statusIcon,
		TextView contentText, IconFontTextView actionIcon)
	{
		super(bindingComponent, root, localFieldCount);
		this.titleText = titleText;
		this.container = container;
		this.statusIcon = statusIcon;
		this.contentText = contentText;
		this.actionIcon = actionIcon;
	}

}
