/*
 * Paints the separate frame view, not the focused view, in the colour on focus gain and clears it
 * on loss.
 */
package unnamed;

import android.view.View;

/** Colours a server button's frame while the button has focus (TV remote). */
public final class FocusHighlighter implements View.OnFocusChangeListener {
    public final View frame;
    public final int color;

    public FocusHighlighter(View frame, int color) {
        this.frame = frame;
        this.color = color;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Colour 0 is the fully transparent ARGB value, so the frame vanishes.
        AppUtils.setRoundedBackground(frame, 360, hasFocus ? color : 0);
    }
}
