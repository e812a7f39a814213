/*
 * Bridges a golf app's H5 web pages to native Android screens and services: each
 * @JavascriptInterface method gets a params string, H5URLCommand turns it into an arguments JSON
 * object and a callback tag, and the method then starts activities or fragments, sends broadcasts,
 * updates cached user data or makes network calls. Most methods end by calling callBackToH5 with
 * the tag and a null payload, which tells the page the command was handled. Several methods read
 * shared state from CommonCacheBean and SessionCache, so they depend on native screens having
 * filled those caches first. Methods that call finish close the hosting H5Container once
 * navigation has started.
 */
package com.ctrip.fun.h5.plugin;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.adapter.MatchResultModel;
import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.activity.field.GolfFieldSearchActivity;
import com.ctrip.fun.activity.score.MatchPrepareActivity;
import com.ctrip.fun.activity.score.ScoreGradeActivity;
import com.ctrip.fun.component.map.Poi;
import com.ctrip.fun.component.map.ScenicSpotsMapActivity;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.fragment.field.FieldOrderDetailFragment;
import com.ctrip.fun.fragment.field.FieldOrderListFragment;
import com.ctrip.fun.fragment.match.MatchMyLiveFragment;
import com.ctrip.fun.fragment.membership.MbsOrderDetailFragment;
import com.ctrip.fun.fragment.personal.GameLogListFragment;
import com.ctrip.fun.fragment.personal.MyPrizeDetailFragment;
import com.ctrip.fun.fragment.score.ScoreFieldDetailFragment;
import com.ctrip.fun.h5.activity.H5Container;
import com.ctrip.fun.h5.activity.H5ScoreVoteDetail;
import com.ctrip.fun.h5.url.WebAppPaths;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.model.MatchBean;
import com.ctrip.fun.model.ScoreCacheBean;
import com.ctrip.fun.model.TicketOrderModel;
import com.ctrip.fun.model.exchange.CtripPageExchangeModel;
import com.ctrip.fun.share.ShareDialogHelper;
import com.ctrip.fun.share.ShareForWeixin;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.ScoreDao;
import com.ctrip.fun.util.UmengUserManager;
import com.ctrip.fun.util.WeixinShareManager;

import ctrip.business.controller.NetworkConfig;
import ctrip.business.storage.LocalStore;
import ctrip.business.storage.UserInfoDao;
import ctrip.business.cache.SessionCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.field.model.FieldFriendModel;
import ctrip.business.other.model.GiftModel;
import ctrip.business.score.response.ScoreStartResponse;
import ctrip.business.user.UserInfoResponse;
import ctrip.business.util.CtripTime;
import ctrip.business.util.DateUtil;
import ctrip.business.util.DoubleOperationUtil;
import ctrip.business.util.LogUtil;
import ctrip.position.CtripLBSManager;
import ctrip.position.LocationListener2;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.IpConstant;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;
import ctrip.viewcache.golf.CommonCacheBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plugin bound to one H5Container. Every exposed method follows the same steps: parse params, act
 * on the native side, and then usually acknowledge through the callback tag.
 */
public class H5GolfPlugin extends H5Plugin {
    /**
     * Public, mutable tag string. Nothing in this class reads it.
     */
    public static String TAG = "Golf_a";
    /**
     * Typed reference to the same container the superclass receives. Methods use it and the
     * inherited h5Container interchangeably.
     */
    private H5Container mH5Container;
    /**
     * Written from is_async on each locate call. The shown methods never read it.
     */
    private boolean isAsyncLocate;
    public H5GolfPlugin(H5Container mH5Container) {
        super(mH5Container);
        this.mH5Container = mH5Container;

    }

    /**
     * 跳转到订场页面
     * goToBooking(urlStr); //跳转到订场页面  【参数param:urlStr】
     */
    @JavascriptInterface
    public void goToBooking(String params){
        // Ignores params and never calls back to H5. It only opens the field search screen.
        LogUtil.d("---goToBooking-------" + params);
        mH5Container.excuteActivity(GolfFieldSearchActivity.class.getCanonicalName());
    }

