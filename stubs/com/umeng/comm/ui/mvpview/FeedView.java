// Stand-in for the Umeng community UI SDK (not served by any registry): a view showing one post (its likes, its comments).
package com.umeng.comm.ui.mvpview;

public interface FeedView {
}
