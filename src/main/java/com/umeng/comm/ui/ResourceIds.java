/*
 * Holds named int constants in fifteen static nested classes, which callers read by name; there
 * are no methods and no instance state. Most fields are initialized with a literal, written in
 * decimal or hexadecimal with no difference in value. A field initialized that way is a constant
 * variable, so javac copies the number into every class that reads it. Six fields are blank finals
 * set in static blocks, and two of those in the class named string copy their values from
 * StringIds, so these six are read at run time and first initialize their nested class.
 * StyleableIds pairs int arrays built from AttrIds' literal values with index constants that give
 * each value's position. The same field name can occur in several nested classes with unrelated
 * values, so the class qualifier decides which number a reference gets.
 */
package com.umeng.comm.ui;

/**
 * The outer class has no fields of its own, and because every nested class is static, a caller
 * writes ResourceIds.ColorIds.rc_normal_bg and never needs an instance. Names repeat across nested
 * classes with unrelated values: umeng_comm_back is 2130838519 in DrawableIds, 2131166510 in
 * IdResources and 2131100366 in string. If both classes are static-imported, an unqualified use is
 * ambiguous and the compiler rejects it, so keep the qualifier when two classes share a name.
 */
public final class ResourceIds {

    /**
     * Animation ids fall in two runs, each value used once: ten decimal literals from 2130968602
     * to 2130968611 and nine hexadecimal ones from 0x7f040024 to 0x7f04002c. Written in hex,
     * 2130968611 is 0x7f040023, so the two runs meet without overlapping. A decimal literal and a
     * hex literal can name the same int, so before adding an entry, convert it to one base and
     * compare it with both runs.
     */
    public static final class AnimIds {
        /**
         * Each field initialized with a literal is a constant variable. javac copies the number
         * into every class that reads it, so after a value changes, every caller must be
         * recompiled or it keeps the old number. Reading such a field never triggers
         * initialization of AnimIds.
         */
        public static final int umeng_comm_activity_alpha_action_in = 2130968602;
        /**
         * umeng_comm_translate_down through umeng_comm_translate_up_current take 2130968608 to
         * 2130968611 in declaration order. The five commented entries declared after them fill
         * 2130968603 to 2130968607, so declaration order and value order differ; neither matters
         * to the compiler.
         */
        public static final int umeng_comm_translate_down = 2130968608;
        public static final int umeng_comm_translate_down_current = 2130968609;
        public static final int umeng_comm_translate_up = 2130968610;
        public static final int umeng_comm_translate_up_current = 2130968611;
        /**图片放大动画**/
        public static final int umeng_comm_image_browser_in = 2130968603;
        /**图片缩小动画**/
        public static final int umeng_comm_image_browser_out = 2130968604;
        /**默认的进度条动画**/
        public static final int umeng_comm_pb_default = 2130968605;
        /**分享Layout动画**/
        public static final int umeng_comm_shareboard_item_anim = 2130968606;
        /**分享Layout动画**/
        public static final int umeng_comm_shareboard_layout_animation = 2130968607;

        /**
         * The literals switch to hexadecimal here; only the source text changes, and the stored
         * int is the same kind of value. This entry, 0x7f040024, is the lowest of the hex run and
         * the first value after the decimal run ends at 2130968611.
         */
        public static final int umeng_fb_audio_play_anim = 0x7f040024;
        /**
         * The shareboard and slide entries take 0x7f040029 to 0x7f04002c in declaration order.
         */
        public static final int umeng_socialize_shareboard_animation_in = 0x7f040029;
        public static final int umeng_socialize_shareboard_animation_out = 0x7f04002a;
        public static final int umeng_socialize_slide_in_from_bottom = 0x7f04002b;
        public static final int umeng_socialize_slide_out_from_bottom = 0x7f04002c;
        /**
         * The fade pair drops back to 0x7f040027 and 0x7f040028, below the four entries declared
         * just above it.
         */
        public static final int umeng_socialize_fade_in = 0x7f040027;
        public static final int umeng_socialize_fade_out = 0x7f040028;

        /**
         * The dialog pair, 0x7f040025 and 0x7f040026, sits numerically between
         * umeng_fb_audio_play_anim (0x7f040024) and the fade pair, although it is declared last in
         * the class.
         */
        public static final int umeng_fb_dialog_enter_anim = 0x7f040025;
        public static final int umeng_fb_dialog_exit_anim = 0x7f040026;
    }



    /**
     * Array ids fall in two separate runs. The nine rc_ entries hold 2131492864 to 2131492872, one
     * per field in declaration order. The seven umeng_ entries hold 0x7f0a0009 to 0x7f0a000f, also
     * rising by one per field. Only the ids are here; the array contents, and so their lengths,
     * are not part of this class.
     */
    public static final class ArrayIds {
        /** 表情图标 */
        public static final int rc_emoji_res = 2131492864;
        /** 表情代码 */
        public static final int rc_emoji_code = 2131492865;
        /** 图片文件的扩展名 */
        public static final int rc_image_file_suffix = 2131492866;
        /** 文本文件的扩展名 */
        public static final int rc_file_file_suffix= 2131492867;
        /** 视频文件扩展名 */
        public static final int rc_video_file_suffix= 2131492868;
        /** 音频文件的扩展名 */
        public static final int rc_audio_file_suffix= 2131492869;
        /** word文件扩展名 */
        public static final int rc_word_file_suffix= 2131492870;
        /** excel文件的扩展名 */
        public static final int rc_excel_file_suffix= 2131492871;
        /** 其他文件的扩展名 */
        public static final int rc_other_file_suffix= 2131492872;

        /**
         * Each hexadecimal entry below is one above the previous, from this 0x7f0a0009 to
         * umeng_comm_new_msg_titles at 0x7f0a000f. The contact type and contact key arrays
         * therefore have distinct, adjacent ids (0x7f0a0009 and 0x7f0a000a).
         */
        public static final int umeng_fb_contact_type_array = 0x7f0a0009;

        public static final int umeng_fb_contact_key_array = 0x7f0a000a;

        public static final int umeng_fb_tabs_title = 0x7f0a000b;

        public static final int umeng_comm_topic_detail_tabs = 0x7f0a000c;

        public static final int umeng_comm_comments_tabs = 0x7f0a000d;

        public static final int umeng_comm_feed_titles = 0x7f0a000e;

        public static final int umeng_comm_new_msg_titles = 0x7f0a000f;

    }


    /**
     * The 47 attribute ids hold every value from 2130771968 to 2130772014 exactly once, in
     * declaration order. StyleableIds repeats these numbers as literals inside its arrays rather
     * than referring to these fields. Changing a value here therefore leaves the arrays untouched,
     * and the matching array element has to be edited as well or the two classes disagree.
     */
    public static final class AttrIds {

        /**短边截取后的最小边长**/
        public static final int RCMinShortSideSize=2130771968;
        /**圆角**/
        public static final int RCCornerRadius = 2130771969;
        /**蒙板颜色**/
        public static final int RCMask=2130771970;
        /**形状类型**/
        public static final int RCShape=2130771971;
        /**默认资源**/
        public static final int RCDefDrawable=2130771972;
        /**显示样式**/
        public static final int RCStyle = 2130771973;

        /**
         * The seven sriv_ values, 2130771974 to 2130771980, appear in this same order as elements
         * 1 to 7 of StyleableIds.SelectableRoundedImageView; element 0 of that array is not a
         * value from this class. For example, sriv_border_width (2130771978) is element 5, which
         * matches SelectableRoundedImageView_sriv_border_width.
         */
        public static final int sriv_left_top_corner_radius = 2130771974;
        public static final int sriv_right_top_corner_radius = 2130771975;
        public static final int sriv_left_bottom_corner_radius = 2130771976;
        public static final int sriv_right_bottom_corner_radius = 2130771977;
        public static final int sriv_border_width = 2130771978;
        public static final int sriv_border_color = 2130771979;
        public static final int sriv_oval = 2130771980;

        /**
         * The twenty ksw values, 2130771981 to 2130772000, are exactly the
         * StyleableIds.SwitchButton array in this order. A value's index in that array is
         * therefore the value minus 2130771981: kswTextOn is 2130771998, which gives 17, the value
         * of SwitchButton_kswTextOn.
         */
        public static final int kswThumbDrawable=2130771981;
        public static final int kswThumbColor=2130771982;
        public static final int kswThumbMargin=2130771983;
        public static final int kswThumbMarginTop=2130771984;
        public static final int kswThumbMarginBottom=2130771985;
        public static final int kswThumbMarginLeft=2130771986;
        public static final int kswThumbMarginRight=2130771987;
        public static final int kswThumbWidth=2130771988;
        public static final int kswThumbHeight=2130771989;
        public static final int kswThumbRadius=2130771990;
        public static final int kswBackRadius=2130771991;
        public static final int kswBackDrawable=2130771992;
        public static final int kswBackColor=2130771993;
        public static final int kswFadeBack=2130771994;
        public static final int kswBackMeasureRatio=2130771995;
        public static final int kswAnimationDuration=2130771996;
        public static final int kswTintColor=2130771997;
        public static final int kswTextOn=2130771998;
        public static final int kswTextOff=2130771999;
        public static final int kswTextMarginH=2130772000;

        /**
         * The fourteen values 2130772001 to 2130772014 make up StyleableIds.GolfSelectView1 in
         * this order, so the index is the value minus 2130772001. For example, img_margin1 is
         * 2130772012, which lands at 11 as GolfSelectView1_img_margin1 states. The trailing 1 in
         * each name is part of the name, and the index constants repeat it exactly.
         */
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
     * These are eight ids, 2131361792 to 2131361799, one per field in declaration order. Each
     * field is only the int id of a boolean resource; the true or false setting itself is not
     * stored in this class, so changing a switch means changing that resource, not this number.
     */
    public static final class BoolIds {
        /** 是否应该显示网络不稳定警告通知 */
        public static final int rc_is_show_warning_notification = 2131361792;
        /** 语音消息是否应该连续播放 */
        public static final int rc_play_audio_continuous = 2131361793;
        /** 关闭客服是否应该退出会话页面 */
        public static final int rc_stop_custom_service_when_quit = 2131361794;
        /** 是否有消息撤回功能 */
        public static final int rc_enable_message_recall = 2131361795;
        /** 是否有@消息功能 */
        public static final int rc_enable_mentioned_message = 2131361796;
        /** 是否开启已读回执功能 */
        public static final int rc_read_receipt = 2131361797;
        /** 是否开启全局同步消息阅读状态开关 */
        public static final int rc_enable_sync_read_status = 2131361798;
        /**中文：输入状态提醒开关;英文：Typing Status
         控制输入状态提醒功能的启用或禁用*/
        public static final int rc_typing_status = 2131361799;
    }


