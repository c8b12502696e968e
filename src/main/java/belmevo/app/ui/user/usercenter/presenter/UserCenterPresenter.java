/*
 * Binds the user center fragment. onBindingCreated styles the toolbar and sets up the RecyclerView
 * layout, and onBind installs a multi-layout adapter. bindEvents ties the toolbar click, the
 * unread message count and the login state to the view model. Each user info change rebuilds the
 * whole item list, and each unread count change rebuilds the toolbar menu. Clicks push
 * NavigationTarget codes into the view model's navigationEvent for UserCenterNavigator to act on.
 */
package belmevo.app.ui.user.usercenter.presenter;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import belmevo.app.backend.account.UserInfo;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.GlobalNavigationKeys;
import belmevo.app.globals.keys.GlobalNavigationMenuKeys;
import belmevo.app.globals.keys.UserStrings;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.binding.FragmentUserCenterBinding;
import belmevo.app.ui.user.usercenter.items.AccountBinder;
import belmevo.app.ui.user.usercenter.items.CountBinder;
import belmevo.app.ui.user.usercenter.items.ItemArgs;
import belmevo.app.ui.user.usercenter.items.PasswordBinder;
import belmevo.app.ui.user.usercenter.items.UserItem;
import belmevo.app.ui.user.usercenter.items.UserItemBinder;
import belmevo.app.ui.user.usercenter.viewmodel.UserCenterViewModel;
import belmevo.app.uikit.BR;
import belmevo.app.uikit.databinding.ToolbarLayoutBinding;
import belmevo.app.uikit.databinding.binder.MapBindingHandler;
import belmevo.app.uikit.databinding.binder.ParamMaps;
import belmevo.app.uikit.databinding.binder.ViewStubBindingHelper;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.adapter.AdapterItem;
import belmevo.app.uikit.framework.adapter.BindingAdapter2;
import belmevo.app.uikit.utils.ResourceUtils;
import belmevo.app.uikit.utils.navigation.NavigationTarget;
import belmevo.app.uikit.widget.menu.ToolbarMenus;
import belmevo.app.uikit.widget.menu.ToolbarMenus.MenuItemSpec;

