/*
 * Serves pre-built views to a ViewPager in the order they were added with addPage. Page 0 shows
 * the first tab title and every other position shows the second.
 */
package belmevo.app.ui.track.adapters;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import belmevo.app.globals.keys.AppStrings;

public class TrackPagerAdapter extends PagerAdapter {
    private List<View> pages = new ArrayList<>();

    @Override
    public int getCount() {
        // The count is fixed at 2 whatever was added. addPage must run at least twice before the
        // pager asks for items, or instantiateItem indexes past the list.
        return 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager)container).removeView((View) object);
    }

    public void addPage(View v) {
        pages.add(v);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return AppStrings.firstTabTitle.getValue();
            default:
                return AppStrings.secondTabTitle.getValue();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == object;
    }
}
