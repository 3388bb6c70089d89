/*
 * Receives one raw motion event, as TouchGestureListener forwards it.
 */
package unnamed;

public interface TouchListener {
    void onTouch(android.view.MotionEvent motionEvent);
}
