/*
 * Stores and reads a scoring session's local data (friends, the match header, holes, players and
 * per-hole score details) in the ctripBusiness database through DbManage, naming each statement by
 * a string key rather than inline SQL. Saves and deletes wrap their statements in a
 * TransactionCallback handed to runInTransaction, while the two update methods call queryBySql
 * directly. Loads turn each result row, a map from column name to String, into a model object and
 * parse numbers with StringUtil.toInt. Match, hole, player and detail rows are written with the
 * caller's uid, and score details are also addressed by gameId, playerId, holeId, zoneID and sort.
 * Every method holds one static lock for its whole body, and SqliteException (plus, for writes,
 * any Exception from runInTransaction) is printed and not rethrown.
 */
package com.ctrip.fun.util;

import android.database.sqlite.SQLiteDatabase;

import com.ctrip.fun.model.ScoreDetailDBModel;

import ctrip.business.field.model.FieldFriendModel;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbManage.DBType;
import ctrip.business.orm.DbModelUtil;
import ctrip.business.orm.DbSession.TransactionCallback;
import ctrip.business.orm.SqliteException;
import ctrip.business.score.model.ScoreDetailModel;
import ctrip.business.score.model.ScoreHoleModel;
import ctrip.business.score.model.ScoreTotalpenaltyScore;
import ctrip.business.score.response.MatchCreateResponse;
import ctrip.business.score.response.ScoreStartResponse;
import ctrip.business.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 记分助手本地数据处理
 */
public class ScoreDao {
    /**
     * Monitor shared by every method in this class; each body runs while holding it, so calls from
     * different threads run one at a time. It has no effect across processes or on other code that
     * uses the same database without going through this class.
     */
    private static Object lock = new Object();