    /**
     * Color ids are written both ways. The decimal literals from 2131230720 (0x7f080000) to
     * 2131230766 (0x7f08002e) are each used once, and the hex literals carry on from 0x7f08002f.
     * Four later decimal entries land in hex territory: 2131230825 is 0x7f080069, and 2131230827
     * to 2131230829 are 0x7f08006b to 0x7f08006d. Apart from 2131230886 and 2131230887, the fields
     * use every value from 0x7f080000 to 0x7f08006d exactly once. Compare a new value in one base
     * against both notations before adding it.
     */
    public static final class ColorIds {


        /**
         * The umeng_fb_ colors take 0x7f08002f to 0x7f080037, nine values declared out of numeric
         * order. This first one, 0x7f080032, is the fourth lowest; umeng_fb_lightblue holds the
         * lowest, 0x7f08002f.
         */
        public static final int umeng_fb_secondary_text_light = 0x7f080032;

        public static final int umeng_fb_audo_dialog_bg = 0x7f080034;

        public static final int umeng_fb_background = 0x7f080036;

        public static final int umeng_fb_white = 0x7f080033;

        public static final int umeng_fb_lightblue = 0x7f08002f;

        public static final int umeng_fb_gray = 0x7f080030;

        public static final int umeng_fb_tab_bg_pressed = 0x7f080035;

        public static final int umeng_fb_line = 0x7f080031;

        public static final int umeng_fb_all_page_bg = 0x7f080037;

        /**
         * The umeng_socialize_ colors occupy 0x7f080038 to 0x7f080044, thirteen values, again
         * declared in a different order from their values.
         */
        public static final int umeng_socialize_edit_bg = 0x7f080043;

        public static final int umeng_socialize_ucenter_bg = 0x7f080041;

        public static final int umeng_socialize_text_ucenter = 0x7f080042;

        public static final int umeng_socialize_grid_divider_line = 0x7f080044;

        public static final int umeng_socialize_divider = 0x7f08003c;

        public static final int umeng_socialize_comments_bg = 0x7f080038;

        public static final int umeng_socialize_list_item_bgcolor = 0x7f08003b;

        public static final int umeng_socialize_list_item_textcolor = 0x7f08003a;

        public static final int umeng_socialize_color_group = 0x7f080039;

        public static final int umeng_socialize_text_share_content = 0x7f080040;

        public static final int umeng_socialize_text_friends_list = 0x7f08003f;

        public static final int umeng_socialize_text_time = 0x7f08003d;

        public static final int umeng_socialize_text_title = 0x7f08003e;

        /**
         * The umeng_comm_ colors run upward from 0x7f080045. This first one, umeng_comm_all_page
         * at 0x7f08006a, is the highest hex value in the class yet is declared first. The value
         * 0x7f080069 just below it is taken by the decimal blue_theme_color.
         */
        public static final int umeng_comm_all_page = 0x7f08006a;

        public static final int umeng_comm_clip_image_paint = 0x7f080063;

        public static final int umeng_comm_photo_preview_bg = 0x7f080064;

        public static final int umeng_comm_radio_stroke_color = 0x7f080067;

        public static final int umeng_comm_url_color = 0x7f080068;

        public static final int umeng_comm_color_group = 0x7f080046;

        /**
         * umeng_comm_comments_bg (0x7f080045) is the lowest of the umeng_comm_ hex colors. From
         * umeng_comm_list_item_textcolor (0x7f080047) through umeng_comm_lv_header_color4
         * (0x7f080062), each declaration is one above the previous.
         */
        public static final int umeng_comm_comments_bg = 0x7f080045;

        public static final int umeng_comm_list_item_textcolor = 0x7f080047;

        public static final int umeng_comm_list_item_bgcolor = 0x7f080048;

        public static final int umeng_comm_divider = 0x7f080049;

        public static final int umeng_comm_text_time = 0x7f08004a;

        public static final int umeng_comm_text_title = 0x7f08004b;

        public static final int umeng_comm_text_friends_list = 0x7f08004c;

        public static final int umeng_comm_text_share_content = 0x7f08004d;

        public static final int umeng_comm_ucenter_bg = 0x7f08004e;

        public static final int umeng_comm_text_ucenter = 0x7f08004f;

        public static final int umeng_comm_edit_bg = 0x7f080050;

        public static final int umeng_comm_grid_divider_line = 0x7f080051;

        public static final int umeng_comm_linked_text = 0x7f080052;

        public static final int umeng_comm_text_color_origin = 0x7f080053;

        public static final int umeng_comm_text_topic_light_color_1 = 0x7f080054;

        public static final int umeng_comm_text_topic_light_color = 0x7f080055;

        public static final int umeng_comm_wrapper_text_color = 0x7f080056;

        public static final int umeng_comm_text_default_color = 0x7f080057;

        public static final int umeng_comm_user_center_title_color = 0x7f080058;

        public static final int umeng_comm_loction_text_color = 0x7f080059;

        public static final int umeng_comm_feed_layout_bg_color = 0x7f08005a;

        public static final int umeng_comm_white_color = 0x7f08005b;

        public static final int umeng_comm_skip_text_color = 0x7f08005c;

        public static final int umeng_comm_default_background_color = 0x7f08005d;

        public static final int umeng_comm_topic_tip_bg = 0x7f08005e;

        public static final int umeng_comm_lv_header_color1 = 0x7f08005f;

        public static final int umeng_comm_lv_header_color2 = 0x7f080060;

        public static final int umeng_comm_lv_header_color3 = 0x7f080061;

        public static final int umeng_comm_lv_header_color4 = 0x7f080062;

        /**
         * radio_button_selected_color (0x7f080065) and radio_button_unselected_color (0x7f080066)
         * lack the umeng_comm_ prefix but sit inside that run. They fall between
         * umeng_comm_photo_preview_bg (0x7f080064) and umeng_comm_radio_stroke_color (0x7f080067).
         */
        public static final int radio_button_selected_color = 0x7f080065;

        public static final int radio_button_unselected_color = 0x7f080066;

        /**
         * These eight rc_ colors are declared from 2131230727 down to 2131230720, the lowest value
         * in the class; the commented entries after them continue upward from 2131230728.
         */
        public static final int rc_conversation_top_bg = 2131230727;
        public static final int rc_notification_bg = 2131230726;
        public static final int rc_message_user_name = 2131230725;
        public static final int rc_normal_bg = 2131230724;
        public static final int rc_text_color_primary_inverse = 2131230723;
        public static final int rc_text_color_tertiary = 2131230722;
        public static final int rc_text_color_secondary = 2131230721;
        public static final int rc_text_color_primary = 2131230720;

        /** 输入框弹窗的背景色 */
        public static final int rc_input_bg = 2131230729;
        /** 加号弹窗的背景色 */
        public static final int rc_plugins_bg = 2131230728;

        /** 状态提醒的背景 */
        public static final int rc_notice_warning = 2131230731;
        /** 状态提醒条的背景 */
        public static final int rc_notice_normal = 2131230732;
        /** 状态提醒的文字颜色 */
        public static final int rc_notice_text = 2131230733;
        /**
         * rc_text_voice (2131230730) is the value between rc_input_bg (2131230729) and
         * rc_notice_warning (2131230731), although it is declared after the three notice colors.
         */
        public static final int rc_text_voice = 2131230730;

        /**
         * rc_location_text and rc_web_progress_bar take 2131230734 and 2131230735, directly after
         * rc_notice_text's 2131230733.
         */
        public static final int rc_location_text = 2131230734;
        public static final int rc_web_progress_bar = 2131230735;
        /** 草稿字体颜色 */
        public static final int rc_draft_color = 2131230736;
        /** @消息字体颜色 */
        public static final int rc_mentioned_color = 2131230737;

        /**录音时话筒各个波动图标的颜色**/
        public static final int rc_voice_color=2131230738;
        /**语音转文字时,文字显示区域正常模式下的背景色**/
        public static final int rc_voice_color_left=2131230739;
        /**语音转文字时,文字显示区域选择模式下的背景色**/
        public static final int rc_voice_color_right=2131230740;
        /** 录音时取消发送的提示文字颜色 */
        public static final int rc_voice_cancel = 2131230741;

        //以下是图片选择器和图片预览界面会使用到的颜色
        /** 主题顶部半透明 */
        public static final int rc_picsel_toolbar_transparent = 2131230743;
        /** 主题顶部背景 */
        public static final int rc_picsel_toolbar = 2131230742;
        /** 发送背景(正常状态) */
        public static final int rc_picsel_toolbar_send_normal = 2131230744;
        /** 发送背景(按下) */
        public static final int rc_picsel_toolbar_send_pressed = 2131230745;
        /** 发送背景(禁用) */
        public static final int rc_picsel_toolbar_send_disable = 2131230746;
        /** 发送文字(正常) */
        public static final int rc_picsel_toolbar_send_text_normal = 2131230748;
        /** 发送文字(禁用) */
        public static final int rc_picsel_toolbar_send_text_disable = 2131230747;
        /** GridView Item选中时遮照 */
        public static final int rc_picsel_grid_mask = 2131230749;
        /** GridView Item被按下时遮照 */
        public static final int rc_picsel_grid_mask_pressed = 2131230750;
        /** 文件夹列表阴影背景色 */
        public static final int rc_picsel_catalog_shadow=2131230751;
        /** 图片预览顶部半透明*/
        public static final int rc_picprev_toolbar_transparent=2131230752;

