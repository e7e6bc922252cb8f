/*
 * Declares extras keys with their default values: a cache-key factory, a bitmap config, two keys
 * defaulting to null, and keys defaulting to true and false. getBitmapConfig reads the
 * bitmap-config extra from a request context through RequestExtras and casts whatever value it
 * gets to Bitmap.Config.
 */
package app.imageload;

import android.graphics.Bitmap;

import app.bitmap.BitmapConfigHolder;
import app.extras.ExtrasKey;
import app.key.KeyFactory;
import app.request.RequestExtras;

public abstract class ImageOptions {
    public static final ExtrasKey cacheKeyFactory;
    public static final ExtrasKey bitmapConfigOption;
    public static final ExtrasKey nullOption;
    public static final ExtrasKey enabledOption;
    public static final ExtrasKey unsetOption;
    public static final ExtrasKey enabledFlag;
    public static final ExtrasKey disabledFlag;
    public static final Bitmap.Config getBitmapConfig(ImageRequestContext request) {
        return (Bitmap.Config)RequestExtras.getExtra(request, bitmapConfigOption);
    }
    static {
        cacheKeyFactory = new ExtrasKey(KeyFactory.DEFAULT);
        bitmapConfigOption = new ExtrasKey(BitmapConfigHolder.DEFAULT_CONFIG);
        nullOption = new ExtrasKey(null);
        enabledOption = new ExtrasKey(true);
        unsetOption = new ExtrasKey(null);
        enabledFlag = new ExtrasKey(true);
        disabledFlag = new ExtrasKey(false);
    }
}
