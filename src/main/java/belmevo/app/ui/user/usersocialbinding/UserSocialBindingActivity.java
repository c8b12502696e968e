/*
 * Screen that lists the social accounts a user can bind and lets them bind or unbind each one. It
 * builds a UserSocialBindingViewModel and shows its items list in a RecyclerView. Activity
 * results, resume, destroy and state saving are all passed on to the view model. It also shows the
 * unbind confirmation dialog and takes the answer back through onChoice.
 */
package belmevo.app.ui.user.usersocialbinding;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;

import belmevo.app.fundamental.Tools.DialogHelper;
import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.globals.keys.PromptStrings;
import belmevo.app.ui.base.activity.BaseUserActivity;
import belmevo.app.ui.base.viewmodel.BaseViewModel;
import belmevo.app.ui.base.dialog.choose.YesNoDialogFragment;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.binding.UserSocialBinding;
import belmevo.app.ui.user.di.UserDependencies;

public class UserSocialBindingActivity extends BaseUserActivity implements YesNoDialogFragment.ChoiceListener {

    protected UserSocialBindingViewModel viewModel;

    private UserSocialBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_user_social_binding);
        // The view model is created before the adapter because its constructor fills items with
        // the four platform rows. With no saved state, the constructor also starts loading the
        // current bindings.
        viewModel = new UserSocialBindingViewModel(this, savedInstanceState);
        binding.setViewModel(viewModel);
        viewModel.initAuth();
        // The adapter holds this same list instance, so it shows the rows the constructor added.
        UserSocialBindingAdapter ad = new UserSocialBindingAdapter(viewModel.items, this);
        binding.recyclerView.setAdapter(ad);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public BaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewModel.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.unregister();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // register() checks isRegistered first, so repeated resumes do not add duplicate
        // registrations.
        viewModel.register();
    }

    /**
     * Handles the answer from the unbind dialog. platformType is read back from the dialog params
     * and stored as selectedPlatform, because op 2 deletes the binding of selectedPlatform. Saying
     * no re-checks the row, which the user had unchecked to open the dialog.
     */
    @Override
    public void onChoice(boolean choice, Bundle params) {
        int platformType = params.getInt("platformType");
        viewModel.selectedPlatform = platformType;
        if(choice) {
            viewModel.execute(2);
        } else {
            viewModel.setItemChecked(true, platformType);
        }
    }

    /**
     * Shows the unbind confirmation for platformType. For example, 9 finds the VK row, so {0} in
     * the message becomes "VK". Unknown codes find no row and no dialog is shown. platformType is
     * put into the params so onChoice gets it back.
     */
    public void getThemeAttribute(int platformType) {

        Bundle params = new Bundle();
        params.putString("title", ButtonStrings2.dialogTitle.getValue());


        UserSocialBindingItem item = viewModel.findItem(platformType);
        if(item == null) {
            return;
        }
        String message = PromptStrings.unbindConfirmMessage.getValue();
        message = message.replace("{0}", item.title.get());
        params.putString("message", message);
        params.putString("positive_button", PromptStrings.unbindConfirmButton.getValue());
        params.putInt("platformType", platformType);
        DialogHelper dialogHelper = UserDependencies.getInstance().getToolbox();
        dialogHelper.showDialog(this, YesNoDialogFragment.class, params, "yesno");
    }

    @Override
    public void finish() {
        super.finish();
        // The slide transition plays on every finish, including the one the view model triggers
        // after a failed load of bindings.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The view model writes its state only once a platform has been selected.
        viewModel.saveState(outState);
    }
}
