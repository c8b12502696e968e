/*
 * Binds the user-plan view model to the base activity layout. setupViews inflates the title bar, a
 * loading/retry button and a recycler list. bindActions then links clicks to the view model and
 * observes pendingRequest and plans. Each plans value is turned by buildItems into one flat
 * adapter list: filtered, sorted plan cards, a rights section, and tip lines numbered per title,
 * with spacer items between. Plan cards use PlanItemBinder, and the other rows use generic map
 * binders.
 */
package belmevo.app.ui.user.userplan.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.fundamental.Tools.FunctionalUtils;
import belmevo.app.fundamental.context.AppContext;
import belmevo.app.resource.AppService;
import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.globals.keys.PlanRightTexts;
import belmevo.app.globals.keys.PlanTipTexts;
import belmevo.app.globals.keys.UserPlanTexts;
import belmevo.app.pay.product.SkuPrice;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.ui.user.userplan.decoration.PlanItemSpacing;
import belmevo.app.ui.user.userplan.items.PlanExtras;
import belmevo.app.ui.user.userplan.items.PlanItemBinder;
import belmevo.app.ui.user.userplan.viewmodel.UserPlanViewModel;
import belmevo.app.uikit.databinding.ActivityBaseBinding;
import belmevo.app.uikit.databinding.ButtonBinding;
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

public class PlanPresenter extends ViewBinder<UserPlanViewModel, ActivityBaseBinding> {
    private final UserPlanViewModel viewModel;
    private ToolbarLayoutBinding toolbarBinding;
    private ButtonBinding buttonBinding;
    /**
     * Created in setupViews and filled in buildItems. onBind runs setupViews before bindActions
     * because the registered callbacks use toolbarBinding, buttonBinding and adapter.
     */
    private BindingAdapter2 adapter;


