/*
 * Holds IDs of integer resources (type 0x0a), which code reads with Resources.getInteger.
 */
package com.calnoto.weibo;

public final class R$integer {
    public static final int emotion_colnum=0x7f0a0001;
    public static final int preview_pic_size=0x7f0a0002;
    public static final int widget_content_max_lines=0x7f0a0000;
}
