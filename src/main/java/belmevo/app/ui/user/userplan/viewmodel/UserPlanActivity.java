/*
 * Hosts the plan screen. The base MVVMActivity asks for a view model and then a content view; this
 * class supplies a UserPlanViewModel and wires it into a PlanPresenter and a PlanHeaderBinder over
 * the shared base layout.
 */
package belmevo.app.ui.user.userplan.viewmodel;

import android.view.View;

import belmevo.app.uikit.databinding.ActivityBaseBinding;
import belmevo.app.uikit.framework.toolbox.MVVMActivity;
import belmevo.app.uikit.framework.toolbox.MVVMViewModel;
import belmevo.app.ui.user.userplan.view.PlanHeaderBinder;
import belmevo.app.ui.user.userplan.view.PlanPresenter;

public class UserPlanActivity extends MVVMActivity {
    private PlanPresenter planPresenter;

    @Override
    protected View createContentView(MVVMViewModel model) {
        // The cast holds because createViewModel returns createUserPlanViewModel's result; a
        // subclass overriding that method must still return a UserPlanViewModel.
        return createContentView((UserPlanViewModel) model);
    }

    @Override
    protected MVVMViewModel createViewModel() {
        return createUserPlanViewModel();
    }

    protected View createContentView(UserPlanViewModel viewModel) {
        ActivityBaseBinding binding = ActivityBaseBinding.inflate(getLayoutInflater());
        planPresenter = new PlanPresenter(viewModel);
        planPresenter.bind(viewModel, binding);
        new PlanHeaderBinder(this, viewModel.navigationEvent);
        return binding.getRoot();
    }

    protected UserPlanViewModel createUserPlanViewModel() {
        return new UserPlanViewModel();
    }

}
