/*
 * Implements Logger.Tracker by writing to the Android log instead of sending hits. The constructor
 * reads the tracking id once; setUserId and setCustomDimension store state that each later
 * sendEvent prints. The three tracker methods are synchronized on the instance, so a hit never
 * reads the dimensions or user id while another thread changes them.
 */
package belmevo.app.fundamental.log;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.support.annotation.XmlRes;
import android.util.Log;
import android.util.SparseArray;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Local tracker for sampled devices: reads the tracking id from the tracker XML
 * (&lt;string name="ga_trackingId"&gt;) and writes every hit, with the client id, user id and
 * custom dimensions set so far, to the Android log.
 */
public class GoogleTracker implements Logger.Tracker {
    private static final String TAG = "GoogleTracker";
    private final String trackingId;
    private final String clientId;
    private final SparseArray<String> dimensions = new SparseArray<>();
    private String userId;

    public GoogleTracker(Context context, @XmlRes int configResId, String clientId) {
        this.clientId = clientId;
        this.trackingId = readTrackingId(context, configResId);
    }

    private static String readTrackingId(Context context, int configResId) {
        XmlResourceParser parser = context.getResources().getXml(configResId);
        try {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "string".equals(parser.getName())
                        && "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
                    // nextText returns the element's text and leaves the parser on its end tag;
                    // the first matching string wins.
                    return parser.nextText();
                }
            }
        } catch (IOException | XmlPullParserException e) {
            Log.e(TAG, "读取追踪配置失败 " + e);
        } finally {
            parser.close();
        }
        // Reached when no such element exists or the XML cannot be read, so hits then carry an
        // empty tracking id.
        return "";
    }

    @Override
    public synchronized void sendEvent(String category, String action, String label, long value) {
        // SparseArray prints as {index=value, ...}; uid shows null until setUserId is called.
        Log.i(TAG, String.format("tid=%s cid=%s uid=%s ec=%s ea=%s el=%s ev=%d cd=%s",
                trackingId, clientId, userId, category, action, label, value, dimensions));
    }

    @Override
    public synchronized void setCustomDimension(int index, String value) {
        dimensions.put(index, value);
    }

    @Override
    public synchronized void setUserId(String userId) {
        this.userId = userId;
    }
}
