/*
 * Hosts the country search screen. It binds the layout to a CountrySearchViewModel, lists that
 * model's items through a CountryListAdapter, and reruns the search on every edit of the search
 * field. Each edit sends the text to the search service and hands the returned codes to
 * updateResults, whose list changes reach the adapter through the registered callback. A cancel
 * menu item, wired in onPrepareOptionsMenu, clears the field and is shown only while the field
 * holds text. Every exit, including the toolbar's up button, goes through finish, which adds a
 * fade transition.
 */
package belmevo.app.ui.user.usercountrysearch;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import belmevo.app.ui.user.R;
import belmevo.app.ui.user.binding.AbstractCountrySearchBinding;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.uikit.activityandfragment.YQActivity;
import belmevo.app.uikit.utils.ResourceUtils;
import belmevo.app.uikit.widget.IconFontTextView;
import belmevo.app.uikit.widget.recycler.AdapterListCallback;

public class UserCountrySearchActivity extends YQActivity {
    private AbstractCountrySearchBinding binding;
    private CountrySearchViewModel viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window.setStatusBarColor exists only from API 21, so older versions keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ResourceUtils.getColor2(R.color.status_bar_light_color));
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_country_search);
        // The view model has to exist before setupRecyclerView, which hands its items list to the
        // adapter.
        viewModel = new CountrySearchViewModel(this);

        setupToolbar();
        setupRecyclerView();

        binding.setViewModel(viewModel);
    }

    private void setupRecyclerView() {
        RecyclerView recyclerView = binding.resultList;

        // A fixed size lets the RecyclerView skip re-measuring itself when only its contents
        // change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        CountryListAdapter resultListAdapter = new CountryListAdapter(viewModel.items, this);
        // The adapter only holds a reference to items, so this callback is its only route to learn
        // that updateResults cleared or refilled the list.
        viewModel.items.addOnListChangedCallback(new AdapterListCallback(resultListAdapter));

        recyclerView.setAdapter(resultListAdapter);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // With change animations off, a rebound row is swapped in place instead of cross-fading.
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(itemAnimator);

        binding.resultList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    private void setupToolbar() {
        Toolbar toolbar = binding.toolbar;

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setTitle("");
        }

        // Up navigation ends the activity without setting a result, so the caller receives
        // RESULT_CANCELED.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCountrySearchActivity.this.finish();
            }
        });

        binding.searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Starting from an empty list means blank input clears the results without calling
                // the search service.
                List<String> result = new ArrayList<>();
                String input = s.toString();
                if (input.length() <= 0) {
                    viewModel.searchText.set("");
                } else {
                    result = UserDependencies.getInstance()
                            .getNetworkMonitor()
                            .search(input);
                    // searchText is cleared when the input is blank or the search finds nothing;
                    // otherwise it is left as it was.
                    if (result.size() == 0)
                        viewModel.searchText.set("");
                }
                // cancelMenuItem stays null until the options menu is first prepared, so edits
                // before that only update the list.
                if(cancelMenuItem != null) {
                    cancelMenuItem.setVisible(input.length() > 0);
                }
                viewModel.updateResults(result);
            }
        });
    }

    /**
     * Set in onPrepareOptionsMenu and read by the text watcher to show or hide the cancel action.
     */
    private MenuItem cancelMenuItem;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cancel, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Each call wires the action view again and shows the item only while the search field
        // holds text.
        cancelMenuItem = menu.findItem(R.id.menu_cancel);

        if (cancelMenuItem != null) {
            FrameLayout frameLayout = (FrameLayout) cancelMenuItem.getActionView();
            IconFontTextView cancelIcon = (IconFontTextView) frameLayout.findViewById(R.id.icon_text);
            cancelIcon.setIconFontText("f00e");
            cancelIcon.setTextColor(ResourceUtils.getColor2(R.color.text_color_black_transparent_54));
            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the text fires afterTextChanged, which empties the list and hides
                    // this item.
                    binding.searchInput.setText("");
                }
            });
            cancelMenuItem.setVisible(binding.searchInput.getText().length() > 0);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition has to follow finish to replace the default exit animation.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
