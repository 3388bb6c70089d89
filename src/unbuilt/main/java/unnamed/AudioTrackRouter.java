/*
 * Sets an AudioTrack's preferred output device; a null device passes null, which clears any
 * earlier preference.
 */
package unnamed;

import android.media.AudioTrack;

public abstract class AudioTrackRouter {
    public static void applyPreferredDevice(AudioTrack audioTrack, PreferredAudioDevice preferredDevice) {
        audioTrack.setPreferredDevice(preferredDevice == null ? null : preferredDevice.deviceInfo);
    }
}
