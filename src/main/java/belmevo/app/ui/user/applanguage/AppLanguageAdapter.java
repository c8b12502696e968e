/*
 * Feeds LanguageItem rows into a RecyclerView. onCreateViewHolder inflates an
 * AppLanguageItemBinding for each row, and onBindViewHolder sets the item at that position as the
 * binding's item variable.
 */
package belmevo.app.ui.user.applanguage;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import belmevo.app.ui.user.binding.AppLanguageItemBinding;

public class AppLanguageAdapter extends RecyclerView.Adapter<AppLanguageAdapter.AppLanguageViewHolder>
{
	/**
	 * The same list object the caller passed in; getItemCount reads its size on every call.
	 */
	private List<LanguageItem> items;
	private LayoutInflater inflater;

	public AppLanguageAdapter(List<LanguageItem> items, AppLanguageActivity activity)
	{
		this.items = items;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getItemCount()
	{
		return items.size();
	}

	@Override
	public void onBindViewHolder(AppLanguageViewHolder holder, int position)
	{
		holder.getBinding().setItem(items.get(position));
	}

	@Override
	public AppLanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// Inflated with attachToParent false because the RecyclerView attaches the row itself.
		return new AppLanguageViewHolder(AppLanguageItemBinding.inflate(inflater, parent, false));
	}

	/**
	 * Keeps the row's binding so a new item can be set without looking the views up again.
	 */
	public static class AppLanguageViewHolder extends RecyclerView.ViewHolder
	{
		private AppLanguageItemBinding binding;

		public AppLanguageViewHolder(AppLanguageItemBinding binding)
		{
			super(binding.getRoot());
			this.binding = binding;
		}

		public AppLanguageItemBinding getBinding()
		{
			return binding;
		}
	}

}
