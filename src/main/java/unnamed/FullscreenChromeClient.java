/*
 * Hosts a page's full-screen view on top of the window's decor view and takes it down again.
 * onShowCustomView saves the current system UI visibility, requested orientation and callback,
 * adds the view at full size and applies new UI flags. onHideCustomView removes the view and
 * restores the saved values before notifying the callback. A show request while a view is already
 * up hides the current one and does not add the new view. customView is the state that both
 * methods and getDefaultVideoPoster check.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

/** The web player's chrome client: a page's full-screen video covers the window, in immersive mode, until it is hidden. */
public final class FullscreenChromeClient extends WebChromeClient {

    public final Activity activity;
    /**
     * Non-null only between a show and the following hide.
     */
    public View customView;
    public int originalOrientation;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public int originalSystemUiVisibility;

    public FullscreenChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final Bitmap getDefaultVideoPoster() {
        return customView == null
                ? null
                :
                BitmapFactory.decodeResource(activity.getResources(), 0x7f020045);
    }

    @Override
    public final void onHideCustomView() {
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        decor.removeView(customView);
        customView = null;
        activity.getWindow().getDecorView().setSystemUiVisibility(originalSystemUiVisibility);
        activity.setRequestedOrientation(originalOrientation);
        // customViewCallback is set only by onShowCustomView, so a hide must follow a show.
        customViewCallback.onCustomViewHidden();
        customViewCallback = null;
    }

    @Override
    public final void onShowCustomView(View view,
                                       WebChromeClient.CustomViewCallback callback) {
        if (customView != null) {
            this.onHideCustomView();
        } else {
            customView = view;
            // Captured before the flags change at the end of this branch, so that hide can put
            // them back.
            originalSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            originalOrientation = activity.getRequestedOrientation();
            this.customViewCallback = callback;
            FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
            decor.addView(this.customView,
                    new FrameLayout.LayoutParams(-1, -1));
            activity.getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }
}
