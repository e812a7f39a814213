package com.umeng.comm.ui;

/**
 * Resource ids
 */
public final class ResourceIds {
	
    /**
     * String resource ids, one per string in the app's resource table. Each value must equal the
     * id the resource build assigned to that string; a value that does not match makes a lookup
     * fail or show a different string.
     */
    public static final class StringIds {
        /**
         * Every constant with a literal initializer is a compile-time constant, so javac copies
         * its value into each class that reads it. After a value here changes, every caller must
         * be recompiled or it keeps the old id.
         */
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
        public static final int updateNewUserInfo = 2131099819;
        public static final int updateNotification = 2131099730;
        public static final int updateAllNotification = 2131099731;
        public static final int updateOrderId = 2131099763;
        public static final int updateTableSubnetMask = 2131099755;
        public static final int updateOtherNation = 2131099769;
        public static final int updatePackCity = 2131099649;
        public static final int updateSearchQueryHistoryTime = 2131099706;
        public static final int updateSystemParamValueByName = 2131099779;
        public static final int updateSystemStateByName = 2131099780;
        public static final int updateUserName = 2131099717;
        public static final int updateUploadscoredetail = 2131099694;
        public static final int updateUserInfo = 2131099790;
        public static final int updateUserPointAmount = 2131099714;
        public static final int updateUserPrePayCardAmount = 2131099715;
        public static final int updateParamDicByKey = 2131099781;
        public static final int updateUserRecommendByCode = 2131099716;
        public static final int updatedistrictcity = 2131099674;
        public static final int updateonescoredetail = 2131099692;

    	public static final int umeng_fb_back = 2131100024;
        public static final int umeng_fb_change_contact_title = 2131100027;
        public static final int umeng_fb_contact_email = 2131100041;
        public static final int umeng_fb_contact_info = 2131100028;
        public static final int umeng_fb_contact_info_hint = 2131100023;
        public static final int umeng_fb_contact_key_email = 2131100047;
        public static final int umeng_fb_contact_key_other = 2131100049;
        public static final int umeng_fb_contact_key_phone = 2131100048;
        public static final int umeng_fb_contact_key_qq = 2131100046;
        public static final int umeng_fb_contact_other = 2131100043;
        public static final int umeng_fb_contact_phone = 2131100042;
        public static final int umeng_fb_contact_qq = 2131100040;
        public static final int umeng_fb_contact_save = 2131100035;
        public static final int umeng_fb_count_down = 2131100055;
        public static final int umeng_fb_feedback = 2131100034;
        public static final int umeng_fb_no_record_permission = 2131100057;
        public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131100033;
        public static final int umeng_fb_notification_content_formatter_single_msg = 2131100032;
        public static final int umeng_fb_notification_ticker_text = 2131100031;
        public static final int umeng_fb_please_select_picture = 2131100058;
        public static final int umeng_fb_press_speech = 2131100050;
        public static final int umeng_fb_record_fail = 2131100056;
        public static final int umeng_fb_record_time_short = 2131100054;
        public static final int umeng_fb_release_cancel = 2131100052;
        public static final int umeng_fb_release_send = 2131100051;
        public static final int umeng_fb_reply_content_default = 2131100030;
        public static final int umeng_fb_send = 2131100029;
        public static final int umeng_fb_send_fail = 2131100044;
        public static final int umeng_fb_sending = 2131100045;
        public static final int umeng_fb_slide_up_cancel = 2131100053;
        public static final int umeng_fb_time_minutes_ago = 2131100037;
        public static final int umeng_fb_time_pre_year_format = 2131100039;
        public static final int umeng_fb_time_right_now = 2131100036;
        public static final int umeng_fb_time_this_year_format = 2131100038;
        public static final int umeng_fb_title = 2131100025;
        public static final int umeng_fb_write_contact_title = 2131100026;

    	public static final int umeng_socialize_3rdparty_login  = 2131100019;
        public static final int umeng_socialize_login_statement  = 2131100020;
        public static final int umeng_socialize_fetch_info_failed  = 2131100022;
        
