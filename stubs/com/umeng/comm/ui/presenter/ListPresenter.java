// Stand-in for the Umeng community UI SDK (not served by any registry): a presenter of a paged list.
package com.umeng.comm.ui.presenter;

public abstract class ListPresenter<T> extends BasePresenter {
	public abstract void loadDataFromServer();

	public abstract void loadDataFromDB();

	public abstract void loadMore();
}
