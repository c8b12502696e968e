/*
 * Shows the signed-in user's account details as a list and forwards nickname edits from the
 * nickname dialog to the view model's request. Signed-out users are sent to the entrance screen
 * before any layout is set up. Each return to the foreground refreshes the country row, which can
 * be changed on another screen.
 */
package belmevo.app.ui.user.userinformation;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import belmevo.app.fundamental.context.AppContext;
import belmevo.app.ui.base.activity.BaseUserActivity;
import belmevo.app.ui.base.viewmodel.BaseViewModel;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.binding.UserInformationActivityBinding;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.ui.user.userentrance.UserEntranceActivity;
import belmevo.app.ui.user.usernickname.UserNickNameChangeFragment;

/**
 * 用户信息界面
 */
public class UserInformationActivity extends BaseUserActivity implements UserNickNameChangeFragment.OnNickNameChangeListener {
    private UserInformationActivityBinding binding;
    private UserInformationViewModel viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the enter animation for the normal path; the redirect below replaces it with its
        // own transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        // 未登录转移到登录界面
        if (!UserDependencies.getInstance().getBackendDispatcher().isLoggedIn()) {
            startActivity(new Intent(this, UserEntranceActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.true_fade_out);
            // Returning here leaves binding and viewModel unset, so the view model's
            // getCurrentUser lookup never runs for a signed-out user.
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_information);
        viewModel = new UserInformationViewModel(this);
        binding.setViewModel(viewModel);
        // The adapter reads the view model's items list directly, so the rows are the item view
        // models built in that view model's constructor.
        binding.recyclerView.setAdapter(new UserInformationAdapter(viewModel.items, this));
        // Lets RecyclerView skip re-measuring itself when the adapter content changes.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        binding.navigationBar.setVisibility(AppContext.isTablet() ? View.GONE : View.VISIBLE);
        // The toolbar is looked up by id rather than through the binding. Its navigation click
        // closes the screen, using the slide-back animation from finish.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public BaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after every return, for example from the country picker, so the country row shows
        // any change. refresh closes this screen if no current user is left.
        viewModel.refresh();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public void onNickNameChange(String nickname) {
        // The field must be set before execute, because createRequest reads it to build the
        // change-nickname call.
        viewModel.nickname = nickname;
        viewModel.execute(0);
    }
}
