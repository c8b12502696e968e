/*
 * Downloads image bytes, decodes them into a Bitmap bounded by maxWidth and maxHeight, and hands
 * it to the Bitmap listener. Decoding first reads only the bounds and computes each target side
 * with getTargetDimension according to the scale type. It then decodes at a power-of-two sample
 * size from findSampleSize and scales down any result that is still larger than the target. A
 * shared static lock lets only one image decode at a time, and an out-of-memory error during
 * decoding becomes a ParseError. These requests run at low priority with short, growing timeouts.
 */
package belmevo.app.fundamental.NetworkCommunication.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * 代表一个二进制图片请求
 *
 */

public class ImageRequest extends ApiRequest {

    /**
     * Static, so the one-at-a-time decode applies across every ImageRequest, not per instance.
     */
    private static final Object LOCK = new Object();
    private final Response.Listener<Bitmap> listener;

    private ImageView.ScaleType scaleType;

    @Override
    public void deliverResponse(Object response) {
        // The base class is used raw, so the response arrives as Object; it is the Bitmap that
        // parseNetworkResponse put into Response.success.
        deliverBitmap((Bitmap) response);
    }

    /**
     *最大宽度
     */
    private final int maxWidth;

    /**
     *最大高度
     */
    private final int maxHeight;

    /**
     *色彩模式
     */
    private final Bitmap.Config config;

    /**
     * 构造一个新的基于URL的图片请求
     */
    public ImageRequest(String url,String apiName, Response.Listener<Bitmap> listener,
                        int maxWidth, int maxHeight, ImageView.ScaleType scaleType,
                        Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
        // Method 0 is Volley's GET.
        super(0,url,apiName, errorListener);
        int retryCount = 2;
        // 1000 ms initial timeout, up to two retries, and a backoff multiplier of 2, so each
        // retry's timeout grows from the previous one.
        setRetryPolicy(new DefaultRetryPolicy(
                1000, retryCount, 2.0f));
        this.listener = listener;
        this.config = decodeConfig;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.scaleType = scaleType;
    }

    /**
     * Volley's queue serves higher-priority requests ahead of these images.
     */
    public Priority getPriority() {
        return Priority.LOW;
    }

