/*
 * A reusable bitmap holder: u resets its state and v hands it back to its pool.
 */
package unnamed;

import android.graphics.Bitmap;

public final class PooledBitmap extends j21 {
    public final iw pool;

    public Bitmap bitmap;

    public PooledBitmap(iw pool) {
        super(3);
        this.pool = pool;
    }

    @Override
    public final void u() {
        // Clears the bitmap and the inherited fields so a reused instance starts empty.
        this.bitmap = null;
        this.c = 0;
        this.h = 0L;
        this.i = 0;
        this.j = false;
    }

    @Override
    public final void v() {
        this.pool.m(this);
    }
}
