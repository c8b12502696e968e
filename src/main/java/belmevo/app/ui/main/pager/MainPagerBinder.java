/*
 * Connects YQMainViewModel to the main page layout. bind() installs the pager adapter and the tab
 * list, shows the current page once, and then listens on currentPage and on each tab's unread
 * count. When the page changes, showPage moves the pager without animation, recolours the status
 * bar and redraws all tabs. An unread change redraws only that tab's row. Taps on a tab go back to
 * the view model through selectPage, so currentPage is the one shared source of the page shown.
 */
package belmevo.app.ui.main.pager;

import android.databinding.Observable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import belmevo.app.R;
import belmevo.app.binding.MainPageBinding;
import belmevo.app.binding.TextItemBinding;
import belmevo.app.binding.TextItemBindingImpl;
import belmevo.app.ui.deal.page.main.DealMainFragment;
import belmevo.app.ui.main.viewmodel.YQMainViewModel;
import belmevo.app.ui.track.page.main.TrackMainFragment;
import belmevo.app.ui.user.usercenter.UserCenterFragment;

/**
 * Binds the main page: the pager of the three main fragments (swiping off, pages change through
 * the bottom navigation) and the bottom navigation list, one item per tab with its unread count.
 * The window's status bar takes the colour of the page shown.
 */
public class MainPagerBinder {
    /**
     * Indexed by page number: page i uses entry i. There must be an entry for every tab, or
     * showPage fails with an index out of bounds.
     */
    private static final int[] STATUS_BAR_COLORS = {
            R.color.main_status_bar_track, R.color.main_status_bar_deal, R.color.main_status_bar_user};

    private final FragmentManager fragmentManager;
    private final Window window;

    public MainPagerBinder(FragmentManager fragmentManager, Window window) {
        this.fragmentManager = fragmentManager;
        this.window = window;
    }

    public void bind(final YQMainViewModel viewModel, final MainPageBinding binding) {
        // A limit of tabs minus one keeps every page attached once it has been created. For
        // example, with 3 tabs the limit is 2, so switching tabs never destroys a fragment.
        binding.viewPager.setOffscreenPageLimit(viewModel.tabs.size() - 1);
        binding.viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when no fragment exists yet for the
                // position. The default branch covers the track page and any position other than
                // the deal and user pages.
                switch (position) {
                    case YQMainViewModel.PAGE_DEAL:
                        return new DealMainFragment();
                    case YQMainViewModel.PAGE_USER:
                        return new UserCenterFragment();
                    default:
                        Fragment trackPage = new TrackMainFragment();
                        trackPage.setArguments(viewModel.trackArguments);
                        return trackPage;
                }
            }

            @Override
            public int getCount() {
                return viewModel.tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return viewModel.tabs.get(position).title;
            }
        });

        final TabAdapter tabAdapter = new TabAdapter(viewModel);
        // The span count equals the tab count, so all tabs fit in one row of equal cells.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(binding.recyclerView.getContext(), viewModel.tabs.size()));
        binding.recyclerView.setAdapter(tabAdapter);

        // The callback fires only on later changes, so the starting page and colour are applied
        // once here.
        showPage(viewModel, binding);
        viewModel.currentPage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                showPage(viewModel, binding);
                // The whole list is redrawn because both the old and the new tab change their
                // active state.
                tabAdapter.notifyDataSetChanged();
            }
        });
        for (int i = 0; i < viewModel.tabs.size(); i++) {
            // A final copy of the index is needed so each anonymous callback refreshes only its
            // own row.
            final int position = i;
            viewModel.tabs.get(i).unread.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    tabAdapter.notifyItemChanged(position);
                }
            });
        }
    }

    private void showPage(YQMainViewModel viewModel, MainPageBinding binding) {
        int page = viewModel.currentPage.get();
        // Passing false jumps straight to the page with no smooth scroll.
        binding.viewPager.setCurrentItem(page, false);
        // setStatusBarColor exists only from API 21. On older devices the status bar keeps its
        // theme colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(window.getContext(), STATUS_BAR_COLORS[page]));
        }
    }

    /**
     * The bottom navigation: label, unread count as hint, the current tab drawn active.
     */
    private static class TabAdapter extends RecyclerView.Adapter<TabHolder> {
        private final YQMainViewModel viewModel;

        TabAdapter(YQMainViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_tab, parent, false);
            return new TabHolder(new TextItemBindingImpl(null, view));
        }

        @Override
        public void onBindViewHolder(TabHolder holder, final int position) {
            YQMainViewModel.Tab tab = viewModel.tabs.get(position);
            Integer unread = tab.unread.get();
            holder.binding.setSubtitle(tab.title);
            // For example, an unread count of 3 gives the hint "3", while 0 or null gives no hint.
            holder.binding.setHint(unread != null && unread > 0 ? String.valueOf(unread) : null);
            holder.binding.setActive(position == viewModel.currentPage.get());
            holder.binding.setVisible(false);
            holder.binding.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is final and captured per bind, so a recycled row always
                    // selects its current tab.
                    viewModel.selectPage(position);
                }
            });
            // Applies the variables at once, so a recycled row does not draw a frame with the
            // previous tab's values.
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return viewModel.tabs.size();
        }
    }

    private static class TabHolder extends RecyclerView.ViewHolder {
        final TextItemBinding binding;

        TabHolder(TextItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
