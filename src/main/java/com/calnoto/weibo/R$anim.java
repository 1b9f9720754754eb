/*
 * Maps each animation resource name to its int resource ID, which code passes to calls such as
 * AnimationUtils.loadAnimation or overridePendingTransition. Each ID packs the package byte 0x7f,
 * the type byte 0x04 and a 16-bit entry index.
 */
package com.calnoto.weibo;

public final class R$anim {
    /**
     * The ID 0x7f040000 splits into package 0x7f, type 0x04 and entry 0; the 24 fields here take
     * entries 0 through 0x17 = 23 with no gaps.
     */
    public static final int anim_enter_one=0x7f040000;
    public static final int anim_exit_one=0x7f040001;
    public static final int anim_show=0x7f040002;
    public static final int circle_activities_popu_in_animation=0x7f040003;
    public static final int circle_activities_popu_out_animation=0x7f040004;
    public static final int fade_in=0x7f040005;
    public static final int fade_out=0x7f040006;
    public static final int inputodown=0x7f040007;
    public static final int loading=0x7f040008;
    public static final int magnify=0x7f040009;
    public static final int my_alpha_action=0x7f04000a;
    public static final int myprofile_animation=0x7f04000b;
    public static final int outdowntoup=0x7f04000c;
    public static final int popu_in_animation=0x7f04000d;
    public static final int popu_out_animation=0x7f04000e;
    public static final int push_bottom_in=0x7f04000f;
    public static final int push_bottom_in2=0x7f040010;
    public static final int push_bottom_out=0x7f040011;
    public static final int record=0x7f040012;
    public static final int right_in=0x7f040013;
    public static final int right_out=0x7f040014;
    public static final int speech_left_anim=0x7f040015;
    public static final int speech_right_anim=0x7f040016;
    public static final int view_shake=0x7f040017;
}
