/*
 * Collects fixed integer identifiers, grouped into nested classes by the kind of item they name:
 * strings, styleable attribute sets, styles, drawables, dimensions, colors, attributes and raw
 * files. Nothing here runs; callers read the constants directly. Every field except the one array
 * is a static final int with a literal initializer, so the Java compiler copies its value into
 * each class that uses it, and a changed value only reaches code that is recompiled against this
 * class. The one link between groups is that StyleableIds.GolfSelectView1 holds the AttrIds values
 * in the same order, and the GolfSelectView1_ constants are positions in that array.
 */
package com.solrenor.res;

/**
 * 资源id
 */
public final class ResourceIds {

	/**
	 * 字符串资源id, grouped by subject, where each name usually pairs an operation such as get, insert,
	 * update, delete or clear with the subject it works on; callers look an entry up by its int
	 * value, so two names must not share a value unless they are meant to be the same item.
	 */
	public static final class StringIds {

		/**
		 * Stands apart from the rest of the class: 2131100017 lies well above the run from
		 * 2131099648 to 2131099819 that the other ids in this class use.
		 */
		public static final int app_name = 2131100017;

        /**
         * The values are not in declaration order: insertPackCity is 2131099650 while
         * updatePackCity, declared after it, is 2131099649, so a new id cannot be derived by
         * adding one to the previous line.
         */
        public static final int getPackCityList = 2131099648;
        public static final int insertPackCity = 2131099650;
        public static final int updatePackCity = 2131099649;
        public static final int clearAllPackCity = 2131099651;

        /**
         * The seven field city ids fill 2131099652 to 2131099658, with update (2131099654)
         * numbered before insert (2131099655) even though insert is declared first.
         */
        public static final int getFieldCityList = 2131099652;
        public static final int getFieldCityListByArea = 2131099653;
        public static final int insertFieldCity = 2131099655;
        public static final int updateFieldCity = 2131099654;
        public static final int clearAllFieldCity = 2131099656;
        public static final int getFieldCityByDestID = 2131099657;
        public static final int getFieldCityByName = 2131099658;

        /**
         * History ids for city search run from 2131099659 to 2131099664;
         * clearNumLimitCitySearchHistory takes the last value, 2131099664, although
         * insertSearchHistoryOfCity is declared after it.
         */
        public static final int getFieldCitySearchHistory = 2131099659;
        public static final int cleanFieldCitySearchHistory = 2131099660;
        public static final int ifCitySearchHistoryAlreadyExist = 2131099661;
        public static final int updateCitySearchHistoryTime = 2131099662;
        public static final int clearNumLimitCitySearchHistory = 2131099664;
        public static final int insertSearchHistoryOfCity = 2131099663;

        /**
         * The ad picture ids take 2131099665 to 2131099667, with clear numbered between get and
         * insert.
         */
        public static final int getAdPicModel = 2131099665;
        public static final int insertGolfAdPic = 2131099667;
        public static final int clearGolfAdPicTable = 2131099666;

        /**
         * The backup ip ids follow the same get, clear, insert numbering, from 2131099668 to
         * 2131099670.
         */
        public static final int getAllBackupIp = 2131099668;
        public static final int insertBackupIp = 2131099670;
        public static final int clearAllBackupIp = 2131099669;

        /**
         * The product market ids continue the run with 2131099671 to 2131099673, again numbering
         * clear before insert.
         */
        public static final int getProductMarketModel = 2131099671;
        public static final int insertProductMarket = 2131099673;
        public static final int clearProductMarket = 2131099672;

        /**
         * The district city ids span 2131099674 to 2131099677 in reverse of their declaration: the
         * get id, declared first, has the highest value and update the lowest.
         */
        public static final int getdistrictcity = 2131099677;
        public static final int insertdistrictcity = 2131099675;
        public static final int updatedistrictcity = 2131099674;

        public static final int deletedistrictcity = 2131099676;

