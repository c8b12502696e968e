/*
 * Screen for searching carriers by text. onCreate binds the layout, creates the view model, and
 * sets up the toolbar and a list whose adapter shares the view model's items list. Each edit of
 * the search input runs the app-settings search and passes the results to viewModel.updateItems.
 * An empty input blanks the message text and passes an empty list. A cancel menu item, shown only
 * while the input holds text, clears the input, which runs the same path again.
 */
package belmevo.app.ui.track.trackcarriersearch;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import belmevo.app.globals.keys.ValidationMessages;
import belmevo.app.ui.track.R;
import belmevo.app.ui.track.binding.TrackSearchBinding;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.track.trackcarriersearch.items.CarrierSearchViewModel;
import belmevo.app.uikit.activityandfragment.YQActivity;
import belmevo.app.uikit.utils.ResourceUtils;
import belmevo.app.uikit.widget.IconFontTextView;
import belmevo.app.uikit.widget.recycler.AdapterListCallback;

public class CarrierSearchActivity extends YQActivity {
    private TrackSearchBinding binding;
    private CarrierSearchViewModel viewModel;
    /**
     * Captured in onPrepareOptionsMenu and null until then, which is why afterTextChanged checks
     * it.
     */
    private MenuItem cancelMenuItem;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStatusBarColor exists only from API 21, so older devices keep the default bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ResourceUtils.getColor2(R.color.status_bar_light_color));
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_carrier_search);
        viewModel = new CarrierSearchViewModel(this);

        setupToolbar();
        setupRecyclerView();
        binding.setViewModel(viewModel);
    }

    private void setupRecyclerView() {
        RecyclerView recyclerView = binding.resultList;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adapter and view model share one list; the callback registered next forwards that list's
        // changes to the adapter.
        CarrierSearchAdapter adapter = new CarrierSearchAdapter(this, viewModel.items);
        viewModel.items.addOnListChangedCallback(new AdapterListCallback(adapter));
        recyclerView.setAdapter(adapter);

        DefaultItemAnimator animator = new DefaultItemAnimator();
        // With change animations off, rows rebound in place do not cross-fade.
        animator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(animator);
    }


    private void setupToolbar() {
        Toolbar toolbar = binding.toolbar;
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setTitle("");
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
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
                List<String> expresses = new ArrayList<>();
                String searchText = s.toString();
                // Only a non-empty query searches. With zero matches the message text becomes the
                // no-results string, and expresses stays the returned empty list.
                if (searchText.length() > 0) {
                    expresses = TrackDependencies.getInstance().getAppSettings().search(searchText);
                    if (expresses.size() == 0) {
                        viewModel.searchText.set(ValidationMessages.noResults.getValue());
                    }
                } else {
                    // An empty input blanks the message, and because expresses is still the new
                    // empty list, the results are emptied too.
                    viewModel.searchText.set("");
                }

                // update cancel menu item.
                if (cancelMenuItem != null) {
                    cancelMenuItem.setVisible(searchText.length() > 0);
                }
                viewModel.updateItems(expresses);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_cancel, menu);
        // Returning true shows the menu; the cancel item is set up later in onPrepareOptionsMenu.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is prepared, so the icon and click listener are set again on
        // every call.
        cancelMenuItem = menu.findItem(R.id.menu_cancel);
        if (cancelMenuItem != null) {
            // The casts assume the menu_cancel action view is a FrameLayout holding an
            // IconFontTextView with id icon_text.
            FrameLayout frameLayout = (FrameLayout) cancelMenuItem.getActionView();
            IconFontTextView iconFontTextView = (IconFontTextView) frameLayout.findViewById(R.id.icon_text);
            iconFontTextView.setIconFontText("f00e");
            iconFontTextView.setTextColor(ResourceUtils.getColor2(R.color.text_color_black_transparent_54));
            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the text fires afterTextChanged, which hides this item and empties
                    // the list.
                    binding.searchInput.setText("");
                }
            });

            // The item shows only while the input holds text; afterTextChanged keeps it so.
            cancelMenuItem.setVisible(binding.searchInput.getText().length() > 0);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so every close that goes through this method, including the
        // toolbar's navigation click, uses the fade transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
