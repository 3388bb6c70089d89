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
        switch (mode) {
            case 0:
                ContentFragment host = this.host;

                AppPrefs prefs = host.prefs;
                try {
                    String src = AppUtils.sanitizeUri(PageFetcher.create(prefs.getString(StringDecoder.decode(""), ""), host.requestContext, false).fetch());
                    host.content = CoroutineUtils.buildSignedUrl(prefs, host.content, src.trim());
                } catch (Throwable ignore) {
                }
                host.handler.post(new LoadTask(host, 2));
                return;
            case 1:
                ContentFragment host2 = this.host;
                AppPrefs prefs2 = host2.prefs;
                String content = "";
                try {
                    content = PageFetcher.create(prefs2.getString(StringDecoder.decode(""), ""), host2.requestContext, false).fetch();
                } catch (Throwable ignore) {
                }

                host2.content = AppHelper.buildSignedUrl(prefs2, host2.content, content);
                host2.handler.post(new LoadTask(host2, 3));
                break;
            case 2:
                ContentFragment host3 = this.host;
                host3.showContent();
                host3.hideLoading();

                host3.contentView.setVisibility(View.VISIBLE);
                break;
            default:
                this.host.hideLoading();
                break;
        }

    }
}