        /**
         * Depart district city ids take 2131099678 to 2131099680, so the get id, 2131099680, is
         * again the highest of its group.
         */
        public static final int getdepartdistrictcity = 2131099680;
        public static final int insertdepartdistrictcity = 2131099678;

        public static final int deletedepartdistrictcity = 2131099679;

        /**
         * The score ids from 2131099681 to 2131099702 interleave several sub-groups: the friends
         * list ids (2131099681 to 2131099683) are declared after the match and hole list ids yet
         * numbered before them.
         */
        public static final int deleteuidscorematch = 2131099685;
        public static final int insertscorematch = 2131099686;
        public static final int getuidscorematch = 2131099684;

        public static final int deleteuidscoreholelist = 2131099687;
        public static final int insertuidscoreholelist = 2131099688;
        public static final int getuidscoreuidholelist = 2131099689;

        /**
         * deletescorefriendslist holds 2131099681, the lowest value of all the score ids, even
         * though it is declared last here.
         */
        public static final int insertscorefriendslist = 2131099682;
        public static final int getscorefriendslist = 2131099683;
        public static final int deletescorefriendslist = 2131099681;

        /**
         * Detail ids are scattered across the score range: insert is 2131099691, get is 2131099695
         * and delete is 2131099690, so no single offset maps one operation to another.
         */
        public static final int insertscoredetaillist = 2131099691;
        public static final int getscoredetaillist = 2131099695;
        public static final int deletescoredetaillist = 2131099690;

        public static final int updateonescoredetail = 2131099692;
        public static final int getonecoredetail = 2131099693;
        public static final int updateUploadscoredetail = 2131099694;
        /**
         * getuidnotuploadeddetail at 2131099698 sits after deleteuploadeddetail and
         * deleteonedetail in value although it is declared before them.
         */
        public static final int getuidnotuploadeddetail = 2131099698;
        public static final int deleteuploadeddetail = 2131099696;
        public static final int deleteonedetail = 2131099697;
        public static final int getcurrenttotalscoreandchagan = 2131099699;
        /**
         * The player list ids close the score range at 2131099700 to 2131099702.
         */
        public static final int deletescoreplayerlist = 2131099700;
        public static final int insertscoreplayerlist = 2131099701;
        public static final int getcoreplayerlist = 2131099702;


        /**
         * Search query history ids cover 2131099703 to 2131099710; the existence check, declared
         * second, holds the lowest value.
         */
        public static final int getSearchQueryHistoryData = 2131099704;
        public static final int ifSearchHistoryDataAlreadyExist = 2131099703;
        public static final int insertSearchHistoryData = 2131099705;
        public static final int updateSearchQueryHistoryTime = 2131099706;
        public static final int deleteNumLimitSearchQueryHistory = 2131099707;
        public static final int deleteEarliestSearchHistory = 2131099708;
        public static final int cleanSearchHistory = 2131099709;
        public static final int cleanAllsearchHistory = 2131099710;

        /**
         * User detail ids take 2131099711 to 2131099717, the four update ids holding the four
         * highest values in declaration order.
         */
        public static final int insertUserDetailInfo = 2131099713;
        public static final int getUserDetailInfo = 2131099711;
        public static final int clearUserDetailInfo = 2131099712;
        public static final int updateUserPointAmount = 2131099714;
        public static final int updateUserPrePayCardAmount = 2131099715;
        public static final int updateUserRecommendByCode = 2131099716;
        public static final int updateUserName = 2131099717;

        /**
         * App config ids take 2131099718 to 2131099721 and home config ids 2131099722 to
         * 2131099725, both numbered get, clear, insert, update.
         */
        public static final int insertAppConfig = 2131099720;
        public static final int getAppConfig = 2131099718;
        public static final int updateAppConfig = 2131099721;
        public static final int clearAppConfig = 2131099719;

        public static final int insertHomeConfig = 2131099724;
        public static final int getHomeConfig = 2131099722;
        public static final int updateHomeConfig = 2131099725;
        public static final int clearHomeConfig = 2131099723;

