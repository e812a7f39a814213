// Stand-in for the Umeng community UI SDK (not served by any registry): a list adapter whose holder a subclass chooses.
package com.umeng.comm.ui.adapter;

import android.content.Context;

public abstract class ConfigurableAdapter extends ListBaseAdapter {
	public ConfigurableAdapter(Context context) {
		super(context);
	}
}
