package ctrip.sender.businesstype;

import ctrip.business.FunBusinessBean;
import ctrip.business.field.FieldSearchListResponse;
import ctrip.business.field.model.FieldFriendModel;
import ctrip.business.score.model.MatchModel;
import ctrip.business.score.model.ScoreDetailModel;
import ctrip.business.score.model.ScoreHoleModel;
import ctrip.business.score.request.MatchCreateRequest;
import ctrip.business.score.request.MatchCreateStartRequest;
import ctrip.business.score.request.ScoreDetailRequest;
import ctrip.business.score.request.ScorePermissionRequest;
import ctrip.business.score.response.FieldHolesMessageResponse;
import ctrip.business.score.response.GameProfileResponse;
import ctrip.business.score.response.MatchCreateResponse;
import ctrip.business.score.response.MatchJionWatchResponse;
import ctrip.business.score.response.MatchMSGModel;
import ctrip.business.score.response.MyAndOfficialMatchResponse;
import ctrip.business.score.response.MyScoreListResponse;
import ctrip.business.score.response.MyScoreSummary;
import ctrip.business.score.response.ScoreDetailResponse;
import ctrip.business.score.response.ScoreDetailchangeResponse;
import ctrip.business.score.response.ScoreEndResponse;
import ctrip.business.score.response.ScoreFieldDetailResponse;
import ctrip.business.score.response.ScoreFriendsListResponse;
import ctrip.business.score.response.ScoreHangResponse;
import ctrip.business.score.response.ScoreStartResponse;
import ctrip.sender.http.IHttpSenderCallBack;
import ctrip.sender.http.anno.HttpMethod;
import ctrip.sender.http.anno.HttpProtcolParam;
import ctrip.sender.http.anno.HttpSenderCommand;

import java.util.List;

/**
 * 挥杆比赛Sender
 *
 */
public interface GolfScoreMatchSender {

