/*
 * Shows tracking results in a ViewPager, one page per view model, with the view model itself as
 * the page's key object. instantiateItem looks up the page view in a cache keyed by the record's
 * tracking number. On a miss it inflates a binding and builds the page with setupPage, which wires
 * both toolbars, the overflow menu, pull-to-refresh and an inner RecyclerView that follows the
 * view model's observable items through a registered list callback. destroyItem removes the view,
 * drops the cache entry and unregisters that callback, so viewCache and listCallbacks share keys
 * and lifetime. Two data-binding adapters let layout attributes refresh the pager or move its
 * current page.
 */
package belmevo.app.ui.track.trackresult.common;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.TooltipCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.GlobalNavigationKeys;
import belmevo.app.globals.keys.TrackCopyStrings;
import belmevo.app.fundamental.logging.Analytics2;
import belmevo.app.ui.track.R;
import belmevo.app.ui.track.binding.TrackResultItemBinding;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.track.trackresult.item.TrackResultViewModel;
import belmevo.app.uikit.utils.OverflowMenu;
import belmevo.app.uikit.utils.ResourceUtils;
import belmevo.app.uikit.widget.IconFontTextView;
import belmevo.app.uikit.widget.menu.ToolbarMenus;
import belmevo.app.uikit.widget.recycler.AdapterListCallback;
import belmevo.app.uikit.widget.refreshview.CustomRefreshLayout;
import belmevo.app.uikit.widget.refreshview.RefreshViewHolder;

public class TrackResultPagerAdapter extends PagerAdapter {
    /**
     * Replaced in the constructor by the caller's list reference, so items the caller adds or
     * removes show up here after notifyDataSetChanged.
     */
    private List<TrackResultViewModel> results = new ArrayList<>();
    private TrackResultActivity activity;

    /**
     * Holds the root view of each currently instantiated page, keyed by tracking number; filled in
     * instantiateItem and emptied in destroyItem. Two view models with the same tracking number
     * would share one entry.
     */
    public Map<String, View> viewCache = new HashMap<>();

    /**
     * Same keys as viewCache; keeps the exact callback object registered in setupPage so
     * destroyItem can unregister it.
     */
    private Map<String, AdapterListCallback> listCallbacks = new HashMap<>();