        public static final int umeng_socialize_load_userinfo  = 2131100021;
        
        public static final int umeng_socialize_back      = 2131100066;
        public static final int umeng_socialize_cancel_btn_str = 2131100114;
        
        public static final int umeng_socialize_comment        = 2131100064;
        public static final int umeng_socialize_comment_detail = 2131100065;
        public static final int umeng_socialize_content_hint = 2131100113;
        public static final int umeng_socialize_send_btn_str = 2131100115;
        public static final int umeng_socialize_img_des = 2131100116;
        public static final int umeng_socialize_share = 2131100117;
        public static final int umeng_socialize_friends = 2131100068;
        public static final int umeng_socialize_msg_hor = 2131100074;
        public static final int umeng_socialize_msg_min = 2131100073;
        public static final int umeng_socialize_msg_sec = 2131100072;
        public static final int umeng_socialize_near_At = 2131100067;
        public static final int umeng_socialize_network_break_alert = 2131100063;
        public static final int umeng_socialize_send = 2131100069;
        public static final int umeng_socialize_share_content = 2131100077;
        public static final int umeng_socialize_tip_blacklist = 2131100070;
        public static final int umeng_socialize_tip_loginfailed = 2131100071;
        public static final int umeng_socialize_ucenter_login_title_guide = 2131100075;
        public static final int umeng_socialize_ucenter_login_title_platform = 2131100076;

        public static final int umeng_socialize_login  = 2131100079;
        
        public static final int umeng_socialize_login_qq  = 2131100078;
        public static final int umeng_socialize_text_add_custom_platform = 2131100110;
        
        public static final int umeng_socialize_text_authorize = 2131100081;
        public static final int umeng_socialize_text_choose_account = 2131100080;
        public static final int umeng_socialize_text_comment_hint = 2131100085;
        public static final int umeng_socialize_text_douban_key = 2131100107;
        public static final int umeng_socialize_text_friend_list = 2131100086;
        public static final int umeng_socialize_text_loading_message = 2131100101;
        public static final int umeng_socialize_text_login_fail = 2131100084;
        public static final int umeng_socialize_text_qq_key = 2131100104;
        public static final int umeng_socialize_text_qq_zone_key = 2131100105;
        public static final int umeng_socialize_text_renren_key = 2131100106;
        public static final int umeng_socialize_text_sina_key = 2131100103;
        public static final int umeng_socialize_text_tencent_key = 2131100102;
        public static final int umeng_socialize_text_tencent_no_connection = 2131100088;
        public static final int umeng_socialize_text_tencent_no_install = 2131100091;
        public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131100089;
        public static final int umeng_socialize_text_tencent_version_no_match = 2131100090;
        public static final int umeng_socialize_text_unauthorize = 2131100082;
        public static final int umeng_socialize_text_ucenter = 2131100083;
        public static final int umeng_socialize_text_visitor = 2131100087;
        public static final int umeng_socialize_text_waitting = 2131100092;
        public static final int umeng_socialize_text_waitting_message = 2131100100;
        public static final int umeng_socialize_text_waitting_qq = 2131100097;
        public static final int umeng_socialize_text_waitting_qzone = 2131100098;
        public static final int umeng_socialize_text_waitting_redirect = 2131100099;
        public static final int umeng_socialize_text_waitting_weixin = 2131100093;
        public static final int umeng_socialize_text_waitting_weixin_circle = 2131100094;
        public static final int umeng_socialize_text_waitting_yixin = 2131100095;
        public static final int umeng_socialize_text_waitting_yixin_circle = 2131100096;
        public static final int umeng_socialize_text_weixin_circle_key = 2131100109;
        public static final int umeng_socialize_text_weixin_key = 2131100108;
        /**
         * 发送和接收的提示信息
         */
        public static final int umeng_comm_send_success = 2131100171;
        public static final int umeng_comm_send_ing = 2131100172;
        public static final int umeng_comm_send_failed = 2131100173;
        public static final int umeng_comm_send      = 2131100174;
        