    /**
     *计算某一坐标轴上的目标尺寸
     *
     *@param
     * maxToThisCoordinate     要计算的最大坐标是哪个
     * maxToOtherCoordinate    另一个坐标的最大值
     * srcSizeOnTarget         该坐标轴原图的大小
     * srcDimensionOnTarget    另一坐标轴原图的大小
     * scaleType               缩放的模式
     */
    private static int getTargetDimension(final int maxToThisCoordinate, final int maxToOtherCoordinate,
                                          final int srcSizeOnTarget, final int srcDimensionOnTarget,
                                          final ImageView.ScaleType scaleType) {
        //如果都没有指定最大尺寸的话,就必须用原图的尺寸作为计算根据
        if (maxToThisCoordinate == 0 && maxToOtherCoordinate == 0) {
            // With no limit on either side, this axis keeps its original size.
            return srcSizeOnTarget;
        }
        //适应模式
        if (scaleType == ImageView.ScaleType.FIT_XY) {
            // FIT_XY stretches to the limit without keeping the aspect ratio; only an unset limit
            // on this axis falls back to the source size.
            if (maxToThisCoordinate == 0) {
                return srcSizeOnTarget;
            }
            return maxToThisCoordinate;
        }
        //该坐标没有最大限制就按另一坐标的比例缩放
        if (maxToThisCoordinate == 0) {
            // Keeps the aspect ratio. Example: maxWidth 0, maxHeight 100 and a 400x200 source give
            // width 400 * 100 / 200 = 200.
            double ratio = (double) maxToOtherCoordinate / (double) srcDimensionOnTarget;
            return (int) (srcSizeOnTarget * ratio);
        }
        //另一坐标没有最大限制的话,就直接用该坐标的最大值
        if (maxToOtherCoordinate == 0) {
            return maxToThisCoordinate;
        }
        //要解决冲突的话不妨缩小一点
        double ratio = (double) srcDimensionOnTarget / (double) srcSizeOnTarget;
        // CENTER_CROP must cover both limits, so this side grows when the other side would fall
        // short. With limits 100x100 on a 400x200 source, width gives 100 * 0.5 = 50 < 100, so 100
        // / 0.5 = 200. Height gives 100 * 2 = 200, not < 100, so 100. The result is 200x100.
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            if (maxToThisCoordinate * ratio < maxToOtherCoordinate) {
                return (int) (maxToOtherCoordinate / ratio);
            }
            return maxToThisCoordinate;
        }
        // Other scale types must fit inside both limits, so this side shrinks when the other would
        // overflow. With the same 100x100 limits and 400x200 source, width stays 100, while height
        // gives 200 > 100, so 100 / 2 = 50. The result is 100x50.
        if (maxToThisCoordinate * ratio > maxToOtherCoordinate) {
            return (int) (maxToOtherCoordinate / ratio);
        }
        return maxToThisCoordinate;
    }

    @Override
    public Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
        // Calls the base first so the raw response is recorded for the timing and header getters.
        Response<Bitmap> resp=super.parseNetworkResponse(response);
        //有错误就提前返回吧
        if(resp!=null&&resp.error!=null){
            return resp;
        }
        //加锁,一次只解码一张图片
        synchronized (LOCK) {
            try {
                return doParseResponse(response);
            } catch (OutOfMemoryError e) {
                VolleyLog.e("Caught OOM for %d byte image, url=%s",
                        response.data.length, getUrl());
                // The out-of-memory error reaches the error listener as a ParseError instead of
                // crashing the request thread.
                return Response.error(new ParseError(e));
            }
        }
    }

    /**
     * 图片的操作慎用
     *
     */
    private Response<Bitmap> doParseResponse(NetworkResponse response) {
        byte[] data = response.data;

        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        Bitmap bitmap = null;

        //没有最大限制等于没有限制
        if (maxWidth == 0 && maxHeight == 0) {
            decodeOptions.inPreferredConfig = config;
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
        } else {
            //设定一些必要的读图参数
            decodeOptions.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this call only fills outWidth and outHeight and
            // allocates no pixels.
            BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
            int actualWidth = decodeOptions.outWidth;
            int actualHeight = decodeOptions.outHeight;

            //计算所需的各个维度
            int desiredWidth = getTargetDimension(maxWidth, maxHeight, actualWidth, actualHeight,
                    scaleType);
            int desiredHeight = getTargetDimension(maxHeight, maxWidth, actualHeight, actualWidth,
                    scaleType);

            //读图参数
            decodeOptions.inJustDecodeBounds = false;
            // Example: a 400x200 source with target 100x50 gives sample size 4, so the decoder
            // returns a 100x50 bitmap directly.
            decodeOptions.inSampleSize =
                    findSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
            Bitmap tempBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);

            // 如果仍然大于目标尺寸,缩小到目标尺寸
            if (tempBitmap != null && (tempBitmap.getWidth() > desiredWidth
                    || tempBitmap.getHeight() > desiredHeight)) {
                bitmap = Bitmap.createScaledBitmap(tempBitmap, desiredWidth, desiredHeight, true);
                tempBitmap.recycle();
            } else {
                bitmap = tempBitmap;
            }
        }

        // A null bitmap means the bytes could not be decoded as an image.
        if (bitmap == null) {
            return Response.error(new ParseError(response));
        } else {
            // Cache headers are parsed so Volley can cache the image when caching is enabled.
            return Response.success(bitmap, HttpHeaderParser.parseCacheHeaders(response));
        }
    }

    public void deliverBitmap(Bitmap bitmap){
        listener.onResponse(bitmap);
    }

    /**
     * 一个简单的算法,确保两种维度都是等于或者小于预期的最终维度
     * 抽样性能是最重要的最小值,所以我们不能像{@link //getTargetDimension(int, int, int, int, android.widget.ImageView.ScaleType)}
     * 那样采用动态的尺寸
     *@param 原始高宽,目标高宽
     * @return 不小于1的2的幂,作为采样率
     */
    static int findSampleSize(
            int actualWidth, int actualHeight, int desiredWidth, int desiredHeight) {
        // Uses the smaller of the two ratios so neither side is sampled below its target. For
        // example, 400x200 to 100x100 gives ratios 4 and 2, so ratio 2 and sample size 2, decoding
        // to 200x100.
        double wr = (double) actualWidth / desiredWidth;
        double hr = (double) actualHeight / desiredHeight;
        double ratio = Math.min(wr, hr);
        float n = 1.0f;
        // Doubles n while the next power of two still fits under the ratio, so the result is the
        // largest power of two not above ratio, and 1 when ratio is below 2.
        while ((n * 2) <= ratio) {
            n *= 2;
        }

        return (int) n;
    }
}
