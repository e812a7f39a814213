/*
 * List presenter for recommended topics: it fetches topics from the server, merges them into the
 * view's bound list, saves them to the database, and handles following and unfollowing. The first
 * load inserts topics at the top and paging appends them at the bottom. Both paths stamp the next
 * page URL onto the held topics when a user is logged in and keep it in mNextPageUrl for loadMore.
 * attach registers a receiver that updates a held topic's follow state and detach unregisters it,
 * so the two calls must be paired. toggleFollow disables the button and checks login before
 * following or unfollowing, and each outcome makes the button clickable again.
 */
package com.umeng.comm.ui.presenter2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ToggleButton;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.db.ctrl.impl.DatabaseAPI;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.nets.responses.LoginResponse;
import com.umeng.comm.core.nets.responses.TopicResponse;
import com.umeng.comm.core.nets.uitls.NetworkUtils;
import com.umeng.comm.core.utils.CommonUtils;
import com.umeng.comm.core.utils.ToastMsg;
import com.umeng.comm.ui.mvpview.MvpRecommendTopicView;
import com.umeng.comm.ui.presenter.ListPresenter;
import com.umeng.comm.ui.utils.BroadcastUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicPresenter extends ListPresenter<List<Topic>> {
    protected MvpRecommendTopicView view;
    /**
     * Next page URL used by loadMore; an empty value means there is no further page.
     */
    private String mNextPageUrl = "";

    public TopicPresenter(MvpRecommendTopicView view) {
        this.view = view;
    }

    /**
     * Copies the follow state from a broadcast topic onto the held topic with the same id; if no
     * topic is held with that id, findTopicById returns a fresh Topic, so the change reaches
     * nothing in the list.
     */
    protected BroadcastUtils.DefalutReceiver focusReceiver = new BroadcastUtils.DefalutReceiver() {
        @Override
        public void onReceiveTopic(Intent intent) {
            Topic topic = getTopic(intent);
            if (topic != null) {
                findTopicById(topic.id).isFocused = topic.isFocused;
                view.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void attach(Context context) {
        super.attach(context);
        // super.attach must run first, because registration uses the context it stores.
        BroadcastUtils.registerTopicReceiver(this.context, focusReceiver);
    }

    @Override
    public void detach() {
        // Unregisters the receiver that attach registered, using the same context.
        BroadcastUtils.unRegisterBroadcast(context, focusReceiver);
    }

    /** 获取推荐话题数据 */
    @Override
    public void loadDataFromServer() {
        // 获取推荐话题数据
        communitySDK.fetchRecommendedTopics(new Listeners.FetchListener<TopicResponse>() {

            @Override
            public void onStart() {
                view.onRefreshStart();
            }

            @Override
            public void onComplete(final TopicResponse response) {
                handleResponse(response);
            }

            private void handleResponse(TopicResponse response) {
                // A response the helper reports as handled only closes the refresh indicator, and
                // leaves the list and mNextPageUrl as they were.
                boolean handled = NetworkUtils.handleResponseAll(response);
                if (handled) {
                    view.onRefreshEnd();
                    return;
                }

                final List<Topic> result = (List<Topic>) response.result;
                // The URL is stamped on the held topics before the new ones are added, so the
                // topics that addTopics inserts below do not receive it from this call.
                setNextPageUrl(response.nextPageUrl);
                    updateNextPageUrl(response.nextPageUrl, true);
                addTopics(result, true);
                view.onRefreshEnd();
            }
        });
    }

    /** 令话题的nextpageurl字段值与下一页的地址相等
     * 
     * @see Topic*/
    protected void setNextPageUrl(String pageUrl) {
        /** 未登录，不需要设置nextpageurl */
        if (TextUtils.isEmpty(CommConfig.getConfig().loginedUser.id)) {
            return;
        }
        // For a logged-in user every held topic gets the same URL; for example, three held topics
        // all end with nextPage equal to pageUrl.
        for (Topic topic : view.getBindDataSource()) {
            topic.nextPage = pageUrl;
        }
        view.notifyDataSetChanged();
    }

    /** 保存下一页地址的值
     * 
     * @param fromTop 是否从listview的gridview顶部添加 */
    protected void updateNextPageUrl(String pageUrl, boolean fromTop) {
        // Both branches store pageUrl, so after any successful load mNextPageUrl equals the latest
        // response's URL, and an empty URL there ends paging.
        if (fromTop && TextUtils.isEmpty(mNextPageUrl)) {
            mNextPageUrl = pageUrl;
        } else {
            mNextPageUrl = pageUrl;
        }
    }

    /** 添加话题
     * 
     * @param topics
     * @param addToTop 是否添加到顶部 */
    protected void addTopics(List<Topic> topics, boolean addToTop) {
        // Held topics equal to incoming ones are removed first and then all incoming topics are
        // inserted, so a topic returned again replaces its older copy at the new position.
        List<Topic> newTopics = removeExistingTopics(topics);
        // An empty batch changes neither the view nor the database.
        if (newTopics != null && newTopics.size() > 0) {
            List<Topic> holdTopics = view.getBindDataSource();
            // Adds to top for recommending topics
            if (addToTop) {
                // Inserting at index 0 keeps the batch's own order at the head; for example, held
                // [C] plus incoming [A, B] gives [A, B, C].
                holdTopics.addAll(0, newTopics);
            } else {
                holdTopics.addAll(newTopics);
            }
            view.notifyDataSetChanged();
            // Saves topics into database
            saveTopics(newTopics);
        }
    }

    /**
     * Writes every topic, then separately records the followed subset for the logged-in user.
     */
    private void saveTopics(List<Topic> topics) {
        // Saves all topics;
        DatabaseAPI.getInstance().getTopicDBAPI().saveTopicsToDB(topics);
        // Saves followed topics
        saveFollowedTopics(topics);
    }

    /**
     * Filters the topics that have isFocused set and saves them under the logged-in user's id; an
     * empty filtered list is still passed to the database call.
     */
    private void saveFollowedTopics(List<Topic> topics) {
        List<Topic> followedTopics = new ArrayList<Topic>();
        // 筛选出已关注的话题
        for (Topic topic : topics) {
            if (topic.isFocused) {
                followedTopics.add(topic);
            }
        }
        CommUser user = CommConfig.getConfig().loginedUser;
        DatabaseAPI.getInstance().getTopicDBAPI()
                .saveFollowedTopicsToDB(user.id, followedTopics);
    }

    /**
     * Drops entries equal to the incoming ones from the view's bound list and returns the incoming
     * list unchanged; equality is whatever Topic.equals defines.
     */
    private List<Topic> removeExistingTopics(List<Topic> topics) {
        List<Topic> holdTopics = view.getBindDataSource();
        holdTopics.removeAll(topics);
        return topics;
    }

    @Override
    public void loadDataFromDB() {

    }

    @Override
    public void loadMore() {
        // Without a stored next page URL, only the refresh indicator is closed.
        if (TextUtils.isEmpty(mNextPageUrl)) {
            view.onRefreshEnd();
        } else {
            communitySDK.fetchNextPageData(mNextPageUrl, TopicResponse.class,
                    new Listeners.FetchListener<TopicResponse>() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onComplete(final TopicResponse response) {
                            handleResponse(response);
                        }

                        private void handleResponse(TopicResponse response) {
                            boolean handled = NetworkUtils
                                    .handleResponseAll(response);
                            if (handled) {
                                view.onRefreshEnd();
                                return;
                            }
                            final List<Topic> result = (List<Topic>) response.result;
                            // Follows the same steps as the first load, but appends at the bottom
                            // and passes fromTop as false.
                            setNextPageUrl(response.nextPageUrl);
                            updateNextPageUrl(response.nextPageUrl, false);
                            addTopics(result, false);
                            view.onRefreshEnd();
                        }
                    });
        }
    }

    /**
     * Linear search by id over the held list; a miss returns a new empty Topic instead of null, so
     * the caller's assignment never throws on a miss.
     */
    private Topic findTopicById(String topicId) {
        for (Topic topic : view.getBindDataSource()) {
            if (topic.id.equals(topicId)) {
                return topic;
            }
        }
        return new Topic();
    }
    
    /**
     * Removes the topic from the database by id and from the bound list, then redraws the view.
     */
    private void deleteTopic(Topic topic) {
        DatabaseAPI.getInstance().getTopicDBAPI().deleteTopicFromDB(topic.id);
        view.getBindDataSource().remove(topic);
        view.notifyDataSetChanged();
    }

    /** 话题搜索
     * 
     * @param key 搜索的关键词
     * @return 根据关键词进行过滤后的结果*/
    public List<Topic> searchTopics(String key) {
        // Matches names by case-sensitive substring and skips topics with no name; for example,
        // the key "ab" matches "Cab" but not "AB". The result is a new list that holds the same
        // Topic objects.
        List<Topic> searchTopics = new ArrayList<Topic>();
        for (Topic topic : view.getBindDataSource()) {
            String topicName = topic.name;
            if (!TextUtils.isEmpty(topicName) && topicName.contains(key)) {
                searchTopics.add(topic);
            }
        }
        return searchTopics;
    }
    
    /** 关注某个话题
     * 
     * @param topic 关注的话题
     * @param followedView  关注按钮*/
    public void followTopic(final Topic topic, final ToggleButton followedView) {
        communitySDK.followTopic(topic, new Listeners.SimpleFetchListener<Response>() {
            @Override
            public void onComplete(Response result) {
                handleResponse(result);
            }
            
            private void handleResponse(Response result) {
                // A handled response only re-enables the button and leaves the toggle as the user
                // set it.
                boolean handled = NetworkUtils.handleResponseComm(result);
                if (handled) {
                    followedView.setClickable(true);
                    return;
                }
                // 关注成功
                if (result.errCode == 0) {
                    // On success the topic is marked followed and passed to saveTopics, so
                    // saveFollowedTopics records it for the current user, and then a follow
                    // broadcast is sent.
                    topic.isFocused = true;
                    List<Topic> list = new ArrayList<Topic>();
                    list.add(topic);
                    saveTopics(list);
                    BroadcastUtils.sendTopicFollowBroadcast(context, topic);
                }
                // 话题不存在
                else if(result.errCode == 30002){
                    deleteTopic(topic);
                    ToastMsg.showShortMsgByResName("umeng_comm_topic_has_deleted");
                }
                // 已经关注
                else if (result.errCode == 30001) {
                    ToastMsg.showShortMsgByResName("umeng_comm_topic_has_focused");
                    followedView.setChecked(true);
                }
                else {
                    // Any other error code reverts the toggle to unchecked, because the follow did
                    // not take place.
                    followedView.setChecked(false);
                    ToastMsg.showShortMsgByResName("umeng_comm_topic_follow_failed");
                }
                // Every outcome other than the handled return ends here, so the button that
                // toggleFollow disabled becomes clickable again.
                followedView.setClickable(true);
            }
        });
    }
    
    /** 检查登录状态后关注或取消关注话题
     * @param topic 操作的话题
     * @param toggleView 关注按钮
     * @param isNeedFollow 是否关注*/
    public void toggleFollow(final Topic topic, final ToggleButton toggleView, final boolean isNeedFollow) {
        // Disabled first so that repeated taps cannot start a second request; every callback path
        // below re-enables it.
        toggleView.setClickable(false);
        CommonUtils.checkLoginAndFireCallback(context,
                new Listeners.SimpleFetchListener<LoginResponse>() {
                    @Override
                    public void onComplete(LoginResponse result) {
                        handleResponse(result);
                    }
                    
                    
                    private void handleResponse(LoginResponse result){
                        // 如果用户未登录
                        if (result.errCode != 0) {
                            // 若在登录页面中取消登录，恢复按钮状态
                            toggleView.setChecked(!toggleView.isChecked());
                            toggleView.setClickable(true);
                        } else {
                            // Once login is confirmed, isNeedFollow chooses between follow and
                            // unfollow, and either call re-enables the button when its response
                            // arrives.
                            if(isNeedFollow) {
                               followTopic(topic, toggleView);
                            } else {
                                cancelFollow(topic, toggleView);
                            }
                        }
                    }
                });
    }
    
    public void cancelFollow(final Topic topic, final ToggleButton followedView) {
        communitySDK.cancelFollowTopic(topic,
                new Listeners.SimpleFetchListener<Response>() {
                    @Override
                    public void onComplete(Response result) {
                        handleResponse(result);
                    }
                    private void handleResponse(Response result) {
                        // Unlike followTopic, this re-enables the button before any check, so
                        // every outcome leaves it clickable.
                        followedView.setClickable(true);
                        boolean handled = NetworkUtils.handleResponseComm(result);
                        if (handled) {
                            return;
                        }
                        // 话题已被删除
                        if (result.errCode == 30002) {
                            deleteTopic(topic);
                            ToastMsg.showShortMsgByResName("umeng_comm_topic_has_deleted");
                        }
                        // 取消关注成功
                        else if (result.errCode == 0) {
                            // On success the topic is marked unfollowed, its row is deleted, the
                            // unfollow broadcast is sent, and then it is saved again with
                            // isFocused false, so saveFollowedTopics receives an empty list.
                            topic.isFocused = false;
                            DatabaseAPI.getInstance().getTopicDBAPI().deleteTopicFromDB(topic.id);
                            BroadcastUtils.sendTopicCancelFollowBroadcast(context, topic);
                            List<Topic> list = new ArrayList<Topic>();
                            list.add(topic);
                            saveTopics(list);
                        }
                        // 未关注
                        else if(result.errCode == 30005){
                            ToastMsg.showShortMsgByResName("umeng_comm_topic_has_not_focused");
                            followedView.setChecked(false);
                        }
                        else {
                            // Any other error code re-checks the toggle, because the topic is
                            // still followed.
                            followedView.setChecked(true);
                            ToastMsg.showShortMsgByResName("umeng_comm_topic_cancel_failed");
                        }
                    }
            
                });
    }
}
