/*
 * Orders camera sizes by pixel area (width times height), smallest first. Sizes with equal area
 * compare as equal whatever their shape.
 */
package unnamed;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * 相机可用尺寸比较器
 */
public final class CameraSizeComparator implements Comparator<Camera.Size> {

    @Override
    public final int compare(Camera.Size lhs, Camera.Size rhs) {
        if (lhs.height * lhs.width == rhs.width * rhs.height)
            return 0;
        else if (lhs.height * lhs.width > rhs.width * rhs.height)
            return 1;
        return -1;
    }
}
