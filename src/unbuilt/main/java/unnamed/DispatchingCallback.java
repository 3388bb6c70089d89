/*
 * One callback object holds a tag and two stored values, first and second, and implements many
 * single-method interfaces with them. Each interface method casts first and second to the types
 * its caller stored. Where one method serves several call sites, it switches on tag to pick the
 * handling. The larger bodies do real work: loading a batch of stored events with their metadata,
 * building a version entry from the package context, applying a write acknowledgment to a document
 * store, and running size-based garbage collection over a SQLite cache. Nothing beyond the three
 * fields is shared between calls, so each instance's behavior is fixed when it is built.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseArray;
import android.widget.ImageView;
import com.chartboost.sdk.events.ShowEvent;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.protobuf.ByteString;
import com.calneza.player.UI.Activities.Splash;
import com.zenvovel.ads.AdResponse;
import com.zenvovel.ads.natives.GoogleNativeAd;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.function.Function;
import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.TriConsumer;
import org.apache.commons.lang3.function.TriFunction;

/**
 * Only the interface method that matches the tag and values an instance was built with is
 * meaningful to call. Calling another one casts first and second to types they may not have and
 * fails with ClassCastException.
 */
public final class DispatchingCallback implements Functions.FailableSupplier, Functions.FailableRunnable, OnPaidEventListener, Continuation, ResultConsumer, DatabaseFunction, DocumentFunction, StateObserver, GuardedBlock, ComponentCreator, LoadCallback, TriConsumer, TriFunction, ResultSupplier, yads.u31, ItemResolver, yads.up2, com.chartboost.sdk.impl.sk.b, yads.ff0, yads.nf1 {
    @Override
    public List a(int i, yads.i73 source, int[] values) {
        // Tag 27 treats second as a String; every other tag treats it as an int array.
        switch (this.tag) {
            case 27:
                return yads.if0.a((yads.af0) this.first, (String) this.second, i, source, values);
            default:
                return yads.if0.a((yads.af0) this.first, (int[]) this.second, i, source, values);
        }
    }

    @Override
    public void a() {
        com.chartboost.sdk.impl.g2.a((com.chartboost.sdk.impl.g2) this.first, (ShowEvent) this.second);
    }

    @Override
    public void a(Drawable drawable) {
        yads.d51.a((yads.d51) this.first, (yads.v41) this.second, drawable);
    }

    @Override
    public void a(yads.jm3 result) {
        yads.ek0.a((yads.ek0) this.first, (String) this.second, result);
    }

    @Override
    public void accept(Object obj) {
        // obj must be a ResultListener. It receives the holder's key and payload together with the
        // stored status.
        ResultHolder holder = (ResultHolder) this.first;
        ResultStatus status = (ResultStatus) this.second;
        ((ResultListener) obj).onResult(holder.key, (ResultPayload) holder.payload, status);
    }

    @Override
    public void accept(Object obj, Object obj2, Object obj3) {
        TriConsumer.a((TriConsumer) this.first, (TriConsumer) this.second, obj, obj2, obj3);
    }