        /**
         * rc_input_gap_color (2131230753) is the next value after rc_picprev_toolbar_transparent's
         * 2131230752. The commented conversation, file-browser and read-receipt colors that follow
         * take 2131230754 to 2131230757.
         */
        public static final int rc_input_gap_color = 2131230753;
        /** 会话列表的分割线的颜色 */
        public static final int rc_conversation_list_divider_color = 2131230754;
        /** 第三方文件浏览不可选中文件字体颜色 */
        public static final int rc_ad_file_list_no_select_file_text_state = 2131230755;
        /** 第三方文件浏览可选中文件字体颜色 */
        public static final int rc_ad_file_list_select_file_text_state = 2131230756;
        /** 已读回执状态颜色 */
        public static final int rc_read_receipt_status = 2131230757;

        /**底部主导航栏背景**/
        public static final int golf_rect_selected = 2131230760;
        /**article标题背景**/
        public static final int golf_title_color = 2131230761;
        /**收藏文章底部菜单项背景**/
        public static final int golf_yellow_1 = 2131230762;
        /**标题描述文字颜色**/
        public static final int describle_txt_color = 2131230763;
        /** 小字体 字体颜色**/
        public static final int golf_small_txt_color;
        /**底色**/
        public static final int golf_theme_color = 2131230765;
        /**车租字体颜色 入口**/
        public static final int carrental_dark2 = 2131230766;

        /**
         * golf_gray_2 and golf_gray_9 (2131230759 and 2131230758) are declared after the commented
         * golf colors but sit just below them. The golf entries from golf_gray_9 to
         * carrental_dark2 therefore cover 2131230758 to 2131230766, with none repeated.
         */
        public static final int golf_gray_2 = 2131230759;
        public static final int golf_gray_9 = 2131230758;
        /**
         * These three go past the end of the hex run: 2131230827 to 2131230829 are 0x7f08006b to
         * 0x7f08006d, just above umeng_comm_all_page's 0x7f08006a.
         */
        public static final int golf_blue_color_1 = 2131230827;
        public static final int golf_yellow_2 = 2131230828;
        public static final int golf_yellow_3 = 2131230829;
        /**
         * umeng_comm_toogle_color (2131230887) and umeng_comm_location_text (2131230886, two lines
         * down) stand apart from every other value in this class, far above 0x7f08006d.
         */
        public static final int umeng_comm_toogle_color = 2131230887;
        /**
         * blue_theme_color (2131230825) equals 0x7f080069, the one value inside the hex range that
         * no hex literal in this class uses.
         */
        public static final int blue_theme_color = 2131230825;

        /**
         * IdResources also has a field named umeng_comm_location_text, holding 2131166463 there,
         * so the class qualifier decides which of the two numbers a reference gets.
         */
        public static final int umeng_comm_location_text = 2131230886;

        static {
            // golf_small_txt_color has no initializer and gets 2131230764 here. That is the slot
            // between describle_txt_color (2131230763) and golf_theme_color (2131230765). Because
            // it is assigned in a static block, it is not a constant variable. javac does not copy
            // it into callers, a switch case label cannot use it, and the first read from another
            // class initializes ColorIds. The compiler requires this block to assign it exactly
            // once.
            golf_small_txt_color = 2131230764;
        }
    }


    /**
     * Dimension ids come in two separate runs: hex literals of the form 0x7f07xxxx, and decimal
     * literals from 2131427328 upward. The decimal values are each used once, and they form the
     * unbroken spans 2131427328 to 2131427372, 2131427390 to 2131427392, 2131427396 to 2131427433
     * and 2131427444 to 2131427462, plus 2131427374 and 2131427441 on their own. Declaration order
     * follows neither value nor name.
     */
    public static final class DimenIds {

        /**
         * The umeng_fb_ dimensions use 0x7f07006a to 0x7f070070, seven values declared out of
         * order. The two umeng_socialize_pad_window entries below take 0x7f070072 and 0x7f070073,
         * height before width in value.
         */
        public static final int umeng_fb_item_time_size = 0x7f07006c;

        public static final int umeng_fb_item_line_height = 0x7f07006d;

        public static final int umeng_fb_item_height = 0x7f07006a;

        public static final int umeng_fb_item_content_size = 0x7f07006b;

        public static final int umeng_fb_spinner_padding_left = 0x7f07006e;

        public static final int umeng_fb_normal_size = 0x7f070070;

        public static final int umeng_fb_record_btn_text_size = 0x7f07006f;

        public static final int umeng_socialize_pad_window_width = 0x7f070073;

        public static final int umeng_socialize_pad_window_height = 0x7f070072;

        /**
         * text_big18_size down to text_big12_size hold 2131427449 down to 2131427444, so a larger
         * number in the name means a larger id here. The ids say nothing about the sizes they
         * stand for.
         */
        public static final int text_big18_size = 2131427449;
        public static final int text_big16_size = 2131427448;
        public static final int text_big15_size = 2131427447;
        public static final int text_big14_size = 2131427446;
        public static final int text_big13_size = 2131427445;
        public static final int text_big12_size = 2131427444;

        /**
         * image_item_heght, image_item_padding and image_item_space take 2131427450, 2131427451
         * and 2131427452. Together with the text_big entries above and the album, checkbox,
         * layout_title, sticky and collection entries at the end of the class, they cover
         * 2131427444 to 2131427462 with no repeat.
         */
        public static final int image_item_space = 2131427452;
        public static final int image_item_heght = 2131427450;
        public static final int image_item_padding = 2131427451;

        /**
         * alphabet_size (2131427441) has no neighbour in this class: no field holds 2131427440 or
         * 2131427442.
         */
        public static final int alphabet_size = 2131427441;

        /** 自动完成列表中的头像宽度 */
        public static final int rc_im_headimg_width = 2131427331;
        /** 自动完成列表中的头像高度  */
        public static final int rc_im_headimg_height = 2131427332;

        /** 会话列表的时间字体尺寸 */
        public static final int rc_conversation_item_time_size = 2131427330;
        /**
         * rc_conversation_item_data_size (2131427329) lies between the name size (2131427328) and
         * the time size (2131427330) declared around it. The five rc_ dimensions in this group use
         * 2131427328 to 2131427332, the lowest decimal values in the class.
         */
        public static final int rc_conversation_item_data_size = 2131427329;
        /** 会话列表的标题字体尺寸 */
        public static final int rc_conversation_item_name_size = 2131427328;

        /**
         * The advise logo pair (2131427414, 2131427413) and the weather widget pair below
         * (2131427412, 2131427411) step down by one per field, with height declared before width
         * in both pairs.
         */
        public static final int advise_logo_height = 2131427414;

        public static final int advise_logo_width = 2131427413;

        public static final int field_detail_weather_widget_height = 2131427412;

        public static final int field_detail_weather_widget_width = 2131427411;

        /**
         * field_order_btn_width and the home_field_pkg_bar entries take 2131427401 to 2131427404.
         * home_field_pkg_bar_scale_height then takes 2131427405, after the three home_module_icon
         * entries (2131427429 to 2131427431) declared between them.
         */
        public static final int field_order_btn_width = 2131427401;
        public static final int home_field_pkg_bar_width = 2131427402;
        public static final int home_field_pkg_bar_height = 2131427403;
        public static final int home_field_pkg_bar_height_1 = 2131427404;
        public static final int home_module_icon_with_height_1 = 2131427430;
        public static final int home_module_icon_with_height_2 = 2131427431;
        public static final int home_module_icon_with_height = 2131427429;
        public static final int home_field_pkg_bar_scale_height = 2131427405;
        public static final int com_bottom_bar_height = 2131427416;
        public static final int mbs_field_list_bottom_bar_height = 2131427417;

        public static final int im_item_height = 2131427433;

        /**
         * user_personal_img_bar_height (2131427374) sits just above golf_tab_block_width's
         * 2131427372; no field in this class holds 2131427373.
         */
        public static final int user_personal_img_bar_height = 2131427374;



        /**定位城市按钮的高度**/
        public static final int golf_city_tab_height=2131427361;
        /**搜索城市每一项的高度**/
        public static final int golf_tab_height=2131427360;

        /**
         * From golf_field_detail_info_margin_left (2131427359) down to list_error_margin_top1
         * (2131427333), each field is one below the previous. The one exception is
         * golf_field_detail_single_line_height (2131427352), declared before
         * golf_field_detail_info_gap (2131427353).
         */
        public static final int golf_field_detail_info_margin_left = 2131427359;

        public static final int golf_detail_address_txt_width = 2131427358;

        public static final int golf_navigation_title_width = 2131427357;

        public static final int golf_vertical_divider_line_top_padding = 2131427356;

        public static final int golf_field_detail_info_left_margin = 2131427355;

        public static final int golf_field_detail_info_gap_top = 2131427354;

        public static final int golf_field_detail_single_line_height = 2131427352;

        public static final int golf_field_detail_info_gap = 2131427353;

        public static final int golf_flash_sale_detail_preview_img_height = 2131427351;

        public static final int golf_personal_center_preview_img_height = 2131427350;

        public static final int golf_field_detail_preview_img_height = 2131427349;

        public static final int golf_content_small_txt_size = 2131427348;

        public static final int golf_content_middle_txt_size = 2131427347;

        public static final int golf_content_large_txt_size = 2131427346;

        public static final int golf_navigation_txt_size = 2131427345;

        public static final int golf_field_info_icon_round = 2131427344;

        public static final int golf_usual_field_info_icon_height = 2131427343;

        public static final int golf_usual_field_info_icon_width = 2131427342;

        public static final int golf_field_info_icon_height = 2131427341;

        public static final int golf_field_info_icon_width = 2131427340;

        public static final int golf_navigation_right_margin = 2131427339;

        public static final int golf_navigation_left_margin = 2131427338;

        public static final int golf_navigation_height_1 = 2131427337;

        public static final int golf_navigation_height = 2131427336;

        public static final int list_error_margin_top3 = 2131427335;

        public static final int list_error_margin_top2 = 2131427334;

        public static final int list_error_margin_top1 = 2131427333;

        /**
         * From here to golf_tab_block_width the values climb by one, 2131427362 to 2131427372, in
         * declaration order, following the two commented golf tab heights at 2131427360 and
         * 2131427361.
         */
        public static final int home_search_txt_font_size = 2131427362;

        public static final int golf_product_title_list_font_size = 2131427363;

        public static final int golf_product_title_font_size = 2131427364;

        public static final int golf_super_large_font_size_1 = 2131427365;

        public static final int golf_super_large_font_size = 2131427366;

        public static final int golf_large_title_font_size = 2131427367;

