package belmevo.app.ui.deal.page.myfavorites.view;

import android.support.annotation.Nullable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import belmevo.app.api.model.ResponseStatus;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.fundamental.Tools.FunctionalUtils;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.globals.keys.CommonStrings;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.ui.deal.R;
import belmevo.app.ui.deal.common.action.binder.DealParams;
import belmevo.app.ui.deal.page.myfavorites.binding.MyFavoritesItemBinder;
import belmevo.app.ui.deal.page.myfavorites.viewmodel.DealMyFavoritesViewModel;
import belmevo.app.uikit.databinding.BaseFullContentBinding;
import belmevo.app.uikit.databinding.ButtonBinding;
import belmevo.app.uikit.databinding.EmptyListBinding;
import belmevo.app.uikit.databinding.ToolbarLayoutBinding;
import belmevo.app.uikit.databinding.binder.MapBindingHandler;
import belmevo.app.uikit.databinding.binder.ViewStubBindingHelper;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.adapter.AdapterItem;
import belmevo.app.uikit.framework.adapter.BindingAdapter2;
import belmevo.app.uikit.utils.ResourceUtils;
import belmevo.app.uikit.utils.navigation.NavigationTarget;
import belmevo.app.uikit.widget.recycler.YQGridLayoutManager;

/**
 * onBindingCreated inflates the toolbar into the content stub and a loading/retry view into the
 * toolbar stub, with a recycler and empty text inside it. onBind calls inflateStub on the same
 * stubs to get those bindings, installs a multi-layout adapter and binds two groups of four
 * fields. The first group chooses the retry state, the empty state and the list contents from the
 * two favorite lists and their requests. The second shows the loading indicator while any of four
 * requests is pending.
 */
public class MyFavoritesBinder extends ViewBinder<DealMyFavoritesViewModel, BaseFullContentBinding> {
    /**
     * Used by the click listeners and item binders; onBind's model argument feeds only the field
     * bindings.
     */
    public DealMyFavoritesViewModel viewModel;