    @Override
    public Object apply(Object obj) {
        // Tag 11 loads events from a SQLite database passed as obj; every other tag treats obj as
        // a document to filter, so the meaning of apply depends entirely on the tag.
        switch (this.tag) {
            case 11: {
                EventDatabase store = (EventDatabase) this.first;
                EventContext context = (EventContext) this.second;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                StoreConfig config = store.config;
                // The first load asks for a full batch at the context's own priority. The loop
                // below then tops it up from the other priorities in enum declaration order.
                ArrayList events = store.loadEvents(database, context, config.loadBatchSize);
                // fill the rest of the batch with events of the other priorities
                for (EventPriority priority : EventPriority.values()) {
                    if (priority != context.priority) {
                        // Worked example: with loadBatchSize 50 and 45 events already loaded,
                        // remaining is 5, so the next priority adds at most 5. Once the batch
                        // holds 50, remaining is 0 and the loop stops.
                        int remaining = config.loadBatchSize - events.size();
                        if (remaining <= 0) {
                            break;
                        }
                        EventContextBuilder builder = EventContext.builder();
                        builder.setBackendName(context.backendName);
                        // priority comes from EventPriority.values(), whose elements are never
                        // null, so this check never fires here.
                        if (priority == null) {
                            throw new NullPointerException("Null priority");
                        }
                        builder.priority = priority;
                        // Backend name and extras are copied from the original context, so only
                        // the priority differs between the loads.
                        builder.extras = context.extras;
                        events.addAll(store.loadEvents(database, builder.build(), remaining));
                    }
                }
                HashMap metadata = new HashMap<>();
                // Event ids are appended as raw numbers: ids 3, 7 and 9 give event_id IN (3,7,9).
                // With no events the selection is event_id IN (), which is passed to query as is.
                StringBuilder selection = new StringBuilder("event_id IN (");
                for (int i = 0; i < events.size(); i++) {
                    selection.append(((StoredEvent) events.get(i)).id);
                    if (i < events.size() - 1) {
                        selection.append(',');
                    }
                }
                StringBuilder closedSelection = selection.append(')');
                Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"},
                        closedSelection.toString(), null, null, null, null);
                try {
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        // Rows are grouped by event id; the first row seen for an id creates its
                        // set.
                        Set entries = (Set) metadata.get(id);
                        if (entries == null) {
                            entries = new HashSet<>();
                            metadata.put(id, entries);
                        }
                        entries.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
                    }
                } finally {
                    // Closing in finally frees the cursor even when reading a row throws.
                    cursor.close();
                }
                // attach the loaded metadata to each event
                ListIterator iterator = events.listIterator();
                while (iterator.hasNext()) {
                    StoredEvent storedEvent = (StoredEvent) iterator.next();
                    long id = storedEvent.id;
                    // Events without metadata rows stay in the list unchanged.
                    if (!metadata.containsKey(id)) {
                        continue;
                    }
                    ComponentBuilder eventBuilder = storedEvent.event.toBuilder();
                    for (MetadataEntry entry : (Set<MetadataEntry>) metadata.get(id)) {
                        eventBuilder.addMetadata(entry.name, entry.value);
                    }
                    EventContext eventContext = storedEvent.context;
                    EventRecord record = eventBuilder.build();
                    // The StoredEvent is rebuilt rather than modified, and iterator.set puts it
                    // back at the same position, so batch order is kept.
                    iterator.set(new StoredEvent(id, eventContext, record));
                }
                return events;
            }
            default: {
                DocumentFilter filter = (DocumentFilter) this.first;
                Set keys = (Set) this.second;
                CachedDocument document = (CachedDocument) obj;
                // A document passes if the filter matches it or its key is in the given set, so
                // listed keys are kept even when the filter rejects them.
                return filter.matches(document) || keys.contains(document.key);
            }
        }
    }

    @Override
    public Object apply(Object obj, Object obj2, Object obj3) {
        return TriFunction.b((TriFunction) this.first, (Function) this.second, obj, obj2, obj3);
    }

    @Override
    public void onLoaded() {
        // The steps run in a fixed order. The fragment binds the channel and shares its player
        // with the session, then takes the session's source. It builds the entry from the stored
        // URL, hands the entry to the player and only then starts playback.
        PlayerFragment fragment = (PlayerFragment) this.first;
        Channel channel = (Channel) this.second;
        String fragmentTag = PlayerFragment.TAG;
        fragment.bindChannel(channel);
        SessionHelper session = fragment.session;
        session.player = fragment.player;
        fragment.sourceProvider = (SourceProvider) session.source;
        String url = session.getString(PlayerFragment.URL_KEY);
        MediaEntry entry = MediaEntry.fromUri(url);
        // When forceMimeType is set, the MIME type is replaced by one guessed from the URL.
        // Otherwise the entry keeps whatever fromUri produced.
        if (fragment.forceMimeType) {
            MediaEntryBuilder builder = entry.buildUpon();
            builder.mimeType = MimeTypeGuesser.guess(url);
            entry = builder.build();
        }
        ((PlayerBase) fragment.player).setMediaEntry(entry);
        fragment.startPlayback();
    }

    @Override
    public Object create(ComponentBuilder container) {
        // Builds a VersionEntry that pairs the stored library name with a value chosen by the
        // version source's kind. Every branch produces a string, and where the value can't be read
        // it falls back to an empty string.
        String libraryName = (String) this.first;
        VersionSource versionSource = (VersionSource) this.second;
        Context context = (Context) container.get(Context.class);
        String str;
        // Kind 2 reports targetSdkVersion, kind 3 reports minSdkVersion and kind 4 checks device
        // features. Any other kind uses the installer package name.
        switch (versionSource.kind) {
            case 2: {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // A null ApplicationInfo yields an empty string instead of a NullPointerException.
                if (applicationInfo != null) {
                    str = String.valueOf(applicationInfo.targetSdkVersion);
                    break;
                }
                str = "";
                break;
            }
            case 3: {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                if (applicationInfo != null) {
                    str = String.valueOf(applicationInfo.minSdkVersion);
                    break;
                }
                str = "";
                break;
            }
            case 4: {
                int sdkInt = Build.VERSION.SDK_INT;
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    str = "";
                    break;
                }
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    str = "";
                    break;
                }
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    str = "";
                    break;
                }
                // The embedded feature is queried only at SDK level 26 or higher; on older levels
                // the check is skipped.
                if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                    str = "";
                    break;
                }
                str = "";
                break;
            }
            default: {
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                // When no installer is recorded for the package, the value is an empty string.
                if (installerPackageName != null) {
                    str = FirebaseCommonRegistrar.a(installerPackageName);
                    break;
                }
                str = "";
                break;
            }
        }
        return new VersionEntry(libraryName, str);
    }

    /**
     * Stores one preference through a PreferenceStore bound to the splash activity. It then starts
     * a fetch on a fresh SessionHelper, whose callback is a second SessionHelper carrying the
     * preferences, the splash and the image view.
     */
    public void showSplashScreen() {
        Splash splash = (Splash) this.first;
        ImageView imageView = (ImageView) this.second;
        SessionHelper helper = new SessionHelper(splash);
        PreferenceStore preferences = new PreferenceStore(splash);
        preferences.putString(StringDecoder.decode(""), "");
        helper.fetch(StringDecoder.decode(""), new SessionHelper(19, preferences, splash, imageView, false), true);
    }

    @Override
    public void onStateChanged(StateChange change) {
        // Both observers get the same change, first before second. If the first throws, the second
        // is not called.
        StateObserver firstObserver = (StateObserver) this.first;
        StateObserver secondObserver = (StateObserver) this.second;
        firstObserver.onStateChanged(change);
        secondObserver.onStateChanged(change);
    }

    @Override
    public Object execute() {
        // Tag 16 runs one compiled statement built from the ids in second; any other tag records
        // drop counts from a map.
        switch (this.tag) {
            case 16: {
                UploadWorker worker = (UploadWorker) this.first;
                Iterable iterable = (Iterable) this.second;
                EventDatabase store = (EventDatabase) worker.eventStore;
                // An empty iterable skips the statement entirely, so nothing is compiled or
                // executed.
                if (iterable.iterator().hasNext()) {
                    String sql = "" + EventDatabase.joinIds(iterable);
                    store.getDatabase().compileStatement(sql).execute();
                }
                return null;
            }
            default: {
                UploadWorker worker = (UploadWorker) this.first;
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.second).entrySet()) {
                    MetricsRecorder recorder = (MetricsRecorder) worker.metricsStore;
                    // Counts are stored as Integer and widened to long. Each entry is recorded
                    // under its own key with the same drop reason.
                    long count = ((Integer) entry.getValue()).intValue();
                    String key = (String) entry.getKey();
                    ((EventDatabase) recorder).recordDropped(count, DropReason.INVALID_PAYLOD, key);
                }
                return null;
            }
        }
    }

    @Override
    public void invoke(Object obj) {
        yads.kb0.a((yads.ye) this.first, (yads.us1) this.second, (yads.af) obj);
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        // The tag picks which module's static handler receives the paid-event value; the
        // AdResponse in first is passed along in every case.
        switch (this.tag) {
            case 2:
                GoogleNativeAd.b((AdResponse) this.first, (GoogleNativeAd) this.second, adValue);
                return;
            case 19:
                com.zenvovel.ads.appopen.modules.b.a((AdResponse) this.first, (com.zenvovel.ads.appopen.modules.b) this.second, adValue);
                return;
            case 20:
                com.zenvovel.ads.banner.modules.b.a((AdResponse) this.first, (com.zenvovel.ads.banner.modules.b) this.second, adValue);
                return;
            case 21:
                com.zenvovel.ads.interstitial.modules.b.a((AdResponse) this.first, (com.zenvovel.ads.interstitial.modules.b) this.second, adValue);
                return;
            default:
                com.zenvovel.ads.rewarded.modules.b.b((AdResponse) this.first, (com.zenvovel.ads.rewarded.modules.b) this.second, adValue);
                return;
        }
    }

    /**
     * Unwraps the response text with a key derived from obj, clears the request headers and parses
     * the result. If the root holds a list with a matching entry, the method sets the endpoint
     * from that entry and rebuilds the headers from it, plus any extra headers. On every path the
     * callback is posted afterwards.
     */
    public void parseConfig(Object obj, String str) {
        QueryRequest request = (QueryRequest) this.first;
        ResponseCallback callback = (ResponseCallback) this.second;
        HashMap hashMap = (HashMap) request.extraHeaders;
        Map headers = (Map) request.headers;
        parsing:
        {
            try {
                String decoded = AppUtils.unwrap(str, AppUtils.keyFor(obj));
                // Headers are cleared before the root is parsed, so a parse failure after this
                // point leaves the request with no headers.
                headers.clear();
                Map root = AppUtils.parseObject(decoded);
                if (root.containsKey(StringDecoder.decode(""))) {
                    List entries = AppUtils.toList(root.get(StringDecoder.decode("")));
                    if (!entries.isEmpty()) {
                        Iterator it = entries.iterator();
                        Map map;
                        // only the first matching entry is used
                        do {
                            if (!it.hasNext()) {
                                // Running out of entries without a match breaks out of the
                                // labelled block. That skips the endpoint and header update but
                                // still reaches the callback post.
                                break parsing;
                            }
                            map = (Map) it.next();
                        } while (!AppUtils.getString(map, StringDecoder.decode(""), "").equalsIgnoreCase(StringDecoder.decode("")));
                        HashMap hashMap2 = new HashMap<>();
                        if (!AppUtils.getString(map, StringDecoder.decode(""), "").isEmpty()) {
                            hashMap2.put(StringDecoder.decode(""), AppUtils.getString(map, StringDecoder.decode(""), ""));
                        }
                        if (!AppUtils.getString(map, StringDecoder.decode(""), "").isEmpty()) {
                            hashMap2.put(StringDecoder.decode(""), AppUtils.getString(map, StringDecoder.decode(""), ""));
                        }
                        request.endpoint = AppUtils.getString(map, StringDecoder.decode(""), "");
                        // Extra headers are added after the parsed ones, so an extra header with
                        // the same name overrides the parsed value.
                        headers.putAll(hashMap2);
                        if (hashMap != null && !hashMap.isEmpty()) {
                            headers.putAll(hashMap);
                        }
                    }
                }
            } catch (Exception e) {
                // the callback is notified even when the response can't be parsed
            }
        }
        // The callback is posted to AppUtils.mainHandler instead of being called directly, whether
        // parsing matched, found nothing or threw.
        AppUtils.mainHandler.post(new CallbackRunnable(request, callback, 1));
    }

    @Override
    public Object get() {
        // Tag 0 delegates to Functions, tag 6 applies a write acknowledgment to the document
        // store, and any other tag runs garbage collection.
        switch (this.tag) {
            case 0:
                return Functions.q((Functions.FailableFunction) this.first, this.second);
            case 6: {
                DocumentStore store = (DocumentStore) this.first;
                BatchResult batchResult = (BatchResult) this.second;
                MutationBatch batch = (MutationBatch) batchResult.batch;
                ArrayList results = (ArrayList) batchResult.results;
                MutationQueue queue = store.mutationQueue;
                ByteString streamToken = (ByteString) batchResult.streamToken;
                // getClass forces a NullPointerException on a null stream token before it is
                // stored.
                streamToken.getClass();
                // The stream token is saved and its metadata written before any document is
                // changed.
                queue.lastStreamToken = streamToken;
                queue.writeMetadata();
                RemoteDocumentCache remoteDocuments = store.remoteDocuments;
                HashSet keys = batch.getKeys();
                List mutations = batch.mutations;
                Iterator iterator = keys.iterator();
                // i is reset to 0 at the top of every pass, including the last one that finds no
                // key, so the later loop over results starts again from 0.
                int i;
                while (true) {
                    boolean hasNext = iterator.hasNext();
                    i = 0;
                    if (!hasNext) {
                        break;
                    }
                    DocumentKey key = (DocumentKey) iterator.next();
                    CachedDocument document = remoteDocuments.get(key);
                    DocVersion ackVersion = (DocVersion) ((KeyValueMap) batchResult.docVersions).get(key);
                    boolean sizesMatch = true;
                    // Every key in the batch must have an acknowledged version; a missing one
                    // fails checkState.
                    Checks.checkState(ackVersion != null, "docVersions should contain every doc in the write.");
                    // Results are applied only when the cached version is older than the
                    // acknowledged one. A document already at or past that version is left
                    // unchanged.
                    if (document.version.compareWith(ackVersion) < 0) {
                        int size = mutations.size();
                        if (results.size() != size) {
                            sizesMatch = false;
                        }
                        // The mutation and result lists must match one to one, since result i
                        // belongs to mutation i.
                        Checks.checkState(sizesMatch, "Mismatch between mutations length (%d) and results length (%d)", size, results.size());
                        for (; i < size; i++) {
                            DocumentMutation mutation = (DocumentMutation) mutations.get(i);
                            // Only mutations on this document's key apply. With mutations on keys
                            // A, B, A, the document for A gets results 0 and 2.
                            if (mutation.key.equals(document.key)) {
                                mutation.applyResult(document, (MutationResult) results.get(i));
                            }
                        }
                        // A document that is not valid after applying the results is not written
                        // back to the remote cache.
                        if (document.isValid()) {
                            remoteDocuments.add(document, (DocVersion) batchResult.commitVersion);
                        }
                    }
                }
                // The batch leaves the mutation queue and its overlays are removed by batch id
                // before any overlay is recalculated.
                store.mutationQueue.removeBatch(batch);
                store.mutationQueue.checkConsistency();
                store.overlayCache.removeOverlays(batch.batchId);
                DocumentOverlayView localDocuments = store.localDocuments;
                HashSet changedKeys = new HashSet<>();
                for (; i < results.size(); i++) {
                    // Only keys whose results carry transform results have their overlays
                    // recalculated.
                    if (!((MutationResult) results.get(i)).transformResults.isEmpty()) {
                        changedKeys.add(((DocumentMutation) mutations.get(i)).key);
                    }
                }
                localDocuments.recalculateOverlays(((RemoteDocumentCache) localDocuments.remoteCache).getAll(changedKeys));
                // Returns local documents for every key in the batch, not only for those whose
                // overlays changed.
                return store.localDocuments.getDocuments(batch.getKeys());
            }
            default: {
                DocumentStore store = (DocumentStore) this.first;
                GarbageCollector collector = (GarbageCollector) this.second;
                SparseArray targets = store.targets;
                Object delegate = collector.delegate;
                DatabaseAccess database = (DatabaseAccess) ((LruDelegate) delegate).persistence;
                Long pageCount;
                try (Cursor cursor = database.query("PRAGMA page_count").cursor()) {
                    pageCount = cursor.moveToFirst() ? Long.valueOf(cursor.getLong(0)) : null;
                }
                long pageCountValue = pageCount;
                Long pageSize;
                try (Cursor cursor = database.query("PRAGMA page_size").cursor()) {
                    pageSize = cursor.moveToFirst() ? Long.valueOf(cursor.getLong(0)) : null;
                }
                // Size in bytes is page size times page count. For example, 4096-byte pages times
                // 30000 pages give 122880000 bytes, which reaches 104857600 and runs collection.
                long byteSize = pageSize * pageCountValue;
                if (byteSize >= 104857600L) {
                    long startTime = System.currentTimeMillis();
                    DatabaseAccess access = (DatabaseAccess) ((LruDelegate) delegate).persistence;
                    long targetCount = access.targetCache.targetCount;
                    Long orphanedCount;
                    try (Cursor cursor = access.query("SELECT COUNT(*) FROM (SELECT sequence_number FROM target_documents GROUP BY path HAVING COUNT(*) = 1 AND target_id = 0)").cursor()) {
                        orphanedCount = cursor.moveToFirst() ? Long.valueOf(cursor.getLong(0)) : null;
                    }
                    // collect ten percent of the sequence numbers
                    int count = (int) (10 / 100.0F * (orphanedCount + targetCount));
                    // Worked example: 5000 orphaned documents and 3000 targets give a count of
                    // 800. With 20000 and 5000 the count is 2500, which this cap lowers to 1000.
                    if (count > 1000) {
                        StringDecoder.log(1, "LruGarbageCollector",
                                StringConcat.appendInt(count, "Capping sequence numbers to collect down to the maximum of 1000 from "));
                        count = 1000;
                    }
                    long countedTime = System.currentTimeMillis();
                    long upperBound;
                    // With a count of 0 no sequence numbers are gathered and -1 is used as the
                    // upper bound for both removal queries.
                    if (count == 0) {
                        upperBound = -1L;
                    } else {
                        // Both collectors share one buffer sized to count. It is fed first from
                        // every target and then from every orphaned document's sequence number,
                        // and the head of its queue after both passes becomes the upper bound.
                        SequenceBuffer buffer = new SequenceBuffer(count);
                        SequenceCollector targetCollector = new SequenceCollector(0, buffer);
                        TargetCache targetCache = ((DatabaseAccess) ((LruDelegate) delegate).persistence).targetCache;
                        try (Cursor cursor = targetCache.database.query("SELECT target_proto FROM targets").cursor()) {
                            while (cursor.moveToNext()) {
                                targetCollector.accept(targetCache.decodeTarget(cursor.getBlob(0)));
                            }
                        }
                        SequenceCollector documentCollector = new SequenceCollector(1, buffer);
                        try (Cursor cursor = ((DatabaseAccess) ((LruDelegate) delegate).persistence)
                                .query("select sequence_number from target_documents group by path having COUNT(*) = 1 AND target_id = 0")
                                .cursor()) {
                            while (cursor.moveToNext()) {
                                documentCollector.accept(cursor.getLong(0));
                            }
                        }
                        upperBound = (Long) ((PriorityQueue) buffer.queue).peek();
                    }
                    long sequenceTime = System.currentTimeMillis();
                    TargetCache targetCache = ((DatabaseAccess) ((LruDelegate) delegate).persistence).targetCache;
                    // One-element arrays let the row callbacks increment counts that are still
                    // visible here after forEach returns.
                    int[] removedTargets = new int[1];
                    QueryRequest targetQuery = targetCache.database.query("SELECT target_id FROM targets WHERE last_listen_sequence_number <= ?");
                    targetQuery.bind(upperBound);
                    // Every target whose last listen sequence number is at or below the bound is
                    // handed to TargetRemover together with the targets array.
                    targetQuery.forEach(new TargetRemover(targetCache, targets, removedTargets, 1));
                    targetCache.updateMetadata();
                    int targetsRemoved = removedTargets[0];
                    long targetsTime = System.currentTimeMillis();
                    LruDelegate lruDelegate = (LruDelegate) delegate;
                    DatabaseAccess documentAccess = (DatabaseAccess) lruDelegate.persistence;
                    int[] removedDocuments = new int[1];
                    ArrayList paths = new ArrayList<>();
                    // lastPath holds the last path seen, so each page starts after it. The loop
                    // repeats while a page returns a full 100 rows: 250 orphans give pages of 100,
                    // 100 and 50, and the loop stops after the third.
                    ResourcePath[] lastPath = {ResourcePath.EMPTY};
                    QueryRequest documentQuery;
                    // page through the orphaned documents, 100 at a time
                    do {
                        documentQuery = documentAccess.query("select path from target_documents group by path having COUNT(*) = 1 AND target_id = 0 AND sequence_number <= ? AND path > ? LIMIT ?");
                        documentQuery.bind(upperBound, PathEncoder.encode(lastPath[0]), 100);
                    } while (documentQuery.forEach(new OrphanRemover(lruDelegate, removedDocuments, paths, lastPath)) == 100);
                    // Cached documents are removed in one call, after all pages have been read.
                    documentAccess.documentCache.removeAll(paths);
                    int documentsRemoved = removedDocuments[0];
                    long endTime = System.currentTimeMillis();
                    StringBuilder builder = LogLines.line(DurationFormat.append(new StringBuilder("LRU Garbage Collection:\n\tCounted targets in "),
                            countedTime - startTime, ""));
                    Locale locale = Locale.ROOT;
                    StringDecoder.log(1, "LruGarbageCollector",
                            LogLines.line(LogLines.line(LogLines.line(builder.append("\tDetermined least recently used " + count
                            + " sequence numbers in " + (sequenceTime - countedTime) + "")
                            .toString())
                            .append("\tRemoved " + targetsRemoved + " targets in " + (targetsTime - sequenceTime)
                            + "").toString())
                            .append("\tRemoved " + documentsRemoved + " documents in " + (endTime - targetsTime)
                            + "").toString())
                            .append("Total Duration: " + (endTime - startTime) + "").toString());
                    // Both paths return a new CollectionResult built without arguments, so the
                    // return value doesn't tell a run from a skip.
                    return new CollectionResult();
                }
                StringDecoder.log(1, "LruGarbageCollector",
                        TextJoin.join("Garbage collection skipped; Cache size ", byteSize, " is lower than threshold 104857600"));
                return new CollectionResult();
            }
        }
    }

    @Override
    public Object then(Task task) {
        // Tag 3 runs the fetch on the fetcher the finished task produced and wraps the result in a
        // completed task. getResult throws if that task failed.
        switch (this.tag) {
            case 3: {
                ComponentBuilder builder = (ComponentBuilder) this.first;
                FetchRequest request = (FetchRequest) this.second;
                return Tasks.forResult(((ConfigFetcher) task.getResult()).fetch(request, (FetchOptions) builder.options));
            }
            default: {
                RequestDeduplicator deduplicator = (RequestDeduplicator) this.first;
                String key = (String) this.second;
                // The pending key is removed while holding the deduplicator's monitor. The same
                // task is then returned, so the continuation passes its result through unchanged.
                synchronized (deduplicator) {
                    ((PendingMap) deduplicator.pending).remove(key);
                    return task;
                }
            }
        }
    }

    @Override
    public void run() {
        Functions.l((Functions.FailableConsumer) this.first, this.second);
    }

}