        public static final int golf_normal_title_font_size = 2131427368;

        public static final int golf_middle_txt_font_size = 2131427369;

        public static final int golf_small_txt_font_size=2131427370;

        public static final int golf_small2__txt_font_size=2131427371;

        public static final int golf_tab_block_width=2131427372;

        /**
         * The hex entries from here take 0x7f07002d and 0x7f07002f to 0x7f07003d in scattered
         * order. com_mini_gap, com_smaller_gap and com_middle_gap hold 0x7f070041 to 0x7f070043
         * but are declared smaller, middle, mini, in neither name nor value order.
         */
        public static final int com_smaller_gap = 0x7f070042;

        public static final int com_single_line_smaller_rect_height = 0x7f07002d;

        public static final int com_single_line_rect_height_2 = 0x7f070030;

        public static final int com_single_line_rect_height_1 = 0x7f070031;

        public static final int com_single_line_rect_height = 0x7f07002f;

        public static final int com_row_rect_padding_left_double = 0x7f070033;

        public static final int com_row_rect_padding_left = 0x7f070032;

        public static final int order_price_detail_padding_right = 0x7f070034;

        public static final int order_price_detail_margin_top = 0x7f070035;

        public static final int com_select_search_height = 0x7f070037;

        public static final int com_search_text_height = 0x7f070036;

        public static final int text_size_city_list_index = 0x7f070039;

        public static final int city_select_index_height = 0x7f070038;

        public static final int city_list_view_index_layout_margin = 0x7f07003a;

        public static final int bar_common_height = 0x7f07003b;

        public static final int home_search_bar_margin_top = 0x7f07003c;

        public static final int home_adv_height = 0x7f07003d;

        /**
         * wheel_item_height (2131427390) and the voucher pair (2131427391, 2131427392) form a
         * short run of their own; voucher_price_font is declared after voucher_txt_font though its
         * value is lower.
         */
        public static final int wheel_item_height = 2131427390;

        public static final int voucher_txt_font = 2131427392;
        public static final int voucher_price_font = 2131427391;

        public static final int com_middle_gap = 0x7f070043;

        public static final int com_mini_gap = 0x7f070041;

        /**
         * These five, 2131427396 to 2131427400, begin the unbroken span that ends at
         * im_item_height's 2131427433. The fields in that span are spread through the class rather
         * than declared together.
         */
        public static final int field_search_cityname_margin_right = 2131427396;
        public static final int flash_price_font_size = 2131427397;
        public static final int flash_name_font_size = 2131427398;

        public static final int guide_ok_size = 2131427399;
        public static final int guide_slide_ind_margin_bottom = 2131427400;

        /**
         * The weather image sizes take 2131427408 to 2131427410 in small, middle, large order.
         */
        public static final int weather_img_small_width_height = 2131427408;

        public static final int weather_img_middle_width_height = 2131427409;

        public static final int weather_img_large_width_height = 2131427410;

        /**
         * The personal head sizes (2131427420, 2131427421) are declared before the score thumbnail
         * sizes (2131427418, 2131427419), although their values are higher.
         */
        public static final int personal_head_img_width = 2131427420;

        public static final int personal_head_img_height = 2131427421;

        public static final int score_photo_thumbnail_width = 2131427418;

        public static final int score_photo_thumbnail_height = 2131427419;

        /**
         * score_home_top_margin_2, score_home_top_margin_1 and the unsuffixed one count down
         * 2131427424, 2131427423, 2131427422, so a higher suffix here means a higher id.
         */
        public static final int score_home_top_margin_2 = 2131427424;

        public static final int score_home_top_margin_1 = 2131427423;

        public static final int score_home_top_margin = 2131427422;

        /**
         * com_btn_height and com_menu_height (2131427425, 2131427426) directly follow the score
         * margins.
         */
        public static final int com_btn_height = 2131427425;

        public static final int com_menu_height = 2131427426;

        /**
         * home_loading_pading_gap (2131427432), home_com_module_gap (2131427406),
         * weather_detail_padding_top (2131427415), the score result and button margins
         * (2131427428, 2131427427) and flash_sale_detail_gap (2131427407) fill the remaining slots
         * of the 2131427396 to 2131427433 span.
         */
        public static final int home_loading_pading_gap = 2131427432;

        public static final int home_com_module_gap = 2131427406;

        public static final int weather_detail_padding_top = 2131427415;

        public static final int score_home_result_top_margin = 2131427428;

        public static final int score_home_btn_top_margin = 2131427427;

        public static final int flash_sale_detail_gap = 2131427407;

        /**
         * The album, checkbox, layout_title, sticky and collection entries take 2131427453 to
         * 2131427462 with no gap. The sticky pair is declared vertical before horizontal, although
         * horizontal has the lower value.
         */
        public static final int albumitem_image_height = 2131427455;

        public static final int albumitem_content_height = 2131427454;

        public static final int albumitem_height = 2131427453;

        public static final int checkbox_height = 2131427456;

        public static final int layout_title_heigh = 2131427457;

        public static final int layout_title_content_heigh = 2131427458;

        public static final int layout_title_mini_textsize = 2131427459;

        public static final int sticky_item_verticalSpacing = 2131427461;

        public static final int sticky_item_horizontalSpacing = 2131427460;

        public static final int collection_photo_toolbar_height = 2131427462;

    }


    /**
     * Drawable ids. Hex literals cover the emoji_ run 0x7f020065 to 0x7f02012d and the rc_ run
     * 0x7f020245 to 0x7f02031d. The decimal literals continue from 2130838302, which is
     * 0x7f02031e, one past the last hex value. com_rect_selected (2130837584, that is 0x7f020050)
     * and btn_dialog_selector (2130837553, that is 0x7f020031) lie below every emoji_ and rc_
     * value.
     */
    public static final class DrawableIds {

        /**
         * com_rect_selected and btn_dialog_selector are written in decimal while the entries that
         * follow are in hex; one class can mix the two notations because only the int value
         * matters.
         */
        public static final int com_rect_selected = 2130837584;

        public static final int btn_dialog_selector = 2130837553;

        /**
         * The emoji_ fields rise by one in declaration order, from 0x7f020065 here to emoji_delete
         * at 0x7f02012d. That is 201 fields for 201 values, with no gap and no repeat. The order
         * is the text order of the names.
         */
        public static final int emoji_1f302 = 0x7f020065;

        public static final int emoji_1f349 = 0x7f020066;

        public static final int emoji_1f350 = 0x7f020067;

        public static final int emoji_1f351 = 0x7f020068;

        public static final int emoji_1f352 = 0x7f020069;

        public static final int emoji_1f354 = 0x7f02006a;

        public static final int emoji_1f356 = 0x7f02006b;

        public static final int emoji_1f360 = 0x7f02006c;

        public static final int emoji_1f366 = 0x7f02006d;

        public static final int emoji_1f370 = 0x7f02006e;

        public static final int emoji_1f380 = 0x7f02006f;

        public static final int emoji_1f385 = 0x7f020070;

        public static final int emoji_1f3b1 = 0x7f020071;

        public static final int emoji_1f3b2 = 0x7f020072;

        public static final int emoji_1f40d = 0x7f020073;

        public static final int emoji_1f414 = 0x7f020074;

        public static final int emoji_1f417 = 0x7f020075;

        public static final int emoji_1f418 = 0x7f020076;

        public static final int emoji_1f419 = 0x7f020077;

        public static final int emoji_1f420 = 0x7f020078;

        public static final int emoji_1f421 = 0x7f020079;

        public static final int emoji_1f422 = 0x7f02007a;

        public static final int emoji_1f424 = 0x7f02007b;

        public static final int emoji_1f426 = 0x7f02007c;

        public static final int emoji_1f427 = 0x7f02007d;

        public static final int emoji_1f428 = 0x7f02007e;

        public static final int emoji_1f429 = 0x7f02007f;

        public static final int emoji_1f42c = 0x7f020080;

        public static final int emoji_1f42d = 0x7f020081;

        public static final int emoji_1f42e = 0x7f020082;

        public static final int emoji_1f42f = 0x7f020083;

        public static final int emoji_1f430 = 0x7f020084;

        /**
         * bg_alert (0x7f020016) breaks into the middle of the emoji_ list in position but not in
         * value; it is far below the run, which resumes at 0x7f020085 on the next field.
         */
        public static final int bg_alert=0x7f020016;
        /**
        * Groups resource identifiers.
        */

        /**
        * Drawable resource identifiers, such as emoji and chat icons.
        */
        public static final int emoji_1f431 = 0x7f020085;
        /**
         * emoji_1f432 continues at 0x7f020086, one above the commented emoji_1f431 at 0x7f020085.
         */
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
         * The names are ordered as text, so emoji_2122 follows emoji_1f698 and takes the next
         * value, 0x7f020120. The four-character suffixes run on to emoji_2764 at 0x7f02012c.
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
         * emoji_delete (0x7f02012d) closes the emoji_ run; no field in this class holds 0x7f02012e
         * to 0x7f020148.
         */
        public static final int emoji_delete = 0x7f02012d;
        /**
         * golf_personal_center_head_img (0x7f020149) and ic_launcher (0x7f020173) are isolated
         * values between the emoji_ run and the rc_ run.
         */
        public static final int golf_personal_center_head_img = 0x7f020149;
        public static final int ic_launcher = 0x7f020173;
        /**
         * The rc_ drawables start at 0x7f020245 and rise by one per field, in name order, through
         * rc_voice_icon_right at 0x7f02031d: 217 fields, 217 values.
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
        public static final int rc_ic_voice_receive_play1 = 0x7f0202d3;
        public static final int rc_ic_voice_receive_play2 = 0x7f0202d4;
        public static final int rc_ic_voice_receive_play3 = 0x7f0202d5;
        public static final int rc_ic_voice_selected = 0x7f0202d6;
        public static final int rc_ic_voice_sent = 0x7f0202d7;
        public static final int rc_ic_voice_sent_play1 = 0x7f0202d8;
        public static final int rc_ic_voice_sent_play2 = 0x7f0202d9;
        public static final int rc_ic_voice_sent_play3 = 0x7f0202da;
        public static final int rc_ic_volume_0 = 0x7f0202db;
        public static final int rc_ic_volume_1 = 0x7f0202dc;
        public static final int rc_ic_volume_2 = 0x7f0202dd;
        public static final int rc_ic_volume_3 = 0x7f0202de;
        public static final int rc_ic_volume_4 = 0x7f0202df;
        public static final int rc_ic_volume_5 = 0x7f0202e0;
        public static final int rc_ic_volume_6 = 0x7f0202e1;
        public static final int rc_ic_volume_7 = 0x7f0202e2;
        public static final int rc_ic_volume_8 = 0x7f0202e3;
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
        public static final int rc_receive_voice_one = 0x7f02030d;
        public static final int rc_receive_voice_three = 0x7f02030e;
        public static final int rc_receive_voice_two = 0x7f02030f;
        public static final int rc_sel_picsel_toolbar_back = 0x7f020310;
        public static final int rc_sel_picsel_toolbar_send = 0x7f020311;
        public static final int rc_selector_grid_camera_mask = 0x7f020312;
        public static final int rc_send_voice_one = 0x7f020313;
        public static final int rc_send_voice_three = 0x7f020314;
        public static final int rc_send_voice_two = 0x7f020315;
        public static final int rc_sp_grid_mask = 0x7f020316;
        public static final int rc_switch_btn = 0x7f020317;
        public static final int rc_unread_count_bg = 0x7f020318;
        public static final int rc_unread_message_count = 0x7f020319;
        public static final int rc_unread_remind_list_count = 0x7f02031a;
        public static final int rc_unread_remind_without_count = 0x7f02031b;
        public static final int rc_voice_icon_left = 0x7f02031c;
        /**
         * rc_voice_icon_right is 0x7f02031d, which equals 2130838301. The decimal rc_voice_unread
         * declared next is 2130838302, so the notation changes here with no gap or overlap.
         */
        public static final int rc_voice_icon_right = 0x7f02031d;

