/*
 * Background service that every 60 seconds pushes score details the local store reports as not
 * uploaded or changed. Each handler message runs uploadScoreDetails and queues the next message. A
 * pass returns early when there is no login token or no network. Otherwise a detail with flag 0 is
 * sent as new and one with flag 1 as a change. A success either keeps the detail flagged 2, when
 * it belongs to the current match, or deletes it locally.
 */
package com.ctrip.fun.util;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import ctrip.business.cache.SessionCache;
import ctrip.business.score.model.ScoreDetailModel;
import ctrip.business.score.response.MatchCreateResponse;
import ctrip.business.score.response.ScoreDetailchangeResponse;
import ctrip.business.storage.UserInfoDao;
import ctrip.business.util.LogUtil;
import ctrip.business.util.NetworkStateChecker;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.util.ArrayList;

public class ScoreDetailService extends Service {

	/**
	 * Read once when the service object is created, so a later change of user is not seen until
	 * the service is recreated.
	 */
	private String storageKey = UserInfoDao.getUserSetting(UserInfoDao.userIdKey);// 保存本地的key

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Starts the first pass at once; each handled message schedules the next, so passes repeat
		// every 60 s until onDestroy removes the pending message.
		handler.sendEmptyMessage(1);
		LogUtil.e("ScoreDetailService onCreate----------");
	}

	@Override
	@Deprecated
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Built with no Looper argument, so it runs on the thread that constructs the service.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			uploadScoreDetails();
			sendEmptyMessageDelayed(1, 60000);// 每60s执行一次
		}
	};

	/**
	 * Reloaded each pass and read later by the callbacks, so a reply is compared with the match
	 * that is current when the reply arrives, not when the request was sent.
	 */
	private MatchCreateResponse currentMatch;// 当前比赛
	private void uploadScoreDetails() {
		LogUtil.e("ScoreDetailService maybeSendScoreDetail----------");
		currentMatch = ScoreDao.loadMatchByUid(storageKey);
		String userToken = SessionCache.getInstance().getUserInfoResponse().token;
		if (StringUtil.emptyOrNull(userToken)) {
			return;// 未登录
		}
		if(!NetworkStateChecker.checkNetworkState()){
			return;//无网络
		}
		
		ArrayList<ScoreDetailModel> dp = ScoreDao.loadNotUploadedDetails(storageKey);
		// Only null ends the pass here; with an empty list the loop simply does nothing.
		if (dp == null) {
			LogUtil.e("没有未上传和未更新的记分详情");
			return;// 没有未上传和未更新的记分详情
		}

		LogUtil.e("有未上传和未更新的记分详情， 开始上传");
		for (final ScoreDetailModel detail : dp) {
			if (detail.hasUpload == 0) {// 0未上传
				LogUtil.e("开始后台上传记分");
				// New details are sent one per request, each in its own single-item list.
				ArrayList<ScoreDetailModel> modelList = new ArrayList<ScoreDetailModel>();
				modelList.add(detail);
				ModuleManager.getGolfScoreMatchSender().sendScoreDetail(new IHttpSenderCallBack() {
					@Override
					public void onSuccess(Object obj) {
						ScoreDetailchangeResponse scoreRes = (ScoreDetailchangeResponse) obj;
						handleResponse(scoreRes);
					}

					// A failure leaves the detail's flag unchanged.
					@Override
					public void onFail(ErrorResponseModel errorInfo) {
						//fail, do nothing.
					}

					public void handleResponse(ScoreDetailchangeResponse scoreRes) {
						LogUtil.e("后台上传记分成功!");
						UiUtil.showToast("");
						// A detail of the ongoing match is kept with flag 2; a detail of any other
						// game is removed from local storage once the server accepts it.
						if (currentMatch != null && currentMatch.gameId == detail.gameId) {
							 //更新标志位
							detail.hasUpload = 2;// 2已上传
							ScoreTaskRunner.markUploaded(detail);
						} else {//此次更新结束掉
							ScoreDao.deleteDetail(detail);
						}
					}

				}, detail.gameId, userToken,
						modelList);
			} else if (detail.hasUpload == 1) {// 1更新过
				LogUtil.e("开始后台更新记分");
				ModuleManager.getGolfScoreMatchSender().sendChangeScoreDetail(new IHttpSenderCallBack() {
					@Override
					public void onSuccess(Object obj) {
						ScoreDetailchangeResponse scoreRes = (ScoreDetailchangeResponse) obj;
						handleResponse(scoreRes);
					}

					@Override
					public void onFail(ErrorResponseModel errorInfo) {
						LogUtil.e("后台更新记分失败ErrorResponseModel");
					}

					public void handleResponse(ScoreDetailchangeResponse scoreRes) {
						LogUtil.e("后台更新记分成功");
						if (currentMatch != null && currentMatch.gameId == detail.gameId) {
							 //更新标志位
							detail.hasUpload = 2;// 2已上传
							ScoreTaskRunner.markUploaded(detail);
						} else {//此次更新结束掉
							ScoreDao.deleteDetail(detail);
						}
						
					}

				},  detail.gameId, userToken,
						detail.gameId, detail.playerId, detail.sort,
						detail.holeId, detail.zoneID, detail.shangGanScore,
						detail.puttScore, detail.totalScore,
						detail.penaltyScore, detail.par, detail.chaDianScore);
			}
		}

	}
}
