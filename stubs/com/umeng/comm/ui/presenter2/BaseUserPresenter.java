// Stand-in for the Umeng community UI SDK (not served by any registry): loads users into a user list; the first page replaces the list, later
// pages are added to it.
package com.umeng.comm.ui.presenter2;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.nets.responses.FansResponse;
import com.umeng.comm.core.nets.uitls.NetworkUtils;
import com.umeng.comm.ui.mvpview.MvpRecommendUserView;
import com.umeng.comm.ui.presenter.ListPresenter;

import java.util.List;

public abstract class BaseUserPresenter extends ListPresenter<List<CommUser>> {
	protected MvpRecommendUserView view;
	protected String nextPageUrl = "";

	public BaseUserPresenter(MvpRecommendUserView view) {
		this.view = view;
	}

	/** Users are not kept in the local store. */
	@Override
	public void loadDataFromDB() {
	}

	void handleUsersResponse(FansResponse response, boolean firstPage) {
		if (NetworkUtils.handleResponseAll(response)) {
			return;
		}
		nextPageUrl = response.nextPageUrl;
		List<CommUser> users = view.getBindDataSource();
		if (firstPage) {
			users.clear();
		}
		users.addAll((List<CommUser>) response.result);
		view.notifyDataSetChanged();
	}
}
