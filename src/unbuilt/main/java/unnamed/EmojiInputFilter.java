/*
 * Input filter that, once EmojiCompat has loaded, runs inserted text through EmojiCompat.process.
 * In any other state the text passes through unchanged. While EmojiCompat is loading or not yet
 * started, the filter also registers an EmojiInitListener that holds the view and this filter.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

/**
 * Listener for keyboard input and transforms the CharSequence as appropriate when the user type
 * emoji.
 */
public final class EmojiInputFilter implements InputFilter {
    public final TextView textView;
    public EmojiInitListener listener;

    /**
     * @param textView is the TextView linked to this InputFilter.
     */
    public EmojiInputFilter(final TextView textView) {
        this.textView = textView;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, final int end,
                                          final Spanned dest, final int dstart, final int dend) {
        // Layout previews skip EmojiCompat entirely.
        if (this.textView.isInEditMode()) {
            return source;
        }

        final int endIndex;
        final int emojiCompatState = EmojiCompat.get().getLoadState();
        switch (emojiCompatState) {
            case EmojiCompat.LOAD_STATE_SUCCEEDED -> {
                // The view's own text being set again is passed through unchanged.
                if ((dend != dstart || dstart != 0 || dest.length() != 0 || source != this.textView.getText()) && source != null) {
                    int startIndex = start;
                    endIndex = end;
                    // Only the inserted range is processed: start 2 and end 5 pass on a
                    // three-character slice, and the returned text replaces that range.
                    if (startIndex != 0 || endIndex != source.length()) {
                        source = source.subSequence(start, end);
                    }
                    source = EmojiCompat.get().process(source, 0, source.length());
                }
                return source;
            }
            case EmojiCompat.LOAD_STATE_LOADING, EmojiCompat.LOAD_STATE_DEFAULT -> {
                final EmojiCompat instance = EmojiCompat.get();
                // The listener is created once and reused, so repeated calls during loading
                // register the same object.
                if (listener == null) {
                    listener = new EmojiInitListener(textView, this);
                }
                instance.registerInitCallback(this.listener);
            }
        }

        // Reached for the loading states and for any other state, such as failure, and keeps the
        // original text.
        return source;
    }
}
