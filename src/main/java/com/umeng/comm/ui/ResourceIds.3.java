package com.umeng.comm.ui;

/**
 * Holds Android resource ids as plain int constants, grouped by kind in nested classes. Each value
 * has to equal the id the resource table in the built package gives the same name. If resources
 * are added, removed or renamed and the table is regenerated, these numbers can drift and the
 * lookups that use them will fail or return the wrong resource.
 */
public final class ResourceIds {

    /**
     * Drawable ids. Every value starts with the same high bits. As an example, 2130838302 is
     * 0x7F02031E. In Android's resource id layout that is package 0x7F, type 0x02 and entry
     * 0x031E. Because the top byte is 0x7F, which is below 0x80, every value here is a positive
     * int.
     */
    public final static class DrawableIds {
        /**
         * Going down the list, names are in alphabetical order and values strictly increase, so no
         * two drawable entries share an id. The numbers are not contiguous: 2130838303 is followed
         * by 2130838309, and 2130838361 by 2130838375. An id therefore can't be worked out by
         * counting from the entry next to it. New entries must be placed by both name and value.
         */
        public final static int rc_voice_unread = 2130838302;
        public final static int rc_voide_message_unread = 2130838303;
        public final static int right_arrow_selected = 2130838309;
        public final static int select_check_nor = 2130838360;
        public final static int select_check_sel = 2130838361;
        public final static int transparent_no_rect = 2130838375;
        public final static int transparent_no_rect_selector = 2130838376;
        /**
         * From here to u2b50, names are used exactly as they stand. The values form one unbroken
         * run from 2130838380 to 2130838509, which is 130 entries for 130 names. Inserting or
         * removing one entry shifts every id after it in the real table.
         */
        public final static int u1f004 = 2130838380;
        public final static int u1f30f = 2130838381;
        public final static int u1f319 = 2130838382;
        public final static int u1f332 = 2130838383;
        public final static int u1f339 = 2130838384;
        public final static int u1f33b = 2130838385;
        public final static int u1f349 = 2130838386;
        public final static int u1f356 = 2130838387;
        public final static int u1f35a = 2130838388;
        public final static int u1f366 = 2130838389;
        public final static int u1f36b = 2130838390;
        public final static int u1f377 = 2130838391;
        public final static int u1f37b = 2130838392;
        public final static int u1f381 = 2130838393;
        public final static int u1f382 = 2130838394;
        public final static int u1f384 = 2130838395;
        public final static int u1f389 = 2130838396;
        public final static int u1f393 = 2130838397;
        public final static int u1f3a4 = 2130838398;
        public final static int u1f3b2 = 2130838399;
        public final static int u1f3b5 = 2130838400;
        public final static int u1f3c0 = 2130838401;
        public final static int u1f3c2 = 2130838402;
        public final static int u1f3e1 = 2130838403;
        public final static int u1f434 = 2130838404;
        public final static int u1f436 = 2130838405;
        public final static int u1f437 = 2130838406;
        public final static int u1f44a = 2130838407;
        public final static int u1f44c = 2130838408;
        public final static int u1f44d = 2130838409;
        public final static int u1f44e = 2130838410;
        public final static int u1f44f = 2130838411;
        public final static int u1f451 = 2130838412;
        public final static int u1f46a = 2130838413;
        public final static int u1f46b = 2130838414;
        public final static int u1f47b = 2130838415;
        public final static int u1f47c = 2130838416;
        public final static int u1f47d = 2130838417;
        public final static int u1f47f = 2130838418;
        public final static int u1f484 = 2130838419;
        public final static int u1f48a = 2130838420;
        public final static int u1f48b = 2130838421;
        public final static int u1f48d = 2130838422;
        public final static int u1f494 = 2130838423;
        public final static int u1f4a1 = 2130838424;
        public final static int u1f4a2 = 2130838425;
        public final static int u1f4a3 = 2130838426;
        public final static int u1f4a4 = 2130838427;
        public final static int u1f4a9 = 2130838428;
        public final static int u1f4aa = 2130838429;
        public final static int u1f4b0 = 2130838430;
        public final static int u1f4da = 2130838431;
        public final static int u1f4de = 2130838432;
        public final static int u1f4e2 = 2130838433;
        public final static int u1f525 = 2130838434;
        public final static int u1f52b = 2130838435;
        public final static int u1f556 = 2130838436;
        public final static int u1f600 = 2130838437;
        public final static int u1f601 = 2130838438;
        public final static int u1f602 = 2130838439;
        public final static int u1f603 = 2130838440;
        public final static int u1f605 = 2130838441;
        public final static int u1f606 = 2130838442;
        public final static int u1f607 = 2130838443;
        public final static int u1f608 = 2130838444;
        public final static int u1f609 = 2130838445;
        public final static int u1f60a = 2130838446;
        public final static int u1f60b = 2130838447;
        public final static int u1f60c = 2130838448;
        public final static int u1f60d = 2130838449;
        public final static int u1f60e = 2130838450;
        public final static int u1f60f = 2130838451;
        public final static int u1f611 = 2130838452;
        public final static int u1f612 = 2130838453;
        public final static int u1f613 = 2130838454;
        public final static int u1f614 = 2130838455;
        public final static int u1f615 = 2130838456;
        public final static int u1f616 = 2130838457;
        public final static int u1f618 = 2130838458;
        public final static int u1f61a = 2130838459;
        public final static int u1f61c = 2130838460;
        public final static int u1f61d = 2130838461;
        public final static int u1f61e = 2130838462;
        public final static int u1f61f = 2130838463;
        public final static int u1f621 = 2130838464;
        public final static int u1f622 = 2130838465;
        public final static int u1f623 = 2130838466;
        public final static int u1f624 = 2130838467;
        public final static int u1f628 = 2130838468;
        public final static int u1f629 = 2130838469;
        public final static int u1f62a = 2130838470;
        public final static int u1f62b = 2130838471;
        public final static int u1f62c = 2130838472;
        public final static int u1f62d = 2130838473;
        public final static int u1f62e = 2130838474;
        public final static int u1f62f = 2130838475;
        public final static int u1f630 = 2130838476;
        public final static int u1f631 = 2130838477;
        public final static int u1f632 = 2130838478;
        public final static int u1f633 = 2130838479;
        public final static int u1f634 = 2130838480;
        public final static int u1f635 = 2130838481;
        public final static int u1f636 = 2130838482;
        public final static int u1f637 = 2130838483;
        public final static int u1f648 = 2130838484;
        public final static int u1f649 = 2130838485;
        public final static int u1f64a = 2130838486;
        public final static int u1f64f = 2130838487;
        public final static int u1f680 = 2130838488;
        public final static int u1f6ab = 2130838489;
        public final static int u1f6b2 = 2130838490;
        public final static int u1f6bf = 2130838491;
        public final static int u23f0 = 2130838492;
        public final static int u23f3 = 2130838493;
        public final static int u2600 = 2130838494;
        public final static int u2601 = 2130838495;
        public final static int u2614 = 2130838496;
        public final static int u2615 = 2130838497;
        public final static int u261d = 2130838498;
        public final static int u263a = 2130838499;
        public final static int u26a1 = 2130838500;
        public final static int u26bd = 2130838501;
        public final static int u26c4 = 2130838502;
        public final static int u26c5 = 2130838503;
        public final static int u270a = 2130838504;
        public final static int u270b = 2130838505;
        public final static int u270c = 2130838506;
        public final static int u270f = 2130838507;
        public final static int u2744 = 2130838508;
        public final static int u2b50 = 2130838509;
        /**
         * The run continues without a break into the names that follow: u2b50 is 2130838509 and
         * this entry is 2130838510.
         */
        public final static int umeng_comm_active_user_togglebutton_bg = 2130838510;
        public final static int umeng_comm_active_user_togglebutton_bg_f = 2130838511;
        public final static int umeng_comm_active_user_togglebutton_bg_selector = 2130838512;
        public final static int umeng_comm_add_image = 2130838513;
        public final static int umeng_comm_album = 2130838514;
        public final static int umeng_comm_announce = 2130838515;
        public final static int umeng_comm_at_friend = 2130838516;
        public final static int umeng_comm_at_friend_bt = 2130838517;
        public final static int umeng_comm_at_friend_pressed = 2130838518;
        public final static int umeng_comm_back = 2130838519;
        public final static int umeng_comm_back_bt = 2130838520;
        public final static int umeng_comm_back_pressed = 2130838521;
        public final static int umeng_comm_back_white = 2130838522;
        public final static int umeng_comm_bg_album_border = 2130838523;
        public final static int umeng_comm_bg_dark_translucent = 2130838524;
        public final static int umeng_comm_btn_black_textcolor_selector = 2130838525;
        public final static int umeng_comm_btn_checkbox_selector = 2130838526;
        public final static int umeng_comm_btn_green_selector_rectangle = 2130838527;
        public final static int umeng_comm_button_text_color = 2130838528;
        public final static int umeng_comm_camera = 2130838529;
        public final static int umeng_comm_camera_bt = 2130838530;
        public final static int umeng_comm_camera_pressed = 2130838531;
        public final static int umeng_comm_cancel = 2130838532;
        public final static int umeng_comm_cancel_bt = 2130838533;
        public final static int umeng_comm_cancel_pressed = 2130838534;
        public final static int umeng_comm_checkbox_style = 2130838535;
        public final static int umeng_comm_circle_shape = 2130838536;
        public final static int umeng_comm_comment = 2130838537;
        public final static int umeng_comm_comment_frame_style = 2130838538;
        public final static int umeng_comm_comment_normal = 2130838539;
        public final static int umeng_comm_comment_pressed = 2130838540;
        public final static int umeng_comm_copy = 2130838541;
        public final static int umeng_comm_current_pos_bg = 2130838542;
        public final static int umeng_comm_delete = 2130838543;
        public final static int umeng_comm_emoji = 2130838544;
        public final static int umeng_comm_emoji_keyboard = 2130838545;
        public final static int umeng_comm_emojipoint_normal = 2130838546;
        public final static int umeng_comm_emojipoint_pressed = 2130838547;
        public final static int umeng_comm_favorites_icon = 2130838548;
        public final static int umeng_comm_favorites_normal = 2130838549;
        public final static int umeng_comm_favorites_pressed = 2130838550;
        /**
         * A blank final, unlike its neighbours: its value is assigned only in the static
         * initializer below. That means it is not a compile-time constant. Other classes read it
         * at run time instead of copying the number into their own class files. It cannot be used
         * as a case label in a switch, and reading it triggers initialization of this nested
         * class. Its value, 2130838551, fills the slot between umeng_comm_favorites_pressed
         * (2130838550) and umeng_comm_find_bt (2130838552).
         */
        public final static int umeng_comm_female;
        public final static int umeng_comm_find_bt = 2130838552;
        public final static int umeng_comm_find_normal = 2130838553;
        public final static int umeng_comm_find_pressed = 2130838554;
        public final static int umeng_comm_find_setting = 2130838555;
        public final static int umeng_comm_forward_bg = 2130838556;
        public final static int umeng_comm_forward_bt = 2130838557;
        public final static int umeng_comm_forward_normal = 2130838558;
        public final static int umeng_comm_forward_pressed = 2130838559;
        public final static int umeng_comm_gender_female = 2130838560;
        public final static int umeng_comm_gender_male = 2130838561;
        public final static int umeng_comm_ic_checkbox_normal = 2130838562;
        public final static int umeng_comm_ic_choice_green = 2130838563;
        public final static int umeng_comm_ic_loading_white = 2130838564;
        public final static int umeng_comm_ic_spinner_white = 2130838565;
        public final static int umeng_comm_image_save_bg = 2130838566;
        public final static int umeng_comm_imagepicker_back_bt = 2130838567;
        public final static int umeng_comm_like_bg = 2130838568;
        public final static int umeng_comm_like_bt = 2130838569;
        public final static int umeng_comm_like_icon = 2130838570;
        public final static int umeng_comm_like_more_user = 2130838571;
        public final static int umeng_comm_like_more_user_normal = 2130838572;
        public final static int umeng_comm_like_more_user_pressed = 2130838573;
        public final static int umeng_comm_like_normal = 2130838574;
        public final static int umeng_comm_like_pressed = 2130838575;
        public final static int umeng_comm_like_white = 2130838576;
        public final static int umeng_comm_loc = 2130838577;
        public final static int umeng_comm_loc_pressed = 2130838578;
        public final static int umeng_comm_location_bt = 2130838579;
        public final static int umeng_comm_male = 2130838580;
        public final static int umeng_comm_more = 2130838581;
        public final static int umeng_comm_more_radius_bottom = 2130838582;
        public final static int umeng_comm_more_radius_none = 2130838583;
        public final static int umeng_comm_more_radius_top = 2130838584;
        public final static int umeng_comm_nearby_recommend = 2130838585;
        public final static int umeng_comm_new_post = 2130838586;
        public final static int umeng_comm_new_post_btn_style = 2130838587;
        public final static int umeng_comm_new_post_pressed = 2130838588;
        public final static int umeng_comm_not_found = 2130838589;
        public final static int umeng_comm_notification = 2130838590;
        public final static int umeng_comm_notify = 2130838591;
        public final static int umeng_comm_photo = 2130838592;
        public final static int umeng_comm_photo_pick_bt = 2130838593;
        public final static int umeng_comm_photo_pressed = 2130838594;
        public final static int umeng_comm_qq_bt = 2130838595;
        public final static int umeng_comm_qq_normal = 2130838596;
        public final static int umeng_comm_qq_pressed = 2130838597;
        public final static int umeng_comm_radio_shape = 2130838598;
        public final static int umeng_comm_radius_bg = 2130838599;
        public final static int umeng_comm_realtime_icon = 2130838600;
        public final static int umeng_comm_recommend_friends = 2130838601;
        public final static int umeng_comm_remove = 2130838602;
        public final static int umeng_comm_reply = 2130838603;
        public final static int umeng_comm_report = 2130838604;
        public final static int umeng_comm_round_image = 2130838605;
        public final static int umeng_comm_search = 2130838606;
        public final static int umeng_comm_search_button_style = 2130838607;
        public final static int umeng_comm_search_frame_style = 2130838608;
        public final static int umeng_comm_segment_shape = 2130838609;
        public final static int umeng_comm_segment_shape_middle = 2130838610;
        public final static int umeng_comm_selector_switch_slider = 2130838611;
        public final static int umeng_comm_selector_switch_state = 2130838612;
        public final static int umeng_comm_send = 2130838613;
        public final static int umeng_comm_send_bt = 2130838614;
        public final static int umeng_comm_send_btn_style = 2130838615;
        public final static int umeng_comm_send_pressed = 2130838616;
        public final static int umeng_comm_setting = 2130838617;
        public final static int umeng_comm_setting_bt = 2130838618;
        public final static int umeng_comm_setting_logout_bg = 2130838619;
        public final static int umeng_comm_setting_pressed = 2130838620;
        public final static int umeng_comm_share = 2130838621;
        public final static int umeng_comm_share_normal = 2130838622;
        public final static int umeng_comm_share_pressed = 2130838623;
        public final static int umeng_comm_sina = 2130838624;
        public final static int umeng_comm_sina_bt = 2130838625;
        public final static int umeng_comm_sina_pressed = 2130838626;
        public final static int umeng_comm_switch_frame = 2130838627;
        public final static int umeng_comm_switch_slider_disable = 2130838628;
        public final static int umeng_comm_switch_slider_normal = 2130838629;
        public final static int umeng_comm_switch_state_disable = 2130838630;
        public final static int umeng_comm_switch_state_mask = 2130838631;
        public final static int umeng_comm_switch_state_normal = 2130838632;
        public final static int umeng_comm_tick = 2130838633;
        public final static int umeng_comm_top = 2130838634;
        public final static int umeng_comm_top_announce = 2130838635;
        public final static int umeng_comm_topic = 2130838636;
        public final static int umeng_comm_topic_bt = 2130838637;
        public final static int umeng_comm_topic_icon = 2130838638;
        public final static int umeng_comm_topic_pressed = 2130838639;
        public final static int umeng_comm_topic_recommend = 2130838640;
        public final static int umeng_comm_tv_style = 2130838641;
        public final static int umeng_comm_uncheck = 2130838642;
        public final static int umeng_comm_user_center = 2130838643;
        public final static int umeng_comm_user_recommend = 2130838644;
        public final static int umeng_comm_user_topic = 2130838645;
        public final static int umeng_comm_wechat_bt = 2130838646;
        public final static int umeng_comm_wechat_normal = 2130838647;
        public final static int umeng_comm_wechat_pressed = 2130838648;
        public final static int umeng_community_location = 2130838649;
        public final static int umeng_community_topic_bg = 2130838650;
        public final static int umeng_fb_action_replay = 2130838651;
        public final static int umeng_fb_arrow_right = 2130838652;
        public final static int umeng_fb_audio_dialog_cancel = 2130838653;
        public final static int umeng_fb_audio_dialog_content = 2130838654;
        public final static int umeng_fb_audio_play_01 = 2130838655;
        public final static int umeng_fb_audio_play_02 = 2130838656;
        public final static int umeng_fb_audio_play_03 = 2130838657;
        public final static int umeng_fb_audio_play_bg = 2130838658;
        public final static int umeng_fb_help_tab_bg = 2130838659;
        public final static int umeng_fb_keyboard = 2130838660;
        public final static int umeng_fb_plus = 2130838661;
        public final static int umeng_fb_record = 2130838662;
        public final static int umeng_fb_round_white_bg = 2130838663;
        public final static int umeng_socialize_action_back = 2130838664;
        public final static int umeng_socialize_action_back_normal = 2130838665;
        public final static int umeng_socialize_action_back_selected = 2130838666;
        public final static int umeng_socialize_at_button = 2130838667;
        public final static int umeng_socialize_at_normal = 2130838668;
        public final static int umeng_socialize_at_selected = 2130838669;
        public final static int umeng_socialize_bind_bg = 2130838670;
        public final static int umeng_socialize_button_blue = 2130838671;
        public final static int umeng_socialize_button_grey = 2130838672;
        public final static int umeng_socialize_button_grey_blue = 2130838673;
        public final static int umeng_socialize_button_login = 2130838674;
        public final static int umeng_socialize_button_login_normal = 2130838675;
        public final static int umeng_socialize_button_login_pressed = 2130838676;
        public final static int umeng_socialize_button_red = 2130838677;
        public final static int umeng_socialize_button_red_blue = 2130838678;
        public final static int umeng_socialize_button_white = 2130838679;
        public final static int umeng_socialize_button_white_blue = 2130838680;
        public final static int umeng_socialize_default_avatar = 2130838681;
        public final static int umeng_socialize_douban_off = 2130838682;
        public final static int umeng_socialize_douban_on = 2130838683;
        public final static int umeng_socialize_facebook = 2130838684;
        public final static int umeng_socialize_fetch_image = 2130838685;
        public final static int umeng_socialize_follow_check = 2130838686;
        public final static int umeng_socialize_follow_off = 2130838687;
        public final static int umeng_socialize_follow_on = 2130838688;
        public final static int umeng_socialize_google = 2130838689;
        public final static int umeng_socialize_light_bar_bg = 2130838690;
        public final static int umeng_socialize_light_bar_bg_pad = 2130838691;
        public final static int umeng_socialize_location_ic = 2130838692;
        public final static int umeng_socialize_location_off = 2130838693;
        public final static int umeng_socialize_location_on = 2130838694;
        public final static int umeng_socialize_nav_bar_bg = 2130838695;
        public final static int umeng_socialize_nav_bar_bg_pad = 2130838696;
        public final static int umeng_socialize_oauth_check = 2130838697;
        public final static int umeng_socialize_oauth_check_off = 2130838698;
        public final static int umeng_socialize_oauth_check_on = 2130838699;
        public final static int umeng_socialize_qq_off = 2130838700;
        public final static int umeng_socialize_qq_on = 2130838701;
        public final static int umeng_socialize_qzone_off = 2130838702;
        public final static int umeng_socialize_qzone_on = 2130838703;
        public final static int umeng_socialize_refersh = 2130838704;
        public final static int umeng_socialize_renren_off = 2130838705;
        public final static int umeng_socialize_renren_on = 2130838706;
        public final static int umeng_socialize_search_icon = 2130838707;
        public final static int umeng_socialize_shape_solid_black = 2130838708;
        public final static int umeng_socialize_shape_solid_grey = 2130838709;
        public final static int umeng_socialize_share_music = 2130838710;
        public final static int umeng_socialize_share_pic = 2130838711;
        public final static int umeng_socialize_share_to_button = 2130838712;
        public final static int umeng_socialize_share_transparent_corner = 2130838713;
        public final static int umeng_socialize_share_video = 2130838714;
        public final static int umeng_socialize_shareboard_item_background = 2130838715;
        public final static int umeng_socialize_sidebar_normal = 2130838716;
        public final static int umeng_socialize_sidebar_selected = 2130838717;
        public final static int umeng_socialize_sidebar_selector = 2130838718;
        public final static int umeng_socialize_sina_off = 2130838719;
        public final static int umeng_socialize_sina_on = 2130838720;
        public final static int umeng_socialize_title_back_bt = 2130838721;
        public final static int umeng_socialize_title_back_bt_normal = 2130838722;
        public final static int umeng_socialize_title_back_bt_selected = 2130838723;
        public final static int umeng_socialize_title_right_bt = 2130838724;
        public final static int umeng_socialize_title_right_bt_normal = 2130838725;
        public final static int umeng_socialize_title_right_bt_selected = 2130838726;
        public final static int umeng_socialize_title_tab_button_left = 2130838727;
        public final static int umeng_socialize_title_tab_button_right = 2130838728;
        public final static int umeng_socialize_title_tab_left_normal = 2130838729;
        public final static int umeng_socialize_title_tab_left_pressed = 2130838730;
        public final static int umeng_socialize_title_tab_right_normal = 2130838731;
        public final static int umeng_socialize_title_tab_right_pressed = 2130838732;
        public final static int umeng_socialize_twitter = 2130838733;
        public final static int umeng_socialize_tx_off = 2130838734;
        public final static int umeng_socialize_tx_on = 2130838735;
        public final static int umeng_socialize_wechat = 2130838736;
        public final static int umeng_socialize_wechat_gray = 2130838737;
        public final static int umeng_socialize_window_shadow_pad = 2130838738;
        public final static int umeng_socialize_wxcircle = 2130838739;
        public final static int umeng_socialize_wxcircle_gray = 2130838740;
        public final static int umeng_socialize_x_button = 2130838741;
        /**
         * The run breaks here: umeng_socialize_x_button is 2130838741 and this entry is
         * 2130838761, a step of 20. The next step is 4, to 2130838765.
         */
        public final static int white_top_bottom_rect = 2130838761;
        public final static int yellow1_rect_corner = 2130838765;

