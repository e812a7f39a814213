package com.umeng.comm.ui;

/**
 * Resource ids for layouts, strings and xml resources.
 */
public final class ResourceIds {

    /**
     * Every value here is an Android resource id of the form 0xPPTTEEEE: a package byte, a type
     * byte, then a 16-bit entry index. All ids in this class share package 0x7f and type 0x03. A
     * value copied from another type's table still compiles, but at runtime it resolves to the
     * wrong kind of resource or throws Resources.NotFoundException. These are compile-time
     * constants, so javac inlines them into every caller. After one changes, every class that
     * reads it must be rebuilt, or it keeps the old number.
     */
    public static final class Layout {

        /**
         * Worked decode: 0x7f030022 splits into package 0x7f, type 0x03 and entry 0x0022, which is
         * entry 34 of that type. The entries listed are not contiguous: the next value is
         * 0x7f0300a5. An id must never be computed by adding an offset to a neighbour.
         */
        public static final int dialog_excute_layout = 0x7f030022;
        public static final int personal_detailinfo_layout = 0x7f0300a5;
        public static final int personal_info_layout = 0x7f0300a6;


        /**
         * With the two lines above, these give four consecutive ids, 0x7f0300a5 to 0x7f0300a8. The
         * next constant then jumps to 0x7f0300b8. Each value must equal the id the resource table
         * assigns to the same name. When that table is regenerated, entries after an addition or
         * removal move, and every later constant must move with them.
         */
        public static final int personal_info_more_btn = 0x7f0300a7;
        public static final int personal_info_widget = 0x7f0300a8;
        
        /**
         * In this block, names and values ascend together without a gap, from 0x7f0300b8 to
         * 0x7f030102, one entry per constant. A constant added or removed inside the run means
         * re-checking every later value, not editing one line.
         */
        public final static int rc_ac_albums = 0x7f0300b8;

        public final static int rc_ac_camera = 0x7f0300b9;

        public final static int rc_ac_file_download = 0x7f0300ba;

        public final static int rc_ac_file_list = 0x7f0300bb;

        public final static int rc_ac_file_manager = 0x7f0300bc;

        public final static int rc_ac_picture_pager = 0x7f0300bd;

        public final static int rc_ac_webview = 0x7f0300be;

        public final static int rc_cs_alert_human_evaluation = 0x7f0300bf;

        public final static int rc_cs_alert_robot_evaluation = 0x7f0300c0;

        public final static int rc_cs_alert_warning = 0x7f0300c1;

        public final static int rc_cs_item_single_choice = 0x7f0300c2;

        public final static int rc_cs_single_choice_layout = 0x7f0300c3;

        public final static int rc_emoji_gridview = 0x7f0300c4;

        public final static int rc_emoji_item = 0x7f0300c5;

        public final static int rc_fr_conversation = 0x7f0300c6;

        public final static int rc_fr_conversation_member_list = 0x7f0300c7;

        public final static int rc_fr_conversationlist = 0x7f0300c8;

        public final static int rc_fr_dialog_alter = 0x7f0300c9;

        public final static int rc_fr_file_list = 0x7f0300ca;

        public final static int rc_fr_image = 0x7f0300cb;

        public final static int rc_fr_messageinput = 0x7f0300cc;

        public final static int rc_fr_messagelist = 0x7f0300cd;

        public final static int rc_fr_photo = 0x7f0300ce;

        public final static int rc_fr_public_service_inf = 0x7f0300cf;

        public final static int rc_fr_public_service_search = 0x7f0300d0;

        public final static int rc_fr_public_service_sub_list = 0x7f0300d1;

        public final static int rc_fragment_base_setting = 0x7f0300d2;

        public final static int rc_input_pager_layout = 0x7f0300d3;

        public final static int rc_item_app_service_conversation = 0x7f0300d4;

        public final static int rc_item_base_conversation = 0x7f0300d5;

        public final static int rc_item_conversation = 0x7f0300d6;

        public final static int rc_item_conversation_member = 0x7f0300d7;

        public final static int rc_item_discussion_conversation = 0x7f0300d8;

        public final static int rc_item_discussion_notification_message = 0x7f0300d9;

        public final static int rc_item_file_message = 0x7f0300da;

        public final static int rc_item_group_conversation = 0x7f0300db;

