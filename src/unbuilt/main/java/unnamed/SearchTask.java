/*
 * Packs one deferred action into a Runnable: the opcode picks a case in run, and target, firstArg
 * and secondArg carry its three operands, which that case casts back to the types it expects. The
 * four-argument constructor takes the opcode from the caller, while the transport constructor
 * fixes it at 13. Each case reads only the stored fields, so the task can be handed to any
 * executor and run later. If the opcode does not match the stored objects, run fails with
 * ClassCastException. Opcodes without their own case, such as 1, 2 or 29, go to the default
 * branch.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.B6;
import com.inmobi.media.C2;
import com.inmobi.media.N8;
import com.inmobi.media.Of;
import com.inmobi.media.T8;
import com.ironsource.Da;
import com.ironsource.P9;
import com.unity3d.ironsourceads.InitListener;
import com.unity3d.ironsourceads.InitRequest;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.vungle.ads.AnalyticsClient;
import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.AssetDownloader;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.load.BaseAdLoader$assetDownloadListener$1;
import com.vungle.ads.internal.load.DefaultAdLoader;
import com.vungle.ads.internal.load.DefaultAdLoader$fetchAdMetadata$1;
import com.vungle.ads.internal.model.Placement;
import com.vungle.ads.internal.network.Response;
import com.vungle.ads.internal.protos.Sdk;
import com.vungle.ads.internal.util.LogEntry;
import io.appmetrica.analytics.impl.L0;
import io.appmetrica.analytics.plugins.PluginErrorDetails;
import java.io.IOException;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

public final class SearchTask implements Runnable {


    /**
     * The parameter order puts secondArg before firstArg, so callers pass target, then the second
     * operand, then the first, then the opcode.
     */
    public SearchTask(Object target, Object secondArg, String firstArg, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
    }

    /**
     * Builds the opcode-13 task, storing the context in firstArg and the event in secondArg; at
     * run time the scheduler's backend registry is queried with the context's backendName.
     */
    public SearchTask(TransportScheduler scheduler, TransportContext transportContext,
            TransportScheduleCallback callback, EventInternal event) {
        this.opcode = 13;
        this.target = scheduler;
        this.firstArg = transportContext;
        this.secondArg = event;
    }

    /**
     * Every case returns right after its work, so no case falls through into the next.
     */
    public final void run() {
        switch (this.opcode) {
            case 0: {
                // Like the other one-line cases, this forwards the three operands, cast to the
                // helper's parameter types, to a static method; the operand order differs between
                // cases and must match each helper's signature.
                AnalyticsClient.c((Sdk.SDKError.Reason) this.target, (String) this.firstArg, (LogEntry) this.secondArg);
                return;
            }
            case 3: {
                AssetDownloader.a((DownloadRequest) this.target, (AssetDownloader) this.firstArg, (AssetDownloadListener) this.secondArg);
                return;
            }
            case 4: {
                GuardedCallback callback = (GuardedCallback) this.target;
                Object value = this.firstArg;
                CallbackState state = (CallbackState) this.secondArg;
                // Cancellation is checked when the task runs, so a callback cancelled after the
                // task was queued but before it ran still drops the result.
                if (!callback.cancelled) {
                    callback.delegate.onResult(value, state);
                }
                return;
            }
            case 5: {
                ListenerHolder holder = (ListenerHolder) this.target;
                FormatData format = (FormatData) this.firstArg;
                ReuseEvaluation evaluation = (ReuseEvaluation) this.secondArg;
                PlayerComponent component = (PlayerComponent) holder.owner;
                int sdkInt = PlatformUtil.sdkInt;
                PlaybackEventCollector collector = ((ComponentHolder) component).player.eventCollector;
                // The event time is read once and used both for sendEvent and inside the task, so
                // both carry the same moment.
                EventTime eventTime = collector.currentEventTime();
                collector.sendEvent(eventTime, 1009, new FormatEventTask(eventTime, format, evaluation, 1));
                return;
            }
            case 6: {
                // Unlike the stored order, this helper takes secondArg before firstArg.
                B6.a((com.inmobi.media.yc) this.target, (B6) this.secondArg, (String) this.firstArg);
                return;
            }
            case 7: {
                BaseAdLoader$assetDownloadListener$1.b((BaseAdLoader) this.target, (DownloadRequest) this.firstArg,
                        (AssetDownloadListener.DownloadError) this.secondArg);
                return;
            }
            case 8: {
                C2.a((C2) this.target, (ViewGroup) this.firstArg, (com.inmobi.media.ag) this.secondArg);
                return;
            }
            case 9: {
                Da.e((LevelPlayAdInfo) this.target, (LevelPlayAdError) this.firstArg, (Da) this.secondArg);
                return;
            }
            case 10: {
                DefaultAdLoader$fetchAdMetadata$1.b((DefaultAdLoader) this.target, (Placement) this.firstArg, (Response) this.secondArg);
                return;
            }
            case 11: {
                ResponseDispatcher dispatcher = (ResponseDispatcher) this.target;
                CallCallback callback = (CallCallback) this.firstArg;
                HttpResponse response = (HttpResponse) this.secondArg;
                ForwardingCall call = (ForwardingCall) dispatcher.call;
                // Cancellation is checked at run time rather than when the response arrived: a
                // call cancelled in between reaches onFailure with an IOException whose message is
                // Canceled, and the response is not delivered.
                if (call.rawCall.isCanceled()) {
                    callback.onFailure(call, new IOException("Canceled"));
                } else {
                    callback.onResponse(call, response);
                }
                return;
            }
            case 12: {
                ResponseDispatcher dispatcher = (ResponseDispatcher) this.target;
                CallCallback callback = (CallCallback) this.firstArg;
                Throwable error = (Throwable) this.secondArg;
                // The error is passed on unchanged, with the dispatcher's forwarding call as the
                // call argument.
                callback.onFailure((ForwardingCall) dispatcher.call, error);
                return;
            }
            case 13: {
                TransportScheduler scheduler = (TransportScheduler) this.target;
                TransportContext transportContext = (TransportContext) this.firstArg;
                String backendName = transportContext.backendName;
                EventInternal event = (EventInternal) this.secondArg;
                Logger logger = TransportScheduler.LOGGER;
                try {
                    // The lookup uses the context's backendName; an unregistered name yields null
                    // and is handled in the branch below.
                    TransportBackend backend = scheduler.backendRegistry.get(backendName);
                    // With no backend the event is only logged as a warning and is not decorated
                    // or persisted.
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        new IllegalArgumentException(message);
                    } else {
                        // The backend decorates the event first, so the persisted copy is the
                        // decorated one, not the event as stored in secondArg.
                        EventInternal decorated = ((DefaultTransportBackend) backend).decorate(event);
                        WorkGuard guard = scheduler.guard;
                        // Persisting runs inside the guard's critical section; any Exception from
                        // lookup, decoration or persistence is caught below and logged, so none
                        // escapes run.
                        PersistEventTask task = new PersistEventTask(scheduler, transportContext, decorated, 2);
                        ((WorkGuardImpl) guard).runCriticalSection(task);
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                }
                return;
            }
            case 14: {
                androidx.fragment.app.f controller = (androidx.fragment.app.f) this.target;
                View view = (View) this.firstArg;
                androidx.fragment.app.e animationInfo = (androidx.fragment.app.d) this.secondArg;
                // Both checks throw if the controller or the animation info is null, before any
                // view state is touched.
                Intrinsics.checkNotNullParameter(controller, "");
                Intrinsics.checkNotNullParameter(animationInfo, "$animationInfo");
                controller.a.endViewTransition(view);
                animationInfo.a();
                return;
            }
            case 15: {
                ErrorDispatcher dispatcher = (ErrorDispatcher) this.target;
                Object listener = this.firstArg;
                Exception error = (Exception) this.secondArg;
                ((ErrorListener) listener).onError(dispatcher.windowIndex, dispatcher.mediaPeriodId, error);
                return;
            }
            case 16: {
                FontLoadTask task = (FontLoadTask) this.target;
                FontLoaderCallback callback = (FontLoaderCallback) this.firstArg;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.secondArg;
                try {
                    // A null config means the device has no font provider; it is turned into a
                    // RuntimeException so that the catch below reports it through onFailed.
                    FontRequestConfig config = DeviceInfo.createFontRequestConfig(task.context);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontMetadataLoader loader = (FontMetadataLoader) config.metadataLoader;
                    // The executor is set while holding the loader's lock, so other code that
                    // synchronizes on the same lock sees the new executor.
                    synchronized (loader.lock) {
                        loader.executor = executor;
                    }
                    config.metadataLoader.load(new LoaderCallbackWrapper(callback, executor));
                } catch (Throwable t) {
                    // Every failure, including the missing provider, reaches onFailed and then
                    // shuts the executor down, after which it accepts no new tasks.
                    callback.onFailed(t);
                    executor.shutdown();
                }
                return;
            }
            case 17: {
                IntentProcessor processor = (IntentProcessor) this.target;
                Intent intent = (Intent) this.firstArg;
                TaskCompletionSource completion = (TaskCompletionSource) this.secondArg;
                try {
                    processor.process(intent);
                } finally {
                    completion.setResult(null);
                }
                return;
            }
            case 18: {
                DelegateSource delegateSource = (DelegateSource) this.target;
                List mutations = (List) this.firstArg;
                TaskCompletionSource completion = (TaskCompletionSource) this.secondArg;
                MutationSyncEngine syncEngine = (MutationSyncEngine) delegateSource.syncEngine;
                syncEngine.assertCallback("writeMutations");
                LocalStore localStore = syncEngine.localStore;
                // One timestamp, taken before the transaction, is shared by every mutation in the
                // batch.
                WriteTimestamp timestamp = new WriteTimestamp(new Date());
                // Collects the batch's distinct keys; a key written by several mutations appears
                // once in the set.
                HashSet keys = new HashSet<>();
                for (MutationEntry mutation : (List<MutationEntry>) mutations) {
                    keys.add(mutation.key);
                }
                // The local write runs as one persistence transaction whose result carries the
                // batch id and the resulting changes.
                LocalWriteResult result = (LocalWriteResult) localStore.persistence.runTransaction("Locally write mutations",
                        new WriteMutationsTask(localStore, keys, mutations, timestamp, 5));
                int batchId = result.batchId;
                HashMap userCallbacks = syncEngine.userCallbacks;
                // Callbacks are grouped per current user and keyed by batch id; a user's inner map
                // is created on that user's first write.
                Map callbacks = (Map) userCallbacks.get(syncEngine.currentUser);
                if (callbacks == null) {
                    callbacks = new HashMap<>();
                    userCallbacks.put(syncEngine.currentUser, callbacks);
                }
                // The completion is stored here, not resolved, so the caller's task stays pending
                // after run returns.
                callbacks.put(batchId, completion);
                // Snapshots are emitted before the remote store fills its write pipeline, so
                // listeners see the local changes first.
                syncEngine.emitNewSnapshots(result.changes, null);
                syncEngine.remoteStore.fillWritePipeline();
                return;
            }
            case 19: {
                ConfigParser parser = (ConfigParser) this.target;
                String value = (String) this.firstArg;
                // parseConfig takes secondArg first and firstArg second.
                parser.parseConfig((String) this.secondArg, value);
                return;
            }
            case 20: {
                // This helper also takes secondArg before firstArg.
                L0.a((L0) this.target, (PluginErrorDetails) this.secondArg, (String) this.firstArg);
                return;
            }
            case 21: {
                LocalStore localStore = (LocalStore) this.target;
                TargetHolder holder = (TargetHolder) this.firstArg;
                QueryTarget queryTarget = (QueryTarget) this.secondArg;
                TargetIdGenerator generator = localStore.targetIdGenerator;
                // Ids advance by 2, so every id keeps the parity of the generator's start: with
                // nextId 4, this target gets 4 and the next gets 6.
                int targetId = generator.nextId;
                generator.nextId = targetId + 2;
                holder.targetId = targetId;
                TargetData targetData = new TargetData(queryTarget, targetId,
                        localStore.persistence.getReferenceDelegate().getCurrentSequenceNumber(), QueryPurpose.LISTEN);
                holder.targetData = targetData;
                TargetCache targetCache = localStore.targetCache;
                targetCache.saveTargetData(targetData);
                int dataTargetId = targetData.targetId;
                // The highest id and last listen sequence number only move upward: with
                // highestTargetId 10 and a new id 8, it stays 10.
                if (dataTargetId > targetCache.highestTargetId) {
                    targetCache.highestTargetId = dataTargetId;
                }
                long sequenceNumber = targetData.sequenceNumber;
                if (sequenceNumber > targetCache.lastListenSequenceNumber) {
                    targetCache.lastListenSequenceNumber = sequenceNumber;
                }
                // The count rises by one per call, and metadata is written after all three updates
                // so a single write records them together.
                targetCache.targetCount += 1L;
                targetCache.writeMetadata();
                return;
            }
            case 22: {
                PeriodUpdateTask task = (PeriodUpdateTask) this.target;
                PeriodSource periodSource = (PeriodSource) this.firstArg;
                MediaPeriodId readingPeriodId = (MediaPeriodId) this.secondArg;
                EventCollector collector = task.collector;
                ImmutablePeriods periods = periodSource.getPeriods();
                MediaPeriodTracker tracker = collector.periodTracker;
                Player player = collector.player;
                // These getClass calls only force a NullPointerException if player or tracker is
                // null, before any tracker state changes.
                player.getClass();
                tracker.getClass();
                // The queue is replaced with a copy of the current periods, so later changes to
                // the source list do not reach the tracker.
                tracker.periodQueue = PeriodList.copyOf(periods);
                // With an empty list, the playing and reading ids keep their previous values.
                // Otherwise the first period becomes the playing one, and the given id, which must
                // be non-null, becomes the reading one.
                if (!periods.isEmpty()) {
                    tracker.playingPeriodId = (MediaPeriodId) periods.get(0);
                    readingPeriodId.getClass();
                    tracker.readingPeriodId = readingPeriodId;
                }
                // The current period is computed only when none is set yet, from the player, the
                // new queue, the playing id and the tracker's period.
                if ((MediaPeriodId) tracker.currentPeriodId == null) {
                    tracker.currentPeriodId = MediaPeriodTracker.findCurrentPeriod(player, (PeriodList) tracker.periodQueue,
                            (MediaPeriodId) tracker.playingPeriodId, (TimelinePeriod) tracker.period);
                }
                // The timeline update runs last, after the queue and ids are in place.
                tracker.updateTimeline(((PlayerImpl) player).getCurrentTimeline());
                return;
            }
            case 23: {
                // Same steps as case 22, using the playback-typed collector, player, ids and
                // tracker methods.
                PlaybackPeriodUpdateTask task = (PlaybackPeriodUpdateTask) this.target;
                PeriodSource periodSource = (PeriodSource) this.firstArg;
                PlaybackMediaPeriodId readingPeriodId = (PlaybackMediaPeriodId) this.secondArg;
                PlaybackEventCollector collector = task.collector;
                ImmutablePeriods periods = periodSource.getPeriods();
                MediaPeriodTracker tracker = collector.periodTracker;
                PlaybackPlayer player = collector.player;
                player.getClass();
                tracker.getClass();
                tracker.periodQueue = PeriodList.copyOf(periods);
                if (!periods.isEmpty()) {
                    tracker.playingPeriodId = (PlaybackMediaPeriodId) periods.get(0);
                    readingPeriodId.getClass();
                    tracker.readingPeriodId = readingPeriodId;
                }
                if ((PlaybackMediaPeriodId) tracker.currentPeriodId == null) {
                    tracker.currentPeriodId = MediaPeriodTracker.findCurrentPlaybackPeriod(player, (PeriodList) tracker.periodQueue,
                            (PlaybackMediaPeriodId) tracker.playingPeriodId, (PlaybackTimelinePeriod) tracker.period);
                }
                tracker.updatePlaybackTimeline(((PlaybackPlayerImpl) player).currentTimeline());
                return;
            }
            case 24: {
                EventDispatcher dispatcher = (EventDispatcher) this.target;
                Object listener = this.firstArg;
                LoadEventData eventData = (LoadEventData) this.secondArg;
                ((SourceEventListener) listener).onEvent(dispatcher.windowIndex, dispatcher.mediaPeriodId, eventData);
                return;
            }
            case 25: {
                ListenerHolder holder = (ListenerHolder) this.target;
                // The pair holds the window index in first and the media period id in second. The
                // owner must be a ForwardingSource whose collector is an EventCollector.
                Pair pair = (Pair) this.firstArg;
                LoadEventData eventData = (LoadEventData) this.secondArg;
                ((EventCollector) ((ForwardingSource) holder.owner).collector).onSourceEvent((Integer) pair.first,
                        (MediaPeriodId) pair.second, eventData);
                return;
            }
            case 26: {
                ErrorForwarder forwarder = (ErrorForwarder) this.target;
                // Uses the same pair layout as case 25, but routes an error to onSourceError
                // instead of a load event.
                Pair pair = (Pair) this.firstArg;
                Exception error = (Exception) this.secondArg;
                ((PlaybackEventCollector) forwarder.source.collector).onSourceError((Integer) pair.first,
                        (PlaybackMediaPeriodId) pair.second, error);
                return;
            }
            case 27: {
                N8.a((N8) this.target, (T8) this.firstArg, (ViewGroup) this.secondArg);
                return;
            }
            case 28: {
                // Passes target, firstArg and secondArg in stored order.
                Of.a((AdConfig.WebAssetCacheConfig) this.target, (Of) this.firstArg, (Context) this.secondArg);
                return;
            }
            default: {
                // Handles every opcode without its own case, including 1, 2 and any value above 28
                // or below 0. The operands are cast to InitRequest, Context and InitListener, so a
                // mismatched task fails here with ClassCastException.
                P9.d((InitRequest) this.target, (Context) this.firstArg, (InitListener) this.secondArg);
                return;
            }
        }
    }
}
