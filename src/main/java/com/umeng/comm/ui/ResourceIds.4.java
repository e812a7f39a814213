package com.umeng.comm.ui;

/**
 * A final holder whose only member is the nested class of int constants. Nothing in it needs an
 * instance of ResourceIds, and being final it cannot be extended to add or shadow fields.
 */
public final class ResourceIds {

    /**
     * A static nested class, so callers write ResourceIds.IdResources.name without an outer
     * instance. The fields are listed alphabetically by name, not by value, so adjacent lines do
     * not hold adjacent numbers. For example, city is 2131165387 while the next field, container,
     * is 2131166340.
     */
    public static final class IdResources {
        /**
         * Every field in this class that has an initializer is a constant variable, so javac
         * copies its value into each class that reads it. Changing a number here has no effect on
         * callers that are already compiled until they are recompiled too. Reading one of these
         * fields also does not trigger this class's static initialization.
         */
        public static final int circle = 2131165185;
        public static final int city = 2131165387;
        public static final int container = 2131166340;
        public static final int content;
        public static final int content_text;
        /**
         * Because the initialized fields are constant expressions, they can serve as case labels
         * in a switch. Such a switch compiles only while the labels it uses hold different values,
         * so giving two of them the same number fails at compile time there.
         */
        public static final int description = 2131165990;
        public static final int edit;
        public static final int empty_view = 2131166267;
        public static final int enter = 2131165991;
        public static final int evaluate_text = 2131166010;
        public static final int fb_reply_item_view_line = 2131166568;
        public static final int fb_reply_item_view_tag = 2131166567;
        public static final int feed_type_img_btn = 2131166288;
        public static final int follow = 2131165992;
        public static final int forward_image_gv_layout = 2131166297;
        public static final int func = 2131165989;
        public static final int gridlist = 2131166033;
        public static final int header = 2131166597;
        public static final int hobby = 2131165886;
        public static final int image = 2131166031;
        public static final int image_layout = 2131166041;
        public static final int index_total = 2131166027;
        public static final int indicator = 2131166169;
        public static final int industry = 2131165879;
        public static final int info;
        public static final int introduction = 2131166009;
        public static final int iv_complete = 2131166014;
        public static final int iv_no = 2131166017;
        public static final int iv_yes = 2131166016;
        public static final int layout_praise = 2131166011;
        public static final int layout_praise_area = 2131166013;
        public static final int lef_btn;
        public static final int letter = 2131166019;
        public static final int level = 2131165880;
        public static final int listView = 2131166583;
        public static final int loading_view = 2131165332;
        public static final int mask = 2131166044;
        public static final int memberItem = 2131166020;
        public static final int moreInfoBtn;
        public static final int more_info_layout;
        public static final int name = 2131165267;
        public static final int native_place = 2131165877;
        public static final int navigation = 2131165260;
        public static final int number = 2131165257;
        public static final int origin_check = 2131166030;
        public static final int personal_info_listview;
        public static final int personal_info_swipe_layout = 2131165888;
        public static final int pic_camera = 2131166042;
        public static final int pic_type = 2131166036;
        public static final int play_num = 2131166520;
        public static final int portrait = 2131165987;
        public static final int portrait_layout = 2131166504;
        public static final int position = 2131165885;
        public static final int post_prev_images_gridview = 2131166476;
        public static final int preview = 2131166039;
        public static final int preview_text = 2131166040;
        /**
         * progress_bar_parent, at 2131166608, is the largest value in this block, and square, at
         * 2131165184, is the smallest. Both lie below Integer.MAX_VALUE (2147483647), so int holds
         * every id here as a positive number without overflow.
         */
        public static final int progress_bar_parent = 2131166608;
        public static final int pull_to_refresh_load_progress = 2131166411;
        public static final int pull_to_refresh_loadmore_text = 2131166412;
        public static final int rc_ac_btn_download_button = 2131165934;
        public static final int rc_ac_fl_storage_folder_list_fragment = 2131165938;
        public static final int rc_ac_iv_file_manager_title = 2131165940;
        public static final int rc_ac_iv_file_type_image = 2131165931;
        public static final int rc_ac_iv_title = 2131165929;
        public static final int rc_ac_ll_download_file_detail_info = 2131165930;
        public static final int rc_ac_ll_file_download = 2131165928;
        public static final int rc_ac_ll_go_back = 2131165939;
        public static final int rc_ac_ll_progress_view = 2131165935;
        public static final int rc_ac_ll_sd_card = 2131165946;
        public static final int rc_ac_pb_download_progress = 2131165936;
        public static final int rc_ac_tv_download_progress = 2131165937;
        public static final int rc_ac_tv_file_manager_SD_card = 2131165947;
        public static final int rc_ac_tv_file_manager_audio = 2131165943;
        public static final int rc_ac_tv_file_manager_file = 2131165941;
        public static final int rc_ac_tv_file_manager_mobile_memory = 2131165945;
        public static final int rc_ac_tv_file_manager_picture = 2131165944;
        public static final int rc_ac_tv_file_manager_video = 2131165942;
        public static final int rc_ac_tv_file_name = 2131165932;
        public static final int rc_ac_tv_file_size = 2131165933;
        public static final int rc_actionbar = 2131165208;
        public static final int rc_ad_iv_file_list_go_back = 2131165973;
        public static final int rc_ad_ll_file_list_title = 2131165972;
        public static final int rc_ad_tv_file_list_select_state = 2131165975;
        public static final int rc_ad_tv_file_list_title = 2131165974;
        public static final int rc_audio_state_image = 2131166058;
        public static final int rc_audio_state_text = 2131166060;
        public static final int rc_audio_timer = 2131166059;
        public static final int rc_back = 2131165207;
        public static final int rc_btn_cancel = 2131165240;
        public static final int rc_btn_ok = 2131165241;
        public static final int rc_checkbox = 2131165239;
        public static final int rc_content = 2131165200;
        public static final int rc_conversation_content = 2131165229;
        public static final int rc_conversation_list_empty_layout = 2131165970;
        public static final int rc_conversation_msg_block = 2131165231;
        public static final int rc_conversation_status = 2131165247;
        public static final int rc_conversation_time = 2131165230;
        public static final int rc_conversation_title = 2131165228;
        public static final int rc_cs_btn_cancel = 2131165963;
        public static final int rc_cs_btn_ok = 2131165964;
        public static final int rc_cs_btn_select = 2131165962;
        public static final int rc_cs_group_checkBox = 2131165958;
        public static final int rc_cs_group_dialog_listView = 2131165965;
        public static final int rc_cs_msg = 2131165956;
        public static final int rc_cs_rootView = 2131165959;
        public static final int rc_cs_stars = 2131165954;
        public static final int rc_cs_tv_divide = 2131165961;
        public static final int rc_cs_tv_group_name = 2131165957;
        public static final int rc_cs_tv_title = 2131165960;
        public static final int rc_cs_yes_no = 2131165955;
        public static final int rc_edit_text = 2131165248;
        public static final int rc_emoji_item = 2131165966;
        public static final int rc_empty_tv = 2131165971;
        public static final int rc_ext = 2131166057;
        public static final int rc_fm_ll_storage_folder_list_load = 2131165977;
        public static final int rc_fm_lv_storage_folder_list_files = 2131165976;
        public static final int rc_fm_pb_storage_folder_list_load_progress = 2131165978;
        public static final int rc_fm_tv_no_file_message = 2131165980;
        public static final int rc_fm_tv_storage_folder_list_load_message = 2131165979;
        public static final int rc_fragment = 2131165244;
        public static final int rc_frame = 2131165245;
        public static final int rc_icon = 2131165195;
        public static final int rc_img = 2131165199;
        public static final int rc_indicator = 2131165999;
        public static final int rc_input = 2131165982;
        public static final int rc_input_custom_menu = 2131166055;
        public static final int rc_input_extension = 2131165238;
        public static final int rc_input_main = 2131165237;
        public static final int rc_input_menu = 2131166053;
        public static final int rc_input_switch = 2131165236;
        /**
         * rc_item0 through rc_item9 hold consecutive values from 2131165213 to 2131165222, so
         * rc_item0 + n equals the rc_item field with suffix n for n from 0 to 9. Renumbering any
         * one of the ten breaks that relation for code that computes ids this way.
         */
        public static final int rc_item0 = 2131165213;
        public static final int rc_item1 = 2131165214;
        public static final int rc_item2 = 2131165215;
        public static final int rc_item3 = 2131165216;
        public static final int rc_item4 = 2131165217;
        public static final int rc_item5 = 2131165218;
        public static final int rc_item6 = 2131165219;
        public static final int rc_item7 = 2131165220;
        public static final int rc_item8 = 2131165221;
        public static final int rc_item9 = 2131165222;
        public static final int rc_item_conversation = 2131165234;
        public static final int rc_layout = 2131165201;
        public static final int rc_layout_item_message = 2131166006;
        public static final int rc_left = 2131165223;
        public static final int rc_left_image = 2131165950;
        public static final int rc_left_textview = 2131165951;
        public static final int rc_list = 2131165196;
        public static final int rc_logo = 2131165209;
        public static final int rc_menu_item_text = 2131166007;
        public static final int rc_menu_line = 2131166008;
        public static final int rc_menu_switch = 2131166051;
        public static final int rc_message_send_failed = 2131165235;
        public static final int rc_msg = 2131165198;
        public static final int rc_msg_iv_file_type_image = 2131166002;
        public static final int rc_msg_pb_file_upload_progress = 2131166005;
        public static final int rc_msg_tv_file_name = 2131166003;
        public static final int rc_msg_tv_file_size = 2131166004;
        public static final int rc_new = 2131165211;
        public static final int rc_new_message_count = 2131165984;
        public static final int rc_new_message_number = 2131165985;
        public static final int rc_pager = 2131165242;
        public static final int rc_pager_fragment = 2131165948;
        public static final int rc_photoView = 2131165981;
        public static final int rc_plugins = 2131166056;
        public static final int rc_popup_bg = 2131166023;
        /**
         * rc_portrait and rc_portrait_right are consecutive, at 2131165226 and 2131165227. The two
         * names are separate constants, so code must pick the one it means.
         */
        public static final int rc_portrait = 2131165226;
        public static final int rc_portrait_right = 2131165227;
        public static final int rc_progress = 2131165202;
        public static final int rc_read_receipt = 2131165204;
        public static final int rc_read_receipt_request = 2131165205;
        public static final int rc_read_receipt_status = 2131165206;
        public static final int rc_right = 2131165224;
        public static final int rc_search_btn = 2131165995;
        public static final int rc_search_ed = 2131165994;
        public static final int rc_search_list = 2131165996;
        public static final int rc_send = 2131165243;
        public static final int rc_sent_status = 2131165246;
        public static final int rc_setting_item = 2131165997;
        public static final int rc_sidebar = 2131166024;
        public static final int rc_status_bar = 2131165967;
        public static final int rc_status_bar_image = 2131165968;
        public static final int rc_status_bar_text = 2131165969;
        /**
         * rc_switcher, rc_switcher1 and rc_switcher2 are 2131166050, 2131166052 and 2131166054,
         * two apart. Unlike rc_item0..9, the numeric suffix here is not an offset from the
         * unsuffixed field.
         */
        public static final int rc_switcher = 2131166050;
        public static final int rc_switcher1 = 2131166052;
        public static final int rc_switcher2 = 2131166054;
        public static final int rc_time = 2131165225;
        public static final int rc_title = 2131165210;
        public static final int rc_title_layout = 2131165212;
        public static final int rc_txt = 2131165197;
        public static final int rc_unread_message = 2131165232;
        public static final int rc_unread_message_count = 2131165983;
        /**
         * rc_unread_message_icon and rc_unread_message_icon_right are 2131166000 and 2131166001.
         * rc_unread_message and rc_unread_message_right, at 2131165232 and 2131165233, form a
         * second left/right pair in a different range.
         */
        public static final int rc_unread_message_icon = 2131166000;
        public static final int rc_unread_message_icon_right = 2131166001;
        public static final int rc_unread_message_right = 2131165233;
        public static final int rc_user_name = 2131166022;
        public static final int rc_user_portrait = 2131166021;
        public static final int rc_view_pager = 2131165998;
        public static final int rc_voice_unread = 2131166018;
        public static final int rc_warning = 2131165203;
        public static final int rc_web_progressbar = 2131165952;
        public static final int rc_webview = 2131165953;
        public static final int rc_webview_title = 2131165949;
        public static final int rc_wi_ad_iv_file_check_state = 2131166049;
        public static final int rc_wi_ad_iv_file_icon = 2131166046;
        public static final int rc_wi_ad_tv_file_details = 2131166048;
        public static final int rc_wi_ad_tv_file_name = 2131166047;
        public static final int rel_group_intro = 2131165988;
        public static final int right_btn;
        public static final int school = 2131165878;
        public static final int score_layout = 2131166171;
        public static final int search_action_bar = 2131166259;
        public static final int search_back_btn = 2131166260;
        public static final int search_lastes_btn = 2131166264;
        public static final int search_more_img_view = 2131166486;
        public static final int search_ok_btn = 2131166262;
        public static final int search_text = 2131166582;
        public static final int search_tv = 2131166261;
        public static final int section = 2131166580;
        public static final int select_check = 2131166032;
        public static final int selected = 2131165690;
        public static final int send = 2131166028;
        public static final int sendMsgAndFollowLayout = 2131166540;
        public static final int sendMsgBtn = 2131166541;
        public static final int sex = 2131165676;
        public static final int slideBar = 2131166584;
        /**
         * square (2131165184) and circle (2131165185) are consecutive values, but the alphabetical
         * ordering declares them far apart.
         */
        public static final int square = 2131165184;
        public static final int starsign = 2131165884;
        public static final int surname = 2131165876;
        public static final int text = 2131165253;
        public static final int tips;
        public static final int title;
        public static final int toolbar_bottom = 2131166029;
        public static final int toolbar_top = 2131166026;
        public static final int topic_action_bar = 2131166279;
        public static final int tv_line = 2131166012;
        public static final int tv_prompt = 2131166015;
        public static final int type_image = 2131166038;
        public static final int type_text = 2131166037;
        public static final int umeng_comm_action_layout = 2131166305;
        public static final int umeng_comm_active_user_gender = 2131166250;
        public static final int umeng_comm_active_user_icon = 2131166246;
        public static final int umeng_comm_active_user_layout = 2131166248;
        public static final int umeng_comm_active_user_listview = 2131166253;
        public static final int umeng_comm_active_user_msg = 2131166251;
        public static final int umeng_comm_active_user_name = 2131166249;
        public static final int umeng_comm_active_user_togglebutton = 2131166247;
        public static final int umeng_comm_add_image_btn = 2131166470;
        public static final int umeng_comm_album_swipe_layout = 2131166254;
        public static final int umeng_comm_at_friend_btn = 2131166473;
        public static final int umeng_comm_at_friend_listview = 2131166265;
        public static final int umeng_comm_back = 2131166510;
        public static final int umeng_comm_back_btn = 2131166350;
        public static final int umeng_comm_badge_view = 2131166326;
        public static final int umeng_comm_base_empty_viewstub = 2131166269;
        public static final int umeng_comm_base_loading_viewstub = 2131166268;
        public static final int umeng_comm_baseview = 2131166287;
        public static final int umeng_comm_btn_back_app = 2131166378;
        public static final int umeng_comm_btn_right_lh = 2131166385;
        public static final int umeng_comm_bv_back_lh = 2131166381;
        public static final int umeng_comm_camera_icon = 2131166241;
        public static final int umeng_comm_cancel_layout = 2131166424;
        public static final int umeng_comm_cancel_tv = 2131166425;
        public static final int umeng_comm_cb_photo_lpsi = 2131166375;
        public static final int umeng_comm_clip_back = 2131166446;
        public static final int umeng_comm_clip_layout = 2131166448;
        public static final int umeng_comm_clip_save = 2131166447;
        public static final int umeng_comm_clip_title = 2131166445;
        public static final int umeng_comm_comment_count_tv = 2131166316;
        public static final int umeng_comm_comment_edit_layout = 2131166312;
        public static final int umeng_comm_comment_edittext = 2131166275;
        public static final int umeng_comm_comment_indicator = 2131166277;
        public static final int umeng_comm_comment_layout = 2131166309;
        public static final int umeng_comm_comment_line = 2131166272;
        public static final int umeng_comm_comment_name = 2131166431;
        public static final int umeng_comm_comment_send_button = 2131166273;
        public static final int umeng_comm_comment_time = 2131166432;
        public static final int umeng_comm_comment_tv = 2131166301;
        public static final int umeng_comm_comment_viewPager = 2131166278;
        public static final int umeng_comm_comments_list = 2131166311;
        public static final int umeng_comm_comments_listview = 2131166426;
        public static final int umeng_comm_commnet_edit_layout = 2131166543;
        public static final int umeng_comm_content_layout = 2131166304;
        public static final int umeng_comm_copy_img = 2131166422;
        public static final int umeng_comm_copy_layout = 2131166421;
        public static final int umeng_comm_copy_tv = 2131166423;
        public static final int umeng_comm_current_pos = 2131166404;
        public static final int umeng_comm_delete_img = 2131166419;
        public static final int umeng_comm_delete_layout = 2131166418;
        public static final int umeng_comm_delete_tv = 2131166420;
        public static final int umeng_comm_devide_line_layout = 2131166318;
        public static final int umeng_comm_dialog_btn = 2131166290;
        public static final int umeng_comm_dialog_content = 2131166414;
        public static final int umeng_comm_distance = 2131166295;
        public static final int umeng_comm_divide_id = 2131166356;
        public static final int umeng_comm_divide_line_1 = 2131166454;
        public static final int umeng_comm_divider = 2131166428;
        public static final int umeng_comm_emoji = 2131166274;
        public static final int umeng_comm_emoji_icon = 2131166281;
        public static final int umeng_comm_emojiview = 2131166276;
        public static final int umeng_comm_empty = 2131166282;
        public static final int umeng_comm_favorites_textview = 2131166291;
        public static final int umeng_comm_favortes = 2131166333;
        public static final int umeng_comm_feed_action_layout = 2131166319;
        public static final int umeng_comm_feed_container = 2131166286;
        public static final int umeng_comm_feed_content_layout = 2131166313;
        public static final int umeng_comm_feed_detail_root = 2131166283;
        public static final int umeng_comm_feed_empty = 2131166488;
        public static final int umeng_comm_feed_listview = 2131166321;
        public static final int umeng_comm_feed_refresh_layout = 2131166310;
        public static final int umeng_comm_feed_title_layout = 2131166284;
        public static final int umeng_comm_feed_title_line = 2131166285;
        public static final int umeng_comm_feeds_frag_id = 2131166357;
        public static final int umeng_comm_feeds_frmg_divider = 2131166354;
        public static final int umeng_comm_feeds_tips = 2131166438;
        public static final int umeng_comm_find_baset = 2131166323;
        public static final int umeng_comm_follow_user_count_tv = 2131166532;
        public static final int umeng_comm_follow_user_layout = 2131166531;
        public static final int umeng_comm_followed_user_line = 2131166534;
        public static final int umeng_comm_followed_user_tv = 2131166533;
        public static final int umeng_comm_forard_text_tv = 2131166298;
        public static final int umeng_comm_forward_count_tv = 2131166317;
        public static final int umeng_comm_forward_img = 2131166457;
        public static final int umeng_comm_forward_layout = 2131166308;
        public static final int umeng_comm_forward_text = 2131166458;
        public static final int umeng_comm_forward_tv = 2131166302;
        public static final int umeng_comm_friend_id = 2131166355;
        public static final int umeng_comm_friend_listview = 2131166266;
        public static final int umeng_comm_friend_name = 2131166257;
        public static final int umeng_comm_friend_picture = 2131166256;
        public static final int umeng_comm_friends = 2131166329;
        public static final int umeng_comm_friends_level = 2131166358;
        public static final int umeng_comm_friends_progressbar = 2131166399;
        public static final int umeng_comm_gender = 2131166244;
        public static final int umeng_comm_gender_textview = 2131166245;
        public static final int umeng_comm_gender_textview_femal = 2131166360;
        public static final int umeng_comm_gender_textview_male = 2131166359;
        public static final int umeng_comm_guide_container = 2131166361;
        public static final int umeng_comm_gv_photos_ar = 2131166391;
        public static final int umeng_comm_hl_head_ar = 2131166380;
        public static final int umeng_comm_image_browser_divider = 2131166363;
        public static final int umeng_comm_image_browser_gridview = 2131166362;
        public static final int umeng_comm_image_cancel = 2131166365;
        public static final int umeng_comm_image_confirm = 2131166366;
        public static final int umeng_comm_image_delete = 2131166368;
        public static final int umeng_comm_image_header = 2131166364;
        public static final int umeng_comm_image_progressbar = 2131166401;
        public static final int umeng_comm_image_selected = 2131166367;
        public static final int umeng_comm_imagebrowser_view = 2131166400;
        public static final int umeng_comm_info_container = 2131166523;
        public static final int umeng_comm_info_layout = 2131166524;
        public static final int umeng_comm_iv_album_la = 2131166370;
        public static final int umeng_comm_iv_back_vb = 2131166382;
        public static final int umeng_comm_iv_content_vpp = 2131166396;
        public static final int umeng_comm_iv_index_la = 2131166373;
        public static final int umeng_comm_iv_photo_lpsi = 2131166374;
        public static final int umeng_comm_layout = 2131166394;
        public static final int umeng_comm_layout_album_ar = 2131166392;
        public static final int umeng_comm_layout_left_la = 2131166369;
        public static final int umeng_comm_layout_toolbar_ar = 2131166387;
        public static final int umeng_comm_layout_top_app = 2131166377;
        public static final int umeng_comm_like_action_tv = 2131166307;
        public static final int umeng_comm_like_count = 2131166407;
        public static final int umeng_comm_like_count_tv = 2131166314;
        public static final int umeng_comm_like_icon = 2131166406;
        public static final int umeng_comm_like_layout = 2131166306;
        public static final int umeng_comm_like_tv = 2131166303;
        public static final int umeng_comm_like_user_listview = 2131166405;
        public static final int umeng_comm_like_user_name = 2131166409;
        public static final int umeng_comm_like_user_profile = 2131166408;
        public static final int umeng_comm_like_users_layout = 2131166315;
        public static final int umeng_comm_listview = 2131166410;
        public static final int umeng_comm_load_more = 2131166429;
        public static final int umeng_comm_load_url_bar = 2131166270;
        public static final int umeng_comm_loadding_pb = 2131166413;
        public static final int umeng_comm_loc_layout = 2131166471;
        public static final int umeng_comm_location_text = 2131166463;
        public static final int umeng_comm_lv_ablum_ar = 2131166393;
        public static final int umeng_comm_main_container = 2131166320;
        public static final int umeng_comm_msg_comment_content = 2131166433;
        public static final int umeng_comm_msg_comment_header = 2131166430;
        public static final int umeng_comm_msg_comment_like_tv = 2131166434;
        public static final int umeng_comm_msg_comment_loadmore = 2131166427;
        public static final int umeng_comm_msg_divider = 2131166492;
        public static final int umeng_comm_msg_gridview = 2131166397;
        public static final int umeng_comm_msg_images_gv_viewstub = 2131166299;
        public static final int umeng_comm_msg_location = 2131166294;
        public static final int umeng_comm_msg_location_text = 2131166296;
        public static final int umeng_comm_msg_setting = 2131166491;
        public static final int umeng_comm_msg_text = 2131166293;
        public static final int umeng_comm_msg_time_tv = 2131166300;
        public static final int umeng_comm_msg_user_name = 2131166292;
        public static final int umeng_comm_my_comment_fragment = 2131166435;
        public static final int umeng_comm_my_fans_layout = 2131166535;
        public static final int umeng_comm_my_fans_line = 2131166537;
        public static final int umeng_comm_my_fans_tv = 2131166536;
    }
}
