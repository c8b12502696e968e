/*
 * Hosts the browsing history screen: the base activity gets its view model from createViewModel,
 * then asks createContentView for the page, which either sends the user to login or builds the
 * page. For a logged-in user, PageBinder fills the full-content container from the view model, and
 * NavigationHandler is attached to the view model's navigation event so that targets posted by the
 * page are acted on by this activity.
 */
package belmevo.app.ui.deal.page.accesshistory;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.ui.deal.R;
import belmevo.app.ui.deal.common.di.DealContext;
import belmevo.app.ui.deal.page.accesshistory.view.NavigationHandler;
import belmevo.app.ui.deal.page.accesshistory.view.PageBinder;
import belmevo.app.ui.deal.page.accesshistory.viewmodel.DealAccessHistoryViewModel;
import belmevo.app.uikit.databinding.BaseFullContentBinding;
import belmevo.app.uikit.framework.toolbox.MVVMActivity;

/**
 * 浏览历史界面
 */
public class DealAccessHistoryActivity extends MVVMActivity<DealAccessHistoryViewModel> {
    @Override
    @Nullable
    protected View createContentView(final DealAccessHistoryViewModel viewModel) {

        // 未登录时跳转至登录页并关闭当前页
        if (!DealContext.getInstance().getBackendService().isLoggedIn()) {
            // Login is checked before any binding, so a logged-out user never sees or loads the
            // history list.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://user.service.example/login"));
            startActivity(intent);
            finish();
            // This runs after finish so the finish uses the given slide-in and fade-out
            // animations; returning null means this activity supplies no content view.
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.true_fade_out);
            return null;
        }

        PageBinder pageBinder = new PageBinder(viewModel);
        BaseFullContentBinding containerBinding = BaseFullContentBinding.inflate(getLayoutInflater());
        pageBinder.bind(viewModel, containerBinding);

        // The handler is not kept in a field; its constructor is handed the activity and the
        // event, and the handler does its work from there.
        new NavigationHandler(this, viewModel.navigationEvent);
        return containerBinding.getRoot();
    }

    @Override
    protected DealAccessHistoryViewModel createViewModel() {
        return new DealAccessHistoryViewModel();
    }
}
