/*
 * Lookup table that maps each Handle constant's ordinal to a fixed case number from 1 to 9, so a
 * switch can branch on Handle by these numbers.
 */
package unnamed;

import com.calnoto.edmodo.cropper.Handle;

public final class HandleSwitchMap {
    /**
     * The array is sized by Handle.values(), so every ordinal has a slot; a slot left at 0 matches
     * no case.
     */
    public static final int[] $SwitchMap$com$calnoto$edmodo$cropper$Handle = new int[Handle.values().length];

    static {
        // Each assignment is wrapped so that a Handle constant absent at run time raises
        // NoSuchFieldError, which is skipped. That slot stays 0 while the rest are still filled.
        try {
            $SwitchMap$com$calnoto$edmodo$cropper$Handle[Handle.TOP_LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$calnoto$edmodo$cropper$Handle[Handle.TOP_RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$calnoto$edmodo$cropper$Handle[Handle.BOTTOM_LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$calnoto$edmodo$cropper$Handle[Handle.BOTTOM_RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$calnoto$edmodo$cropper$Handle[Handle.LEFT.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$calnoto$edmodo$cropper$Handle[Handle.TOP.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$calnoto$edmodo$cropper$Handle[Handle.RIGHT.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$calnoto$edmodo$cropper$Handle[Handle.BOTTOM.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$calnoto$edmodo$cropper$Handle[Handle.CENTER.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
