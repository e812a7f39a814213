package com.umeng.comm.ui;

/**
 * Every field below is a static final int set from a literal, which makes it a compile-time
 * constant. javac copies the number into each class that reads it, and such a field can serve as a
 * switch case label. So a changed value here does not reach callers compiled earlier until they
 * are rebuilt as well. The class and its nested classes hold no state of their own, and nothing in
 * them is computed at run time.
 */
public final class ResourceIds {

    /**
     * Entries are listed in ASCII order of their names, not by value. In that order uppercase
     * letters and the underscore come before lowercase letters. As a result, neighbours are not
     * numerically adjacent: moreInfoBtn is 2131165887 while the entry after it, more_info_layout,
     * is 2131165881. Put a new entry in name order so that a clash with an existing name sits
     * right beside it; the compiler rejects a repeated field name in any case.
     */
    public static final class IdResources {
        public static final int content = 2131165335;
        public static final int content_text = 2131165359;
        public static final int edit = 2131165691;
        public static final int info = 2131165890;
        public static final int lef_btn = 2131165361;
        public static final int moreInfoBtn = 2131165887;
        public static final int more_info_layout = 2131165881;
        public static final int personal_info_listview = 2131165889;
        public static final int right_btn = 2131165282;
        public static final int tips = 2131165266;
        public static final int title = 2131165355;
        public static final int umeng_comm_my_like_fragment = 2131166436;
        public static final int umeng_comm_my_msg_fragment = 2131166437;
        public static final int umeng_comm_my_notify = 2131166336;
        public static final int umeng_comm_my_topic_layout = 2131166538;
        public static final int umeng_comm_my_topic_tv = 2131166539;
        public static final int umeng_comm_nearby_recommend = 2131166330;
        public static final int umeng_comm_new_post_btn = 2131166322;
        public static final int umeng_comm_nickname_edt = 2131166243;
        public static final int umeng_comm_notification = 2131166334;
        public static final int umeng_comm_notify_badge_view = 2131166337;
        public static final int umeng_comm_notify_desc_tv = 2131166444;
        public static final int umeng_comm_notify_fragment_layout = 2131166439;
        public static final int umeng_comm_notify_listview = 2131166440;
        public static final int umeng_comm_notify_name_tv = 2131166443;
        public static final int umeng_comm_notify_time_tv = 2131166442;
        public static final int umeng_comm_notify_user_imageview = 2131166441;
        public static final int umeng_comm_origin_img_tv = 2131166403;
        public static final int umeng_comm_other_info = 2131166258;
        public static final int umeng_comm_pb_loading_vpp = 2131166395;
        public static final int umeng_comm_personal_layout = 2131166525;
        public static final int umeng_comm_personal_line = 2131166527;
        public static final int umeng_comm_personal_tv = 2131166526;
        public static final int umeng_comm_pick_photo_layout = 2131166469;
        public static final int umeng_comm_pick_topic_btn = 2131166466;
        public static final int umeng_comm_portrait_layout = 2131166514;
        public static final int umeng_comm_post_action_bar = 2131166450;
        public static final int umeng_comm_post_back_btn = 2131166451;
        public static final int umeng_comm_post_loc_icon = 2131166462;
        public static final int umeng_comm_post_loc_progressbar = 2131166461;
        public static final int umeng_comm_post_msg_edittext = 2131166455;
        public static final int umeng_comm_post_ok_btn = 2131166453;
        public static final int umeng_comm_post_tv = 2131166452;
        public static final int umeng_comm_posted_layout = 2131166528;
        public static final int umeng_comm_posted_line = 2131166530;
        public static final int umeng_comm_posted_msg_tv = 2131166529;
        public static final int umeng_comm_prev_images_gv = 2131166456;
        public static final int umeng_comm_progress_viewstub = 2131166398;
        public static final int umeng_comm_push_layout = 2131166477;
        public static final int umeng_comm_push_setting_text = 2131166478;
        public static final int umeng_comm_recommend_user_title = 2131166480;
        public static final int umeng_comm_relative_user = 2131166484;
        public static final int umeng_comm_relative_user_recyclerView = 2131166485;
        public static final int umeng_comm_reply_comment_tv = 2131166483;
        public static final int umeng_comm_report_comment_tv = 2131166481;
        public static final int umeng_comm_report_img = 2131166416;
        public static final int umeng_comm_report_layout = 2131166415;
        public static final int umeng_comm_report_line = 2131166482;
        public static final int umeng_comm_report_tv = 2131166417;
        public static final int umeng_comm_save_bt = 2131166497;
        public static final int umeng_comm_save_img_tv = 2131166402;
        public static final int umeng_comm_search_edittext = 2131166263;
        public static final int umeng_comm_segment_view = 2131166353;
        public static final int umeng_comm_sel_checkbox = 2131166490;
        public static final int umeng_comm_sel_imageview = 2131166489;
        public static final int umeng_comm_select_layout = 2131166474;
        public static final int umeng_comm_select_location_btn = 2131166472;
        public static final int umeng_comm_setting_back = 2131166495;
        public static final int umeng_comm_setting_content = 2131166493;
        public static final int umeng_comm_setting_recommend = 2131166339;
        public static final int umeng_comm_setting_title = 2131166496;
        public static final int umeng_comm_share_recyclerview = 2131166499;
        public static final int umeng_comm_share_to_tv = 2131166498;
        public static final int umeng_comm_swipe_layout = 2131166252;
        public static final int umeng_comm_take_photo_btn = 2131166468;
        public static final int umeng_comm_take_photo_layout = 2131166467;
        public static final int umeng_comm_title_back_btn = 2131166324;
        public static final int umeng_comm_title_bar_root = 2131166494;
        public static final int umeng_comm_title_layout = 2131166503;
        public static final int umeng_comm_title_notify_btn = 2131166328;
        public static final int umeng_comm_title_setting_btn = 2131166500;
        public static final int umeng_comm_title_tv = 2131166325;
        public static final int umeng_comm_topic_desc_tv = 2131166345;
        public static final int umeng_comm_topic_edittext = 2131166512;
        public static final int umeng_comm_topic_edittext_layout = 2131166509;
        public static final int umeng_comm_topic_header = 2131166502;
        public static final int umeng_comm_topic_icon = 2131166342;
        public static final int umeng_comm_topic_layout = 2131166465;
        public static final int umeng_comm_topic_listview = 2131166507;
        public static final int umeng_comm_topic_lv_layout = 2131166513;
        public static final int umeng_comm_topic_recommend = 2131166332;
        public static final int umeng_comm_topic_refersh = 2131166506;
        public static final int umeng_comm_topic_search = 2131166511;
        public static final int umeng_comm_topic_search_title_layout = 2131166508;
        public static final int umeng_comm_topic_tip = 2131166475;
        /**
         * umeng_comm_topic_toggle_btn and umeng_comm_topic_togglebutton on the next line are
         * separate constants, 2131166505 and 2131166343. Using one where the other was meant
         * compiles without complaint and yields the other number.
         */
        public static final int umeng_comm_topic_toggle_btn = 2131166505;
        public static final int umeng_comm_topic_togglebutton = 2131166343;
        public static final int umeng_comm_topic_tv = 2131166344;
        public static final int umeng_comm_topic_view = 2131166501;
        public static final int umeng_comm_tv_album_ar = 2131166388;
        public static final int umeng_comm_tv_count_la = 2131166372;
        public static final int umeng_comm_tv_line_ar = 2131166389;
        public static final int umeng_comm_tv_name_la = 2131166371;
        public static final int umeng_comm_tv_number = 2131166386;
        public static final int umeng_comm_tv_percent_app = 2131166379;
        public static final int umeng_comm_tv_preview_ar = 2131166390;
        public static final int umeng_comm_tv_title_lh = 2131166384;
        public static final int umeng_comm_tv_title_vb = 2131166383;
        public static final int umeng_comm_user_albums_tv = 2131166521;
        public static final int umeng_comm_user_albun_gv = 2131166255;
        public static final int umeng_comm_user_empty = 2131166487;
        public static final int umeng_comm_user_followed_container = 2131166341;
        public static final int umeng_comm_user_gender = 2131166518;
        public static final int umeng_comm_user_gridview = 2131166347;
        public static final int umeng_comm_user_header = 2131166516;
        public static final int umeng_comm_user_icon = 2131166240;
        public static final int umeng_comm_user_info_btn = 2131166352;
        public static final int umeng_comm_user_info_fragment_container = 2131166542;
        public static final int umeng_comm_user_name = 2131166349;
        public static final int umeng_comm_user_name_tv = 2131166517;
        public static final int umeng_comm_user_nickname = 2131166242;
        public static final int umeng_comm_user_picture = 2131166348;
        public static final int umeng_comm_user_recommend = 2131166331;
        public static final int umeng_comm_user_swipe_layout = 2131166346;
        public static final int umeng_comm_user_topic_tv = 2131166522;
        public static final int umeng_comm_usercenter_recommend = 2131166338;
        public static final int umeng_comm_vp_base_app = 2131166376;
        public static final int umeng_comm_webview = 2131166271;
        public static final int umeng_common_switch_button = 2131166479;
        public static final int umeng_community_bottom = 2131166459;
        public static final int umeng_community_loc_layout = 2131166460;
        public static final int umeng_community_post_tab_bar = 2131166464;
        public static final int umeng_fb_action_collapse = 2131166552;
        public static final int umeng_fb_audio_dialog_count_down_tag_tv = 2131166550;
        public static final int umeng_fb_audio_dialog_count_down_tv = 2131166548;
        public static final int umeng_fb_audio_dialog_count_tv = 2131166549;
        public static final int umeng_fb_audio_dialog_layout = 2131166547;
        public static final int umeng_fb_contact_spinner = 2131166562;
        public static final int umeng_fb_contact_title = 2131166551;
        public static final int umeng_fb_container = 2131166544;
        public static final int umeng_fb_help_pager = 2131166546;
        public static final int umeng_fb_help_tabs = 2131166545;
        public static final int umeng_fb_image_detail_imageview = 2131166558;
        public static final int umeng_fb_input_layout = 2131166559;
        public static final int umeng_fb_keyboard_tag_btn = 2131166569;
        public static final int umeng_fb_plus_btn = 2131166566;
        public static final int umeng_fb_question = 2131166557;
        public static final int umeng_fb_record_btn = 2131166570;
        public static final int umeng_fb_record_tag_btn = 2131166565;
        public static final int umeng_fb_reply_audio_duration = 2131166574;
        public static final int umeng_fb_reply_audio_layout = 2131166572;
        public static final int umeng_fb_reply_audio_play_anim = 2131166573;
        public static final int umeng_fb_reply_content = 2131166577;
        public static final int umeng_fb_reply_content_layout = 2131166571;
        public static final int umeng_fb_reply_date = 2131166575;
        public static final int umeng_fb_reply_image = 2131166578;
        public static final int umeng_fb_reply_item_view_line = 2131166561;
        public static final int umeng_fb_reply_item_view_tag = 2131166560;
        public static final int umeng_fb_reply_list = 2131166556;
        public static final int umeng_fb_resend = 2131166576;
        public static final int umeng_fb_send_btn = 2131166563;
        public static final int umeng_fb_send_content = 2131166564;
        public static final int umeng_fb_send_layout = 2131166554;
        public static final int umeng_fb_spinnerTarget = 2131166553;
        public static final int umeng_fb_swipe_container = 2131166555;
        public static final int umeng_fb_welcome_info = 2131166579;
        public static final int umeng_socialize_alert_body = 2131166587;
        public static final int umeng_socialize_alert_button = 2131166589;
        public static final int umeng_socialize_alert_footer = 2131166588;
        public static final int umeng_socialize_avatar_imv = 2131166231;
        public static final int umeng_socialize_bind_cancel = 2131166596;
        public static final int umeng_socialize_bind_douban = 2131166594;
        public static final int umeng_socialize_bind_no_tip = 2131166595;
        public static final int umeng_socialize_bind_qzone = 2131166590;
        public static final int umeng_socialize_bind_renren = 2131166593;
        public static final int umeng_socialize_bind_sina = 2131166592;
        public static final int umeng_socialize_bind_tel = 2131166591;
        public static final int umeng_socialize_first_area = 2131166600;
        public static final int umeng_socialize_first_area_title = 2131166599;
        public static final int umeng_socialize_follow = 2131166605;
        public static final int umeng_socialize_follow_check = 2131166606;
        public static final int umeng_socialize_follow_layout = 2131166611;
        public static final int umeng_socialize_full_alert_dialog_divider = 2131166603;
        public static final int umeng_socialize_full_alert_dialog_item_icon = 2131166233;
        public static final int umeng_socialize_full_alert_dialog_item_status = 2131166235;
        public static final int umeng_socialize_full_alert_dialog_item_text = 2131166234;
        public static final int umeng_socialize_line_serach = 2131166581;
        public static final int umeng_socialize_list_fds = 2131166228;
        public static final int umeng_socialize_list_fds_root = 2131166230;
        public static final int umeng_socialize_list_progress = 2131166229;
        public static final int umeng_socialize_list_recently_fds_root = 2131166227;
        public static final int umeng_socialize_location_ic = 2131166613;
        public static final int umeng_socialize_location_progressbar = 2131166614;
        public static final int umeng_socialize_platforms_lv = 2131166238;
        public static final int umeng_socialize_platforms_lv_second = 2131166239;
        public static final int umeng_socialize_post_fetch_image = 2131166621;
        public static final int umeng_socialize_progress = 2131166585;
        public static final int umeng_socialize_second_area = 2131166602;
        public static final int umeng_socialize_second_area_title = 2131166601;
        public static final int umeng_socialize_share_at = 2131166615;
        public static final int umeng_socialize_share_bottom_area = 2131166610;
        public static final int umeng_socialize_share_edittext = 2131166619;
        public static final int umeng_socialize_share_info = 2131166237;
        public static final int umeng_socialize_share_location = 2131166612;
        public static final int umeng_socialize_share_previewImg = 2131166616;
        public static final int umeng_socialize_share_previewImg_progressbar = 2131166618;
        public static final int umeng_socialize_share_previewImg_remove = 2131166617;
        public static final int umeng_socialize_share_root = 2131166449;
        public static final int umeng_socialize_share_titlebar = 2131166609;
        public static final int umeng_socialize_share_word_num = 2131166620;
        public static final int umeng_socialize_shareboard_image = 2131166622;
        public static final int umeng_socialize_shareboard_pltform_name = 2131166623;
        public static final int umeng_socialize_spinner_img = 2131166624;
        public static final int umeng_socialize_spinner_txt = 2131166625;
        public static final int umeng_socialize_switcher = 2131166226;
        public static final int umeng_socialize_text_view = 2131166232;
        public static final int umeng_socialize_tipinfo = 2131166586;
        public static final int umeng_socialize_title = 2131166236;
        public static final int umeng_socialize_title_bar_leftBt = 2131166626;
        public static final int umeng_socialize_title_bar_middleTv = 2131166627;
        public static final int umeng_socialize_title_bar_middle_tab = 2131166628;
        public static final int umeng_socialize_title_bar_rightBt = 2131166631;
        public static final int umeng_socialize_title_bar_rightBt_progress = 2131166632;
        public static final int umeng_socialize_title_middle_left = 2131166629;
        public static final int umeng_socialize_title_middle_right = 2131166630;
        public static final int umeng_socialize_titlebar = 2131166604;
        /**
         * umeng_tabWidget is a prefix of the two names that follow, yet its value, 2131166351, has
         * no relation to theirs, 2131166327 and 2131166335. No value can be worked out from its
         * name or from the entries around it; each has to be read from its own line.
         */
        public static final int umeng_tabWidget = 2131166351;
        public static final int umeng_tabWidget_admin_notify_layout = 2131166327;
        public static final int umeng_tabWidget_find_layout = 2131166335;
        public static final int umeng_xp_ScrollView = 2131166598;
        public static final int unfollow = 2131165993;
        public static final int user_info_edit = 2131166515;
        public static final int user_portrait_img_btn = 2131166289;
        /**
         * viewPager and viewpager differ only in the case of one letter. Java treats them as two
         * distinct fields, here 2131166280 and 2131165986. A mistyped letter therefore still
         * compiles and quietly selects the other value.
         */
        public static final int viewPager = 2131166280;
        public static final int viewpager = 2131165986;
        public static final int volume_animation = 2131166662;
        /**
         * webView, 2131166607, is a different constant from umeng_comm_webview, 2131166271,
         * further up. Code that names one of them gets only that value.
         */
        public static final int webView = 2131166607;
        public static final int whole_layout = 2131166025;
        public static final int zodiac = 2131165883;
    }

    /**
     * This is a second table, six integers kept apart from IdResources and also listed in name
     * order. Their values fill 2131296256 through 2131296261 once each, with no gap and no repeat.
     * rc_chatroom_first_pull_message_count takes the lowest and rc_image_size the highest. None of
     * these values falls inside the span used by IdResources, whose values run from 2131165266 to
     * 2131166662.
     */
    public static final class RcIds {
        public static final int rc_audio_encoding_bit_rate = 2131296259;
        public static final int rc_chatroom_first_pull_message_count = 2131296256;
        public static final int rc_custom_service_evaluation_interval = 2131296257;
        public static final int rc_image_quality = 2131296260;
        public static final int rc_image_size = 2131296261;
        public static final int rc_message_recall_interval = 2131296258;
    }

}
