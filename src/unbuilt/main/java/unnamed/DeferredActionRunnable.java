/*
 * Runs one deferred action picked by the integer kind stored on the object. The switch casts the
 * stored target and argument to the types that kind expects and hands both to a static handler.
 * Some kinds go straight to library statics. The rest reach the private helpers here, which swap
 * the surface or player state, fan an update out to listeners, restart streams on a reachability
 * change, or wrap a task with error reporting, serial scheduling or a semaphore release. No state
 * is shared between runs beyond the target and argument each instance carries.
 */
package unnamed;

// Parts of src/main/java/unnamed/DeferredActionRunnable.java that no job reaches (merged library internals: every kind but 11, 20, 21), moved unchanged.

import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.view.Surface;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.F1;
import com.inmobi.media.Rc;
import com.inmobi.media.Re;
import com.inmobi.media.Sa;
import com.inmobi.media.Sc;
import com.inmobi.media.U0;
import com.inmobi.media.Ve;
import com.ironsource.Rd;
import com.ironsource.Uf;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.ironsourceads.rewarded.RewardedAd;
import com.vungle.ads.internal.session.UnclosedAdDetector;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Semaphore;
import org.json.JSONObject;
        // Every kind outside 0 to 28 falls to the default branch and is treated as a video-size
        // dispatch.
            case 0:
                /**
                 * Each case relies on the target and argument having been stored together for this
                 * kind. A pair of other types fails with ClassCastException before any handler
                 * runs.
                 */
                Rc.a((Rc)this.target, (Sc) this.argument);
                return;
            case 1:
                Rd.c((Rd)this.target, (IronSourceError) this.argument);
                return;
            case 2:
                Rd.b((RewardedAd)this.target, (Rd) this.argument);
                return;
            case 3:
                Re.a((Re)this.target, this.argument);
                return;
            case 4:
                updateList((ChannelAdapter)this.target, (List) this.argument);
                return;
            case 5:
                onNetworkReachabilityChanged((StreamManager)this.target, (NetworkReachability) this.argument);
                return;
            case 6:
                ((NullChecks)this.target).onTypefaceRetrieved((Typeface) this.argument);
                return;
            case 7:
                Sa.a((Sa)this.target, (String) this.argument);
                return;
            case 8:
                notifyListeners((ArtworkUpdate)this.target, (PosterBitmapResult) this.argument);
                return;
            case 9:
                removeOperation((androidx.fragment.app.f)this.target, (androidx.fragment.app.w) this.argument);
                return;
            case 10:
                replaceSurface((SurfaceTextureHolder)this.target, (SurfaceTexture) this.argument);
                return;
            case 12:
                runAndRelease((SemaphoreGate)this.target, (Runnable) this.argument);
                return;
            case 13:
                deliverEvents((EventReporter)this.target, (ArrayList) this.argument);
                return;
            case 14:
                /**
                 * The argument order is reversed here: the runnable to execute is the target and
                 * the executor is the argument.
                 */
                runThenScheduleNext((Runnable)this.target, (SerialTaskExecutor) this.argument);
                return;
            case 15:
                U0.a((Context)this.target, (U0) this.argument);
                return;
            case 16:
                U0.a((U0)this.target, (JSONObject) this.argument);
                return;
            case 17:
                U0.a((U0)this.target, (com.inmobi.media.xe) this.argument);
                return;
            case 18:
                Uf.i((Uf)this.target, (com.ironsource.gd[]) this.argument);
                return;
            case 19:
                UnclosedAdDetector.a((UnclosedAdDetector)this.target, (String) this.argument);
                return;
            case 22:
                Ve.a((Ve)this.target, (AdMetaInfo) this.argument);
                return;
            case 23:
                Ve.a((Ve)this.target, (String) this.argument);
                return;
            case 24:
                Ve.a((Ve)this.target, (com.inmobi.media.xe) this.argument);
                return;
            case 25:
                Ve.a((Ve)this.target, (F1) this.argument);
                return;
            case 26:
                Ve.a((Ve)this.target, (byte[]) this.argument);
                return;
            case 27:
                runSafely((SafeTaskRunner)this.target, (ThrowingTask) this.argument);
                return;
            case 28:
                dispatchPlaybackUpdate((RendererEventDispatcher)this.target, (PlaybackUpdate) this.argument);
                return;
            default:
                /**
                 * The casts are unchecked, so a target that is not a VideoEventDispatcher fails
                 * here with ClassCastException rather than being ignored.
                 */
                dispatchVideoSize((VideoEventDispatcher)this.target, (VideoDimensions) this.argument);
                return;
    /**
     * Swaps in a new surface in a fixed order: store it, point every player at it, then release
     * the old texture and surface. This way no player is left holding a released surface. On the
     * first call both old values are null and are skipped.
     */
    private static void replaceSurface(SurfaceTextureHolder surfaceHolder, SurfaceTexture surfaceTexture) {
        // Both old values are read before the fields are overwritten. Reading them afterwards
        // would release the new texture and surface instead of the old ones.
        SurfaceTexture previousTexture = surfaceHolder.surfaceTexture;
        Surface previousSurface = surfaceHolder.surface;
        // The Surface is built over the incoming texture, so the holder keeps both as a pair and
        // releases them together on the next swap.
        Surface surface = new Surface(surfaceTexture);
        surfaceHolder.surfaceTexture = surfaceTexture;
        surfaceHolder.surface = surface;
        // Iteration over the CopyOnWriteArrayList walks a snapshot. A listener added during the
        // loop does not receive this surface.
        for (ComponentHolder rendererComponent : (CopyOnWriteArrayList<ComponentHolder>) surfaceHolder.surfaceListeners) {
            // Every registered component's player is pointed at this same Surface object; no
            // per-player surface is made.
            rendererComponent.player.setVideoSurface(surface);
        }
        if (previousTexture != null) {
            previousTexture.release();
        }
        if (previousSurface != null) {
            previousSurface.release();
        }
    }

    private static void runSafely(SafeTaskRunner target, ThrowingTask runnable) {
        // Fails with NullPointerException on a null target before the task runs.
        target.getClass();
        try {
            // Only Exception is passed to onError. An Error thrown by the task propagates to the
            // caller.
            runnable.run();
        }
        catch (Exception e) {
            // onError runs on the calling thread, so an exception thrown by onError itself
            // propagates to the caller.
            target.onError(e);
        }
    }

    private static void dispatchVideoSize(VideoEventDispatcher target, VideoDimensions videoSize) {
        // The dispatcher's listener must be a ComponentHolder; its player is the one whose size is
        // updated.
        VideoEventListener listener = (VideoEventListener) target.listener;
        int flag = VideoDispatchConstants.flag;
        PlayerImpl player = ((ComponentHolder) listener).player;
        // The size is stored on the player before the event is sent, so listeners that read
        // player.videoSize see the new value.
        player.videoSize = videoSize;
        player.listeners.sendEvent(25, new VideoSizeEvent(videoSize, 0));
    }

    private static void dispatchPlaybackUpdate(RendererEventDispatcher target, PlaybackUpdate update) {
        PlayerEventRelay relay = (PlayerEventRelay) target.listener;
        int flag = DispatchConstants.flag;
        // Nothing is written to the owner before queueing, unlike dispatchVideoSize; the update
        // reaches listeners only inside the RelayedEvent that wraps it.
        relay.owner.eventListeners.queueEvent(25, new RelayedEvent(update));
    }

    private static void notifyListeners(ArtworkUpdate target, PosterBitmapResult posterBitmapResult) {
        // The loop walks a snapshot of the CopyOnWriteArraySet, so listeners added or removed
        // during it do not affect this round. Every listener must be an ExecutorArtworkListener or
        // the cast fails.
        for (ArtworkListener artworkListener : ((CopyOnWriteArraySet<ArtworkListener>)((ArtworkSource)target.source).registry.listeners)) {
            final ExecutorArtworkListener playbackControlView = (ExecutorArtworkListener)artworkListener;
            ArtworkCallback callback = playbackControlView.callback;
            // Each listener is notified through its own executor. Delivery order across listeners
            // is therefore not fixed by this loop.
            playbackControlView.executor.execute(new ArtworkDispatchTask(playbackControlView, callback, posterBitmapResult, 1));
        }
    }

    private static void runThenScheduleNext(Runnable command, SerialTaskExecutor executor) {
        try {
            // The finally block schedules the next task even if this one throws, so the serial
            // queue keeps moving. The exception still propagates.
            command.run();
        }
        finally {
            // scheduleNext runs on this thread after the command, so this call schedules the next
            // task only once the current one has returned or thrown.
            executor.scheduleNext();
        }
    }


    private static void removeOperation(androidx.fragment.app.f target, androidx.fragment.app.w operation) {
        // The operation is removed from both collections. Removing an absent one from either is a
        // no-op.
        target.b.remove(operation);
        target.c.remove(operation);
    }

    private static void runAndRelease(SemaphoreGate gate, Runnable runnable) {
        // Fails with NullPointerException on a null gate before the runnable runs.
        gate.getClass();
        // The permit is released only after the runnable returns normally. A throw leaves the
        // permit unreleased.
        runnable.run();
        ((Semaphore) gate.semaphore).release();
    }

    private static void onNetworkReachabilityChanged(StreamManager target, NetworkReachability reachability) {
        // The tracker holds the last known connection state that the new reachability is compared
        // against.
        ConnectionStateTracker tracker = (ConnectionStateTracker) target.stateTracker;
        // Streams are not restarted when the tracker state already matches the new reachability,
        // or when networking is disabled on the target.
        final boolean alreadyOnline = reachability.equals(NetworkReachability.REACHABLE) && JsonTemplates.stateEquals(tracker.state, 2);
        final boolean alreadyOffline = reachability.equals(NetworkReachability.UNREACHABLE) && JsonTemplates.stateEquals(tracker.state, 3);
        // A reachability other than REACHABLE or UNREACHABLE leaves both flags false, so streams
        // restart whenever networking is enabled.
        if (alreadyOnline || alreadyOffline || !target.networkEnabled) {
            return;
        }
        Logger2.log(1, "RemoteStore", "Restarting streams for network reachability change.");
        target.restartStreams();
    }

    private static void deliverEvents(EventReporter target, ArrayList eventData) {
        // Passes the stored event type with the batch unchanged. An empty list is delivered as is.
        target.callback.onEvents(target.eventType, eventData);
    }

    private static void updateList(ChannelAdapter target, List list) {
        // The list reference is passed on as is; no copy is made here.
        target.listUpdater.submit(list);
    }
