package belmevo.app.ui.track.trackcode;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import belmevo.app.ui.track.R;
import belmevo.app.ui.track.trackcode.uitls.PicModel;
import belmevo.app.uikit.activityandfragment.YQActivity;

/**
 * 生成码: shows the number of the "trackNo" extra as a QR code and as a Code 128 barcode. Glide
 * draws both from a PicModel through PicModelDecoder (ZXing).
 */
public class QRCodeActivity extends YQActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String trackNo = getIntent().getStringExtra("trackNo");
        if (TextUtils.isEmpty(trackNo)) {
            finish();
            return;
        }
        setContentView(R.layout.track_activity_qr_code);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.track_no)).setText(trackNo);

        Glide.with(this).asBitmap().load(new PicModel(trackNo, true)).into((ImageView) findViewById(R.id.qr_code));
        Glide.with(this).asBitmap().load(new PicModel(trackNo, false)).into((ImageView) findViewById(R.id.bar_code));
    }
}
