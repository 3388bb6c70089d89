/*
 * SuccessListener for a verification request. It turns the answer into a VerificationListener
 * decision and passes on the originally typed text when accepted. A failed request is always a
 * refusal.
 */
package unnamed;

import android.app.Activity;

/**
 * The answer to the check of a typed link/code: a JSON object accepts it; any other answer, or a failed
 * request, refuses it.
 */
public final class ResponseHandler implements SuccessListener {
    public final Activity activity;
    public final String text;
    public final VerificationListener listener;
    public final int kind;

    public ResponseHandler(Activity activity, String text, VerificationListener listener, int kind) {
        this.activity = activity;
        this.text = text;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(String result) {
        // An answer that maps to no entries is refused, e.g. an empty object {} counts as a
        // refusal, not an acceptance.
        if (AppUtils.toMap(result).isEmpty()) {
            listener.onRefused();
        } else {
            listener.onVerified(text);
        }
    }

    @Override
    public final void onFailure(Exception error) {
        listener.onRefused();
    }
}
