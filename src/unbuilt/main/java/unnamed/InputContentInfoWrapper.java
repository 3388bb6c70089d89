/*
 * Adapts the platform InputContentInfo to ContentInfoSource, forwarding each getter and
 * requestPermission directly to the wrapped instance. That instance is either passed in as an
 * Object or built from a content URI, description and link URI.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements ContentInfoSource {
    public final InputContentInfo inputContentInfo;

    /**
     * The cast happens at construction, so anything other than an InputContentInfo fails at once
     * with ClassCastException.
     */
    public InputContentInfoWrapper(Object inputContentInfo) {
        this.inputContentInfo = (InputContentInfo) inputContentInfo;
    }

    public InputContentInfoWrapper(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.inputContentInfo = new InputContentInfo(uri, clipDescription, uri2);
    }

    @Override
    public final Uri getContentUri() {
        return this.inputContentInfo.getContentUri();
    }

    @Override
    public final ClipDescription getDescription() {
        return this.inputContentInfo.getDescription();
    }

    /**
     * Returns the wrapped platform object typed as Object, so callers can unwrap it.
     */
    @Override
    public final Object getInputContentInfo() {
        return this.inputContentInfo;
    }

    @Override
    public final Uri getLinkUri() {
        return this.inputContentInfo.getLinkUri();
    }

    @Override
    public final void requestPermission() {
        this.inputContentInfo.requestPermission();
    }
}