        static {
            // This is the only assignment of the blank final above. Java requires exactly one
            // assignment before the initializer finishes, so removing this line stops the class
            // from compiling, and adding a second assignment does the same. The number has to stay
            // between its alphabetical neighbours to keep the list ascending.
            umeng_comm_female = 2130838551;
        }
    }

    /**
     * View ids. They share a different type byte from the drawables. For example, 2131165194 is
     * 0x7F07000A, so the type byte is 0x07 rather than 0x02. Every field here is a compile-time
     * constant, so code in other classes that reads them gets the number built in when it is
     * compiled. After a value changes, those classes must be recompiled or they keep using the old
     * id.
     */
    public static final class IdResources {
        /**
         * The names in this group are sorted, but their values are not. C is 2131165194, CE is
         * 2131165193 and CES is 2131165187. Callers must not assume any order between these ids.
         * The smallest is SCE at 2131165186 and the largest is C at 2131165194, so the nine values
         * fill every id from 0x7F070002 to 0x7F07000A with none repeated.
         */
        public final static int C = 2131165194;
        public final static int CE = 2131165193;
        public final static int CES = 2131165187;
        public final static int CS = 2131165191;
        public final static int CSE = 2131165189;
        public final static int EC = 2131165192;
        public final static int ECS = 2131165188;
        public final static int SC = 2131165190;
        public final static int SCE = 2131165186;
        /**
         * From here on, values again rise with the names up to best_score, but brithday
         * (2131165882) is lower than average_score (2131166519). No ordering by value holds across
         * the whole group, so a lookup must go by name, not by position or by range.
         */
        public final static int account = 2131165817;
        public final static int average_score = 2131166519;
        public final static int back = 2131165712;
        public final static int best_score = 2131166125;
        public final static int brithday = 2131165882;
        public final static int camera_mask = 2131166043;
        public final static int catalog_listview = 2131166035;
        public final static int catalog_window = 2131166034;
        /**
         * This is the highest view id listed, 2131166045, which is 0x7F07035D. Because it is still
         * far below Integer.MAX_VALUE (2147483647), adding one to it or comparing it against other
         * ids cannot overflow.
         */
        public final static int checkbox = 2131166045;
    }
}
