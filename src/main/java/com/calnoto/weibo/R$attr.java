/*
 * Lists IDs of custom XML attributes (type byte 0x01) that layouts set on views and that view code
 * reads back, typically through the arrays passed to obtainStyledAttributes. Because every value
 * is a static final int, javac fixes it into each reading class at compile time, so a changed ID
 * only reaches classes that are rebuilt.
 */
package com.calnoto.weibo;

public final class R$attr {
    /**
     * Leading capitals are part of these attribute names and must be matched exactly; 0x7f010028
     * decodes to entry 0x28 = 40.
     */
    public static final int Inside_Interval=0x7f010028;
    public static final int Paint_Color=0x7f010027;
    public static final int Paint_Width=0x7f010026;
    public static final int activeColor=0x7f010003;
    public static final int activeType=0x7f010009;
    public static final int aspectRatioX=0x7f010041;
    public static final int aspectRatioY=0x7f010042;
    public static final int behindOffset=0x7f010019;
    public static final int behindScrollScale=0x7f01001b;
    public static final int behindWidth=0x7f01001a;
    public static final int border_color=0x7f010031;
    public static final int border_width=0x7f010030;
    public static final int centered=0x7f010006;
    public static final int clipPadding=0x7f01000b;
    public static final int corner_radius=0x7f01002f;
    public static final int customTypeface=0x7f010014;
    /**
     * dividerWidth, at 0x7f010044, holds the highest attribute entry, 68.
     */
    public static final int dividerWidth=0x7f010044;
    public static final int fadeDegree=0x7f010021;
    public static final int fadeEnabled=0x7f010020;
    public static final int fadeOut=0x7f010007;
    public static final int fill=0x7f010025;
    public static final int fillColor=0x7f010001;
    public static final int fixAspectRatio=0x7f010040;
    public static final int footerColor=0x7f010012;
    public static final int footerLineHeight=0x7f010011;
    public static final int footerTriangleHeight=0x7f010013;
    public static final int guidelines=0x7f01003f;
    /** 需要跟随目标控件的大小而扩大的图片id
     */
    public static final int imageResource=0x7f010043;
    public static final int inactiveColor=0x7f010004;
    public static final int inactiveType=0x7f010008;
    public static final int is_oval=0x7f010033;
    public static final int max=0x7f010024;
    public static final int mode=0x7f010016;
    public static final int numberColor=0x7f010015;
    /**
     * The eleven psts attributes take entries 0x34 through 0x3e with no gaps, but name order
     * scatters them: pstsIndicatorColor has the lowest ID and pstsTextAllCaps the highest.
     */
    public static final int pstsDividerColor=0x7f010036;
    public static final int pstsDividerPadding=0x7f010039;
    public static final int pstsIndicatorColor=0x7f010034;
    public static final int pstsIndicatorHeight=0x7f010037;
    public static final int pstsScrollOffset=0x7f01003b;
    public static final int pstsShouldExpand=0x7f01003d;
    public static final int pstsTabBackground=0x7f01003c;
    public static final int pstsTabPaddingLeftRight=0x7f01003a;
    public static final int pstsTextAllCaps=0x7f01003e;
    public static final int pstsUnderlineColor=0x7f010035;
    public static final int pstsUnderlineHeight=0x7f010038;
    public static final int radius=0x7f010005;
    public static final int round_background=0x7f010032;
    public static final int selectedBold=0x7f01000d;
    public static final int selectedColor=0x7f01000c;
    public static final int selectedSize=0x7f01000e;
    public static final int selectorDrawable=0x7f010023;
    public static final int selectorEnabled=0x7f010022;
    public static final int shadowDrawable=0x7f01001e;
    public static final int shadowWidth=0x7f01001f;
    /**
     * sidebuffer holds entry 0 of the attribute type, 0x7f010000 & 0xffff = 0.
     */
    public static final int sidebuffer=0x7f010000;
    public static final int strokeColor=0x7f010002;
    /**
     * textColor and textSize here are separate from the framework's android:textColor and
     * android:textSize, whose IDs carry package byte 0x01 rather than 0x7f. textSize also exists
     * as a dimen with ID 0x7f080015; type byte 0x01 versus 0x08 is what tells the two apart.
     */
    public static final int textColor=0x7f01000f;
    public static final int textSize=0x7f010010;
    public static final int titlePadding=0x7f01000a;
    public static final int touchModeAbove=0x7f01001c;
    public static final int touchModeBehind=0x7f01001d;
    public static final int viewAbove=0x7f010017;
    public static final int viewBehind=0x7f010018;
    /**
     * The six vpi…Style attributes fill entries 0x29 through 0x2e. Code refers to them by field
     * name, so the order of these lines has no effect on their values.
     */
    public static final int vpiCirclePageIndicatorStyle=0x7f010029;
    public static final int vpiIconPageIndicatorStyle=0x7f01002a;
    public static final int vpiLinePageIndicatorStyle=0x7f01002b;
    public static final int vpiTabPageIndicatorStyle=0x7f01002d;
    public static final int vpiTitlePageIndicatorStyle=0x7f01002c;
    public static final int vpiUnderlinePageIndicatorStyle=0x7f01002e;
}