    /**
     * 跳转到订单详情
     * goToOrderDetail(urlStr);//跳转到订单详情 【参数param:urlStr】
     * H5传递过来的参数信息：订单号(orderId); 订单类型(orderType); 数据来源(from:nopage不要界面其他:不处理);
     */
    @JavascriptInterface
    public void goToOrderDetail(String params){
        LogUtil.d("---goToOrderDetail-------"+params);
        // H5URLCommand splits params into the arguments dictionary and the callback tag that is
        // used for the reply.
        H5URLCommand command = new H5URLCommand(params);
        JSONObject json = command.getArgumentsDict();
        // optLong and optInt return 0 when a key is missing, so a payload without orderType takes
        // the field-order branch with order number 0.
        long orderNo = json.optLong("orderId");
        int orderType = json.optInt("orderType");
        String from = json.optString("from");//数据来源(from:nopage不要界面其他:不处理);
        // Type 0 opens the field order detail and type 1 opens the membership order detail. Any
        // other type opens nothing and sends no callback, though the nopage check below still
        // runs.
        if (orderType == 0) {
            Bundle bundle = new Bundle();
            bundle.putLong("KEY_ORDER_NO", orderNo);
            GenericFragmentActivity.start(mH5Container, FieldOrderDetailFragment.class,
                    bundle);
            callBackToH5(command.getCallbackTagName(),null);
        } else if (1 == orderType) {
            Bundle bundle = new Bundle();
            bundle.putLong("KEY_ORDER_NO", orderNo);
            GenericFragmentActivity.start(mH5Container, MbsOrderDetailFragment.class,
                    bundle);
            callBackToH5(command.getCallbackTagName(),null);
        }
        // With from set to "nopage", the H5 page closes right after the native detail screen
        // starts, so back navigation skips it.
        if (!TextUtils.isEmpty(from) && "nopage".equals(from)) {
            this.h5Container.finish();
        }
    }


    /**
     * 订单分享
     * goToOrderShare(urlStr);//订单分享 【参数param:urlStr】
     * H5传递过来的参数信息： "courseId" :赛场ID; "courseName" :赛场名称; "playDate" :打球日期; "teeTime" :放杆时间; "imgUrl" :图片的url
     */
    @JavascriptInterface
    public void goToOrderShare(String params) {
        LogUtil.d("---goToOrderShare-------"+params);
        H5URLCommand command = new H5URLCommand(params);
        JSONObject json = command.getArgumentsDict();
        int courseId = json.optInt("courseId");//赛场ID
        String courseName = json.optString("courseName");//赛场名称
        String playDate = json.optString("playDate");//打球日期
        int teeTime = json.optInt("teeTime");//放杆时间
        String imgUrl = json.optString("imgUrl");//图片的url
        // The Javadoc does not list orderNo. It is read here only to tag the points request below.
        long orderNo = json.optLong("orderNo");//orderNo

        ShareDialogHelper.ShareExchangeModel shareModel = new ShareDialogHelper.ShareExchangeModel();
        shareModel.title = courseName;
        // Builds the course page link on the test or product H5 domain. For example, courseId 12
        // and teeTime 900 give ".../webapp/golf/golfcourse?cid=12&date=<playDate>&teetime=900".
        if (NetworkConfig.testEnv) {
            shareModel.shareUrl = IpConstant.H5_DOMAIN_TEST + "/webapp/golf/golfcourse?cid=" + courseId + "&date=" + playDate + "&teetime=" + teeTime;
        } else {
            shareModel.shareUrl = IpConstant.H5_DOMAIN_PRODUCT + "/webapp/golf/golfcourse?cid=" + courseId + "&date=" + playDate + "&teetime=" + teeTime;
        }
        shareModel.content = courseName + "，" + "经过比较示例应用性价比很高，我已预订";
        // An order detail cached by the native order screen, if there is one, supplies the share
        // image in place of the one H5 sent.
        Object cacheBeanObject = CommonCacheBean.getInstance().getValue(CommonCacheBean.CommonCacheKeyEnum.FIELD_ORDER_DETAIL);

        if (cacheBeanObject != null && cacheBeanObject instanceof TicketOrderModel) {
            TicketOrderModel model = (TicketOrderModel) cacheBeanObject;
            // Only a non-null cached imageUrl replaces the H5 value. Otherwise the imgUrl from
            // params is kept.
            if (model.imageUrl != null) {
                imgUrl = model.imageUrl;
            }
        }

        shareModel.imgUrl = imgUrl;
        ShareDialogHelper.show(mH5Container, mH5Container.getSupportFragmentManager(), shareModel);
        //调用积分系统，分享成功
        String token = SessionCache.getInstance().getUserInfoResponse().token;
        // Asks for share points with type 2 and the order number as soon as the dialog opens.
        // Points do not wait for a share to finish.
        ModuleManager.getGolfSender().sendShareOrderPoint(new IHttpSenderCallBack() {

            @Override
            public void onSuccess(Object response) {
                GiftModel model = (GiftModel) response;
                handleGift(model);
            }

            // Failures are ignored: no points are added and the user sees no message.
            @Override
            public void onFail(ErrorResponseModel errorMessage) {

            }
        }, token, 2, orderNo);
        // The callback to H5 fires straight away and does not wait for the share dialog or the
        // points request.
        callBackToH5(command.getCallbackTagName(),null);
    }

    /**
     * Adds the granted amount to the session user's points and writes the total to both the
     * session cache and local storage so the two stay equal. For example, integral 100 plus amount
     * 20 stores 120 in both places. A null model changes nothing.
     */
    private void handleGift(GiftModel model) {
        if (model != null) {
            UserInfoResponse userInfoModel = SessionCache.getInstance().getUserInfoResponse();
            userInfoModel.integral = DoubleOperationUtil.add(model.amount, userInfoModel.integral);
            SessionCache.getInstance().put(SessionCache.SessionCacheEnum.userInfoModel,userInfoModel);
            LocalStore.updateIntegral(userInfoModel.integral, userInfoModel.uid);
        }
    }

