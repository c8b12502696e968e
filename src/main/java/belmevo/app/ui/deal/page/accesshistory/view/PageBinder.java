/*
 * Binds the history page container. It inflates a toolbar with the history title and a loading
 * view into the container's two stubs. It creates one HistoryListBinder and rebinds it with the
 * loading view each time the view model's history field changes. Toolbar clicks post navigation
 * target 1 to the same navigation event that the list rows use.
 */
package belmevo.app.ui.deal.page.accesshistory.view;

import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.api.model.HistoryItem;
import belmevo.app.globals.keys.AccessHistoryStrings;
import belmevo.app.ui.deal.R;
import belmevo.app.ui.deal.common.state.DealListState;
import belmevo.app.ui.deal.page.accesshistory.viewmodel.DealAccessHistoryViewModel;
import belmevo.app.uikit.databinding.BaseFullContentBinding;
import belmevo.app.uikit.databinding.ToolbarLayoutBinding;
import belmevo.app.uikit.databinding.ButtonBinding;
import belmevo.app.uikit.databinding.binder.ViewStubBindingHelper;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

/**
 * 浏览历史界面绑定
 */

public class PageBinder extends ViewBinder<DealAccessHistoryViewModel, BaseFullContentBinding> {
    /**
     * Stored so the toolbar click listener can reach the view model's navigation event after
     * onBind returns.
     */
    private DealAccessHistoryViewModel viewModel;
    public PageBinder(DealAccessHistoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void onBind(FieldBinding binder, DealAccessHistoryViewModel viewModel, BaseFullContentBinding binding) {
        ToolbarLayoutBinding toolbarBinding = (ToolbarLayoutBinding) ViewStubBindingHelper.inflateStub(binding.contentStub, R.layout.toolbar_common_default);
        toolbarBinding.setTitle(AccessHistoryStrings.Title.getValue());

        // 初始化加载等待的view
        final ButtonBinding loadingBinding = (ButtonBinding) ViewStubBindingHelper.inflateStub(binding.toolbarStub, R.layout.view_common_loading);

        // Created once outside the resolver, so repeated history updates reuse this binder and its
        // navigation event.
        final HistoryListBinder historyListBinder = new HistoryListBinder(viewModel.navigationEvent);

        // 列表绑定
        binder.bindField(viewModel.history, new FieldBinding.ValueResolver<DealListState<HistoryItem>>() {
            @Override
            public FieldBinding[] resolve(@Nullable DealListState<HistoryItem> item) {
                // The field is null until the view model sets it, and nothing is bound then. Both
                // branches return an empty array, so no further field bindings are registered.
                if (item == null) {
                    return new FieldBinding[0];
                }

                historyListBinder.bind(item, loadingBinding);
                return new FieldBinding[0];
            }
        });

        // 导航栏点击
        toolbarBinding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts to the view model stored by the constructor, not to the onBind parameter.
                PageBinder.this.viewModel.navigationEvent.setValue(new NavigationTarget(1));
            }
        });
    }
}
