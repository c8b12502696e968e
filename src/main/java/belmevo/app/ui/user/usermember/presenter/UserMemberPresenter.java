/*
 * Builds the member screen as one scrolling list inside an ActivityBaseBinding. onBind first
 * inflates a toolbar and a recycler-with-empty-view into the binding's view stubs and creates an
 * adapter mapping item layouts to binders. It then attaches the toolbar click and subscribes to
 * the view model's memberInfo. Each memberInfo value rebuilds the whole list: a top card, the
 * level line, one line per plan key, a more button, a divider, then membership entries grouped
 * under titles and numbered. Navigation is requested by posting NavigationTarget codes to
 * viewModel.navigationEvent.
 */
package belmevo.app.ui.user.usermember.presenter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import belmevo.app.backend.account.UserInfo;
import belmevo.app.resource.AppService;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.MemberKeys;
import belmevo.app.globals.keys.NumberStrings;
import belmevo.app.globals.keys.PlanKeys;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.ui.user.usermember.binding.UserMemberBinder;
import belmevo.app.ui.user.usermember.viewmodel.UserMemberViewModel;
import belmevo.app.ui.user.userplan.items.PlanExtras;
import belmevo.app.uikit.databinding.ActivityBaseBinding;
import belmevo.app.uikit.databinding.EmptyListBinding;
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
import belmevo.app.uikit.widget.recycler.RecyclerViewHelper;

public class UserMemberPresenter extends ViewBinder<UserMemberViewModel, ActivityBaseBinding> {
    /**
     * Supplied at construction; event wiring uses this field, not the view model that onBind
     * receives.
     */
    private final UserMemberViewModel viewModel;
    /**
     * itemAdapter, toolbarBinding and listBinding are assigned in unbind and stay null until
     * onBind runs.
     */
    private BindingAdapter2 itemAdapter;
    private ToolbarLayoutBinding toolbarBinding;
    private EmptyListBinding listBinding;