    /**
     * 获取有奖球场列表
     */
    @HttpSenderCommand(url = "https://api.golfservice.example/fun-golf-mobile", url_br = "/v1/rewardCourse", method = HttpMethod.GET, responseBean = FieldSearchListResponse.class)
    public void sendGetPrizeCourse(IHttpSenderCallBack<FieldSearchListResponse> callback,
                           @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "lat") double lat,
                           @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "lng") double lng,
                           @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerOffset") int page,
                           @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerPerPage") int per_page,
                           @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "sortField") String sort,
                           @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "sortDirection") String sortDire
    );

    /**
     * 获取比赛详情
     */
    @HttpSenderCommand(url = "https://api.golfservice.example/fun-golf-mobile", url_br = "/games/public/gameId/me/token", method = HttpMethod.GET, responseBean = MatchMSGModel.class)
    public void sendGetRoleAndMsg(IHttpSenderCallBack<MatchMSGModel> callback,
                          @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "gameId") int gameId,
                          @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token
    );

    /**
     * 获取比赛详情
     */
    @HttpSenderCommand(url = "https://api.golfservice.example/fun-golf-mobile", url_br = "/games/gameId/detail", method = HttpMethod.GET, responseBean = MatchModel.class)
    public void sendGetGameDetail(IHttpSenderCallBack<MatchModel> callback,
                          @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "gameId") int id
    );

    /**
     * 获取挥杆比赛已报名列表
     */
    @HttpSenderCommand(url = "https://api.golfservice.example/fun-golf-mobile", url_br = "/games/me/token", method = HttpMethod.GET, responseBean = MyAndOfficialMatchResponse.class)
    public void sendGetMyMatchList(IHttpSenderCallBack<MyAndOfficialMatchResponse> callback,
                                                    @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                                                    @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "gameStatus") int gameStatus,
                                                    @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "gameType") int gameType,
                                                    @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerOffset") int pagerOffset,
                                                    @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerPerPage") int pagerPerPage
    );

    /**
     * 获取挥杆比赛日志
     */
    @HttpSenderCommand(url = "https://api.golfservice.example/fun-golf-mobile", url_br = "/games/me/token", method = HttpMethod.GET, responseBean = MyAndOfficialMatchResponse.class)
    public void sendGetGameLogList(IHttpSenderCallBack<MyAndOfficialMatchResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "gameStatus") int gameStatus,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "gameType") int gameType,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerOffset") int pagerOffset,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerPerPage") int pagerPerPage
    );

    /**
     * 获取挥杆比赛官方列表
     */
    @HttpSenderCommand(url = "https://api.golfservice.example/fun-golf-mobile", url_br = "/games", method = HttpMethod.GET, responseBean = MyAndOfficialMatchResponse.class)
    public void sendGetOfficialMatchList(IHttpSenderCallBack<MyAndOfficialMatchResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "gameStatus") int gameStatus,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "gameType") int gameType,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerOffset") int pagerOffset,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerPerPage") int pagerPerPage,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "clientVersion") String clientVersion
    );

    /**
     * 获取挥杆比赛结果详情
     */
    @HttpSenderCommand(url = "https://api.golfservice.example/fun-golf-mobile", url_br = "/games/scoreDetail/token", method = HttpMethod.GET, responseBean = ScoreDetailResponse.class)
    public void sendGetScoreDetail(IHttpSenderCallBack<ScoreDetailResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "watchPassCode") String watchPassCode,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "phone") String phone,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "name") String name,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "role") int role,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "from") String from
    );

    /**
     * 获取我的挥杆成绩
     */
    @HttpSenderCommand(url = "https://api.golfservice.example/fun-golf-mobile", url_br = "/games/myScore/token", method = HttpMethod.GET, responseBean = MyScoreListResponse.class)
    public void sendGetMyScore(IHttpSenderCallBack<MyScoreListResponse> callback,
                                                   @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                                                   @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerOffset") int pagerOffset,
                                                   @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerPerPage") int pagerPerPage,
                                                   @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "sortField") String sortField,
                                                   @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "sortDirection") String sortDirection,
                                                   @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "role") int role
    );

    /**
     * 获取我的挥杆成绩简况
     */
    @HttpSenderCommand(url = "https://api.golfservice.example/fun-golf-mobile", url_br = "/games/game_profile/me/token", method = HttpMethod.GET, responseBean = MyScoreSummary.class)
    public void sendGetMyScoreSummary(IHttpSenderCallBack<MyScoreSummary> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token
    );

    /**
     * 加入/观看比赛
     */
    @HttpSenderCommand(url = "https://api.golfservice.example/fun-golf-mobile", url_br = "/games/recorders/me/token", method = HttpMethod.POST, responseBean = MatchJionWatchResponse.class)
    public void sendJionOrWatchMatch(IHttpSenderCallBack<MatchJionWatchResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "recorderPassCode") String matchCode,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "phone") String phone
    );

    /**
     * 比赛支付
     */
    @HttpSenderCommand(url = "https://api.golfservice.example/fun-golf-mobile", url_br = "/games/public/gameId/onPay/me/token", method = HttpMethod.POST, responseBean = MatchModel.class)
    public void sendGetMatchOnPay(IHttpSenderCallBack<MatchModel> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "gameId") int gameId,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "resourceId") int resourceId,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "phone") String phone

    );

    /**
     * 比赛预支付
     */
    @HttpSenderCommand(url = "https://api.golfservice.example/fun-golf-mobile", url_br = "/games/public/gameId/prePay/me/token", method = HttpMethod.POST, responseBean = MatchModel.class)
    public void sendGetMatchPrePay(IHttpSenderCallBack<MatchModel> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "gameId") int gameId,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "resourceId") int resourceId,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "phone") String phone
    );


    /**
     * 获取常打球场数据
     */
    @HttpSenderCommand(url = "https://api.golfservice.example/fun-golf-mobile", url_br = "/games/v2/course", method = HttpMethod.GET, responseBean = FieldSearchListResponse.class)
    public void sendGetFrequentCourse(IHttpSenderCallBack<FieldSearchListResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerOffset") int pager,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerPerPage") int perpager
    );

    /**
     * 获取赛事详情
     */
    @HttpSenderCommand(url = "https://api.golfservice.example/fun-golf-mobile", url_br = "/games/activityDetail", method = HttpMethod.GET, responseBean = ScoreFieldDetailResponse.class)
    public void sendGetScoreFieldDetail(IHttpSenderCallBack<ScoreFieldDetailResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "activityId") int activityId
    );

    /**
     * 添加我的球友
     */
    @HttpSenderCommand(url = "https://api.golfservice.example/fun-golf-mobile", url_br = "/friends/me/token", method = HttpMethod.POST, responseBean = FieldFriendModel.class)
    public void sendGetCreateFriend(IHttpSenderCallBack<FieldFriendModel> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FieldFriendModel.class, fieldName = "friendPhone") String friendPhone,
                              @HttpProtcolParam(requestBean = FieldFriendModel.class, fieldName = "friendName") String friendName,
                              @HttpProtcolParam(requestBean = FieldFriendModel.class, fieldName = "friendEmail") String friendEmail,
                              @HttpProtcolParam(requestBean = FieldFriendModel.class, fieldName = "birthday") String birthday,
                              @HttpProtcolParam(requestBean = FieldFriendModel.class, fieldName = "sex") int sex

    );

    /**
     * 编辑我的球友
     */
    @HttpSenderCommand(url = "https://api.golfservice.example/fun-golf-mobile", url_br = "/friends/me/token", method = HttpMethod.PUT, responseBean = FieldFriendModel.class)
    public void sendEditFriend(IHttpSenderCallBack<FieldFriendModel> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FieldFriendModel.class, fieldName = "playerId") int playerId,
                              @HttpProtcolParam(requestBean = FieldFriendModel.class, fieldName = "friendId") int friendId,
                              @HttpProtcolParam(requestBean = FieldFriendModel.class, fieldName = "friendPhone") String friendPhone,
                              @HttpProtcolParam(requestBean = FieldFriendModel.class, fieldName = "friendName") String friendName,
                              @HttpProtcolParam(requestBean = FieldFriendModel.class, fieldName = "friendEmail") String friendEmail,
                              @HttpProtcolParam(requestBean = FieldFriendModel.class, fieldName = "birthday") String birthday,
                              @HttpProtcolParam(requestBean = FieldFriendModel.class, fieldName = "sex") int sex

    );

    /**
     * 获取我的球友
     */
    @HttpSenderCommand(url = "https://api.golfservice.example/fun-golf-mobile", url_br = "/friends/v2/me/token", method = HttpMethod.GET, responseBean = ScoreFriendsListResponse.class)
    public void sendGetFriendsList(IHttpSenderCallBack<ScoreFriendsListResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token
    );

    /**
     * 删除我的球友
     */
    @HttpSenderCommand(url = "https://api.golfservice.example/fun-golf-mobile", url_br = "/friends/friend_id/me/token", method = HttpMethod.DELETE, responseBean = FieldFriendModel.class)
    public void sendDeleteFriend(IHttpSenderCallBack<FieldFriendModel> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "friend_id") String friendId,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token
    );

    /**
     * 开始挥杆比赛
     */
    @HttpSenderCommand(url = "https://api.golfservice.example/fun-golf-mobile", url_br = "/games/game_id/2/me/token", method = HttpMethod.PUT, responseBean = ScoreDetailchangeResponse.class)
    public void sendStartMatch(IHttpSenderCallBack<ScoreDetailchangeResponse> callback,
                              @HttpProtcolParam(requestBean = MatchCreateRequest.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "game_id") int game
    );

    /**
     * 结束挥杆比赛
     */
    @HttpSenderCommand(url = "https://api.golfservice.example/fun-golf-mobile", url_br = "/games/game_id/3/me/token", method = HttpMethod.PUT, responseBean = ScoreDetailchangeResponse.class)
    public void sendEndMatch(IHttpSenderCallBack<ScoreDetailchangeResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "game_id") int game
    );

    /**
     * 创建挥杆比赛
     */
    @HttpSenderCommand(url = "https://api.golfservice.example/fun-golf-mobile", url_br = "/games/create_start_record/me/token", method = HttpMethod.POST, responseBean = MatchCreateResponse.class)
    public void sendGetCreateMatch(IHttpSenderCallBack<MatchCreateResponse> callback,

                              @HttpProtcolParam(requestBean = MatchCreateStartRequest.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = MatchCreateStartRequest.class, fieldName = "courseId") int courseId,
                              @HttpProtcolParam(requestBean = MatchCreateStartRequest.class, fieldName = "phone") String phone,
                              @HttpProtcolParam(requestBean = MatchCreateStartRequest.class, fieldName = "gameName") String gameName,
                              @HttpProtcolParam(requestBean = MatchCreateStartRequest.class, fieldName = "playMode") int playMode,
                              @HttpProtcolParam(requestBean = MatchCreateStartRequest.class, fieldName = "holeCount") int holeCount,
                              @HttpProtcolParam(requestBean = MatchCreateStartRequest.class, fieldName = "startDate") String startDate,
                              @HttpProtcolParam(requestBean = MatchCreateStartRequest.class, fieldName = "playZonesList") List<Integer> playZonesList,
                              @HttpProtcolParam(requestBean = MatchCreateStartRequest.class, fieldName = "playerIdList") List<Integer> playerIdList,
                              @HttpProtcolParam(requestBean = MatchCreateStartRequest.class, fieldName = "creatorPlay") int creatorPlay

    );

    /**
     * 创建挥杆比赛
     */
    @HttpSenderCommand(url = "https://api.golfservice.example/fun-golf-mobile", url_br = "/games/me/token", method = HttpMethod.POST, responseBean = MatchCreateResponse.class)
    public void sendCreateMatch(IHttpSenderCallBack<MatchCreateResponse> callback,

                                      @HttpProtcolParam(requestBean = MatchCreateRequest.class, fieldName = "token") String token,
                                      @HttpProtcolParam(requestBean = MatchCreateRequest.class, fieldName = "courseId") int courseId,
                                      @HttpProtcolParam(requestBean = MatchCreateRequest.class, fieldName = "phone") String phone,
                                      @HttpProtcolParam(requestBean = MatchCreateRequest.class, fieldName = "gameId") int gameId,
                                      @HttpProtcolParam(requestBean = MatchCreateRequest.class, fieldName = "gameName") String gameName,
                                      @HttpProtcolParam(requestBean = MatchCreateRequest.class, fieldName = "playMode") int playMode,
                                      @HttpProtcolParam(requestBean = MatchCreateRequest.class, fieldName = "holeCount") int holeCount,
                                      @HttpProtcolParam(requestBean = MatchCreateRequest.class, fieldName = "startDate") String startDate,
                                      @HttpProtcolParam(requestBean = MatchCreateRequest.class, fieldName = "playZonesList") List<Integer> playZonesList,
                                      @HttpProtcolParam(requestBean = MatchCreateRequest.class, fieldName = "playerIdList") List<Integer> playerIdList,
                                      @HttpProtcolParam(requestBean = MatchCreateRequest.class, fieldName = "creatorRangGan") int creatorRangGan,
                                      @HttpProtcolParam(requestBean = MatchCreateRequest.class, fieldName = "rangGanList") List<Integer> rangGanList,
                                      @HttpProtcolParam(requestBean = MatchCreateRequest.class, fieldName = "activityId") int activityId,
                                      @HttpProtcolParam(requestBean = MatchCreateRequest.class, fieldName = "holeList") List<ScoreHoleModel> holeList,
                                      @HttpProtcolParam(requestBean = MatchCreateRequest.class, fieldName = "playerList") List<FieldFriendModel> playerList

    );

    /**
     * 获取场地球洞列表
     */
    @HttpSenderCommand(url = "https://api.golfservice.example/fun-golf-mobile", url_br = "/gamecourse/coursefairways_coursezone/courseId", method = HttpMethod.GET, responseBean = FieldHolesMessageResponse.class)
    public void sendGetHoleAndZone(IHttpSenderCallBack<FieldHolesMessageResponse> callback,
                                 @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "courseId") int courseId
    );

    /**
     * 开始记分
     */
    @HttpSenderCommand(url = "https://api.golfservice.example/fun-golf-mobile", url_br = "/games/startScore/token", method = HttpMethod.GET, responseBean = ScoreStartResponse.class)
    public void sendStartScore(IHttpSenderCallBack<ScoreStartResponse> callback,
                               @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                               @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "gameId") int matchId
    );

    /**
     * 请求比赛权限
     */
    @HttpSenderCommand(url = "https://api.golfservice.example/fun-golf-mobile", url_br = "/games/game_id/recorders?recordStatus=1&auth_string=token", method = HttpMethod.POST, responseBean = ScoreDetailchangeResponse.class)
    public void sendGetScorePermission(IHttpSenderCallBack<ScoreDetailchangeResponse> callback,
                               @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "game_id") int game_id,
                               @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                               @HttpProtcolParam(requestBean = ScorePermissionRequest.class, fieldName = "playerIdList") List<Integer> playerIdList
    );

    /**
     * 取消权限请求
     */
    @HttpSenderCommand(url = "https://api.golfservice.example/fun-golf-mobile", url_br = "/games/game_id/recorders/record_status?recordStatus=2&auth_string=token", method = HttpMethod.DELETE, responseBean = ScoreEndResponse.class)
    public void sendDeleteScorePermission(IHttpSenderCallBack<ScoreEndResponse> callback,
                                       @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "game_id") int game_id,
                                       @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token
    );

    /**
     * 提交分数
     */
    @HttpSenderCommand(url = "https://api.golfservice.example/fun-golf-mobile", url_br = "/games/game_id/players/score?auth_string=token", method = HttpMethod.POST, responseBean = ScoreDetailchangeResponse.class)
    public void sendScoreDetail(IHttpSenderCallBack<ScoreDetailchangeResponse> callback,
                                          @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "game_id") int game_id,
                                          @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                                          @HttpProtcolParam(requestBean = ScoreDetailRequest.class, fieldName = "uploadScoreHoleList") List<ScoreDetailModel> uploadScoreHoleList
    );

    /**
     * 修改分数
     */
    @HttpSenderCommand(url = "https://api.golfservice.example/fun-golf-mobile", url_br = "/games/game_id/hole_score_id?auth_string=token", method = HttpMethod.PUT, responseBean = ScoreDetailchangeResponse.class)
    public void sendChangeScoreDetail(IHttpSenderCallBack<ScoreDetailchangeResponse> callback,
                                @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "game_id") int game_id,
                                @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                                @HttpProtcolParam(requestBean = ScoreDetailModel.class, fieldName = "gameId") int gameId,
                                @HttpProtcolParam(requestBean = ScoreDetailModel.class, fieldName = "playerId") int playerId,
                                @HttpProtcolParam(requestBean = ScoreDetailModel.class, fieldName = "sort") int sort,
                                @HttpProtcolParam(requestBean = ScoreDetailModel.class, fieldName = "holeId") int holeId,
                                @HttpProtcolParam(requestBean = ScoreDetailModel.class, fieldName = "zoneID") int zoneID,
                                @HttpProtcolParam(requestBean = ScoreDetailModel.class, fieldName = "shangGanScore") int shangGanScore,
                                @HttpProtcolParam(requestBean = ScoreDetailModel.class, fieldName = "puttScore") int puttScore,
                                @HttpProtcolParam(requestBean = ScoreDetailModel.class, fieldName = "totalScore") int totalScore,
                                @HttpProtcolParam(requestBean = ScoreDetailModel.class, fieldName = "penaltyScore") int penaltyScore,
                                @HttpProtcolParam(requestBean = ScoreDetailModel.class, fieldName = "par") int par,
                                @HttpProtcolParam(requestBean = ScoreDetailModel.class, fieldName = "chaDianScore") int chaDianScore
    );

    /**
     * 获取挂起的成绩列表
     */
    @HttpSenderCommand(url = "https://api.golfservice.example/fun-golf-mobile", url_br = "/scores/list/token", method = HttpMethod.POST, responseBean = ScoreHangResponse.class)
    public void sendGetHangScoreList(IHttpSenderCallBack<ScoreHangResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pageSize") int pageSize,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pageNumber") int pageNumber,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "status") int status
    );

    /**
     * 获取游戏档案
     */
    @HttpSenderCommand(url = "https://api.golfservice.example/fun-golf-mobile", url_br = "/scores/analysis/token", method = HttpMethod.GET, responseBean = GameProfileResponse.class)
    public void sendGetGameProfile(IHttpSenderCallBack<GameProfileResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token
    );


}
