package com.umeng.comm.ui;

/**
 * Holds integer ids for string resources, nested under a class named after the resource type in
 * the same way as Android's generated R class, so call sites read ResourceIds.string.name. Every
 * field given a literal is a compile-time constant, and javac copies that number into each class
 * that reads it. Editing a value here therefore reaches only the callers that are recompiled along
 * with it.
 */
public final class ResourceIds {

    /** String resource ids. */
    public static final class string {

        /**
         * Fields are listed roughly by name, not by value, and the ids are not contiguous in that
         * order: 2131100006 here is followed by 2131099993. A new entry's id cannot be worked out
         * from its neighbours; take it from the resource table.
         */
        public static final int rc_ac_file_preview_downloaded = 2131100006;

        public static final int rc_ac_file_send_preview = 2131099993;

        public static final int rc_ad_file_size = 2131099989;

        public static final int rc_ad_folder_files_number = 2131099987;

        public static final int rc_ad_folder_no_files = 2131099988;

        public static final int rc_ad_send_file_no_select_file = 2131099994;

        public static final int rc_ad_send_file_select_file = 2131099995;

        public static final int rc_afternoon_format = 2131099930;

        public static final int rc_blacklist_prompt = 2131099972;

        public static final int rc_called_accept = 2131099942;

        public static final int rc_called_is_calling = 2131099938;

        public static final int rc_called_not_accept = 2131099941;

        public static final int rc_called_on_hook = 2131099937;

        /**
         * rc_cancel (2131099967), rc_dialog_cancel (2131099877), rc_cs_cancel (2131099949) and
         * umeng_comm_cancel (2131100149) are four separate entries. Changing the text behind one
         * leaves the others as they are.
         */
        public static final int rc_cancel = 2131099967;

        public static final int rc_choose_members = 2131099975;

        public static final int rc_conversation_List_operation_failure = 2131099848;

        public static final int rc_conversation_list_app_public_service = 2131099841;

        public static final int rc_conversation_list_default_discussion_name = 2131099849;

        public static final int rc_conversation_list_dialog_cancel_top = 2131099844;

        public static final int rc_conversation_list_dialog_remove = 2131099845;

        public static final int rc_conversation_list_dialog_set_top = 2131099843;

        public static final int rc_conversation_list_empty_prompt = 2131099850;

        public static final int rc_conversation_list_my_chatroom = 2131099838;

        public static final int rc_conversation_list_my_customer_service = 2131099839;

        public static final int rc_conversation_list_my_discussion = 2131099837;

        public static final int rc_conversation_list_my_group = 2131099836;

        public static final int rc_conversation_list_my_private_conversation = 2131099835;

        public static final int rc_conversation_list_not_connected = 2131099851;

        public static final int rc_conversation_list_popup_cancel_top = 2131099847;

        public static final int rc_conversation_list_popup_set_top = 2131099846;

        public static final int rc_conversation_list_public_service = 2131099842;

        public static final int rc_conversation_list_system_conversation = 2131099840;

        public static final int rc_cs_cancel = 2131099949;

        public static final int rc_cs_evaluate_human = 2131099946;

        public static final int rc_cs_evaluate_robot = 2131099947;

        public static final int rc_cs_select_group = 2131099973;

        public static final int rc_cs_submit = 2131099948;

        public static final int rc_day_format = 2131099919;

        public static final int rc_daybreak_format = 2131099927;

        public static final int rc_dialog_cancel = 2131099877;

        public static final int rc_dialog_item_message_copy = 2131099860;

        public static final int rc_dialog_item_message_delete = 2131099859;

        public static final int rc_dialog_item_message_recall = 2131099861;

        /**
         * Separate from umeng_comm_ok (2131100138); the two ids are not interchangeable even where
         * the texts match.
         */
        public static final int rc_dialog_ok = 2131099878;

        public static final int rc_discussion_nt_msg_for_add = 2131099828;

        public static final int rc_discussion_nt_msg_for_added = 2131099827;

        public static final int rc_discussion_nt_msg_for_exit = 2131099829;

        public static final int rc_discussion_nt_msg_for_is_open_invite_close = 2131099834;