        public final static int rc_item_image_message = 0x7f0300dc;

        public final static int rc_item_information_notification_message = 0x7f0300dd;

        public final static int rc_item_location_message = 0x7f0300de;

        public final static int rc_item_message = 0x7f0300df;

        public final static int rc_item_preview_fragment = 0x7f0300e0;

        public final static int rc_item_progress = 0x7f0300e1;

        public final static int rc_item_public_service_conversation = 0x7f0300e2;

        public final static int rc_item_public_service_input_menu = 0x7f0300e3;

        public final static int rc_item_public_service_input_menu_item = 0x7f0300e4;

        public final static int rc_item_public_service_input_menus = 0x7f0300e5;

        public final static int rc_item_public_service_list = 0x7f0300e6;

        public final static int rc_item_public_service_message = 0x7f0300e7;

        public final static int rc_item_public_service_multi_rich_content_message = 0x7f0300e8;

        public final static int rc_item_public_service_rich_content_message = 0x7f0300e9;

        public final static int rc_item_public_service_search = 0x7f0300ea;

        public final static int rc_item_rich_content_message = 0x7f0300eb;

        public final static int rc_item_system_conversation = 0x7f0300ec;

        public final static int rc_item_text_message = 0x7f0300ed;

        public final static int rc_item_text_message_evaluate = 0x7f0300ee;

        public final static int rc_item_voice_message = 0x7f0300ef;

        public final static int rc_mention_list_item = 0x7f0300f0;

        public final static int rc_mention_members = 0x7f0300f1;

        public final static int rc_pic_popup_window = 0x7f0300f2;

        public final static int rc_picprev_activity = 0x7f0300f3;

        public final static int rc_picsel_activity = 0x7f0300f4;

        public final static int rc_picsel_catalog_listview = 0x7f0300f5;

        public final static int rc_picsel_grid_camera = 0x7f0300f6;

        public final static int rc_picsel_grid_item = 0x7f0300f7;

        public final static int rc_plugin_gridview = 0x7f0300f8;

        public final static int rc_wi_block = 0x7f0300f9;

        public final static int rc_wi_block_popup = 0x7f0300fa;

        public final static int rc_wi_file_list_adapter = 0x7f0300fb;

        public final static int rc_wi_input = 0x7f0300fc;

        public final static int rc_wi_notice = 0x7f0300fd;

        public final static int rc_wi_plugins = 0x7f0300fe;

        public final static int rc_wi_text_btn = 0x7f0300ff;

        public final static int rc_wi_txt_provider = 0x7f030100;

        public final static int rc_wi_vo_popup = 0x7f030101;

        public final static int rc_wi_vo_provider = 0x7f030102;

        /**
         * The numbering jumps from 0x7f030102 to 0x7f030123. That is 0x21, or 33, entry indices
         * with no constant here, so an id in that range has no name in this class.
         */
        public final static int umeng_bak_at_list = 0x7f030123;
        public final static int umeng_bak_at_list_item = 0x7f030124;
        public final static int umeng_bak_platform_item_simple = 0x7f030125;
        public final static int umeng_bak_platform_selector_dialog = 0x7f030126;

        /**
         * From here on the layout ids run without a break, from 0x7f030127 up to 0x7f03019d, the
         * highest layout value listed. Any shift in one entry therefore affects every constant
         * below it.
         */
        public final static int umeng_comm_account_setting = 0x7f030127;
        public final static int umeng_comm_active_user_item = 0x7f030128;
        public final static int umeng_comm_active_user_layout = 0x7f030129;
        public final static int umeng_comm_album_layout = 0x7f03012a;
        public final static int umeng_comm_at_friend_lv_item = 0x7f03012b;
        public final static int umeng_comm_at_friends_layout = 0x7f03012c;
        public final static int umeng_comm_base_empty_view = 0x7f03012d;
        public final static int umeng_comm_base_loading_view = 0x7f03012e;
        public final static int umeng_comm_base_view = 0x7f03012f;
        public final static int umeng_comm_browser_url = 0x7f030130;
        public final static int umeng_comm_comment_layout = 0x7f030131;
        public final static int umeng_comm_comment_main_layout = 0x7f030132;
        public final static int umeng_comm_community_frag_layout = 0x7f030133;
        public final static int umeng_comm_divide_line = 0x7f030134;
        public final static int umeng_comm_emoji_item = 0x7f030135;
        public final static int umeng_comm_empty_view = 0x7f030136;
        public final static int umeng_comm_feed_detail = 0x7f030137;
        public final static int umeng_comm_feed_detail_content_layout = 0x7f030138;
        public final static int umeng_comm_feed_detail_fragment = 0x7f030139;

