/*
 * Prepares a merchant list for one category. prepare reads the "category" argument and returns
 * false when it is missing or empty. onCreate wraps a StoreListPager for that category in a
 * ListLoader and a DealListState, publishes the state through stores and starts the first load.
 * onDestroy cancels that state, so onCreate depends on prepare having set category first.
 */
package belmevo.app.ui.deal.page.storelist.viewmodel;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import belmevo.app.api.model.MerchantItem;
import belmevo.app.fundamental.loader.ListLoader;
import belmevo.app.ui.deal.common.state.DealListState;
import belmevo.app.uikit.framework.toolbox.InstanceUtils;
import belmevo.app.uikit.framework.toolbox.MVVMViewModel;

public class DealStoreListViewModel extends MVVMViewModel {

    @InstanceUtils.InstanceStateField
    public String category;
    public ObservableField<DealListState<MerchantItem>> stores = new ObservableField<>();

    @Override
    public boolean prepare(@NonNull Bundle args, @Nullable Intent intent) {
        category = args.getString("category");
        return !TextUtils.isEmpty(category);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        stores.set(new DealListState<MerchantItem>(new ListLoader<>(new StoreListPager(category)), messageEvent));
        stores.get().load();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        // stores is only filled by onCreate, so this check keeps cancel from being called when no
        // state was ever created.
        if (stores.get() != null) {
            stores.get().cancel();
        }
    }
}