        /**
         * Fans
         */
        public static final int umeng_comm_my_fans;
        /**
         * Unlike the others, this and umeng_comm_my_fans are blank finals, so they are not
         * compile-time constants. They cannot be used as switch case labels or annotation values,
         * and callers read them at run time instead of keeping a copied value.
         */
        public static final int umeng_comm_posted_msg;
        public static final int umeng_comm_update_user_icon = 2131100217;
        public static final int umeng_comm_update_user_info = 2131100216;
        public static final int umeng_comm_update_userinfo_failed = 2131100209;
        public static final int umeng_comm_update_icon_failed = 2131100355;
        public static final int umeng_comm_setting_push = 2131100221;
    	public static final int umeng_comm_setting_logout = 2131100220;
    	public static final int umeng_comm_search_key       = 2131100135;
    	public static final int umeng_comm_search_keyword_input = 2131100136;
    	public static final int umeng_comm_search = 2131100204;
    	public static final int umeng_comm_search_friend = 2131100186;
    	public static final int umeng_comm_search_hint = 2131100133;
    	public static final int umeng_comm_search_location = 2131100187;
    	public static final int umeng_comm_search_topic_failed = 2131100134;
    	
    	public static final int umeng_comm_user_center_no_name    = 2131100191;
    	public static final int umeng_comm_user_center = 2131100188;
    	public static final int umeng_comm_user_center_no_age = 2131100192;
    	public static final int umeng_comm_user_center_no_age_valid = 2131100193;
    	public static final int umeng_comm_user_favorites = 2131100189;
    	public static final int umeng_comm_user_notification = 2131100190;
		public static final int umeng_comm_search_view_hint     = 2131100305;
		public static final int umeng_comm_search_content     = 2131100303;

		public static final int umeng_comm_username_sensitive = 2131100272;
		public static final int umeng_comm_user_unusable = 2131100274;
		public static final int umeng_comm_share_success = 2131100271;
		
		public static final int umeng_comm_update_info_success     = 2131100210;
		public static final int umeng_comm_text_login_modul = 2131100254;
		public static final int umeng_comm_text_confirm = 2131100241;
		public static final int umeng_comm_text_load_more_db = 2131100243;
		public static final int umeng_comm_text_load_over = 2131100244;

		/**
		 * 话题
		 */
		public static final int umeng_comm_topic_create_success = 2131100165;
		public static final int umeng_comm_topic_create_failed = 2131100166;
		public static final int umeng_comm_topic_follow_success = 2131100167;

		public static final int umeng_comm_topic_follow_failed = 2131100168;
		public static final int umeng_comm_topic_cancel_success = 2131100169;
		public static final int umeng_comm_topic_cancel_failed = 2131100170;
		
		public static final int umeng_comm_topic_search_no_keyword = 2131100175;

		public static final int umeng_comm_text_spammered      = 2131100251;
		public static final int umeng_comm_text_spammer_success = 2131100250;
		public static final int umeng_comm_text_spammer_failed = 2131100253;
        public static final int umeng_comm_topic_no_desc = 2131100258;
        public static final int umeng_comm_topic = 2131100320;
        public static final int umeng_comm_topic_has_deleted = 2131100296;
        public static final int umeng_comm_topic_has_focused = 2131100316;
        public static final int umeng_comm_topic_has_not_focused = 2131100317;
        public static final int umeng_comm_topic_tip_female = 2131100289;
        public static final int umeng_comm_topic_tip_male = 2131100288;

    	public static final int umeng_comm_zero        = 2131100203;
    	
    	public static final int umeng_example_home_btn_plus            = 2131100111;

    	public static final int umeng_socialize_text_waitting_share    = 2131100112;

    	/**
    	 * 设置页相关文字
    	 * */
    	public static final int umeng_comm_setting = 2131100219;
    	public static final int umeng_comm_setting_msg = 2131100218;
    	public static final int umeng_comm_setting_user = 2131100215;
    	
    	public static final int umeng_comm_username = 2131100124;

    	public static final int umeng_comm_user_name_tips = 2131100266;
		
