/*
 * Hides PlayerFragment's progress bar when the web player finishes loading a page. It skips this
 * once the fragment is detached or the bar is gone.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The web player's page client: the loader hides once the page is loaded. */
public final class PlayerWebViewClient extends WebViewClient {
    public final PlayerFragment fragment;

    public PlayerWebViewClient(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (fragment.getActivity() != null && fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.GONE);
        }
    }
}
