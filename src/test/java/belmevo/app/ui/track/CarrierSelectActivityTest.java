package belmevo.app.ui.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import belmevo.app.application.YQApplication;
import belmevo.app.ui.track.trackcarrierselect.phone.CarrierSelectActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class CarrierSelectActivityTest {
    @Test
    public void carrierListIsShown() {
        // As the input page opens it (nav 10002).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarrierSelectActivity.class);
        intent.putExtra("isFirstCarrier", true);
        intent.putExtra("onlyReadable", false);
        intent.putExtra("hasResult", 0);
        CarrierSelectActivity activity = Robolectric.buildActivity(CarrierSelectActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Pages: recent carriers, then the A-Z list of all carriers, then the sections.
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(6, pager.getAdapter().getCount());
        StickyListHeadersListView all = findList(activity.getWindow().getDecorView());
        ListAdapter rows = all.getWrappedList().getAdapter();
        boolean chinaPost = false;
        for (int i = 0; i < rows.getCount(); i++) {
            chinaPost |= hasText(rows.getView(i, null, all.getWrappedList()), "China Post");
        }
        assertTrue(chinaPost);
    }

    private static StickyListHeadersListView findList(View view) {
        if (view instanceof StickyListHeadersListView) {
            return (StickyListHeadersListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                StickyListHeadersListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