        public final static int umeng_comm_feed_detail_header = 0x7f03013a;
        public final static int umeng_comm_feed_lv_item = 0x7f03013b;
        public final static int umeng_comm_feeds_activity = 0x7f03013c;
        public final static int umeng_comm_feeds_follow = 0x7f03013d;
        public final static int umeng_comm_feeds_frgm_layout = 0x7f03013e;
        public final static int umeng_comm_find_layout = 0x7f03013f;
        public final static int umeng_comm_followed_topic_layout = 0x7f030140;
        public final static int umeng_comm_followed_topic_lv_item = 0x7f030141;
        public final static int umeng_comm_followed_user_layout = 0x7f030142;
        public final static int umeng_comm_followed_user_lv_item = 0x7f030143;
        public final static int umeng_comm_fragment_title = 0x7f030144;
        public final static int umeng_comm_friends_frag = 0x7f030145;
        public final static int umeng_comm_friends_item = 0x7f030146;
        public final static int umeng_comm_gender_select = 0x7f030147;
        public final static int umeng_comm_guide_activity = 0x7f030148;
        public final static int umeng_comm_image_browser = 0x7f030149;
        public final static int umeng_comm_image_selected_item = 0x7f03014a;
        public final static int umeng_comm_imagepicker_album_item = 0x7f03014b;
        public final static int umeng_comm_imagepicker_photo_item = 0x7f03014c;
        public final static int umeng_comm_imagepicker_photopreview = 0x7f03014d;
        public final static int umeng_comm_imagepicker_photoselector = 0x7f03014e;
        public final static int umeng_comm_imagepicker_view_photopreview = 0x7f03014f;
        public final static int umeng_comm_images_gv = 0x7f030150;
        public final static int umeng_comm_img_browser_item_layout = 0x7f030151;
        public final static int umeng_comm_img_browser_layout = 0x7f030152;
        public final static int umeng_comm_like_user_activity = 0x7f030153;
        public final static int umeng_comm_like_user_header = 0x7f030154;
        public final static int umeng_comm_like_user_item = 0x7f030155;
        public final static int umeng_comm_listview = 0x7f030156;
        public final static int umeng_comm_listview_footer = 0x7f030157;
        public final static int umeng_comm_loadding_dialog = 0x7f030158;
        public final static int umeng_comm_location_feed_activity = 0x7f030159;
        public final static int umeng_comm_more_dialog_layout = 0x7f03015a;
        public final static int umeng_comm_msg_comment = 0x7f03015b;
        public final static int umeng_comm_msg_comment_footer = 0x7f03015c;
        public final static int umeng_comm_msg_comment_item = 0x7f03015d;
        public final static int umeng_comm_my_comment_layout = 0x7f03015e;
        public final static int umeng_comm_my_like_layout = 0x7f03015f;
        public final static int umeng_comm_my_msg_layout = 0x7f030160;
        public final static int umeng_comm_newfeed_tips = 0x7f030161;
        public final static int umeng_comm_no_data = 0x7f030162;
        public final static int umeng_comm_notify_activity = 0x7f030163;
        public final static int umeng_comm_notify_fragment = 0x7f030164;
        public final static int umeng_comm_notify_item = 0x7f030165;
        public final static int umeng_comm_pic_clip = 0x7f030166;
        public final static int umeng_comm_post_feed_layout = 0x7f030167;
        public final static int umeng_comm_post_image_prev = 0x7f030168;
        public final static int umeng_comm_progressbar = 0x7f030169;
        public final static int umeng_comm_push_setting = 0x7f03016a;
        public final static int umeng_comm_radio_button_item = 0x7f03016b;
        public final static int umeng_comm_recommend_user_layout = 0x7f03016c;
        public final static int umeng_comm_relative_user_gallery_item = 0x7f03016d;
        public final static int umeng_comm_report_reply_comment_dialog = 0x7f03016e;
        public final static int umeng_comm_search = 0x7f03016f;
        public final static int umeng_comm_search_activity = 0x7f030170;
        public final static int umeng_comm_search_header_view = 0x7f030171;
        public final static int umeng_comm_select_images_gv_item = 0x7f030172;
        public final static int umeng_comm_setting = 0x7f030173;
        public final static int umeng_comm_setting_activity = 0x7f030174;
        public final static int umeng_comm_setting_title_bar = 0x7f030175;
        public final static int umeng_comm_share_dialog_layout = 0x7f030176;
        public final static int umeng_comm_title_layout = 0x7f030177;
        public final static int umeng_comm_topic_detail_layout = 0x7f030178;
        public final static int umeng_comm_topic_info = 0x7f030179;
        public final static int umeng_comm_topic_recommend = 0x7f03017a;
        public final static int umeng_comm_topic_search = 0x7f03017b;
        public final static int umeng_comm_topic_search_title_bar = 0x7f03017c;
        public final static int umeng_comm_topic_select = 0x7f03017d;
        public final static int umeng_comm_user_info_layout = 0x7f03017e;
        /**
         * The umeng_fb_ and umeng_socialize_ names continue the same consecutive numbering as the
         * umeng_comm_ run above, with no gap between the prefixes.
         */
        public final static int umeng_fb_activity_conversation = 0x7f03017f;
        public final static int umeng_fb_activity_help = 0x7f030180;
        public final static int umeng_fb_audio_dialog = 0x7f030181;
        public final static int umeng_fb_contact = 0x7f030182;
        public final static int umeng_fb_contact_spinner = 0x7f030183;
        public final static int umeng_fb_fragment = 0x7f030184;
        public final static int umeng_fb_fragment_question = 0x7f030185;
        public final static int umeng_fb_image_dialog = 0x7f030186;
        public final static int umeng_fb_input_contact = 0x7f030187;
        public final static int umeng_fb_input_conversation = 0x7f030188;
        public final static int umeng_fb_input_conversation_audio = 0x7f030189;
        public final static int umeng_fb_reply_item_audio = 0x7f03018a;
        public final static int umeng_fb_reply_item_image = 0x7f03018b;
        public final static int umeng_fb_reply_item_text = 0x7f03018c;
        public final static int umeng_fb_welcome_item = 0x7f03018d;
        public final static int umeng_socialize_at_item = 0x7f03018e;
        public final static int umeng_socialize_at_overlay = 0x7f03018f;
        public final static int umeng_socialize_at_view = 0x7f030190;
        public final static int umeng_socialize_base_alert_dialog = 0x7f030191;
        public final static int umeng_socialize_base_alert_dialog_button = 0x7f030192;
        public final static int umeng_socialize_bind_select_dialog = 0x7f030193;
        public final static int umeng_socialize_composer_header = 0x7f030194;
        public final static int umeng_socialize_failed_load_page = 0x7f030195;
        public final static int umeng_socialize_full_alert_dialog = 0x7f030196;
        public final static int umeng_socialize_full_alert_dialog_item = 0x7f030197;
        public final static int umeng_socialize_full_curtain = 0x7f030198;
        public final static int umeng_socialize_oauth_dialog = 0x7f030199;
        public final static int umeng_socialize_post_share = 0x7f03019a;
        public final static int umeng_socialize_shareboard_item = 0x7f03019b;
        public final static int umeng_socialize_simple_spinner_item = 0x7f03019c;
        /**
         * The name umeng_socialize_titile_bar is kept exactly as spelled. A resource is looked up
         * by its id, and the constant name is what callers compile against, so renaming it changes
         * every caller.
         */
        public final static int umeng_socialize_titile_bar = 0x7f03019d;
    }

