/*
 * Loads, merges and stores the likes and comments of one feed, for a feed view, a like list and a
 * comment list. Network fetches and database loads both merge into the shared feed's likes and
 * comments collections, skipping entries already present, and then refresh the matching view.
 * Comment paging keeps a next-page URL that is captured only from the first comment page. Click
 * and comment-like actions are passed on to a LikePresenter and a CommentPresenter. Both child
 * presenters get the same feed through setFeed and the same context through onAttach.
 */
package com.umeng.comm.ui.presenter2;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.Like;
import com.umeng.comm.core.listeners.Listeners.SimpleFetchListener;
import com.umeng.comm.core.nets.responses.CommentResponse;
import com.umeng.comm.core.nets.responses.LikesResponse;
import com.umeng.comm.core.nets.uitls.NetworkUtils;
import com.umeng.comm.core.utils.CommonUtils;
import com.umeng.comm.core.utils.Log;
import com.umeng.comm.core.utils.ToastMsg;
import com.umeng.comm.ui.mvpview.CommentView;
import com.umeng.comm.ui.mvpview.FeedView;
import com.umeng.comm.ui.mvpview.LikeView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Feed列表中显示的Like和的CommentFeed评论列表中显示的数据的加载和操作在本Presenter中操作
 * 
 */
public class FeedLikeCommentPresenter extends BasePresenter {

    /**
     * Shared with the child presenters. Every load method reads feed.id, so feed must be set
     * before any load is called.
     */
    FeedItem feed;
    /**
     * Next page of comments. When it is empty, loadMoreComments stops at once.
     */
    String commentNextPageUrl;
    CommentView commentView;
    LikeView likeView;
    FeedView feedView;
    LikePresenter likePresenter;
    CommentPresenter commentPresenter;
    /**
     * True until the first successful comment fetch. It stops later refreshes from overwriting the
     * paging URL.
     */
    volatile AtomicBoolean firstCommentPage = new AtomicBoolean(true);

    protected Comparator<Comment> commentTimeComparator = new Comparator<Comment>() {

        @Override
        public int compare(Comment lhs, Comment rhs) {
            return compareByCreateTime(lhs, rhs);
        }

        // Sorts newest createTime first. If either side is null or lacks a createTime, the result
        // is 1 only when lhs has one and -1 otherwise, so undated entries are placed ahead of
        // dated ones.
        public int compareByCreateTime(Comment lhs, Comment rhs) {
            if (rhs == null || rhs.createTime == null || lhs == null || lhs.createTime == null) {
                return lhs != null && lhs.createTime != null ? 1 : -1;
            }
            return rhs.createTime.compareTo(lhs.createTime);
        }
    };

    public FeedLikeCommentPresenter(FeedView feedView, LikeView likeView, CommentView commentView, FeedItem feed) {
        super();
        this.feedView = feedView;
        this.likeView = likeView;
        this.commentView = commentView;
        this.feed = feed;
        likePresenter = new LikePresenter(likeView, this.feed);
        commentPresenter = new CommentPresenter(commentView);
    }
    
