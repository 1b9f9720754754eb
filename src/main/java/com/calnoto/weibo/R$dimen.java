/*
 * Gives IDs for dimension resources (type byte 0x08), which code turns into pixels with
 * Resources.getDimension, getDimensionPixelSize or getDimensionPixelOffset. getDimensionPixelSize
 * rounds and keeps any non-zero size at least one pixel, while getDimensionPixelOffset truncates.
 */
package com.calnoto.weibo;

public final class R$dimen {
    public static final int activity_horizontal_margin=0x7f080013;
    public static final int activity_vertical_margin=0x7f080014;
    public static final int bottom_tab_font_size=0x7f080001;
    public static final int bottom_tab_height=0x7f080011;
    public static final int bottom_tab_padding_drawable=0x7f080003;
    public static final int bottom_tab_padding_up=0x7f080002;
    /**
     * button_height holds entry 0. The 31 dimension fields use each entry from 0x00 to 0x1e
     * exactly once.
     */
    public static final int button_height=0x7f080000;
    public static final int emotion_item_view_height=0x7f08000e;
    public static final int gif_margin_bottom=0x7f080018;
    public static final int gif_margin_right=0x7f080017;
    public static final int gif_margin_right_detail=0x7f080019;
    public static final int gif_view_scale=0x7f08001e;
    /**
     * loging_height (entry 0x1b) and loging_side_margin (entry 0x1a) must be referenced with
     * exactly this spelling.
     */
    public static final int loging_height=0x7f08001b;
    public static final int loging_side_margin=0x7f08001a;
    public static final int more_popuwind_y=0x7f08001d;
    public static final int navigation_top_height=0x7f080012;
    public static final int new_blog_size=0x7f08000d;
    public static final int new_margin=0x7f080016;
    public static final int notice_margin_top=0x7f08001c;
    public static final int splash_test_center_margin_right=0x7f080010;
    public static final int splash_test_top_margin_top=0x7f08000f;
    public static final int sta_height=0x7f080006;
    public static final int switch_logo_bottom_padding=0x7f080004;
    /**
     * This textSize is a dimen, 0x7f080015. The attribute of the same name is 0x7f010028's
     * neighbour 0x7f010010, and only the type byte separates them.
     */
    public static final int textSize=0x7f080015;
    public static final int title_height=0x7f08000c;
    public static final int widget_content_margin_left=0x7f08000a;
    public static final int widget_content_margin_top=0x7f080009;
    public static final int widget_height=0x7f080005;
    public static final int widget_logo_size=0x7f08000b;
    public static final int widget_write_margin_left=0x7f080008;
    public static final int widget_write_margin_top=0x7f080007;
}
