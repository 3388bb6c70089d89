/*
 * Forwards every touch on the view to a TouchListener and returns true, so the view consumes the
 * whole gesture and its own click or scroll handling does not receive these events.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Hands the player view's touches to the player's touch handling. */
public final class TouchGestureListener implements View.OnTouchListener {
    public final TouchListener listener;
    public final int kind;

    public TouchGestureListener(TouchListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        listener.onTouch(motionEvent);
        return true;
    }
}