        public static final int rc_discussion_nt_msg_for_is_open_invite_open = 2131099833;

        public static final int rc_discussion_nt_msg_for_removed = 2131099830;

        public static final int rc_discussion_nt_msg_for_rename = 2131099826;

        public static final int rc_discussion_nt_msg_for_who_removed = 2131099831;

        public static final int rc_discussion_nt_msg_for_you = 2131099832;

        public static final int rc_exit_calling = 2131099939;

        public static final int rc_file_not_exist = 2131099933;

        public static final int rc_forbidden_in_chatroom = 2131099912;

        public static final int rc_fr_file_category_title_audio = 2131100000;

        public static final int rc_fr_file_category_title_other = 2131100001;

        public static final int rc_fr_file_category_title_ram = 2131100003;

        public static final int rc_fr_file_category_title_sd = 2131100002;

        public static final int rc_fr_file_category_title_text = 2131099998;

        public static final int rc_fr_file_category_title_video = 2131099999;

        public static final int rc_fr_file_list_most_selected_files = 2131100010;

        public static final int rc_fr_loading_file_message = 2131099997;

        public static final int rc_fr_no_file_message = 2131099996;

        public static final int rc_fr_storage_folder_list_no_files = 2131099986;

        public static final int rc_fr_storage_folder_list_search = 2131099985;

        public static final int rc_friday_format = 2131099924;

        public static final int rc_image_default_saved_path = 2131099820;

        public static final int rc_info_forbidden_to_talk = 2131099911;

        public static final int rc_info_not_in_chatroom = 2131099909;

        public static final int rc_info_not_in_discussion = 2131099907;

        public static final int rc_info_not_in_group = 2131099908;

        public static final int rc_init_failed = 2131100013;

        public static final int rc_input_send = 2131099879;

        public static final int rc_input_voice = 2131099866;

        public static final int rc_join_chatroom_failure = 2131099914;

        public static final int rc_kicked_from_chatroom = 2131099913;

        public static final int rc_media_message_default_save_path = 2131099821;

        public static final int rc_message_content_draft = 2131099856;

        public static final int rc_message_content_file = 2131099858;

        public static final int rc_message_content_image = 2131099852;

        public static final int rc_message_content_location = 2131099855;

        public static final int rc_message_content_mentioned = 2131099857;

        public static final int rc_message_content_rich_text = 2131099854;

        public static final int rc_message_content_voice = 2131099853;

        public static final int rc_message_unknown = 2131099905;

        public static final int rc_message_unread_count = 2131099865;

        public static final int rc_monday_format = 2131099920;

        public static final int rc_month_format = 2131099918;

        public static final int rc_morning_format = 2131099928;

        public static final int rc_name = 2131099825;

        public static final int rc_network_error = 2131099935;

        public static final int rc_network_exception = 2131099936;

        public static final int rc_network_is_busy = 2131099934;

        public static final int rc_new_messages = 2131099906;

        public static final int rc_night_format = 2131099931;

        public static final int rc_noon_format = 2131099929;

        public static final int rc_notice_connecting = 2131099896;

        public static final int rc_notice_create_discussion = 2131099897;

        public static final int rc_notice_create_discussion_fail = 2131099898;

        public static final int rc_notice_data_is_loading = 2131099901;

        public static final int rc_notice_disconnect = 2131099894;

        public static final int rc_notice_download_fail = 2131099903;

        public static final int rc_notice_enter_chatroom = 2131099899;

        public static final int rc_notice_input_conversation_error = 2131099900;

        public static final int rc_notice_load_data_fail = 2131099902;

        public static final int rc_notice_network_unavailable = 2131099893;

        public static final int rc_notice_select_one_picture_at_last = 2131099904;

        public static final int rc_notice_tick = 2131099895;

        public static final int rc_notification_new_msg = 2131099823;

        public static final int rc_notification_new_plural_msg = 2131099824;

        public static final int rc_notification_ticker_text = 2131099822;

        public static final int rc_permission_camera = 2131099971;

        public static final int rc_permission_grant_needed = 2131099968;

        public static final int rc_permission_microphone = 2131099969;

