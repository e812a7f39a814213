/*
 * Holds integer ID constants in two nested holder classes and has no other code: Ids with two
 * values, and ActionIds with one constant per named action. Every field is a static final int set
 * from a literal, so it is a compile-time constant that javac copies into each class that reads
 * it. After a value changes here, every class that uses it must be recompiled, or it keeps the old
 * number. As plain ints the constants can serve as switch case labels. Nothing in this file maps a
 * value back to its name.
 */
package ctrip.business;

/**
 * 描述:资源文件中的ID常量
 *
 */
public final class ResourceIds {

    /**
     * Two adjacent values, 2131034115 and 2131034116, both lie below the ActionIds range, so no
     * Ids value equals any ActionIds value.
     */
    public static final class Ids {
        public static final int ctrip = 2131034115;
        public static final int ctrip_userinfo = 2131034116;
    }

    /**
     * The 172 constants here take every value from 2131099648 to 2131099819 exactly once:
     * 2131099819 − 2131099648 + 1 = 172, and no two fields share a value. Declaration order
     * follows the names, not the values, so fields next to each other in the source are seldom
     * next to each other in number. Because the values are distinct, all of them can be case
     * labels in one switch; a new constant has to take a number not used here to keep that true.
     */
    public static final class ActionIds {
        /**
         * Value 2131099747 sits in the run 2131099744 to 2131099750 with getTodayHotelOrderList,
         * getAllTodayUnsubmitOrderCount, getTodayReadyHotelOrderList, updateHotelOrdersSubmit,
         * updateHotelOrders and removeAllOverTimeOrders.
         */
        public static final int addHotelOrders = 2131099747;
        public static final int cleanAllUserInfo = 2131099792;
        /**
         * This constant and cleanSearchHistory (2131099709) end the search-history run that begins
         * at ifSearchHistoryDataAlreadyExist, 2131099703.
         */
        public static final int cleanAllsearchHistory = 2131099710;
        /**
         * The FieldCity and city-search-history names share the run 2131099652 to 2131099664, from
         * getFieldCityList up to clearNumLimitCitySearchHistory.
         */
        public static final int cleanFieldCitySearchHistory = 2131099660;
        public static final int cleanSearchHistory = 2131099709;
        public static final int cleanUserInfo = 2131099791;
        public static final int clearAllBackupIp = 2131099669;
        public static final int clearAllFieldCity = 2131099656;
        /**
         * The four PackCity constants are the lowest values, 2131099648 to 2131099651, in the
         * order get, update, insert, clear.
         */
        public static final int clearAllPackCity = 2131099651;
        public static final int clearAppConfig = 2131099719;
        public static final int clearGolfAdPicTable = 2131099666;
        public static final int clearHomeConfig = 2131099723;
        /**
         * clearNewUserInfo (…817) sits between insertNewUserInfo (…816) and getNewUserInfo (…818),
         * and updateNewUserInfo (…819) closes the range.
         */
        public static final int clearNewUserInfo = 2131099817;
        public static final int clearNumLimitCitySearchHistory = 2131099664;
        public static final int clearProductMarket = 2131099672;
        public static final int clearUserDetailInfo = 2131099712;
        /**
         * The AdUrlData trio takes 2131099806 to 2131099808 in the order get, delete, insert,
         * which differs from the order of the declarations.
         */
        public static final int deleteAdUrlData = 2131099807;
        public static final int deleteAllCityQueryHistory = 2131099800;
        public static final int deleteAllLancherData = 2131099811;
        /**
         * The debit-card constants fill 2131099801 to 2131099805: insert, update, delete,
         * getAssociateDataForDebitCard and getDebitCardList.
         */
        public static final int deleteDebitCardData = 2131099803;
        public static final int deleteEarliestSearchHistory = 2131099708;
        public static final int deleteH5IncreaseData = 2131099736;
        /**
         * The LancherData constants fill 2131099809 to 2131099814, and needInsert takes the next
         * value, 2131099815.
         */
        public static final int deleteLancherDataWithID = 2131099810;
        public static final int deleteNotificationNotInServer = 2131099726;
        public static final int deleteNumLimitCityQueryHistory = 2131099799;
        public static final int deleteNumLimitSearchQueryHistory = 2131099707;
        public static final int deleteOrderSmsHistory = 2131099765;
        public static final int deleteOtherNation = 2131099771;
        public static final int deleteTableSubnetMask = 2131099756;
        public static final int deletedepartdistrictcity = 2131099679;
        public static final int deletedistrictcity = 2131099676;
        public static final int deleteonedetail = 2131099697;
        /**
         * The score, player and match names share the run 2131099681 to 2131099702, from
         * deletescorefriendslist up to getcoreplayerlist.
         */
        public static final int deletescoredetaillist = 2131099690;
        public static final int deletescorefriendslist = 2131099681;
        public static final int deletescoreplayerlist = 2131099700;
        public static final int deleteuidscoreholelist = 2131099687;
        public static final int deleteuidscorematch = 2131099685;
        public static final int deleteuploadeddetail = 2131099696;
        public static final int getAdPicModel = 2131099665;
        public static final int getAdUrlData = 2131099806;
        public static final int getAllBackupIp = 2131099668;
        public static final int getAllLancherData = 2131099814;
        public static final int getAllNations = 2131099775;
        /**
         * The port constants take 2131099751 to 2131099754: getAllPort, getHotPort,
         * resetHotportId, setHotportId.
         */
        public static final int getAllPort = 2131099751;
        public static final int getAllTodayUnsubmitOrderCount = 2131099745;
        public static final int getAllUserInfo = 2131099784;
        public static final int getAllUserInfoOfUser = 2131099787;
        public static final int getAllUserInfoWithUserId = 2131099788;
        public static final int getAppConfig = 2131099718;
        public static final int getAssociateDataForDebitCard = 2131099804;
        /**
         * The version-list constants fill 2131099737 to 2131099743, starting with this one and
         * ending with updateListVersion.
         */
        public static final int getCityListVersionByVersionkey = 2131099737;
        public static final int getCityListVersionList = 2131099742;
        public static final int getCityQueryHistoryData = 2131099798;
        public static final int getDebitCardList = 2131099805;
        public static final int getFieldCityByDestID = 2131099657;
        public static final int getFieldCityByName = 2131099658;
        public static final int getFieldCityList = 2131099652;
        public static final int getFieldCityListByArea = 2131099653;
        public static final int getFieldCitySearchHistory = 2131099659;
        public static final int getH5IncreaseDataList = 2131099734;
        public static final int getH5IncreaseDataModelByPath = 2131099732;
        public static final int getHomeConfig = 2131099722;
        public static final int getHotNations = 2131099774;
        public static final int getHotPort = 2131099752;
        /**
         * The three IdCard constants take consecutive values, 2131099766 to 2131099768.
         */
        public static final int getIdCardListByEnumtype = 2131099767;
        public static final int getIdCardModelById = 2131099766;
        public static final int getIdCardTypeById = 2131099768;
        public static final int getIsNeedUpdateByVersionKey = 2131099740;
        public static final int getLancherData = 2131099813;
        public static final int getNationNameByNationality = 2131099776;
        public static final int getNationResult = 2131099773;
        public static final int getNewUserInfo = 2131099818;
        /**
         * The notification constants fill 2131099726 to 2131099731, from
         * deleteNotificationNotInServer to updateAllNotification.
         */
        public static final int getNotificationCounts = 2131099729;
        /**
         * This is the lowest ActionIds value, 2131099648.
         */
        public static final int getPackCityList = 2131099648;
        public static final int getParamDicValueByKey = 2131099783;
        public static final int getProductMarketModel = 2131099671;
        public static final int getSearchQueryHistoryData = 2131099704;
        public static final int getServerIPList = 2131099758;
        /**
         * This constant and getSmsCountWithOrderId1 are separate fields with consecutive values,
         * 2131099759 and 2131099760, so a switch can tell them apart.
         */
        public static final int getSmsCountWithOrderId = 2131099759;
        public static final int getSmsCountWithOrderId1 = 2131099760;
        public static final int getSystemParamByName = 2131099778;
        public static final int getTodayHotelOrderList = 2131099744;
        public static final int getTodayReadyHotelOrderList = 2131099746;
        public static final int getUserDetailInfo = 2131099711;
        public static final int getUserInfoBy = 2131099785;
        public static final int getUserInfoPageMap = 2131099786;
        public static final int getUserOperation = 2131099794;
        public static final int getUserSetting = 2131099795;
        public static final int getVersionModelByVersionKey = 2131099739;
        public static final int getcoreplayerlist = 2131099702;
        public static final int getcurrenttotalscoreandchagan = 2131099699;
        public static final int getdepartdistrictcity = 2131099680;
        public static final int getdistrictcity = 2131099677;
        public static final int getnationsmodelbynationality = 2131099772;
        public static final int getonecoredetail = 2131099693;
        public static final int getscoredetaillist = 2131099695;
        public static final int getscorefriendslist = 2131099683;
        public static final int getuidnotuploadeddetail = 2131099698;
        public static final int getuidscorematch = 2131099684;
        public static final int getuidscoreuidholelist = 2131099689;
        public static final int ifCitySearchHistoryAlreadyExist = 2131099661;
        public static final int ifSearchHistoryDataAlreadyExist = 2131099703;
        public static final int insertAdUrlData = 2131099808;
        public static final int insertAppConfig = 2131099720;
        /**
         * The backup-IP constants take 2131099668 to 2131099670: getAllBackupIp, clearAllBackupIp,
         * insertBackupIp.
         */
        public static final int insertBackupIp = 2131099670;
        public static final int insertCityQueryHistoryData = 2131099797;
        public static final int insertDebitCardData = 2131099801;
        public static final int insertFieldCity = 2131099655;
        public static final int insertFlightOrder = 2131099762;
        public static final int insertGolfAdPic = 2131099667;
        public static final int insertH5IncreaseData = 2131099735;
        public static final int insertHomeConfig = 2131099724;
        public static final int insertLancherData = 2131099809;
        public static final int insertNewUserInfo = 2131099816;
        public static final int insertNotification = 2131099728;
        public static final int insertOrderId = 2131099764;
        public static final int insertOtherNation = 2131099770;
        public static final int insertPackCity = 2131099650;
        public static final int insertParamDic = 2131099782;
        public static final int insertProductMarket = 2131099673;
        public static final int insertSearchHistoryData = 2131099705;
        public static final int insertSearchHistoryOfCity = 2131099663;
        /**
         * The system-param and ParamDic constants fill 2131099777 to 2131099783.
         */
        public static final int insertSystemParam = 2131099777;
        public static final int insertTableSubnetMask = 2131099757;
        public static final int insertUserDetailInfo = 2131099713;
        public static final int insertUserInfo = 2131099789;
        public static final int insertdepartdistrictcity = 2131099678;
        public static final int insertdistrictcity = 2131099675;
        public static final int insertscoredetaillist = 2131099691;
        public static final int insertscorefriendslist = 2131099682;
        public static final int insertscorematch = 2131099686;
        public static final int insertscoreplayerlist = 2131099701;
        public static final int insertuidscoreholelist = 2131099688;
        public static final int needInsert = 2131099815;
        public static final int removeAllOverTimeOrders = 2131099750;
        public static final int resetHotportId = 2131099753;
        public static final int saveAllUserInfo = 2131099793;
        public static final int selectAllNotification = 2131099727;
        public static final int setHotportId = 2131099754;
        public static final int setUserSetting = 2131099796;
        public static final int updateAllNotification = 2131099731;
        public static final int updateAppConfig = 2131099721;
        public static final int updateCitySearchHistoryTime = 2131099662;
        public static final int updateDebitCardData = 2131099802;
        public static final int updateFieldCity = 2131099654;
        public static final int updateFlightOrder = 2131099761;
        public static final int updateH5IncreasePath = 2131099733;
        public static final int updateHomeConfig = 2131099725;
        public static final int updateHotelOrders = 2131099749;
        public static final int updateHotelOrdersSubmit = 2131099748;
        public static final int updateLancherData = 2131099812;
        public static final int updateListVersion = 2131099743;
        public static final int updateListVersionByKey = 2131099741;
        public static final int updateListVersionByVersionKey = 2131099738;

        /**
         * This is the highest ActionIds value, 2131099819.
         */
        public static final int updateNewUserInfo = 2131099819;
        public static final int updateNotification = 2131099730;
        public static final int updateOrderId = 2131099763;
        public static final int updateOtherNation = 2131099769;
        public static final int updatePackCity = 2131099649;
        public static final int updateParamDicByKey = 2131099781;
        public static final int updateSearchQueryHistoryTime = 2131099706;
        public static final int updateSystemParamValueByName = 2131099779;
        public static final int updateSystemStateByName = 2131099780;
        public static final int updateTableSubnetMask = 2131099755;
        public static final int updateUploadscoredetail = 2131099694;
        public static final int updateUserInfo = 2131099790;
        public static final int updateUserName = 2131099717;
        public static final int updateUserPointAmount = 2131099714;
        public static final int updateUserPrePayCardAmount = 2131099715;
        public static final int updateUserRecommendByCode = 2131099716;
        public static final int updatedistrictcity = 2131099674;
        public static final int updateonescoredetail = 2131099692;
    }
}