    /**
     * Every id in this class has type byte 0x06, so values run from 0x7f060000 upwards. The
     * constants are grouped by name, not by value, so their position in the source says nothing
     * about their number. For example, getAllNations, 0x7f06007f, sits between 0x7f060014 and
     * 0x7f060067. Each value must stay distinct within the class, since two names sharing one
     * number would resolve to the same string.
     */
    public final static class StringIds {
        /**
         * The clear/clean group mixes two spellings of the verb, and callers must use each name
         * exactly as written. Their values are scattered across the table, from 0x7f060003 to
         * 0x7f06004b.
         */
        public static final int cleanFieldCitySearchHistory = 0x7f06000c;
        public static final int clearAllBackupIp = 0x7f060015;
        public static final int clearAllFieldCity = 0x7f060008;
        public static final int clearAllPackCity = 0x7f060003;
        public static final int clearAppConfig = 0x7f060047;
        public static final int clearGolfAdPicTable = 0x7f060012;
        public static final int clearHomeConfig = 0x7f06004b;
        public static final int clearNumLimitCitySearchHistory = 0x7f060010;
        public static final int clearProductMarket = 0x7f060018;
        public static final int cleanSearchHistory = 0x7f06003d;
        public static final int cleanAllsearchHistory = 0x7f06003e;
        public static final int clearUserDetailInfo = 0x7f060040;