        /**
         * From here the fields are declared final static rather than static final; the order of
         * modifiers has no effect. rc_voice_unread and rc_voide_message_unread take 2130838302 and
         * 2130838303.
         */
        public final static int rc_voice_unread = 2130838302;
        public final static int rc_voide_message_unread = 2130838303;
        /**
         * right_arrow_selected, select_check_nor, select_check_sel and the two transparent_no_rect
         * entries (2130838309, 2130838360, 2130838361, 2130838375, 2130838376) are spread out. No
         * other field in this class holds a value between 2130838304 and 2130838379.
         */
        public final static int right_arrow_selected = 2130838309;
        public final static int select_check_nor = 2130838360;
        public final static int select_check_sel = 2130838361;
        public final static int transparent_no_rect = 2130838375;
        public final static int transparent_no_rect_selector = 2130838376;
        /**
         * The 130 u-prefixed entries hold 2130838380 to 2130838509, each one above the previous,
         * so u2b50 ends the run at 2130838509. The names sort as text, and the values follow that
         * order.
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
         * From here the umeng_ drawables continue at 2130838510 and rise by one per field through
         * umeng_socialize_x_button at 2130838741, 232 fields in all. umeng_comm_female belongs to
         * that run even though its value is assigned in the static block.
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
         * This field has no initializer; the static block at the end of this class sets it to
         * 2130838551, between umeng_comm_favorites_pressed (2130838550) and umeng_comm_find_bt
         * (2130838552). Unlike its neighbours, it is not a constant variable. javac does not copy
         * it into callers, a switch case label cannot use it, and reading it initializes
         * DrawableIds at run time.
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
        /**
         * The umeng_fb_ drawables take 2130838651 to 2130838663 inside the same unbroken run.
         */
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
        /**
         * The umeng_socialize_ drawables continue from 2130838664 to 2130838741, ending the run.
         * Pairs such as douban_off and douban_on get adjacent values (2130838682, 2130838683)
         * because their names sort next to each other.
         */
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
         * white_top_bottom_rect (2130838761) and yellow1_rect_corner (2130838765) are separate
         * from the run above; no field in this class holds 2130838742 to 2130838760 or 2130838762
         * to 2130838764.
         */
        public final static int white_top_bottom_rect = 2130838761;
        public final static int yellow1_rect_corner = 2130838765;

        static {
            // The static block runs once, when DrawableIds is first initialized. Without this line
            // the blank final would be unassigned, which is a compile error, and a second
            // assignment would be rejected too.
            umeng_comm_female = 2130838551;
        }
    }


    /**
     * View ids, read by name. The names are in text order in two passes. The first goes from C to
     * umeng_comm_my_fans_tv, and the second restarts at content before continuing the umeng_comm_
     * names; the restart is textual only. Some names differ only in case, such as viewPager
     * (2131166280) and viewpager (2131165986). Java is case sensitive, so these are different
     * fields with different values.
     */
    public static final class IdResources {
        /**
         * The nine upper-case names here hold 2131165186 to 2131165194, one value each. With
         * square (2131165184) and circle (2131165185) declared below, every value from 2131165184
         * to 2131165194 is taken.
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
         * From account onward the names are in text order, so the values jump about: account is
         * 2131165817, while average_score after it is 2131166519.
         */
        public final static int account = 2131165817;
        public final static int average_score = 2131166519;
        /**
         * back (2131165712), rc_back (2131165207) and umeng_comm_back (2131166510) are three
         * separate view ids; a view is found only through the exact one it was given.
         */
        public final static int back = 2131165712;
        public final static int best_score = 2131166125;
        public final static int brithday = 2131165882;
        public final static int camera_mask = 2131166043;
        public final static int catalog_listview = 2131166035;
        public final static int catalog_window = 2131166034;
        public final static int checkbox = 2131166045;

        /**
         * static final is written here after final static above; the order of modifiers changes
         * nothing.
         */
        public static final int circle = 2131165185;
        public static final int city = 2131165387;
        public static final int container = 2131166340;
        public static final int description = 2131165990;
        public static final int empty_view = 2131166267;
        public static final int enter = 2131165991;
        public static final int evaluate_text = 2131166010;
        /**
         * fb_reply_item_view_line and fb_reply_item_view_tag (2131166568, 2131166567) are
         * different fields from umeng_fb_reply_item_view_line and umeng_fb_reply_item_view_tag
         * (2131166561, 2131166560) further down. The four ids are distinct and cannot stand in for
         * one another.
         */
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
        public static final int introduction = 2131166009;
        public static final int iv_complete = 2131166014;
        public static final int iv_no = 2131166017;
        public static final int iv_yes = 2131166016;
        public static final int layout_praise = 2131166011;
        public static final int layout_praise_area = 2131166013;
        public static final int letter = 2131166019;
        public static final int level = 2131165880;
        public static final int listView = 2131166583;
        public static final int loading_view = 2131165332;
        public static final int mask = 2131166044;
        public static final int memberItem = 2131166020;
        public static final int name = 2131165267;
        public static final int native_place = 2131165877;
        public static final int navigation = 2131165260;
        public static final int number = 2131165257;
        public static final int origin_check = 2131166030;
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
        public static final int progress_bar_parent = 2131166608;
        public static final int pull_to_refresh_load_progress = 2131166411;
        public static final int pull_to_refresh_loadmore_text = 2131166412;
        /**
         * The rc_ac_ ids use 2131165928 to 2131165947 once each, in an order that follows neither
         * name nor value. The span continues without a gap up to rc_audio_state_text at
         * 2131166060, shared with unprefixed names such as viewpager, portrait, description,
         * letter, mask and checkbox. A name's prefix therefore does not show where its value lies.
         */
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
        /**
         * The short rc_ ids from rc_icon (2131165195) to rc_edit_text (2131165248) use every value
         * in that span once, though being declared by name they appear scattered.
         */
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
         * rc_item0 to rc_item9 are 2131165213 to 2131165222, so rc_itemN equals 2131165213 plus N;
         * for example, rc_item7 is 2131165220. This relation lasts only while the ten values stay
         * consecutive and in digit order.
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
        /**
         * rc_left (2131165223) is one above rc_item9, and rc_right, rc_time and the two portrait
         * ids continue from there.
         */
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
        public static final int rc_switcher = 2131166050;
        public static final int rc_switcher1 = 2131166052;
        public static final int rc_switcher2 = 2131166054;
        public static final int rc_time = 2131165225;
        public static final int rc_title = 2131165210;
        public static final int rc_title_layout = 2131165212;
        public static final int rc_txt = 2131165197;
        public static final int rc_unread_message = 2131165232;
        public static final int rc_unread_message_count = 2131165983;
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
        public static final int square = 2131165184;
        public static final int starsign = 2131165884;
        public static final int surname = 2131165876;
        public static final int text = 2131165253;
        public static final int toolbar_bottom = 2131166029;
        public static final int toolbar_top = 2131166026;
        public static final int topic_action_bar = 2131166279;
        public static final int tv_line = 2131166012;
        public static final int tv_prompt = 2131166015;
        public static final int type_image = 2131166038;
        public static final int type_text = 2131166037;
        /**
         * The umeng_comm_ ids lie mostly between 2131166240 and 2131166543. Because they are
         * listed by name, neighbouring names often have distant values, for example
         * umeng_comm_action_layout (2131166305) next to umeng_comm_active_user_gender
         * (2131166250).
         */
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

        /**
         * The names restart at content here. This second alphabetical pass merges back into the
         * umeng_comm_ names with umeng_comm_my_like_fragment (2131166436), one above
         * umeng_comm_my_comment_fragment (2131166435) from the first pass.
         */
        public static final int content = 2131165335;
        public static final int content_text = 2131165359;
        /**
         * edit (2131165691) is one above selected (2131165690) from the first pass; the split into
         * two passes does not affect values.
         */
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
        /**
         * These umeng_fb_ ids, together with fb_reply_item_view_tag and fb_reply_item_view_line
         * near the top of the class, use every value from 2131166544 to 2131166579 exactly once.
         */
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
        /**
         * The umeng_socialize_ ids fall in two blocks, 2131166226 to 2131166239 and 2131166581 to
         * 2131166632. The second block is shared with unprefixed ids such as section, search_text,
         * listView, slideBar, header, webView and progress_bar_parent, so that together every
         * value from 2131166580 to 2131166632 has one field.
         */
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
        /**
         * umeng_socialize_share_root (2131166449) lies outside both blocks, between
         * umeng_comm_clip_layout (2131166448) and umeng_comm_post_action_bar (2131166450).
         */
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
         * umeng_tabWidget and its two layout ids (2131166351, 2131166327, 2131166335) sit among
         * the umeng_comm_ values rather than near other umeng_ names.
         */
        public static final int umeng_tabWidget = 2131166351;
        public static final int umeng_tabWidget_admin_notify_layout = 2131166327;
        public static final int umeng_tabWidget_find_layout = 2131166335;
        public static final int umeng_xp_ScrollView = 2131166598;
        public static final int unfollow = 2131165993;
        public static final int user_info_edit = 2131166515;
        public static final int user_portrait_img_btn = 2131166289;
        public static final int viewPager = 2131166280;
        public static final int viewpager = 2131165986;
        /**
         * volume_animation (2131166662) is higher than every other id in this class.
         */
        public static final int volume_animation = 2131166662;
        public static final int webView = 2131166607;
        public static final int whole_layout = 2131166025;
        public static final int zodiac = 2131165883;
    }


