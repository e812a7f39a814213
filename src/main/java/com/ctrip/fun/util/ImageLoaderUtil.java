/*
 * Builds display-option presets and loading listeners for the asynchronous image loader. Every
 * preset caches images in memory and on disc and sets drawables to show while loading, for an
 * empty URI and on failure. The presets differ in which placeholder set they use, their sampling
 * mode, their bitmap config and their displayer. The listener factories each create a
 * RoundedImageListener, optionally with a scale type or rounded-corner settings.
 */
package com.ctrip.fun.util;

import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ImageView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.assist.ImageLoadingListener;
import com.ctrip.android.asyncimageloader.core.assist.ImageScaleType;
import com.ctrip.android.asyncimageloader.core.display.RoundedBitmapDisplayer;
import com.ctrip.android.asyncimageloader.core.display.SimpleBitmapDisplayer;
import com.garnemex.golf.R;

public class ImageLoaderUtil
{
  /**
   * Computed once when the class loads, from the external storage root.
   */
  public static final String cacheDir;
  
  static
  {
    StringBuilder localStringBuilder = new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getPath()));
    cacheDir = localStringBuilder.append("/Golf/cache/").toString();
  }
  
  public static DisplayImageOptions createArgbOptions()
  {
    // Power-of-two sampling and ARGB_8888, which keeps alpha at twice the per-pixel memory of
    // RGB_565.
    DisplayImageOptions localDisplayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pic_loading_s).showImageForEmptyUri(R.drawable.pic_no_image_s).showImageOnFail(R.drawable.pic_load_fail_s).cacheInMemory(true).cacheOnDisc(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.ARGB_8888).displayer(new SimpleBitmapDisplayer()).build();
    return localDisplayImageOptions;
  }
  
  public static DisplayImageOptions createCornerOptions()
  {
    // Uses the corner placeholder drawables, but its displayer is plain, so loaded images are not
    // rounded.
    DisplayImageOptions localDisplayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pic_loading_s_corner).showImageForEmptyUri(R.drawable.pic_no_image_s_corner).showImageOnFail(R.drawable.pic_load_fail_s_corner).cacheInMemory(true).cacheOnDisc(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).displayer(new SimpleBitmapDisplayer()).build();
    return localDisplayImageOptions;
  }
  
  public static DisplayImageOptions createDefaultOptions()
  {
    // Same placeholders as createArgbOptions, but with integer sampling and RGB_565, which has no
    // alpha.
    DisplayImageOptions localDisplayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pic_loading_s).showImageForEmptyUri(R.drawable.pic_no_image_s).showImageOnFail(R.drawable.pic_load_fail_s).cacheInMemory(true).cacheOnDisc(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).displayer(new SimpleBitmapDisplayer()).build();
    return localDisplayImageOptions;
  }
  
  public static ImageLoadingListener createListener()
  {
    ImageLoadingListener localImageLoadingListener = new RoundedImageListener();
    return localImageLoadingListener;
  }
  
  public static ImageLoadingListener createListener(ImageView.ScaleType paramScaleType)
  {
    RoundedImageListener localRoundedImageListener = new RoundedImageListener();
    localRoundedImageListener.setScaleType(paramScaleType);
    return localRoundedImageListener;
  }
  
  public static ImageLoadingListener createListener(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, float paramFloat)
  {
    RoundedImageListener localRoundedImageListener = new RoundedImageListener();
    // The arguments are passed unchanged to setRoundedCorners.
    localRoundedImageListener.setRoundedCorners(paramBoolean, paramInt1, paramInt2, paramInt3, paramFloat);
    return localRoundedImageListener;
  }
  
  public static DisplayImageOptions createRoundedOptions(int paramInt)
  {
    // Same as createCornerOptions, except that the displayer is a RoundedBitmapDisplayer built
    // from paramInt.
    DisplayImageOptions localDisplayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pic_loading_s_corner).showImageForEmptyUri(R.drawable.pic_no_image_s_corner).showImageOnFail(R.drawable.pic_load_fail_s_corner).cacheInMemory(true).cacheOnDisc(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).displayer(new RoundedBitmapDisplayer(paramInt)).build();
    return localDisplayImageOptions;
  }
}