    /**
     * 保存球员信息
     * 
     * @param friendModels
     */
    public static void saveFriendList(final ArrayList<FieldFriendModel> friendModels) {
        // Both the delete and the inserts go into one callback and one runInTransaction call. The
        // lock is held for that whole call.
        synchronized (lock) {
            TransactionCallback callback = new TransactionCallback() {
                @Override
                public void execute(SQLiteDatabase dbInstance) throws SqliteException {
                    // This runs before the null and size check, so a null or empty friendModels
                    // still executes the delete and then inserts nothing.
                    DbManage.getManager(DBType.ctripBusiness).execSql(dbInstance,
                            "deletescorefriendslist", null);
                    if (friendModels != null && friendModels.size() > 0) {
                        int count = friendModels.size();
                        for (int i = 0; i < count; i++) {
                            FieldFriendModel model = friendModels.get(i);
                            // Map.put replaces existing entries, so the seven puts below override
                            // whatever toMapAuto produced for the same keys. handicap, tee and uid
                            // are not written here, unlike savePlayers.
                            Map<String, Object> params = DbModelUtil.toMapAuto(model);
                            params.put("playerId", model.playerId);
                            params.put("friendId", model.friendId);
                            params.put("friendName", model.friendName);
                            params.put("friendPhone", model.friendPhone);
                            params.put("friendEmail", model.friendEmail);
                            params.put("sex", model.sex);
                            params.put("birthday", model.birthday);
                            DbManage.getManager(DBType.ctripBusiness).execSql(dbInstance,
                                    "insertscorefriendslist", params);
                        }
                    }
                }
            };
            try {
                // Any exception from the transaction, checked or unchecked, is printed and
                // dropped, so the caller gets no sign that the save failed.
                DbManage.getManager(DBType.ctripBusiness).runInTransaction(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载球友
     */
    public static ArrayList<FieldFriendModel> loadFriendList() {
        synchronized (lock) {
            // list stays null when the query returns no rows or throws SqliteException, so callers
            // must check for null rather than expect an empty list.
            ArrayList<FieldFriendModel> list = null;
            try {
                Map<String, Object> params = new HashMap<String, Object>();
                // The params map is empty, so no uid or other filter is bound for friends, unlike
                // loadPlayers, which binds uid.
                ArrayList<Map<String, Object>> rsList = (ArrayList<Map<String, Object>>) DbManage
                        .getManager(DBType.ctripBusiness).queryBySql("getscorefriendslist",
                                HashMap.class, params);
                if (rsList != null && rsList.size() > 0) {
                    list = new ArrayList<FieldFriendModel>();
                    for (int i = 0; i < rsList.size(); i++) {
                        FieldFriendModel rs = new FieldFriendModel();
                        Map<String, Object> map = rsList.get(i);
                        // Each value is cast to String before parsing, so any other type throws
                        // ClassCastException, which escapes because only SqliteException is
                        // caught. handicap and tee are not read, so those fields keep
                        // FieldFriendModel's defaults.
                        rs.playerId = StringUtil.toInt((String) map.get("playerId"));
                        rs.friendName = (String) map.get("friendName");
                        rs.friendPhone = (String) map.get("friendPhone");
                        rs.friendEmail = (String) map.get("friendEmail");
                        rs.sex = StringUtil.toInt((String) map.get("sex"));
                        rs.birthday = (String) map.get("birthday");
                        rs.friendId = StringUtil.toInt((String) map.get("friendId"));
                        list.add(rs);
                    }
                }
            } catch (SqliteException e) {
                e.printStackTrace();
            }
            return list;
        }
    }

    /**
     * Returns the first match row found for uid, or null when there is none or the query fails.
     * Any further rows are converted and then discarded.
     */
    public static MatchCreateResponse loadMatchByUid(String uid) {
        synchronized (lock) {
            // Unlike the other loads, this list starts empty rather than null, so the size check
            // at the end alone decides between null and the first element.
            ArrayList<MatchCreateResponse> list = new ArrayList<MatchCreateResponse>();
            try {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("uid", uid);
                ArrayList<Map<String, Object>> rsList = (ArrayList<Map<String, Object>>) DbManage
                        .getManager(DBType.ctripBusiness).queryBySql("getuidscorematch",
                                HashMap.class, params);
                if (rsList != null && rsList.size() > 0) {
                    for (int i = 0; i < rsList.size(); i++) {
                        MatchCreateResponse match = new MatchCreateResponse();
                        Map<String, Object> map = rsList.get(i);
                        // The key is spelled "currentGameVerson" here and in both save methods.
                        // All three must keep the same spelling or the version no longer
                        // round-trips.
                        match.currentGameVersion = StringUtil.toInt((String) map
                                .get("currentGameVerson"));
                        match.serverTime = (String) map.get("serverTime");
                        match.gameId = StringUtil.toInt((String) map.get("gameId"));
                        match.playerId = StringUtil.toInt((String) map.get("playerId"));
                        match.recorderPassCode = (String) map.get("recorderPassCode");
                        match.watchPassCode = (String) map.get("watchPassCode");
                        match.uid = (String) map.get("uid");
                        match.gameName = (String) map.get("gameName");
                        // description is read back from the "prizeDesc" key, the same key that
                        // saveMatch and saveStartedMatch write it under.
                        match.description = (String) map.get("prizeDesc");
                        list.add(match);
                    }
                }
            } catch (SqliteException e) {
                e.printStackTrace();
                // Returning here skips the final check, so a query error and a uid with no rows
                // both give null and the caller cannot tell them apart.
                return null;
            }
            if (list.size() <= 0) {
                return null;
            } else {
                return list.get(0);
            }
        }
    }

    /**
     * Writes a single match row through the "insertscorematch" key. saveStartedMatch writes the
     * same keys through the same statement.
     */
    public static void saveMatch(final MatchCreateResponse match, final String uid) {
        synchronized (lock) {
            TransactionCallback callback = new TransactionCallback() {
                @Override
                public void execute(SQLiteDatabase dbInstance) throws SqliteException {
                    // A null match still opens a transaction; the callback then writes nothing.
                    if (match != null) {
                        Map<String, Object> params = DbModelUtil.toMapAuto(match);
                        params.put("currentGameVerson", match.currentGameVersion);
                        params.put("serverTime", match.serverTime);
                        params.put("gameId", match.gameId);
                        params.put("playerId", match.playerId);
                        params.put("recorderPassCode", match.recorderPassCode);
                        params.put("watchPassCode", match.watchPassCode);
                        // uid is taken from the argument, not from match.uid, so the stored value
                        // is the string the caller later passes to loadMatchByUid and deleteMatch.
                        params.put("uid", uid);
                        params.put("gameName", match.gameName);
                        params.put("prizeDesc", match.description);
                        DbManage.getManager(DBType.ctripBusiness).execSql(dbInstance,
                                "insertscorematch", params);
                    }
                }
            };
            try {
                DbManage.getManager(DBType.ctripBusiness).runInTransaction(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same row shape and statement key as saveMatch, so loadMatchByUid reads a started match back
     * as a MatchCreateResponse.
     */
    public static void saveStartedMatch(final ScoreStartResponse match, final String uid) {
        synchronized (lock) {
            TransactionCallback callback = new TransactionCallback() {
                @Override
                public void execute(SQLiteDatabase dbInstance) throws SqliteException {
                    if (match != null) {
                        Map<String, Object> params = DbModelUtil.toMapAuto(match);
                        params.put("currentGameVerson", match.currentGameVersion);
                        params.put("serverTime", match.serverTime);
                        params.put("gameId", match.gameId);
                        params.put("playerId", match.playerId);
                        // ScoreStartResponse's recordPasscode and watchPasscode are mapped onto
                        // the recorderPassCode and watchPassCode keys that saveMatch uses.
                        params.put("recorderPassCode", match.recordPasscode);
                        params.put("watchPassCode", match.watchPasscode);
                        params.put("uid", uid);
                        params.put("gameName", match.gameName);
                        params.put("prizeDesc", match.description);
                        DbManage.getManager(DBType.ctripBusiness).execSql(dbInstance,
                                "insertscorematch", params);
                    }
                }
            };
            try {
                DbManage.getManager(DBType.ctripBusiness).runInTransaction(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds only uid, which must be the same string used in saveMatch or saveStartedMatch.
     * deleteHoles and deletePlayers are separate calls, each with its own transaction, so clearing
     * a session through these methods is not atomic.
     */
    public static void deleteMatch(final String uid) {
        synchronized (lock) {
            TransactionCallback callback = new TransactionCallback() {
                @Override
                public void execute(SQLiteDatabase dbInstance) throws SqliteException {
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("uid", uid);
                    DbManage.getManager(DBType.ctripBusiness).execSql(dbInstance,
                            "deleteuidscorematch", params);
                }
            };
            try {
                DbManage.getManager(DBType.ctripBusiness).runInTransaction(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inserts one row per hole inside one callback and runs no delete first, unlike
     * saveFriendList. Any clearing of earlier rows for uid needs a separate deleteHoles call,
     * which runs in a different transaction.
     */
    public static void saveHoles(final ArrayList<ScoreHoleModel> holes, final String uid) {
        synchronized (lock) {
            TransactionCallback callback = new TransactionCallback() {
                @Override
                public void execute(SQLiteDatabase dbInstance) throws SqliteException {
                    // A null or empty list still opens a transaction; the callback then does
                    // nothing.
                    if (holes != null && holes.size() > 0) {
                        for (int i = 0; i < holes.size(); i++) {
                            ScoreHoleModel model = holes.get(i);
                            Map<String, Object> params = DbModelUtil.toMapAuto(model);
                            params.put("id", model.id);
                            params.put("holeName", model.holeName);
                            params.put("courseId", model.courseId);
                            params.put("zoneId", model.zoneId);
                            params.put("zoneName", model.zoneName);
                            params.put("level", model.level);
                            params.put("par", model.par);
                            params.put("length", model.length);
                            params.put("sort", model.sort);
                            params.put("playSort", model.playSort);
                            params.put("uploadSort", model.uploadSort);
                            // uid comes from the argument, not from the hole model, and it is the
                            // value loadHoles and deleteHoles later bind.
                            params.put("uid", uid);
                            DbManage.getManager(DBType.ctripBusiness).execSql(dbInstance,
                                    "insertuidscoreholelist", params);
                        }
                    }
                }
            };
            try {
                DbManage.getManager(DBType.ctripBusiness).runInTransaction(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null, not an empty list, when the query yields no rows or throws SqliteException.
     * Rows are taken in the order the keyed query returns them.
     */
    public static ArrayList<ScoreHoleModel> loadHoles(String uid) {
        synchronized (lock) {
            ArrayList<ScoreHoleModel> list = null;
            try {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("uid", uid);
                ArrayList<Map<String, Object>> rsList = (ArrayList<Map<String, Object>>) DbManage
                        .getManager(DBType.ctripBusiness).queryBySql("getuidscoreuidholelist",
                                HashMap.class, params);
                if (rsList != null && rsList.size() > 0) {
                    list = new ArrayList<ScoreHoleModel>();
                    for (int i = 0; i < rsList.size(); i++) {
                        ScoreHoleModel rs = new ScoreHoleModel();
                        Map<String, Object> map = rsList.get(i);
                        // Every numeric column is parsed from a String through StringUtil.toInt,
                        // so what a null or non-numeric value becomes is decided there, not here.
                        rs.id = StringUtil.toInt((String) map.get("id"));
                        rs.holeName = (String) map.get("holeName");
                        rs.courseId = StringUtil.toInt((String) map.get("courseId"));
                        rs.zoneId = StringUtil.toInt((String) map.get("zoneId"));
                        rs.zoneName = (String) map.get("zoneName");
                        rs.level = StringUtil.toInt((String) map.get("level"));
                        rs.par = StringUtil.toInt((String) map.get("par"));
                        rs.length = StringUtil.toInt((String) map.get("length"));
                        rs.sort = StringUtil.toInt((String) map.get("sort"));
                        rs.playSort = StringUtil.toInt((String) map.get("playSort"));
                        rs.uploadSort = StringUtil.toInt((String) map.get("uploadSort"));
                        list.add(rs);
                    }
                }
            } catch (SqliteException e) {
                e.printStackTrace();
            }
            return list;
        }
    }

    /**
     * Binds only uid through the "deleteuidscoreholelist" key. It is not tied to saveHoles's
     * transaction, so a crash between the two calls leaves whatever the first one did.
     */
    public static void deleteHoles(final String uid) {
        synchronized (lock) {
            TransactionCallback callback = new TransactionCallback() {
                @Override
                public void execute(SQLiteDatabase dbInstance) throws SqliteException {
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("uid", uid);
                    DbManage.getManager(DBType.ctripBusiness).execSql(dbInstance,
                            "deleteuidscoreholelist", params);
                }
            };
            try {
                DbManage.getManager(DBType.ctripBusiness).runInTransaction(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike saveFriendList, this writes handicap, tee and the caller's uid for each player and
     * runs no delete beforehand. deletePlayers is the separate call for that.
     */
    public static void savePlayers(final ArrayList<FieldFriendModel> players, final String uid) {
        synchronized (lock) {
            TransactionCallback callback = new TransactionCallback() {
                @Override
                public void execute(SQLiteDatabase dbInstance) throws SqliteException {
                    if (players != null && players.size() > 0) {

                        // A null element throws NullPointerException inside the callback, since
                        // player's fields are read with no check.
                        for (FieldFriendModel player : players) {
                            Map<String, Object> params = DbModelUtil.toMapAuto(player);
                            params.put("playerId", player.playerId);
                            params.put("friendId", player.friendId);
                            params.put("friendName", player.friendName);
                            params.put("friendPhone", player.friendPhone);
                            params.put("friendEmail", player.friendEmail);
                            params.put("birthday", player.birthday);
                            params.put("sex", player.sex);
                            params.put("handicap", player.handicap);
                            params.put("tee", player.tee);
                            params.put("uid", uid);
                            DbManage.getManager(DBType.ctripBusiness).execSql(dbInstance,
                                    "insertscoreplayerlist", params);
                        }
                    }
                }
            };
            try {
                DbManage.getManager(DBType.ctripBusiness).runInTransaction(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads through the key "getcoreplayerlist", spelled as it stands, with uid bound. It fills
     * handicap and tee, which loadFriendList leaves unset, and returns null on no rows or
     * SqliteException.
     */
    public static ArrayList<FieldFriendModel> loadPlayers(String uid) {
        synchronized (lock) {
            ArrayList<FieldFriendModel> list = null;
            try {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("uid", uid);
                ArrayList<Map<String, Object>> rsList = (ArrayList<Map<String, Object>>) DbManage
                        .getManager(DBType.ctripBusiness).queryBySql("getcoreplayerlist",
                                HashMap.class, params);
                if (rsList != null && rsList.size() > 0) {
                    list = new ArrayList<FieldFriendModel>();
                    for (int i = 0; i < rsList.size(); i++) {
                        FieldFriendModel rs = new FieldFriendModel();
                        Map<String, Object> map = rsList.get(i);
                        rs.playerId = StringUtil.toInt((String) map.get("playerId"));
                        rs.friendId = StringUtil.toInt((String) map.get("friendId"));
                        rs.friendName = (String) map.get("friendName");
                        rs.friendPhone = (String) map.get("friendPhone");
                        rs.friendEmail = (String) map.get("friendEmail");
                        rs.birthday = (String) map.get("birthday");
                        rs.sex = StringUtil.toInt((String) map.get("sex"));
                        rs.handicap = StringUtil.toInt((String) map.get("handicap"));
                        rs.tee = StringUtil.toInt((String) map.get("tee"));
                        list.add(rs);
                    }
                }
            } catch (SqliteException e) {
                e.printStackTrace();
            }
            return list;
        }
    }

    /**
     * Binds only uid through "deletescoreplayerlist", in its own transaction like the other
     * deletes.
     */
    public static void deletePlayers(final String uid) {
        synchronized (lock) {
            TransactionCallback callback = new TransactionCallback() {
                @Override
                public void execute(SQLiteDatabase dbInstance) throws SqliteException {
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("uid", uid);
                    DbManage.getManager(DBType.ctripBusiness).execSql(dbInstance,
                            "deletescoreplayerlist", params);
                }
            };
            try {
                DbManage.getManager(DBType.ctripBusiness).runInTransaction(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes one score row per call, tagged with the caller's uid so loadNotUploadedDetails can
     * find it. The gameId, playerId, holeId, zoneID and sort written here are the keys that
     * loadOneDetail, updateDetailScore, updateDetailUploaded and deleteDetail later bind to
     * address the same row.
     */
    public static void saveDetail(final ScoreDetailModel detail, final String uid) {
        synchronized (lock) {
            TransactionCallback callback = new TransactionCallback() {
                @Override
                public void execute(SQLiteDatabase dbInstance) throws SqliteException {
                    if (detail != null) {
                        Map<String, Object> params = DbModelUtil.toMapAuto(detail);
                        params.put("gameId", detail.gameId);
                        params.put("playerId", detail.playerId);
                        params.put("holeId", detail.holeId);
                        // The key is "zoneID" with a capital D, and every detail read, update and
                        // delete uses the same spelling.
                        params.put("zoneID", detail.zoneID);
                        params.put("shangGanScore", detail.shangGanScore);
                        params.put("puttScore", detail.puttScore);
                        params.put("penaltyScore", detail.penaltyScore);
                        params.put("totalScore", detail.totalScore);
                        params.put("par", detail.par);
                        params.put("chaDianScore", detail.chaDianScore);
                        params.put("sort", detail.sort);
                        // hasUpload is stored exactly as the model holds it. updateDetailUploaded
                        // later rewrites it for the same five keys.
                        params.put("hasUpload", detail.hasUpload);
                        params.put("uid", uid);
                        DbManage.getManager(DBType.ctripBusiness).execSql(dbInstance,
                                "insertscoredetaillist", params);
                    }
                }
            };
            try {
                DbManage.getManager(DBType.ctripBusiness).runInTransaction(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * No parameters are bound, so nothing on this side limits the delete to one uid or gameId.
     * Which rows go is fixed entirely by the "deleteuploadeddetail" statement.
     */
    public static void deleteUploadedDetails() {
        synchronized (lock) {
            TransactionCallback callback = new TransactionCallback() {
                @Override
                public void execute(SQLiteDatabase dbInstance) throws SqliteException {
                    DbManage.getManager(DBType.ctripBusiness).execSql(dbInstance,
                            "deleteuploadeddetail", null);
                }
            };
            try {
                DbManage.getManager(DBType.ctripBusiness).runInTransaction(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the first row matching all five keys, or null on no rows or SqliteException. The
     * result is a ScoreDetailDBModel, which, unlike the other detail loads, also gets the row's
     * uid. Note the argument order: loadOneDetail(12, 5, 1, 3, 0) binds gameId 12, playerId 5,
     * zoneID 1, holeId 3 and sort 0, because zoneId comes before holeId in the signature.
     */
    public static ScoreDetailDBModel loadOneDetail(int gameId, int playerId, int zoneId,
            int holeId, int sort) {
        synchronized (lock) {
            ArrayList<ScoreDetailDBModel> list = null;
            try {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("gameId", gameId);
                params.put("playerId", playerId);
                params.put("holeId", holeId);
                // The parameter zoneId is bound under "zoneID" to match the key saveDetail writes.
                params.put("zoneID", zoneId);
                params.put("sort", sort);
                ArrayList<Map<String, Object>> rsList = (ArrayList<Map<String, Object>>) DbManage
                        .getManager(DBType.ctripBusiness).queryBySql("getonecoredetail",
                                HashMap.class, params);
                if (rsList != null && rsList.size() > 0) {
                    list = new ArrayList<ScoreDetailDBModel>();
                    for (int i = 0; i < rsList.size(); i++) {
                        ScoreDetailDBModel rs = new ScoreDetailDBModel();
                        Map<String, Object> map = rsList.get(i);
                        rs.gameId = StringUtil.toInt((String) map.get("gameId"));
                        rs.playerId = StringUtil.toInt((String) map.get("playerId"));
                        rs.holeId = StringUtil.toInt((String) map.get("holeId"));
                        rs.zoneID = StringUtil.toInt((String) map.get("zoneID"));
                        rs.shangGanScore = StringUtil.toInt((String) map.get("shangGanScore"));
                        rs.puttScore = StringUtil.toInt((String) map.get("puttScore"));
                        rs.penaltyScore = StringUtil.toInt((String) map.get("penaltyScore"));
                        rs.totalScore = StringUtil.toInt((String) map.get("totalScore"));
                        rs.par = StringUtil.toInt((String) map.get("par"));
                        rs.chaDianScore = StringUtil.toInt((String) map.get("chaDianScore"));
                        rs.sort = StringUtil.toInt((String) map.get("sort"));
                        rs.hasUpload = StringUtil.toInt((String) map.get("hasUpload"));
                        // uid stays a String. Only this load reads it back; loadDetailsByGame and
                        // loadNotUploadedDetails do not.
                        rs.uid = (String) map.get("uid");
                        list.add(rs);
                    }
                }
            } catch (SqliteException e) {
                e.printStackTrace();
                return null;
            }

            if (list != null && list.size() > 0) {
                return list.get(0);
            }
            return null;
        }
    }

    /**
     * Overwrites the stroke figures of one stored row with the values in detail.
     */
    public static void updateDetailScore(ScoreDetailModel detail) {
        synchronized (lock) {
            // Runs without a transaction callback, unlike the save and delete methods. The row is
            // chosen by gameId, playerId, holeId, zoneID and sort, while par, chaDianScore and
            // hasUpload are not bound. detail must not be null, because only SqliteException is
            // caught and a NullPointerException reaches the caller.
            try {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("gameId", detail.gameId);
                params.put("playerId", detail.playerId);
                params.put("holeId", detail.holeId);
                params.put("zoneID", detail.zoneID);
                params.put("shangGanScore", detail.shangGanScore);
                params.put("puttScore", detail.puttScore);
                // totalScore is stored as given. Nothing here derives it from shangGanScore,
                // puttScore or penaltyScore, so the caller sets all four.
                params.put("totalScore", detail.totalScore);
                params.put("penaltyScore", detail.penaltyScore);
                params.put("sort", detail.sort);
                DbManage.getManager(DBType.ctripBusiness).queryBySql("updateonescoredetail",
                        HashMap.class, params);
            } catch (SqliteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载某场比赛的所有分数
     */
    public static ArrayList<ScoreDetailModel> loadDetailsByGame(int gameId) {
        synchronized (lock) {
            ArrayList<ScoreDetailModel> list = null;
            try {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("gameId", gameId);
                ArrayList<Map<String, Object>> rsList = (ArrayList<Map<String, Object>>) DbManage
                        .getManager(DBType.ctripBusiness).queryBySql("getscoredetaillist",
                                HashMap.class, params);
                if (rsList != null && rsList.size() > 0) {
                    list = new ArrayList<ScoreDetailModel>();
                    for (int i = 0; i < rsList.size(); i++) {
                        ScoreDetailModel rs = new ScoreDetailModel();
                        Map<String, Object> map = rsList.get(i);
                        // Same twelve columns as loadNotUploadedDetails, parsed the same way. Any
                        // change to the row layout has to be made in both loads and in
                        // loadOneDetail.
                        rs.gameId = StringUtil.toInt((String) map.get("gameId"));
                        rs.playerId = StringUtil.toInt((String) map.get("playerId"));
                        rs.holeId = StringUtil.toInt((String) map.get("holeId"));
                        rs.zoneID = StringUtil.toInt((String) map.get("zoneID"));
                        rs.shangGanScore = StringUtil.toInt((String) map.get("shangGanScore"));
                        rs.puttScore = StringUtil.toInt((String) map.get("puttScore"));
                        rs.penaltyScore = StringUtil.toInt((String) map.get("penaltyScore"));
                        rs.totalScore = StringUtil.toInt((String) map.get("totalScore"));
                        rs.par = StringUtil.toInt((String) map.get("par"));
                        rs.chaDianScore = StringUtil.toInt((String) map.get("chaDianScore"));
                        rs.sort = StringUtil.toInt((String) map.get("sort"));
                        rs.hasUpload = StringUtil.toInt((String) map.get("hasUpload"));
                        list.add(rs);
                    }
                }
            } catch (SqliteException e) {
                e.printStackTrace();
            }
            return list;
        }
    }

    public static void updateDetailUploaded(ScoreDetailModel detail) {
        synchronized (lock) {
            // Only hasUpload is bound besides the five keys (sort included) that choose the row,
            // and detail must not be null.
            try {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("gameId", detail.gameId);
                params.put("playerId", detail.playerId);
                params.put("holeId", detail.holeId);
                params.put("zoneID", detail.zoneID);
                // The stored flag becomes whatever detail.hasUpload holds, so set it on the model
                // before calling.
                params.put("hasUpload", detail.hasUpload);
                params.put("sort", detail.sort);
                // Like updateDetailScore, this calls queryBySql outside runInTransaction and
                // discards the result. A SqliteException is printed, and the caller is not told
                // whether the flag changed.
                DbManage.getManager(DBType.ctripBusiness).queryBySql("updateUploadscoredetail",
                        HashMap.class, params);
            } catch (SqliteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载本次所有未上传的分数
     */
    public static ArrayList<ScoreDetailModel> loadNotUploadedDetails(String uid) {
        synchronized (lock) {
            ArrayList<ScoreDetailModel> list = null;
            try {
                Map<String, Object> params = new HashMap<String, Object>();
                // Only uid is bound; the not-uploaded condition belongs to the
                // "getuidnotuploadeddetail" statement. hasUpload is still read back for each row,
                // and null is returned when nothing matches or the query fails.
                params.put("uid", uid);
                ArrayList<Map<String, Object>> rsList = (ArrayList<Map<String, Object>>) DbManage
                        .getManager(DBType.ctripBusiness).queryBySql("getuidnotuploadeddetail",
                                HashMap.class, params);
                if (rsList != null && rsList.size() > 0) {
                    list = new ArrayList<ScoreDetailModel>();
                    for (int i = 0; i < rsList.size(); i++) {
                        ScoreDetailModel rs = new ScoreDetailModel();
                        Map<String, Object> map = rsList.get(i);
                        rs.gameId = StringUtil.toInt((String) map.get("gameId"));
                        rs.playerId = StringUtil.toInt((String) map.get("playerId"));
                        rs.holeId = StringUtil.toInt((String) map.get("holeId"));
                        rs.zoneID = StringUtil.toInt((String) map.get("zoneID"));
                        rs.shangGanScore = StringUtil.toInt((String) map.get("shangGanScore"));
                        rs.puttScore = StringUtil.toInt((String) map.get("puttScore"));
                        rs.penaltyScore = StringUtil.toInt((String) map.get("penaltyScore"));
                        rs.totalScore = StringUtil.toInt((String) map.get("totalScore"));
                        rs.par = StringUtil.toInt((String) map.get("par"));
                        rs.chaDianScore = StringUtil.toInt((String) map.get("chaDianScore"));
                        rs.sort = StringUtil.toInt((String) map.get("sort"));
                        rs.hasUpload = StringUtil.toInt((String) map.get("hasUpload"));
                        list.add(rs);
                    }
                }
            } catch (SqliteException e) {
                e.printStackTrace();
            }
            return list;

        }
    }

    /**
     * Removes the score row identified by game, player, hole, zone and sort.
     */
    public static void deleteDetail(final ScoreDetailModel detail) {
        synchronized (lock) {
            TransactionCallback callback = new TransactionCallback() {
                @Override
                public void execute(SQLiteDatabase dbInstance) throws SqliteException {
                    // sort is bound as in loadOneDetail, so the two rows of a looped nine stay
                    // apart. detail must be non-null when the callback runs.
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("gameId", detail.gameId);
                    params.put("playerId", detail.playerId);
                    params.put("holeId", detail.holeId);
                    params.put("zoneID", detail.zoneID);
                    params.put("sort", detail.sort);
                    // execSql runs against the transaction's dbInstance, unlike the two update
                    // methods, which call queryBySql without one.
                    DbManage.getManager(DBType.ctripBusiness).execSql(dbInstance,
                            "deleteonedetail", params);
                }
            };
            try {
                // As with the other writes, a failure is printed and swallowed, so the caller
                // cannot tell whether the row was removed.
                DbManage.getManager(DBType.ctripBusiness).runInTransaction(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the "total" and "chagan" columns for one player in one game through a keyed query,
     * with gameId and playerId bound.
     */
    public static ScoreTotalpenaltyScore loadTotalScore(int gameId, int playerId) {
        synchronized (lock) {
            // The model is created before the query, so this method never returns null. On no rows
            // or SqliteException its fields keep whatever ScoreTotalpenaltyScore's constructor
            // set.
            ScoreTotalpenaltyScore model = new ScoreTotalpenaltyScore();
            try {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("playerId", playerId);
                params.put("gameId", gameId);
                ArrayList<Map<String, Object>> rsList = (ArrayList<Map<String, Object>>) DbManage
                        .getManager(DBType.ctripBusiness).queryBySql("getcurrenttotalscoreandchagan",
                                HashMap.class, params);
                if (rsList != null && rsList.size() > 0) {
                    // If several rows come back, each one overwrites both fields, so the last
                    // row's values are the ones returned.
                    for (int i = 0; i < rsList.size(); i++) {
                        Map<String, Object> map = rsList.get(i);
                        model.total = StringUtil.toInt((String) map.get("total"));
                        model.chagan = StringUtil.toInt((String) map.get("chagan"));
                    }
                }
            } catch (SqliteException e) {
                e.printStackTrace();
            }
            // 两项均为 -1 时按 0 处理
            if (model.chagan == -1 && model.total == -1) {
                model.chagan = 0;
                model.total = 0;
            }
            return model;
        }
    }
}