    /**
     * Six ids, 2131296256 to 2131296261, each used once and declared in neither name nor value
     * order. Only the resource ids are here; the values they resolve to are not part of this
     * class.
     */
    public static final class RcIds {
        public static final int rc_audio_encoding_bit_rate = 2131296259;
        public static final int rc_chatroom_first_pull_message_count = 2131296256;
        public static final int rc_custom_service_evaluation_interval = 2131296257;
        public static final int rc_image_quality = 2131296260;
        public static final int rc_image_size = 2131296261;
        public static final int rc_message_recall_interval = 2131296258;
    }

/**
 * Resource ids for layouts, strings and xml resources.
 */

    public static final class Layout {

        /**
         * Layout ids, all in hexadecimal. dialog_excute_layout (0x7f030022) and the four personal_
         * layouts (0x7f0300a5 to 0x7f0300a8) stand apart. The rc_ layouts and the umeng_ layouts
         * each form an unbroken run, one value per field in name order.
         */
        public static final int dialog_excute_layout = 0x7f030022;
        public static final int personal_detailinfo_layout = 0x7f0300a5;
        public static final int personal_info_layout = 0x7f0300a6;


        /**
         * personal_info_more_btn and personal_info_widget take 0x7f0300a7 and 0x7f0300a8, directly
         * after the two personal_ layouts above.
         */
        public static final int personal_info_more_btn = 0x7f0300a7;
        public static final int personal_info_widget = 0x7f0300a8;
        
        /**
         * rc_ac_albums starts the rc_ run at 0x7f0300b8. The 75 rc_ fields end at
         * rc_wi_vo_provider, 0x7f030102, each one above the last. The modifiers switch to final
         * static here with no effect.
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

        /**
         * The layout rc_emoji_item (0x7f0300c5) has the same name as IdResources.rc_emoji_item
         * (2131165966); they are different ids, and the class qualifier picks one.
         */
        public final static int rc_emoji_item = 0x7f0300c5;

        public final static int rc_fr_conversation = 0x7f0300c6;

        /**
         * The names sort by character code, so rc_fr_conversation_member_list, whose underscore
         * sorts before the letter l, comes before rc_fr_conversationlist and gets the lower id,
         * 0x7f0300c7 against 0x7f0300c8.
         */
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

        /**
         * The layout rc_item_conversation (0x7f0300d6) shares its name with
         * IdResources.rc_item_conversation (2131165234); the two are distinct numbers.
         */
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
         * The umeng_bak_ layouts take 0x7f030123 to 0x7f030126, and the umeng_comm_ layouts
         * continue from 0x7f030127. The 123 umeng_ fields run unbroken to
         * umeng_socialize_titile_bar at 0x7f03019d. No field in this class holds 0x7f030103 to
         * 0x7f030122.
         */
        public final static int umeng_bak_at_list = 0x7f030123;
        public final static int umeng_bak_at_list_item = 0x7f030124;
        public final static int umeng_bak_platform_item_simple = 0x7f030125;
        public final static int umeng_bak_platform_selector_dialog = 0x7f030126;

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

        /**
         * umeng_comm_feed_detail_header (0x7f03013a) follows umeng_comm_feed_detail_fragment's
         * 0x7f030139; the blank line above it does not mark a break in values.
         */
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
         * The umeng_fb_ layouts take 0x7f03017f to 0x7f03018d, and the umeng_socialize_ layouts
         * 0x7f03018e to 0x7f03019d, within the same run.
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
        public final static int umeng_socialize_titile_bar = 0x7f03019d;
    }


    /**
     * String ids written in both notations from one shared numeric range. 0x7f060000 equals
     * 2131099648, so subtracting 2131099648 from a decimal value here gives its hex offset. For
     * example, updatePackCity's 2131099649 is 0x7f060001, the slot between getPackCityList
     * (0x7f060000) and insertPackCity (0x7f060002). The separate class named string draws from the
     * same range, so check a new value against both classes in one base.
     */
    public final static class StringIds {
        /**
         * The clear and clean entries are grouped by name, not by value; their ids range from
         * 0x7f060003 to 0x7f06004b.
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
         * The get entries are listed alphabetically with values up to 0x7f060082. getPackCityList,
         * at 0x7f060000, holds the lowest id in this class.
         */
        public final static int getAdPicModel = 0x7f060011;
        public final static int getAllBackupIp = 0x7f060014;
        public final static int getAllNations = 0x7f06007f;
        public final static int getAllPort = 0x7f060067;
        public final static int getAllTodayUnsubmitOrderCount = 0x7f060061;
        /**
         * The four AppConfig ids are consecutive, 0x7f060046 to 0x7f060049: get, clear and insert
         * in hex, and updateAppConfig in decimal (2131099721). The four HomeConfig ids follow at
         * 0x7f06004a to 0x7f06004d in the same pattern, with updateHomeConfig written as
         * 2131099725.
         */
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
        public final static int getPackCityList = 0x7f060000;
        public final static int getProductMarketModel = 0x7f060017;
        public final static int getSearchQueryHistoryData = 0x7f060038;
        public final static int getServerIPList = 0x7f06006e;
        public final static int getSystemParamByName = 0x7f060082;
        public final static int getTodayHotelOrderList = 0x7f060060;
        public final static int getTodayReadyHotelOrderList = 0x7f060062;
        public final static int getUserDetailInfo = 0x7f06003f;

        /**
         * The insert entries are listed by name; insertPackCity (0x7f060002) and insertFieldCity
         * (0x7f060007) each sit next to their get and update counterparts in value.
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
        /**
         * getSmsCountWithOrderId (0x7f06006f) and getSmsCountWithOrderId1 (0x7f060070) are two
         * separate ids; the trailing 1 is part of the name.
         */
        public final static int getSmsCountWithOrderId = 0x7f06006f;
        public final static int getSmsCountWithOrderId1 = 0x7f060070;

        public final static int deleteOrderSmsHistory = 0x7f060075;

        public final static int getHotNations = 0x7f06007e;
        public final static int insertOtherNation = 0x7f06007a;
        public final static int deleteOtherNation = 0x7f06007b;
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
        /**
         * ifSearchHistoryDataAlreadyExist (0x7f060037) is one below getSearchQueryHistoryData
         * (0x7f060038) and two below insertSearchHistoryData (0x7f060039).
         */
        public final static int ifSearchHistoryDataAlreadyExist = 0x7f060037;
        public final static int getCityQueryHistoryData = 0x7f060096;
        public final static int deleteAllCityQueryHistory = 0x7f060098;
        public final static int insertCityQueryHistoryData = 0x7f060095;
        public final static int deleteNumLimitCityQueryHistory = 0x7f060097;
        public final static int ifCitySearchHistoryAlreadyExist = 0x7f06000d;
        public final static int insertSearchHistoryOfCity = 0x7f06000f;

        public final static int getAdUrlData = 0x7f06009e;
        public final static int getAssociateDataForDebitCard = 0x7f06009c;
        public final static int getDebitCardList = 0x7f06009d;
        public final static int deleteAdUrlData = 0x7f06009f;
        public final static int deleteDebitCardData = 0x7f06009b;
        public final static int insertAdUrlData = 0x7f0600a0;
        public final static int insertDebitCardData = 0x7f060099;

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

        public final static int insertNewUserInfo = 0x7f0600a8;
        public final static int getNewUserInfo = 0x7f0600aa;
        public final static int clearNewUserInfo = 0x7f0600a9;
        public final static int needInsert = 0x7f0600a7;

        public final static int cleanUserInfo = 0x7f06008f;
        public final static int cleanAllUserInfo = 0x7f060090;
        public final static int getUserOperation = 0x7f060092;
        public final static int getUserSetting = 0x7f060093;

        public final static int addHotelOrders = 0x7f060063;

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
         * app_name, 0x7f060171, stands apart from the neighbouring hex entries.
         */
        public final static int app_name = 0x7f060171;

        /**
         * The four pull_to_refresh labels are consecutive, 0x7f06019b to 0x7f06019e.
         * string.umeng_comm_pull_to_refresh_tap_label (2131100143) is a different field with a
         * similar name and a different value.
         */
        public final static int pull_to_refresh_pull_label = 0x7f06019b;
        public final static int pull_to_refresh_release_label = 0x7f06019c;
        public final static int pull_to_refresh_refreshing_label = 0x7f06019d;
        public final static int pull_to_refresh_tap_label = 0x7f06019e;

        /**
         * The rc_ac_file_ strings here lie between 0x7f060148 and 0x7f060158 and from 0x7f060164
         * to 0x7f060169. string.rc_ac_file_preview_downloaded is 2131100006, that is 0x7f060166,
         * the one slot this class leaves open among 0x7f060164 to 0x7f060169.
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

        public final static int rc_ac_file_preview_begin_download = 0x7f060165;

        public final static int rc_ac_file_preview_can_not_open_file = 0x7f060164;

        public final static int rc_ac_file_preview_deleted = 0x7f060169;

        public final static int rc_ac_file_preview_download_cancel = 0x7f060168;

        public final static int rc_ac_file_preview_download_error = 0x7f060167;
        /**
        * Resource ids
        */

