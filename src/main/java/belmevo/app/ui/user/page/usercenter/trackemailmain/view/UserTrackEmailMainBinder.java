/*
 * Binds the email list screen. It provides a toolbar with back and help actions, a loading view
 * whose state follows the list request and the loaded data and whose click retries, and a recycler
 * with one item per email entry. When the list arrives, the button is enabled only while the count
 * is below the server's maximum, and the footer shows that maximum. Every click posts a navigation
 * target for the navigator to handle.
 */
package belmevo.app.ui.user.page.usercenter.trackemailmain.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.util.List;
import java.util.Map;

import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.sync.model.EmailEntry;
import belmevo.app.backend.sync.model.EmailListRequest;
import belmevo.app.fundamental.Tools.FunctionalUtils;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.globals.keys.LocalizedStrings;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.binding.RecyclerBinding;
import belmevo.app.ui.user.page.usercenter.trackemailmain.viewmodel.UserTrackEmailMainViewModel;
import belmevo.app.uikit.databinding.BaseFullContentBinding;
import belmevo.app.uikit.databinding.ButtonBinding;
import belmevo.app.uikit.databinding.ToolbarLayoutBinding;
import belmevo.app.uikit.databinding.binder.ViewStubBindingHelper;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.adapter.AdapterItem;
import belmevo.app.uikit.framework.adapter.BindingAdapter2;
import belmevo.app.uikit.utils.navigation.NavigationTarget;
import belmevo.app.uikit.widget.menu.ToolbarMenus;

/**
 * 用户接受邮件更新页面
 */

public class UserTrackEmailMainBinder extends
        ViewBinder<UserTrackEmailMainViewModel, BaseFullContentBinding> {

    /**
     * The loading view's texts are set once, when the binding is created. It carries the
     * load-failed text with a retry hint.
     */
    @Override
    protected void onBindingCreated(BaseFullContentBinding binding) {
        super.onBindingCreated(binding);
        // The loading layout goes into toolbarStub, the same stub onBind inflates it from below.
        ButtonBinding loadingBinding = (ButtonBinding) ViewStubBindingHelper
                .inflateStub(binding.toolbarStub, R.layout.view_common_loading);
        loadingBinding.setText(DefaultStrings.loadFailedText.getValue());
        loadingBinding.setSubText(ButtonStrings2.RETRY.getValue());
    }

    @Override
    protected void onBind(FieldBinding fieldBinding, final UserTrackEmailMainViewModel model,
                          BaseFullContentBinding binding) {
        ToolbarLayoutBinding toolbarBinding = (ToolbarLayoutBinding) ViewStubBindingHelper
                .inflateStub(binding.contentStub, R.layout.toolbar_common_default);
        bindToolbar(toolbarBinding, model);

        final ButtonBinding loadingBinding = (ButtonBinding) ViewStubBindingHelper
                .inflateStub(binding.toolbarStub, R.layout.view_common_loading);
        // Clicking the loading view reloads the list, acting as the retry named by its sub text.
        loadingBinding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.loadEmailInfo();
            }
        });

        fieldBinding.bindTwoFields(model.infoRequest, model.emailInfo,
                new FieldBinding.PairResolver<ApiRequest, EmailListRequest>() {
                    @Override
                    public FieldBinding[] resolve(@Nullable ApiRequest request,
                                                  @Nullable EmailListRequest emailListRequest) {
                        // Trace: while a request is pending the view is visible and disabled. With
                        // no request and no data it is hidden but enabled. With no request and
                        // data present it is hidden and disabled.
                        loadingBinding.setVisible(request != null);
                        loadingBinding.setEnabled(request == null && emailListRequest == null);
                        return new FieldBinding[0];
                    }
                });

        // The list layout is inflated into the loading view's own stub, so the list sits inside
        // that view.
        final RecyclerBinding recyclerBinding = (RecyclerBinding) ViewStubBindingHelper
                .inflateStub(loadingBinding.stub, R.layout.page_user_track_email_main);
        recyclerBinding.setHeaderText(LocalizedStrings.TRACK_EMAIL_HEADER.getValue());

        // The item binder is a different class with the same simple name from the binder.item
        // package, and it receives the model.
        final BindingAdapter2 adapter = new BindingAdapter2() {
            @Override
            protected void initBinders(Map<Integer, ViewBinder> binders) {
                binders.put(R.layout.item_user_track_email_main,
                        new belmevo.app.ui.user.page.usercenter.trackemailmain.binder.item.UserTrackEmailMainBinder(model));
            }
        };
        recyclerBinding.recyclerView.setAdapter(adapter);
        Context context = recyclerBinding.getRoot().getContext();
        recyclerBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));

        fieldBinding.bindField(model.emailInfo, new FieldBinding.ValueResolver<EmailListRequest>() {
            @Override
            public FieldBinding[] resolve(@Nullable EmailListRequest emailListRequest) {
                // The progress indicator stays until data is present, and a null value leaves the
                // current items untouched.
                recyclerBinding.setProgressHidden(emailListRequest != null);
                if (emailListRequest == null) {
                    return new FieldBinding[0];
                }
                // Each EmailEntry becomes one item of the single registered layout, in list order.
                List<AdapterItem> items = FunctionalUtils.map(emailListRequest.getEmails(),
                        new FunctionalUtils.Mapper<EmailEntry, AdapterItem>() {
                            @Override
                            public AdapterItem apply(EmailEntry data) {
                                return new AdapterItem(R.layout.item_user_track_email_main, data);
                            }
                        });
                //noinspection unchecked
                adapter.setItems(items);
                int maxCount = emailListRequest.getMaxCount();
                // Example: with maxCount 3, two entries enable the button and three disable it. A
                // maxCount of 0 disables it even for an empty list.
                recyclerBinding.setButtonEnabled(items.size() < maxCount);
                // The footer template's {0} placeholder is replaced with the maximum, so 3 shows
                // as 3.
                recyclerBinding.setFooterText(LocalizedStrings.TRACK_EMAIL_LIMIT.getValue()
                        .replace("{0}", maxCount + ""));
                return new FieldBinding[0];
            }
        });
        recyclerBinding.setActionText(LocalizedStrings.ADD_EMAIL.getValue());
        recyclerBinding.setActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Target 20001 makes the navigator open the input screen for a result.
                model.navigationEvent.setValue(
                        new NavigationTarget(20001));
            }
        });
    }

    private void bindToolbar(ToolbarLayoutBinding binding, final UserTrackEmailMainViewModel model) {
        binding.setTitle(LocalizedStrings.trackEmailTitle.getValue());
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Target 1 is not one of the codes this screen's navigator override handles.
                model.navigationEvent.setValue(new NavigationTarget(1));
            }
        });

        // The menu has a single help item with id 10000. A click on that id posts target 20002,
        // which the navigator opens as a help web page.
        ToolbarMenus.MenuItemSpec[] menuItems = new ToolbarMenus.MenuItemSpec[]{
                ToolbarMenus.createItem(10000, "a002", AppStrings.HELP.getValue()),
        };

        ToolbarMenus.setupMenu(binding.toolbar,
                new ToolbarMenus.ItemClickListener() {
                    @Override
                    public void onItemClick(int menuItemId) {
                        if (menuItemId == 10000) {
                            model.navigationEvent.setValue(
                                    new NavigationTarget(20002));
                        }
                    }
                }, menuItems);
    }
}
