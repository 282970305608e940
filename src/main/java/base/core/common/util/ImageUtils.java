/*
 * Each call shows the placeholder at once, fetches the bytes through ApiManager and, back on the
 * main thread, decodes them and sets the bitmap. The simple overloads forward to loadRoundedImage
 * with zero radius or all four corners. Rounding draws a copy of the bitmap through a path,
 * leaving the corners transparent.
 */
package base.core.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.widget.ImageView;

import b.c.c.c.ApiManager;
import base.core.data.RequestDataCallback;

/**
 * Loads images from urls into views: the placeholder first, then the picture once it arrives.
 */
public class ImageUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        // A placeholder of 0 means none is set, and a radius of 0 skips rounding.
        loadRoundedImage(context, url, imageView, 0, 0, false, false, false, false);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        loadRoundedImage(context, url, imageView, placeholder, 0, false, false, false, false);
    }

    public static void loadRoundImage(Context context, String url, ImageView imageView, int placeholder, int radius) {
        loadRoundedImage(context, url, imageView, placeholder, radius, true, true, true, true);
    }

    /**
     * Rounds the corners that the flags name (top left, top right, bottom left, bottom right) with
     * the radius in dp.
     */
    public static void loadRoundedImage(Context context, String url, ImageView imageView, int placeholder, int radius,
                                        boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        if (placeholder != 0) {
            imageView.setImageResource(placeholder);
        }
        // With no url the placeholder, or the view's previous image, stays.
        if (TextUtils.isEmpty(url)) return;
        // The radius is given in dp and converted to pixels here.
        float r = BaseUtils.dp2px(context, radius);
        // addRoundRect takes x/y pairs clockwise from top left: top left, top right, bottom right,
        // bottom left. That is why the bottom flags appear in reverse order.
        float[] radii = {topLeft ? r : 0, topLeft ? r : 0, topRight ? r : 0, topRight ? r : 0,
                bottomRight ? r : 0, bottomRight ? r : 0, bottomLeft ? r : 0, bottomLeft ? r : 0};
        ApiManager.getInstance().load(url, new RequestDataCallback<byte[]>() {
            @Override
            public void dataCallback(byte[] bytes) {
                // If the request fails (null) or the bytes can't be decoded, the view keeps what
                // it shows.
                Bitmap bitmap = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap != null) {
                    // The callback may come after the view has been reused, which would put this
                    // image in the wrong place.
                    imageView.setImageBitmap(r > 0 ? round(bitmap, radii) : bitmap);
                }
            }
        });
    }

    private static Bitmap round(Bitmap source, float[] radii) {
        // ARGB_8888 gives the cut-off corners a transparent background.
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The clamped shader paints the source pixels exactly where the path is drawn.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radii, Path.Direction.CW);
        new Canvas(out).drawPath(path, paint);
        return out;
    }
}
