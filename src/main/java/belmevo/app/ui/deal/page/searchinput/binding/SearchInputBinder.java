/*
 * Binds DealSearchInputViewModel to a full-content layout that holds a search toolbar and a result
 * list. onBindingCreated does the one-time setup: the toolbar hint, IME action and focus, plus the
 * list's empty view, animator and layout manager. onBind then attaches the keyword, the click and
 * editor-action listeners, and passes viewModel.sources to a ListViewBinder. The list renders each
 * item with the factory registered for its view model class, so hot searches, history and prompts
 * can be mixed in one list.
 */
package belmevo.app.ui.deal.page.searchinput.binding;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import belmevo.app.globals.keys.AppStrings;
import belmevo.app.ui.deal.R;
import belmevo.app.ui.deal.page.searchinput.viewmodel.DealSearchInputViewModel;
import belmevo.app.ui.deal.search.history.HistoryItemFactory;
import belmevo.app.ui.deal.search.history.HistorySearchViewModel;
import belmevo.app.ui.deal.search.hot.HotSearchItemFactory;
import belmevo.app.ui.deal.search.hot.HotSearchViewModel;
import belmevo.app.ui.deal.search.prompt.PromptItemFactory;
import belmevo.app.ui.deal.search.prompt.PromptViewModel;
import belmevo.app.uikit.databinding.EmptyListBinding;
import belmevo.app.uikit.databinding.SearchBinding;
import belmevo.app.uikit.databinding.BaseFullContentBinding;
import belmevo.app.uikit.databinding.binder.ViewStubBindingHelper;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.model.ListViewBinder;
import belmevo.app.uikit.utils.ResourceUtils;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class SearchInputBinder extends ViewBinder<DealSearchInputViewModel, BaseFullContentBinding> {
    /**
     * Created once for each binder with a fixed map from class to factory; a source item whose
     * class is not in the map has no registered factory.
     */
    private final ListViewBinder resultBinder;

    public SearchInputBinder() {
        // Item view model type -> factory that binds its row
        Map t2vFactories = new HashMap<>();
        t2vFactories.put(HotSearchViewModel.class, new HotSearchItemFactory());
        t2vFactories.put(HistorySearchViewModel.class, new HistoryItemFactory());
        t2vFactories.put(PromptViewModel.class, new PromptItemFactory());

        resultBinder = new ListViewBinder<>(t2vFactories);
    }

    @Override
    protected void onBind(FieldBinding b, final DealSearchInputViewModel viewModel, BaseFullContentBinding root) {
        SearchBinding toolbar = (SearchBinding) ViewStubBindingHelper.inflateStub(root.contentStub, R.layout.toolbar_common_search);
        bindToolbar(b, viewModel, toolbar);

        EmptyListBinding emptyBinding = ViewStubBindingHelper.inflateRecyclerWithEmpty(root.toolbarStub);
        resultBinder.bind(viewModel.sources, emptyBinding);
    }

    private void bindToolbar(FieldBinding b, final DealSearchInputViewModel viewModel, SearchBinding binding) {
        binding.setViewModel(viewModel.keyword);
        // The search-button listener empties the keyword, while the clear-button listener emits
        // navigation target 1 for the navigator to handle.
        binding.setSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.keyword.set("");
            }
        });
        binding.setClearClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.navigationEvent.setValue(new NavigationTarget(1));
            }
        });
        binding.setEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is acted on, and only with a non-empty keyword. For
                // example, typing "tea" and pressing search emits target 20001 carrying "tea",
                // which SearchInputNavigator turns into the results screen. Every action returns
                // true, so the event is consumed even when the keyword is empty or null.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        String keyword = viewModel.keyword.get();
                        if (!TextUtils.isEmpty(keyword)) {
                            viewModel.navigationEvent.setValue(new NavigationTarget(20001, keyword));
                        }
                        return true;
                }
                return true;
            }
        });
    }

    @Override
    protected void onBindingCreated(BaseFullContentBinding root) {
        super.onBindingCreated(root);

        SearchBinding toolbar = (SearchBinding) ViewStubBindingHelper.inflateStub(root.contentStub, R.layout.toolbar_common_search);
        toolbar.setSearchText(AppStrings.searchHint.getValue());
        // Makes the keyboard show a search key, so onEditorAction receives IME_ACTION_SEARCH.
        toolbar.searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        toolbar.searchEdit.requestFocus();

        EmptyListBinding emptyBinding = ViewStubBindingHelper.inflateRecyclerWithEmpty(root.toolbarStub);
        // The empty view starts hidden.
        emptyBinding.setShowEmpty(false);
        emptyBinding.setTextColor(ResourceUtils.getColor2(R.color.gray_blue_light_special));
        emptyBinding.setEmptyText(AppStrings.searchEmptyText.getValue());

        emptyBinding.recyclerView.setHasFixedSize(true);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Change animations are turned off so that updates to existing rows redraw in place
        // instead of cross-fading.
        itemAnimator.setSupportsChangeAnimations(false);
        emptyBinding.recyclerView.setItemAnimator(itemAnimator);

        emptyBinding.recyclerView.setLayoutManager(new LinearLayoutManager(root.getRoot().getContext()));
    }
}