        public static final int updateAppConfig = 2131099721;
        /**
         * The update entries are written in decimal but interleave with the hex ones.
         * updateCitySearchHistoryTime (2131099662) is 0x7f06000e, between
         * ifCitySearchHistoryAlreadyExist (0x7f06000d) and insertSearchHistoryOfCity (0x7f06000f).
         */
        public static final int updateCitySearchHistoryTime = 2131099662;
        public static final int updateDebitCardData = 2131099802;
        /**
         * updateFieldCity (2131099654) is 0x7f060006, between getFieldCityListByArea (0x7f060005)
         * and insertFieldCity (0x7f060007).
         */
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

    	/**
    	 * The umeng_fb_ strings use every value from 2131100023 to 2131100058 once. With the four
    	 * umeng_socialize_ login entries below (2131100019 to 2131100022), that makes one unbroken
    	 * block. The tab indentation on some lines is whitespace only.
    	 */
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

    	/**
    	 * umeng_socialize_3rdparty_login and umeng_socialize_login_statement hold 2131100019 and
    	 * 2131100020. umeng_socialize_fetch_info_failed (2131100022) is declared before
    	 * umeng_socialize_load_userinfo (2131100021), the reverse of their value order.
    	 */
    	public static final int umeng_socialize_3rdparty_login  = 2131100019;
        public static final int umeng_socialize_login_statement  = 2131100020;
        public static final int umeng_socialize_fetch_info_failed  = 2131100022;
        
        public static final int umeng_socialize_load_userinfo  = 2131100021;
        
        /**
         * The remaining umeng_socialize_ strings, together with umeng_example_home_btn_plus
         * (2131100111) and umeng_socialize_text_waitting_share (2131100112) declared further down,
         * hold every value from 2131100063 to 2131100117 once. The extra spaces before some equals
         * signs are alignment only.
         */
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
        /**
         * umeng_comm_send_ing, umeng_comm_send_failed and umeng_comm_send continue from the
         * commented umeng_comm_send_success (2131100171), taking 2131100172 to 2131100174.
         */
        public static final int umeng_comm_send_ing = 2131100172;
        public static final int umeng_comm_send_failed = 2131100173;
        public static final int umeng_comm_send      = 2131100174;
        
        /**
         * Fans
         */
        public static final int umeng_comm_my_fans;
        /**
         * Like umeng_comm_my_fans just above, this field has no initializer; the static block at
         * the end of StringIds gives it 2131100125. Neither field is a constant variable: both are
         * read at run time, trigger StringIds initialization and cannot serve as switch labels.
         * The class named string copies both instead of repeating the numbers.
         */
        public static final int umeng_comm_posted_msg;
        /**
         * umeng_comm_update_user_icon and umeng_comm_update_user_info (2131100217, 2131100216) sit
         * inside the setting block. Their two failure messages are elsewhere: 2131100209 for the
         * user info and 2131100355 for the icon.
         */
        public static final int umeng_comm_update_user_icon = 2131100217;
        public static final int umeng_comm_update_user_info = 2131100216;
        public static final int umeng_comm_update_userinfo_failed = 2131100209;
        public static final int umeng_comm_update_icon_failed = 2131100355;
        /**
         * umeng_comm_setting_push and umeng_comm_setting_logout (2131100221, 2131100220) lie just
         * above the commented umeng_comm_setting (2131100219) and umeng_comm_setting_msg
         * (2131100218). With umeng_comm_setting_user (2131100215) and the two update entries, they
         * fill 2131100215 to 2131100221.
         */
        public static final int umeng_comm_setting_push = 2131100221;
    	public static final int umeng_comm_setting_logout = 2131100220;
    	/**
    	 * umeng_comm_search_hint, umeng_comm_search_topic_failed, umeng_comm_search_key and
    	 * umeng_comm_search_keyword_input are 2131100133 to 2131100136. umeng_comm_search
    	 * (2131100204), umeng_comm_search_friend (2131100186) and umeng_comm_search_location
    	 * (2131100187) lie elsewhere.
    	 */
    	public static final int umeng_comm_search_key       = 2131100135;
    	public static final int umeng_comm_search_keyword_input = 2131100136;
    	public static final int umeng_comm_search = 2131100204;
    	public static final int umeng_comm_search_friend = 2131100186;
    	public static final int umeng_comm_search_hint = 2131100133;
    	public static final int umeng_comm_search_location = 2131100187;
    	public static final int umeng_comm_search_topic_failed = 2131100134;
    	
    	/**
    	 * The six user_center and user entries here hold 2131100188 to 2131100193: user_center,
    	 * favorites, notification, then the no_name and no_age entries.
    	 */
    	public static final int umeng_comm_user_center_no_name    = 2131100191;
    	public static final int umeng_comm_user_center = 2131100188;
    	public static final int umeng_comm_user_center_no_age = 2131100192;
    	public static final int umeng_comm_user_center_no_age_valid = 2131100193;
    	public static final int umeng_comm_user_favorites = 2131100189;
    	public static final int umeng_comm_user_notification = 2131100190;
		/**
		 * umeng_comm_search_view_hint (2131100305) and umeng_comm_search_content (2131100303)
		 * leave 2131100304 between them, which string.umeng_comm_invalid_token holds.
		 */
		public static final int umeng_comm_search_view_hint     = 2131100305;
		public static final int umeng_comm_search_content     = 2131100303;

		/**
		 * The value 2131100273, between umeng_comm_username_sensitive (2131100272) and
		 * umeng_comm_user_unusable (2131100274), belongs to
		 * string.umeng_comm_login_username_sensitive; the two string classes share this range
		 * entry by entry.
		 */
		public static final int umeng_comm_username_sensitive = 2131100272;
		public static final int umeng_comm_user_unusable = 2131100274;
		public static final int umeng_comm_share_success = 2131100271;
		
		/**
		 * umeng_comm_text_confirm, umeng_comm_text_load_more_db and umeng_comm_text_load_over,
		 * with umeng_comm_text_cancel further down, hold 2131100241 to 2131100244.
		 * umeng_comm_text_login_modul (2131100254) stands apart.
		 */
		public static final int umeng_comm_update_info_success     = 2131100210;
		public static final int umeng_comm_text_login_modul = 2131100254;
		public static final int umeng_comm_text_confirm = 2131100241;
		public static final int umeng_comm_text_load_more_db = 2131100243;
		public static final int umeng_comm_text_load_over = 2131100244;

		/**
		 * 话题
		 */
		public static final int umeng_comm_topic_create_success = 2131100165;
		/**
		 * umeng_comm_topic_create_failed through umeng_comm_topic_cancel_failed, with the
		 * commented umeng_comm_topic_create_success, hold 2131100165 to 2131100170 in
		 * success-then-failure pairs.
		 */
		public static final int umeng_comm_topic_create_failed = 2131100166;
		public static final int umeng_comm_topic_follow_success = 2131100167;

		public static final int umeng_comm_topic_follow_failed = 2131100168;
		public static final int umeng_comm_topic_cancel_success = 2131100169;
		public static final int umeng_comm_topic_cancel_failed = 2131100170;
		
		/**
		 * umeng_comm_topic_search_no_keyword (2131100175) comes right after umeng_comm_send's
		 * 2131100174.
		 */
		public static final int umeng_comm_topic_search_no_keyword = 2131100175;

		/**
		 * The three spammer strings hold 2131100250, 2131100251 and 2131100253; the value between,
		 * 2131100252, is string.umeng_comm_comment_text_spammered.
		 */
		public static final int umeng_comm_text_spammered      = 2131100251;
		public static final int umeng_comm_text_spammer_success = 2131100250;
		public static final int umeng_comm_text_spammer_failed = 2131100253;
        /**
         * The topic status strings are spread out: no_desc 2131100258, has_deleted 2131100296,
         * has_focused and has_not_focused 2131100316 and 2131100317, the two tips 2131100288 and
         * 2131100289, and umeng_comm_topic 2131100320.
         */
        public static final int umeng_comm_topic_no_desc = 2131100258;
        public static final int umeng_comm_topic = 2131100320;
        public static final int umeng_comm_topic_has_deleted = 2131100296;
        public static final int umeng_comm_topic_has_focused = 2131100316;
        public static final int umeng_comm_topic_has_not_focused = 2131100317;
        public static final int umeng_comm_topic_tip_female = 2131100289;
        public static final int umeng_comm_topic_tip_male = 2131100288;

    	/**
    	 * umeng_comm_zero (2131100203) is one below umeng_comm_search's 2131100204.
    	 */
    	public static final int umeng_comm_zero        = 2131100203;
    	
    	/**
    	 * umeng_example_home_btn_plus (2131100111) and umeng_socialize_text_waitting_share
    	 * (2131100112) complete the umeng_socialize_ block from 2131100063 to 2131100117, though
    	 * declared far from it.
    	 */
    	public static final int umeng_example_home_btn_plus            = 2131100111;

    	public static final int umeng_socialize_text_waitting_share    = 2131100112;

    	/**
    	 * 设置页相关文字
    	 * */
    	public static final int umeng_comm_setting = 2131100219;
    	/**
    	 * umeng_comm_setting_msg (2131100218) and umeng_comm_setting_user (2131100215) belong to
    	 * the 2131100215 to 2131100221 setting block noted above.
    	 */
    	public static final int umeng_comm_setting_msg = 2131100218;
    	public static final int umeng_comm_setting_user = 2131100215;
    	
    	/**
    	 * umeng_comm_username (2131100124) is one below the value the static block gives
    	 * umeng_comm_posted_msg, 2131100125.
    	 */
    	public static final int umeng_comm_username = 2131100124;

    	/**
    	 * The user name tips hold 2131100266 to 2131100268, and umeng_comm_write_sth, 2131100263,
    	 * sits just below them.
    	 */
    	public static final int umeng_comm_user_name_tips = 2131100266;
		
    	public static final int umeng_comm_user_name_illegal_char = 2131100267;
    	
    	public static final int umeng_comm_user_name_feed_invalid = 2131100268;  
    	public static final int umeng_comm_write_sth   = 2131100263;
    	
		/**
		 * umeng_comm_topic_followed (2131100131) sits between umeng_comm_my_fans (2131100130) and
		 * string.umeng_comm_follow_topic (2131100132).
		 */
		public static final int umeng_comm_topic_followed        = 2131100131;

		public static final int umeng_comm_text_cancel = 2131100242;
		
