/*
 * Holds IDs of array resources, marked by type byte 0x0c, which code reads through Resources array
 * getters.
 */
package com.calnoto.weibo;

public final class R$array {
    /**
     * Fields run in name order, not entry order: background is entry 0x0c while comment_menu is
     * entry 0. A color named background also exists with ID 0x7f06003a, and the type byte is what
     * keeps the two apart.
     */
    public static final int background=0x7f0c000c;
    public static final int choose_home=0x7f0c000f;
    public static final int choose_portrait=0x7f0c000d;
    public static final int choose_primsg=0x7f0c000e;
    public static final int comment_menu=0x7f0c0000;
    public static final int copy_blog=0x7f0c0012;
    public static final int copy_re_blog=0x7f0c0013;
    public static final int detail_weibo_menu=0x7f0c0002;
    public static final int msg_setting_item=0x7f0c0005;
    /** 通知对话框
     */
    public static final int notification=0x7f0c000b;
    public static final int other_profile_item=0x7f0c0004;
    public static final int picture_manage=0x7f0c0006;
    public static final int picture_tuya=0x7f0c0011;
    public static final int privateMsg=0x7f0c0008;
    public static final int privateMsg2=0x7f0c0009;
    public static final int privateMsg3=0x7f0c000a;
    public static final int profile_item=0x7f0c0003;
    public static final int share=0x7f0c0010;
    public static final int update_userpic=0x7f0c0001;
    public static final int video_manage=0x7f0c0007;
}
