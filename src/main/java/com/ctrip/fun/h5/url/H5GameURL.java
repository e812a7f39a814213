/*
 * Builds hash-routed URLs into the golf module's local index.html for game leaderboard, scoring
 * and ranking pages, reading the query values from the bean passed in. Each enum value picks one
 * route and the bean class that route casts to, so callers must pair them correctly. The duel page
 * needs a ScoreEndResponse and the other pages an H5GameLeaderBoardJumpModel; any other bean
 * raises a ClassCastException. buildJumpModel only wraps the type and bean into an H5JumpModel
 * tagged 8.
 */
package com.ctrip.fun.h5.url;

import com.ctrip.fun.model.H5GameLeaderBoardJumpModel;
import com.ctrip.fun.model.exchange.H5JumpModel;
import com.google.gson.Gson;

import ctrip.business.FunBusinessBean;
import ctrip.business.score.response.ScoreEndResponse;
import ctrip.business.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class H5GameURL {

    /**
     * Each value maps to one fragment route in index.html, and every value has a case below.
     */
    public enum eH5GameURLType {
        H5Game_leaderboard_summary,
        H5Game_leaderboard_detail,
        H5Game_score_vote_detail,
        H5Game_score_ranklist,
        H5Game_score_rank_duel,
        H5Game_score_rank_detail
    }

    public static String buildUrl(eH5GameURLType urlType, FunBusinessBean cacheBean) {
        String url = null;
        StringBuilder builder = new StringBuilder();
        //basePath
        builder.append(WebAppPaths.getModulePath(WebAppPaths.MODULE_GOLF)).append("index.html");

        // Apart from the duel case, field values are appended as they are, with no URL encoding.
        switch (urlType) {
            case H5Game_leaderboard_summary: {//leaderboard summary
                H5GameLeaderBoardJumpModel h5Model = (H5GameLeaderBoardJumpModel) cacheBean;
                builder.append("#leaderboardsummary").append(
                        "?game_id=" + h5Model.game_id + "&passcode="
                                + h5Model.passcode + "&is_recorder=" + h5Model.is_recorder
                                + "&can_delete_game=" + h5Model.can_delete_game);
                LogUtil.d("pay-url-H5Game_leaderboard_summary-->" + builder);
                break;
            }
            case H5Game_leaderboard_detail: {
                H5GameLeaderBoardJumpModel h5Model = (H5GameLeaderBoardJumpModel) cacheBean;
                builder.append("#leaderboard").append(
                        "?game_id=" + h5Model.game_id + "&passcode=" + h5Model.passcode);
                LogUtil.d("pay-url--->" + builder);
                break;
            }

            case H5Game_score_vote_detail:
                // This variable is declared in the switch block's scope without braces, so the
                // later cases reassign it instead of declaring their own.
                H5GameLeaderBoardJumpModel h5Model = (H5GameLeaderBoardJumpModel) cacheBean;

                builder.append("#golfscoreinweixin").append("?gameId=" + h5Model.game_id
                		+ "&watchPassCode="+h5Model.watchPassCode+"&role=" +h5Model.role
                		+"&token="+h5Model.token);
                break;
            case H5Game_score_ranklist:
                h5Model = (H5GameLeaderBoardJumpModel) cacheBean;

                builder.append("#golfRankingList").append("?gameId=" + h5Model.game_id
                		+ "&gameName="+h5Model.game_name);
                break;
            case H5Game_score_rank_duel:
                ScoreEndResponse h5ModelS = (ScoreEndResponse) cacheBean;
                Gson gson = new Gson();

                String ctripScore = null;
				try {
					// The JSON is encoded twice, so a { becomes %7B after the first pass and %257B
					// after the second.
					ctripScore = URLEncoder.encode(URLEncoder.encode(gson.toJson(h5ModelS), "utf-8"), "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
                builder.append("#golfscoreDul").append("?param=" + ctripScore);
                break;
            case H5Game_score_rank_detail:
                h5Model = (H5GameLeaderBoardJumpModel) cacheBean;

                builder.append("#golfRankingDetail").append("?gameId=" + h5Model.game_id
                		+ "&gameName="+h5Model.game_name+"&rankType="+h5Model.rankType
                		+"&rankName="+h5Model.rankName);
                break;
        }

        url = builder.toString();
        return url;
    }


    /**
     * Copies the type and bean unchanged into the builder; no URL is built at this point.
     */
    public static H5JumpModel buildJumpModel(
            eH5GameURLType mGameActionType, FunBusinessBean cacheBean) {

        H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
        builder.mGameActionType = mGameActionType;
        // jump model type used for game pages
        builder.modelType = 8;
        builder.cacheBean = cacheBean;

        return builder.creator();
    }
    
    

}
