/*
 * Runs the country picker screen. It builds the view model, loads the list and hands the items and
 * section arrays to a CountryListAdapter on a sticky-header list with fast scroll. A search icon
 * in the toolbar opens the search screen under COUNTRY_SEARCH_REQUEST_CODE. That screen's result
 * is passed to the view model, which saves the chosen country. Sticky headers fade as the next
 * section pushes them up.
 */
package belmevo.app.ui.user.usercountry;

import android.annotation.TargetApi;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.TooltipCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import belmevo.app.globals.keys.AppStrings;
import belmevo.app.ui.base.activity.BaseUserActivity;
import belmevo.app.ui.base.viewmodel.BaseViewModel;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.binding.CountrySelectBindingBase;
import belmevo.app.ui.user.usercountrysearch.UserCountrySearchActivity;
import belmevo.app.uikit.widget.IconFontTextView;

public class UserCountryActivity extends BaseUserActivity implements StickyListHeadersListView.OnStickyHeaderOffsetChangedListener, StickyListHeadersListView.OnStickyHeaderChangedListener {


    protected CountryListViewModel viewModel;
    private CountrySelectBindingBase binding;

    public static final int COUNTRY_SEARCH_REQUEST_CODE = 19654;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (CountrySelectBindingBase) DataBindingUtil.setContentView(this, R.layout.activity_user_country);
        setupToolbar();
        viewModel = new CountryListViewModel(this);
        // The list must be loaded before the adapter is made, because loadCountries creates the
        // section arrays that the adapter keeps.
        viewModel.loadCountries();
        binding.setCountry(viewModel);
        StickyListHeadersListView listView = binding.countryList;
        listView.setFastScrollEnabled(true);
        // Turns off the list's own dividers.
        listView.setDivider(null);
        listView.setOnStickyHeaderChangedListener(this);
        listView.setOnStickyHeaderOffsetChangedListener(this);
        listView.setAdapter(new CountryListAdapter(this, viewModel.items, viewModel.sectionPositions, viewModel.sectionLetters));

    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            // Shows the up arrow but hides the default title in the action bar.
            ab.setDisplayShowTitleEnabled(false);
            ab.setHomeButtonEnabled(true);
            ab.setDisplayShowHomeEnabled(false);
        }
    }

    @Override
    public BaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu item may be missing. When it exists, its action view must be a FrameLayout that
        // contains an icon_text view.
        MenuItem menuItem = menu.findItem(R.id.menu_search);
        if (menuItem != null) {
            FrameLayout layout = (FrameLayout) menuItem.getActionView();
            IconFontTextView iconTextView = (IconFontTextView) layout.findViewById(R.id.icon_text);
            iconTextView.setIconFontText("f03b");
            iconTextView.setTextColor(Color.WHITE);
            // The click is handled on the action view itself. The result comes back to
            // onActivityResult under COUNTRY_SEARCH_REQUEST_CODE.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UserCountryActivity.this, UserCountrySearchActivity.class);
                    startActivityForResult(intent, COUNTRY_SEARCH_REQUEST_CODE);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            });
            TooltipCompat.setTooltipText(layout, AppStrings.SEARCH.getValue());
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @TargetApi(11)
    @Override
    public void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset) {
        if (Build.VERSION.SDK_INT >= 11) {
            // Alpha falls as the offset grows relative to the header's height. For example, an
            // offset of 10 on a 40-pixel header gives 1 - 0.25 = 0.75.
            header.setAlpha(1 - (float) offset / header.getMeasuredHeight());
        }
    }

    @TargetApi(11)
    @Override
    public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId) {
        // Sets a new sticky header back to full opacity, so that a fade left from the previous
        // header does not carry over.
        header.setAlpha(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the view model, which acts only on the search request code with
        // RESULT_OK.
        viewModel.onActivityResult(requestCode, resultCode, data);
    }
}