        public static final int rc_permission_microphone_and_camera = 2131099970;

        public static final int rc_picprev_origin = 2131099960;

        public static final int rc_picprev_origin_size = 2131099961;

        public static final int rc_picprev_select = 2131099962;

        public static final int rc_picsel_catalog_allpic = 2131099958;

        public static final int rc_picsel_catalog_number = 2131099959;

        public static final int rc_picsel_pictype = 2131099953;

        public static final int rc_picsel_selected_max = 2131099956;

        public static final int rc_picsel_take_picture = 2131099957;

        public static final int rc_picsel_toolbar = 2131099950;

        public static final int rc_picsel_toolbar_preview = 2131099954;

        public static final int rc_picsel_toolbar_preview_num = 2131099955;

        public static final int rc_picsel_toolbar_send = 2131099951;

        public static final int rc_picsel_toolbar_send_num = 2131099952;

        public static final int rc_plugins_camera = 2131099882;

        public static final int rc_plugins_files = 2131099883;

        public static final int rc_plugins_image = 2131099881;

        public static final int rc_plugins_location = 2131099880;

        public static final int rc_plugins_voip = 2131099943;

        public static final int rc_pub_service_info_account = 2131099892;

        public static final int rc_pub_service_info_description = 2131099888;

        public static final int rc_pub_service_info_enter = 2131099889;

        public static final int rc_pub_service_info_follow = 2131099890;

        public static final int rc_pub_service_info_unfollow = 2131099891;

        public static final int rc_quit_custom_service = 2131100012;

        public static final int rc_read_all = 2131099944;

        public static final int rc_read_receipt_status = 2131100011;

        public static final int rc_recall_failed = 2131099862;

        public static final int rc_recalled_a_message = 2131099864;

        public static final int rc_rejected_by_blacklist_prompt = 2131099910;

        public static final int rc_saturday_format = 2131099925;

        public static final int rc_save_picture = 2131099963;

        public static final int rc_save_picture_at = 2131099964;

        public static final int rc_search = 2131099974;

        public static final int rc_send_format = 2131099915;

        public static final int rc_setting_clear_msg_fail = 2131099870;

        public static final int rc_setting_clear_msg_name = 2131099869;

        public static final int rc_setting_clear_msg_prompt = 2131099868;

        public static final int rc_setting_clear_msg_success = 2131099871;

        public static final int rc_setting_conversation_notify = 2131099874;

        public static final int rc_setting_conversation_notify_fail = 2131099875;

        public static final int rc_setting_get_conversation_notify_fail = 2131099876;

        public static final int rc_setting_name = 2131099867;

        public static final int rc_setting_set_top = 2131099872;

        public static final int rc_setting_set_top_fail = 2131099873;

        public static final int rc_src_file_not_found = 2131099965;

        /**
         * Only the int value matters at run time, so a field name does not have to be spelled like
         * anything else. Renaming a field breaks callers when they compile, while changing a value
         * breaks them only when they run.
         */
        public static final int rc_sunsay_format = 2131099926;

        public static final int rc_thuresday_format = 2131099923;

        public static final int rc_tuesday_format = 2131099921;

        public static final int rc_voice_cancel = 2131099885;

        public static final int rc_voice_dialog_cancel_send = 2131100015;

        public static final int rc_voice_dialog_swipe = 2131100014;

        public static final int rc_voice_dialog_time_short = 2131100016;

        public static final int rc_voice_failure = 2131099887;

        public static final int rc_voice_rec = 2131099884;

        public static final int rc_voice_short = 2131099886;

        public static final int rc_voip_cpu_error = 2131099945;

        public static final int rc_waiting = 2131099932;

        public static final int rc_wednesday_format = 2131099922;

        public static final int rc_year_format = 2131099917;

        public static final int rc_yes = 2131099940;

        public static final int rc_yesterday_format = 2131099916;

        public static final int rc_you_recalled_a_message = 2131099863;

        /**
         * These names do not share the rc_ or umeng_comm_ prefix of the surrounding entries, and
         * their ids fall in a lower band, 2131099727 to 2131099796, than the rc_ entries, which
         * start at 2131099820. They are still string ids like the rest and are looked up the same
         * way.
         */
        public static final int removeAllOverTimeOrders = 2131099750;

