/*
 * One listener serves both focus and touch. Gaining focus or a finger going down paints the focus
 * colour; losing focus or a finger lifting or cancelling paints the other colour. Both go through
 * setRoundedBackground with the same corners.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gives a view its rounded background in the focus colour while it is focused or pressed, else in the other colour.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener, View.OnTouchListener {
    public final int corners;
    public final int focusColor;
    public final int nonFocusColor;

    public FocusChangeListener(int corners, int focusColor, int nonFocusColor) {
        this.corners = corners;
        this.focusColor = focusColor;
        this.nonFocusColor = nonFocusColor;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        AppUtils.setRoundedBackground(view, corners, hasFocus ? focusColor : nonFocusColor);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Masking strips the pointer index bits; secondary-finger events then match no branch and
        // leave the colour unchanged.
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            AppUtils.setRoundedBackground(view, corners, focusColor);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            AppUtils.setRoundedBackground(view, corners, nonFocusColor);
        }
        // Returning false leaves the event unconsumed, so the view's own click and focus handling
        // still run.
        return false;
    }
}