    /**
     * 根据缓存的订单信息返回首页并关闭当前页
     *
     * goToOrder(urlStr);// 【参数param:urlStr】
     * H5传递过来的参数信息：未知
     */
    @JavascriptInterface
    public void goToOrder(String params) {
        LogUtil.d("---goToOrder-------"+params);
        H5URLCommand command = new H5URLCommand(params);
        JSONObject json = command.getArgumentsDict();
        // Which home tab to open depends on which order type the native flow last cached under
        // FIELD_ORDER_DETAIL. The params are parsed but not used.
        Object cacheBeanObject = CommonCacheBean.getInstance().getValue(CommonCacheBean.CommonCacheKeyEnum.FIELD_ORDER_DETAIL);
        if (cacheBeanObject != null) {
            if (cacheBeanObject instanceof TicketOrderModel) {
                TicketOrderModel model = (TicketOrderModel) cacheBeanObject;

                // Status 1 always goes home: tab 1 for resourceType 5 and tab 0 for others. Any
                // other status goes home only for resourceType 5, on tab 1. For example, status 2
                // with resourceType 3 just closes the page.
                if (model.orderStatus == 1) {
                    if (5 == model.resourceType) {
                        h5Container.goHome(1);
                    } else {
                        h5Container.goHome(0);
                    }

                } else {
                    if (5 == model.resourceType) {
                        h5Container.goHome(1);
                    }
                }

            } else if(cacheBeanObject instanceof ScoreCacheBean) {
                ScoreCacheBean model = (ScoreCacheBean) cacheBeanObject;
                if (model.gameId == 2) {
                    h5Container.goHome(0);
                }
            }
            // The page closes whenever something was cached, even when no goHome call was made.
            // With an empty cache nothing happens at all.
            h5Container.finish();

        }
    }

    /**
     * 回到首页
     *
     * backToHome(urlStr);//回到首页 【参数param:urlStr】
     */
    @JavascriptInterface
    public void backToHome(String params) {
        LogUtil.d("---backToHome-------"+params);
        // Always returns to home tab 0 and sends no callback to H5.
        mH5Container.goHome(0);
    }

    @JavascriptInterface
    public void appBackToHome(String params) {
        LogUtil.d("---appBackToHome------"+params);
        H5URLCommand command = new H5URLCommand(params);
        JSONObject json = command.getArgumentsDict();
        // A missing pageId defaults to 0, so this then acts like backToHome with a chosen tab.
        int pageId = json.optInt("pageId", 0);
        mH5Container.goHome(pageId);
    }

    /**
     * H5修改推荐码后，更新到原生
     * call_recommendByCode_update(urlStr);
     *						 【参数param:urlStr】
     *						 【H5传递过来的参数信息：推荐码】
     */

    @JavascriptInterface
    public void call_recommendByCode_update(String params) {
        LogUtil.d("---call_recommendByCode_update-------"+params);
        H5URLCommand command = new H5URLCommand(params);
        JSONObject json = command.getArgumentsDict();
        // optString gives an empty string when the key is missing, so an absent code clears the
        // stored value.
        String recommendByCode = json.optString("recommendByCode");

        // Updates the session user and then the local store under the same uid, so both hold the
        // new code.
        UserInfoResponse userInfoModel = SessionCache.getInstance().getUserInfoResponse();
        userInfoModel.recommendByCode = recommendByCode;
        SessionCache.getInstance().put(SessionCache.SessionCacheEnum.userInfoModel,userInfoModel);
        LocalStore.updateRecommendByCode(recommendByCode, userInfoModel.uid);

        // Tells native screens that listen for this action that user info changed.
        Intent intent = new Intent("GOLF_ACTION_UPDATE_USERINFO");
        h5Container.sendBroadcast(intent);
        callBackToH5(command.getCallbackTagName(),null);
    }