        /**
         * Notification ids span 2131099726 to 2131099731; the delete id declared last holds the
         * lowest value.
         */
        public static final int getNotificationCounts = 2131099729;
        public static final int insertNotification = 2131099728;
        public static final int updateNotification = 2131099730;
        public static final int updateAllNotification = 2131099731;
        public static final int selectAllNotification = 2131099727;
        public static final int deleteNotificationNotInServer = 2131099726;

        /**
         * The H5 increase ids end the first contiguous block at 2131099736; the ids after the next
         * comment jump to 2131099797, and the values between are used by groups declared further
         * down.
         */
        public static final int insertH5IncreaseData = 2131099735;
        public static final int updateH5IncreasePath = 2131099733;
        public static final int getH5IncreaseDataModelByPath = 2131099732;
        public static final int getH5IncreaseDataList = 2131099734;
        public static final int deleteH5IncreaseData = 2131099736;

        // 城市查询的历史记录
        public static final int getCityQueryHistoryData = 2131099798;
        /**
         * With getCityQueryHistoryData above it, the city query history ids use 2131099797 to
         * 2131099800.
         */
        public static final int insertCityQueryHistoryData = 2131099797;
        public static final int deleteNumLimitCityQueryHistory = 2131099799;
        public static final int deleteAllCityQueryHistory = 2131099800;

        /**
         * Debit card ids take 2131099801 to 2131099805 and ad url ids 2131099806 to 2131099808;
         * the get id has the highest value in the debit card group.
         */
        public static final int getDebitCardList = 2131099805;
        public static final int getAssociateDataForDebitCard = 2131099804;
        public static final int insertDebitCardData = 2131099801;
        public static final int updateDebitCardData = 2131099802;
        public static final int deleteDebitCardData = 2131099803;
        public static final int getAdUrlData = 2131099806;
        public static final int insertAdUrlData = 2131099808;
        public static final int deleteAdUrlData = 2131099807;
        /**
         * getLancherData is 2131099813 and getAllLancherData 2131099814, both above the insert,
         * update and delete ids declared after them.
         */
        public static final int getLancherData = 2131099813;

        public static final int insertLancherData = 2131099809;
        public static final int updateLancherData = 2131099812;
        public static final int deleteLancherDataWithID = 2131099810;
        public static final int deleteAllLancherData = 2131099811;
        public static final int getAllLancherData = 2131099814;
        /**
         * needInsert continues the same run at 2131099815 directly after getAllLancherData.
         */
        public static final int needInsert = 2131099815;

        // 用户信息表
        public static final int getNewUserInfo = 2131099818;
        /**
         * Together with getNewUserInfo above it, these four ids end the class at 2131099819, the
         * highest value here apart from app_name.
         */
        public static final int insertNewUserInfo = 2131099816;
        public static final int updateNewUserInfo = 2131099819;
        public static final int clearNewUserInfo = 2131099817;

        /**
         * User operation and setting ids take 2131099794 to 2131099796, just below the city query
         * history ids.
         */
        public static final int getUserOperation = 2131099794;
        public static final int getUserSetting = 2131099795;
        public static final int setUserSetting = 2131099796;

        /**
         * The user info ids span 2131099784 to 2131099793, with the three bulk save and clean ids
         * holding the top three values.
         */
        public static final int getAllUserInfo = 2131099784;
        public static final int insertUserInfo = 2131099789;
        public static final int updateUserInfo = 2131099790;
        public static final int getAllUserInfoWithUserId = 2131099788;
        public static final int getAllUserInfoOfUser = 2131099787;
        public static final int getUserInfoPageMap = 2131099786;
        public static final int getUserInfoBy = 2131099785;
        public static final int saveAllUserInfo = 2131099793;
        public static final int cleanAllUserInfo = 2131099792;
        public static final int cleanUserInfo = 2131099791;

