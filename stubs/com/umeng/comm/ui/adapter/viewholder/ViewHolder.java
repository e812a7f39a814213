// Stand-in for the Umeng community UI SDK (not served by any registry): the views of one list row, built in code.
package com.umeng.comm.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;

public abstract class ViewHolder {
	/** Builds the row and returns its root view. */
	public abstract View create(Context context);
}
