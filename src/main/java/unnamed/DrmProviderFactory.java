/*
 * Supplies Media3 with a DRM session manager for each media item, building a fresh one on every
 * call around an HTTP licence callback. That callback makes its licence requests through the given
 * data source factory.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback;

/** DRM for the player's sources: licences from the server's licence URL, fetched through the player's data source. */
public final class DrmProviderFactory implements DrmSessionManagerProvider {
    public final PlayerFragment fragment;
    public final DataSource.Factory dataSourceFactory;
    public final int kind;

    public DrmProviderFactory(PlayerFragment fragment, DataSource.Factory dataSourceFactory, int kind) {
        this.fragment = fragment;
        this.dataSourceFactory = dataSourceFactory;
        this.kind = kind;
    }

    @Override
    public DrmSessionManager get(MediaItem mediaItem) {
        // licenseUrl is read from the fragment at call time, not at construction, so a URL set
        // after the factory was made is still used; every item gets the same setup.
        return new DefaultDrmSessionManager.Builder().build(new HttpMediaDrmCallback(fragment.licenseUrl, dataSourceFactory));
    }
}
