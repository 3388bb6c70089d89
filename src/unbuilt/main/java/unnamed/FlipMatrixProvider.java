/*
 * Supplies a fresh Matrix that mirrors vertically, for example mapping point (3, 5) to (3, -5).
 */
package unnamed;

import android.graphics.Matrix;

public final class FlipMatrixProvider implements MatrixSource {
    @Override
    public final Matrix createFlipMatrix() {
        Matrix matrix = new Matrix();
        matrix.setScale(1.0f, -1.0f);
        return matrix;
    }
}
