/*
 * run does the blocking resolve of the link, then posts to the main handler to store the address
 * in PlayerFragment's static url and restart playback.
 */
package unnamed;

import java.util.HashMap;

/** A link given by reference: its page gives the stream's address, which the player then plays. */
public final class LinkResolveTask implements Runnable {
    public final int kind;
    public final PlayerFragment fragment;
    public final String link;

    public LinkResolveTask(int kind, PlayerFragment fragment, String link) {
        this.kind = kind;
        this.fragment = fragment;
        this.link = link;
    }

    @Override
    public void run() {
        String address = new EncryptedLinkRequest(link, new HashMap()).resolve();
        // The restart happens on the main handler's thread; releasing first means the new start
        // never runs beside the old player.
        AppUtils.mainHandler.post(() -> {
            PlayerFragment.url = address;
            fragment.releasePlayer();
            fragment.startPlayback();
        });
    }
}
