/*
 * Carries ids for the game, course and activity, along with pass codes, role and leaderboard
 * settings. Callers fill all of these as public fields before use.
 */
package com.ctrip.fun.model;

import ctrip.business.FunBusinessBean;

public class H5GameLeaderBoardJumpModel extends FunBusinessBean {

    public boolean can_delete_game;// 是否可以删除
    public int game_id;
    public int courseId;
    public int activityId;
    public String address;
    public String token;
    public boolean is_recorder; // 是否记分员
    /**
     * The recorder and watch pass codes sit beside a general passcode. The class itself checks
     * none of them.
     */
    public String recorderPassCode;
    public String watchPassCode;
    public String game_name;
    public String course_name;
    public String passcode;
    public int rankType;// 排行榜类型
    public String rankName;// 排行榜类型名称
    public String prizeDescription;// 奖品描述
    public int role;
}