    public MyFavoritesBinder(DealMyFavoritesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void onBindingCreated(BaseFullContentBinding binding) {
        ToolbarLayoutBinding toolbar = (ToolbarLayoutBinding) ViewStubBindingHelper.inflateStub(binding.contentStub, R.layout.toolbar_common_default);

        toolbar.setTitle(CommonStrings.favoritesTitle.getValue());
        toolbar.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a navigation target with code 1 for the navigator to handle.
                viewModel.navigationEvent.setValue(new NavigationTarget(1));
            }
        });
        ButtonBinding loading = (ButtonBinding) ViewStubBindingHelper.inflateStub(binding.toolbarStub, R.layout.view_common_loading);
        // The loading view doubles as a retry prompt, with failure text and retry subtext.
        loading.setText(DefaultStrings.loadFailedText.getValue());
        loading.setSubText(ButtonStrings2.retryText.getValue());
        EmptyListBinding emptyListBinding = ViewStubBindingHelper.inflateRecyclerWithEmpty(loading.stub);
        // A single column; the start inset is the card margin passed through adjustForWidth.
        YQGridLayoutManager layoutManager = new YQGridLayoutManager(emptyListBinding.getRoot().getContext(), 1);
        layoutManager.setStartInset(ResourceUtils.adjustForWidth(ResourceUtils.getDimensionPixelSize2(R.dimen.card_margin)));
        emptyListBinding.recyclerView.setLayoutManager(layoutManager);
        emptyListBinding.setEmptyText(AppStrings.emptyListText.getValue());
    }

    @Override
    protected void onBind(FieldBinding fb, DealMyFavoritesViewModel model, BaseFullContentBinding contentBinding) {
        // These must name the same stubs and layouts as onBindingCreated to reach the views set up
        // there.
        final ButtonBinding loading = (ButtonBinding) ViewStubBindingHelper.inflateStub(contentBinding.toolbarStub, R.layout.view_common_loading);
        final EmptyListBinding emptyListBinding = ViewStubBindingHelper.inflateRecyclerWithEmpty(loading.stub);

        // Three view types keyed by layout id: a title row, current favorites bound with true, and
        // the other list bound with false.
        final BindingAdapter2 adapter = new BindingAdapter2() {
            @Override
            protected void initBinders(Map<Integer, ViewBinder> map) {
                map.put(R.layout.item_common_title, new MapBindingHandler());
                map.put(R.layout.item_deal_may_favorites_has_favorites, new MyFavoritesItemBinder(viewModel, true));
                map.put(R.layout.item_deal_may_favorites_no_favorites, new MyFavoritesItemBinder(viewModel, false));
            }
        };
        emptyListBinding.recyclerView.setAdapter(adapter);

        loading.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.loadFavorites();
            }
        });

        fb.bindFourFields(model.favorites, model.favoritesRequest, model.archivedFavorites, model.archivedRequest, new FieldBinding.QuadResolver<List<ResponseStatus>, ApiRequest, List<ResponseStatus>, ApiRequest>() {
            @Override
            public FieldBinding[] resolve(@Nullable List<ResponseStatus> favorites, @Nullable ApiRequest request1, @Nullable List<ResponseStatus> archivedFavorites, @Nullable ApiRequest request2) {
                // isLoading means a request for either list is pending; hasLoading means at least
                // one list has not arrived yet (null).
                boolean isLoading = request1 != null || request2 != null;
                boolean hasLoading = favorites == null || archivedFavorites == null;

                // Empty only when both lists arrived, nothing is pending and both are empty. The
                // short-circuit means size() is never called on a null list.
                boolean empty = !hasLoading && !isLoading && (favorites.size() == 0 && archivedFavorites.size() == 0);

                // Retry is enabled only when a list is missing and no request is pending, for
                // example favorites null with both requests null; the list is then cleared.
                loading.setEnabled((hasLoading && !isLoading));
                emptyListBinding.setShowEmpty(empty);
                // Otherwise whatever has arrived is shown. Example: favorites holds 3 items while
                // the archived request is pending, so the archived list is null. The condition is
                // still true and not empty, so 3 favorite rows appear.
                if (!(hasLoading && !isLoading) && !empty) {
                    updateItems(adapter, archivedFavorites, favorites);
                } else {
                    updateItems(adapter, null, null);
                }
                return new FieldBinding[0];
            }
        });

        fb.bindFourFields(model.favoritesRequest, model.archivedRequest, model.removeRequest, model.updateRequest, new FieldBinding.QuadResolver<ApiRequest, ApiRequest, ApiRequest, ApiRequest>() {
            @Override
            public FieldBinding[] resolve(@Nullable ApiRequest request1, @Nullable ApiRequest request2, @Nullable ApiRequest request3, @Nullable ApiRequest request4) {
                // Covers remove and update requests too, separately from the first group, so the
                // indicator can show while the list stays visible.
                loading.setVisible(request1 != null || request2 != null || request3 != null || request4 != null);
                return new FieldBinding[0];
            }
        });
    }

    /**
     * Called with archived favorites as status and current favorites as removed. Current favorites
     * come first; a title row and the archived rows follow only if that list is non-empty.
     * Example: 2 favorites and 3 archived give 6 items. Null or empty lists add nothing, so (null,
     * null) clears the adapter.
     */
    private void updateItems(BindingAdapter2 adapter, List<ResponseStatus> status, List<ResponseStatus> removed) {
        List<AdapterItem> items = new ArrayList<>();

        if (removed != null && removed.size() != 0) {
            items.addAll(FunctionalUtils.map(removed, new FunctionalUtils.Mapper<ResponseStatus, AdapterItem>() {
                @Override
                public AdapterItem apply(ResponseStatus input) {
                    return new AdapterItem(R.layout.item_deal_may_favorites_has_favorites, input);
                }
            }));
        }

        if (status != null && status.size() != 0) {
            items.add(new AdapterItem(R.layout.item_common_title, DealParams.createParams(CommonStrings.otherItemsTitle.getValue())));
            items.addAll(FunctionalUtils.map(status, new FunctionalUtils.Mapper<ResponseStatus, AdapterItem>() {
                @Override
                public AdapterItem apply(ResponseStatus input) {
                    return new AdapterItem(R.layout.item_deal_may_favorites_no_favorites, input);
                }
            }));
        }
        adapter.setItems(items);
    }
}