    	public static final int umeng_comm_user_name_illegal_char = 2131100267;
    	
    	public static final int umeng_comm_user_name_feed_invalid = 2131100268;  
    	public static final int umeng_comm_write_sth   = 2131100263;
    	
		public static final int umeng_comm_topic_followed        = 2131100131;

		public static final int umeng_comm_text_cancel = 2131100242;
		
		//添加地点相关信息
        public static final int umeng_comm_text_my_location = 2131100245;
        public static final int umeng_comm_text_dont_show_location = 2131100246;

        public static final int umeng_comm_save_pic_failed = 2131100279;
        public static final int umeng_comm_save_pic_success = 2131100278;
        public static final int umeng_comm_select_photos = 2131100365;
        public static final int umeng_comm_skip = 2131100282;
        public static final int umeng_comm_sure = 2131100364;
        public static final int umeng_comm_sure_spam = 2131100331;
        public static final int umeng_comm_taking_pictures = 2131100367;
        public static final int umeng_comm_telephone = 2131100182;
        public static final int umeng_comm_this_feed = 2131100155;
        public static final int umeng_comm_unlike = 2131100310;
        public static final int umeng_comm_url_detail = 2131100352;
        public static final int umeng_comm_user_deleted = 2131100312;
        public static final int umeng_comm_user_follow = 2131100144;
        public static final int umeng_comm_user_has_focused = 2131100318;
        public static final int umeng_comm_user_has_not_focused = 2131100319;
        public static final int umeng_comm_user_spamed = 2131100353;

        public static final int umeng_feed_favorited = 2131100387;
        public static final int umeng_feed_not_favorited = 2131100388;
        public static final int umeng_followed_this_user = 2131100375;
        public static final int umeng_imperfect_userinfo = 2131100376;
        public static final int umeng_invalid_username = 2131100384;
        public static final int umeng_not_available_user = 2131100379;
        public static final int umeng_only_one_user_operate = 2131100383;
        public static final int umeng_unable_follow_self = 2131100377;
        public static final int umeng_user_created = 2131100374;
        public static final int umeng_user_define_exceed = 2131100382;
        public static final int umeng_user_device_blacklist = 2131100385;
        public static final int umeng_user_existed = 2131100381;
        public static final int umeng_user_favorite_feed_num_limited = 2131100386;
        public static final int umeng_user_invalid_id = 2131100373;
        public static final int umeng_user_not_exist = 2131100370;
        public static final int umeng_user_not_login = 2131100371;
        public static final int umeng_user_not_permission = 2131100372;
        public static final int umeng_user_sensitive_word = 2131100380;
        public static final int umeng_username_exceed = 2131100378;

        static {
            // Java requires each blank final to be assigned exactly once before class
            // initialization finishes. Removing either assignment is a compile error, and so is
            // adding an initializer on the declaration while keeping this one.
            umeng_comm_my_fans = 2131100130;
            umeng_comm_posted_msg = 2131100125;
        }
	}

