/*
 * String constants naming user-interaction events, grouped by screen through the prefix of each
 * value: score, call, instant messaging, community, user center, course search and booking,
 * errors, home and score rank. There is no logic here; other code refers to the constants by name.
 * Renaming a constant only touches Java references, but editing a value changes the key itself.
 * Values are case-sensitive and follow mixed conventions, such as Score_Home_Sence_start and
 * Course_Order_next, so they must be copied exactly.
 */
package ctrip.business.event;

public class EventKeys {

    /**
     * Actions on the score home screen; every value in this class is distinct, so no two events
     * share a key.
     */
    public final static String SCORE_HOME_SCORE_RANK = "Score_Home_Score_Rank";
    public final static String SCORE_HOME_SCORE_MATCH = "Score_Home_Score_Match";
    public final static String SCORE_HOME_SENCE_START = "Score_Home_Sence_start";
    public final static String SCORE_HOME_PHOTOGRAPH = "Score_Home_photograph";
    public final static String SCORE_HOME_PHOTOGRAPH_ALBUM = "Score_Home_photograph_album";
    public final static String SCORE_HOME_PHOTOGRAPH_PHOTO = "Score_Home_photograph_photo";
    public final static String SCORE_HOME_STATISTICAL = "Score_Home_statistical";
    public final static String SCORE_HOME_CARD = "Score_Home_card";
    public final static String CALL_HOME_PAGE = "Call_HomePage";
    public final static String CALL_CENTER = "Call_Center";
    /**
     * Instant-messaging tabs, chat screens and friend search; the Search2 and Search2_Item keys
     * are separate from IM_Friend_Search.
     */
    public final static String IM_TAB = "IM_Tab";
    public final static String IM_CHAT_TAB = "IM_Chat_Tab";
    public final static String IM_INSIDE_ITEM = "IM_Inside_Item";
    public final static String IM_CHAT_PRIVATE = "IM_Chat_Private";
    public final static String IM_CHAT_HEAD_IMG = "IM_Chat_HeadImg";
    public final static String IM_CHAT_USER_DETAIL = "IM_Chat_UserDetail";
    public final static String IM_FRIEND_TAB = "IM_Friend_Tab";
    public final static String IM_ADD_ALL = "IM_Add_All";
    public final static String IM_FRIEND_SEARCH = "IM_Friend_Search";
    public final static String IM_FRIEND_SEARCH2 = "IM_Friend_Search2";
    public final static String IM_FRIEND_SEARCH2_ITEM = "IM_Friend_Search2_Item";
    /**
     * Community page actions; follow and unfollow are two separate keys rather than one toggled
     * key.
     */
    public final static String COMMUNITY_PERSONAL_CENTER = "Community_Personal_Center";
    public final static String COMMUNITY_CHAT_PRIVATE = "Community_Chat_Private";
    public final static String COMMUNITY_FOLLOW = "Community_Follow";
    public final static String COMMUNITY_UNFOLLOW = "Community_UnFollow";
    public final static String SCORE_RANK_PERSONAL_CENTER = "Score_Rank_Personal_Center";
    /**
     * User center actions for logout, password, registration outcome and GetCode; registration
     * success and failure are distinct keys.
     */
    public final static String USER_CENTER_EXIT_LOGIN_CLICK = "UserCenter_ExitLogin_Click";
    public final static String USER_CENTER_FORGET_PASSWORD_CLICK = "UserCenter_ForgetPassword_Click";
    public final static String USER_CENTER_REGISTER_SUCCESS = "UserCenter_Register_Success";
    public final static String USER_CENTER_REGISTER_FAILURE = "UserCenter_Register_Failure";
    public final static String USER_CENTER_GET_CODE_CLICK = "UserCenter_GetCode_Click";
    /**
     * Course search inputs and the result list, with the package search list beside them.
     */
    public final static String COURSE_SEARCH_DATE = "Course_Search_Date";
    public final static String COURSE_SEARCH_CITY = "Course_Search_City";
    public final static String COURSE_SEARCH_NAME = "Course_Search_Name";
    public final static String COURSE_SEARCH_LIST = "Course_Search_List";
    public final static String PKG_SEARCH_LIST = "Pkg_Search_List";
    /**
     * Course list sort choices, followed by detail, description and order-step actions.
     */
    public final static String COURSE_LIST_RECOMMEND = "Course_List_Recommend";
    public final static String COURSE_LIST_PRICE = "Course_List_Price";
    public final static String COURSE_LIST_DISTANCE = "Course_List_Distance";
    public final static String COURSE_DETAIL_TEETIME = "Course_Detail_Teetime";
    public final static String COURSE_DETAIL_CALENDAR = "Course_Detail_Calendar";
    public final static String COURSE_DESCRIPTION_PHONE = "Course_Description_Phone";
    public final static String COURSE_DESCRIPTION_MAP = "Course_Description_Map";
    public final static String COURSE_ORDER_SELECT_PRE_CARD = "Course_Order_SelectPreCard";
    public final static String COURSE_ORDER_UNSELECT_PRE_CARD = "Course_Order_unSelectPreCard";
    public final static String COURSE_ORDER_NEXT = "Course_Order_next";
    /**
     * Error and page-load keys that are not tied to a single screen.
     */
    public final static String HTTP_ERROR = "Http_Error";
    public final static String UMENG_ERROR = "Umeng_Error";
    public final static String H5_LOAD_FINISH = "H5_Load_finish";
    public final static String TICKET_VOUCHER = "Ticket_Voucher";

    public final static String SCORE_PHOTO_ERROR = "Score_Photo_Error";
    /**
     * Score_Home_Sence is also the start of SCORE_HOME_SENCE_START's value, so a prefix match on
     * it would cover both keys.
     */
    public final static String SCORE_HOME_SENCE = "Score_Home_Sence";

    // 首页
    public final static String HOME_SCORE = "Home_Score";
    public final static String HOME_COMMUNITY = "Home_Community";
    public final static String HOME_PHONE = "Home_Phone";
    public final static String HOME_PERSON = "Home_Person";

    // 积分榜
    public final static String SCORE_RANK_FOLLOW = "Score_Rank_Follow";
    /**
     * Follow and unfollow from the score rank list, kept separate from the community follow keys.
     */
    public final static String SCORE_RANK_UNFOLLOW = "Score_Rank_UnFollow";

}
