/*
 * Hosts the tracking home screen: two pages of track lists, active and pinned, in a ViewPager with
 * tabs, plus a floating add button, a toolbar menu and donate and rate-us banners. onViewCreated
 * creates the TrackListViewModel and wires its observable lists and flags to views, so list
 * changes reach the adapters through AdapterListCallback and flag changes drive the tip prompt,
 * toolbar rebuilds and the add button. User actions never start screens directly; each open method
 * puts a NavigationTarget into viewModel.navigationEvent, which is handed to a PageActionHandler.
 * onResume and onPause forward to the view model, and onResume also recomputes banner visibility
 * from stored state.
 */
package belmevo.app.ui.track.page.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.Observable;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.AnimationConfig;
import belmevo.app.globals.keys.Icons;
import belmevo.app.globals.keys.Strings;
import belmevo.app.fundamental.logging.Analytics2;
import belmevo.app.fundamental.context.AppContext;
import belmevo.app.ui.track.R;
import belmevo.app.ui.track.adapters.TrackListAdapter;
import belmevo.app.ui.track.adapters.TrackPagerAdapter;
import belmevo.app.ui.track.binding.ActiveTrackNosBinding;
import belmevo.app.ui.track.binding.ArchivedTrackNosBinding;
import belmevo.app.ui.track.binding.TrackMainBinding;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.track.viewmodel2.TrackItemViewModel;
import belmevo.app.ui.track.viewmodel2.TrackListViewModel;
import belmevo.app.ui.track.page.main.navigation.PageActionHandler;
import belmevo.app.uikit.utils.ResourceUtils;
import belmevo.app.uikit.utils.ToastUtils;
import belmevo.app.uikit.utils.navigation.NavigationTarget;
import belmevo.app.uikit.widget.menu.ToolbarMenus;
import belmevo.app.uikit.widget.recycler.AdapterListCallback;
import belmevo.app.uikit.widget.recycler.GridSpacingDecoration;
import belmevo.app.uikit.widget.refreshview.CustomRefreshLayout;
import belmevo.app.uikit.widget.refreshview.RefreshViewHolder;

/**
 * Holds no list data itself; the view model owns the items, while the fields below keep the views
 * that later callbacks and onResume must reach.
 */
public class TrackMainFragment extends Fragment {
    private TrackListViewModel viewModel;

    private FloatingActionButton addButton;
    /**
     * Non-null only while a tip prompt is on screen, which is what stops a second prompt from
     * stacking over it.
     */
    private uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt tutorial;

    private FrameLayout donateLayout;
    private LinearLayout rateUsLayout;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container because the fragment manager adds the
        // returned root itself.
        TrackMainBinding binding = TrackMainBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        // Every other step in this method reads viewModel, so it has to be created first.
        this.viewModel = new TrackListViewModel(this, getArguments());
        // The handler is given the activity, this fragment and the navigationEvent that every open
        // method below sets; no reference to it is kept here.
        new PageActionHandler((AppCompatActivity) getActivity(), this, viewModel.navigationEvent);

        // One listener serves both lists, and only removals matter: whenever a removal leaves
        // either list empty, the add button is shown again.
        final ObservableList.OnListChangedCallback switchListener = new ObservableList.OnListChangedCallback<ObservableList<TrackItemViewModel>>() {
            @Override
            public void onChanged(ObservableList<TrackItemViewModel> sender) {

            }

            @Override
            public void onItemRangeChanged(ObservableList<TrackItemViewModel> sender, int positionStart, int itemCount) {

            }

            @Override
            public void onItemRangeInserted(ObservableList<TrackItemViewModel> sender, int positionStart, int itemCount) {

            }

            @Override
            public void onItemRangeMoved(ObservableList<TrackItemViewModel> sender, int fromPosition, int toPosition, int itemCount) {

            }

            @Override
            public void onItemRangeRemoved(ObservableList<TrackItemViewModel> sender, int positionStart, int itemCount) {
                if (sender.size()==0){
                    // addButton is only assigned by setupAddButton further down, so this relies on
                    // no removal arriving before that call.
                    addButton.show();
                }
            }
        };
        viewModel.items.addOnListChangedCallback(switchListener);
        viewModel.pinnedItems.addOnListChangedCallback(switchListener);

