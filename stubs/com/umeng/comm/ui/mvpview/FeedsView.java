// Stand-in for the Umeng community UI SDK (not served by any registry): a screen listing posts.
package com.umeng.comm.ui.mvpview;

public interface FeedsView extends MvpFeedView {
}
