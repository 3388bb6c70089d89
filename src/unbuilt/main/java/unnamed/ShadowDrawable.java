/*
 * Drawable base with static helpers for the padding a shadow needs.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class ShadowDrawable extends Drawable {

    public static final double cos45 = Math.cos(Math.toRadians(45));


    /**
     * With corner padding, adds the part of the radius left outside a 45-degree inset. For
     * example, radius 10 and elevation 4 give (1-0.7071)*10+4 ≈ 6.93.
     */
    public static float computeOffset(float elevation, float radius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) ((1 - cos45) * radius + elevation);
        }
        return elevation;
    }


    /**
     * Same as computeOffset but with elevation scaled by 1.5; radius 10 and elevation 4 give about
     * 8.93.
     */
    public static float computeMaxOffset(float elevation, float radius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) ((1 - cos45) * radius + 1.5f * elevation);
        }
        return 1.5f * elevation;
    }
}