    public UserMemberPresenter(UserMemberViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void onBind(final FieldBinding fieldBinding, UserMemberViewModel userMemberViewModel,
                            final ActivityBaseBinding binding) {
        // Order matters: bindEvents sets a listener on toolbarBinding, and its memberInfo callback
        // fills itemAdapter, and both are created in unbind.
        unbind(binding);
        bindEvents(fieldBinding);
    }

    private void unbind(ActivityBaseBinding binding) {
        binding.getRoot().setBackgroundColor(Color.WHITE);
        // The toolbar goes into bottomStub and the list into toolbarStub, each inflated once per
        // bind.
        toolbarBinding = (ToolbarLayoutBinding) ViewStubBindingHelper.inflateStub(binding.bottomStub,
                R.layout.toolbar_common_default);
        toolbarBinding.setTitle(AppStrings.toolbarTitle.getValue());

        listBinding = ViewStubBindingHelper.inflateRecyclerWithEmpty(binding.toolbarStub);
        listBinding.setTextColor(ResourceUtils.getColor2(android.R.color.white));


        // The seven layouts registered here are exactly the ones buildItems emits; the top card
        // uses its own binder and the rest share MapBindingHandler fed by ParamMaps or PlanExtras
        // data.
        itemAdapter = new BindingAdapter2() {
            @Override
            protected void initBinders(Map<Integer, ViewBinder> binderMap) {
                binderMap.put(R.layout.item_user_member_top, new UserMemberBinder());
                binderMap.put(R.layout.item_common_rights_line, new MapBindingHandler());
                binderMap.put(R.layout.item_common_extra_margin, new MapBindingHandler());
                binderMap.put(R.layout.item_user_plan_title, new MapBindingHandler());
                binderMap.put(R.layout.view_common_item_dividing_line, new MapBindingHandler());
                binderMap.put(R.layout.item_common_button, new MapBindingHandler());
                binderMap.put(R.layout.item_common_line_count_with_text,
                        new MapBindingHandler());
            }
        };
        Context context = binding.getRoot().getContext();
        RecyclerViewHelper.setup(listBinding.recyclerView, new LinearLayoutManager(context),
                null,
                itemAdapter);
    }

    private void bindEvents(FieldBinding fieldBinding) {
        toolbarBinding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.navigationEvent.setValue(new NavigationTarget(1));
            }
        });
        // Every memberInfo value delivered to this callback replaces the whole list rather than
        // patching items.
        fieldBinding.bindAndNotify(viewModel.memberInfo, new FieldBinding.ValueCallback<UserInfo.UserMessage>() {
            @Override
            public void accept(@Nullable UserInfo.UserMessage value) {
                buildItems(value);
            }
        });
    }

    private void buildItems(UserInfo.UserMessage value) {
        List<AdapterItem> items = new ArrayList<>();
        items.add(new AdapterItem(R.layout.item_user_member_top, value));


        // The level is turned into a string key for NumberStrings.levelText, so a level of 3 looks
        // up "3".
        items.add(new AdapterItem(R.layout.item_common_rights_line,
                PlanExtras.withCodeAndText(
                        ResourceUtils.getColor2(R.color.green_500),
                        NumberStrings.levelText.lookup(value.getLevel() + "")
                )));

        AppService service = UserDependencies.getInstance().getSettings();
        // Each key in the PlanKeys settings table adds a margin_8 spacer followed by a green_500
        // rights line with that key's title, so three plans add six items.
        for (String item : service.getTable(PlanKeys.class).getKeys()) {
            items.add(new AdapterItem(R.layout.item_common_extra_margin,
                    ParamMaps.createSingleParam(ResourceUtils.getDimensionPixelSize2(R.dimen.margin_8))
            ));
            items.add(new AdapterItem(R.layout.item_common_rights_line,
                    PlanExtras.withCodeAndText(
                            ResourceUtils.getColor2(R.color.green_500),
                            PlanKeys.title.lookup(item)
                    )));
        }


        items.add(new AdapterItem(R.layout.item_common_extra_margin,
                ParamMaps.createSingleParam(ResourceUtils.getDimensionPixelSize2(R.dimen.margin_4))
        ));
        // The button label is moreText followed by " >>", and clicking it posts navigation code
        // 10002.
        items.add(new AdapterItem(R.layout.item_common_button,
                ParamMaps.createButtonParams(AppStrings.moreText.getValue() + " >>",
                        R.color.auxiliary_color_500,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                viewModel.navigationEvent.setValue(new NavigationTarget(10002));
                            }
                        })));

        // 再加一个分割线，默认带左右边距
        items.add(new AdapterItem(R.layout.view_common_item_dividing_line,
                ParamMaps.createIntParams(
                        ResourceUtils.getDimensionPixelSize2(R.dimen.list_item_height_16),
                        ResourceUtils.getDimensionPixelSize2(R.dimen.content_insert_left_right)
                )));

        List<String> memberShipList = service.getTable(MemberKeys.class).getKeys();
        // index numbers the entries under each title: a type "1" entry adds a margin_20 spacer and
        // a title and resets index to 1, and each other entry is shown as index plus a dot before
        // index increments. Keys A(type 1), B, C, D(type 1), E give title A, "1." B, "2." C, title
        // D, "1." E.
        int index = -1;
        for (String item : memberShipList) {
            if (TextUtils.equals(MemberKeys.type.lookup(item), "1")) {
                index = 1;
                items.add(new AdapterItem(R.layout.item_common_extra_margin,
                        ParamMaps.createSingleParam(ResourceUtils.getDimensionPixelSize2(R.dimen.margin_20))
                ));
                items.add(new AdapterItem(R.layout.item_user_plan_title, PlanExtras.withText(
                        MemberKeys.title.lookup(item)
                )));
            } else {
                items.add(new AdapterItem(R.layout.item_common_line_count_with_text,
                        ParamMaps.createTextParams(index + ".", MemberKeys.title.lookup(item))));
                index++;
            }
        }


        // A trailing margin_16 spacer ends the list; setItems then hands the adapter the complete
        // new list.
        items.add(new AdapterItem(R.layout.item_common_extra_margin,
                ParamMaps.createSingleParam(ResourceUtils.getDimensionPixelSize2(R.dimen.margin_16))
        ));
        itemAdapter.setItems(items);
    }
}
