/*
 * Binds each UserInformationItemViewModel in the given list to a row, using a single view type and
 * one data-binding layout. The list is stored by reference rather than copied, so rows show
 * whatever the view model's items list holds at bind time.
 */
package belmevo.app.ui.user.userinformation;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import belmevo.app.ui.user.binding.UserInformationItemBinding;

public class UserInformationAdapter extends RecyclerView.Adapter<UserInformationAdapter.UserInformationViewHolder> {
    private LayoutInflater inflater;
    private List<UserInformationItemViewModel> items;

    public UserInformationAdapter(List<UserInformationItemViewModel> items, Activity activity) {
        this.items = items;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public UserInformationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, because RecyclerView adds the row view itself.
        UserInformationItemBinding binding = UserInformationItemBinding.inflate(inflater, parent, false);
        return new UserInformationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(UserInformationViewHolder holder, int position) {
        // When a row is reused, rebinding swaps in a different item view model, and that model's
        // observable fields then drive the row's content.
        holder.getBinding().setViewModel(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the binding so onBindViewHolder can set a new view model without looking up views
     * again.
     */
    public static class UserInformationViewHolder extends RecyclerView.ViewHolder {
        private UserInformationItemBinding binding;

        public UserInformationViewHolder(UserInformationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public UserInformationItemBinding getBinding() {
            return binding;
        }
    }
}
