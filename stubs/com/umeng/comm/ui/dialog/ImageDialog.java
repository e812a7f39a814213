// Stand-in for the Umeng community UI SDK (not served by any registry): a dialog for a post's images, opened at one of them.
package com.umeng.comm.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.umeng.comm.core.beans.ImageItem;

import java.util.List;

public class ImageDialog extends Dialog {
	private List<ImageItem> images;
	private int position;

	public ImageDialog(Context context) {
		super(context);
	}

	public void setImages(List<ImageItem> images, int position) {
		this.images = images;
		this.position = position;
	}
}
