package com.umeng.comm.ui;

/**
 * Holds fixed copies of Android resource IDs, grouped by resource type. Each value must equal the
 * ID the resource build gave the resource of the same name. After the resources are regenerated,
 * any value that no longer matches either points at a different resource or makes the lookup throw
 * Resources.NotFoundException.
 */
public final class ResourceIds {

    /**
     * Decimal and hex entries here share one ID space. For example, 2130968602 is 0x7f04001a, the
     * same 0x7f04 prefix as 0x7f040024. Before adding an entry, compare in a single base so an
     * existing index is not reused.
     */
    public static final class AnimIds {
        public static final int umeng_comm_activity_alpha_action_in = 2130968602;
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
         * These are written in hex. 0x7f040024 equals 2130968612 in decimal, so these entries sit
         * just above the decimal ones declared earlier in this class.
         */
        public static final int umeng_fb_audio_play_anim = 0x7f040024;
        public static final int umeng_socialize_shareboard_animation_in = 0x7f040029;
        public static final int umeng_socialize_shareboard_animation_out = 0x7f04002a;
        public static final int umeng_socialize_slide_in_from_bottom = 0x7f04002b;
        public static final int umeng_socialize_slide_out_from_bottom = 0x7f04002c;
        public static final int umeng_socialize_fade_in = 0x7f040027;
        public static final int umeng_socialize_fade_out = 0x7f040028;

        public static final int umeng_fb_dialog_enter_anim = 0x7f040025;
        public static final int umeng_fb_dialog_exit_anim = 0x7f040026;
    }


    /**
     * Each field is a compile-time constant, so its value is copied into every class that reads
     * it. After changing a value, recompile those callers, or they keep the old ID.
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

        public static final int umeng_fb_contact_type_array = 0x7f0a0009;

        public static final int umeng_fb_contact_key_array = 0x7f0a000a;

        public static final int umeng_fb_tabs_title = 0x7f0a000b;

        public static final int umeng_comm_topic_detail_tabs = 0x7f0a000c;

        public static final int umeng_comm_comments_tabs = 0x7f0a000d;

        public static final int umeng_comm_feed_titles = 0x7f0a000e;

        public static final int umeng_comm_new_msg_titles = 0x7f0a000f;

    }

    /**
     * These attribute IDs run consecutively from 2130771968 (0x7f010000) to 2130772014. The
     * prefixes RC, sriv_, ksw and the numbered left/center/right names only group them. Their
     * order here carries no meaning beyond the values themselves.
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

        public static final int sriv_left_top_corner_radius = 2130771974;
        public static final int sriv_right_top_corner_radius = 2130771975;
        public static final int sriv_left_bottom_corner_radius = 2130771976;
        public static final int sriv_right_bottom_corner_radius = 2130771977;
        public static final int sriv_border_width = 2130771978;
        public static final int sriv_border_color = 2130771979;
        public static final int sriv_oval = 2130771980;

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
     * Each ID names a boolean resource rather than holding the flag itself. Changing one of these
     * values switches which resource is read, not whether the feature is on.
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
     * Decimal and hex entries in this class share the 0x7f08 prefix. For example, 2131230720 is
     * 0x7f080000 and 0x7f08006a is 2131230826. Check both notations for an index before adding a
     * color.
     */
    public static final class ColorIds {


        public static final int umeng_fb_secondary_text_light = 0x7f080032;

        public static final int umeng_fb_audo_dialog_bg = 0x7f080034;

        public static final int umeng_fb_background = 0x7f080036;

        public static final int umeng_fb_white = 0x7f080033;

        public static final int umeng_fb_lightblue = 0x7f08002f;

        public static final int umeng_fb_gray = 0x7f080030;

        public static final int umeng_fb_tab_bg_pressed = 0x7f080035;

        public static final int umeng_fb_line = 0x7f080031;

        public static final int umeng_fb_all_page_bg = 0x7f080037;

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

        public static final int umeng_comm_all_page = 0x7f08006a;

        public static final int umeng_comm_clip_image_paint = 0x7f080063;

        public static final int umeng_comm_photo_preview_bg = 0x7f080064;

        public static final int umeng_comm_radio_stroke_color = 0x7f080067;

        public static final int umeng_comm_url_color = 0x7f080068;

        public static final int umeng_comm_color_group = 0x7f080046;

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

        public static final int radio_button_selected_color = 0x7f080065;

        public static final int radio_button_unselected_color = 0x7f080066;

        /**
         * These run downward from 2131230727 to 2131230720, which is 0x7f080000 to 0x7f080007. The
         * declaration order has no effect; only the values count.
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
         * This sits between rc_plugins_bg (2131230728) and rc_notice_warning (2131230731) by
         * value, even though it is declared after them.
         */
        public static final int rc_text_voice = 2131230730;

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
         * These next IDs run from 2131230753 to 2131230757, just below the golf_ colors that begin
         * at 2131230758.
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
         * golf_gray_9 and golf_gray_2 take 2131230758 and 2131230759, the two IDs just below
         * golf_rect_selected. The remaining entries here jump to the 2131230825 to 2131230887
         * range.
         */
        public static final int golf_gray_2 = 2131230759;
        public static final int golf_gray_9 = 2131230758;
        public static final int golf_blue_color_1 = 2131230827;
        public static final int golf_yellow_2 = 2131230828;
        public static final int golf_yellow_3 = 2131230829;
        public static final int umeng_comm_toogle_color = 2131230887;
        public static final int blue_theme_color = 2131230825;

