/*
 * Queues score database work from ScoreDao on the shared ThreadPoolForGolf and mirrors the results
 * in the CommonCacheBean singleton. Loading a match or a game's score details stores the result
 * under MY_SCORING_MATCH or SCORE_DETAILS and then calls the Completion on the worker thread.
 * Saving and updating a detail write to ScoreDao first and then change the cached SCORE_DETAILS
 * list in place, so readers of the cache see the change without a reload. Each method only queues
 * a task, and any ordering between tasks comes from the executor.
 */
package com.ctrip.fun.util;

import ctrip.business.score.model.ScoreDetailModel;
import ctrip.business.score.response.MatchCreateResponse;
import ctrip.business.util.LogUtil;
import ctrip.business.util.ThreadPoolForGolf;
import ctrip.viewcache.golf.CommonCacheBean;

import java.util.ArrayList;

/**
 * 异步执行打分功能
 */
public class ScoreTaskRunner {

    private static ThreadPoolForGolf executor = ThreadPoolForGolf.getInstance();
    private static CommonCacheBean cacheBean = CommonCacheBean.getInstance();

    /**
     * onDone runs on the executor thread, so any UI work must be posted back by the caller.
     */
    public interface Completion {
        void onDone();
    }

    /**
     * completion is called without a null check here, unlike in loadScoreDetails.
     */
    public static void loadMyScoringMatch(final Completion completion, final String uid) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                MatchCreateResponse match = ScoreDao.loadMatchByUid(uid);
                // Whatever loadMatchByUid returns, including null, replaces the cached match
                // before completion runs.
                cacheBean.putValue(CommonCacheBean.CommonCacheKeyEnum.MY_SCORING_MATCH, match);
                completion.onDone();
            }
        });
    }

    /**
     * Like removeMatch, queues a write with no callback and no cache update.
     */
    public static void uploadMatch(final MatchCreateResponse match, final String uid) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ScoreDao.saveMatch(match, uid);
            }
        });
    }

    public static void removeMatch(final String uid) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ScoreDao.deleteMatch(uid);
            }
        });
    }

    public static void loadScoreDetails(final int gameId, final Completion completion) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<ScoreDetailModel> scoreDetails = ScoreDao.loadDetailsByGame(gameId);
                // Replaces the cached list wholesale, dropping details added to the old list by
                // saveScoreDetail.
                cacheBean.putValue(CommonCacheBean.CommonCacheKeyEnum.SCORE_DETAILS, scoreDetails);
                if (completion != null)
                    completion.onDone();
            }
        });
    }

    public static void saveScoreDetail(final ScoreDetailModel scoreDetail,final String friendId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ScoreDao.saveDetail(scoreDetail,friendId);
                ArrayList<ScoreDetailModel> details = (ArrayList<ScoreDetailModel>) CommonCacheBean.getInstance().getValue(CommonCacheBean.CommonCacheKeyEnum.SCORE_DETAILS);
                // With no list cached, a new one is cached first, so the saved detail is in the
                // cache afterward; duplicates are not checked.
                if (details == null) {
                    details = new ArrayList<>();
                    CommonCacheBean.getInstance().putValue(CommonCacheBean.CommonCacheKeyEnum.SCORE_DETAILS, details);
                }
                details.add(scoreDetail);
            }
        });
    }

    public static void updateScoreDetail(final ScoreDetailModel scoreDetail) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ScoreDao.updateDetailScore(scoreDetail);
                ArrayList<ScoreDetailModel> details = (ArrayList<ScoreDetailModel>) CommonCacheBean.getInstance().getValue(CommonCacheBean.CommonCacheKeyEnum.SCORE_DETAILS);
                // Unlike saveScoreDetail, nothing is cached when no list exists yet.
                if (details != null) {
                    ArrayList<ScoreDetailModel> temp = (ArrayList<ScoreDetailModel>) details.clone();
                    // A match needs equal gameId, playerId, zoneID and holeId; the first match is
                    // removed and the new object appended, so the updated detail moves to the end,
                    // and with no match it is just appended.
                    for (ScoreDetailModel scDetailDBModel : temp) {
                        if (scDetailDBModel.gameId == scoreDetail.gameId
                                && scDetailDBModel.playerId == scoreDetail.playerId
                                && scDetailDBModel.zoneID == scoreDetail.zoneID
                                && scDetailDBModel.holeId == scoreDetail.holeId) {

                            details.remove(scDetailDBModel);
                            LogUtil.e("scDetailDBModel.puttScore = " + scDetailDBModel.puttScore + "scDetailDBModel.shangGanScore" + scDetailDBModel.shangGanScore + ",playerId = " + scDetailDBModel.playerId+"zoneID ="+scDetailDBModel.zoneID+"holeid ="+scDetailDBModel.holeId);
                            LogUtil.e("在数据库跟新了一条记分");
                            break;
                        }
                    }
                    details.add(scoreDetail);
                }
            }
        });
    }

    /**
     * Records the uploaded flag through ScoreDao, then looks for the cached entry with the same
     * gameId, playerId, zoneID and holeId.
     */
    public static void markUploaded(final ScoreDetailModel scoreDetail) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ScoreDao.updateDetailUploaded(scoreDetail);
                ArrayList<ScoreDetailModel> details = (ArrayList<ScoreDetailModel>) CommonCacheBean.getInstance().getValue(CommonCacheBean.CommonCacheKeyEnum.SCORE_DETAILS);
                if (details != null) {
                    for (int i = 0; i < details.size(); i++) {
                        ScoreDetailModel d = details.get(i);
                        if (d.gameId == scoreDetail.gameId
                                && d.playerId == scoreDetail.playerId
                                && d.zoneID == scoreDetail.zoneID
                                && d.holeId == scoreDetail.holeId) {
                            LogUtil.e("在数据库跟新了一条数据的上传标示");
                            d = scoreDetail;
                            break;
                        }
                    }
                }
            }
        });
    }
}
