/*
 * Paints a rounded background in the given colour on the frame while a press lasts, and resets it
 * to colour 0 when the press ends.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Colours a server button's frame while it is pressed. */
public final class TouchHighlighter implements View.OnTouchListener {
    public final View frame;
    public final int color;

    public TouchHighlighter(View frame, int color) {
        this.frame = frame;
        this.color = color;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            AppUtils.setRoundedBackground(frame, 360, color);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Release and cancel both clear the colour, so a press that is dragged off the button
            // or taken over by a parent does not stay highlighted.
            AppUtils.setRoundedBackground(frame, 360, 0);
        }
        // Returns false so the touched view still receives the events and its click handling keeps
        // working; this listener only paints.
        return false;
    }
}