        /**
         * These lookup ids are listed alphabetically, not numerically. A new constant belongs
         * wherever its name fits, but its value must still come from the resource table.
         */
        public final static int getAdPicModel = 0x7f060011;
        public final static int getAllBackupIp = 0x7f060014;
        public final static int getAllNations = 0x7f06007f;
        public final static int getAllPort = 0x7f060067;
        public final static int getAllTodayUnsubmitOrderCount = 0x7f060061;
        public final static int getAppConfig = 0x7f060046;
        public final static int getCityListVersionByVersionkey = 0x7f060059;
        public final static int getCityListVersionList = 0x7f06005e;
        public final static int getFieldCityByDestID = 0x7f060009;
        public final static int getFieldCityByName = 0x7f06000a;
        public final static int getFieldCityList = 0x7f060004;
        public final static int getFieldCityListByArea = 0x7f060005;
        public final static int getFieldCitySearchHistory = 0x7f06000b;
        public final static int getHomeConfig = 0x7f06004a;
        public final static int getIdCardListByEnumtype = 0x7f060077;
        public final static int getIdCardModelById = 0x7f060076;
        public final static int getIdCardTypeById = 0x7f060078;
        public final static int getIsNeedUpdateByVersionKey = 0x7f06005c;
        public final static int getNationNameByNationality = 0x7f060080;
        public final static int getNationResult = 0x7f06007d;
        public final static int getNotificationCounts = 0x7f060051;
        /**
         * Entry index 0 is a real entry of type 0x06. The whole value, 0x7f060000, is not zero, so
         * a check that treats 0 as "no resource" does not reject it.
         */
        public final static int getPackCityList = 0x7f060000;
        public final static int getProductMarketModel = 0x7f060017;
        public final static int getSearchQueryHistoryData = 0x7f060038;
        public final static int getServerIPList = 0x7f06006e;
        public final static int getSystemParamByName = 0x7f060082;
        public final static int getTodayHotelOrderList = 0x7f060060;
        public final static int getTodayReadyHotelOrderList = 0x7f060062;
        public final static int getUserDetailInfo = 0x7f06003f;

        /**
         * The insert names pair with get and clear names elsewhere in this class. Their values are
         * unrelated: insertPackCity is 0x7f060002, while getPackCityList is 0x7f060000. No id may
         * be derived from its partner's id.
         */
        public final static int insertAppConfig = 0x7f060048;
        public final static int insertBackupIp = 0x7f060016;
        public final static int insertFieldCity = 0x7f060007;
        public final static int insertGolfAdPic = 0x7f060013;
        public final static int insertHomeConfig = 0x7f06004c;
        public final static int insertOrderId = 0x7f060074;
        public final static int insertPackCity = 0x7f060002;
        public final static int insertProductMarket = 0x7f060019;
        public final static int insertSystemParam = 0x7f060081;
        public final static int insertUserDetailInfo = 0x7f060041;
        public final static int insertFlightOrder = 0x7f060072;

        public final static int getParamDicValueByKey = 0x7f060087;
        public final static int insertParamDic = 0x7f060086;
        public final static int insertTableSubnetMask = 0x7f06006d;
        public final static int deleteTableSubnetMask = 0x7f06006c;
        public final static int getSmsCountWithOrderId = 0x7f06006f;
        /**
         * The trailing 1 is part of the name. This is a separate string, entry 0x0070, directly
         * after getSmsCountWithOrderId at 0x006f, and the two must not be merged.
         */
        public final static int getSmsCountWithOrderId1 = 0x7f060070;