    public PlanPresenter(UserPlanViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void onBind(FieldBinding eventBinging, UserPlanViewModel viewModel, ActivityBaseBinding binding) {
        setupViews(binding);
        bindActions(eventBinging);
    }


    private void setupViews(ActivityBaseBinding binding) {
        toolbarBinding = (ToolbarLayoutBinding) ViewStubBindingHelper.inflateStub(binding.bottomStub,
                R.layout.toolbar_common_default);
        toolbarBinding.setTitle(UserPlanTexts.TITLE.getValue());

        buttonBinding =
                (ButtonBinding) ViewStubBindingHelper.inflateStub(binding.toolbarStub, R.layout.view_common_loading);
        buttonBinding.setText(DefaultStrings.LOADING_MESSAGE.getValue());
        buttonBinding.setSubText(ButtonStrings2.LOADING_BUTTON.getValue());


        // The recycler and its empty view are inflated into the stub held by the loading-button
        // binding.
        EmptyListBinding emptyListBinding = ViewStubBindingHelper.inflateRecyclerWithEmpty(buttonBinding.stub);
        adapter = new BindingAdapter2() {
            @Override
            protected void initBinders(Map<Integer, ViewBinder> map) {
                // Each layout id is mapped to its binder, and every AdapterItem built in
                // buildItems uses one of these five layouts.
                map.put(R.layout.item_user_plans_member, new PlanItemBinder(viewModel));
                map.put(R.layout.item_common_line_count_with_text, new MapBindingHandler());
                map.put(R.layout.item_common_rights_line, new MapBindingHandler());
                map.put(R.layout.item_user_plan_title, new MapBindingHandler());
                map.put(R.layout.item_common_extra_margin, new MapBindingHandler());
            }
        };
        Context context = binding.getRoot().getContext();
        // A single-column layout gets a vertical list, and otherwise a two-column grid is used.
        if (AppContext.isSingleColumn()) {
            RecyclerViewHelper.setup(emptyListBinding.recyclerView, new LinearLayoutManager(context),
                    new PlanItemSpacing(), adapter);
        } else {
            GridLayoutManager windowLandingManager = new GridLayoutManager(context, 2);
            windowLandingManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Positions 0 and 1 take one span each and share the first row. Every later
                    // position spans both columns, so with three plans the third card fills a
                    // whole row.
                    if (position < 2) {
                        return 1;
                    } else {
                        return 2;
                    }
                }
            });
            RecyclerViewHelper.setup(emptyListBinding.recyclerView, windowLandingManager,
                    new PlanItemSpacing(), adapter);
        }

    }

    private void bindActions(FieldBinding bindings) {
        toolbarBinding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a navigation target with code 1 to the view model's navigation event.
                viewModel.navigationEvent.setValue(new NavigationTarget(1));
            }
        });
        buttonBinding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the button asks the view model to load the plans again.
                viewModel.loadPlans();
            }
        });

        bindings.bindAndNotify(viewModel.pendingRequest, new FieldBinding.ValueCallback<ApiRequest>() {
            @Override
            public void accept(@Nullable ApiRequest request) {
                // The button is shown only while a request is pending.
                buttonBinding.setVisible(request != null);
            }
        });

        bindings.bindAndNotifyPair(viewModel.pendingRequest, viewModel.plans,
                new FieldBinding.PairCallback<ApiRequest, List<SkuPrice>>() {
                    @Override
                    public void accept(@Nullable ApiRequest request, @Nullable List<SkuPrice> recognitions) {
                        // Enabled only when no request is pending and no plan list has arrived.
                        // Once plans are set, the button stays disabled.
                        buttonBinding.setEnabled(request == null && recognitions == null);
                    }
                });

        bindings.bindAndNotify(viewModel.plans, new FieldBinding.ValueCallback<List<SkuPrice>>() {
            @Override
            public void accept(@Nullable List<SkuPrice> plans) {
                // Every new plans value rebuilds the whole item list.
                buildItems(plans);
            }
        });
    }


    private void buildItems(List<SkuPrice> plans) {
        // A null or empty list returns early and leaves the adapter's current items untouched.
        if (plans == null || plans.size() == 0) return;
        ArrayList<AdapterItem> items = new ArrayList<>();
        for (SkuPrice sku : filterAndSortPlans(plans)) {
            items.add(new AdapterItem(R.layout.item_user_plans_member, sku));
        }
        // Spacer between the plan cards and the rights section.
        items.add(new AdapterItem(R.layout.item_common_extra_margin,
                ParamMaps.createSingleParam(
                        ResourceUtils.getDimensionPixelSize2(R.dimen.margin_20))));
        AppService service = UserDependencies.getInstance().getSettings();
        // One rights line per key of the PlanRightTexts settings table, in the order of its keys.
        // Each line is drawn in the translucent black text color and followed by a small spacer.
        List<String> rights = service.getTable(PlanRightTexts.class).getKeys();
        for (String rightKey : rights) {
            Map<Integer, Object> rightTextPlanExtras = PlanExtras.withCodeAndText(
                    ResourceUtils.getColor2(R.color.text_color_black_transparent_54),
                    PlanRightTexts.DESCRIPTION.lookup(rightKey));
            items.add(new AdapterItem(R.layout.item_common_rights_line, rightTextPlanExtras));
            items.add(new AdapterItem(R.layout.item_common_extra_margin,
                    ParamMaps.createSingleParam(
                            ResourceUtils.getDimensionPixelSize2(R.dimen.margin_8))));
        }

        List<String> tips = service.getTable(PlanTipTexts.class).getKeys();
        // a title entry restarts the numbering of the lines that follow it
        int lineNumber = -1;
        for (String tipKey : tips) {
            // Only the value "1" marks a title. Any other value, including null, makes a numbered
            // line.
            if (TextUtils.equals(PlanTipTexts.IS_TITLE.lookup(tipKey), "1")) {
                items.add(new AdapterItem(R.layout.item_common_extra_margin,
                        ParamMaps.createSingleParam(
                                ResourceUtils.getDimensionPixelSize2(R.dimen.margin_20))));
                Map<Integer, Object> expire = PlanExtras.withText(PlanTipTexts.CONTENT.lookup(tipKey));
                items.add(new AdapterItem(R.layout.item_user_plan_title, expire));
                lineNumber = 1;
                continue;
            }
            items.add(new AdapterItem(R.layout.item_common_line_count_with_text,
                    ParamMaps.createTextParams(lineNumber + ".",
                            PlanTipTexts.CONTENT.lookup(tipKey))));
            lineNumber++;
        }
        // Closing spacer after the last tip.
        items.add(new AdapterItem(R.layout.item_common_extra_margin,
                ParamMaps.createSingleParam(
                        ResourceUtils.getDimensionPixelSize2(R.dimen.margin_16))));
        // Replaces all adapter items with the newly built list.
        adapter.setItems(items);
    }

    private List<SkuPrice> filterAndSortPlans(List<SkuPrice> plans) {
        List<SkuPrice> filtered = FunctionalUtils.filter(plans,
                new FunctionalUtils.Predicate<SkuPrice>() {
                    @Override
                    public boolean test(SkuPrice object) {
                        // Keeps plans whose pricing key lies in the half-open range 4000 to 4999.
                        return object.getPricingKey() >= 4000 && object.getPricingKey() < 5000;
                    }
                });
        //sort
        Collections.sort(filtered, new Comparator<SkuPrice>() {
            @Override
            public int compare(SkuPrice o1, SkuPrice o2) {
                // Sorts in ascending order of pricing key. Filtered keys differ by less than 1000,
                // so the subtraction cannot overflow.
                return o1.getPricingKey() - o2.getPricingKey();
            }
        });

        return filtered;
    }
}
