// Stand-in for the Umeng community UI SDK (not served by any registry): an image view that shows the image at a URL through the community's
// image loader.
package com.umeng.comm.ui.widgets;

import android.content.Context;
import android.widget.ImageView;

import com.umeng.comm.core.imageloader.ImgDisplayOption;
import com.umeng.comm.core.sdkmanager.ImageLoaderManager;

public class NetImageView extends ImageView {
	public NetImageView(Context context) {
		super(context);
	}

	public void setImageUrl(String url) {
		ImageLoaderManager.getInstance().getCurrentSDK().displayImage(url, this);
	}

	public void displayImage(String url, ImgDisplayOption option) {
		ImageLoaderManager.getInstance().getCurrentSDK().displayImage(url, this);
	}
}
