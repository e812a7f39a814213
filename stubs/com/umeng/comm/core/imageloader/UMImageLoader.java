// Stand-in for the Umeng community SDK (not served by any registry): the community's image loader.
package com.umeng.comm.core.imageloader;

import android.widget.ImageView;

public interface UMImageLoader {
	void displayImage(String url, ImageView imageView);

	void resume();
}
