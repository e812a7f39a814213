/*
 * Handles what happens when the user taps parts of a feed card: opening the feed or its shared
 * source feed in a detail page, opening a user's page after a login check, and showing images in a
 * dialog. The tapped feed is kept in feedItem, set by setFeed or by openSourceFeed. The image
 * dialog is created in onAttach, so onAttach must run before showImages. Both load methods are
 * empty.
 */
package com.umeng.comm.ui.presenter2;

import android.content.Context;
import android.content.Intent;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.ImageItem;
import com.umeng.comm.core.listeners.Listeners.SimpleFetchListener;
import com.umeng.comm.core.nets.responses.LoginResponse;
import com.umeng.comm.core.utils.CommonUtils;
import com.umeng.comm.core.utils.ToastMsg;
import com.umeng.comm.ui.activities.FeedDetailActivity;
import com.umeng.comm.ui.activities.UserInfoActivity;
import com.umeng.comm.ui.dialog.ImageDialog;

import java.util.List;

/**
 * 操作4给状态中点击各种元素会打开新页面等，这些操作在本Presenter中执行。包括：<br/>
 * <ul>
 * <li>打开Feed的详情页面</li>
 * <li>打开FeedItem的原始Feed的详情页面</li>
 * <li>打开用户详情页</li>
 * <li>显示图片</li>
 * </ul>
 * 
 */
public class FeedOperatePresenter extends BasePresenter {

    /**
     * Current feed. openFeedDetail and findFeed read it, so it must be set first.
     */
    FeedItem feedItem;
    ImageDialog imageDialog;

    /**
     * 打开feed详情页面
     * 
     * @param feed
     */
    private void startFeedDetail(FeedItem feed) {
        Intent intent = new Intent(context, FeedDetailActivity.class);
        // Clears extraData on the passed object itself, so the caller's feed also loses it.
        feed.extraData.clear();
        intent.putExtra("feed", feed);
        context.startActivity(intent);
    }

    /**
     * 打开Feed详情页
     */
    public void openFeedDetail() {
        startFeedDetail(feedItem);
    }

    /**
     * 打开被分享的feed
     * 
     * @param feed
     */
    public void openSourceFeed(FeedItem feed) {
        // 分享操作
        FeedItem displayFeedItem = null;
        feedItem = feed;
        // A source feed whose status is 2 or higher is not opened; a toast is shown instead.
        if (feedItem.sourceFeed != null && feedItem.sourceFeed.status >= 2) {
            ToastMsg.showShortMsgByResName("umeng_comm_feed_deleted");
            return;
        }
        displayFeedItem = getDisplayFeed();
        startFeedDetail(displayFeedItem);
    }

    /**
     * Returns the source feed when there is one, otherwise the current feed itself.
     */
    private FeedItem getDisplayFeed() {
        FeedItem itemData = feedItem.sourceFeed;
        if (itemData != null) {
            String sourceFeedDisplay = itemData.text;
            int firstColonIndex = sourceFeedDisplay.indexOf(":");
            // Example: the text "@abc:hello" has its first colon at index 4, and substring(5)
            // gives "hello". The text is changed on the clone, so sourceFeed keeps its full text.
            if (sourceFeedDisplay.startsWith("@") && firstColonIndex >= 0) {
                // 被转发的feed内容形如"@XXXX:欢迎使用SDK"时，复制一份并去掉"@XXXX:"前缀
                itemData = itemData.clone();
                itemData.text = sourceFeedDisplay.substring(firstColonIndex + 1, sourceFeedDisplay.length());
            }
        } else {
            itemData = feedItem;
        }
        return itemData;
    }

    /**
     * 设置要展示的数据
     * @param feedItem
     */
    public void setFeed(FeedItem feedItem) {
        this.feedItem = feedItem;
    }

    /**
     * 如果id与当前的feedItem相同则返回feedItem，否则返回一个新的空FeedItem
     * 
     * @param feedId 打开的FeedItem的id
     */
    protected FeedItem findFeed(String feedId) {
        // feedItem must be set, or reading its id fails.
        if (feedItem.id.equals(feedId)) {
            return feedItem;
        } else {
            return new FeedItem();
        }
    }

    /**
     * 进入用户详细页
     * 
     * @param user
     */
    public void openUserInfo(CommUser user, final String typeClass) {
        
        // The callback receives the login result. Only errCode 0 opens the user page.
        CommonUtils.checkLoginAndFireCallback(context, new SimpleFetchListener<LoginResponse>() {

            @Override
            public void onComplete(LoginResponse response) {
                handleLogin(response);
            }
            
            public void handleLogin(LoginResponse response) {
                if (response.errCode == 40000) {
                    // 用户点登陆按钮去登陆的情形
                } else if (response.errCode == 0) { // 登录成功
                    Intent intent = new Intent(context, UserInfoActivity.class);
                    // A null user opens the page of the currently logged-in user taken from the
                    // config.
                    if (user == null) {
                        intent.putExtra("user", CommConfig.getConfig().loginedUser);
                    } else {
                        intent.putExtra("user", user);
                    }
                    intent.putExtra("type_class", typeClass);
                    context.startActivity(intent);
                }
            }
            
        });
    }

    /**
     * 显示大图
     * 
     * @param images
     * @param position
     */
    public void showImages(List<ImageItem> images, int position) {
        // imageDialog is null until onAttach has run.
        imageDialog.setImages(images, position);
        imageDialog.show();
    }

    @Override
    public void loadFromServer() {
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The dialog is built from the attached context, once per attach.
        imageDialog = new ImageDialog(context);
    }

    @Override
    public void loadFromDb() {
    }
}
