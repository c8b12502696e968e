/*
 * Abstract binding for the message list screen. It exposes the toolbar, the header text, the
 * pull-to-refresh wrapper, the RecyclerView and the empty-state layout with its image, plus a
 * bindable MessageListViewModel. Subclasses pass the views in through the constructor and
 * implement setItem.
 */
package belmevo.app.ui.user.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import belmevo.app.ui.user.msg.main.list.MessageListViewModel;

public abstract class MessageListBinding extends ViewDataBinding
{

	@NonNull
	public final ImageView emptyImage;
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final RelativeLayout emptyLayout;
	@NonNull
	public final SwipeRefreshLayout refreshLayout;
	@NonNull
	public final Toolbar toolbar;
	@NonNull
	public final TextView headerText;

	/**
	 * Held for subclasses; other code changes it only through setItem.
	 */
	@Bindable
	protected MessageListViewModel item;

	protected MessageListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
		ImageView emptyImage, RecyclerView recyclerView, RelativeLayout emptyLayout,
		SwipeRefreshLayout refreshLayout, Toolbar toolbar, TextView headerText)
	{
		super(bindingComponent, root, localFieldCount);
		this.emptyImage = emptyImage;
		this.recyclerView = recyclerView;
		this.emptyLayout = emptyLayout;
		this.refreshLayout = refreshLayout;
		this.toolbar = toolbar;
		this.headerText = headerText;
	}

	/**
	 * Declared abstract, so every concrete binding must define how a new view model is stored and
	 * applied.
	 */
	public abstract void setItem(@Nullable MessageListViewModel item);

}
