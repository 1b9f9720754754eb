/*
 * Names every color resource of the app package with its int ID, which code hands to
 * Resources.getColor or to setters that take a resource ID. The type byte 0x06 marks these as
 * colors, and the low 16 bits index entries from 0x00 up to 0xbe. An ID is not itself a color:
 * passing one to a setter that expects an ARGB value, such as setTextColor(int), makes that setter
 * treat the ID bits as the color.
 */
package com.calnoto.weibo;

public final class R$color {
    /**
     * Indicator_color keeps its capital I; 0x7f0600b8 decodes to package 0x7f, type 0x06 and entry
     * 0xb8 = 184.
     */
    public static final int Indicator_color=0x7f0600b8;
    public static final int about_text_color=0x7f06001e;
    public static final int advance_text_color=0x7f0600bc;
    /**
     * This background is entry 0x3a of the color type. The array named background is a separate
     * resource with ID 0x7f0c000c, so a lookup must go through the class that matches the resource
     * kind.
     */
    public static final int background=0x7f06003a;
    public static final int background_tab_normal=0x7f06009f;
    public static final int background_tab_pressed=0x7f06009d;
    public static final int background_tab_select=0x7f06009e;
    public static final int bg_acts_color_yellow=0x7f060060;
    public static final int bg_color_black=0x7f060052;
    public static final int bg_color_blue=0x7f06005d;
    public static final int bg_color_blue_azure=0x7f06005a;
    public static final int bg_color_fresh=0x7f060063;
    public static final int bg_color_gray=0x7f06004f;
    /**
     * bg_color_gray (entry 0x4f) and bg_color_grey (entry 0x50) are two distinct resources;
     * swapping one spelling for the other selects a different entry.
     */
    public static final int bg_color_grey=0x7f060050;
    public static final int bg_color_light_blue=0x7f060053;
    public static final int bg_color_light_green=0x7f060055;
    public static final int bg_color_light_grey=0x7f060051;
    public static final int bg_color_lighter_grey=0x7f060062;
    public static final int bg_color_location=0x7f060057;
    public static final int bg_color_medium_blue=0x7f060054;
    public static final int bg_color_stampname=0x7f060058;
    public static final int bg_color_text_stampname=0x7f060059;
    public static final int bg_color_transparent=0x7f060056;
    public static final int bg_color_user_details=0x7f06005b;
    public static final int bg_color_white=0x7f06004e;
    public static final int bg_dark=0x7f060089;
    public static final int bg_light=0x7f060088;
    public static final int bg_pic_coach=0x7f06008e;
    public static final int bg_pic_prop=0x7f060090;
    public static final int bg_pic_star=0x7f06008f;
    public static final int bg_pic_user=0x7f06008d;
    public static final int bg_rect_stroke_color=0x7f06004d;
    public static final int bg_tab_color_black=0x7f06005f;
    public static final int bg_tab_color_grey=0x7f060061;
    public static final int bisque=0x7f060042;
    /**
     * black is entry 0x0e and white is entry 0x0d. IDs only give an entry's position and say
     * nothing about the color value behind it.
     */
    public static final int black=0x7f06000e;
    public static final int black_end=0x7f060066;
    public static final int black_title=0x7f060095;
    public static final int black_title_new=0x7f060096;
    public static final int black_translucent=0x7f0600a5;
    public static final int blog_limit=0x7f06008c;
    public static final int blog_location=0x7f06008b;
    public static final int blog_send_hint=0x7f06008a;
    /**
     * Because blue is a static final int, javac copies 0x7f060031 into each class that reads it.
     * Only a rebuild of that class picks up a changed ID.
     */
    public static final int blue=0x7f060031;
    public static final int btn_normal=0x7f06009a;
    public static final int btn_select=0x7f06009b;
    public static final int button_sns_text_color=0x7f060091;
    public static final int chatback=0x7f060036;
    public static final int chatme=0x7f060038;
    public static final int chatpeople=0x7f060037;
    public static final int color_deep_blue=0x7f06005e;
    public static final int commen_green=0x7f060040;
    public static final int content_dark=0x7f06006d;
    public static final int content_light=0x7f06006e;
    public static final int content_light_light=0x7f06006f;
    public static final int contents_text=0x7f060070;
    public static final int control_back=0x7f060029;
    public static final int dark_background=0x7f060009;
    public static final int deep_dark=0x7f06001a;
    public static final int detailblog_normal_color=0x7f0600a2;
    public static final int detailblog_select_color=0x7f0600a1;
    public static final int dgrey_start=0x7f060067;
    public static final int dialog_list_item_click=0x7f060023;
    public static final int divider_title_color=0x7f060025;
    public static final int emotion_flow_bg=0x7f0600a7;
    public static final int emotion_flow_normal_bg=0x7f0600a8;
    public static final int encode_view=0x7f060071;
    public static final int explore_translucent=0x7f060030;
    public static final int font_color=0x7f060092;
    public static final int font_color_feed=0x7f060065;
    public static final int font_color_fresh=0x7f060064;
    public static final int font_lord_gold=0x7f06004c;
    public static final int font_stamp_black=0x7f06005c;
    public static final int font_text_black=0x7f060045;
    public static final int font_text_button_title=0x7f060049;
    public static final int font_text_button_value=0x7f06004a;
    public static final int font_text_grey=0x7f060044;
    public static final int font_text_highlight=0x7f060048;
    public static final int font_text_light_blue=0x7f06004b;
    public static final int font_text_orange=0x7f060047;
    public static final int font_text_white=0x7f060046;
    public static final int font_title_blue=0x7f060043;
    /**
     * gray, gray_new and gray_translucent hold the consecutive entries 0x2d, 0x2e and 0x2f;
     * adjacent IDs do not imply related color values.
     */
    public static final int gray=0x7f06002d;
    public static final int gray_new=0x7f06002e;
    public static final int gray_translucent=0x7f06002f;
    public static final int grey999=0x7f06003c;
    public static final int group_edit_text_color=0x7f0600bd;
    public static final int guide_text_color=0x7f0600ba;
    public static final int help_button_view=0x7f060072;
    public static final int help_view=0x7f060073;
    /**
     * The twelve holo_* fields fill entries 0xa9 through 0xb4 with this package's own 0x7f IDs.
     * The framework's android.R.color.holo_* constants carry package byte 0x01, so the two classes
     * resolve to different resources even where the names match.
     */
    public static final int holo_blue_bright=0x7f0600b3;
    public static final int holo_blue_dark=0x7f0600ad;
    public static final int holo_blue_light=0x7f0600a9;
    public static final int holo_gray_bright=0x7f0600b4;
    public static final int holo_gray_light=0x7f0600aa;
    public static final int holo_green_dark=0x7f0600ae;
    public static final int holo_green_light=0x7f0600ab;
    public static final int holo_orange_dark=0x7f0600b2;
    public static final int holo_orange_light=0x7f0600b1;
    public static final int holo_purple=0x7f0600b0;
    public static final int holo_red_dark=0x7f0600af;
    public static final int holo_red_light=0x7f0600ac;
    public static final int index_deep=0x7f06002b;
    public static final int index_light=0x7f06002a;
    public static final int item_press=0x7f06002c;
    public static final int item_video_detail_color=0x7f060027;
    public static final int item_video_name=0x7f060026;
    public static final int itemdivider=0x7f060034;
    public static final int itemgrey=0x7f060033;
    public static final int light_dark=0x7f060018;
    public static final int light_gray=0x7f060013;
    public static final int link_color=0x7f060019;
    public static final int live_act_color=0x7f0600b5;
    public static final int live_category_color=0x7f0600b9;
    public static final int liveing_text_color=0x7f0600bb;
    /**
     * login_regist_bg holds the lowest color entry: 0x7f060000 & 0xffff = 0.
     */
    public static final int login_regist_bg=0x7f060000;
    public static final int lrc_highlight=0x7f060015;
    public static final int lrc_normal=0x7f060014;
    public static final int menu_text_color=0x7f060017;
    public static final int net_live_set_bg=0x7f0600b7;
    public static final int netlive_selected_item=0x7f0600b6;
    public static final int new_found_item=0x7f0600a4;
    public static final int new_item_time_color=0x7f06000a;
    public static final int orange=0x7f060094;
    public static final int pagefeeddetailbutton_on_color=0x7f060068;
    public static final int pic_press_color=0x7f060099;
    public static final int play_time_color=0x7f06001d;
    public static final int player_background=0x7f060028;
    public static final int popbackground=0x7f06003b;
    public static final int possible_result_points=0x7f060074;
    public static final int red=0x7f060039;
    public static final int red_head=0x7f060093;
    public static final int red_head_new=0x7f060097;
    public static final int register_back_color=0x7f060086;
    public static final int result_image_border=0x7f060075;
    public static final int result_minor_text=0x7f060076;
    public static final int result_points=0x7f06006a;
    public static final int result_text=0x7f060077;
    public static final int result_view=0x7f060078;
    public static final int sbc_header_text=0x7f060079;
    public static final int sbc_header_view=0x7f06007a;
    public static final int sbc_layout_view=0x7f06007c;
    public static final int sbc_list_item=0x7f06007b;
    public static final int sbc_page_number_text=0x7f06007d;
    public static final int sbc_snippet_text=0x7f06007e;
    public static final int search_bg=0x7f060012;
    public static final int search_selected_color=0x7f0600a0;
    public static final int share_text=0x7f06007f;
    public static final int share_view=0x7f060080;
    public static final int size_text_color=0x7f06001c;
    public static final int solid_blue=0x7f06003e;
    public static final int solid_green=0x7f06003f;
    public static final int solid_red=0x7f06003d;
    public static final int solid_yellow=0x7f060041;
    public static final int song_letter_title=0x7f060022;
    public static final int status_text=0x7f060082;
    public static final int status_view=0x7f060081;
    public static final int tab_selected=0x7f06000f;
    /**
     * tab_text_selector holds the highest color entry, 0xbe = 190, although it sits mid-list in
     * name order.
     */
    public static final int tab_text_selector=0x7f0600be;
    public static final int textDefaultColor=0x7f060069;
    public static final int text_color_big_title=0x7f06006b;
    public static final int text_color_item_info=0x7f06006c;
    public static final int text_welcome_hint_dark=0x7f06001b;
    public static final int textorange=0x7f060035;
    public static final int title=0x7f060087;
    public static final int title_bg_color=0x7f0600a6;
    public static final int title_color=0x7f060024;
    public static final int title_name=0x7f060002;
    public static final int translucent_background=0x7f060032;
    public static final int translucent_backgrounds=0x7f0600a3;
    /**
     * transparent and transparent_half take entries 0x10 and 0x11, while transparent_white is
     * entry 0x16. A shared name prefix does not keep entries together.
     */
    public static final int transparent=0x7f060010;
    public static final int transparent_half=0x7f060011;
    public static final int transparent_white=0x7f060016;
    public static final int ui_background=0x7f060098;
    public static final int user_info_count_text=0x7f06000b;
    public static final int user_info_name_text=0x7f06000c;
    public static final int video_bg=0x7f060001;
    public static final int video_info=0x7f060021;
    public static final int video_played_time=0x7f060020;
    public static final int video_time_color=0x7f06001f;
    public static final int viewfinder_frame=0x7f060083;
    public static final int viewfinder_laser=0x7f060084;
    public static final int viewfinder_mask=0x7f060085;
    public static final int viewpager_color=0x7f06009c;
    /**
     * The six weibo_* colors fill entries 0x03 through 0x08, but name order lists weibo_from
     * (0x07) first and weibo_text (0x03) fourth.
     */
    public static final int weibo_from=0x7f060007;
    public static final int weibo_issue_time=0x7f060005;
    public static final int weibo_quote=0x7f060004;
    public static final int weibo_text=0x7f060003;
    public static final int weibo_tran_comm=0x7f060008;
    public static final int weibo_user_link=0x7f060006;
    /**
     * white closes the name-ordered list yet sits at entry 0x0d = 13, so field position and ID are
     * unrelated.
     */
    public static final int white=0x7f06000d;
}
