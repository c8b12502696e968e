/*
 * Hosts the settings list. It builds the view model, binds it to the layout, and feeds the view
 * model's observable item list to a RecyclerView adapter, which hears of list changes through
 * AdapterListCallback. Row actions live in the view model, which calls back here to show the
 * sign-out confirmation; a positive answer in onChoice leads to logout and the home page. Results
 * from the translate-language screen, which the view model starts with request code 10085, refresh
 * the translate row's summary.
 */
package belmevo.app.ui.user.setting;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;

import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.globals.keys.GlobalNavigationKeys;
import belmevo.app.globals.keys.HtmlStrings;
import belmevo.app.globals.keys.Language;
import belmevo.app.ui.base.activity.BaseUserActivity;
import belmevo.app.ui.base.dialog.choose.YesNoDialogFragment;
import belmevo.app.ui.base.viewmodel.BaseViewModel;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.binding.SettingBinding;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.uikit.widget.recycler.AdapterListCallback;

/**
 * 设置页面
 */
public class SettingActivity extends BaseUserActivity implements YesNoDialogFragment.ChoiceListener {

    public SettingViewModel viewModel;
    private SettingBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slides in from the right; finish reverses the direction.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        viewModel = new SettingViewModel(this);
        binding.setViewModel(viewModel);
        // The adapter holds the same list instance the view model fills, so the callback must be
        // registered for later changes to reach the screen.
        SettingAdapter adapter = new SettingAdapter(viewModel.items, this);
        viewModel.items.addOnListChangedCallback(new AdapterListCallback(adapter));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public BaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(enterAnim, exitAnim);
    }

    @Override
    public void onChoice(boolean choice, Bundle dialogParams) {
        if (choice) {
            viewModel.openHomePage();
        }

    }

    /**
     * 显示确定退出的Dialog
     */
    public void showSignOutDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("title", ButtonStrings2.signOutTitle.getValue());
        bundle.putString("message", HtmlStrings.signOutMessage.getValue());
        bundle.putString("positive_button", GlobalNavigationKeys.signOut.getValue());
        // The keys title, message and positive_button fill the confirmation; this activity
        // implements the dialog's ChoiceListener.
        UserDependencies.getInstance().getToolbox().showDialog(this, YesNoDialogFragment.class, bundle, "yes_no_dialog_fragment");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 10085 matches the request code the view model uses to open the translate-language
        // screen. The new language is read back from the translator, not from the result intent.
        if (requestCode == 10085 && resultCode == RESULT_OK) {
            String newLanguage = UserDependencies.getInstance().getTranslator().getLanguage();
            viewModel.translateItem.summary.set(Language.NAMES.lookup(newLanguage));
        }
    }

    /**
     * 重置退出的动画
     */
    @Override
    public void finish() {
        // Slides back out to the right, undoing the open animation.
        super.finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