    /**
     * 横竖屏
     *
     * rotateScreen(urlStr);//旋转屏幕 【参数param:urlStr】
     * H5参数信息：
     *        orientation ("Landscape" 横屏 "Portrait" 竖屏)
     */
    @JavascriptInterface
    public void rotateScreen(String params) {
        LogUtil.d("---rotateScreen-------"+params);
        H5URLCommand command = new H5URLCommand(params);
        JSONObject json = command.getArgumentsDict();
        try {
            // Only the exact, case-sensitive values "Landscape" and "Portrait" change orientation.
            // Anything else, including a missing key, leaves it unchanged.
            String value = json.optString("orientation");
            if (value.equals("Landscape")) {//横屏
                h5Container.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (value.equals("Portrait")) {//竖屏
                h5Container.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent after the try block, so H5 gets the callback even if setting the orientation fails.
        callBackToH5(command.getCallbackTagName(),null);
    }

    /**
     * 开始记分
     * startScoreRecording(urlStr);//开始记分
     * H5参数信息：未知
     */
    @JavascriptInterface
    public void startScoreRecording(String params) {
        LogUtil.e("---startScoreRecording-------"+params);
        Bundle bundle = new Bundle();
        // Passes whatever match the native list cached under MATCH_MY_ITEM. If nothing was cached,
        // a null extra is sent.
        MatchBean matchBean = (MatchBean)CommonCacheBean.getInstance().getValue(CommonCacheBean.CommonCacheKeyEnum.MATCH_MY_ITEM);
        bundle.putSerializable("MATCH_KEY", matchBean);
        Intent intent = new Intent(h5Container, MatchPrepareActivity.class);
        intent.putExtras(bundle);
        h5Container.startActivity(intent);
        // The H5 page closes once the match prepare screen starts, and no callback goes back to
        // H5.
        h5Container.finish();
	    
    }


    @JavascriptInterface
    public void app_start_score(String params) {
        LogUtil.e("---app_start_score-------"+params);
        String uid = UserInfoDao.getUserSetting(UserInfoDao.userIdKey);
        // Refuses to start only when a match is already stored for this uid and the save-password
        // setting is "T". In that case it shows a toast and makes no request.
        boolean saveUserPwd = UserInfoDao.getUserSetting(UserInfoDao.saveUserPwdKey).equals("T");
        if (ScoreDao.loadMatchByUid(uid) != null && saveUserPwd) {
            Toast.makeText(h5Container, "请先结束正在进行的记分", Toast.LENGTH_SHORT).show();
            return;
        }
        // The loading dialog must be closed on both the success and the failure path, and both
        // callbacks below do so.
        final CtripBaseDialogFragment dialog = DialogManager.showLoadingDialog(h5Container, "", "请稍候...",  "", true, false, false);
        String token = SessionCache.getInstance().getUserInfoResponse().token;
        // Takes the game id from the container's leaderboard, so this method requires the page to
        // be hosted in H5ScoreVoteDetail.
        final int gameId = ((H5ScoreVoteDetail) h5Container).getLeaderBoardModel().game_id;
        ModuleManager.getGolfScoreMatchSender().sendStartScore(new IHttpSenderCallBack() {
            @Override
            public void onSuccess(Object response) {
                ScoreStartResponse startResponse = (ScoreStartResponse) response;
                handleStartResponse(startResponse);
            }
            @Override
            public void onFail(ErrorResponseModel errorMessage) {
                if(dialog != null){
                    dialog.dismiss();
                }
                popFail(ErrorMessages.getErrorMessage(errorMessage));
            }

            // Any response closes the dialog, but only a non-null one moves on to scoring. A null
            // response leaves the user on the page.
            public void handleStartResponse(final ScoreStartResponse response) {
                if(dialog != null){
                    dialog.dismiss();
                }
                if (response != null) {
                    gotoScoreUpload(response, gameId);
                }
            }
        },token,gameId);

    }

    /**
     * Network callbacks can arrive after the page has closed, so the toast appears only while the
     * container is still valid.
     */
    private void popFail(final String msg){
        if(!h5Container.isInValid()){
            Toast.makeText(h5Container, msg, Toast.LENGTH_SHORT).show();
        }
    }

    private void gotoScoreUpload(final ScoreStartResponse response, int gameId) {
        // Flags the live match list to reload, because a new match is about to exist.
        MatchMyLiveFragment.needRefresh = true;
        // 给第一个没有 playerId 的球员补上当前球员的 id
        List<FieldFriendModel> playerList = response.playerList;
        // Fills in the first player whose playerId is not positive with the current player's id
        // and leaves later ones alone. For example, ids [12, 0, 0] with response.playerId 34
        // become [12, 34, 0].
        for(int i=0; i<playerList.size(); i++) {
            FieldFriendModel player = playerList.get(i);
            if (player.playerId <= 0) {
                player.playerId = response.playerId;
                break;
            }
        }
        String uid = UserInfoDao.getUserSetting(UserInfoDao.userIdKey);
        // Copies the request's gameId onto the response before saving, so the stored match and the
        // cache bean built below both carry it.
        response.gameId = gameId;
        // Saves the match, holes and players under the current uid. The next app_start_score call
        // checks this same store to block a second match.
        ScoreDao.saveStartedMatch(response, uid);
        ScoreDao.saveHoles((ArrayList)response.holeList, uid);
        ScoreDao.savePlayers((ArrayList)response.playerList, uid);

        CtripPageExchangeModel baseExchangeModel = new CtripPageExchangeModel();
        // The scoring screen gets its starting data through the exchange model's cache bean
        // instead of separate extras.
        baseExchangeModel.setCacheBean(getScoreBeginCacheBean(response));
        Intent intent = new Intent(h5Container, ScoreGradeActivity.class);
        intent.putExtra("CtripBaseExchangeModel", baseExchangeModel);
        h5Container.startActivity(intent);
        h5Container.finish();
    }

    /**
     * Copies the start response into the model the scoring screen uses. Response players become
     * friends, and the record and watch passcodes keep their values under the new names.
     */
    private MatchResultModel getScoreBeginCacheBean(ScoreStartResponse response) {
        MatchResultModel cacheBean = new MatchResultModel();
        cacheBean.gameId = response.gameId;
        cacheBean.gameName = response.gameName;
        cacheBean.friends = (ArrayList)response.playerList;
        cacheBean.holes = (ArrayList)response.holeList;
        cacheBean.playerId = response.playerId;
        cacheBean.recorderPassCode = response.recordPasscode;
        cacheBean.watchPassCode = response.watchPasscode;
        cacheBean.description = response.description;
        return cacheBean;
    }

    /**
     * 记分详情
     *
     * app_goto_score_detail(urlStr);//记分详情  【参数param:urlStr】
     * H5参数信息：未知
     */

    @JavascriptInterface
    public void app_goto_score_detail(String params) {
        LogUtil.e("---app_start_score-------"+params);
        H5URLCommand command = new H5URLCommand(params);
        JSONObject json = command.getArgumentsDict();
        // H5 sends courseName and courseAddress, which are stored under the fragment's
        // KEY_COURSE_NAME and KEY_FIELD_ADDRESS arguments.
        String fieldName = json.optString("courseName");
        String addrs = json.optString("courseAddress");
        // A missing activityId gives 0.
        int activityId = json.optInt("activityId");
        Bundle arguments = new Bundle();
        arguments.putString("KEY_COURSE_NAME", fieldName);
        arguments.putInt("KEY_ACTIVITY_ID", activityId);
        arguments.putString("KEY_FIELD_ADDRESS", addrs);
        GenericFragmentActivity.start(h5Container, ScoreFieldDetailFragment.class, arguments);
        callBackToH5(command.getCallbackTagName(),null);
    }


    /**
     * 比赛删除后广播通知并关闭当前页
     *
     * onGameDeletion(urlStr);//  【参数param:urlStr】
     * H5参数信息：gameID
     */
    @JavascriptInterface
    public void onGameDeletion(String params) {
        LogUtil.d("---onGameDeletion-------"+params);
        H5URLCommand command = new H5URLCommand(params);
        JSONObject json = command.getArgumentsDict();
        // The game id is kept as a string, so receivers of ACTION_DELETE_GAME must read
        // KEY_DELETE_GAME_ID as a String extra.
        String mGameId = json.optString("gameID");
        LogUtil.d("onGameDeletion, gameId:" + mGameId);
        Intent intentDel = new Intent("ACTION_DELETE_GAME");
        intentDel.putExtra("KEY_DELETE_GAME_ID", mGameId);
        h5Container.sendBroadcast(intentDel);
        // Closes the page without calling back to H5.
        h5Container.finish();
    }

    /**
     * 奖项详情
     * gotoGamePrizeDetail(urlStr);//【参数param:urlStr】
     * H5参数信息：gameId
     */
    @JavascriptInterface
    public void gotoGamePrizeDetail(String params){
        LogUtil.e("---gotoGamePrizeDetail-------"+params);
        H5URLCommand command = new H5URLCommand(params);
        JSONObject json = command.getArgumentsDict();
        String gameId = json.optString("gameId");
        MyPrizeDetailFragment myPrizeDetailFragment = new MyPrizeDetailFragment();
        Bundle bundle = new Bundle();
        // The gameId string is parsed with Integer.valueOf, so it must be a number in int range.
        bundle.putInt("KEY_GAME_ID", Integer.valueOf(gameId));
        // Tells the prize fragment to turn off its rank detail entry, since here it is shown on
        // its own.
        bundle.putBoolean("KEY_UNENABLE_RANK_DETAIL", true);
        myPrizeDetailFragment.setArguments(bundle);
        // Replaces the content inside this container, unlike the other detail methods, which start
        // a new activity.
        FragmentHelper.replaceInContent(h5Container.getSupportFragmentManager(), myPrizeDetailFragment, myPrizeDetailFragment.getTagName());
        callBackToH5(command.getCallbackTagName(),null);
    }


    /**
     * 对决结束
     * onDuelEnd(urlStr) 【参数param:urlStr】
     * H5参数信息：未知
     */
    @JavascriptInterface
    public void onDuelEnd(String params){
        // Ignores params, opens the game log list and closes the page without a callback.
        GenericFragmentActivity.start(h5Container, GameLogListFragment.class, null);
        h5Container.finish();
    }

    /**
     * 好友分享
     * call_friends_share(urlStr);//好友分享  【参数param:urlStr】
     * H5参数信息：imageRelativePath(图片), text, title, linkUrl(URL)
     */
    @JavascriptInterface
    public void call_friends_share(String params){
        LogUtil.e("---call_friends_share-------"+params);
        H5URLCommand command = new H5URLCommand(params);
        JSONObject json = command.getArgumentsDict();
        // Turns a relative image path into a web app URL by dropping everything up to and
        // including the first slash. For example, "img/a.png" becomes root + "a.png". A path with
        // no slash is left as it is.
        String imageName = json.optString("imageRelativePath", "");
        int firstSlash = imageName.indexOf("/");
        if(firstSlash >= 0){
            imageName = WebAppPaths.getWebAppRootUrl() + imageName.substring(firstSlash + 1);
        }
        String shareInfo = json.optString("text", "");
        String shareTitle = json.optString("title", "");
        String linkUrl = json.optString("linkUrl", "");
        String imagePath = null;
        int fileProto = imageName.indexOf("file://");
        if(fileProto >= 0){
            imagePath = imageName.substring(fileProto + "file://".length());
        }
        // ToOne shares to a single friend. The share is built from title, text and link only, with
        // null and 0 passed for the last two values.
        ShareForWeixin item = new ShareForWeixin(shareTitle, shareInfo, linkUrl, null, 0, ShareForWeixin.ShareType.ToOne);
        item.share(mH5Container);
        callBackToH5(command.getCallbackTagName(),null);
    }

    /**
     * 朋友圈分享
     * call_weixin_share(urlStr);//朋友圈分享  【参数param:urlStr】
     * H5参数信息：imageRelativePath(图片), text, title, linkUrl(URL)
     */
    @JavascriptInterface
    public void call_weixin_share(String params){
        LogUtil.e("---call_weixin_share-------"+params);
        H5URLCommand command = new H5URLCommand(params);
        JSONObject json = command.getArgumentsDict();
        // Same image path handling as call_friends_share.
        String imageName = json.optString("imageRelativePath", "");
        int firstSlash = imageName.indexOf("/");
        if(firstSlash >= 0){
            imageName = WebAppPaths.getWebAppRootUrl() + imageName.substring(firstSlash + 1);
        }
        String shareInfo = json.optString("text", "");
        String shareTitle = json.optString("title", "");
        String linkUrl = json.optString("linkUrl", "");
        String imagePath = null;
        int fileProto = imageName.indexOf("file://");
        if(fileProto >= 0){
            imagePath = imageName.substring(fileProto + "file://".length());
        }
        // Same as call_friends_share, except that ShareType.ToMany is used.
        ShareForWeixin item = new ShareForWeixin(shareTitle, shareInfo, linkUrl, null, 0, ShareForWeixin.ShareType.ToMany);
        item.share(mH5Container);
        callBackToH5(command.getCallbackTagName(),null);
    }

    /**
     * 短信分享
     * call_message_share(urlStr);//短信分享  【参数param:urlStr】H5参数信息：imageRelativePath(图片), text, title, linkUrl(URL)
     */
    @JavascriptInterface
    public void call_message_share(String params){
        LogUtil.e("---call_message_share-------"+params);
        H5URLCommand command = new H5URLCommand(params);
        JSONObject json = command.getArgumentsDict();
        // Same path handling as the other share methods, but only the text is passed on to the SMS
        // share.
        String imageName = json.optString("imageRelativePath", "");
        int firstSlash = imageName.indexOf("/");
        if(firstSlash >= 0){
            imageName = WebAppPaths.getWebAppRootUrl() + imageName.substring(firstSlash + 1);
        }
        String shareInfo = json.optString("text", "");
        String shareTitle = json.optString("title", "");
        String linkUrl = json.optString("linkUrl", "");
        String imagePath = null;
        int fileProto = imageName.indexOf("file://");
        if(fileProto >= 0){
            imagePath = imageName.substring(fileProto + "file://".length());
        }
        doMessageShare(shareInfo);
        callBackToH5(command.getCallbackTagName(),null);
    }

    /**
     * 邮件分享
     * call_email_share(urlStr);//邮件分享   【参数param:urlStr】
     * H5参数信息：imageRelativePath(图片), text, title, linkUrl(URL)
     */
    @JavascriptInterface
    public void call_email_share(String params){
        LogUtil.e("---call_email_share-------"+params);
        H5URLCommand command = new H5URLCommand(params);
        JSONObject json = command.getArgumentsDict();
        // Same path handling as the other share methods, but only the title and text are used for
        // the email.
        String imageName = json.optString("imageRelativePath", "");
        int firstSlash = imageName.indexOf("/");
        if(firstSlash >= 0){
            imageName = WebAppPaths.getWebAppRootUrl() + imageName.substring(firstSlash + 1);
        }
        String shareInfo = json.optString("text", "");
        String shareTitle = json.optString("title", "");
        String linkUrl = json.optString("linkUrl", "");
        String imagePath = null;
        int fileProto = imageName.indexOf("file://");
        if(fileProto >= 0){
            imagePath = imageName.substring(fileProto + "file://".length());
        }
        // email
        doMailShare(shareTitle, shareInfo);
        callBackToH5(command.getCallbackTagName(),null);
    }

    /**
     * Opens the SMS app with the message filled in through the sms_body extra. No recipient is
     * set.
     */
    private void doMessageShare(String message) {
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra("sms_body", message);
        intent.setType("vnd.android-dir/mms-sms");
        mH5Container.startActivity(intent);
    }

    /**
     * Uses the title as the subject and the text as the body.
     */
    private void doMailShare(String title, String message) {
        WeixinShareManager.getInstance(h5Container).shareViaEmail(title, message);

    }

    /**
     * 定位
     * locate(urlStr);	//定位 【参数param:urlStr】
     * H5参数信息：is_async
     * H5回调参数：Json
     * 		{
     * 			"timeout": "20121212120000",//本地时间
     * 			"value": {
     * 				"lat": "xxxxx_lat", //维度
     * 				"lng": "xxxxx_lng", //经度
     * 				"province": "xxxxx_province", //省份
     * 				"ctyName": "xxxxx_city",//城市
     * 				"subLocality": "xxxxx_subLocality",//区县
     * 				"addrs": "xxxxx_addrs",//地址的信息
     * 				"info": "xxxxx_info"//补充的信息
     * 			}
     * 		}
     */

    @JavascriptInterface
    public void locate(String params) {
        // Final, so the listener callbacks below can reach the callback tag.
        final H5URLCommand command = new H5URLCommand(params);
        JSONObject argumentsDict = command.getArgumentsDict();
        try {
            isAsyncLocate = argumentsDict.optBoolean("is_async", false);
            // Asks for a location. The listener can send several replies on the same tag: a null
            // one at start, one with data when a mock address arrives, and a null one at stop.
            CtripLBSManager.getInstance().requestLocation(false, new LocationListener2() {

                @Override
                public void onLocationChanged(Location location) {
                }

                @Override
                public void onStart() {
                    // Sends an empty reply when the request starts, before any location data
                    // exists.
                    callBackToH5(command.getCallbackTagName(), null);
                }

                @Override
                public void onAddressChanged(Address address) {
                }

                @Override
                public void onMockLocationChanged(Location location) {
                }

                @Override
                public void onMockAddressChanged(Address address) {
                    // Builds the reply in the format shown in the Javadoc above. Latitude and
                    // longitude come from BusinessController's stored location, not from the
                    // listener's Location argument.
                    JSONObject completeResult = null;
                    Location currentMockLoc = BusinessController.getLocation();
                    try {
                        completeResult = new JSONObject();
                        // The timestamp is formatted from the current CtripTime calendar with
                        // format code 14 of DateUtil.
                        completeResult.put("timeout",
                                DateUtil.getCalendarStrBySimpleDateFormat(CtripTime.getCurrentCalendar(), 14));
                        JSONObject valueJson = new JSONObject();
                        valueJson.put("lat", "" + currentMockLoc.getLatitude());
                        valueJson.put("lng", "" + currentMockLoc.getLongitude());
                        // With a null address, the reply holds only lat and lng, and the address
                        // keys are left out.
                        if (address != null) {
                            valueJson.put("province", address.getAdminArea());
                            valueJson.put("ctyName", address.getLocality());
                            valueJson.put("subLocality", address.getSubLocality());
                            valueJson.put("addrs", address.getFeatureName());
                            valueJson.put("info", "");
                        }
                        completeResult.put("value", valueJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // 出错时回调空结果
                        completeResult = null;
                    } finally {
                        // In finally, so the callback is sent on every path through this handler.
                        callBackToH5(command.getCallbackTagName(), completeResult);
                    }
                }

                @Override
                public void onStop() {
                    // Stopping sends one more empty reply on the same tag.
                    callBackToH5(command.getCallbackTagName(), null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示地图，不做处理
     */

    @JavascriptInterface
    public void showMap(String params) {
    }

    /***
     * 跳转到地图页面
     * app_geo_navigator(urlStr);
     * H5参数信息：courseId ;address ;Name ;Lat ;Lng ;
     */

    @JavascriptInterface
    public void app_geo_navigator(String params) {
        LogUtil.e("---app_geo_navigator-------"+params);
        H5URLCommand command = new H5URLCommand(params);
        JSONObject json = command.getArgumentsDict();
        // Lat and Lng stay strings and go straight to Poi, together with two 0.0 values, and the
        // address goes with them to the map screen.
        int courseId = json.optInt("courseId");
        String addrs = json.optString("address");
        String name = json.optString("Name");
        String lat = json.optString("Lat");
        String lng = json.optString("Lng");

        Poi poi = new Poi(courseId,name,lat,lng,0.0,0.0);
        ScenicSpotsMapActivity.startWithPoi(h5Container, poi, addrs);
        callBackToH5(command.getCallbackTagName(),null);
    }

    /**
     * 友盟sdk
     * sendUM(urlStr);	//UM
     * H5参数信息：funcName(统计的事件名);
     */
    @JavascriptInterface
    public void sendUM(String params) {
        LogUtil.e("---sendUM-------"+params);
        H5URLCommand command = new H5URLCommand(params);
        JSONObject json = command.getArgumentsDict();
        // Passes funcName on unchanged. A missing key gives an empty string.
        String funcName = json.optString("funcName");
        com.umeng.analytics.b.b(h5Container, funcName);
        callBackToH5(command.getCallbackTagName(),null);
    }

    @JavascriptInterface
    public void app_goto_sport_order(String params){
        LogUtil.e("---app_goto_sport_order-------"+params);
        Bundle bundle = new Bundle();
        // Opens the order list with type 2 and ignores params. No callback is sent.
        bundle.putInt("KEY_ORDER_TYPE", 2);
        GenericFragmentActivity.start(h5Container, FieldOrderListFragment.class, bundle);
    }

    /**
     * 友盟社区，话题详情
     * @param params
     */
    @JavascriptInterface
    public void appGotoTopicDetailPage(String params){
        LogUtil.e("---appGotoTopicDetailPage-------"+params);
        H5URLCommand command = new H5URLCommand(params);
        JSONObject json = command.getArgumentsDict();
        String topicId = json.optString("topicId");
        String topicName = json.optString("topicName");
        String desc = json.optString("topicDesc");
        // A missing topicId, topicName or topicDesc is passed on as an empty string.
        UmengUserManager.getInstance().openTopicDetail(h5Container, topicId, topicName, desc);
        callBackToH5(command.getCallbackTagName(),null);
    }

    /**
     * 友盟社区，用户详情
     * @param params
     */
    @JavascriptInterface
    public void goToPersonalCenter(String params){
        LogUtil.e("---goToPersonalCenter-------"+params);
        H5URLCommand command = new H5URLCommand(params);
        JSONObject json = command.getArgumentsDict();
        String usrId = json.optString("userId");
        // isSelfView is set before openUserInfo is called. The same userId is passed as both of
        // its arguments.
        UmengUserManager.getInstance().isSelfView = 1;
        UmengUserManager.getInstance().openUserInfo(usrId, usrId);
        callBackToH5(command.getCallbackTagName(),null);
        com.umeng.c.a(h5Container, "Score_Rank_Personal_Center");
    }

    /**
     * 友盟社区，关注与取消关注
     * @param params
     */
    @JavascriptInterface
    public void whetherAttention(String params){
        LogUtil.e("---whetherAttention-------"+params);
        H5URLCommand command = new H5URLCommand(params);
        JSONObject json = command.getArgumentsDict();
        String userId = json.optString("userId");
        // isFollow defaults to false, so a missing flag is handled as an unfollow, including the
        // event name below.
        boolean isAttention = json.optBoolean("isFollow");
        UmengUserManager.getInstance().fetchUmengUserInfo(userId, isAttention);
        // Tells IM screens to reload the friend list after the follow state changes.
        notifyIMFriendList();
        callBackToH5(command.getCallbackTagName(),null);
        if (isAttention) {
            com.umeng.c.a(h5Container, "Score_Rank_Follow");
        }else{
            com.umeng.c.a(h5Container, "Score_Rank_UnFollow");
        }

    }

    /**
     * personal_information
     * @param params
     */
    @JavascriptInterface
    public void updatePersonalInformation(String params){
        LogUtil.e("---updatePersonalInformation-------"+params);
        H5URLCommand command = new H5URLCommand(params);
        JSONObject json = command.getArgumentsDict();
        // The upd value is read but does not affect anything below.
        String isUpdated = json.optString("upd");
        // When the container reports a normal edit, the user info is fetched with false and
        // listeners are told through a broadcast. Otherwise it is fetched with true and no
        // broadcast is sent. Neither path calls back to H5.
        if (h5Container.isUserInfoEditNormal()) {
            BaseApplication.getInstance().fetchUserInfo(false);
            Intent intent = new Intent("GOLF_ACTION_UPDATE_USERINFO");
            h5Container.sendBroadcast(intent);
        }else{
            BaseApplication.getInstance().fetchUserInfo(true);
        }
    }

    /**
     * 测试H5与原生的回调
     * @param params
     */
    @JavascriptInterface
    public void testHybrid(String params){
        LogUtil.d("testhybrid--->"+params);
        H5URLCommand command = new H5URLCommand(params);
        LogUtil.d("testhybrid111--->"+command.getCallbackTagName());
        // Sends a fixed test payload so the round trip can be checked. It uses callBackToIwanH5
        // instead of callBackToH5.
        JSONObject value = new JSONObject();
        try {
            value.put("test","test111111111111111");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject json = command.getArgumentsDict();
        callBackToIwanH5(command.getCallbackTagName(),value);
    }

    /**
     * Sends ACTION_IM_FRIEND_CHANGE with no extras. Receivers have to reload the friend list
     * themselves.
     */
    private void notifyIMFriendList(){
        Intent intent = new Intent();
        intent.setAction("ACTION_IM_FRIEND_CHANGE");
        h5Container.sendBroadcast(intent);
    }
}
