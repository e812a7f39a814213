// Stand-in for the RongYun IM kit's avatar view (not served by any registry): shows the default drawable,
// then the image at the URL through the app's image loader.
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class AsyncImageView extends ImageView {
	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAvatar(String url, int defaultResId) {
		setImageResource(defaultResId);
		if (url != null) {
			ImageLoader.getInstance().displayImage(url, this);
		}
	}
}
