package belmevo.app.ui.base.dialog.copyNo;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;

import belmevo.app.uikit.activityandfragment.YQActivity;

/**
 * Transparent host of CopyTrackNoDialogFragment. The number comes in the "trackNo" extra and is
 * handed to the dialog as its "message" argument; the dialog finishes this activity when it
 * closes.
 */
public class CopyTrackNoActivity extends YQActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A recreated activity gets its dialog back from the fragment manager.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("message", getIntent().getStringExtra("trackNo"));
            CopyTrackNoDialogFragment dialogFragment = new CopyTrackNoDialogFragment();
            dialogFragment.setArguments(args);
            dialogFragment.show(getSupportFragmentManager(), CopyTrackNoDialogFragment.TAG);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