        public static final int resetHotportId = 2131099753;

        public static final int saveAllUserInfo = 2131099793;

        public static final int selectAllNotification = 2131099727;

        public static final int setUserSetting = 2131099796;

        public static final int setHotportId = 2131099754;

        /**
         * The umeng_comm_ entries mostly fall between 2131100118 and 2131100369.
         * umeng_comm_not_support, at 2131100018, sits below that band, so the prefix says nothing
         * about an id's range.
         */
        public static final int umeng_comm_3rdparty_login = 2131100123;

        public static final int umeng_comm_account_setting = 2131100183;

        public static final int umeng_comm_admin_notify = 2131100360;

        public static final int umeng_comm_age = 2131100181;

        public static final int umeng_comm_album = 2131100321;

        public static final int umeng_comm_all = 2131100299;

        public static final int umeng_comm_all_msg = 2131100298;

        public static final int umeng_comm_back = 2131100366;

        public static final int umeng_comm_before_save = 2131100277;

        public static final int umeng_comm_bulletin_tips = 2131100313;

        public static final int umeng_comm_camera = 2131100151;

        public static final int umeng_comm_cancel = 2131100149;

        public static final int umeng_comm_cancel_favorites = 2131100324;

        public static final int umeng_comm_cancel_favorites_failed = 2131100326;

        public static final int umeng_comm_cancel_favorites_success = 2131100328;

        public static final int umeng_comm_cancel_follow = 2131100145;

        public static final int umeng_comm_cancel_like_failed = 2131100239;

        public static final int umeng_comm_cancel_like_success = 2131100238;

        public static final int umeng_comm_close_community = 2131100358;

        public static final int umeng_comm_colon = 2131100225;

        public static final int umeng_comm_come_from = 2131100341;

        public static final int umeng_comm_comment = 2131100308;

        public static final int umeng_comm_comment_deleted = 2131100158;

        public static final int umeng_comm_comment_liked = 2131100159;

        public static final int umeng_comm_comment_liked_cancel = 2131100160;

        public static final int umeng_comm_comment_load_more = 2131100148;

        /**
         * umeng_comm_comment_text_max (2131100344) and umeng_comm_comment_text_overflow
         * (2131100343) are distinct entries, as are the two favorites overflow and max-image pairs
         * further down. Each caller must use the id whose text it means to show.
         */
        public static final int umeng_comm_comment_text_max = 2131100344;

        public static final int umeng_comm_comment_text_overflow = 2131100343;

        public static final int umeng_comm_comment_text_spammered = 2131100252;

        public static final int umeng_comm_confirm_spam = 2131100154;

        public static final int umeng_comm_content_invalid = 2131100199;

        public static final int umeng_comm_content_short_tips = 2131100359;

        public static final int umeng_comm_count = 2131100369;

        public static final int umeng_comm_data_empty = 2131100256;

        public static final int umeng_comm_data_failed = 2131100259;

        public static final int umeng_comm_delete_comment = 2131100161;

        public static final int umeng_comm_delete_comment_failed = 2131100162;

        /**
         * Differs from umeng_comm_load_delete_failed (2131100233); both exist and resolve to
         * different entries.
         */
        public static final int umeng_comm_delete_failed = 2131100213;

        public static final int umeng_comm_delete_feed = 2131100153;

        public static final int umeng_comm_delete_feed_tips = 2131100247;

        public static final int umeng_comm_delete_photo = 2131100163;

        public static final int umeng_comm_delete_success = 2131100214;

        public static final int umeng_comm_delete_tips = 2131100248;

        public static final int umeng_comm_desc = 2131100164;

        public static final int umeng_comm_device_forbidden = 2131100339;

        public static final int umeng_comm_device_forbiddened = 2131100349;

        public static final int umeng_comm_do_not_reply_yourself = 2131100342;

        public static final int umeng_comm_do_not_spam_yourself = 2131100348;

        public static final int umeng_comm_do_not_spam_yourself_content = 2131100347;

        public static final int umeng_comm_dots = 2131100306;