    /**
     * Style and theme resource ids, used wherever a style or theme id is expected. They follow the
     * same rule as the string ids: the values must match the ids the resource build assigned.
     */
    public static final class StyleIds {
        public static final int AppBaseTheme = 2131558443;
        public static final int AppTheme = 2131558444;
        public static final int RCTheme                                = 2131558407;
        public static final int RCTheme_MessageTime                    = 2131558416;
        public static final int RCTheme_Message_RichContent_TextView   = 2131558419;
        public static final int RCTheme_Message_TextView               = 2131558417;
        public static final int RCTheme_Message_Username_TextView      = 2131558418;
        public static final int RCTheme_Notification                   = 2131558415;
        public static final int RCTheme_TextView = 2131558408;
        public static final int RCTheme_TextView_Large = 2131558410;
        public static final int RCTheme_TextView_Large_Inverse = 2131558412;
        public static final int RCTheme_TextView_Medium = 2131558411;
        public static final int RCTheme_TextView_New = 2131558413;
        public static final int RCTheme_TextView_Small = 2131558409;
        public static final int RcDialog = 2131558414;
        public static final int Theme_UMDefault = 2131558439;
        public static final int Theme_UMDialog = 2131558438;
        public static final int UmengCheckboxStyle = 2131558447;
        public static final int customDialog = 2131558448;
        public static final int dialog_content_btn_txt = 2131558427;
        public static final int dialog_content_btn_txt_2 = 2131558426;
        public static final int dialog_content_btn_txt_4 = 2131558425;
        public static final int golf_black_title_txt = 2131558422;
        public static final int golf_divider_horizontal_line = 2131558453;
        public static final int golf_divider_vertical_line = 2131558454;
        public static final int golf_normal_title_txt = 2131558421;
        public static final int golf_normal_title_txt_describle = 2131558424;
        public static final int golf_select_view_text = 2131558420;
        public static final int golf_smallcolor_normalsize_txt = 2131558423;
        public static final int horizontal_light_thin_divider = 2131558400;
        public static final int rc_ac_file_manager_image_style = 2131558403;
        public static final int rc_ac_file_manager_line = 2131558405;
        public static final int rc_ac_file_manager_style = 2131558404;
        public static final int rc_ac_file_manager_title = 2131558402;
        public static final int rc_pb_file_download_progress = 2131558406;
        public static final int umeng_comm_action_dialog_fullscreen = 2131558451;
        public static final int umeng_comm_dialog_fullscreen = 2131558445;
        public static final int umeng_comm_dialog_wrap_content = 2131558446;
        public static final int umeng_comm_image_browser = 2131558449;
        public static final int umeng_comm_segment_radioButton = 2131558450;
        public static final int umeng_comm_share_dialog_style = 2131558452;
        public static final int umeng_fb_image_dialog_anim = 2131558429;
        public static final int umeng_fb_speech_dialog_style = 2131558428;
        public static final int umeng_socialize_action_bar_item_im = 2131558431;
        public static final int umeng_socialize_action_bar_item_tv = 2131558432;
        public static final int umeng_socialize_action_bar_itemlayout = 2131558430;
        public static final int umeng_socialize_dialog_anim_fade = 2131558436;
        public static final int umeng_socialize_dialog_animations = 2131558435;
        public static final int umeng_socialize_divider = 2131558440;
        public static final int umeng_socialize_edit_padding = 2131558442;
        public static final int umeng_socialize_list_item = 2131558441;
        public static final int umeng_socialize_popup_dialog = 2131558434;
        public static final int umeng_socialize_popup_dialog_anim = 2131558433;
        public static final int umeng_socialize_shareboard_animation = 2131558437;
        public static final int vertical_light_thin_divider = 2131558401;
    }
    