        /**
         * Parameter dictionary and system parameter ids share the range 2131099777 to 2131099783
         * and interleave, so insertParamDic (2131099782) is numbered after the system parameter
         * updates.
         */
        public static final int getParamDicValueByKey = 2131099783;
        public static final int insertParamDic = 2131099782;
        public static final int getSystemParamByName = 2131099778;
        public static final int insertSystemParam = 2131099777;
        public static final int updateSystemParamValueByName = 2131099779;
        public static final int updateSystemStateByName = 2131099780;
        public static final int updateParamDicByKey = 2131099781;

        // 国家列表
        public static final int getNationNameByNationality = 2131099776;
        /**
         * Together with getNationNameByNationality above it, the nation ids fill 2131099769 to
         * 2131099776; updateOtherNation holds the lowest value.
         */
        public static final int getnationsmodelbynationality = 2131099772;
        public static final int getHotNations = 2131099774;
        public static final int getAllNations = 2131099775;
        public static final int getNationResult = 2131099773;
        public static final int insertOtherNation = 2131099770;
        public static final int updateOtherNation = 2131099769;
        public static final int deleteOtherNation = 2131099771;

        // 证件
        public static final int getIdCardModelById = 2131099766;
        /**
         * Id card, order and sms ids share 2131099759 to 2131099768. getSmsCountWithOrderId
         * (2131099759) and getSmsCountWithOrderId1 (2131099760) are separate adjacent values, not
         * aliases of one id.
         */
        public static final int getIdCardListByEnumtype = 2131099767;
        public static final int getIdCardTypeById = 2131099768;
        public static final int insertOrderId = 2131099764;
        public static final int updateOrderId = 2131099763;
        public static final int insertFlightOrder = 2131099762;
        public static final int updateFlightOrder = 2131099761;
        public static final int getSmsCountWithOrderId = 2131099759;
        public static final int getSmsCountWithOrderId1 = 2131099760;
        public static final int deleteOrderSmsHistory = 2131099765;

        /**
         * Server ip and subnet mask ids take 2131099755 to 2131099758, the get id holding the
         * highest value.
         */
        public static final int getServerIPList = 2131099758;
        public static final int insertTableSubnetMask = 2131099757;
        public static final int updateTableSubnetMask = 2131099755;
        public static final int deleteTableSubnetMask = 2131099756;

        // 端口
        public static final int getAllPort = 2131099751;
        /**
         * With getAllPort above it, the port ids take 2131099751 to 2131099754.
         */
        public static final int getHotPort = 2131099752;
        public static final int resetHotportId = 2131099753;
        public static final int setHotportId = 2131099754;

        /**
         * Version ids are split over three blocks but form one run from 2131099737 to 2131099743;
         * updateListVersionByVersionKey, declared near the end, holds 2131099738.
         */
        public static final int getCityListVersionByVersionkey = 2131099737;
        public static final int getVersionModelByVersionKey = 2131099739;

        public static final int getIsNeedUpdateByVersionKey = 2131099740;
        public static final int updateListVersionByKey = 2131099741;

        public static final int getCityListVersionList = 2131099742;

        public static final int updateListVersionByVersionKey = 2131099738;
        public static final int updateListVersion = 2131099743;

        /**
         * Hotel order ids fill 2131099744 to 2131099750, closing the gap between the H5 ids and
         * the city query history ids.
         */
        public static final int getTodayHotelOrderList = 2131099744;
        public static final int getTodayReadyHotelOrderList = 2131099746;
        public static final int updateHotelOrders = 2131099749;
        public static final int updateHotelOrdersSubmit = 2131099748;
        public static final int addHotelOrders = 2131099747;
        public static final int removeAllOverTimeOrders = 2131099750;
        public static final int getAllTodayUnsubmitOrderCount = 2131099745;

    }

    /**
     * Holds one attribute set as an int array together with named positions into it, so a field is
     * read as GolfSelectView1[GolfSelectView1_xxx].
     */
    public static final class StyleableIds {