        public static final int umeng_comm_duplicate_name = 2131100276;

        public static final int umeng_comm_edittext_hint = 2131100122;

        public static final int umeng_comm_fans_num = 2131100281;

        public static final int umeng_comm_favoriets_list = 2131100332;

        public static final int umeng_comm_favorites = 2131100323;

        public static final int umeng_comm_favorites_failed = 2131100325;

        public static final int umeng_comm_favorites_overflow = 2131100340;

        public static final int umeng_comm_favorites_success = 2131100327;

        public static final int umeng_comm_feed_deleted = 2131100255;

        public static final int umeng_comm_feed_detail = 2131100222;

        public static final int umeng_comm_feed_spam_deleted = 2131100354;

        public static final int umeng_comm_feed_unavailable = 2131100350;

        public static final int umeng_comm_feeds_num = 2131100280;

        public static final int umeng_comm_female = 2131100179;

        public static final int umeng_comm_fetching_loc = 2131100200;

        public static final int umeng_comm_fetching_loc_failed = 2131100201;

        public static final int umeng_comm_fetching_topics = 2131100137;

        public static final int umeng_comm_find = 2131100290;

        public static final int umeng_comm_first_image = 2131100230;

        public static final int umeng_comm_follow_cancel_failed = 2131100196;

        public static final int umeng_comm_follow_cancel_success = 2131100197;

        public static final int umeng_comm_follow_topic = 2131100132;

        public static final int umeng_comm_follow_user_failed = 2131100194;

        public static final int umeng_comm_follow_user_success = 2131100195;

        public static final int umeng_comm_followed_friend = 2131100129;

        public static final int umeng_comm_followed_no_user = 2131100208;

        public static final int umeng_comm_followed_topic = 2131100127;

        public static final int umeng_comm_followed_user = 2131100128;

        public static final int umeng_comm_followed_user_failed = 2131100207;

        public static final int umeng_comm_forward = 2131100307;

        public static final int umeng_comm_friends = 2131100141;

        public static final int umeng_comm_gender = 2131100180;

        public static final int umeng_comm_has_favorited = 2131100329;

        /**
         * umeng_comm_http_conn_failed, umeng_comm_http_req_failed and umeng_comm_http_time_out are
         * three ids, 2131100261, 2131100346 and 2131100262. A handler that maps error kinds to
         * messages has to keep them apart.
         */
        public static final int umeng_comm_http_conn_failed = 2131100261;

        public static final int umeng_comm_http_req_failed = 2131100346;

        public static final int umeng_comm_http_time_out = 2131100262;

        public static final int umeng_comm_image_overflow = 2131100152;

        public static final int umeng_comm_invalid_feed = 2131100345;

        public static final int umeng_comm_invalid_req = 2131100351;

        public static final int umeng_comm_invalid_token = 2131100304;

        public static final int umeng_comm_last_image = 2131100229;

        public static final int umeng_comm_lastes_friends = 2131100142;

        public static final int umeng_comm_like = 2131100309;

        public static final int umeng_comm_like_count = 2131100118;

        public static final int umeng_comm_like_failed = 2131100236;

        public static final int umeng_comm_like_success = 2131100237;

        public static final int umeng_comm_like_user_title = 2131100311;

        public static final int umeng_comm_liked = 2131100235;

        public static final int umeng_comm_liked_you = 2131100337;

        public static final int umeng_comm_load = 2131100202;

        public static final int umeng_comm_load_complete = 2131100205;

        public static final int umeng_comm_load_delete_failed = 2131100233;

        public static final int umeng_comm_load_delete_success = 2131100234;

        public static final int umeng_comm_load_failed = 2131100240;

        public static final int umeng_comm_load_more = 2131100146;

        public static final int umeng_comm_load_topic_failed = 2131100226;

        public static final int umeng_comm_load_userinfo_failed = 2131100232;

        public static final int umeng_comm_loading = 2131100147;

        public static final int umeng_comm_login = 2131100119;

        public static final int umeng_comm_login_failed = 2131100211;

        public static final int umeng_comm_login_statement = 2131100120;

        public static final int umeng_comm_login_user_invalid = 2131100265;

