/*
 * Holds three lookup tables that turn an enum constant's ordinal into a fixed case number, so that
 * switch statements on network type, live status and live charge status can branch on stable ints.
 * Each table is sized to its enum's value count and filled in the static block. A constant that is
 * absent at run time raises NoSuchFieldError, which is caught; that entry then stays 0 and the
 * remaining entries are still filled.
 */
package unnamed;

import com.calnoto.weibo.NetLiveDetailsAct;
import com.calnoto.weibo.net.NetWorkUtils;

public final class SwitchMaps {

    /**
     * Network type table: NONE maps to 1 and so on up to FOURG at 5, so a lookup at WIFI's ordinal
     * yields 2.
     */
    public static final int[] $SwitchMap$com$calnoto$weibo$net$NetWorkUtils$NETWORKTYPE = new int[NetWorkUtils.NETWORKTYPE.values().length];
    /**
     * Live status table, assigned in the static block: LIVE_BEFORE 1, LIVING 2, LIVE_TRANSCODING
     * 3, LIVE_TRANSCOD_CUCCEED 4.
     */
    public static final int[] $SwitchMap$com$calnoto$weibo$NetLiveDetailsAct$LIVE_STATUS;
    /**
     * Charge status table, also assigned in the static block, numbering CHARGE_NO_NEED through
     * CHARGED_NORMAL from 1 to 5.
     */
    public static final int[] $SwitchMap$com$calnoto$weibo$NetLiveDetailsAct$LIVE_CHARGE_STATUS;

    static {
        // Each assignment has its own try, so a missing constant skips only its own slot.
        try {
            $SwitchMap$com$calnoto$weibo$net$NetWorkUtils$NETWORKTYPE[NetWorkUtils.NETWORKTYPE.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            $SwitchMap$com$calnoto$weibo$net$NetWorkUtils$NETWORKTYPE[NetWorkUtils.NETWORKTYPE.WIFI.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            $SwitchMap$com$calnoto$weibo$net$NetWorkUtils$NETWORKTYPE[NetWorkUtils.NETWORKTYPE.SECONDG.ordinal()] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            $SwitchMap$com$calnoto$weibo$net$NetWorkUtils$NETWORKTYPE[NetWorkUtils.NETWORKTYPE.THREEG.ordinal()] = 4;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            $SwitchMap$com$calnoto$weibo$net$NetWorkUtils$NETWORKTYPE[NetWorkUtils.NETWORKTYPE.FOURG.ordinal()] = 5;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        // The case numbers are fixed here while the index is the current ordinal, so reordering an
        // enum's constants changes which slot holds a number but not the number each constant
        // gets.
        $SwitchMap$com$calnoto$weibo$NetLiveDetailsAct$LIVE_STATUS = new int[NetLiveDetailsAct.LIVE_STATUS.values().length];
        try {
            $SwitchMap$com$calnoto$weibo$NetLiveDetailsAct$LIVE_STATUS[NetLiveDetailsAct.LIVE_STATUS.LIVE_BEFORE.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            $SwitchMap$com$calnoto$weibo$NetLiveDetailsAct$LIVE_STATUS[NetLiveDetailsAct.LIVE_STATUS.LIVING.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            $SwitchMap$com$calnoto$weibo$NetLiveDetailsAct$LIVE_STATUS[NetLiveDetailsAct.LIVE_STATUS.LIVE_TRANSCODING.ordinal()] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            $SwitchMap$com$calnoto$weibo$NetLiveDetailsAct$LIVE_STATUS[NetLiveDetailsAct.LIVE_STATUS.LIVE_TRANSCOD_CUCCEED.ordinal()] = 4;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        $SwitchMap$com$calnoto$weibo$NetLiveDetailsAct$LIVE_CHARGE_STATUS = new int[NetLiveDetailsAct.LIVE_CHARGE_STATUS.values().length];
        try {
            $SwitchMap$com$calnoto$weibo$NetLiveDetailsAct$LIVE_CHARGE_STATUS[NetLiveDetailsAct.LIVE_CHARGE_STATUS.CHARGE_NO_NEED.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            $SwitchMap$com$calnoto$weibo$NetLiveDetailsAct$LIVE_CHARGE_STATUS[NetLiveDetailsAct.LIVE_CHARGE_STATUS.CHARGE_NEED.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            $SwitchMap$com$calnoto$weibo$NetLiveDetailsAct$LIVE_CHARGE_STATUS[NetLiveDetailsAct.LIVE_CHARGE_STATUS.CHARGED_LIMIT.ordinal()] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            $SwitchMap$com$calnoto$weibo$NetLiveDetailsAct$LIVE_CHARGE_STATUS[NetLiveDetailsAct.LIVE_CHARGE_STATUS.CHARGING.ordinal()] = 4;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            $SwitchMap$com$calnoto$weibo$NetLiveDetailsAct$LIVE_CHARGE_STATUS[NetLiveDetailsAct.LIVE_CHARGE_STATUS.CHARGED_NORMAL.ordinal()] = 5;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
    }
}
