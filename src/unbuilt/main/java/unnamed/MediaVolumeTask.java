/*
 * When run, applies a mute flag captured at construction to the owner's current player. The player
 * is fetched through VideoPlayerHost on each run, so the task acts on whatever player exists at
 * run time.
 */
package unnamed;

import android.media.MediaPlayer;

/**
 * Runs one of two volume tasks chosen by 'type': 0 applies 'mute' to the media player,
 * any other value stores 'mute' on the player handle.
 */
public final class MediaVolumeTask implements Runnable {
    public final int type;
    public final VideoPlayerHost owner;
    public final boolean mute;

    public MediaVolumeTask(final VideoPlayerHost owner, final boolean mute, final int type) {
        this.type = type;
        this.owner = owner;
        this.mute = mute;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                final boolean mute = this.mute;
                final VideoPlayerHost owner = this.owner;
                // Does nothing once the host is released or while no player exists.
                if (!owner.isReleased() && VideoPlayerHost.getPlayer(owner) != null) {
                    try {
                        // The muted state is recorded before the volume change, so it holds even
                        // when the MediaPlayer is absent.
                        VideoPlayerHost.setMutedState(owner, mute);
                        // Assumes the current player is a MediaPlayerHandle. Any failure here,
                        // including a bad cast, is swallowed.
                        final MediaPlayer mPlayer = ((MediaPlayerHandle) VideoPlayerHost.getPlayer(owner)).mediaPlayer;
                        if (mPlayer != null) {
                            if (mute) {
                                // 0.0 silences and 1.0 restores full volume, on both the left and
                                // right channels.
                                mPlayer.setVolume(0.0f, 0.0f);
                                return;
                            }
                            mPlayer.setVolume(1.0f, 1.0f);
                            return;
                        }
                    } catch (Throwable ignored) {
                    }
                    return;
                }
                return;
            }
            default: {
                // This path skips the released check and only stores the flag, casting the player
                // to MutablePlayerHandle.
                final VideoPlayerHost owner2 = this.owner;
                if (VideoPlayerHost.getPlayer(owner2) != null) {
                    final PlayerHandle player = VideoPlayerHost.getPlayer(owner2);
                    ((MutablePlayerHandle) player).muted = this.mute;
                }
                return;
            }
        }
    }
}
