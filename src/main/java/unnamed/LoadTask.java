package unnamed;

import android.view.View;

public final class LoadTask implements Runnable {
    public final ContentScreen host;
    public final int mode;

    public LoadTask(ContentScreen hostIn, int mode) {
        this.mode = mode;
        host = hostIn;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ContentScreen host = this.host;

                AppPrefs prefs = host.prefs;
                try {
                    String src = AppUtils.normalize(RequestHelper.request(prefs.getString(StringDecoder.decode(""), ""), host.requestContext, false).text());
                    host.content = CoroutineUtils.merge(prefs, host.content, src.trim());
                } catch (Throwable ignore) {
                }
                host.handler.post(new LoadTask(host, 2));
                return;
            case 1:
                ContentScreen host2 = this.host;
                AppPrefs prefs2 = host2.prefs;
                String content = "";
                try {
                    content = RequestHelper.request(prefs2.getString(StringDecoder.decode(""), ""), host2.requestContext, false).text();
                } catch (Throwable ignore) {
                }

                host2.content = AppHelper.merge(prefs2, host2.content, content);
                host2.handler.post(new LoadTask(host2, 3));
                break;
            case 2:
                ContentScreen host3 = this.host;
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
