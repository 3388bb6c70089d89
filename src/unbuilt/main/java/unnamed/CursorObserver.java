/*
 * A content observer that requeries a holder's cursor when the observed data changes.
 */
package unnamed;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

public final class CursorObserver extends ContentObserver {
    public final gn7 holder;

    public CursorObserver(gn7 holder) {
        // new Handler() binds to the constructing thread's Looper, so that thread must have one,
        // and onChange runs on it.
        super(new Handler());
        this.holder = holder;
    }

    @Override // android.database.ContentObserver
    public final boolean deliverSelfNotifications() {
        return true;
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        iw0 owner = this.holder;
        // Requeries only while flag c is set and cursor d is open, and stores requery's result in
        // b.
        if (owner.c) {
            Cursor cursor = owner.d;
            if (cursor != null && !cursor.isClosed()) {
                owner.b = owner.d.requery();
            }
        }
    }
}