        public final static int deleteOrderSmsHistory = 0x7f060075;

        public final static int getHotNations = 0x7f06007e;
        public final static int insertOtherNation = 0x7f06007a;
        public final static int deleteOtherNation = 0x7f06007b;
        /**
         * The name is all lower case, unlike its neighbours, and must be used exactly as written.
         */
        public final static int getnationsmodelbynationality = 0x7f06007c;

        public final static int getHotPort = 0x7f060068;

        public final static int getVersionModelByVersionKey = 0x7f06005b;

        public final static int getH5IncreaseDataModelByPath = 0x7f060054;
        public final static int deleteH5IncreaseData = 0x7f060058;
        public final static int insertH5IncreaseData = 0x7f060057;
        public final static int getH5IncreaseDataList = 0x7f060056;

        public final static int insertNotification = 0x7f060050;
        public final static int deleteNotificationNotInServer = 0x7f06004e;

        public final static int insertSearchHistoryData = 0x7f060039;
        public final static int deleteEarliestSearchHistory = 0x7f06003c;
        public final static int deleteNumLimitSearchQueryHistory = 0x7f06003b;
        public final static int ifSearchHistoryDataAlreadyExist = 0x7f060037;
        public final static int getCityQueryHistoryData = 0x7f060096;
        public final static int deleteAllCityQueryHistory = 0x7f060098;
        public final static int insertCityQueryHistoryData = 0x7f060095;
        public final static int deleteNumLimitCityQueryHistory = 0x7f060097;
        public final static int ifCitySearchHistoryAlreadyExist = 0x7f06000d;
        public final static int insertSearchHistoryOfCity = 0x7f06000f;

        /**
         * These values fall between 0x7f060099 and 0x7f0600a0, above the groups listed before
         * them, so a group's place in the file is no guide to its range.
         */
        public final static int getAdUrlData = 0x7f06009e;
        public final static int getAssociateDataForDebitCard = 0x7f06009c;
        public final static int getDebitCardList = 0x7f06009d;
        public final static int deleteAdUrlData = 0x7f06009f;
        public final static int deleteDebitCardData = 0x7f06009b;
        public final static int insertAdUrlData = 0x7f0600a0;
        public final static int insertDebitCardData = 0x7f060099;

        /**
         * The spelling Lancher is part of each name in this group and must be kept, since callers
         * compile against these exact identifiers.
         */
        public final static int getAllLancherData = 0x7f0600a6;
        public final static int getLancherData = 0x7f0600a5;
        public final static int deleteAllLancherData = 0x7f0600a3;
        public final static int insertLancherData = 0x7f0600a1;
        public final static int deleteLancherDataWithID = 0x7f0600a2;

        public final static int getAllUserInfo = 0x7f060088;
        public final static int getAllUserInfoOfUser = 0x7f06008b;
        public final static int getAllUserInfoWithUserId = 0x7f06008c;
        public final static int insertUserInfo = 0x7f06008d;
        public final static int getUserInfoBy = 0x7f060089;
        public final static int getUserInfoPageMap = 0x7f06008a;

        /**
         * These four are consecutive entries, 0x7f0600a7 to 0x7f0600aa. The value 0x7f0600aa is
         * the highest among the lower-case-verb names in this class.
         */
        public final static int insertNewUserInfo = 0x7f0600a8;
        public final static int getNewUserInfo = 0x7f0600aa;
        public final static int clearNewUserInfo = 0x7f0600a9;
        public final static int needInsert = 0x7f0600a7;

        public final static int cleanUserInfo = 0x7f06008f;
        public final static int cleanAllUserInfo = 0x7f060090;
        public final static int getUserOperation = 0x7f060092;
        public final static int getUserSetting = 0x7f060093;

        public final static int addHotelOrders = 0x7f060063;

        /**
         * The names in this group are all lower case and keep their own spellings, such as
         * getonecoredetail and getcoreplayerlist. Only the value ties a name to its resource, so a
         * corrected spelling would be a different constant that every caller must follow.
         */
        public final static int deletescoreplayerlist = 0x7f060034;
        public final static int getdistrictcity = 0x7f06001d;
        public final static int getdepartdistrictcity = 0x7f060020;
        public final static int deletedistrictcity = 0x7f06001c;
        public final static int insertdistrictcity = 0x7f06001b;
        public final static int deletedepartdistrictcity = 0x7f06001f;
        public final static int insertdepartdistrictcity = 0x7f06001e;
        public final static int deletescorefriendslist = 0x7f060021;