        public static final int umeng_comm_location_text = 2131230886;

        static {
            // Because golf_small_txt_color is assigned here and not where it is declared, it is
            // not a compile-time constant. Unlike the other fields, it is read at run time, which
            // first initializes ColorIds. It also cannot serve as a switch case label or an
            // annotation value, so code that needs a constant must use the literal or move the
            // assignment back onto the declaration.
            golf_small_txt_color = 2131230764;
        }
    }

    /**
     * Hex entries here carry the 0x7f07 prefix, while decimal ones such as 2131427449 carry
     * 0x7f0b. Compare a new value against the entries written in its own notation, and against the
     * other notation converted, before adding it.
     */
    public static final class DimenIds {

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
         * text_big18_size down to text_big12_size take 2131427449 down to 2131427444 in step with
         * the number in the name. Adding a size between them needs a value outside this run.
         */
        public static final int text_big18_size = 2131427449;
        public static final int text_big16_size = 2131427448;
        public static final int text_big15_size = 2131427447;
        public static final int text_big14_size = 2131427446;
        public static final int text_big13_size = 2131427445;
        public static final int text_big12_size = 2131427444;

        public static final int image_item_space = 2131427452;
        public static final int image_item_heght = 2131427450;
        public static final int image_item_padding = 2131427451;

        public static final int alphabet_size = 2131427441;

        /** 自动完成列表中的头像宽度 */
        public static final int rc_im_headimg_width = 2131427331;
        /** 自动完成列表中的头像高度  */
        public static final int rc_im_headimg_height = 2131427332;

        /** 会话列表的时间字体尺寸 */
        public static final int rc_conversation_item_time_size = 2131427330;
        /**
         * This has no comment of its own. By value, 2131427329 lies between the name size
         * (2131427328) and the time size (2131427330).
         */
        public static final int rc_conversation_item_data_size = 2131427329;
        /** 会话列表的标题字体尺寸 */
        public static final int rc_conversation_item_name_size = 2131427328;

        public static final int advise_logo_height = 2131427414;

        public static final int advise_logo_width = 2131427413;

        public static final int field_detail_weather_widget_height = 2131427412;

        public static final int field_detail_weather_widget_width = 2131427411;

        /**
         * These IDs are not in value order. For example, home_module_icon_with_height (2131427429)
         * is declared after its _1 and _2 variants (2131427430, 2131427431).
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

        public static final int user_personal_img_bar_height = 2131427374;



        /**定位城市按钮的高度**/
        public static final int golf_city_tab_height=2131427361;
        /**搜索城市每一项的高度**/
        public static final int golf_tab_height=2131427360;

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
         * These hex entries run from 0x7f07002d to 0x7f070043 with gaps. 0x7f070042 equals
         * 2131165250, which is well below the decimal dimension IDs in this class.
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
         * From here on, decimal and hex entries alternate. The hex ones keep the 0x7f07 prefix and
         * the decimal ones the 0x7f0b prefix.
         */
        public static final int wheel_item_height = 2131427390;

        public static final int voucher_txt_font = 2131427392;
        public static final int voucher_price_font = 2131427391;

        public static final int com_middle_gap = 0x7f070043;

        public static final int com_mini_gap = 0x7f070041;

        public static final int field_search_cityname_margin_right = 2131427396;
        public static final int flash_price_font_size = 2131427397;
        public static final int flash_name_font_size = 2131427398;

        public static final int guide_ok_size = 2131427399;
        public static final int guide_slide_ind_margin_bottom = 2131427400;

        public static final int weather_img_small_width_height = 2131427408;

        public static final int weather_img_middle_width_height = 2131427409;

        public static final int weather_img_large_width_height = 2131427410;

        public static final int personal_head_img_width = 2131427420;

        public static final int personal_head_img_height = 2131427421;

        public static final int score_photo_thumbnail_width = 2131427418;

        public static final int score_photo_thumbnail_height = 2131427419;

        public static final int score_home_top_margin_2 = 2131427424;

        public static final int score_home_top_margin_1 = 2131427423;

        public static final int score_home_top_margin = 2131427422;

        public static final int com_btn_height = 2131427425;

        public static final int com_menu_height = 2131427426;

        public static final int home_loading_pading_gap = 2131427432;

        public static final int home_com_module_gap = 2131427406;

        public static final int weather_detail_padding_top = 2131427415;

        public static final int score_home_result_top_margin = 2131427428;

        public static final int score_home_btn_top_margin = 2131427427;

        public static final int flash_sale_detail_gap = 2131427407;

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
     * Drawable IDs carry the 0x7f02 prefix. For example, com_rect_selected is 2130837584, which is
     * 0x7f020050.
     */
    public static final class DrawableIds {

        public static final int com_rect_selected = 2130837584;

        public static final int btn_dialog_selector = 2130837553;

        /**
         * The emoji_ entries run one by one from 0x7f020065 to 0x7f020084, in the order declared.
         * A regenerated resource table can renumber the whole run, so update them together.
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
         * This ID is below the emoji run and below com_rect_selected (0x7f020050), so it does not
         * collide with either.
         */
        public static final int bg_alert=0x7f020016;
    }
}
