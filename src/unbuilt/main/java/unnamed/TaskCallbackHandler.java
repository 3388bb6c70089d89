/*
 * One object stands behind many unrelated callback interfaces. Each instance carries two captured
 * values, first and second, plus an int type that picks the behaviour where one method serves
 * several roles. Every callback casts first and second to the types its role expects, so a handler
 * created for one role but registered for another fails with ClassCastException only when it is
 * called. The methods share no other state and can run in any order.
 */
package unnamed;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Point;
import android.os.Trace;
import android.util.Log;
import com.google.android.gms.tasks.OnFailureListener;
import com.yandex.div.core.expression.local.ExpressionsRuntimeProvider;
import com.yandex.div.core.view2.errors.ErrorCollector;
import com.yandex.div.evaluable.StoredValueProvider;
import com.yandex.div.internal.widget.tabs.TabTitlesLayoutView;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableBooleanSupplier;
import org.apache.commons.lang3.function.FailableFunction;
import org.apache.commons.lang3.function.FailableIntFunction;
import org.apache.commons.lang3.function.FailablePredicate;

public final class TaskCallbackHandler implements OnCompleteListener, ChainStep, ReleaseEventDispatcher, FailableIntFunction,
        OnFailureListener, ToggleListener, ConfigEventDispatcher, PlaybackEvent, TrackInfoFactory, ListChangeListener,
        CancelListener, ListLoadTask, TabTitlesLayoutView.OnScrollChangedListener, StoredValueProvider,
        FailableBooleanSupplier, ValueLookup {
    public TaskCallbackHandler(EventTimeInfo eventTime, Object obj, long l) {
        // No switch shown has a case 18, so every switched method takes its default branch;
        // invoke(listener), for example, casts first to EventTimeInfo and passes obj, held in
        // second, unchanged to onOutput.
        this.type = 18;
        this.first = eventTime;
        this.second = obj;
    }

    /**
     * There is only a default branch, so every type behaves alike: first must be an IntentHandler
     * and second an Intent, and the completed task itself is not read.
     */
    public void onComplete(Task task) {
        switch (type) {
            default:
                ((IntentHandler) first).handle((Intent) second);
                return;
        }
    }

    @Override
    public Object apply(int i) {
        // Passes the captured FailableFunction (first), the captured Object[] (second) and the
        // requested index i to ArrayUtils.q and returns its result unchanged.
        return ArrayUtils.q((FailableFunction) this.first, (Object[]) this.second, i);
    }

    @Override
    public void handleConfigEvent(Object obj, ConfigHandle handle) {
        final ConfigSource configSource = (ConfigSource) this.first;
        ConfigEvent configEvent = (ConfigEvent) this.second;
        // obj arrives typed as PlaybackObserver but must be a PlaybackTracker; the handle and
        // configSource.handler are wrapped together in one HandledConfig for the receiver.
        final PlaybackTracker receiver = (PlaybackTracker) ((PlaybackObserver) obj);
        receiver.onConfig(configEvent, new HandledConfig(handle, configSource.handler));
    }

    @Override
    public void onListChanged(List list) {
        ListHolder listHolder = (ListHolder) this.first;
        List target = (List) this.second;
        // The captured list is cleared and refilled in place rather than replaced, so anything
        // already holding that same List instance sees the new items; the adapter is notified only
        // after the copy is complete.
        target.clear();
        target.addAll(list);
        AppUtils.notifyAdapterChanged(listHolder.adapter);
    }

    @Override
    public Object proceed(StepInput input) {
        String str = (String) this.first;
        TracingStep tracingStep = (TracingStep) this.second;
        // endSection sits in finally, so the section opened by beginSection is closed even when
        // delegate.proceed throws; this keeps begin and end calls paired on this thread.
        try {
            Trace.beginSection(str);
            return tracingStep.delegate.proceed(input);
        } finally {
            Trace.endSection();
        }
    }

    @Override
    public void handleReleaseEvent(Object obj, ReleaseHandle handle) {
        // Works like handleConfigEvent: releaseSource.handler is paired with the handle in a
        // HandledRelease, and obj must be a PlaybackListener.
        final ReleaseSource releaseSource = (ReleaseSource) this.first;
        ReleaseEvent releaseEvent = (ReleaseEvent) this.second;
        ((PlaybackListener) obj).onRelease(releaseEvent, new HandledRelease(handle, releaseSource.handler));
    }

    @Override
    public RegularSeq createTrackInfos(int i, TrackGroupInfo group, int[] support) {
        // Type 20 builds video track infos under a size limit; every other type builds text track
        // infos.
        switch (this.type) {
            case 20:
                {
                    final TrackSelectorParams params = (TrackSelectorParams) this.first;
                    // second holds one int per group index; the entry at this index i is passed
                    // unchanged to every VideoTrackInfo of the group.
                    int i2 = ((int[]) this.second)[i];
                    final int viewportWidth = params.viewportWidth;
                    final int viewportHeight = params.viewportHeight;
                    final boolean orientationMayChange = params.viewportOrientationMayChange;
                    int minCost;
                    // Only a viewport bounded on both sides yields a limit. If either side is
                    // Integer.MAX_VALUE, minCost stays MAX_VALUE and every format below is marked
                    // within cost.
                    if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
                        minCost = Integer.MAX_VALUE;
                        for (int i5 = 0; i5 < group.length; i5++) {
                            TrackFormat format = group.formats[i5];
                            int width = format.width;
                            int height = format.height;
                            if (width > 0 && height > 0) {
                                int maxHeight;
                                int maxWidth;
                                // Swap the viewport sides when the track's orientation differs from it
                                if (orientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                                    // Example: for a 1280x720 viewport and a 720x1280 format the
                                    // orientations differ, so maxWidth becomes 720 and maxHeight
                                    // 1280.
                                    maxHeight = viewportWidth;
                                    maxWidth = viewportHeight;
                                } else {
                                    maxWidth = viewportWidth;
                                    maxHeight = viewportHeight;
                                }
                                // Cross-multiplying compares aspect ratios, and point becomes the
                                // largest size of this format's aspect that fits in maxWidth x
                                // maxHeight. Example: 1920x1080 in 1280x720 gives i8 = i9 =
                                // 1382400, so point = (1280, 1382400 / 1920 = 720).
                                int i8 = width * maxHeight;
                                int i9 = height * maxWidth;
                                Point point;
                                if (i8 >= i9) {
                                    point = new Point(maxWidth, Numbers.divide(i9, width));
                                } else {
                                    point = new Point(Numbers.divide(i8, height), maxHeight);
                                }
                                int formatWidth = format.width;
                                int i10 = formatWidth * height;
                                // A format qualifies when it reaches at least 98% of the fitted
                                // point on both sides, with each product truncated to int; minCost
                                // keeps the smallest pixel count among qualifying formats. In the
                                // 1280x720 example, 1920x1080 passes (1920 >= 1254, 1080 >= 705)
                                // and offers 2073600, while 854x480 fails on width.
                                if (formatWidth >= (int) (point.x * 0.98f) && height >= (int) (point.y * 0.98f) && i10 < minCost) {
                                    minCost = i10;
                                }
                            }
                        }
                    } else {
                        minCost = Integer.MAX_VALUE;
                    }
                    SeqBuilder m = Seq.builder();
                    for (int i11 = 0; i11 < group.length; i11++) {
                        TrackFormat format2 = group.formats[i11];
                        int i12 = format2.width;
                        int i13;
                        int i14;
                        // A format with either side unknown (-1) gets a pixel count of -1.
                        if (i12 != -1 && (i13 = format2.height) != -1) {
                            i14 = i12 * i13;
                        } else {
                            i14 = -1;
                        }
                        // A format is within cost when there was no limit, or when its pixel count
                        // is known and no larger than minCost. With minCost 2073600, 854x480
                        // (409920) and 1920x1080 are within, while 3840x2160 (8294400) and a
                        // format of unknown size are not.
                        boolean withinCost = minCost == Integer.MAX_VALUE || i14 != -1 && i14 <= minCost;
                        m.add(new VideoTrackInfo(i, group, i11, params, support[i11], i2, withinCost));
                    }
                    return m.build();
                }
            default:
                {
                    final TrackSelectorParams params2 = (TrackSelectorParams) this.first;
                    String str = (String) this.second;
                    SeqBuilder m2 = Seq.builder();
                    for (int i15 = 0; i15 < group.length; i15++) {
                        // Text infos have no size limit: each format gets its own support entry
                        // and the string captured in second.
                        m2.add(new TextTrackInfo(i, group, i15, params2, support[i15], str));
                    }
                    return m2.build();
                }
        }
    }

    public Object g(String str) {
        // Passes first, second and str to ExpressionsRuntimeProvider.a and returns its result.
        return ExpressionsRuntimeProvider.a((ExpressionsRuntimeProvider) this.first, (ErrorCollector) this.second, str);
    }

    @Override
    public boolean getAsBoolean() {
        // Type 26 treats first as a function.FailablePredicate and calls Failable.o; every other
        // type treats it as the older Functions.FailablePredicate and calls Functions.j, each with
        // second as the argument.
        switch (this.type) {
            case 26:
                return Failable.o((FailablePredicate) this.first, this.second);
            default:
                return Functions.j((Functions.FailablePredicate) this.first, this.second);
        }
    }

    @Override
    public void invoke(Object obj) {
        // Cases 8, 11 to 15, 17 and the default each cast first to EventTimeInfo and pass it, with
        // second, to the matching PlaybackListener callback on obj; only case 16 works
        // differently.
        switch (this.type) {
            case 8:
                {
                    final EventTimeInfo eventTime = (EventTimeInfo) this.first;
                    final PositionUpdate positionUpdate = (PositionUpdate) this.second;
                    ((PlaybackListener) obj).onPositionUpdate(eventTime, positionUpdate);
                    return;
                }
            case 11:
                {
                    final EventTimeInfo eventTime2 = (EventTimeInfo) this.first;
                    final LoadUpdate loadUpdate = (LoadUpdate) this.second;
                    ((PlaybackListener) obj).onLoadUpdate(eventTime2, loadUpdate);
                    return;
                }
            case 12:
                {
                    final EventTimeInfo eventTime3 = (EventTimeInfo) this.first;
                    final TracksUpdate tracksUpdate = (TracksUpdate) this.second;
                    ((PlaybackListener) obj).onTracksUpdate(eventTime3, tracksUpdate);
                    return;
                }
            case 13:
                {
                    final EventTimeInfo eventTime4 = (EventTimeInfo) this.first;
                    final ParamsUpdate paramsUpdate = (ParamsUpdate) this.second;
                    ((PlaybackListener) obj).onParamsUpdate(eventTime4, paramsUpdate);
                    return;
                }
            case 14:
                {
                    final EventTimeInfo eventTime5 = (EventTimeInfo) this.first;
                    final CountersUpdate countersUpdate = (CountersUpdate) this.second;
                    ((PlaybackListener) obj).onCountersUpdate(eventTime5, countersUpdate);
                    return;
                }
            case 15:
                {
                    final EventTimeInfo eventTime6 = (EventTimeInfo) this.first;
                    final Exception exc = (Exception) this.second;
                    ((PlaybackListener) obj).onError(eventTime6, exc);
                    return;
                }
            case 16:
                {
                    final TimedEvent timedEvent = (TimedEvent) this.first;
                    final LoadEvent loadEvent = (LoadEvent) this.second;
                    final PlaybackTracker receiver = (PlaybackTracker) ((PlaybackObserver) obj);
                    PeriodKey periodKey = timedEvent.periodKey;
                    // Load events without a period key are dropped before any session lookup.
                    if (periodKey != null) {
                        TrackFormat format = loadEvent.format;
                        SessionRegistry sessions = receiver.sessions;
                        TimelineInfo timeline = timedEvent.timeline;
                        // The session id is resolved against the event's own timeline, and the
                        // format is wrapped with that id in a PendingFormat before the track type
                        // is checked.
                        String sessionId = sessions.sessionIdFor(timeline, periodKey);
                        PendingFormat pending = new PendingFormat(24, format, sessionId);
                        int trackType = loadEvent.trackType;
                        // Track types 0 and 2 both reach pendingMain, 1 goes to pendingSecondary
                        // and 3 to pendingTertiary; any other value returns without storing the
                        // PendingFormat. Example: trackType 2 is neither 0 nor 1, equals 2, so it
                        // skips the inner block and falls through to the pendingMain assignment.
                        if (trackType != 0) {
                            if (trackType == 1) {
                                receiver.pendingSecondary = pending;
                                return;
                            }
                            if (trackType != 2) {
                                if (trackType != 3) {
                                    return;
                                }
                                receiver.pendingTertiary = pending;
                                return;
                            }
                        }
                        receiver.pendingMain = pending;
                    }
                    return;
                }
            case 17:
                {
                    final EventTimeInfo eventTime7 = (EventTimeInfo) this.first;
                    final SizeUpdate sizeUpdate = (SizeUpdate) this.second;
                    ((PlaybackListener) obj).onSizeUpdate(eventTime7, sizeUpdate);
                    int value = sizeUpdate.value;
                    return;
                }
            default:
                {
                    final EventTimeInfo eventTime8 = (EventTimeInfo) this.first;
                    final Object obj2 = this.second;
                    ((PlaybackListener) obj).onOutput(eventTime8, obj2);
                    return;
                }
        }
    }

    @Override
    public void onCancel() {
        switch (this.type) {
            case 19:
                {
                    Animator animator = (Animator) this.first;
                    androidx.fragment.app.w operation = (androidx.fragment.app.w) this.second;
                    // Animator.end moves the animation to its end values and notifies its end
                    // listeners before the cancellation is logged.
                    animator.end();
                    if (androidx.fragment.app.r.G(2)) {
                        Log.v("FragmentManager", "Animator from operation " + operation + " has been canceled.");
                    }
                    return;
                }
            default:
                {
                    CancellableOperation this_apply = (CancellableOperation) this.first;
                    CancelAction onCancellationRunnable = (CancelAction) this.second;
                    // The operation is cancelled first and the action runs only afterwards, so the
                    // action always sees an already cancelled operation; if cancel throws, the
                    // action does not run.
                    this_apply.cancel();
                    onCancellationRunnable.run();
                    return;
                }
        }
    }

    @Override
    public void onFailure(Exception exc) {
        // The exception is not read. Two entries are written to the store, then a status is
        // reported with true as the second argument, and AppUtils.isDefaultLanguage() picks which
        // decoded message is sent.
        KeyValueStore keyValueStore = (KeyValueStore) this.first;
        StatusReporter statusReporter = (StatusReporter) this.second;
        keyValueStore.put(StringDecoder.decode(""), "");
        keyValueStore.put(StringDecoder.decode(""), StringDecoder.decode(""));
        statusReporter.report(StringDecoder.decode(AppUtils.isDefaultLanguage() ? "" : ""), true);
    }

}
