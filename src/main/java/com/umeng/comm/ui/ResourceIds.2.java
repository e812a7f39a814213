package com.umeng.comm.ui;

/**
 * Groups resource identifiers.
 */
public final class ResourceIds {

    /**
     * Drawable resource identifiers, such as emoji and chat icons.
     */
    public static final class DrawableIds {
        /**
         * Each value follows the Android resource ID layout 0xPPTTEEEE. 0x7f is the application
         * package, 0x02 is the type that every entry in this class shares, and the low four hex
         * digits are the entry index. For example, 0x7f020085 is entry 0x0085, which is 133. All
         * values here are compile-time constants, so Java copies them into the bytecode of every
         * class that reads them, and they can be used as switch case labels. If a value changes
         * here, the code that uses it must be recompiled too, or it keeps the old number.
         */
        public static final int emoji_1f431 = 0x7f020085;
        public static final int emoji_1f432 = 0x7f020086;
        public static final int emoji_1f433 = 0x7f020087;
        public static final int emoji_1f434 = 0x7f020088;
        public static final int emoji_1f435 = 0x7f020089;
        public static final int emoji_1f436 = 0x7f02008a;
        public static final int emoji_1f437 = 0x7f02008b;
        public static final int emoji_1f438 = 0x7f02008c;
        public static final int emoji_1f439 = 0x7f02008d;
        public static final int emoji_1f43a = 0x7f02008e;
        public static final int emoji_1f43b = 0x7f02008f;
        public static final int emoji_1f43c = 0x7f020090;
        public static final int emoji_1f43d = 0x7f020091;
        public static final int emoji_1f440 = 0x7f020092;
        public static final int emoji_1f442 = 0x7f020093;
        public static final int emoji_1f443 = 0x7f020094;
        public static final int emoji_1f444 = 0x7f020095;
        public static final int emoji_1f446 = 0x7f020096;
        public static final int emoji_1f447 = 0x7f020097;
        public static final int emoji_1f448 = 0x7f020098;
        public static final int emoji_1f449 = 0x7f020099;
        public static final int emoji_1f44a = 0x7f02009a;
        public static final int emoji_1f44b = 0x7f02009b;
        public static final int emoji_1f44c = 0x7f02009c;
        public static final int emoji_1f44d = 0x7f02009d;
        public static final int emoji_1f44e = 0x7f02009e;
        public static final int emoji_1f44f = 0x7f02009f;
        public static final int emoji_1f451 = 0x7f0200a0;
        public static final int emoji_1f466 = 0x7f0200a1;
        public static final int emoji_1f467 = 0x7f0200a2;
        public static final int emoji_1f468 = 0x7f0200a3;
        public static final int emoji_1f469 = 0x7f0200a4;
        public static final int emoji_1f470 = 0x7f0200a5;
        public static final int emoji_1f471 = 0x7f0200a6;
        public static final int emoji_1f472 = 0x7f0200a7;
        public static final int emoji_1f473 = 0x7f0200a8;
        public static final int emoji_1f474 = 0x7f0200a9;
        public static final int emoji_1f475 = 0x7f0200aa;
        public static final int emoji_1f476 = 0x7f0200ab;
        public static final int emoji_1f477 = 0x7f0200ac;
        public static final int emoji_1f478 = 0x7f0200ad;
        public static final int emoji_1f481 = 0x7f0200ae;
        public static final int emoji_1f484 = 0x7f0200af;
        public static final int emoji_1f485 = 0x7f0200b0;
        public static final int emoji_1f486 = 0x7f0200b1;
        public static final int emoji_1f487 = 0x7f0200b2;
        public static final int emoji_1f48e = 0x7f0200b3;
        public static final int emoji_1f48f = 0x7f0200b4;
        public static final int emoji_1f491 = 0x7f0200b5;
        public static final int emoji_1f493 = 0x7f0200b6;
        public static final int emoji_1f494 = 0x7f0200b7;
        public static final int emoji_1f495 = 0x7f0200b8;
        public static final int emoji_1f496 = 0x7f0200b9;
        public static final int emoji_1f498 = 0x7f0200ba;
        public static final int emoji_1f499 = 0x7f0200bb;
        public static final int emoji_1f49a = 0x7f0200bc;
        public static final int emoji_1f49b = 0x7f0200bd;
        public static final int emoji_1f49c = 0x7f0200be;
        public static final int emoji_1f49e = 0x7f0200bf;
        public static final int emoji_1f4a5 = 0x7f0200c0;
        public static final int emoji_1f4a6 = 0x7f0200c1;
        public static final int emoji_1f4a8 = 0x7f0200c2;
        public static final int emoji_1f4a9 = 0x7f0200c3;
        public static final int emoji_1f4aa = 0x7f0200c4;
        public static final int emoji_1f525 = 0x7f0200c5;
        public static final int emoji_1f600 = 0x7f0200c6;
        public static final int emoji_1f601 = 0x7f0200c7;
        public static final int emoji_1f602 = 0x7f0200c8;
        public static final int emoji_1f603 = 0x7f0200c9;
        public static final int emoji_1f604 = 0x7f0200ca;
        public static final int emoji_1f605 = 0x7f0200cb;
        public static final int emoji_1f606 = 0x7f0200cc;
        public static final int emoji_1f607 = 0x7f0200cd;
        public static final int emoji_1f608 = 0x7f0200ce;
        public static final int emoji_1f609 = 0x7f0200cf;
        public static final int emoji_1f60a = 0x7f0200d0;
        public static final int emoji_1f60b = 0x7f0200d1;
        public static final int emoji_1f60c = 0x7f0200d2;
        public static final int emoji_1f60d = 0x7f0200d3;
        public static final int emoji_1f60e = 0x7f0200d4;
        public static final int emoji_1f60f = 0x7f0200d5;
        public static final int emoji_1f610 = 0x7f0200d6;
        public static final int emoji_1f611 = 0x7f0200d7;
        public static final int emoji_1f612 = 0x7f0200d8;
        public static final int emoji_1f613 = 0x7f0200d9;
        public static final int emoji_1f614 = 0x7f0200da;
        public static final int emoji_1f615 = 0x7f0200db;
        public static final int emoji_1f616 = 0x7f0200dc;
        public static final int emoji_1f617 = 0x7f0200dd;
        public static final int emoji_1f618 = 0x7f0200de;
        public static final int emoji_1f619 = 0x7f0200df;
        public static final int emoji_1f61a = 0x7f0200e0;
        public static final int emoji_1f61b = 0x7f0200e1;
        public static final int emoji_1f61c = 0x7f0200e2;
        public static final int emoji_1f61d = 0x7f0200e3;
        public static final int emoji_1f61e = 0x7f0200e4;
        public static final int emoji_1f61f = 0x7f0200e5;
        public static final int emoji_1f620 = 0x7f0200e6;
        public static final int emoji_1f621 = 0x7f0200e7;
        public static final int emoji_1f622 = 0x7f0200e8;
        public static final int emoji_1f623 = 0x7f0200e9;
        public static final int emoji_1f624 = 0x7f0200ea;
        public static final int emoji_1f625 = 0x7f0200eb;
        public static final int emoji_1f626 = 0x7f0200ec;
        public static final int emoji_1f627 = 0x7f0200ed;
        public static final int emoji_1f628 = 0x7f0200ee;
        public static final int emoji_1f629 = 0x7f0200ef;
        public static final int emoji_1f62a = 0x7f0200f0;
        public static final int emoji_1f62b = 0x7f0200f1;
        public static final int emoji_1f62c = 0x7f0200f2;
        public static final int emoji_1f62d = 0x7f0200f3;
        public static final int emoji_1f62e = 0x7f0200f4;
        public static final int emoji_1f62f = 0x7f0200f5;
        public static final int emoji_1f630 = 0x7f0200f6;
        public static final int emoji_1f631 = 0x7f0200f7;
        public static final int emoji_1f632 = 0x7f0200f8;
        public static final int emoji_1f633 = 0x7f0200f9;
        public static final int emoji_1f634 = 0x7f0200fa;
        public static final int emoji_1f635 = 0x7f0200fb;
        public static final int emoji_1f636 = 0x7f0200fc;
        public static final int emoji_1f637 = 0x7f0200fd;
        public static final int emoji_1f638 = 0x7f0200fe;
        public static final int emoji_1f639 = 0x7f0200ff;
        public static final int emoji_1f63a = 0x7f020100;
        public static final int emoji_1f63b = 0x7f020101;
        public static final int emoji_1f63c = 0x7f020102;
        public static final int emoji_1f63d = 0x7f020103;
        public static final int emoji_1f63e = 0x7f020104;
        public static final int emoji_1f63f = 0x7f020105;
        public static final int emoji_1f640 = 0x7f020106;
        public static final int emoji_1f645 = 0x7f020107;
        public static final int emoji_1f646 = 0x7f020108;
        public static final int emoji_1f647 = 0x7f020109;
        public static final int emoji_1f648 = 0x7f02010a;
        public static final int emoji_1f649 = 0x7f02010b;
        public static final int emoji_1f64a = 0x7f02010c;
        public static final int emoji_1f64b = 0x7f02010d;
        public static final int emoji_1f64c = 0x7f02010e;
        public static final int emoji_1f64d = 0x7f02010f;
        public static final int emoji_1f64e = 0x7f020110;
        public static final int emoji_1f64f = 0x7f020111;
        public static final int emoji_1f680 = 0x7f020112;
        public static final int emoji_1f681 = 0x7f020113;
        public static final int emoji_1f682 = 0x7f020114;
        public static final int emoji_1f683 = 0x7f020115;
        public static final int emoji_1f684 = 0x7f020116;
        public static final int emoji_1f685 = 0x7f020117;
        public static final int emoji_1f688 = 0x7f020118;
        public static final int emoji_1f689 = 0x7f020119;
        public static final int emoji_1f690 = 0x7f02011a;
        public static final int emoji_1f691 = 0x7f02011b;
        public static final int emoji_1f692 = 0x7f02011c;
        public static final int emoji_1f693 = 0x7f02011d;
        public static final int emoji_1f696 = 0x7f02011e;
        public static final int emoji_1f698 = 0x7f02011f;
        /**
         * Entries are ordered by the text of their names, not by the numeric value of the suffix.
         * That is why emoji_2122 comes after emoji_1f698: the character '2' sorts after '1'. IDs
         * rise with that text order, so a suffix that is numerically smaller can still have a
         * larger ID.
         */
        public static final int emoji_2122 = 0x7f020120;
        public static final int emoji_2600 = 0x7f020121;
        public static final int emoji_2601 = 0x7f020122;
        public static final int emoji_2614 = 0x7f020123;
        public static final int emoji_261d = 0x7f020124;
        public static final int emoji_263a = 0x7f020125;
        public static final int emoji_26a1 = 0x7f020126;
        public static final int emoji_270a = 0x7f020127;
        public static final int emoji_270b = 0x7f020128;
        public static final int emoji_270c = 0x7f020129;
        public static final int emoji_2728 = 0x7f02012a;
        public static final int emoji_2744 = 0x7f02012b;
        public static final int emoji_2764 = 0x7f02012c;
        /**
         * emoji_delete closes the consecutive emoji run at entry 0x12d. The next constant jumps to
         * entry 0x149, so adding 1 to emoji_delete does not give golf_personal_center_head_img.
         */
        public static final int emoji_delete = 0x7f02012d;
        /**
         * No constant in this class uses entries 0x12e through 0x148, which is 27 values. This
         * entry stands alone, with no neighbor one above or below it here.
         */
        public static final int golf_personal_center_head_img = 0x7f020149;
        /**
         * This entry is 0x173 - 0x149 = 42 entries above the previous constant and 0x245 - 0x173 =
         * 210 entries below the next one. ID arithmetic must never cross this constant.
         */
        public static final int ic_launcher = 0x7f020173;
        /**
         * From here to the end of the class, each value is again one more than the one before. The
         * run covers entries 0x245 to 0x31d, which is 216 + 1 = 217 entries. As in the emoji run,
         * the order is by name text, so a base name such as rc_btn_send comes before its _hover
         * and _normal variants.
         */
        public static final int rc_ac_audio_file_icon = 0x7f020245;
        public static final int rc_ac_btn_file_download_open_button = 0x7f020246;
        public static final int rc_ac_file_preview = 0x7f020247;
        public static final int rc_ac_other_file_icon = 0x7f020248;
        public static final int rc_ac_ram_icon = 0x7f020249;
        public static final int rc_ac_sd_card_icon = 0x7f02024a;
        public static final int rc_ac_text_file_icon = 0x7f02024b;
        public static final int rc_ac_video_file_icon = 0x7f02024c;
        public static final int rc_ad_list_audio_icon = 0x7f02024d;
        public static final int rc_ad_list_file_checked = 0x7f02024e;
        public static final int rc_ad_list_file_icon = 0x7f02024f;
        public static final int rc_ad_list_file_unchecked = 0x7f020250;
        public static final int rc_ad_list_folder_icon = 0x7f020251;
        public static final int rc_ad_list_other_icon = 0x7f020252;
        public static final int rc_ad_list_video_icon = 0x7f020253;
        public static final int rc_add_people = 0x7f020254;
        public static final int rc_an_voice_receive = 0x7f020255;
        public static final int rc_an_voice_sent = 0x7f020256;
        public static final int rc_bg_editinput = 0x7f020257;
        public static final int rc_bg_item = 0x7f020258;
        public static final int rc_bg_mentionlist_item = 0x7f020259;
        public static final int rc_bg_menu = 0x7f02025a;
        public static final int rc_bg_sidebar = 0x7f02025b;
        public static final int rc_bg_text_hover = 0x7f02025c;
        public static final int rc_bg_text_normal = 0x7f02025d;
        public static final int rc_bg_toast = 0x7f02025e;
        public static final int rc_bg_voice_popup = 0x7f02025f;
        public static final int rc_btn_download_cancel = 0x7f020260;
        public static final int rc_btn_input = 0x7f020261;
        public static final int rc_btn_open_file_normal = 0x7f020262;
        public static final int rc_btn_open_file_selected = 0x7f020263;
        public static final int rc_btn_pub_service_enter_hover = 0x7f020264;
        public static final int rc_btn_pub_service_enter_normal = 0x7f020265;
        public static final int rc_btn_pub_service_follow_hover = 0x7f020266;
        public static final int rc_btn_pub_service_follow_normal = 0x7f020267;
        public static final int rc_btn_public_service_enter_selector = 0x7f020268;
        public static final int rc_btn_public_service_unfollow_selector = 0x7f020269;
        public static final int rc_btn_send = 0x7f02026a;
        public static final int rc_btn_send_hover = 0x7f02026b;
        public static final int rc_btn_send_normal = 0x7f02026c;
        public static final int rc_btn_voice = 0x7f02026d;
        public static final int rc_btn_voice_hover = 0x7f02026e;
        public static final int rc_btn_voice_normal = 0x7f02026f;
        public static final int rc_complete = 0x7f020270;
        public static final int rc_complete_hover = 0x7f020271;
        public static final int rc_conversation_list_empty = 0x7f020272;
        public static final int rc_conversation_list_msg_send_failure = 0x7f020273;
        public static final int rc_conversation_list_msg_sending = 0x7f020274;
        public static final int rc_conversation_newmsg = 0x7f020275;
        public static final int rc_corner_location_style = 0x7f020276;
        public static final int rc_corner_style = 0x7f020277;
        public static final int rc_corner_voice_style = 0x7f020278;
        public static final int rc_cs_corner_single_check_style = 0x7f020279;
        public static final int rc_cs_group_cancel_normal = 0x7f02027a;
        public static final int rc_cs_group_cancel_pressed = 0x7f02027b;
        public static final int rc_cs_group_check = 0x7f02027c;
        public static final int rc_cs_group_checkbox_selector = 0x7f02027d;
        public static final int rc_cs_group_dialog_cancel_selector = 0x7f02027e;
        public static final int rc_cs_group_dialog_ok_selector = 0x7f02027f;
        public static final int rc_cs_group_list_divide_line = 0x7f020280;
        public static final int rc_cs_group_ok_disabled = 0x7f020281;
        public static final int rc_cs_group_ok_normal = 0x7f020282;
        public static final int rc_cs_group_ok_pressed = 0x7f020283;
        public static final int rc_cs_group_ok_text_selector = 0x7f020284;
        public static final int rc_cs_group_uncheck = 0x7f020285;
        public static final int rc_cs_list_divider_style = 0x7f020286;
        public static final int rc_default_discussion_portrait = 0x7f020287;
        public static final int rc_default_group_portrait = 0x7f020288;
        public static final int rc_default_portrait = 0x7f020289;
        public static final int rc_ed_pub_service_search_hover = 0x7f02028a;
        public static final int rc_ed_pub_service_search_normal = 0x7f02028b;
        public static final int rc_ed_public_service_search_selector = 0x7f02028c;
        public static final int rc_file_icon_audio = 0x7f02028d;
        public static final int rc_file_icon_else = 0x7f02028e;
        public static final int rc_file_icon_excel = 0x7f02028f;
        public static final int rc_file_icon_file = 0x7f020290;
        public static final int rc_file_icon_picture = 0x7f020291;
        public static final int rc_file_icon_video = 0x7f020292;
        public static final int rc_file_icon_word = 0x7f020293;
        public static final int rc_fr_file_list_ad_icon_file = 0x7f020294;
        public static final int rc_fr_file_list_ad_icon_folder = 0x7f020295;
        public static final int rc_grid_camera = 0x7f020296;
        public static final int rc_grid_image_default = 0x7f020297;
        public static final int rc_grid_image_error = 0x7f020298;
        public static final int rc_ic_admin_selector = 0x7f020299;
        public static final int rc_ic_bubble_left = 0x7f02029a;
        public static final int rc_ic_bubble_left_file = 0x7f02029b;
        public static final int rc_ic_bubble_no_left = 0x7f02029c;
        public static final int rc_ic_bubble_no_right = 0x7f02029d;
        public static final int rc_ic_bubble_right = 0x7f02029e;
        public static final int rc_ic_bubble_right_file = 0x7f02029f;
        public static final int rc_ic_bubble_white = 0x7f0202a0;
        public static final int rc_ic_camera = 0x7f0202a1;
        public static final int rc_ic_camera_normal = 0x7f0202a2;
        public static final int rc_ic_camera_selected = 0x7f0202a3;
        public static final int rc_ic_def_coversation_portrait = 0x7f0202a4;
        public static final int rc_ic_def_msg_portrait = 0x7f0202a5;
        public static final int rc_ic_def_rich_content = 0x7f0202a6;
        public static final int rc_ic_delete = 0x7f0202a7;
        public static final int rc_ic_emoji_block = 0x7f0202a8;
        public static final int rc_ic_extend = 0x7f0202a9;
        public static final int rc_ic_extend_normal = 0x7f0202aa;
        public static final int rc_ic_extend_selected = 0x7f0202ab;
        public static final int rc_ic_files = 0x7f0202ac;
        public static final int rc_ic_files_normal = 0x7f0202ad;
        public static final int rc_ic_files_selected = 0x7f0202ae;
        public static final int rc_ic_keyboard = 0x7f0202af;
        public static final int rc_ic_keyboard_normal = 0x7f0202b0;
        public static final int rc_ic_keyboard_selected = 0x7f0202b1;
        public static final int rc_ic_location = 0x7f0202b2;
        public static final int rc_ic_location_item_default = 0x7f0202b3;
        public static final int rc_ic_location_normal = 0x7f0202b4;
        public static final int rc_ic_location_selected = 0x7f0202b5;
        public static final int rc_ic_menu_keyboard = 0x7f0202b6;
        public static final int rc_ic_message_block = 0x7f0202b7;
        public static final int rc_ic_no = 0x7f0202b8;
        public static final int rc_ic_no_hover = 0x7f0202b9;
        public static final int rc_ic_no_selector = 0x7f0202ba;
        public static final int rc_ic_notice_loading = 0x7f0202bb;
        public static final int rc_ic_notice_point = 0x7f0202bc;
        public static final int rc_ic_notice_wraning = 0x7f0202bd;
        public static final int rc_ic_phone = 0x7f0202be;
        public static final int rc_ic_phone_normal = 0x7f0202bf;
        public static final int rc_ic_phone_selected = 0x7f0202c0;
        public static final int rc_ic_picture = 0x7f0202c1;
        public static final int rc_ic_picture_normal = 0x7f0202c2;
        public static final int rc_ic_picture_selected = 0x7f0202c3;
        public static final int rc_ic_setting_friends_add = 0x7f0202c4;
        public static final int rc_ic_setting_friends_delete = 0x7f0202c5;
        public static final int rc_ic_smiley = 0x7f0202c6;
        public static final int rc_ic_smiley_normal = 0x7f0202c7;
        public static final int rc_ic_smiley_selected = 0x7f0202c8;
        public static final int rc_ic_star = 0x7f0202c9;
        public static final int rc_ic_star_hover = 0x7f0202ca;
        public static final int rc_ic_star_selector = 0x7f0202cb;
        public static final int rc_ic_text = 0x7f0202cc;
        public static final int rc_ic_text_normal = 0x7f0202cd;
        public static final int rc_ic_text_selected = 0x7f0202ce;
        public static final int rc_ic_trangle = 0x7f0202cf;
        public static final int rc_ic_voice = 0x7f0202d0;
        public static final int rc_ic_voice_normal = 0x7f0202d1;
        public static final int rc_ic_voice_receive = 0x7f0202d2;
        /**
         * Frames play1, play2 and play3 are consecutive, from 0x2d3 to 0x2d5. If frame k is
         * computed as rc_ic_voice_receive_play1 + (k - 1), k must stay in 1..3. With k = 4 the
         * result is rc_ic_voice_selected.
         */
        public static final int rc_ic_voice_receive_play1 = 0x7f0202d3;
        public static final int rc_ic_voice_receive_play2 = 0x7f0202d4;
        public static final int rc_ic_voice_receive_play3 = 0x7f0202d5;
        public static final int rc_ic_voice_selected = 0x7f0202d6;
        public static final int rc_ic_voice_sent = 0x7f0202d7;
        /**
         * Frames play1, play2 and play3 are consecutive, from 0x2d8 to 0x2da. With k = 4,
         * rc_ic_voice_sent_play1 + (k - 1) gives rc_ic_volume_0, not a fourth sent frame.
         */
        public static final int rc_ic_voice_sent_play1 = 0x7f0202d8;
        public static final int rc_ic_voice_sent_play2 = 0x7f0202d9;
        public static final int rc_ic_voice_sent_play3 = 0x7f0202da;
        /**
         * Levels 0 through 8 take nine consecutive entries, from 0x2db to 0x2e3. If a level n is
         * turned into an ID as rc_ic_volume_0 + n, n must be clamped to 0..8. For example, n = 8
         * gives 0x7f0202e3, which is rc_ic_volume_8. n = 9 gives 0x7f0202e4, which is
         * rc_ic_volume_cancel, and n = -1 gives rc_ic_voice_sent_play3.
         */
        public static final int rc_ic_volume_0 = 0x7f0202db;
        public static final int rc_ic_volume_1 = 0x7f0202dc;
        public static final int rc_ic_volume_2 = 0x7f0202dd;
        public static final int rc_ic_volume_3 = 0x7f0202de;
        public static final int rc_ic_volume_4 = 0x7f0202df;
        public static final int rc_ic_volume_5 = 0x7f0202e0;
        public static final int rc_ic_volume_6 = 0x7f0202e1;
        public static final int rc_ic_volume_7 = 0x7f0202e2;
        public static final int rc_ic_volume_8 = 0x7f0202e3;
        /**
         * This entry directly follows rc_ic_volume_8, so it is inside the range reached by any
         * unclamped level arithmetic.
         */
        public static final int rc_ic_volume_cancel = 0x7f0202e4;
        public static final int rc_ic_volume_wraning = 0x7f0202e5;
        public static final int rc_ic_warning = 0x7f0202e6;
        public static final int rc_ic_yes = 0x7f0202e7;
        public static final int rc_ic_yes_hover = 0x7f0202e8;
        public static final int rc_ic_yes_selector = 0x7f0202e9;
        public static final int rc_icon_admin = 0x7f0202ea;
        public static final int rc_icon_admin_hover = 0x7f0202eb;
        public static final int rc_img_camera = 0x7f0202ec;
        public static final int rc_indicator = 0x7f0202ed;
        public static final int rc_indicator_hover = 0x7f0202ee;
        public static final int rc_item_list_selector = 0x7f0202ef;
        public static final int rc_item_top_list_selector = 0x7f0202f0;
        public static final int rc_loading = 0x7f0202f1;
        public static final int rc_mebmer_delete = 0x7f0202f2;
        public static final int rc_no = 0x7f0202f3;
        public static final int rc_no_hover = 0x7f0202f4;
        public static final int rc_notification_connecting = 0x7f0202f5;
        public static final int rc_notification_connecting_animated = 0x7f0202f6;
        public static final int rc_notification_network_available = 0x7f0202f7;
        public static final int rc_origin_check_nor = 0x7f0202f8;
        public static final int rc_origin_check_sel = 0x7f0202f9;
        public static final int rc_pb_file_download_progress = 0x7f0202fa;
        public static final int rc_pb_file_download_progress_background = 0x7f0202fb;
        public static final int rc_pb_file_download_progress_progress = 0x7f0202fc;
        public static final int rc_picsel_back_normal = 0x7f0202fd;
        public static final int rc_picsel_back_pressed = 0x7f0202fe;
        public static final int rc_picsel_catalog_pic_shadow = 0x7f0202ff;
        public static final int rc_picsel_catalog_selected = 0x7f020300;
        public static final int rc_picsel_empty_pic = 0x7f020301;
        public static final int rc_picsel_pictype_normal = 0x7f020302;
        public static final int rc_praise = 0x7f020303;
        public static final int rc_praise_hover = 0x7f020304;
        public static final int rc_progress_sending_style = 0x7f020305;
        public static final int rc_public_service_menu_bg = 0x7f020306;
        public static final int rc_radio_button_off = 0x7f020307;
        public static final int rc_radio_button_on = 0x7f020308;
        public static final int rc_read_receipt = 0x7f020309;
        public static final int rc_read_receipt_request = 0x7f02030a;
        public static final int rc_read_receipt_request_button = 0x7f02030b;
        public static final int rc_read_receipt_request_hover = 0x7f02030c;
        /**
         * Because names sort as text, "three" comes before "two". The IDs are one = 0x30d, three =
         * 0x30e and two = 0x30f. Stepping from rc_receive_voice_one by +1 and +2 therefore yields
         * three and then two. An animation that needs frames in the order one, two, three must
         * list these constants by name instead of adding offsets.
         */
        public static final int rc_receive_voice_one = 0x7f02030d;
        public static final int rc_receive_voice_three = 0x7f02030e;
        public static final int rc_receive_voice_two = 0x7f02030f;
        public static final int rc_sel_picsel_toolbar_back = 0x7f020310;
        public static final int rc_sel_picsel_toolbar_send = 0x7f020311;
        public static final int rc_selector_grid_camera_mask = 0x7f020312;
        /**
         * The same text ordering applies here: one = 0x313, three = 0x314, two = 0x315.
         * rc_send_voice_one + 1 is rc_send_voice_three, not rc_send_voice_two.
         */
        public static final int rc_send_voice_one = 0x7f020313;
        public static final int rc_send_voice_three = 0x7f020314;
        public static final int rc_send_voice_two = 0x7f020315;
        /**
         * rc_sp_grid_mask sits between the send-voice frames and rc_switch_btn. Extending the
         * send-voice sequence by offset past 0x315 therefore lands on this unrelated drawable.
         */
        public static final int rc_sp_grid_mask = 0x7f020316;
        public static final int rc_switch_btn = 0x7f020317;
        public static final int rc_unread_count_bg = 0x7f020318;
        public static final int rc_unread_message_count = 0x7f020319;
        public static final int rc_unread_remind_list_count = 0x7f02031a;
        public static final int rc_unread_remind_without_count = 0x7f02031b;
        public static final int rc_voice_icon_left = 0x7f02031c;
        /**
         * This is the highest entry in the class, 0x31d. No two constants share a value, because
         * every value is strictly greater than the one above it. That makes the IDs usable as
         * distinct map keys or switch labels.
         */
        public static final int rc_voice_icon_right = 0x7f02031d;
    }
}
