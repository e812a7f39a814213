// Stand-in for the Umeng community UI SDK (not served by any registry): a dialog for a post's images; the stand-in has no image viewer, so it shows none of them.
package com.umeng.comm.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.umeng.comm.core.beans.ImageItem;

import java.util.List;

public class ImageDialog extends Dialog {
	public ImageDialog(Context context) {
		super(context);
	}

	public void setImages(List<ImageItem> images, int position) {
	}
}
