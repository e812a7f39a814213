/*
 * Gathers fixed int keys in two nested groups: StringIds, named after operations such as insert,
 * update, delete and get, and CacheIds, with three entries. Code chooses a key by naming the
 * constant, so the number is what actually travels and gets compared. Every constant is public
 * static final with a literal int, which makes it a compile-time constant: javac copies the number
 * into each class that reads it, so a changed value here only reaches classes that are rebuilt,
 * and the rest keep the old number.
 */
package ctrip.business.resource;

/**
 * 功能描述：资源索引
 */
public final class ResourceIds {
	/**
	 * Holds 172 keys, from 2131099648 (getPackCityList) up to 2131099819 (updateNewUserInfo). They
	 * are listed by name rather than by value, so the numbers jump around. Being compile-time
	 * constants, they can serve as case labels in a switch on an int, and two names holding the
	 * same value would then be rejected as duplicate labels and would be equal in any comparison.
	 */
	public static final class StringIds {
		/**
		 * First by name but not lowest by value, at 2131099747; a key is found through its name,
		 * never through its place in the list.
		 */
		public final static int addHotelOrders = 2131099747;
		public final static int cleanAllUserInfo = 2131099792;
		public final static int cleanAllsearchHistory = 2131099710;
		public final static int cleanFieldCitySearchHistory = 2131099660;
		public final static int cleanSearchHistory = 2131099709;
		public final static int cleanUserInfo = 2131099791;
		public final static int clearAllBackupIp = 2131099669;
		public final static int clearAllFieldCity = 2131099656;
		public final static int clearAllPackCity = 2131099651;
		public final static int clearAppConfig = 2131099719;
		public final static int clearGolfAdPicTable = 2131099666;
		public final static int clearHomeConfig = 2131099723;
		public final static int clearNewUserInfo = 2131099817;
		public final static int clearNumLimitCitySearchHistory = 2131099664;
		public final static int clearProductMarket = 2131099672;
		public final static int clearUserDetailInfo = 2131099712;
		public final static int deleteAdUrlData = 2131099807;
		public final static int deleteAllCityQueryHistory = 2131099800;
		public final static int deleteAllLancherData = 2131099811;
		public final static int deleteDebitCardData = 2131099803;
		public final static int deleteEarliestSearchHistory = 2131099708;
		public final static int deleteH5IncreaseData = 2131099736;
		public final static int deleteLancherDataWithID = 2131099810;
		public final static int deleteNotificationNotInServer = 2131099726;
		public final static int deleteNumLimitCityQueryHistory = 2131099799;
		public final static int deleteNumLimitSearchQueryHistory = 2131099707;
		public final static int deleteOrderSmsHistory = 2131099765;
		public final static int deleteOtherNation = 2131099771;
		public final static int deleteTableSubnetMask = 2131099756;
		/**
		 * Names here mix camelCase and all-lowercase styles, as in insertPackCity beside
		 * insertdistrictcity; Java names are case-sensitive, so each must be written exactly as
		 * declared.
		 */
		public final static int deletedepartdistrictcity = 2131099679;
		public final static int deletedistrictcity = 2131099676;
		public final static int deleteonedetail = 2131099697;
		public final static int deletescoredetaillist = 2131099690;
		public final static int deletescorefriendslist = 2131099681;
		public final static int deletescoreplayerlist = 2131099700;
		public final static int deleteuidscoreholelist = 2131099687;
		public final static int deleteuidscorematch = 2131099685;
		public final static int deleteuploadeddetail = 2131099696;
		public final static int getAdPicModel = 2131099665;
		public final static int getAdUrlData = 2131099806;
		public final static int getAllBackupIp = 2131099668;
		public final static int getAllLancherData = 2131099814;
		public final static int getAllNations = 2131099775;
		public final static int getAllPort = 2131099751;
		public final static int getAllTodayUnsubmitOrderCount = 2131099745;
		public final static int getAllUserInfo = 2131099784;
		public final static int getAllUserInfoOfUser = 2131099787;
		public final static int getAllUserInfoWithUserId = 2131099788;
		public final static int getAppConfig = 2131099718;
		public final static int getAssociateDataForDebitCard = 2131099804;
		/**
		 * Ends in a lowercase "key", unlike getVersionModelByVersionKey two dozen lines down;
		 * references must copy this spelling exactly or the code will not compile.
		 */
		public final static int getCityListVersionByVersionkey = 2131099737;
		public final static int getCityListVersionList = 2131099742;
		public final static int getCityQueryHistoryData = 2131099798;
		public final static int getDebitCardList = 2131099805;
		public final static int getFieldCityByDestID = 2131099657;
		public final static int getFieldCityByName = 2131099658;
		/**
		 * The FieldCity keys fall together between 2131099652 and 2131099660, for example
		 * getFieldCityList at 2131099652 and insertFieldCity at 2131099655, even though name order
		 * scatters them through the list.
		 */
		public final static int getFieldCityList = 2131099652;
		public final static int getFieldCityListByArea = 2131099653;
		public final static int getFieldCitySearchHistory = 2131099659;
		public final static int getH5IncreaseDataList = 2131099734;
		public final static int getH5IncreaseDataModelByPath = 2131099732;
		public final static int getHomeConfig = 2131099722;
		public final static int getHotNations = 2131099774;
		public final static int getHotPort = 2131099752;
		public final static int getIdCardListByEnumtype = 2131099767;
		public final static int getIdCardModelById = 2131099766;
		public final static int getIdCardTypeById = 2131099768;
		public final static int getIsNeedUpdateByVersionKey = 2131099740;
		public final static int getLancherData = 2131099813;
		public final static int getNationNameByNationality = 2131099776;
		public final static int getNationResult = 2131099773;
		public final static int getNewUserInfo = 2131099818;
		public final static int getNotificationCounts = 2131099729;
		/**
		 * The PackCity keys run one after another, 2131099648 for get, 2131099649 for update,
		 * 2131099650 for insert and 2131099651 for clearAll; that is a pattern of the values, not
		 * a rule this class enforces.
		 */
		public final static int getPackCityList = 2131099648;
		public final static int getParamDicValueByKey = 2131099783;
		public final static int getProductMarketModel = 2131099671;
		public final static int getSearchQueryHistoryData = 2131099704;
		public final static int getServerIPList = 2131099758;
		/**
		 * getSmsCountWithOrderId and getSmsCountWithOrderId1 are separate keys, 2131099759 and
		 * 2131099760, so code using one never reaches the other.
		 */
		public final static int getSmsCountWithOrderId = 2131099759;
		public final static int getSmsCountWithOrderId1 = 2131099760;
		public final static int getSystemParamByName = 2131099778;
		public final static int getTodayHotelOrderList = 2131099744;
		public final static int getTodayReadyHotelOrderList = 2131099746;
		public final static int getUserDetailInfo = 2131099711;
		public final static int getUserInfoBy = 2131099785;
		public final static int getUserInfoPageMap = 2131099786;
		public final static int getUserOperation = 2131099794;
		public final static int getUserSetting = 2131099795;
		public final static int getVersionModelByVersionKey = 2131099739;
		public final static int getcoreplayerlist = 2131099702;
		public final static int getcurrenttotalscoreandchagan = 2131099699;
		public final static int getdepartdistrictcity = 2131099680;
		public final static int getdistrictcity = 2131099677;
		public final static int getnationsmodelbynationality = 2131099772;
		public final static int getonecoredetail = 2131099693;
		public final static int getscoredetaillist = 2131099695;
		public final static int getscorefriendslist = 2131099683;
		public final static int getuidnotuploadeddetail = 2131099698;
		public final static int getuidscorematch = 2131099684;
		public final static int getuidscoreuidholelist = 2131099689;
		public final static int ifCitySearchHistoryAlreadyExist = 2131099661;
		public final static int ifSearchHistoryDataAlreadyExist = 2131099703;
		public final static int insertAdUrlData = 2131099808;
		public final static int insertAppConfig = 2131099720;
		public final static int insertBackupIp = 2131099670;
		public final static int insertCityQueryHistoryData = 2131099797;
		public final static int insertDebitCardData = 2131099801;
		public final static int insertFieldCity = 2131099655;
		public final static int insertFlightOrder = 2131099762;
		public final static int insertGolfAdPic = 2131099667;
		public final static int insertH5IncreaseData = 2131099735;
		public final static int insertHomeConfig = 2131099724;
		public final static int insertLancherData = 2131099809;
		public final static int insertNewUserInfo = 2131099816;
		public final static int insertNotification = 2131099728;
		public final static int insertOrderId = 2131099764;
		public final static int insertOtherNation = 2131099770;
		public final static int insertPackCity = 2131099650;
		public final static int insertParamDic = 2131099782;
		public final static int insertProductMarket = 2131099673;
		public final static int insertSearchHistoryData = 2131099705;
		public final static int insertSearchHistoryOfCity = 2131099663;
		public final static int insertSystemParam = 2131099777;
		public final static int insertTableSubnetMask = 2131099757;
		public final static int insertUserDetailInfo = 2131099713;
		public final static int insertUserInfo = 2131099789;
		public final static int insertdepartdistrictcity = 2131099678;
		public final static int insertdistrictcity = 2131099675;
		public final static int insertscoredetaillist = 2131099691;
		public final static int insertscorefriendslist = 2131099682;
		public final static int insertscorematch = 2131099686;
		public final static int insertscoreplayerlist = 2131099701;
		public final static int insertuidscoreholelist = 2131099688;
		public final static int needInsert = 2131099815;
		public final static int removeAllOverTimeOrders = 2131099750;
		public final static int resetHotportId = 2131099753;
		public final static int saveAllUserInfo = 2131099793;
		public final static int selectAllNotification = 2131099727;
		public final static int setHotportId = 2131099754;
		public final static int setUserSetting = 2131099796;
		public final static int updateAllNotification = 2131099731;
		public final static int updateAppConfig = 2131099721;
		public final static int updateCitySearchHistoryTime = 2131099662;
		public final static int updateDebitCardData = 2131099802;
		public final static int updateFieldCity = 2131099654;
		public final static int updateFlightOrder = 2131099761;
		public final static int updateH5IncreasePath = 2131099733;
		public final static int updateHomeConfig = 2131099725;
		public final static int updateHotelOrders = 2131099749;
		public final static int updateHotelOrdersSubmit = 2131099748;
		public final static int updateLancherData = 2131099812;
		/**
		 * updateListVersion, updateListVersionByKey and updateListVersionByVersionKey look alike
		 * but hold 2131099743, 2131099741 and 2131099738; picking the wrong one still compiles and
		 * only shows up as a different key at run time.
		 */
		public final static int updateListVersion = 2131099743;
		public final static int updateListVersionByKey = 2131099741;
		public final static int updateListVersionByVersionKey = 2131099738;
		public final static int updateNewUserInfo = 2131099819;
		public final static int updateNotification = 2131099730;
		public final static int updateOrderId = 2131099763;
		public final static int updateOtherNation = 2131099769;
		public final static int updatePackCity = 2131099649;
		public final static int updateParamDicByKey = 2131099781;
		public final static int updateSearchQueryHistoryTime = 2131099706;
		public final static int updateSystemParamValueByName = 2131099779;
		public final static int updateSystemStateByName = 2131099780;
		public final static int updateTableSubnetMask = 2131099755;
		/**
		 * updateUploadscoredetail (2131099694) and updateonescoredetail (2131099692) are distinct
		 * keys even though both names end in scoredetail.
		 */
		public final static int updateUploadscoredetail = 2131099694;
		public final static int updateUserInfo = 2131099790;
		public final static int updateUserName = 2131099717;
		public final static int updateUserPointAmount = 2131099714;
		public final static int updateUserPrePayCardAmount = 2131099715;
		public final static int updateUserRecommendByCode = 2131099716;
		public final static int updatedistrictcity = 2131099674;
		public final static int updateonescoredetail = 2131099692;
	}

	/**
	 * A separate group of three keys whose values lie below every StringIds value, so no cache key
	 * equals a string key; both groups are plain ints, though, so the compiler will not stop one
	 * being passed where the other is expected.
	 */
	public static final class CacheIds {
		/**
		 * The three values are 2131034113, 2131034115 and 2131034116; nothing in this class ties a
		 * number to what its name refers to.
		 */
		public final static int copy_cache_bean = 2131034113;
		public final static int ctrip = 2131034115;
		public final static int ctrip_userinfo = 2131034116;
	}
}
