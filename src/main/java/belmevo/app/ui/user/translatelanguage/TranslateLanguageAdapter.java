/*
 * Shows the view model's LanguageItem list in a RecyclerView. Each row is a data-bound
 * ItemTranslateLanguageBinding whose item variable is set to the LanguageItem at that position.
 */
package belmevo.app.ui.user.translatelanguage;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import belmevo.app.ui.user.binding.ItemTranslateLanguageBinding;

public class TranslateLanguageAdapter extends RecyclerView.Adapter {

    private List<LanguageItem> items;
    private LayoutInflater inflater;
    private TranslateLanguageActivity activity;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ItemViewHolder instances.
        bindItem((ItemViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return createItemViewHolder(viewGroup, position);
    }

    public TranslateLanguageAdapter(List<LanguageItem> items, TranslateLanguageActivity activity) {
        this.items = items;
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int position) {
        // attachToParent is false because RecyclerView attaches the row view itself.
        ItemTranslateLanguageBinding binding = ItemTranslateLanguageBinding.inflate(inflater, parent, false);
        return new ItemViewHolder(binding);
    }

    public void bindItem(ItemViewHolder itemViewHolder, int position) {
        LanguageItem item = items.get(position);
        itemViewHolder.getBinding().setItem(item);
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's size on every call, so the count reflects whatever the view
        // model has added.
        return items.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(ItemTranslateLanguageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private ItemTranslateLanguageBinding binding;

        public ItemTranslateLanguageBinding getBinding() {
            return binding;
        }
    }
}
