/*
 * Screen for picking a carrier, laid out as tabs over a ViewPager. onCreate builds the view model
 * first, because the toolbar title and the page order depend on its onlyReadable flag. It then
 * inflates the layout, sets up the toolbar, pages and tabs, and finally binds the view model. Each
 * list in viewModel.items becomes a RecyclerView page, and one alphabetical sticky-header list
 * page is inserted among them. A toolbar search action opens CarrierSearchActivity for a result,
 * and results go back to the view model.
 */
package belmevo.app.ui.track.trackcarrierselect.phone;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.TooltipCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.globals.keys.GlobalNavigationMenuKeys;
import belmevo.app.ui.track.R;
import belmevo.app.ui.track.binding.TrackCarrierSelectBinding;
import belmevo.app.ui.track.trackcarriersearch.CarrierSearchActivity;
import belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectViewModel;
import belmevo.app.uikit.activityandfragment.YQActivity;
import belmevo.app.uikit.widget.IconFontTextView;

public class CarrierSelectActivity extends YQActivity implements StickyListHeadersListView.OnStickyHeaderOffsetChangedListener, StickyListHeadersListView.OnStickyHeaderChangedListener {

    private TrackCarrierSelectBinding binding;

    private CarrierSelectViewModel viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slide-in on entry; finish plays the matching slide-out.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        // Must come before setupToolbar and setupViewPager, because both read its fields.
        viewModel = new CarrierSelectViewModel(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_carrier);

        setupToolbar();
        setupViewPager();
        setupTabs();

        binding.setVm(viewModel);
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayUseLogoEnabled(false);
            // Read-only mode takes its title from the navigation menu by key; otherwise the
            // default select title is used.
            if (viewModel.onlyReadable) {
                actionBar.setTitle(GlobalNavigationMenuKeys.name.lookup("05"));
            } else {
                actionBar.setTitle(DefaultStrings.carrierSelectTitle.getValue());
            }
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing through finish makes the overridden exit animation run.
                finish();
            }
        });
    }

    /**
     * 建立分页多页显示框架
     */
    private void setupViewPager() {
        // The pager counts pages by these titles. sectionTitles therefore needs one entry per list
        // in items plus one for the inserted alphabetical page.
        SectionPagerAdapter pagerAdapter = new SectionPagerAdapter(viewModel.sectionTitles);
        for (List<Object> items : viewModel.items) {
            RecyclerView sectionView = new RecyclerView(this);
            sectionView.setHasFixedSize(true);
            sectionView.setLayoutManager(new LinearLayoutManager(this));
            sectionView.setAdapter(new CarrierAdapter(this, items));

            DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
            // With change animations off, an updated row is rebound in place instead of
            // cross-fading between an old and a new view.
            defaultItemAnimator.setSupportsChangeAnimations(false);
            sectionView.setItemAnimator(defaultItemAnimator);

            pagerAdapter.addPage(sectionView);
        }

        // Inserted after all list pages exist. In read-only mode the alphabetical page comes
        // first; otherwise it is second. With two lists and no read-only flag, the pages are
        // list0, alphabetical, list1.
        pagerAdapter.insertPage(viewModel.onlyReadable ? 0 : 1, createCarrierListView());
        binding.viewPager.setAdapter(pagerAdapter);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset) {
        // Alpha falls linearly with offset relative to header height. For example, an offset of 12
        // with a height of 48 gives 0.75.
        header.setAlpha(1 - (float) offset / header.getMeasuredHeight());
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int offset, long headerId) {
        // A newly stuck header starts fully opaque, so fading left over from the previous header
        // does not carry over.
        header.setAlpha(1);
    }

    private View createCarrierListView() {
        LinearLayout linearLayout = new LinearLayout(this);
        // Fast scroll draws its letters from CarrierListAdapter's SectionIndexer methods.
        StickyListHeadersListView carrierListView = new StickyListHeadersListView(this);
        carrierListView.setFastScrollEnabled(true);
        // No list divider is drawn; rows use their own divider layout instead.
        carrierListView.setDivider(null);
        carrierListView.setOnStickyHeaderChangedListener(this);
        carrierListView.setOnStickyHeaderOffsetChangedListener(this);
        // The view model's sections list, section start indexes and letters become the adapter's
        // items, positions and labels.
        carrierListView.setAdapter(new CarrierListAdapter(this, viewModel.sections,viewModel.sectionIndexes,viewModel.sectionLetters));
        // The wrapper, filled by the list, is what becomes the pager page.
        linearLayout.addView(carrierListView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return linearLayout;
    }

    /**
     * 将TabLayout与ViewPager关联
     */
    private void setupTabs() {
        // Tab labels come from SectionPagerAdapter.getPageTitle, so they follow sectionTitles.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.menu_search);
        if (menuItem != null) {
            // The action view is expected to be a FrameLayout holding the icon_text view from the
            // menu layout.
            FrameLayout actionView = (FrameLayout) menuItem.getActionView();
            IconFontTextView fontTextView = (IconFontTextView) actionView.findViewById(R.id.icon_text);
            fontTextView.setIconFontText("f03b");
            // Opaque white.
            fontTextView.setTextColor(0xFFFFFFFF);
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CarrierSelectActivity.this, CarrierSearchActivity.class);
                    // The search screen receives the same read-only flag, and its result returns
                    // with request code 10054 through onActivityResult.
                    intent.putExtra("onlyReadable", viewModel.onlyReadable);
                    startActivityForResult(intent, 10054);
                    // Fades in place of the slide used when this screen opens.
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            });
            TooltipCompat.setTooltipText(actionView, AppStrings.searchTooltip.getValue());
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onPause() {
        // Hides the soft keyboard whenever this screen pauses, so it does not stay open over the
        // next one.
        InputMethodManager imm = (InputMethodManager) binding.getRoot().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish, so this slide-back replaces the default exit transition.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its request code; the view model receives all three
        // values.
        viewModel.onActivityResult(requestCode, resultCode, data);
    }
}
