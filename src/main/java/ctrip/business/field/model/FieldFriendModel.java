/*
 * Carries one playing partner's contact and playing details; the full constructor sets every field
 * except isAiWan, which stays 0 until it is assigned directly.
 */
package ctrip.business.field.model;

import ctrip.business.FunBusinessBean;

/**
 * 球友
 */
public class FieldFriendModel extends FunBusinessBean {
    //小于等于0为自己
    public int friendId;
    public int playerId;
    public String friendName;
    public String friendPhone;
    public String friendEmail;
    public String birthday;
    //0女 1男
    public int sex;
    public int handicap;
    public int tee;
    //1已是用户
    public int isAiWan;

    /**
     * Leaves all fields at their defaults, so friendId starts at 0 and, under the rule above, such
     * an entry counts as oneself.
     */
    public FieldFriendModel() {
    }

    public FieldFriendModel(int playerId, int friendId, String friendName, String friendPhone, String friendEmail,
            String birthday, int sex, int handicap, int tee) {
        this.playerId = playerId;
        this.friendId = friendId;
        this.friendName = friendName;
        this.friendPhone = friendPhone;
        this.friendEmail = friendEmail;
        this.birthday = birthday;
        this.sex = sex;
        this.handicap = handicap;
        this.tee = tee;
    }
}