        /**
         * The fourteen entries are the AttrIds values left_text1 through center_layout1 in the
         * same order, 2130772001 up to 2130772014; reordering them without also renumbering the
         * positions below makes each position point at the wrong attribute.
         */
        public static final int[] GolfSelectView1 = { 2130772001, 2130772002,
            2130772003, 2130772004, 2130772005, 2130772006,
            2130772007, 2130772008, 2130772009, 2130772010,
            2130772011, 2130772012, 2130772013, 2130772014 };

        /**
         * Positions run from 0 to 13, one per array entry. For example
         * GolfSelectView1_center_width1 is 5, and GolfSelectView1[5] is 2130772006, the same value
         * as AttrIds.center_width1.
         */
        public static final int GolfSelectView1_left_text1 = 0;
        public static final int GolfSelectView1_left_text_appearence1 = 1;
        public static final int GolfSelectView1_left_drawable1 = 2;
        public static final int GolfSelectView1_center_text1 = 3;
        public static final int GolfSelectView1_center_text_appearence1 = 4;
        public static final int GolfSelectView1_center_width1 = 5;
        public static final int GolfSelectView1_right_text1 = 6;
        public static final int GolfSelectView1_right_text_appearence1 = 7;
        public static final int GolfSelectView1_right_drawable1 = 8;
        public static final int GolfSelectView1_left_margin1 = 9;
        public static final int GolfSelectView1_right_margin1 = 10;
        public static final int GolfSelectView1_img_margin1 = 11;
        public static final int GolfSelectView1_right_layout1 = 12;
        /**
         * The last position, 13, selects 2130772014, which matches AttrIds.center_layout1; a
         * position of 14 or more would fall outside the array.
         */
        public static final int GolfSelectView1_center_layout1 = 13;

    }

	/**
	 * The eight style ids are consecutive, from 2131558420 for golf_select_view_text to 2131558427
	 * for dialog_content_btn_txt.
	 */
	public static final class StyleIds {
		public static final int golf_select_view_text = 2131558420;
		public static final int golf_normal_title_txt = 2131558421;
		public static final int golf_black_title_txt = 2131558422;
		public static final int golf_smallcolor_normalsize_txt = 2131558423;
		public static final int golf_normal_title_txt_describle = 2131558424;
		public static final int dialog_content_btn_txt_4 = 2131558425;
		public static final int dialog_content_btn_txt_2 = 2131558426;
		public static final int dialog_content_btn_txt = 2131558427;
	}

    /**
     * Unlike the style ids, the drawable ids are not contiguous: they range from 2130837526 to
     * 2130838765 with wide gaps.
     */
    public static final class DrawableIds {

        public static final int ic_launcher = 2130837875;
        public static final int right_arrow_selected = 2130838309;
        public static final int com_rect_selected = 2130837584;
        public static final int transparent_no_rect = 2130838375;
        public static final int transparent_no_rect_selector = 2130838376;
        public static final int btn_dialog_selector = 2130837553;
        public static final int bg_alert = 2130837526;
        public static final int yellow1_rect_corner = 2130838765;

    }

    /**
     * The dimension ids fall between 2131427333 and 2131427433, but several are declared out of
     * numeric order, for example golf_navigation_txt_size (2131427345) after the three content
     * text sizes (2131427346 to 2131427348).
     */
    public static final class DimenIds {

        public static final int list_error_margin_top1 = 2131427333;
        public static final int list_error_margin_top2 = 2131427334;
        public static final int list_error_margin_top3 = 2131427335;

        public static final int golf_navigation_height = 2131427336;
        public static final int golf_navigation_height_1 = 2131427337;
        public static final int golf_navigation_left_margin = 2131427338;
        public static final int golf_navigation_right_margin = 2131427339;