    /**
     * Each int[] lists the attribute ids of one styleable. The int constants that follow are
     * positions in that array, and so also positions in the TypedArray that
     * Context.obtainStyledAttributes returns for it. Android requires each array to be in
     * ascending order, and every index must point at the entry it names.
     */
    public static final class StyleableIds {
    	/**
    	 * Five entries, so the matching indexes run 0 to 4, each used once. The array object is
    	 * shared by all callers, so callers must not write into it.
    	 */
    	public static final int[] AsyncImageView = { 2130771968, 2130771969, 2130771970, 2130771971, 2130771972 };
    	/**
    	 * Indexes are not listed in order. What counts is the value: RCCornerRadius reads position
    	 * 1 of the array above.
    	 */
    	public static final int AsyncImageView_RCCornerRadius = 1;
    	public static final int AsyncImageView_RCDefDrawable = 4;
    	public static final int AsyncImageView_RCMask = 2;
    	public static final int AsyncImageView_RCMinShortSideSize = 0;
    	public static final int AsyncImageView_RCShape = 3;
    	/**
    	 * Fourteen entries in ascending order, so the GolfSelectView1_ indexes cover 0 to 13 with
    	 * no gaps or repeats. Adding an attribute means inserting its id in sorted order and
    	 * moving every index at or after that position.
    	 */
    	public static final int[] GolfSelectView1 = { 2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014 };
    	/**
    	 * Index 13 is the last position of the fourteen-entry array. A value of 14 or more would
    	 * read past the end of the TypedArray.
    	 */
    	public static final int GolfSelectView1_center_layout1 = 13;
    	public static final int GolfSelectView1_center_text1 = 3;
    	public static final int GolfSelectView1_center_text_appearence1 = 4;
    	public static final int GolfSelectView1_center_width1 = 5;
    	public static final int GolfSelectView1_img_margin1 = 11;
    	public static final int GolfSelectView1_left_drawable1 = 2;
    	public static final int GolfSelectView1_left_margin1 = 9;
    	public static final int GolfSelectView1_left_text1 = 0;
    	public static final int GolfSelectView1_left_text_appearence1 = 1;
    	public static final int GolfSelectView1_right_drawable1 = 8;
    	public static final int GolfSelectView1_right_layout1 = 12;
    	public static final int GolfSelectView1_right_margin1 = 10;
    	public static final int GolfSelectView1_right_text1 = 6;
    	public static final int GolfSelectView1_right_text_appearence1 = 7;
    	/**
    	 * A single attribute, so its only index is 0.
    	 */
    	public static final int[] InputView = { 2130771973 };
    	public static final int InputView_RCStyle = 0;
    	/**
    	 * The first entry is smaller than the others, which keeps the array ascending. Per the
    	 * index constant, this is the framework scaleType attribute; the seven sriv_ attributes
    	 * follow at positions 1 to 7.
    	 */
    	public static final int[] SelectableRoundedImageView = { 16843037, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980 };
    	/**
    	 * Position 0 holds the framework attribute. Reading it through this index returns the
    	 * scaleType given in the layout for this view.
    	 */
    	public static final int SelectableRoundedImageView_android_scaleType = 0;
    	public static final int SelectableRoundedImageView_sriv_border_color = 6;
    	public static final int SelectableRoundedImageView_sriv_border_width = 5;
    	public static final int SelectableRoundedImageView_sriv_left_bottom_corner_radius = 3;
    	public static final int SelectableRoundedImageView_sriv_left_top_corner_radius = 1;
    	public static final int SelectableRoundedImageView_sriv_oval = 7;
    	public static final int SelectableRoundedImageView_sriv_right_bottom_corner_radius = 4;
    	public static final int SelectableRoundedImageView_sriv_right_top_corner_radius = 2;
    	/**
    	 * Twenty entries, so the SwitchButton_ indexes run 0 to 19. Each index must match its
    	 * attribute's place in this ascending list.
    	 */
    	public static final int[] SwitchButton = { 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000 };
    	/**
    	 * Indexes are grouped by name, not by position. For example, kswThumbDrawable is 0 and
    	 * kswTextMarginH is 19, the last slot.
    	 */
    	public static final int SwitchButton_kswAnimationDuration = 15;
    	public static final int SwitchButton_kswBackColor = 12;
    	public static final int SwitchButton_kswBackDrawable = 11;
    	public static final int SwitchButton_kswBackMeasureRatio = 14;
    	public static final int SwitchButton_kswBackRadius = 10;
    	public static final int SwitchButton_kswFadeBack = 13;
    	public static final int SwitchButton_kswTextMarginH = 19;
    	public static final int SwitchButton_kswTextOff = 18;
    	public static final int SwitchButton_kswTextOn = 17;
    	public static final int SwitchButton_kswThumbColor = 1;
    	public static final int SwitchButton_kswThumbDrawable = 0;
    	public static final int SwitchButton_kswThumbHeight = 8;
    	public static final int SwitchButton_kswThumbMargin = 2;
    	public static final int SwitchButton_kswThumbMarginBottom = 4;
    	public static final int SwitchButton_kswThumbMarginLeft = 5;
    	public static final int SwitchButton_kswThumbMarginRight = 6;
    	public static final int SwitchButton_kswThumbMarginTop = 3;
    	public static final int SwitchButton_kswThumbRadius = 9;
    	public static final int SwitchButton_kswThumbWidth = 7;
    	public static final int SwitchButton_kswTintColor = 16;
    }
}
