package unnamed;

import android.app.Dialog;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class WebFragmentListener implements ResetListener, PlayerView.ControllerVisibilityListener, LoadUrlListener, PageReadyListener, DialogStateListener, ItemsListener, TouchListener {
    public final PlayerFragment fragment;
    public final int mode;

    public WebFragmentListener(PlayerFragment playerFragment, int mode) {
        this.mode = mode;
        this.fragment = playerFragment;
    }

    @Override // unnamed.ResetListener
    public void onReset(int requestCode, boolean reset) {
        String tag = PlayerFragment.TAG;
        if (reset) {
            PlayerFragment playerFragment = this.fragment;
            playerFragment.releasePlayer();
            playerFragment.currentServer.clear();
            PlayerFragment.url = "";
            playerFragment.requestParams.clear();
            PlayerDialogs.show(playerFragment.requireActivity(), requestCode, playerFragment.dialog);
        }
    }

    @Override
    public void onDialogVisibility(boolean visible) {
        PlayerFragment playerFragment = this.fragment;
        String tag = PlayerFragment.TAG;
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
    public void onItemsChanged(ArrayList arrayList) {
        switch (this.mode) {
            case 5:
                PlayerFragment playerFragment2 = this.fragment;
                String tag2 = PlayerFragment.TAG;
                if (playerFragment2.getActivity() == null || playerFragment2.isDetached()) {
                    return;
                }
                if (!arrayList.isEmpty()) {
                    if (!playerFragment2.servers.isEmpty() && playerFragment2.servers.size() > playerFragment2.serverIndex) {
                        playerFragment2.servers.remove(playerFragment2.serverIndex);
                    }
                    if (!new HashSet(playerFragment2.servers).containsAll(new HashSet(arrayList))) {
                        HashSet added = new HashSet(arrayList);
                        added.removeAll(playerFragment2.servers);
                        playerFragment2.servers.addAll(added);
                        ArrayList arrayList4 = playerFragment2.servers;
                        AppUtils.sortByField(PlayerFragment.KEY_POSITION, arrayList4, true);
                        playerFragment2.loadServers(playerFragment2.serverIndex);
                        return;
                    }
                    return;
                }
                int i = playerFragment2.serverIndex + 1;
                playerFragment2.serverIndex = i;
                if (i > playerFragment2.servers.size() - 1) {
                    playerFragment2.serverIndex = 0;
                }
                playerFragment2.loadServers(playerFragment2.serverIndex);
                return;
            default:
                String tag = PlayerFragment.TAG;
                PlayerFragment playerFragment = this.fragment;
                if (playerFragment.getActivity() != null && playerFragment.viewHolder != null && !playerFragment.isDetached()) {
                    try {
                        PlayerFragment.url = "";
                        PlayerFragment.title = "";
                        if (playerFragment.getActivity() != null) {
                            ArrayList arrayList2 = playerFragment.servers;
                            if (arrayList2 != null && arrayList2.size() > playerFragment.serverIndex) {
                                if (arrayList != null && !arrayList.isEmpty()) {
                                    playerFragment.servers.remove(playerFragment.serverIndex);
                                    playerFragment.servers.addAll(arrayList);
                                }
                                ArrayList arrayList3 = playerFragment.servers;
                                AppUtils.sortByField(PlayerFragment.KEY_POSITION, arrayList3, true);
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
        String tag = PlayerFragment.TAG;
        if (playerFragment.getActivity() != null && playerFragment.viewHolder != null && !playerFragment.isDetached()) {
            RequestState state = RequestState.getInstance();
            String[] parts = new String[0];
            if (params != null) {
                state.cachedValue = "";
                StringBuilder builder = new StringBuilder();
                for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                    builder.append((String) entry.getKey()).append(StringDecoder.decode("")).append((String) entry.getValue()).append(StringDecoder.decode(""));
                }
                String text = builder.toString();
                String separator = StringDecoder.decode("");
                if (text.endsWith(separator)) {
                    builder = new StringBuilder(text.substring(0, text.lastIndexOf(separator)));
                }
                parts = builder.toString().split(StringDecoder.decode(""));
            }
            PlayerFragment.sources = parts;
            PlayerFragment.url = url;
            playerFragment.requestParams.clear();
            if (params != null) {
                playerFragment.requestParams.putAll(params);
            }
            String joined = AppUtils.getStringOrDefault(playerFragment.requestParams, StringDecoder.decode(""), "");
            PlayerFragment.title = joined;
            playerFragment.releasePlayer();
            playerFragment.startPlayback();
        }
    }

    @Override
    public void onResume() {
        String tag = PlayerFragment.TAG;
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
    public void onVisibilityChanged(int focusChanged) {
        String tag = PlayerFragment.TAG;
        PlayerFragment playerFragment = this.fragment;
        if (playerFragment.getActivity() != null && playerFragment.viewHolder != null && !playerFragment.isDetached()) {
            if (focusChanged == 0) {
                try {
                    playerFragment.playerView.clearFocus();
                    TextView[] textViewArr = playerFragment.serverButtons;
                    if (textViewArr != null && textViewArr.length > playerFragment.serverIndex) {
                        textViewArr[playerFragment.serverIndex].requestFocus();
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
        String tag = PlayerFragment.TAG;
        if (motionEvent.getAction() == 0) {
            PlayerFragment playerFragment = this.fragment;
            PlayerView controller = playerFragment.playerView;
            if (controller != null && controller.isControllerFullyVisible()) {
                playerFragment.playerView.hideController();
            } else {
                PlayerView playerView = playerFragment.playerView;
                playerView.showController();
            }
        }
    }
}
