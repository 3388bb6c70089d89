/*
 * Runs one step of a content load, picked by mode. Modes 0 and 1 fetch a page from a URL kept in
 * host.prefs, update host.content and then post a follow-up task through host.handler. Modes 2 and
 * 3 only update the host's views.
 */
package unnamed;

import android.view.View;

public final class LoadTask implements Runnable {
    public final ContentFragment host;
    public final int mode;

    public LoadTask(ContentFragment hostIn, int mode) {
        this.mode = mode;
        host = hostIn;
    }

    @Override
    public final void run() {
        // Mode 0 posts mode 2 and mode 1 posts mode 3, so only a mode 0 load reaches showContent.
        // Any mode other than 0, 1 or 2 only hides loading.
        switch (mode) {
            case 0:
                try {
                    String src = AppUtils.sanitizeUri(PageFetcher.create(host.prefs.getString(StringDecoder.decode(""), ""), host.requestContext, false).fetch());
                    host.content = CoroutineUtils.buildSignedUrl(host.prefs, host.content, src.trim());
                } catch (Throwable ignore) {
                }
                // Posted even when the fetch threw; host.content then keeps its previous value.
                host.handler.post(new LoadTask(host, 2));
                return;
            case 1:
                String content = "";
                try {
                    content = PageFetcher.create(host.prefs.getString(StringDecoder.decode(""), ""), host.requestContext, false).fetch();
                } catch (Throwable ignore) {
                }

                // Runs even when the fetch failed, with content still the empty string.
                host.content = AppHelper.buildSignedUrl(host.prefs, host.content, content);
                host.handler.post(new LoadTask(host, 3));
                break;
            case 2:
                host.showContent();
                host.hideLoading();

                host.contentView.setVisibility(View.VISIBLE);
                break;
            default:
                host.hideLoading();
                break;
        }

    }
}
