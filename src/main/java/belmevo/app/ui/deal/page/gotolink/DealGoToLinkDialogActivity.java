/*
 * Activity that shows DealGoToLinkFragment, giving its base only the fragment class.
 */
package belmevo.app.ui.deal.page.gotolink;

import belmevo.app.uikit.activityandfragment.YQFragmentActivity;

/**
 * 承载DealGoToLinkFragment的Activity
 */

public class DealGoToLinkDialogActivity extends YQFragmentActivity {
    @Override
    public Class getFragmentClass() {
        return DealGoToLinkFragment.class;
    }
}
