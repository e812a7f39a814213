package com.garnemex.golf;

public final class R
{
	public static final class string 
	{
		public static final int app_name = 2131100017;
		
		public static final int call_me_next_time = 2131100500;
	    public static final int commend_tips=2131100496;
	    public static final int call_uses_permission = 2131100526; 
	    public static final int about_us_tips=2131100506;
	    public static final int cashRebate_tips=2131100511;
		public static final int calendar_travel_nodate=2131100497;
	    
	    public static final int addHotelOrders=2131099747;
	    public static final int clearProductMarket=2131099672;
	    
    	public static final int commom_error_no_result = 2131100408;
        public static final int commom_error_filter_no_result =2131100409;
        public static final int commom_error_network_unavailable =2131100410;
        public static final int commom_error_network_fail =2131100411;
        public static final int commom_error_network_timeout=2131100412;
        public static final int commom_error_service_reject =2131100413;
        public static final int commom_error_service_fail = 2131100414;
        public static final int commom_error_service_inner_fail = 2131100415;
        public static final int commom_error_service_nouser =2131100416;
        public static final int commom_error_request_fail =2131100417;
        public static final int commom_error_content_no_data = 2131100418;
        
        
    	public static final int commom_error_net_unconnect = 2131100419;
        public static final int commom_error_net_unconnect_title = 2131100420;
        
        public static final int commom_list_dial_text = 2131100404;
        public static final int commom_list_dial_text2 = 2131100407;
        public static final int commom_list_dial_text3 = 2131100406;
        public static final int commom_list_dial_text4 = 2131100405;
		
	    public static final int commom_list_loading_text = 2131100399;
	    public static final int commom_list_loading_empty = 2131100400;
	    public static final int commom_list_loading_error = 2131100401;
	    public static final int commom_list_loading_refresh = 2131100402;
	    public static final int commom_list_loading_retry = 2131100403;
	    
	    
		public static final int action_settings = 2131100425;
		public static final int cancel = 2131100423;

		public static final int click_by_mistake = 2131100445;
		
		// for user info
		public static final int cleanUserInfo=2131099791;
		public static final int cleanAllUserInfo=2131099792;
		
		public static final int cleanSearchHistory=2131099709;
		public static final int cleanAllsearchHistory=2131099710;
		
		public static final int clearUserDetailInfo=2131099712;
		
		public static final int clearAppConfig=2131099719;
		
		public static final int clearHomeConfig=2131099723;
		
		
//		delete caches
		public static final int clearAllFieldCity=2131099656;
		
		public static final int cleanFieldCitySearchHistory=2131099660;
		
		public static final int clearAllPackCity=2131099651;
		
		public static final int clearAllBackupIp=2131099669;
		public static final int clearGolfAdPicTable=2131099666;
		
		public static final int clearNumLimitCitySearchHistory=2131099664;

        public static final int clearNewUserInfo=2131099817;
	}
	

	 public static final class layout 
	    {
	    	//Usual Field Widget
	    	public static final int  usual_field_widget=2130903464;
	    	public static final int process_load_data_layout=2130903221;

	    	//image loading 
		    public static final int loading_view_layout=2130903161; 
		    
		    //score_simple_card
		    public static final int score_simple_card=2130903322;
		    public static final int score_simple_pop=2130903323;
		    
		    
		    public static final int notification_view = 2130903197  ;
		    
	    	//score hang widget
	    	public static final int score_hang_widget = 2130903309;
	    	
	    	//score field detail
	    	public static final int score_field_detail_layout=2130903308;
	    	
	    	public static final int	 userinfo_setting =2130903463;
	    	public static final int umeng_comm_more_dialog_layout = 2130903386;
	    	
		        public static final int navigation_layout=2130903193;
		        
		        public static final int score_home_layout = 2130903310;
		        public static final int match_offical_list_layout = 2130903171;
		        public static final int match_list_fragment = 2130903170;
		        public static final int match_item = 2130903169;
		        public static final int list_view_loading_indicator = 2130903153;
		        public static final int process_download_layout = 2130903220;
		        