        public final static int getscorefriendslist = 0x7f060023;
        public final static int insertscorefriendslist = 0x7f060022;
        public final static int getuidscorematch = 0x7f060024;
        public final static int deleteuidscorematch = 0x7f060025;
        public final static int insertscorematch = 0x7f060026;
        public final static int deleteuidscoreholelist = 0x7f060027;
        public final static int getuidscoreuidholelist = 0x7f060029;
        public final static int insertuidscoreholelist = 0x7f060028;

        public final static int insertscoredetaillist = 0x7f06002b;
        public final static int getscoredetaillist = 0x7f06002f;
        public final static int deletescoredetaillist = 0x7f06002a;
        public final static int deleteonedetail = 0x7f060031;
        public final static int deleteuploadeddetail = 0x7f060030;

        public final static int getonecoredetail = 0x7f06002d;

        public final static int getcurrenttotalscoreandchagan = 0x7f060033;
        public final static int getuidnotuploadeddetail = 0x7f060032;

        public final static int insertscoreplayerlist = 0x7f060035;
        public final static int getcoreplayerlist = 0x7f060036;

        /**
         * From here on the ids jump to a separate range. app_name is 0x7f060171, well above
         * 0x7f0600aa, so the table holds entries between the two groups with no constant here.
         */
        public final static int app_name = 0x7f060171;

        /**
         * The four pull_to_refresh labels are consecutive, 0x7f06019b to 0x7f06019e. 0x7f06019e is
         * the highest string id in this class.
         */
        public final static int pull_to_refresh_pull_label = 0x7f06019b;
        public final static int pull_to_refresh_release_label = 0x7f06019c;
        public final static int pull_to_refresh_refreshing_label = 0x7f06019d;
        public final static int pull_to_refresh_tap_label = 0x7f06019e;

        /**
         * The rc_ac_file_ ids are out of value order in the source. This one is 0x7f060156, and
         * the next is 0x7f060158, while the preview string below is 0x7f060148. Compare each value
         * with the resource table rather than with its neighbour.
         */
        public final static int rc_ac_file_download_btn = 0x7f060156;

        public final static int rc_ac_file_download_open_file_btn = 0x7f060158;

        public final static int rc_ac_file_download_preview = 0x7f060148;

        public final static int rc_ac_file_download_progress_tv = 0x7f060157;

        public final static int rc_ac_file_manager_SD_card = 0x7f060150;

        public final static int rc_ac_file_manager_category_audio = 0x7f06014c;

        public final static int rc_ac_file_manager_category_file = 0x7f06014a;

        public final static int rc_ac_file_manager_category_picture = 0x7f06014d;

        public final static int rc_ac_file_manager_category_title = 0x7f060149;

        public final static int rc_ac_file_manager_category_video = 0x7f06014b;

        public final static int rc_ac_file_manager_dir_title = 0x7f06014e;

        public final static int rc_ac_file_manager_mobile_memory = 0x7f06014f;

        /**
         * The preview strings occupy 0x7f060164 to 0x7f060169 but are listed in mixed order.
         * Entries 0x0166 and 0x0167 are not both present: 0x0167 appears, and 0x0166 has no
         * constant.
         */
        public final static int rc_ac_file_preview_begin_download = 0x7f060165;

        public final static int rc_ac_file_preview_can_not_open_file = 0x7f060164;

        public final static int rc_ac_file_preview_deleted = 0x7f060169;

        public final static int rc_ac_file_preview_download_cancel = 0x7f060168;

        public final static int rc_ac_file_preview_download_error = 0x7f060167;
    }

    /**
     * Every id in this class has type byte 0x05. The same rules as above apply: each value must
     * match the resource table entry of the same name, and callers must be rebuilt after any
     * change.
     */
    public final static class Xml2 {
        public static final int ctrip = 0x7f050003;
        public static final int ctrip_userinfo = 0x7f050004;
        /**
         * This is listed last but has the smallest value here. Entry 0x0002 of this type has no
         * constant, so the three ids are not contiguous.
         */
        public static final int copy_cache_bean = 0x7f050001;
    }

}
