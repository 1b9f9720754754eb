/*
 * Sorts camera preview sizes by how close each width-to-height ratio is to targetRatio, with ties
 * on that distance broken by pixel area. While sorting, it also fills two caller-supplied sets as
 * a side effect. Sizes whose ratio equals the target exactly go into candidates if their area is
 * below maxArea, or into exactMatches if their area equals it. The sets hold results only after
 * comparisons have run, such as after a sort.
 */
package unnamed;

import android.hardware.Camera;

import java.util.Comparator;
import java.util.TreeSet;

public final class PreviewSizeComparator
implements Comparator {
    /**
     * The two sets are filled only from compare, so they gain entries only for sizes the sort
     * actually compares.
     */
    public PreviewSizeComparator(double d, int n, TreeSet treeSet, TreeSet treeSet2) {
        this.targetRatio = d;
        this.maxArea = n;
        this.candidates = treeSet;
        this.exactMatches = treeSet2;
    }

    @Override
    public final int compare(Object object, Object object2) {
        int result;
        Camera.Size size = (Camera.Size)object;
        Camera.Size size2 = (Camera.Size)object2;
        double ratio = (double)size.width / (double)size.height;
        double ratio2 = (double)size2.width / (double)size2.height;
        double diff = Math.abs(this.targetRatio - ratio);
        double diff2 = Math.abs(this.targetRatio - ratio2);
        int height = size.height;
        int width = size.width;
        int width2 = size2.width;
        int height2 = size2.height;
        // sizes with exactly the target ratio are collected while sorting, before the ratio
        // decides the order
        if (this.targetRatio == ratio && height * width < this.maxArea) {
            this.candidates.add(size);
        } else if (this.targetRatio == ratio && height * width == this.maxArea) {
            this.exactMatches.add(size);
        }
        if (this.targetRatio == ratio2 && width2 * height2 < this.maxArea) {
            this.candidates.add(size2);
        } else if (this.targetRatio == ratio2 && width2 * height2 == this.maxArea) {
            this.exactMatches.add(size2);
        }
        // The ratio distance decides first. With a target of 1.5, 960x640 (ratio 1.5, distance 0)
        // against 800x600 (ratio 1.333, distance about 0.167) gives -1, so 960x640 sorts earlier.
        if (diff != diff2) {
            result = diff > diff2 ? 1 : -1;
            return result;
        }
        // On equal ratio distance, the larger area sorts later. Equal areas fall through to -1.
        height *= width;
        height2 = width2 * height2;
        if (height > height2) {
            return 1;
        }
        return -1;
    }

    final double targetRatio;
    final int maxArea;
    final TreeSet candidates;
    final TreeSet exactMatches;
}