		        public static final int load_error_layout_net_fail_default = 2130903155;
		        public static final int load_error_layout_net_timeout_default = 2130903156;
		        public static final int load_error_layout_net_data_fail_default =2130903154;
		        public static final int load_error_layout_nodata_default = 2130903158;
		        public static final int load_error_layout_net_unconnect_default = 2130903157;
		        public static final int load_error_layout_normal_default = 2130903159; 
		        
		        //score vote detail
		        public static final int score_vote_detail_top_menu=2130903325;
		        
		        //score prize widget
		        public static final int score_prize_widget = 2130903320;
	    	 
	        public static final int pack_single_search_layout = 2130903201;
	        
	        public static final int order_widget = 2130903200;
	        public static final int umeng_bak_at_list = 2130903331;
	        public static final int umeng_bak_at_list_item = 2130903332;
	        
	        public static final int umeng_bak_platform_item_simple = 2130903333;
	        public static final int umeng_bak_platform_selector_dialog = 2130903334;
	        
	        public static final int home_adv_page_layout = 2130903135;
	        public static final int home_field_pkg_bar = 2130903136;
	        public static final int home_function_module = 2130903137;
	        public static final int home_module_widget = 2130903138;
	        public static final int im_all_add_layout = 2130903139;
	        public static final int im_friend_detail_layout = 2130903140;
	        public static final int im_friend_info_widget = 2130903141;
	        public static final int im_friend_search_info_widget = 2130903142;
	        public static final int im_friend_search_layout_1 = 2130903143;
	        public static final int im_home_layout = 2130903144;
	        public static final int im_msg_list_layout = 2130903145;
	        public static final int inside_sms_notification_dot_layout = 2130903146;
	        public static final int invoice_address_add = 2130903147;
	        public static final int invoice_address_list = 2130903148;
	        public static final int invoice_address_widget = 2130903149;
	        public static final int invoice_write_layout = 2130903150;
	        public static final int large_item_img = 2130903151;
	        public static final int leader_board_top_menu = 2130903152;
	        public static final int load_more_footer = 2130903160;
	        public static final int login_fragment_new = 2130903162;
	        public static final int map_model_popup_item = 2130903163;
	        public static final int match_create_layout = 2130903164;
	        public static final int match_detail_fragment = 2130903165;
	        public static final int match_detail_layout = 2130903166;
	        public static final int match_field_zone_item = 2130903167;
	        public static final int match_invite_code_fragment = 2130903168;
	        public static final int match_prepare_fragment = 2130903172;
	        public static final int match_ticket_order = 2130903173;
	        public static final int mbs_area_list = 2130903174;
	        public static final int mbs_area_tab_layout = 2130903175;
	        public static final int mbs_card_detail_layout = 2130903176;
	        public static final int mbs_card_item = 2130903177;
	        public static final int mbs_card_list_pop = 2130903178;
	        public static final int mbs_card_type_widget = 2130903179;
	        public static final int mbs_field_list_layout = 2130903180;
	        public static final int mbs_field_widget = 2130903181;
	        public static final int mbs_order_detail_layout = 2130903182;
	        public static final int mbs_order_list_layout = 2130903183;
	        public static final int mbs_publish_order_layout = 2130903184;
	        public static final int my_account_record_list_layout = 2130903185;
	        public static final int my_mbs_cards_layout = 2130903186;
	        public static final int my_prize_detail_layout = 2130903187;
	        public static final int my_prize_list = 2130903188;
	        public static final int my_prize_widget = 2130903189;
	        public static final int my_score_record_widget = 2130903190;
	        public static final int my_usual_func_layout = 2130903191;
	        public static final int my_wallet_layout = 2130903192;
	        public static final int navigation_layout_1 = 2130903194;
	        public static final int new_guide_page = 2130903195;
	        public static final int normal_login_layout = 2130903196;
	        public static final int order_price_detail = 2130903198;
	        public static final int order_warning_dialog_layout = 2130903199;
	        public static final int password_modify_layout = 2130903202;
	        public static final int person_voucher_list_item = 2130903203;
	        public static final int person_vouchers = 2130903204;
	        public static final int personal_detailinfo_layout = 2130903205;
	        public static final int personal_info_layout = 2130903206;
	        public static final int personal_info_more_btn = 2130903207;
	        public static final int personal_info_widget = 2130903208;
	        public static final int phone_service_layout = 2130903209;
	        public static final int photo_album_layout = 2130903210;
	        public static final int photo_album_thumnail = 2130903211;
	        public static final int photo_choose_layout = 2130903212;
	        public static final int photo_folder_layout = 2130903213;
	        public static final int photo_folder_widget = 2130903214;
	        public static final int pkg_with_field_widget = 2130903215;
	        public static final int preferential_widget_layout = 2130903216;
	        public static final int price_bottom_layout = 2130903217;
	        public static final int prize_detail_info_widget = 2130903218;
	        public static final int prize_detail_info_widget_1 = 2130903219;
	        public static final int quick_buy_item = 2130903222;
	        public static final int quick_buy_res_item = 2130903223;
	        public static final int rc_ac_albums = 2130903224;
	        public static final int rc_ac_camera = 2130903225;
	        public static final int rc_ac_file_download = 2130903226;
	        public static final int rc_ac_file_list = 2130903227;
	        public static final int rc_ac_file_manager = 2130903228;
	        public static final int rc_ac_picture_pager = 2130903229;
	        public static final int rc_ac_webview = 2130903230;
	        public static final int rc_cs_alert_human_evaluation = 2130903231;
	        public static final int rc_cs_alert_robot_evaluation = 2130903232;
	        public static final int rc_cs_alert_warning = 2130903233;
	        public static final int rc_cs_item_single_choice = 2130903234;
	        public static final int rc_cs_single_choice_layout = 2130903235;
	        public static final int rc_emoji_gridview = 2130903236;
	        public static final int rc_emoji_item = 2130903237;
	        public static final int rc_fr_conversation = 2130903238;
	        public static final int rc_fr_conversation_member_list = 2130903239;
	        public static final int rc_fr_conversationlist = 2130903240;
	        public static final int rc_fr_dialog_alter = 2130903241;
	        public static final int rc_fr_file_list = 2130903242;
	        public static final int rc_fr_image = 2130903243;
	        public static final int rc_fr_messageinput = 2130903244;
	        public static final int rc_fr_messagelist = 2130903245;
	        public static final int rc_fr_photo = 2130903246;
	        public static final int rc_fr_public_service_inf = 2130903247;
	        public static final int rc_fr_public_service_search = 2130903248;
	        public static final int rc_fr_public_service_sub_list = 2130903249;
	        public static final int rc_fragment_base_setting = 2130903250;
	        public static final int rc_input_pager_layout = 2130903251;
	        public static final int rc_item_app_service_conversation = 2130903252;
	        public static final int rc_item_base_conversation = 2130903253;
	        public static final int rc_item_conversation = 2130903254;
	        public static final int rc_item_conversation_member = 2130903255;
	        public static final int rc_item_discussion_conversation = 2130903256;
	        public static final int rc_item_discussion_notification_message = 2130903257;
	        public static final int rc_item_file_message = 2130903258;
	        public static final int rc_item_group_conversation = 2130903259;
	        public static final int rc_item_image_message = 2130903260;
	        public static final int rc_item_information_notification_message = 2130903261;
	        public static final int rc_item_location_message = 2130903262;
	        public static final int rc_item_message = 2130903263;
	        public static final int rc_item_preview_fragment = 2130903264;
	        public static final int rc_item_progress = 2130903265;
	        public static final int rc_item_public_service_conversation = 2130903266;
	        public static final int rc_item_public_service_input_menu = 2130903267;
	        public static final int rc_item_public_service_input_menu_item = 2130903268;
	        public static final int rc_item_public_service_input_menus = 2130903269;
	        public static final int rc_item_public_service_list = 2130903270;
	        public static final int rc_item_public_service_message = 2130903271;
	        public static final int rc_item_public_service_multi_rich_content_message = 2130903272;
	        public static final int rc_item_public_service_rich_content_message = 2130903273;
	        public static final int rc_item_public_service_search = 2130903274;
	        public static final int rc_item_rich_content_message = 2130903275;
	        public static final int rc_item_system_conversation = 2130903276;
	        public static final int rc_item_text_message = 2130903277;
	        public static final int rc_item_text_message_evaluate = 2130903278;
	        public static final int rc_item_voice_message = 2130903279;
	        public static final int rc_mention_list_item = 2130903280;
	        public static final int rc_mention_members = 2130903281;
	        public static final int rc_pic_popup_window = 2130903282;
	        public static final int rc_picprev_activity = 2130903283;
	        public static final int rc_picsel_activity = 2130903284;
	        public static final int rc_picsel_catalog_listview = 2130903285;
	        public static final int rc_picsel_grid_camera = 2130903286;
	        public static final int rc_picsel_grid_item = 2130903287;
	        public static final int rc_plugin_gridview = 2130903288;
	        public static final int rc_wi_block = 2130903289;
	        public static final int rc_wi_block_popup = 2130903290;
	        public static final int rc_wi_file_list_adapter = 2130903291;
	        public static final int rc_wi_input = 2130903292;
	        public static final int rc_wi_notice = 2130903293;
	        public static final int rc_wi_plugins = 2130903294;
	        public static final int rc_wi_text_btn = 2130903295;
	        public static final int rc_wi_txt_provider = 2130903296;
	        public static final int rc_wi_vo_popup = 2130903297;
	        public static final int rc_wi_vo_provider = 2130903298;
	        public static final int register_first_fragment = 2130903299;
	        public static final int register_second_fragment = 2130903300;
	        public static final int score_add_from_contact = 2130903301;
	        public static final int score_choose_conditions_fragment = 2130903302;
	        public static final int score_choose_friends_fragment = 2130903303;
	        public static final int score_course_list_item = 2130903304;
	        public static final int score_create_success = 2130903305;
	        public static final int score_delete_choose_layout = 2130903306;
	        public static final int score_edit_friend_fragment = 2130903307;
	        public static final int score_photo_player_add_layout = 2130903311;
	        public static final int score_photo_player_widget = 2130903312;
	        public static final int score_photo_preview_layout = 2130903313;
	        public static final int score_photo_thumbnail = 2130903314;
	        public static final int score_photo_upload_introduct = 2130903315;
	        public static final int score_photo_upload_layout = 2130903316;
	        public static final int score_prepare_player_list_item = 2130903317;
	        public static final int score_prepare_style_9 = 2130903318;
	        public static final int score_prepare_style_other = 2130903319;
	        public static final int score_select_field_fragment = 2130903321;
	        public static final int score_teecolor_item = 2130903324;
	        public static final int score_watch_quiz_layout = 2130903326;
	        public static final int subconversationlist = 2130903327;
	        public static final int ticket_detail_image_fragment = 2130903328;
	        public static final int ticket_overlay_item = 2130903329;
	        public static final int ticket_vouchers_list_fragment = 2130903330;
	        public static final int umeng_comm_account_setting = 2130903335;
	        public static final int umeng_comm_active_user_item = 2130903336;
	        public static final int umeng_comm_active_user_layout = 2130903337;
	        public static final int umeng_comm_album_layout = 2130903338;
	        public static final int umeng_comm_at_friend_lv_item = 2130903339;
	        public static final int umeng_comm_at_friends_layout = 2130903340;
	        public static final int umeng_comm_base_empty_view = 2130903341;
	        public static final int umeng_comm_base_loading_view = 2130903342;
	        public static final int umeng_comm_base_view = 2130903343;
	        public static final int umeng_comm_browser_url = 2130903344;
	        public static final int umeng_comm_comment_layout = 2130903345;
	        public static final int umeng_comm_comment_main_layout = 2130903346;
	        public static final int umeng_comm_community_frag_layout = 2130903347;
	        public static final int umeng_comm_divide_line = 2130903348;
	        public static final int umeng_comm_emoji_item = 2130903349;
	        public static final int umeng_comm_empty_view = 2130903350;
	        public static final int umeng_comm_feed_detail = 2130903351;
	        public static final int umeng_comm_feed_detail_content_layout = 2130903352;
	        public static final int umeng_comm_feed_detail_fragment = 2130903353;
	        public static final int umeng_comm_feed_detail_header = 2130903354;
	        public static final int umeng_comm_feed_lv_item = 2130903355;
	        public static final int umeng_comm_feeds_activity = 2130903356;
	        public static final int umeng_comm_feeds_follow = 2130903357;
	        public static final int umeng_comm_feeds_frgm_layout = 2130903358;
	        public static final int umeng_comm_find_layout = 2130903359;
	        public static final int umeng_comm_followed_topic_layout = 2130903360;
	        public static final int umeng_comm_followed_topic_lv_item = 2130903361;
	        public static final int umeng_comm_followed_user_layout = 2130903362;
	        public static final int umeng_comm_followed_user_lv_item = 2130903363;
	        public static final int umeng_comm_fragment_title = 2130903364;
	        public static final int umeng_comm_friends_frag = 2130903365;
	        public static final int umeng_comm_friends_item = 2130903366;
	        public static final int umeng_comm_gender_select = 2130903367;
	        public static final int umeng_comm_guide_activity = 2130903368;
	        public static final int umeng_comm_image_browser = 2130903369;
	        public static final int umeng_comm_image_selected_item = 2130903370;
	        public static final int umeng_comm_imagepicker_album_item = 2130903371;
	        public static final int umeng_comm_imagepicker_photo_item = 2130903372;
	        public static final int umeng_comm_imagepicker_photopreview = 2130903373;
	        public static final int umeng_comm_imagepicker_photoselector = 2130903374;
	        public static final int umeng_comm_imagepicker_view_photopreview = 2130903375;
	        public static final int umeng_comm_images_gv = 2130903376;
	        public static final int umeng_comm_img_browser_item_layout = 2130903377;
	        public static final int umeng_comm_img_browser_layout = 2130903378;
	        public static final int umeng_comm_like_user_activity = 2130903379;
	        public static final int umeng_comm_like_user_header = 2130903380;
	        public static final int umeng_comm_like_user_item = 2130903381;
	        public static final int umeng_comm_listview = 2130903382;
	        public static final int umeng_comm_listview_footer = 2130903383;
	        public static final int umeng_comm_loadding_dialog = 2130903384;
	        public static final int umeng_comm_location_feed_activity = 2130903385;
	        public static final int umeng_comm_msg_comment = 2130903387;
	        public static final int umeng_comm_msg_comment_footer = 2130903388;
	        public static final int umeng_comm_msg_comment_item = 2130903389;
	        public static final int umeng_comm_my_comment_layout = 2130903390;
	        public static final int umeng_comm_my_like_layout = 2130903391;
	        public static final int umeng_comm_my_msg_layout = 2130903392;
	        public static final int umeng_comm_newfeed_tips = 2130903393;
	        public static final int umeng_comm_no_data = 2130903394;
	        public static final int umeng_comm_notify_activity = 2130903395;
	        public static final int umeng_comm_notify_fragment = 2130903396;
	        public static final int umeng_comm_notify_item = 2130903397;
	        public static final int umeng_comm_pic_clip = 2130903398;
	        public static final int umeng_comm_post_feed_layout = 2130903399;
	        public static final int umeng_comm_post_image_prev = 2130903400;
	        public static final int umeng_comm_progressbar = 2130903401;
	        public static final int umeng_comm_push_setting = 2130903402;
	        public static final int umeng_comm_radio_button_item = 2130903403;
	        public static final int umeng_comm_recommend_user_layout = 2130903404;
	        public static final int umeng_comm_relative_user_gallery_item = 2130903405;
	        public static final int umeng_comm_report_reply_comment_dialog = 2130903406;
	        public static final int umeng_comm_search = 2130903407;
	        public static final int umeng_comm_search_activity = 2130903408;
	        public static final int umeng_comm_search_header_view = 2130903409;
	        public static final int umeng_comm_select_images_gv_item = 2130903410;
	        public static final int umeng_comm_setting = 2130903411;
	        public static final int umeng_comm_setting_activity = 2130903412;
	        public static final int umeng_comm_setting_title_bar = 2130903413;
	        public static final int umeng_comm_share_dialog_layout = 2130903414;
	        public static final int umeng_comm_title_layout = 2130903415;
	        public static final int umeng_comm_topic_detail_layout = 2130903416;
	        public static final int umeng_comm_topic_info = 2130903417;
	        public static final int umeng_comm_topic_recommend = 2130903418;
	        public static final int umeng_comm_topic_search = 2130903419;
	        public static final int umeng_comm_topic_search_title_bar = 2130903420;
	        public static final int umeng_comm_topic_select = 2130903421;
	        public static final int umeng_comm_user_info_layout = 2130903422;
	        public static final int umeng_fb_activity_conversation = 2130903423;
	        public static final int umeng_fb_activity_help = 2130903424;
	        public static final int umeng_fb_audio_dialog = 2130903425;
	        public static final int umeng_fb_contact = 2130903426;
	        public static final int umeng_fb_contact_spinner = 2130903427;
	        public static final int umeng_fb_fragment = 2130903428;
	        public static final int umeng_fb_fragment_question = 2130903429;
	        public static final int umeng_fb_image_dialog = 2130903430;
	        public static final int umeng_fb_input_contact = 2130903431;
	        public static final int umeng_fb_input_conversation = 2130903432;
	        public static final int umeng_fb_input_conversation_audio = 2130903433;
	        public static final int umeng_fb_reply_item_audio = 2130903434;
	        public static final int umeng_fb_reply_item_image = 2130903435;
	        public static final int umeng_fb_reply_item_text = 2130903436;
	        public static final int umeng_fb_welcome_item = 2130903437;
	        public static final int umeng_socialize_at_item = 2130903438;
	        public static final int umeng_socialize_at_overlay = 2130903439;
	        public static final int umeng_socialize_at_view = 2130903440;
	        public static final int umeng_socialize_base_alert_dialog = 2130903441;
	        public static final int umeng_socialize_base_alert_dialog_button = 2130903442;
	        public static final int umeng_socialize_bind_select_dialog = 2130903443;
	        public static final int umeng_socialize_composer_header = 2130903444;
	        public static final int umeng_socialize_failed_load_page = 2130903445;
	        public static final int umeng_socialize_full_alert_dialog = 2130903446;
	        public static final int umeng_socialize_full_alert_dialog_item = 2130903447;
	        public static final int umeng_socialize_full_curtain = 2130903448;
	        public static final int umeng_socialize_oauth_dialog = 2130903449;
	        public static final int umeng_socialize_post_share = 2130903450;
	        public static final int umeng_socialize_shareboard_item = 2130903451;
	        public static final int umeng_socialize_simple_spinner_item = 2130903452;
	        public static final int umeng_socialize_titile_bar = 2130903453;
	        public static final int user_grade_icon_layout = 2130903454;
	        public static final int user_introduce = 2130903455;
	        public static final int user_personal_img_bar_widget = 2130903456;
	        public static final int user_point_detail_layout = 2130903457;
	        public static final int user_point_detail_widget = 2130903458;
	        public static final int user_point_gift_layout = 2130903459;
	        public static final int user_sign_pop_layout = 2130903460;
	        public static final int userinfo_edit_layout = 2130903461;
	        public static final int userinfo_layout = 2130903462;
	        public static final int vip_expire_guide = 2130903465;
	        public static final int voucher_instr_layout = 2130903466;
	        public static final int watcher_invite_introduction = 2130903467;
	        public static final int weather_detail_layout = 2130903468;
	        public static final int weixin_login_loading_layout = 2130903469;
	    }
	 
	 public static final class raw
	    {
	        public static final int config = 2131034112;
	        public static final int copy_cache_bean = 2131034113;
	        public static final int creditcardtoken = 2131034114;
	        public static final int ctrip = 2131034115;
	        public static final int ctrip_userinfo = 2131034116;
	        public static final int golf_root = 2131034117;
	    }

}
