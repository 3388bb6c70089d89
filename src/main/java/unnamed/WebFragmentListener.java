/*
 * Adapts one PlayerFragment to several listener interfaces, so one object can take resets,
 * controller visibility, URL loads, page readiness, dialog state, server lists and touches.
 * Several handlers first check that the fragment still has an activity, a view holder and is not
 * detached. They then act on the fragment's shared state: the static url, title and sources, the
 * servers list with serverIndex, and requestParams. onLoadUrl stores a URL and its parameters and
 * restarts playback, and onResume later loads whatever url and requestParams hold at that moment.
 */
package unnamed;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class WebFragmentListener implements ResetListener, PlayerView.ControllerVisibilityListener, LoadUrlListener, PageReadyListener, DialogStateListener, ItemsListener, TouchListener {
    /**
     * Fragment whose player, views and server list the handlers read and change.
     */
    public final PlayerFragment fragment;
    /**
     * Selects the onItemsChanged branch: 5 merges a new server list, and any other value replaces
     * the current server entry.
     */
    public final int mode;

    public WebFragmentListener(PlayerFragment playerFragment, int mode) {
        this.mode = mode;
        this.fragment = playerFragment;
    }

    @Override // unnamed.ResetListener
    public void onReset(int requestCode, boolean reset) {
        if (reset) {
            PlayerFragment playerFragment = this.fragment;
            playerFragment.releasePlayer();
            playerFragment.currentServer.clear();
            // url is static, so clearing it affects every PlayerFragment, not only this one.
            PlayerFragment.url = "";
            playerFragment.requestParams.clear();
            PlayerDialogs.show(playerFragment.requireActivity(), requestCode, playerFragment.dialog);
        }
    }

    @Override
    public void onDialogVisibility(boolean visible) {
        PlayerFragment playerFragment = this.fragment;
        try {
            if (playerFragment.getActivity() != null && !visible) {
                playerFragment.mainHandler.removeCallbacks(playerFragment.retryTask);
                Dialog loadingDialog = playerFragment.loadingDialog;
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    playerFragment.loadingDialog.dismiss();
                }
            }
        } catch (Throwable ignore) {
        }
    }

    @Override // unnamed.ItemsListener
    public void onItemsChanged(ArrayList items) {
        switch (this.mode) {
            case 5:
                if (fragment.getActivity() == null || fragment.isDetached()) {
                    return;
                }
                // A non-empty list drops the entry at serverIndex and appends only items not
                // already present. For example, with servers [A,B,C], index 1 and items [B,D], B
                // is removed giving [A,C]; {A,C} lacks B and D, so both are added, the list is
                // sorted by KEY_POSITION and reloaded at index 1.
                if (!items.isEmpty()) {
                    if (!fragment.servers.isEmpty() && fragment.servers.size() > fragment.serverIndex) {
                        fragment.servers.remove(fragment.serverIndex);
                    }
                    if (!new HashSet(fragment.servers).containsAll(new HashSet(items))) {
                        HashSet added = new HashSet(items);
                        added.removeAll(fragment.servers);
                        fragment.servers.addAll(added);
                        AppUtils.sortByField(PlayerFragment.KEY_POSITION, fragment.servers, true);
                        fragment.loadServers(fragment.serverIndex);
                        return;
                    }
                    // Reached when every item was already present; the entry at serverIndex stays
                    // removed and nothing is reloaded.
                    return;
                }
                // An empty list moves to the next server and wraps past the end. With 3 servers
                // and index 2, the index becomes 3, which is greater than 2, so it resets to 0.
                int i = fragment.serverIndex + 1;
                fragment.serverIndex = i;
                if (i > fragment.servers.size() - 1) {
                    fragment.serverIndex = 0;
                }
                fragment.loadServers(fragment.serverIndex);
                return;
            default:
                // Clears the static url and title, then swaps the current entry for the new items
                // when there are any, sorts and reloads. If serverIndex is out of range, nothing
                // is reloaded.
                PlayerFragment playerFragment = this.fragment;
                if (playerFragment.getActivity() != null && playerFragment.viewHolder != null && !playerFragment.isDetached()) {
                    try {
                        PlayerFragment.url = "";
                        PlayerFragment.title = "";
                        if (playerFragment.getActivity() != null) {
                            ArrayList servers = playerFragment.servers;
                            if (servers != null && servers.size() > playerFragment.serverIndex) {
                                if (items != null && !items.isEmpty()) {
                                    playerFragment.servers.remove(playerFragment.serverIndex);
                                    playerFragment.servers.addAll(items);
                                }
                                AppUtils.sortByField(PlayerFragment.KEY_POSITION, playerFragment.servers, true);
                                playerFragment.loadServers(playerFragment.serverIndex);
                            }
                        } else {
                            playerFragment.startPlayback();
                        }
                    } catch (Throwable ignore) {
                    }
                }
                return;
        }
    }

    @Override
    public void onLoadUrl(String url, Map params) {
        PlayerFragment playerFragment = this.fragment;
        if (playerFragment.getActivity() != null && playerFragment.viewHolder != null && !playerFragment.isDetached()) {
            RequestState state = RequestState.getInstance();
            // Stays empty when params is null.
            String[] parts = new String[0];
            if (params != null) {
                state.cachedValue = "";
                StringBuilder builder = new StringBuilder();
                for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                    builder.append((String) entry.getKey()).append(StringDecoder.decode("")).append((String) entry.getValue()).append(StringDecoder.decode(""));
                }
                String text = builder.toString();
                String separator = StringDecoder.decode("");
                // Cuts off the separator the loop appends after the last entry.
                if (text.endsWith(separator)) {
                    builder = new StringBuilder(text.substring(0, text.lastIndexOf(separator)));
                }
                parts = builder.toString().split(StringDecoder.decode(""));
            }
            PlayerFragment.sources = parts;
            PlayerFragment.url = url;
            // Cleared and refilled so it holds exactly the new params; onResume passes it to the
            // WebView as extra HTTP headers.
            playerFragment.requestParams.clear();
            if (params != null) {
                playerFragment.requestParams.putAll(params);
            }
            // title is read from the new params under a decoded key and defaults to empty;
            // onResume uses it as the user agent.
            PlayerFragment.title = AppUtils.getStringOrDefault(playerFragment.requestParams, StringDecoder.decode(""), "");
            // The old player is released before startPlayback begins a new one.
            playerFragment.releasePlayer();
            playerFragment.startPlayback();
        }
    }

    @Override
    public void onResume() {
        // Sets the user agent from title when it is non-empty and enables JavaScript and DOM
        // storage. It blocks automatic and multiple windows, installs the fragment's clients, then
        // loads the static url with requestParams.
        PlayerFragment playerFragment = this.fragment;
        if (playerFragment.getActivity() != null) {
            if (!PlayerFragment.title.isEmpty()) {
                playerFragment.webView.getSettings().setUserAgentString(PlayerFragment.title);
            }
            playerFragment.webView.onResume();
            playerFragment.webView.setKeepScreenOn(true);
            playerFragment.webView.getSettings().setUseWideViewPort(false);
            playerFragment.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
            playerFragment.webView.getSettings().setSupportMultipleWindows(false);
            playerFragment.webView.getSettings().setDomStorageEnabled(true);
            playerFragment.webView.getSettings().setJavaScriptEnabled(true);
            playerFragment.webView.setWebViewClient(new PlayerWebViewClient(playerFragment));
            playerFragment.webView.setWebChromeClient(new FullscreenChromeClient(playerFragment.requireActivity()));
            playerFragment.webView.loadUrl(PlayerFragment.url, playerFragment.requestParams);
        }
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        PlayerFragment playerFragment = this.fragment;
        if (playerFragment.getActivity() != null && playerFragment.viewHolder != null && !playerFragment.isDetached()) {
            if (visibility == View.VISIBLE) {
                try {
                    playerFragment.playerView.clearFocus();
                    TextView[] buttons = playerFragment.serverButtons;
                    if (buttons != null && buttons.length > playerFragment.serverIndex) {
                        buttons[playerFragment.serverIndex].requestFocus();
                    }
                } catch (Exception ignore) {
                }
                playerFragment.applyShortEdges();
                return;
            }
            playerFragment.playerView.requestFocus();
            playerFragment.enterFullscreen();
        }
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            PlayerFragment playerFragment = this.fragment;
            PlayerView controller = playerFragment.playerView;
            if (controller != null && controller.isControllerFullyVisible()) {
                playerFragment.playerView.hideController();
            } else {
                playerFragment.playerView.showController();
            }
        }
    }
}
