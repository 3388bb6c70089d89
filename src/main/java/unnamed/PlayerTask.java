/*
 * Runnable posted by PlayerFragment. Kind 0 needs an attached activity and a non-empty ad list. It
 * then shows an uncancelable loading dialog, schedules retryTask after the timeout, and asks
 * AdManager to show with a kind-3 WebFragmentListener. Kind 1 reports that dialog hidden. Any
 * other kind moves startPlayback onto the main handler.
 */
package unnamed;

import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * PlayerFragment's posted steps: 0 the ad before playback (loading dialog, time limit, AdManager.show),
 * 1 the time limit of that ad, 2 playback started from a worker thread.
 */
public final class PlayerTask implements Runnable {
    /**
     * Delay before retryTask runs: 10 000 ms, which is ten seconds.
     */
    public static final long AD_TIMEOUT_MS = 10000;
    public final PlayerFragment fragment;
    public final int kind;

    public PlayerTask(PlayerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                if (fragment.getActivity() == null || fragment.adManager == null || fragment.adManager.firstList.isEmpty()) {
                    return;
                }
                Dialog loading = new Dialog(fragment.requireActivity());
                loading.setContentView(new ProgressBar(fragment.requireActivity()));
                loading.setCancelable(false);
                fragment.loadingDialog = loading;
                loading.show();
                fragment.mainHandler.postDelayed(fragment.retryTask, AD_TIMEOUT_MS);
                fragment.adManager.show(new WebFragmentListener(fragment, 3));
                return;
            case 1:
                new WebFragmentListener(fragment, 3).onDialogVisibility(false);
                return;
            default:
                fragment.mainHandler.post(fragment::startPlayback);
        }
    }
}