        // Only a change to true acts; a change to false leaves any prompt on screen.
        viewModel.showRefreshTip.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (viewModel.showRefreshTip.get()) {
                    //show the tip
                    if (tutorial != null) {
                        //already in showing
                        return;
                    }

                    // The prompt points at the floating add button and is kept in tutorial until
                    // it reports one of the two states checked below.
                    tutorial = new uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt.Builder(getActivity())
                            .setBackgroundColour(ResourceUtils.getColor2(R.color.main_color_500))
                            .setTarget(view.findViewById(R.id.floatingActionButton))
                            .setPrimaryText(AppStrings.AddTip.getValue())
                            .setSecondaryText(AnimationConfig.FastInterpolator.getValue())
                            .setAnimationInterpolator(new FastOutSlowInInterpolator())
                            .setPromptStateChangeListener(new uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt.PromptStateChangeListener() {
                                @Override
                                public void onPromptStateChanged(uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt guiseView, int msg) {
                                    if (msg == 3 || msg == 8) {
                                        // Clearing the reference lets the next true value of
                                        // showRefreshTip build a fresh prompt.
                                        tutorial = null;
                                    }
                                }
                            })
                            .create();
                    tutorial.show();
                }
            }
        });

        // The toolbar is rebuilt on every loading change, in either direction, not just once.
        viewModel.loading.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                setupToolbar(view);
            }
        });

        setupAddButton(view);
        setupPager(view);

        donateLayout = (FrameLayout) view.findViewById(R.id.fl_donate_letter_content);
        view.findViewById(R.id.iv_donate_letter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the banner and tells the business layer it was dismissed before
                // navigating, so onResume does not show it again unless that state changes back.
                Analytics2.logEvent("其它-捐赠", "首页-捐赠点击");
                donateLayout.setVisibility(View.GONE);
                TrackDependencies.getInstance().getBusinessLayer().dismiss();

                openDonatePage();
            }
        });
        view.findViewById(R.id.tv_donate_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the donate tap, but without opening the donate page.
                Analytics2.logEvent("其它-捐赠", "首页-捐赠关闭");
                donateLayout.setVisibility(View.GONE);
                TrackDependencies.getInstance().getBusinessLayer().dismiss();
            }
        });

        rateUsLayout = (LinearLayout) view.findViewById(R.id.ll_rate_us_content);
        rateUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the flag keeps the banner hidden on later resumes until onResume sees a
                // new app version and sets it again.
                TrackDependencies.getInstance().getTrackFormatter().setRateUs(false);
                rateUsLayout.setVisibility(View.GONE);

                openRateUsPage();
            }
        });

        TextView rateUsContent = (TextView) view.findViewById(R.id.tv_rate_us);
        rateUsContent.setText(AppStrings.RateUs.getValue());

        setupToolbar(view);

        //add the scroll action
        AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(R.id.include);
        // The offset is 0 when the app bar is fully expanded and goes negative as it collapses;
        // for example -5 keeps visible true while -10 or below sets it false.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                viewModel.visible.set(i > -10);
            }
        });
    }

    /**
     * Tapping the add button opens the add flow without starting the scanner, unlike the toolbar
     * scan item.
     */
    private void setupAddButton(View view) {
        addButton = (FloatingActionButton) view.findViewById(R.id.floatingActionButton);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics2.logEvent("首页-添加按钮", "");
                openAddTrack(false);
            }
        });
    }

    /**
     * Builds both pages and adds them in a fixed order, active first and pinned second, which is
     * why page index 0 means active in the listener below and in openEditPage.
     */
    private void setupPager(final View view) {

        ViewPager viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        TrackPagerAdapter pagerAdapter = new TrackPagerAdapter();

        ActiveTrackNosBinding activeBinding = ActiveTrackNosBinding.inflate(getLayoutInflater());
        CustomRefreshLayout refreshLayout = activeBinding.refreshLayout;
        // Pull-to-refresh exists only on the active page, and the view model handles its refresh
        // events.
        refreshLayout.setDelegate(viewModel);
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(getContext(), false);
        refreshViewHolder.setRefreshOffset(0.0F);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);

        //init activeTrackNos
        RecyclerView recyclerView = activeBinding.recyclerView;
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager =new GridLayoutManager(recyclerView.getContext(), ResourceUtils.getInteger2(R.integer.track_no_main_item_span_count));
        // Prefetch is turned off on both lists.
        layoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        // Created once and shared by both lists on tablets; phones get a plain vertical divider
        // instead.
        GridSpacingDecoration gridSpacingDecoration = new GridSpacingDecoration(ResourceUtils.getDimensionPixelSize2(R.dimen.card_margin));
        gridSpacingDecoration.setEdgeSpacing(ResourceUtils.adjustForWidth(ResourceUtils.getDimensionPixelSize2(R.dimen.card_margin)));
        if (!AppContext.isTablet()) {
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        } else {
            recyclerView.addItemDecoration(gridSpacingDecoration);
        }
        TrackListAdapter trackNoListAdapter = new TrackListAdapter(viewModel.items);
        // Without this callback the adapter would never hear about inserts, moves or removals in
        // viewModel.items.
        viewModel.items.addOnListChangedCallback(new AdapterListCallback(trackNoListAdapter));
        recyclerView.setAdapter(trackNoListAdapter);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Turning off change animations makes in-place updates of a card redraw it directly
        // instead of cross-fading it.
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(itemAnimator);
        pagerAdapter.addPage(activeBinding.getRoot());

        //init pinnedTrackNos
        ArchivedTrackNosBinding pinnedBinding = ArchivedTrackNosBinding.inflate(getLayoutInflater());
        recyclerView = pinnedBinding.recyclerView;
        recyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(recyclerView.getContext(), ResourceUtils.getInteger2(R.integer.track_no_main_item_span_count));
        layoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        if (!AppContext.isTablet()) {
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        } else {
            recyclerView.addItemDecoration(gridSpacingDecoration);
        }
        TrackListAdapter pinnedTrackNoListAdapter = new TrackListAdapter(viewModel.pinnedItems);
        // Mirrors the active page's wiring for the pinned list, reusing the same span count and
        // decoration rules.
        viewModel.pinnedItems.addOnListChangedCallback(new AdapterListCallback(pinnedTrackNoListAdapter));
        recyclerView.setAdapter(pinnedTrackNoListAdapter);
        itemAnimator = new DefaultItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(itemAnimator);
        pagerAdapter.addPage(pinnedBinding.getRoot());

        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            //是否拖动切页
            boolean dragging = false;
            @Override
            public void onPageSelected(int pos) {
                // dragging is true only between a drag start and the next idle state, so a swipe
                // logs 1 and a tab tap logs 0.
                final boolean isLongClick = this.dragging;

                Analytics2.logEventWithValue("首页-TAB", pos == 0 ? "激活" : "归档", isLongClick ? 1L : 0L);

                // The selected page index is stored in pendingCount, which openEditPage later
                // compares with 0 to choose the list.
                viewModel.pendingCount.set(pos);
                FloatingActionButton button = (FloatingActionButton) view.findViewById(R.id.floatingActionButton);
                // Each page change brings back the add button.
                button.show();
            }

            @Override
            public void onPageScrollStateChanged(int dragStatus) {
                // Only DRAGGING and IDLE change the flag; SETTLING leaves it as it was, so it is
                // still true when a swipe's onPageSelected arrives.
                if (dragStatus==ViewPager.SCROLL_STATE_DRAGGING){
                    dragging=true;
                }
                if (dragStatus==ViewPager.SCROLL_STATE_IDLE){
                    dragging=false;
                }
            }
        });

        // bind data
        activeBinding.setTrackInfo(viewModel);
        // Both pages bind the same view model, so they share its fields.
        pinnedBinding.setTrackInfo(viewModel);

        //set the tab layout
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        // Tabs follow the pager, so tapping a tab selects the page and swiping selects the tab.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Can run many times because the loading callback calls it again; each call sets the title,
     * logo, menus and insets again from scratch.
     */
    private void setupToolbar(View view) {
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setLogo(R.drawable.main_page_toolbar_logo);

        // Item ids given here are the ones onToolbarItemSelected matches: 1003 search at the
        // start, 1002 edit and 1004 scan at the end.
        final ToolbarMenus.MenuItemSpec[] start = new ToolbarMenus.MenuItemSpec[]{
                ToolbarMenus.createItem(1003, "f03b", AppStrings.SEARCH.getValue()),
        };
        final ToolbarMenus.MenuItemSpec[] end = new ToolbarMenus.MenuItemSpec[]{
                ToolbarMenus.createItem(1002, "f708", AppStrings.Edit.getValue()),
                ToolbarMenus.createItem(1004, "f01b", Icons.ScanIcon.getValue())
        };

        ToolbarMenus.setupMenu(toolbar, new ToolbarMenus.ItemClickListener() {
            @Override
            public void onItemClick(int menuItemId) {
                TrackMainFragment.this.onToolbarItemSelected(menuItemId);
            }
        }, start, end);

        toolbar.setContentInsetsRelative(ResourceUtils.getDimensionPixelSize2(R.dimen.toolbar_margin_left), 0);
    }

    /**
     * Routes a toolbar id to its page after logging it; ids other than 1003, 1002 and 1004 are
     * ignored.
     */
    public void onToolbarItemSelected(int menuItemId) {
        if (menuItemId == 1003) {
            Analytics2.logEvent("首页-更多操作","更多-搜索");
            openSearchPage();
        } else if (menuItemId == 1002) {
            Analytics2.logEvent("首页-更多操作","更多-编辑");
            openEditPage();
        } else if (menuItemId == 1004) {
            Analytics2.logEvent("首页-更多操作","更多-扫描");
            // Scan reuses the add flow with startInputScan set to true.
            openAddTrack(true);
        }
    }



    //更新广告条目可见性
    @Override
    public void onResume() {
        super.onResume();
        // The view model is resumed before the banners are worked out.
        viewModel.onResume();

        // The donate banner shows only when the business layer state equals 1, and each time it
        // shows an analytics event is logged.
        boolean needDonate = TrackDependencies.getInstance().getBusinessLayer().getState() == 1;
        donateLayout.setVisibility(needDonate ? View.VISIBLE : View.GONE);
        if (needDonate) {
            Analytics2.logEvent("其它-捐赠", "首页-捐赠显示");

        }

        // The rate banner is offered once for each app version.
        if (TrackDependencies.getInstance().getTrackFormatter().getRateUsShowVersion() != AppContext.getVersionCode()) {
            TrackDependencies.getInstance().getTrackFormatter().setRateUs(true);
            TrackDependencies.getInstance().getTrackFormatter().setRateUsShowVersion(AppContext.getVersionCode());
        }
        rateUsLayout.setVisibility(TrackDependencies.getInstance().getTrackFormatter().isRateUs() ? View.VISIBLE : View.GONE);

        // Shown on every resume in case a list change or scroll left it hidden.
        addButton.show();

    }

    @Override
    public void onPause() {
        super.onPause();
        viewModel.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //***************affordances***************

    public void openAddTrack(boolean startInputScan) {
        // The map stays empty when startInputScan is false, so the flag is present only when
        // scanning is wanted.
        final Map<String, Object> args = new HashMap<>();
        if (startInputScan) {
            args.put("startInputScan", startInputScan);
        }
        viewModel.navigationEvent.setValue(new NavigationTarget(10005, args));
    }

    public void openEditPage() {
        //check the condition
        boolean activeTrack = viewModel.pendingCount.get() == 0;
        // Despite its name, emptyList is true when the selected list has at least one item.
        boolean emptyList = activeTrack ? viewModel.items.size() > 0 : viewModel.pinnedItems.size() > 0;
        if (!emptyList) {
            ToastUtils.showToast(getContext(), Strings.EmptyBackendMessage.getValue());
        } else {
            // The target carries a Boolean telling the next page whether it edits the active list.
            viewModel.navigationEvent.setValue(new NavigationTarget(20004, Boolean.valueOf(activeTrack)));
        }
    }

    public void openDonatePage() {
        viewModel.navigationEvent.setValue(new NavigationTarget(20005));
    }

    public void openSearchPage() {
        viewModel.navigationEvent.setValue(new NavigationTarget(20007));

    }

    public void openRateUsPage() {
        viewModel.navigationEvent.setValue(new NavigationTarget(20001));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 125 is handled; an empty grantResults array, as when the request is
        // cancelled, counts as a denial and shows the toast.
        if (requestCode == 125) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openAddTrack(true);
            } else {
                ToastUtils.showToast(getContext(), Icons.PermissionMessage.getValue());
            }
        }
    }

    /**
     * Every result is passed to the view model unfiltered, whatever its request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //handle the activity result
        viewModel.onActivityResult(requestCode, resultCode, data);
    }

}