    /**
     * The context argument is not used, and feed stays null until setFeed is called.
     */
    public FeedLikeCommentPresenter(Context context, FeedView feedView, LikeView likeView, CommentView commentView) {
        this(feedView, likeView, commentView, null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both child presenters need the context for their own actions, so it is passed on here.
        likePresenter.onAttach(context);
        commentPresenter.onAttach(context);
    }

    public void setFeedView(FeedView feedView) {
        this.feedView = feedView;
    }

    public void setFeed(FeedItem feed) {
        this.feed = feed;
        likePresenter.setFeed(this.feed);
        commentPresenter.setFeed(this.feed);
    }

    private void fetchLikes() {
        commApi.fetchFeedLikes(feed.id, new SimpleFetchListener<LikesResponse>() {

            @Override
            public void onComplete(LikesResponse response) {
                handleLikes(response);
            }

            public void handleLikes(LikesResponse response) {

                // When the shared response check returns true, handling stops. An errCode of 20001
                // also ends handling without touching any view.
                if (NetworkUtils.handleResponseComm(response)) {
                    return;
                }

                if (response.errCode == 20001) {
                    return;
                } else if (response.errCode == 0) {
                    List<Like> result = (List<Like>) response.result;
                    // After removeAll, result holds only likes not already on the feed. Only those
                    // are appended, and only those reach saveLikes, so the database is written
                    // only when something new arrived.
                    result.removeAll(feed.likes);
                    feed.likes.addAll(result);
                    likeView.updateLikeView(response.nextPageUrl);
                    commentView.onRefreshEnd();
                    saveLikes(result);
                }
            }
        });
    }

    private void saveLikes(List<Like> likes) {
        if (CommonUtils.isListEmpty(likes)) {
            return;
        }
        // The feed row is saved together with its likes.
        comm.getFeedDBAPI().saveFeedToDB(feed);
        comm.getLikeDBAPI().saveLikesToDB(feed);
    }

    private void fetchComments() {
        commApi.fetchFeedComments(feed.id, new SimpleFetchListener<CommentResponse>() {

            @Override
            public void onComplete(CommentResponse response) {
                handleComments(response);
            }

            public void handleComments(CommentResponse response) {
                // Ends the refresh animation before any error check, so it stops on failed
                // responses as well.
                commentView.onRefreshEnd(); // 结束刷新动画

                if (NetworkUtils.handleResponseComm(response)) {
                    return;
                }

                if (response.errCode == 20001) {
                    return;
                } else if (response.errCode == 0) { // 获取数据成功
                    // 设置comment的url
                    if (TextUtils.isEmpty(commentNextPageUrl)) {
                        // The URL is taken only from the first page and only while none is set. A
                        // later refreshComments then keeps the paging position already reached by
                        // loadMoreComments.
                        if (firstCommentPage.get()) {
                            commentNextPageUrl = response.nextPageUrl;
                            firstCommentPage.set(false);
                        }
                    }
                    List<Comment> result = (List<Comment>) response.result;
                    // 更新feed中包含的comment
                    feed.comments.removeAll(result);
                    feed.comments.addAll(result);
                    // commentCount is filled from the list size only while it is 0, so a count
                    // already set is left as it is.
                    if (feed.commentCount == 0) {
                        feed.commentCount = feed.comments.size();
                    }

                    sortComments();
                    commentView.updateCommentView();
                    saveComments((List<Comment>) response.result);
                }
            }
        });
    }

    public void loadMoreComments() {
        if (TextUtils.isEmpty(commentNextPageUrl)) {
            commentView.onRefreshEnd();
            return;
        }
        commApi.fetchNextPageData(this.commentNextPageUrl, CommentResponse.class,
                new SimpleFetchListener<CommentResponse>() {
                    @Override
                    public void onComplete(CommentResponse response) {
                        handleNextPage(response);
                    }

                    public void handleNextPage(CommentResponse response) {
                        if (NetworkUtils.handleResponseComm(response)) {
                            return;
                        }
                        if (response.errCode == 0) {
                            // Replaced on each successful page. An empty next URL makes the next
                            // call return early.
                            commentNextPageUrl = response.nextPageUrl;
                            commentView.appendComments((List<Comment>) response.result);
                            saveComments((List<Comment>) response.result);
                        } else {
                            // Any errCode other than 0 shows a failure toast; the paging URL is
                            // kept, so the same page can be retried.
                            ToastMsg.showShortMsgByResName("umeng_comm_request_failed");
                        }
                        commentView.onRefreshEnd();
                    }
                });
    }

    private void saveComments(List<Comment> comments) {
        if (CommonUtils.isListEmpty(comments)) {
            return;
        }
        comm.getFeedDBAPI().saveFeedToDB(feed);
        comm.getCommentAPI().saveCommentsToDB(feed);
    }

    public void onUserClick(String feedId, CommUser user, String typeClass) {
        likePresenter.onUserClick(feedId, user, typeClass);
    }

    public void onCommentClick(String commentId) {
        commentPresenter.onCommentClick(commentId);
    }

    public void onCommentLike(String commentId) {
        commentPresenter.onCommentLike(commentId);
    }

    /**
     * 从数据库中加载点赞列表信息
     */
    private void loadLikesFromDb() {
        SimpleFetchListener<List<Like>> likeListener = new SimpleFetchListener<List<Like>>() {

            @Override
            public void onComplete(List<Like> response) {
                applyLikes(response);
            }

            public void applyLikes(List<Like> response) {
                // Drops the database likes already held by the feed, then appends the rest.
                response.removeAll(feed.likes);
                feed.likes.addAll(response);
                likeView.updateLikeView("");
            }
        };
        comm.getLikeDBAPI().loadLikesFromDB(feed, likeListener);
    }

    /**
     * 从数据库中加载评论列表
     */
    private void loadCommentsFromDb() {
        SimpleFetchListener<List<Comment>> dbListener = new SimpleFetchListener<List<Comment>>() {

            @Override
            public void onComplete(List<Comment> response) {
                applyComments(response);
            }

            public void applyComments(List<Comment> response) {
                // Same merge as the network path, but the database entries already on the feed are
                // discarded instead of replacing them.
                response.removeAll(feed.comments);
                feed.comments.addAll(response);
                if (feed.commentCount == 0) {
                    feed.commentCount = feed.comments.size();
                }
                sortComments();
                commentView.updateCommentView();
            }
        };
        comm.getCommentAPI().loadCommentsFromDB(feed.id, dbListener);
    }

    private void sortComments() {
        Collections.sort(feed.comments, commentTimeComparator);
    }

    @Override
    public void loadFromServer() {
        Log.d("", "loading from server com like");
        // Both requests are started one after the other. Each callback updates its own view
        // independently when its response arrives.
        fetchLikes();
        fetchComments();
    }

    public void refreshComments() {
       Log.d("", "loading from server");
        fetchComments();
    }

    @Override
    public void loadFromDb() {
       Log.d("", "loading from db");
        // Comments are requested from the database before likes.
        loadCommentsFromDb();
        loadLikesFromDb();
    }

}
