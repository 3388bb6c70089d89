/*
 * Base for drawers that render a DrawLayer onto a Canvas under a parent matrix and alpha, each
 * instance with its own working matrix.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class AbstractMatrixDrawer {
    public static final Matrix IDENTITY_MATRIX = new Matrix();
    public final Matrix matrix = new Matrix();

    public abstract void draw(Matrix parentMatrix, DrawLayer imageLayer, int alpha, Canvas canvas);
}
