/*
 * Screen that lists the translation languages. onCreate binds the layout, builds the view model,
 * fills its item list and hands that list to the RecyclerView adapter. Picking a language ends
 * with the view model calling finish on this activity.
 */
package belmevo.app.ui.user.translatelanguage;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;

import belmevo.app.ui.base.activity.BaseUserActivity;
import belmevo.app.ui.base.viewmodel.BaseViewModel;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.binding.ActivityTranslateLanguageBinding;

public class TranslateLanguageActivity extends BaseUserActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTranslateLanguageBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_translate_language);

        // Items are loaded before the adapter is created, so the first layout already sees the
        // full list.
        viewModel = new TranslateLanguageViewModel(this);
        viewModel.loadLanguages();
        binding.setViewModel(viewModel);

        binding.recyclerView.setAdapter(new TranslateLanguageAdapter(viewModel.items, this));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    public TranslateLanguageViewModel viewModel;

    @Override
    public BaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so the closing screen slides out to the right instead of using
        // the default exit animation.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
