// Stand-in for the Umeng community UI SDK (not served by any registry): holds the context, the SDK and the local store of a presenter.
package com.umeng.comm.ui.presenter2;

import android.content.Context;

import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.db.ctrl.impl.DatabaseAPI;
import com.umeng.comm.core.impl.CommunityFactory;

public abstract class BasePresenter {
	protected Context context;
	protected CommunitySDK commApi;
	protected DatabaseAPI comm = DatabaseAPI.getInstance();

	public void onAttach(Context context) {
		this.context = context;
		commApi = CommunityFactory.getCommSDK(context);
	}

	public abstract void loadFromServer();

	public abstract void loadFromDb();
}