        public static final int umeng_comm_login_username_sensitive = 2131100273;

        public static final int umeng_comm_logining = 2131100176;

        public static final int umeng_comm_logout_failed = 2131100257;

        public static final int umeng_comm_male = 2131100178;

        public static final int umeng_comm_max_img_limit_reached = 2131100368;

        public static final int umeng_comm_more_than_max = 2131100362;

        public static final int umeng_comm_my_fans;

        public static final int umeng_comm_my_friends = 2131100198;

        public static final int umeng_comm_myself = 2131100293;

        public static final int umeng_comm_name = 2131100361;

        public static final int umeng_comm_new_post = 2131100121;

        public static final int umeng_comm_nickname = 2131100177;

        public static final int umeng_comm_no_content = 2131100231;

        public static final int umeng_comm_no_data = 2131100333;

        public static final int umeng_comm_no_fans = 2131100335;

        public static final int umeng_comm_no_favourite_feed = 2131100338;

        public static final int umeng_comm_no_focus_topic = 2131100336;

        public static final int umeng_comm_no_followed_user = 2131100334;

        public static final int umeng_comm_no_follow_unfollow_myself = 2131100295;

        public static final int umeng_comm_no_new_friends = 2131100212;

        public static final int umeng_comm_no_newfeed_tips = 2131100314;

        public static final int umeng_comm_no_nextpage = 2131100315;

        public static final int umeng_comm_no_push = 2131100270;

        public static final int umeng_comm_no_recommend_topic = 2131100302;

        public static final int umeng_comm_no_recommend_user = 2131100294;

        public static final int umeng_comm_no_search_feed = 2131100301;

        public static final int umeng_comm_no_search_user = 2131100300;

        public static final int umeng_comm_no_topic = 2131100264;

        public static final int umeng_comm_not_choose_image = 2131100228;

        public static final int umeng_comm_not_favorited = 2131100330;

        public static final int umeng_comm_not_have_more = 2131100227;

        public static final int umeng_comm_not_network = 2131100269;

        public static final int umeng_comm_not_support = 2131100018;

        public static final int umeng_comm_notify = 2131100139;

        public static final int umeng_comm_ok = 2131100138;

        public static final int umeng_comm_origin_feed_delete = 2131100275;

        public static final int umeng_comm_origin_image = 2131100185;

        public static final int umeng_comm_other = 2131100292;

        public static final int umeng_comm_overflow_tips = 2131100260;

        public static final int umeng_comm_parse_image_failed = 2131100223;

        public static final int umeng_comm_personal_txt = 2131100126;

        public static final int umeng_comm_post_comment_failed = 2131100157;

        public static final int umeng_comm_post_comment_success = 2131100156;

        public static final int umeng_comm_posted_msg;

        public static final int umeng_comm_prev = 2131100150;

        public static final int umeng_comm_preview = 2131100140;

        public static final int umeng_comm_pull_to_refresh_tap_label = 2131100143;

        public static final int umeng_comm_realtime = 2131100286;

        public static final int umeng_comm_recent_photos = 2131100363;

        public static final int umeng_comm_recommend = 2131100291;

        public static final int umeng_comm_recommend_friends = 2131100284;

        public static final int umeng_comm_recommend_nearby = 2131100285;

        public static final int umeng_comm_recommend_topic = 2131100287;

        public static final int umeng_comm_recommend_user = 2131100283;

        public static final int umeng_comm_relation_user = 2131100297;

        public static final int umeng_comm_reply = 2131100224;

        public static final int umeng_comm_report_feed_tips = 2131100249;

        /**
         * Near-identical names map to distinct ids: umeng_comm_req_failed is 2131100206 and
         * umeng_comm_request_failed is 2131100356. Swapping one for the other compiles cleanly and
         * shows the other entry's text.
         */
        public static final int umeng_comm_req_failed = 2131100206;

        public static final int umeng_comm_request_failed = 2131100356;

        public static final int umeng_comm_request_location_failed = 2131100322;

        public static final int umeng_comm_save = 2131100184;

        public static final int umeng_comm_save_photo_failed = 2131100357;
    }
}
