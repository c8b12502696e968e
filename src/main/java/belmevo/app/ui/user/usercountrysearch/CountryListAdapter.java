/*
 * Feeds a RecyclerView from a list of CountryItem by inflating one CountryItemBinding per view
 * holder and binding each position by handing the item to that binding. The list is held by
 * reference, so the item count and every bind read it live, and whoever owns the list must tell
 * the adapter when it changes.
 */
package belmevo.app.ui.user.usercountrysearch;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import belmevo.app.ui.user.binding.CountryItemBinding;

public class CountryListAdapter extends RecyclerView.Adapter {
    private List<CountryItem> items;
    private LayoutInflater inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder produces a CountryViewHolder for every view
        // type.
        bindItem((CountryListAdapter.CountryViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBindingViewHolder(parent, viewType);
    }

    public CountryListAdapter(List<CountryItem> items, Context context) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public CountryViewHolder createBindingViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the row view itself.
        CountryItemBinding binding = CountryItemBinding.inflate(inflater, parent, false);
        return new CountryViewHolder(binding);
    }

    public void bindItem(CountryViewHolder holder, int position) {
        holder.getBinding().setItem(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class CountryViewHolder extends RecyclerView.ViewHolder {
        private CountryItemBinding binding;

        public CountryViewHolder(CountryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public CountryItemBinding getBinding() {
            return binding;
        }
    }
}