public class UserCenterPresenter extends ViewBinder<UserCenterViewModel, FragmentUserCenterBinding> {
    public UserCenterPresenter(UserCenterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * The fragment passes this same view model to bind. bindEvents and addMenuItem read this field
     * rather than the onBind parameter.
     */
    private UserCenterViewModel viewModel;

    @Override
    protected void onBindingCreated(FragmentUserCenterBinding binding) {
        final ToolbarLayoutBinding toolbarBinding = (ToolbarLayoutBinding) ViewStubBindingHelper.inflateStub(binding.toolbarStub, R.layout.toolbar_common_default);
        toolbarBinding.setTitle(GlobalNavigationKeys.userUser.getValue());
        // StateListAnimator needs API 21. The empty state array matches every view state, so the
        // app bar's elevation is animated to 0 in all states and it casts no shadow.
        if (Build.VERSION.SDK_INT >= 21) {
            StateListAnimator stateListAnimator = new StateListAnimator();
            stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(toolbarBinding.appBarLayout, "elevation", 0));
            toolbarBinding.appBarLayout.setStateListAnimator(stateListAnimator);
        }
        // Clearing the navigation icon drops the back arrow, and the start inset then comes from
        // the toolbar_margin_left dimension.
        toolbarBinding.toolbar.setNavigationIcon(null);
        toolbarBinding.toolbar.setContentInsetsRelative(ResourceUtils.getDimensionPixelSize2(R.dimen.toolbar_margin_left), 0);

        Context context = binding.getRoot().getContext();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void onBind(FieldBinding fieldBinding, final UserCenterViewModel viewModel, FragmentUserCenterBinding binding) {
        // Binders are keyed by layout id, using the same ids that buildItems puts in its
        // AdapterItems. The plain layouts (divider, margin, title and plans member) share
        // MapBindingHandler.
        final BindingAdapter2 adapter = new BindingAdapter2() {
            @Override
            protected void initBinders(Map<Integer, ViewBinder> binders) {
                binders.put(R.layout.item_user_center_no_login, new PasswordBinder(viewModel));
                binders.put(R.layout.item_user_center_login, new AccountBinder(viewModel));
                binders.put(R.layout.item_user_center_progress, new CountBinder(viewModel));
                binders.put(R.layout.view_common_item_dividing_line, new MapBindingHandler());
                binders.put(R.layout.item_user_center_normal, new UserItemBinder(viewModel));
                binders.put(R.layout.item_user_plans_member, new MapBindingHandler());
                binders.put(R.layout.item_common_extra_margin, new MapBindingHandler());
                binders.put(R.layout.item_user_center_title, new MapBindingHandler());
            }
        };
        binding.recyclerView.setAdapter(adapter);
        // bindEvents runs after the adapter is attached, because buildItems fills this same
        // adapter.
        bindEvents(binding, fieldBinding, adapter);
    }

    private void bindEvents(final FragmentUserCenterBinding binding, FieldBinding fieldBinding, final BindingAdapter2 adapter) {
        final ToolbarLayoutBinding toolbarBinding = (ToolbarLayoutBinding) ViewStubBindingHelper.inflateStub(binding.toolbarStub, R.layout.toolbar_common_default);
        toolbarBinding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.navigationEvent.setValue(new NavigationTarget(1));
            }
        });
        fieldBinding.bindField(viewModel.siteMessageUnread, new FieldBinding.ValueResolver<Integer>() {
            @Override
            public FieldBinding[] resolve(@Nullable Integer newValue) {
                // A null or non-positive count hides the unread circle; for example, 3 shows it
                // and 0 hides it.
                addMenuItem(toolbarBinding.toolbar, newValue != null && newValue > 0);
                return new FieldBinding[0];
            }
        });
        fieldBinding.bindAndNotify(viewModel.userInfo, new FieldBinding.ValueCallback<UserInfo>() {
            @Override
            public void accept(@Nullable UserInfo value) {
                // The list depends only on whether user info is present: null builds the
                // logged-out list, and any non-null value builds the logged-in one.
                buildItems(adapter, value != null);
            }
        });
    }

    private void addMenuItem(final Toolbar toolbar, Boolean hasUnRead) {
        // The click listener below does not check key 1000; it emits 20001 for any click on the
        // menu.
        MenuItemSpec menuItemSpec = new MenuItemSpec(1000, R.layout.menu_item_with_circle, GlobalNavigationMenuKeys.name.lookup("16"));

        menuItemSpec.bindings.put(BR.iconText, "f023");
        menuItemSpec.bindings.put(BR.iconColor, Color.WHITE);
        // showCircle carries the unread flag into the binding of the menu item layout.
        menuItemSpec.bindings.put(BR.showCircle, hasUnRead);

        MenuItemSpec[] itemSpecs = new MenuItemSpec[]{menuItemSpec};
        // setupMenu is passed a one-element array each time the unread count changes.
        ToolbarMenus.setupMenu(toolbar, new ToolbarMenus.ItemClickListener() {
            @Override
            public void onItemClick(int key) {
                viewModel.navigationEvent.setValue(new NavigationTarget(20001));
            }
        }, itemSpecs);
    }

    /**
     * Logged in yields 12 rows: the account row, the progress row, a divider, a title with two
     * user rows, another divider, and a title with four app rows. Logged out swaps the account row
     * for the sign-in row plus an extra margin row, giving 13.
     */
    private void buildItems(BindingAdapter2 adapter, boolean loggedIn) {
        List<AdapterItem> items = new ArrayList<>();
        if (loggedIn) {
            items.add(new AdapterItem(R.layout.item_user_center_login));
        } else {
            items.add(new AdapterItem(R.layout.item_user_center_no_login));
            items.add(new AdapterItem(R.layout.item_common_extra_margin, ParamMaps.createSingleParam(ResourceUtils.getDimensionPixelSize2(R.dimen.margin_12))));

        }
        items.add(new AdapterItem(R.layout.item_user_center_progress));
        // Both dividers get the same two pixel sizes from dimension resources: list_item_height_16
        // and margin_0.
        items.add(new AdapterItem(R.layout.view_common_item_dividing_line, ParamMaps.createIntParams(ResourceUtils.getDimensionPixelSize2(R.dimen.list_item_height_16), ResourceUtils.getDimensionPixelSize2(R.dimen.margin_0))));

        items.add(new AdapterItem(R.layout.item_user_center_title, ItemArgs.createArgs(UserStrings.userSectionTitle.getValue())));
        items.add(new AdapterItem(R.layout.item_user_center_normal, UserItem.createSiteMessage()));
        items.add(new AdapterItem(R.layout.item_user_center_normal, UserItem.createRegisterNotice()));

        items.add(new AdapterItem(R.layout.view_common_item_dividing_line, ParamMaps.createIntParams(ResourceUtils.getDimensionPixelSize2(R.dimen.list_item_height_16), ResourceUtils.getDimensionPixelSize2(R.dimen.margin_0))));

        items.add(new AdapterItem(R.layout.item_user_center_title, ItemArgs.createArgs(AppStrings.appSectionTitle.getValue())));
        items.add(new AdapterItem(R.layout.item_user_center_normal, UserItem.createTrackCount()));
        items.add(new AdapterItem(R.layout.item_user_center_normal, UserItem.createSecurity()));
        items.add(new AdapterItem(R.layout.item_user_center_normal, UserItem.createAbout()));
        items.add(new AdapterItem(R.layout.item_user_center_normal, UserItem.createAppInfo()));
        // Each call hands the adapter a newly built list; this class has no other path that
        // changes the rows.
        adapter.setItems(items);
    }
}