		//添加地点相关信息
        public static final int umeng_comm_text_my_location = 2131100245;
        /**
         * umeng_comm_text_dont_show_location (2131100246) directly follows the commented
         * umeng_comm_text_my_location at 2131100245.
         */
        public static final int umeng_comm_text_dont_show_location = 2131100246;

        /**
         * The save-picture pair is declared failure first but holds 2131100279 for failure and
         * 2131100278 for success.
         */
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

        /**
         * These nineteen entries, from umeng_feed_favorited to umeng_username_exceed, use every
         * value from 2131100370 to 2131100388 once, declared in no particular value order.
         */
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
            // This block runs once, when StringIds is first initialized, and supplies the two
            // blank finals declared above. The values 2131100130 and 2131100125 are what the class
            // named string later copies.
            umeng_comm_my_fans = 2131100130;
            umeng_comm_posted_msg = 2131100125;
        }
	}


    /**
     * Three xml resource ids in hexadecimal: 0x7f050001, 0x7f050003 and 0x7f050004. No field in
     * this class holds 0x7f050002.
     */
    public final static class Xml2 {
        public static final int ctrip = 0x7f050003;
        public static final int ctrip_userinfo = 0x7f050004;
        public static final int copy_cache_bean = 0x7f050001;
    }


    /** String resource ids. */
    public static final class string {

        /**
         * This class is named string, which is distinct from java.lang.String because Java names
         * are case sensitive. Its rc_ values interleave with StringIds: rc_ac_file_send_preview
         * (2131099993 here) is 0x7f060159, one above StringIds.rc_ac_file_download_open_file_btn
         * at 0x7f060158.
         */
        public static final int rc_ac_file_preview_downloaded = 2131100006;

        public static final int rc_ac_file_send_preview = 2131099993;

        public static final int rc_ad_file_size = 2131099989;

        public static final int rc_ad_folder_files_number = 2131099987;

        public static final int rc_ad_folder_no_files = 2131099988;

        public static final int rc_ad_send_file_no_select_file = 2131099994;

        public static final int rc_ad_send_file_select_file = 2131099995;

        /**
         * rc_afternoon_format is one of sixteen _format strings holding 2131099916 to 2131099931,
         * declared by name across this class. In value order they run yesterday, year, month, day,
         * rc_monday_format through rc_sunsay_format, then daybreak, morning, noon, afternoon,
         * night.
         */
        public static final int rc_afternoon_format = 2131099930;

        public static final int rc_blacklist_prompt = 2131099972;

        public static final int rc_called_accept = 2131099942;

        public static final int rc_called_is_calling = 2131099938;

        public static final int rc_called_not_accept = 2131099941;

        public static final int rc_called_on_hook = 2131099937;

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

        public static final int rc_dialog_ok = 2131099878;

        /**
         * The nine rc_discussion_nt_msg_for_ strings hold 2131099826 to 2131099834. The
         * alphabetical declaration order differs from value order: _rename is the lowest value,
         * _is_open_invite_close the highest.
         */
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

        /**
         * rc_message_unread_count (2131099865) follows the rc_recalled_a_message and
         * rc_you_recalled_a_message pair at 2131099864 and 2131099863.
         */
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

        /**
         * rc_notification_new_msg (2131099823) lies between rc_notification_ticker_text
         * (2131099822) and rc_notification_new_plural_msg (2131099824). With the two default save
         * paths and rc_name, these fill 2131099820 to 2131099825.
         */
        public static final int rc_notification_new_msg = 2131099823;

        public static final int rc_notification_new_plural_msg = 2131099824;

        public static final int rc_notification_ticker_text = 2131099822;

        /**
         * The four permission strings hold 2131099968 to 2131099971: grant_needed, microphone,
         * microphone_and_camera, camera.
         */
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

        /**
         * The four basic plugin strings hold 2131099880 to 2131099883 (location, image, camera,
         * files), while rc_plugins_voip is 2131099943.
         */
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
         * removeAllOverTimeOrders and the five fields after it carry no rc_ or umeng_ prefix and
         * sit in StringIds' part of the range. 2131099750 is 0x7f060066, one above
         * StringIds.updateHotelOrders (2131099749) and one below getAllPort (0x7f060067).
         */
        public static final int removeAllOverTimeOrders = 2131099750;

        /**
         * resetHotportId (2131099753) is 0x7f060069, right after StringIds.getHotPort
         * (0x7f060068). setHotportId (2131099754) is 0x7f06006a, just before
         * StringIds.updateTableSubnetMask (2131099755).
         */
        public static final int resetHotportId = 2131099753;

        public static final int saveAllUserInfo = 2131099793;

        public static final int selectAllNotification = 2131099727;

        public static final int setUserSetting = 2131099796;

        public static final int setHotportId = 2131099754;

        /**
         * The umeng_comm_ strings in this class lie between 2131100118 and 2131100369 and
         * interleave with those in StringIds, so no sub-range belongs to either class alone.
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

        /**
         * string.umeng_comm_camera (2131100151) and DrawableIds.umeng_comm_camera (2130838529)
         * share a name but nothing else; the same holds for umeng_comm_album, umeng_comm_cancel,
         * umeng_comm_comment and umeng_comm_notify.
         */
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

        /**
         * string.umeng_comm_female (2131100179) is a plain constant, unlike
         * DrawableIds.umeng_comm_female, which is set in a static block. The two share a name but
         * differ in value and in when they are initialized.
         */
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

        /**
         * umeng_comm_like_count is 2131100118 here and 2131166407 in IdResources; each reference
         * gets the number of the class that qualifies it.
         */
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

        /**
         * This field has no initializer; the static block at the end of this class copies it from
         * StringIds.umeng_comm_my_fans, so both names hold 2131100130 at run time.
         */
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

        /**
         * Like umeng_comm_my_fans, this field is filled from StringIds in the static block below
         * and ends up holding 2131100125.
         */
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

        public static final int umeng_comm_req_failed = 2131100206;

        public static final int umeng_comm_request_failed = 2131100356;

        public static final int umeng_comm_request_location_failed = 2131100322;

        public static final int umeng_comm_save = 2131100184;

        public static final int umeng_comm_save_photo_failed = 2131100357;

        static {
            // Reading StringIds.umeng_comm_my_fans here initializes StringIds first if it has not
            // been initialized yet, which runs its static block. The copy therefore receives
            // 2131100130, not the default 0. StringIds never reads this class, so no
            // initialization cycle can expose an unassigned value.
            umeng_comm_my_fans = StringIds.umeng_comm_my_fans;
            // The same path gives umeng_comm_posted_msg 2131100125. Because both fields here are
            // blank finals, the first read of either from elsewhere initializes this class and,
            // through it, StringIds.
            umeng_comm_posted_msg = StringIds.umeng_comm_posted_msg;
        }
    }


    /**
     * Style ids. The 55 fields use every value from 2131558400 to 2131558454 exactly once,
     * declared by name rather than by value.
     */
    public static final class StyleIds {
        public static final int AppBaseTheme = 2131558443;
        public static final int AppTheme = 2131558444;
        /**
         * The extra spaces in the RCTheme lines are alignment only. RCTheme (2131558407) through
         * RCTheme_Message_RichContent_TextView (2131558419), together with RcDialog (2131558414),
         * fill 2131558407 to 2131558419.
         */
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
     * Index tables. Each int[] lists AttrIds values in a fixed order, and each companion int is
     * that value's position in the array. The index constants are constant variables, so reading
     * them never initializes this class. Reading an array does, and the arrays are created once
     * during that initialization.
     */
    public static final class StyleableIds {
    	/**
    	 * Elements 0 to 4 are AttrIds.RCMinShortSideSize through AttrIds.RCDefDrawable, 2130771968
    	 * to 2130771972, in value order. For example, AsyncImageView[AsyncImageView_RCShape] is
    	 * element 3, 2130771971, which equals AttrIds.RCShape. AttrIds.RCStyle is not here; it
    	 * forms InputView.
    	 */
    	public static final int[] AsyncImageView = { 2130771968, 2130771969, 2130771970, 2130771971, 2130771972 };
    	/**
    	 * The index constants are listed by name, not by position; each equals the position of its
    	 * AttrIds value in the array above, as the values confirm: RCCornerRadius (2130771969) is
    	 * at 1.
    	 */
    	public static final int AsyncImageView_RCCornerRadius = 1;
    	public static final int AsyncImageView_RCDefDrawable = 4;
    	public static final int AsyncImageView_RCMask = 2;
    	public static final int AsyncImageView_RCMinShortSideSize = 0;
    	public static final int AsyncImageView_RCShape = 3;
    	/**
    	 * Fourteen elements, 2130772001 to 2130772014, in the same order as the AttrIds fields
    	 * left_text1 through center_layout1. Each index below is the element's value minus
    	 * 2130772001.
    	 */
    	public static final int[] GolfSelectView1 = { 2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014 };
    	/**
    	 * GolfSelectView1_center_layout1 is 13, the last position, because center_layout1 holds
    	 * the highest of the fourteen values, 2130772014.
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
    	 * A one-element array holding 2130771973, which is AttrIds.RCStyle, so its only index,
    	 * InputView_RCStyle, is 0.
    	 */
    	public static final int[] InputView = { 2130771973 };
    	public static final int InputView_RCStyle = 0;
    	/**
    	 * The first element, 16843037, is the only value in this class not taken from AttrIds;
    	 * elements 1 to 7 are the sriv_ values 2130771974 to 2130771980. Adding an element in
    	 * front would shift every index below by one.
    	 */
    	public static final int[] SelectableRoundedImageView = { 16843037, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980 };
    	/**
    	 * Index 0 points at 16843037, the first element above.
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
    	 * Twenty elements, 2130771981 to 2130772000, in the same order as the AttrIds ksw fields.
    	 * An index below is therefore the value minus 2130771981.
    	 */
    	public static final int[] SwitchButton = { 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000 };
    	/**
    	 * SwitchButton_kswAnimationDuration is 15 because kswAnimationDuration holds 2130771996,
    	 * which is 2130771981 plus 15.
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
    	/**
    	 * SwitchButton_kswThumbDrawable is 0 because kswThumbDrawable holds 2130771981, the first
    	 * element; the remaining index constants are listed by name, not by position.
    	 */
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
