package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

public final class FullscreenChromeClient extends WebChromeClient {

    public final Activity activity;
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
        Activity host = activity;
        Window window = host.getWindow();
        View decorView = window.getDecorView();
        FrameLayout decor = (FrameLayout) decorView;
        View shownView = customView;
        decor.removeView(shownView);
        customView = null;
        Window restoredWindow = host.getWindow();
        View restoredDecorView = restoredWindow.getDecorView();
        int visibility = originalSystemUiVisibility;
        restoredDecorView.setSystemUiVisibility(visibility);
        host.setRequestedOrientation(originalOrientation);
        CustomViewCallback callback = customViewCallback;
        callback.onCustomViewHidden();
        customViewCallback = null;
    }

    @Override
    public final void onShowCustomView(View view,
                                       WebChromeClient.CustomViewCallback callback) {
        if (customView != null) {
            this.onHideCustomView();
        } else {
            customView = view;
            Activity current = this.activity;
            Window currentWindow = current.getWindow();
            View currentDecorView = currentWindow.getDecorView();
            originalSystemUiVisibility = currentDecorView.getSystemUiVisibility();
            originalOrientation = current.getRequestedOrientation();
            this.customViewCallback = callback;
            Activity target = this.activity;
            Window targetWindow = target.getWindow();
            View targetDecorView = targetWindow.getDecorView();
            FrameLayout decor = (FrameLayout) targetDecorView;
            decor.addView(this.customView,
                    new FrameLayout.LayoutParams(-1, -1));
            Activity owner = this.activity;
            Window ownerWindow = owner.getWindow();
            View ownerDecorView = ownerWindow.getDecorView();
            ownerDecorView.setSystemUiVisibility(3846);
        }
    }
}