        public static final int golf_field_info_icon_width = 2131427340;
        public static final int golf_field_info_icon_height = 2131427341;
        public static final int golf_usual_field_info_icon_width = 2131427342;
        public static final int golf_usual_field_info_icon_height = 2131427343;
        public static final int golf_field_info_icon_round = 2131427344;

        public static final int golf_content_large_txt_size = 2131427346;
        public static final int golf_content_middle_txt_size = 2131427347;
        public static final int golf_content_small_txt_size = 2131427348;

        /**
         * The three preview image heights are also out of order: the personal center height is
         * 2131427350 while the flash sale height, declared before it, is 2131427351.
         */
        public static final int golf_navigation_txt_size = 2131427345;
        public static final int golf_field_detail_preview_img_height = 2131427349;
        public static final int golf_flash_sale_detail_preview_img_height = 2131427351;
        public static final int golf_personal_center_preview_img_height = 2131427350;

        public static final int golf_field_detail_single_line_height = 2131427352;
        public static final int golf_field_detail_info_gap = 2131427353;
        public static final int golf_field_detail_info_gap_top = 2131427354;
        public static final int golf_field_detail_info_left_margin = 2131427355;

        public static final int golf_vertical_divider_line_top_padding = 2131427356;
        public static final int golf_navigation_title_width = 2131427357;
        public static final int golf_detail_address_txt_width = 2131427358;
        public static final int golf_field_detail_info_margin_left = 2131427359;

        public static final int golf_tab_height = 2131427360;
        public static final int golf_city_tab_height = 2131427361;

        public static final int home_search_txt_font_size = 2131427362;

        public static final int golf_product_title_list_font_size = 2131427363;
        public static final int golf_product_title_font_size = 2131427364;
        public static final int golf_super_large_font_size_1 = 2131427365;
        public static final int golf_super_large_font_size = 2131427366;
        public static final int golf_large_title_font_size = 2131427367;
        public static final int golf_normal_title_font_size = 2131427368;
        public static final int golf_middle_txt_font_size = 2131427369;
        public static final int golf_small_txt_font_size = 2131427370;
        public static final int golf_small2__txt_font_size = 2131427371;

