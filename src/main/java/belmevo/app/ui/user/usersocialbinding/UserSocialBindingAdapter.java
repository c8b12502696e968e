/*
 * RecyclerView adapter that shows one data-bound row per UserSocialBindingItem. It keeps the list
 * it is given by reference and makes no notify calls. Changes to a row reach the screen through
 * the item's observable fields, which are bound in the row layout.
 */
package belmevo.app.ui.user.usersocialbinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import belmevo.app.ui.user.binding.UserSocialBindingItemBinding;

public class UserSocialBindingAdapter extends RecyclerView.Adapter<UserSocialBindingAdapter.BindingViewHolder>  {
    private List<UserSocialBindingItem> items;
            private LayoutInflater inflater;
        private UserSocialBindingActivity activity;
        public UserSocialBindingAdapter(List<UserSocialBindingItem> items, UserSocialBindingActivity activity) {
            this.items = items;
            inflater = LayoutInflater.from(activity);
            this.activity = activity;
        }

        @Override
                public UserSocialBindingAdapter.BindingViewHolder onCreateViewHolder (ViewGroup parent,int viewType){

            // attachToRoot is false because RecyclerView attaches the row view itself. The holder
            // keeps the binding so the row can be rebound later.
            return new BindingViewHolder(UserSocialBindingItemBinding.inflate(inflater, parent, false));
            }

        @Override
                public void onBindViewHolder (UserSocialBindingAdapter.BindingViewHolder holder,int position){
                // Binding a row only sets the item as its view model, so a recycled holder simply
                // receives a different item.
                holder.getBinding().setViewModel(items.get(position));
            }

        public static class BindingViewHolder extends RecyclerView.ViewHolder {
        private UserSocialBindingItemBinding binding;

        public BindingViewHolder(UserSocialBindingItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public UserSocialBindingItemBinding getBinding() {
            return binding;
        }
    }

        @Override
                public int getItemCount() {
                return items.size();
            }
    }
