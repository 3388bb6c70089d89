/*
 * Returns UnitValue.INSTANCE from both branches to satisfy NoArgFunction. Each branch launches
 * coroutine work on a scope held by the owner instead of doing the work inline.
 */
package unnamed;

/**
 * Runs one of two server tasks chosen by type: 0 launches the server job,
 * any other value loads the local server's page into the WebView.
 */
public final class ServerLaunchTask implements NoArgFunction {
    public final int type;
    public final LocalServer owner;

    public ServerLaunchTask(final LocalServer owner, final int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.type) {
            case 0: {
                CoroutineHost scope = this.owner.scope;
                // A null scope fails here, before anything is launched.
                NullChecks.checkNotNull(scope);
                CoroutineLauncher.launch(scope, null, null, new ServerStartBlock(this.owner, null, 0), 3);
                return unit;
            }
            default: {
                final int port = this.owner.port;
                NullChecks.checkNotNullParameter("Server started on port " + port, "message");
                final String url = "http://127.0.0.1:" + port + "/static/index.html";
                try {
                    NullChecks.checkNotNullParameter("Loading WebView with URL: " + url, "message");
                    final WebPageLoader loader = this.owner.webLoader;
                    NullChecks.checkNotNull(loader);
                    NullChecks.checkNotNullParameter(url, "url");
                    LoaderScope loaderScope = (LoaderScope) loader.scope;
                    // Launched on the main dispatcher, because WebView calls must run on the main
                    // thread.
                    CoroutineLauncher.launch(loaderScope, MainDispatcherHolder.dispatcher, null, new WebLoadBlock(loader, url, null, 1), 2);
                }
                catch (final Exception ex) {
                    // Failures from the null checks or the launch are dropped, and the function
                    // still returns unit.
                    ex.getMessage();
                }
                return unit;
            }
        }
    }
}
