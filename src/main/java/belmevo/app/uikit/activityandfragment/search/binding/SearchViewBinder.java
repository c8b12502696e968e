/*
 * Wires the search screen layout to YQSearchViewModel. onBindingCreated does one-time setup: it
 * puts the search toolbar in contentStub with the stored search text and the IME search action,
 * and a recycler with an empty-state view in toolbarStub using a vertical LinearLayoutManager.
 * onBind then connects the toolbar's keyword, click and editor listeners to the model and hands
 * model.items to a ListViewBinder, which picks item views from the supplied view-provider map.
 * User actions reach other screens only by setting model.navigationEvent.
 */
package belmevo.app.uikit.activityandfragment.search.binding;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.Map;

import belmevo.app.globals.keys.AppStrings;
import belmevo.app.uikit.R;
import belmevo.app.uikit.activityandfragment.search.viewmodel.YQSearchViewModel;
import belmevo.app.uikit.databinding.BaseFullContentBinding;
import belmevo.app.uikit.databinding.EmptyListBinding;
import belmevo.app.uikit.databinding.SearchBinding;
import belmevo.app.uikit.databinding.binder.ViewStubBindingHelper;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.model.ListViewBinder;
import belmevo.app.uikit.framework.model.PageViewModel;
import belmevo.app.uikit.framework.model.ViewMapProvider;
import belmevo.app.uikit.utils.ResourceUtils;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class SearchViewBinder extends ViewBinder<YQSearchViewModel, BaseFullContentBinding> {

    /**
     * Renders model.items into the recycler; built once per binder from the view-provider map
     * keyed by PageViewModel class.
     */
    private final ListViewBinder<EmptyListBinding> adapter;

    public SearchViewBinder(Map<Class<? extends PageViewModel>, ViewMapProvider> viewProviders) {
        adapter = new ListViewBinder<>(viewProviders);
    }

    @Override
    protected void onBindingCreated(BaseFullContentBinding binding) {
        super.onBindingCreated(binding);
        //填充搜索工具栏
        SearchBinding searchBinding = ViewStubBindingHelper.inflateStub(binding.contentStub, R.layout.toolbar_common_search);
        searchBinding.setSearchText(AppStrings.searchText.getValue());
        searchBinding.searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Focusing the edit text puts the cursor in the search box as soon as the layout is set
        // up.
        searchBinding.searchEdit.requestFocus();

        EmptyListBinding binding2 = ViewStubBindingHelper.inflateRecyclerWithEmpty(binding.toolbarStub);
        // The empty-state view starts hidden.
        binding2.setShowEmpty(false);
        binding2.setTextColor(ResourceUtils.getColor2(R.color.gray_blue_light_special));
        binding2.setEmptyText(AppStrings.emptyText.getValue());
        binding2.recyclerView.setHasFixedSize(true);
        binding2.recyclerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
    }

    @Override
    protected void onBind(FieldBinding binder, final YQSearchViewModel model, BaseFullContentBinding binding) {
        SearchBinding searchBinding = ViewStubBindingHelper.inflateStub(binding.contentStub, R.layout.toolbar_common_search);
        bindToolbar(binder, model, searchBinding);

        EmptyListBinding binding2 = ViewStubBindingHelper.inflateRecyclerWithEmpty(binding.toolbarStub);
        adapter.bind(model.items, binding2);
    }

    private void bindToolbar(FieldBinding binder, final YQSearchViewModel model, SearchBinding binding) {
        binding.setViewModel(model.keyword);
        binding.setSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the keyword makes the view model refresh its items at once, since an
                // empty keyword is delivered with no delay.
                model.keyword.set("");
            }
        });
        binding.setClearClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回
                model.navigationEvent.setValue(new NavigationTarget(1));
            }
        });
        binding.setEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is acted on, and an empty keyword sends nothing; for
                // example keyword "tea" posts target 20001 with payload "tea", which
                // SearchNavigator turns into the results screen.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = model.keyword.get();
                    if (!TextUtils.isEmpty(keyword)){
                        // 打开搜索结果页
                        model.navigationEvent.setValue(new NavigationTarget(20001, keyword));
                    }
                }
                // Returning true consumes every editor action, including ones other than search.
                return true;
            }
        });
    }
}