    public TrackResultPagerAdapter(TrackResultActivity activity, List<TrackResultViewModel> results) {
        this.activity = activity;
        this.results = results;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    /**
     * Lets pages follow list changes on notifyDataSetChanged: a view model no longer in the list
     * gets POSITION_NONE and its page is destroyed, otherwise it gets its new index. Example:
     * [A,B,C] becoming [C,A] gives B POSITION_NONE and C position 0.
     */
    @Override
    public int getItemPosition(Object object) {
        if (results.indexOf(object) == -1)
            return POSITION_NONE;
        else
            return results.indexOf(object);
    }

     /**
      * Matches a page by reference against the key returned from instantiateItem. This needs every
      * page view to carry a TrackResultItemBinding whose view model is set, which setupPage does
      * before instantiateItem returns.
      */
     @Override
     public boolean isViewFromObject(View view, Object object) {
         return ((TrackResultItemBinding) DataBindingUtil.getBinding(view)).getViewModel() == object;
     }

     @Override
     public Object instantiateItem(ViewGroup container, int position) {

         // The view model is returned as the page key, so getItemPosition and isViewFromObject
         // work on view models rather than views.
         final TrackResultViewModel viewModel = results.get(position);

        //使用viewCache和instantiateItem/destroy 实现 兼具Recycler和Pager的型的 ViewPager
        View view = viewCache.get(viewModel.trackRecord.get().getTrackNo());

         //新view
         if (view == null) {
            TrackResultItemBinding binding = TrackResultItemBinding.inflate(LayoutInflater.from(container.getContext()));
             setupPage(binding, viewModel);
            viewCache.put(viewModel.trackRecord.get().getTrackNo(), binding.getRoot());
            view = binding.getRoot();
        }

         // A cached view is added again as well, so a view must be removed by destroyItem before
         // its page is instantiated anew.
         container.addView(view);
         return viewModel;
     }

     @Override
     public void destroyItem(ViewGroup container, int position, Object object) {
         String orderId = ((TrackResultViewModel)object).trackRecord.get().getTrackNo();
         View view = viewCache.get(orderId);
         ((ViewPager)container).removeView(view);
         viewCache.remove(orderId);
         // Unregistering stops the items list from notifying an adapter whose page is gone and
         // keeps the view model from holding that adapter.
         AdapterListCallback listCallback = listCallbacks.remove(orderId);
         if (listCallback != null) {
             ((TrackResultViewModel)object).items.removeOnListChangedCallback(listCallback);
         }
     }

     /**
      * Builds one page: the loading animation, both toolbars and their actions, pull-to-refresh,
      * and the item list bound to the view model.
      */
     private void setupPage(final TrackResultItemBinding binding, final TrackResultViewModel viewModel) {
        viewModel.expandAnimator = createLoadingAnimation(binding);

         // The primary toolbar's back arrow is decoded and tinted with a MULTIPLY filter; the
         // secondary toolbar uses the same resource untinted. Both navigation clicks end in
         // activity.exitActivity.
         Bitmap backButton = BitmapFactory.decodeResource(ResourceUtils.getResources2(), R.drawable.ic_arrow_back);
         Drawable d = new BitmapDrawable(ResourceUtils.getResources2(), backButton);
         d.setColorFilter(new PorterDuffColorFilter(ResourceUtils.getResources2().getColor(R.color.text_color_black_transparent_54), PorterDuff.Mode.MULTIPLY));

         binding.toolbar.setNavigationIcon(d);
         binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.exitActivity();
            }
        });

        Toolbar actionToolbar = binding.secondaryToolbar;
        actionToolbar.setNavigationContentDescription("back");
        actionToolbar.setNavigationIcon(R.drawable.ic_arrow_back);

        actionToolbar.setTitleTextColor(Color.WHITE);

        // The menu must be inflated before findItem below; each item used here has an action view
        // with an icon_text child.
        actionToolbar.inflateMenu(R.menu.menu_track_result);

        Menu menu = actionToolbar.getMenu();

        //代码
        View shareMenuActionView = menu.findItem(R.id.menu_code).getActionView();

        //ICON
        IconFontTextView codeIcon = (IconFontTextView)shareMenuActionView.findViewById(R.id.icon_text);
        codeIcon.setIconFontText("f072");
         codeIcon.setTextColor(Color.WHITE);

         //点击
        shareMenuActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu_code item opens the QR code, and the menu_share item below shares the
                // track.
                viewModel.openQrCode(v.getContext());
            }
        });

        //气泡
        TooltipCompat.setTooltipText(shareMenuActionView, "Code");

        //分享
        View codeMenuActionView = menu.findItem(R.id.menu_share).getActionView();

        //ICON
        IconFontTextView shareIcon = (IconFontTextView)codeMenuActionView.findViewById(R.id.icon_text);
        shareIcon.setIconFontText("f03c");
        shareIcon.setTextColor(Color.WHITE);

        //点击
        codeMenuActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.shareTrack(v.getContext());
            }
        });

        //气泡
        TooltipCompat.setTooltipText(codeMenuActionView, GlobalNavigationKeys.topShare.getValue());

        //更多
        View moreMenuActionView = menu.findItem(R.id.menu_more).getActionView();

        //气泡
        TooltipCompat.setTooltipText(moreMenuActionView, AppStrings.more.getValue());

        //点击
         moreMenuActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Event value is 1 for an archived record, 0 otherwise.
                Analytics2.trackEvent("结果页-单号操作", "更多-点点", viewModel.trackRecord.get().getIsArchived() ? 1L : 0L);

                // A one-element list holding the navigator's tracking number, passed to both
                // archive and delete.
                final ArrayList targets = new ArrayList<>();
                targets.add(viewModel.navigator.trackNo);

                List<OverflowMenu.MenuItem2> menuItems = new ArrayList<>();

                OverflowMenu.MenuItem2 toggleItem;
                // Chosen on each click from the record's current state, so the menu always offers
                // the opposite action: an archived record gets Activate with menu_active, any
                // other gets Archive with menu_archived.
                if(!viewModel.trackRecord.get().getIsArchived()) {
                    toggleItem = new OverflowMenu.MenuItem2(R.id.menu_archived, "f031", AppStrings.Archive.getValue());
                } else {
                    toggleItem = new OverflowMenu.MenuItem2(R.id.menu_active, "f026", AppStrings.Activate.getValue());
                }
                OverflowMenu.MenuItem2 aliasItem = new OverflowMenu.MenuItem2(R.id.menu_edit_alias, "f707",  AppStrings.EditAlias.getValue());
                OverflowMenu.MenuItem2 copyNumberItem = new OverflowMenu.MenuItem2(R.id.menu_copy_numbers, "f01c", TrackCopyStrings.copyNumbers.getValue());
                OverflowMenu.MenuItem2 copyDetailItem = new OverflowMenu.MenuItem2(R.id.menu_copy_details, "f706",  TrackCopyStrings.copyDetails.getValue());
                OverflowMenu.MenuItem2 deleteItem = new OverflowMenu.MenuItem2(R.id.menu_delete, "f012",  AppStrings.Delete.getValue());

                // The popup shows its items in this order: alias, archive toggle, copy numbers,
                // copy details, delete.
                menuItems.add(aliasItem);
                menuItems.add(toggleItem);
                menuItems.add(copyNumberItem);
                menuItems.add(copyDetailItem);
                menuItems.add(deleteItem);

                OverflowMenu.showPopupMenu(v, menuItems, new ToolbarMenus.ItemClickListener() {
                    @Override
                    public void onItemClick(int menuId) {

                        // Dispatches on the menu id of the chosen item; an id not listed here does
                        // nothing.
                        if(menuId == R.id.menu_active) {
                            viewModel.navigator.activateTrack();
                        }else if(menuId == R.id.menu_archived) {
                            viewModel.navigator.archiveTrackNos(targets);
                        }else if(menuId == R.id.menu_edit_alias) {
                            viewModel.navigator.editMemo("结果页-更多备注");
                        }else  if(menuId == R.id.menu_copy_details) {
                            viewModel.copyTrackDetails(v.getContext());
                        }else  if(menuId == R.id.menu_copy_numbers) {
                            viewModel.copyTrackNo(v.getContext(),1);
                        }else  if(menuId == R.id.menu_delete) {
                            viewModel.navigator.showYesNoDialog(targets,1);
                        }
                    }
                });
            }
        });

        actionToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.exitActivity();
            }
        });

        final CustomRefreshLayout refreshLayout = binding.refreshLayout;
        // The view model receives the refresh callbacks.
        refreshLayout.setDelegate(viewModel);

        //创建刷新控制View
        final RefreshViewHolder refreshViewHolder = new RefreshViewHolder(TrackDependencies.getInstance().getContext(), false);
        refreshViewHolder.setRefreshOffset(0);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);

        //list view
        final RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

         // Must be set before the page is returned, since isViewFromObject reads it through the
         // binding.
         binding.setViewModel(viewModel);

        // The adapter reads viewModel.items; the callback registered next forwards that list's
        // changes to it, and is stored under the tracking number for destroyItem.
        final TrackResultAdapter adapter = new TrackResultAdapter(this.activity, viewModel.items);
        recyclerView.setAdapter(adapter);
        AdapterListCallback listCallback = new AdapterListCallback(adapter);
        viewModel.items.addOnListChangedCallback(listCallback);
        listCallbacks.put(viewModel.trackRecord.get().getTrackNo(), listCallback);

        DefaultItemAnimator simpleItemAnimator = new DefaultItemAnimator();
        // Without change animations, updated rows are rebound in place instead of cross-fading.
        simpleItemAnimator.setSupportsChangeAnimations(false);

        recyclerView.setItemAnimator(simpleItemAnimator);

    }

    /**
     * Returns the set unstarted; it is stored on the view model, which decides when to play it.
     * The loading view drops once over 500 ms, then view1 rocks 0 to 12 to 0 degrees every 1000 ms
     * while three bars slide from 1240 to -240 over 600, 800 and 1500 ms. Those four repeat
     * indefinitely, so the set only stops when it is cancelled or ended.
     */
    private AnimatorSet createLoadingAnimation(TrackResultItemBinding binding) {
        final View loadingView = binding.placeholder.findViewById(R.id.loading);

        final View view1 = binding.placeholder.findViewById(R.id.view1);
        final View view2 = binding.placeholder.findViewById(R.id.view2);
        final View view3 = binding.placeholder.findViewById(R.id.view3);
        final View view4 = binding.placeholder.findViewById(R.id.view4);
        //place holder loading anim
        PropertyValuesHolder holderMarginTop = PropertyValuesHolder.ofFloat("translationY", -216, 0);

        PropertyValuesHolder holderRotation = PropertyValuesHolder.ofFloat("Rotation", 0, 12, 0);

        // Each bar animator gets its own holder with the same range.
        PropertyValuesHolder holderX1 = PropertyValuesHolder.ofFloat("translationX", 1240, -240);
        PropertyValuesHolder holderX2 = PropertyValuesHolder.ofFloat("translationX", 1240, -240);
        PropertyValuesHolder holderX3 = PropertyValuesHolder.ofFloat("translationX", 1240, -240);

        ObjectAnimator holderAnimator1 = ObjectAnimator.ofPropertyValuesHolder(loadingView, holderMarginTop);
        ObjectAnimator holderAnimator2 = ObjectAnimator.ofPropertyValuesHolder(view1, holderRotation);

        ObjectAnimator holderAnimator4 = ObjectAnimator.ofPropertyValuesHolder(view2, holderX1);
        ObjectAnimator holderAnimator5 = ObjectAnimator.ofPropertyValuesHolder(view3, holderX2);
        ObjectAnimator holderAnimator6 = ObjectAnimator.ofPropertyValuesHolder(view4, holderX3);

        holderAnimator1.setRepeatCount(0);
        holderAnimator2.setRepeatCount(-1);

        holderAnimator4.setRepeatCount(-1);
        holderAnimator5.setRepeatCount(-1);
        holderAnimator6.setRepeatCount(-1);

        holderAnimator1.setDuration(500);
        holderAnimator2.setDuration(1000);

        holderAnimator4.setDuration(600);
        holderAnimator5.setDuration(800);
        holderAnimator6.setDuration(1500);

        AnimatorSet animatorSet = new AnimatorSet();

        //先下落,之后旋转和横移同时播放
        animatorSet.play(holderAnimator1).before(holderAnimator2);
        // Chaining with() makes the rotation and all three slides start together once the drop
        // finishes.
        animatorSet.play(holderAnimator2).with(holderAnimator4);
        animatorSet.play(holderAnimator4).with(holderAnimator5);
        animatorSet.play(holderAnimator5).with(holderAnimator6);

        ViewTreeObserver vto = loadingView.getViewTreeObserver();
        // Runs once after the first layout, as it removes itself, so the views sit at the
        // animation's start values before it plays.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                loadingView.setY(-216);

                loadingView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // A measure spec of 0 is UNSPECIFIED, so the measured width is the view's own
                // preferred width. Pivoting on the top-right corner makes the rotation swing
                // around that corner.
                view1.measure(0, 0);
                view1.setPivotX(view1.getMeasuredWidth());
                view1.setPivotY(0);

                // Parks the bars at the slide's start x so they do not show before the animation
                // starts.
                view2.setX(1240);
                view3.setX(1240);
                view4.setX(1240);
            }
        });

        return animatorSet;
    }

    /**
     * The list argument is not read. A change to the bound attribute only triggers
     * notifyDataSetChanged, which re-runs getItemPosition for every page. The pager needs an
     * adapter set first.
     */
    @BindingAdapter("pages")
    public static void refreshPages(ViewPager viewPager, List<TrackResultViewModel> list) {
        viewPager.getAdapter().notifyDataSetChanged();
    }

     @BindingAdapter("currentPage")
     public static void setCurrentPage(ViewPager viewPager, int position) {
         // Uses ViewPager's default smooth scroll for the page change.
         viewPager.setCurrentItem(position);
     }
}