        public static final int golf_tab_block_width = 2131427372;
        public static final int com_single_line_smaller_rect_height = 2131427373;
        public static final int user_personal_img_bar_height = 2131427374;
        /**
         * com_single_line_rect_height is 2131427375, lower than the _2 (2131427376) and _1
         * (2131427377) variants declared above it.
         */
        public static final int com_single_line_rect_height_2 = 2131427376;
        public static final int com_single_line_rect_height_1 = 2131427377;
        public static final int com_single_line_rect_height = 2131427375;
        public static final int com_row_rect_padding_left_double = 2131427379;
        public static final int com_row_rect_padding_left = 2131427378;
        public static final int order_price_detail_padding_right = 2131427380;
        public static final int order_price_detail_margin_top = 2131427381;
        public static final int com_search_text_height = 2131427382;
        public static final int com_select_search_height = 2131427383;
        public static final int city_select_index_height = 2131427384;
        public static final int text_size_city_list_index = 2131427385;
        public static final int city_list_view_index_layout_margin = 2131427386;
        public static final int bar_common_height = 2131427387;
        public static final int home_adv_height = 2131427389;
        public static final int home_search_bar_margin_top = 2131427388;
        public static final int wheel_item_height = 2131427390;
        public static final int voucher_price_font = 2131427391;
        public static final int voucher_txt_font = 2131427392;
        public static final int com_smaller_gap = 2131427394;
        public static final int com_middle_gap = 2131427395;
        public static final int com_mini_gap = 2131427393;
        public static final int field_search_cityname_margin_right = 2131427396;
        public static final int flash_price_font_size = 2131427397;
        public static final int flash_name_font_size = 2131427398;
        public static final int guide_ok_size = 2131427399;
        public static final int guide_slide_ind_margin_bottom = 2131427400;
        public static final int field_order_btn_width = 2131427401;
        public static final int home_field_pkg_bar_width = 2131427402;
        public static final int home_field_pkg_bar_height = 2131427403;
        public static final int home_field_pkg_bar_height_1 = 2131427404;
        public static final int home_field_pkg_bar_scale_height = 2131427405;
        public static final int home_com_module_gap = 2131427406;
        public static final int flash_sale_detail_gap = 2131427407;
        public static final int weather_img_small_width_height = 2131427408;
        public static final int weather_img_middle_width_height = 2131427409;
        public static final int weather_img_large_width_height = 2131427410;
        /**
         * The advise logo ids (2131427413, 2131427414) are numbered after the weather widget ids
         * declared below them (2131427411, 2131427412).
         */
        public static final int advise_logo_width = 2131427413;
        public static final int advise_logo_height = 2131427414;
        public static final int weather_detail_padding_top = 2131427415;
        public static final int field_detail_weather_widget_width = 2131427411;
        public static final int field_detail_weather_widget_height = 2131427412;
        public static final int com_bottom_bar_height = 2131427416;
        public static final int mbs_field_list_bottom_bar_height = 2131427417;
        public static final int score_photo_thumbnail_width = 2131427418;
        public static final int score_photo_thumbnail_height = 2131427419;
        public static final int personal_head_img_width = 2131427420;
        public static final int personal_head_img_height = 2131427421;
        public static final int score_home_top_margin = 2131427422;
        public static final int score_home_top_margin_1 = 2131427423;
        public static final int score_home_top_margin_2 = 2131427424;
        public static final int score_home_btn_top_margin = 2131427427;
        public static final int score_home_result_top_margin = 2131427428;
        public static final int home_module_icon_with_height = 2131427429;
        public static final int home_module_icon_with_height_1 = 2131427430;
        public static final int home_module_icon_with_height_2 = 2131427431;
        public static final int home_loading_pading_gap = 2131427432;
        /**
         * The menu (2131427426) and button (2131427425) heights fill the gap left between
         * score_home_top_margin_2 and score_home_btn_top_margin.
         */
        public static final int com_menu_height = 2131427426;
        public static final int com_btn_height = 2131427425;
        public static final int im_item_height = 2131427433;

    }

    /**
     * The eight color ids are consecutive, from 2131230759 to 2131230766, in declaration order.
     */
    public static final class ColorIds {

        public static final int golf_gray_2 = 2131230759;
        public static final int golf_rect_selected = 2131230760;
        public static final int golf_title_color = 2131230761;
        public static final int golf_yellow_1 = 2131230762;
        public static final int describle_txt_color = 2131230763;
        public static final int golf_small_txt_color = 2131230764;
        public static final int golf_theme_color = 2131230765;
        public static final int carrental_dark2 = 2131230766;

    }

    /**
     * These fourteen values are the same as the entries of StyleableIds.GolfSelectView1, in the
     * same order, so a change to one of them must also be made in the array.
     */
    public static final class AttrIds {

        public static final int left_text1 = 2130772001;
        public static final int left_text_appearence1 = 2130772002;
        public static final int left_drawable1 = 2130772003;
        public static final int center_text1 = 2130772004;
        public static final int center_text_appearence1 = 2130772005;
        public static final int center_width1 = 2130772006;
        public static final int right_text1 = 2130772007;
        public static final int right_text_appearence1 = 2130772008;
        public static final int right_drawable1 = 2130772009;
        public static final int left_margin1 = 2130772010;
        public static final int right_margin1 = 2130772011;
        public static final int img_margin1 = 2130772012;
        public static final int right_layout1 = 2130772013;
        public static final int center_layout1 = 2130772014;

    }

    /**
     * The raw ids skip 2131034114: copy_cache_bean is 2131034113 and ctrip follows at 2131034115.
     */
    public static final class RawIds {

        public static final int copy_cache_bean = 2131034113;
        public static final int ctrip = 2131034115;
        public static final int ctrip_userinfo = 2131034116;

    }
}
