/*
 * Keeps one object that plays many unrelated roles, chosen by `kind`, with five untyped slots
 * (`source`, `first`, `second`, `third`, `fourth`) whose meaning changes with each role. Each
 * constructor fixes a kind and fills the slots, and every method casts the slots to the types its
 * own role expects, so calling a method meant for another kind fails with a cast error. The roles
 * are: a delegating node writer, cue timelines for two subtitle formats, a live-playlist segment
 * tracker around a player, lazily created cache directories with trimming, an event sender and a
 * persisted string queue. The segment-tracker methods share an insertion-ordered window map and
 * are serialized by a `ByteQueueHolder` lock.
 */
package unnamed

import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.Pair
import androidx.media3.exoplayer.ExoPlayer
import com.google.protobuf.ByteString
import java.io.File
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * The interface methods are served by different roles: the `NodeVisitor` calls delegate to a
 * writer, while the cue timeline calls read a sorted array of event times.
 */
class SharedStateHolder : NodeVisitor, CueTimeline, ChartDataProvider, ChartRenderer {

    /**
     * Sets only the kind, so every slot starts null and must be filled by other code before any
     * member reads it.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Kind 1 keeps the config object with two empty maps and an empty set ready to be filled.
     */
    constructor(c: ConfigHolder) {
        kind = 1

        source = c
        first = HashMap<Any, Any>()
        second = HashSet<Any>()
        third = HashMap<Any, Any>()
    }

    /**
     * Kind 6 only stores the batch record parts, and `toString` has no case for it, so it prints
     * the default object text.
     */
    constructor(c: BatchRecord, d: VersionStamp, g: ArrayList<*>, e: ByteString, f: DocumentVersions) {
        kind = 6

        source = c
        first = d
        fourth = g
        second = e
        third = f
    }

    /**
     * Kind 10 is the persisted queue: the deque goes in `third`, the preferences key in `first`,
     * the item separator in `second` and the executor in `fourth`, and `restoreQueue` fills the
     * deque from preferences.
     */
    constructor(
        preferences: SharedPreferences,
        executor: ScheduledThreadPoolExecutor
    ) {
        kind = 10

        third = ArrayDeque<String>()
        source = preferences
        first = "topic_operation_queue"
        second = ","
        fourth = executor
    }


    /**
     * Kind 2 is the live segment tracker, whose windows go in `third` keyed by segment id in
     * insertion order. The lock in `fourth` guards `collectSegments`, `estimateValue` and
     * `clearAll`, and `first` (playlist) and `second` (anchor time) stay null until the first
     * `collectSegments`.
     */
    constructor(c: ExoPlayer) {
        kind = 2

        source = c
        third = LinkedHashMap<Any, Any>()
        fourth = ByteQueueHolder()
    }


    /**
     * Kind 0 stores writer `d` in both `source` and `first`, so the delegating calls and
     * `flushPending` reach the same writer, while `second`, `third` and `fourth` hold what
     * `flushPending` links.
     */
    constructor(d: NodeWriter, e: NodeWriter, f: NodeKey, g: ArrayList<*>) {
        kind = 0

        first = d
        second = e
        third = f
        fourth = g
        source = d
    }

    /**
     * The generic form lets the caller pick any kind, such as 9 or 5, whose slot order `toString`
     * then reads back.
     */
    constructor(o: Any?, o1: Any?, o2: Any?, o3: Any?, o4: Any?, i: Int) {
        kind = i

        source = o
        first = o1
        second = o2
        third = o3
        fourth = o4
    }

    /**
     * Kind 12 keeps the style map read-only in `second`, the regions in `third` and the encoded
     * images in `fourth`, and precomputes the timeline in `first` for `findSegmentIndex`,
     * `getSegmentValue` and `size`.
     */
    constructor(c: SegmentWindowSource, e: HashMap<*, *>, h: HashMap<*, *>, j: HashMap<*, *>) {
        kind = 12

        source = c
        third = h
        fourth = j
        second = Collections.unmodifiableMap(e)

        // The tree set sorts and removes duplicates, so event times 5, 2, 5 become the array [2,
        // 5].
        val allCues = TreeSet<Long>()
        c.collectEventTimes(allCues, false)
        first = allCues.toLongArray()
    }

    /**
     * Kind 13 mirrors kind 12 for the legacy cue source, with the same slot layout and the same
     * sorted, duplicate-free timeline in `first`.
     */
    constructor(c: TextCueSource, e: HashMap<*, *>, h: HashMap<*, *>, j: HashMap<*, *>) {
        kind = 13

        source = c
        third = h
        fourth = j
        second = Collections.unmodifiableMap(e)

        val allCues = TreeSet<Long>()
        c.collectEventTimes(allCues, false)
        first = allCues.toLongArray()
    }

    /**
     * Kind 14 holds a version requirement; `toString` prints `source`, `second`, `third` and
     * `fourth` and never prints the kind stored in `first`.
     */
    constructor(c: VersionValue, d: RequirementKind, e: RequirementLevel, f: Int?, g: String?) {
        kind = 14

        source = c
        first = d
        second = e
        third = f
        fourth = g
    }

    /**
     * Kind 4 pairs the task runner with the shared default listener and observer instances.
     */
    constructor(c: TaskRunnerHolder) {
        kind = 4

        source = c
        third = DefaultListener.instance
        fourth = DefaultObserver.instance
    }

    /**
     * This and the other `NodeVisitor` overrides forward unchanged to the writer held in `source`.
     */
    override fun apply(obj: NodeKey, arg: Any?) {
        (source as NodeWriter).apply(obj, arg)
    }


    /**
     * Looks up `l` in the sorted event times; a result equal to the array length means no time
     * remains and becomes -1. Kind 12 uses `ArraySearch`, every other kind uses
     * `LegacyArraySearch`.
     */
    override fun findSegmentIndex(l: Long): Int {
        return when (kind) {
            12 -> {
                val cuesWithTiming = first as LongArray
                val index = ArraySearch.ceilIndex(cuesWithTiming, l, false)
                if (index >= cuesWithTiming.size) -1 else index
            }
            else -> {
                val cuesWithTiming = first as LongArray
                val index = LegacyArraySearch.ceilIndex(cuesWithTiming, l, false)
                if (index >= cuesWithTiming.size) -1 else index
            }
        }
    }

    /**
     * Merges a fresh playlist into the window map while holding the lock, then returns the
     * wall-clock anchor captured for this call. Segment `i` gets id `mediaSequence + i`; known ids
     * are updated in place, and new ids are chained onto the window of the previous id.
     */
    suspend fun collectSegments(value: SegmentList): Double {
        val segmentWindowById = this.third as LinkedHashMap<Long, SegmentWindow>
        val byteQueueHolder = this.fourth as ByteQueueHolder
        byteQueueHolder.acquire()
        try {
            this.first = value

            val segmentId = value.mediaSequence

            // Wall-clock seconds with a fraction kept, so 12345 ms becomes 12.345.
            this.second = System.currentTimeMillis() / 1000.0

            // Windows older than the playlist's first segment are dropped before merging, so the
            // map holds only the ids still listed.
            removeBefore(segmentId)

            val segmentSamples = value.segments

            segmentSamples.forEachIndexed { i, sample ->
                val targetSegmentId = i + segmentId

                if (segmentWindowById.containsKey(targetSegmentId)) {
                    updateSegment(targetSegmentId, sample)
                } else {
                    // Example: mediaSequence 10 with durations of 4 s and 6 s and an empty map
                    // gives window 10 spanning 0..4 and T..T+4, then window 11 spanning 4..10 and
                    // T+4..T+10, where T is the anchor time.
                    val prevSegmentWindow = segmentWindowById[targetSegmentId - 1]

                    val frameDurationInSeconds = sample.durationUs / 1000000.0

                    val segmentWindowStartTime = prevSegmentWindow?.end ?: 0.0
                    // A window with no predecessor starts its absolute time at this call's
                    // wall-clock anchor; chained windows continue from the previous window's
                    // absolute end.
                    val segmentWindowAbsoluteStartTime = prevSegmentWindow?.absoluteEnd ?: this.second as Double
                    val segmentWindow = SegmentWindow(
                        segmentWindowStartTime,
                        segmentWindowStartTime + frameDurationInSeconds,
                        segmentWindowAbsoluteStartTime,
                        segmentWindowAbsoluteStartTime + frameDurationInSeconds,
                        targetSegmentId
                    )

                    segmentWindowById[targetSegmentId] = segmentWindow
                }
            }

            return this.second as Double
        } finally {
            // Releasing in `finally` frees the lock even when a segment update throws.
            byteQueueHolder.release(null)
        }
    }

    /**
     * Builds the cues active at time `l`: image cues first, then one text cue per region in the
     * sorted key order of the `TreeMap`. The source fills the image pairs and the text builders,
     * then applies styles from `e` and regions from `f`.
     */
    override fun createCues(l: Long): List<Any?> {
        return when (kind) {
            12 -> {
                val c = source as SegmentWindowSource
                val e = second as Map<Any?, Any?>
                val f = third as HashMap<Any?, Any?>
                val g = fourth as HashMap<Any?, Any?>

                val list1 = ArrayList<Pair<*, *>>()
                // Each pair carries a region key in `first`, used with `f`, and an image key in
                // `second`, used with `g`.
                c.collectImageRegions(l, c.regionId, list1)

                val result = TreeMap<Any, Any>()
                c.collectTextRegions(l, false, c.regionId, result)
                c.applyStyles(l, e, f, c.regionId, result)

                val cues = ArrayList<Any?>()
                for (pair in list1) {
                    // A pair whose image key has no stored data is skipped, so it gives no cue.
                    val s = g[pair.second] as String? ?: continue
                    // Flag 0 is Base64 `DEFAULT`; the decoded bytes are turned into a bitmap
                    // placed by the region's line, position, width and height.
                    val bs = Base64.decode(s, 0)
                    val bitmap = BitmapFactory.decodeByteArray(bs, 0, bs.size)
                    val region = f[pair.first] as CueRegion
                    cues.add(
                        CueData(
                            null, null, null, bitmap, region.line, 0, region.lineAnchor, region.position, 0,
                            Int.MIN_VALUE, -3.4028235E38f, region.width, region.height, false, -16777216,
                            region.verticalType, 0.0f
                        )
                    )
                }
                // Every text builder is cleaned in a fixed order: deletion-span text is removed
                // first, then spaces are collapsed, then spaces next to line breaks and at the
                // ends are trimmed, and only after that is the region layout copied in.
                for ((key, entry) in result) {
                    val region = f[key] as CueRegion
                    val value = entry as CueDataBuilder
                    val builder = value.text as SpannableStringBuilder
                    // Removing the text under each deletion span drops the marked text before
                    // spacing is normalized.
                    for (span in builder.getSpans(0, builder.length, DeletionSpan::class.java)) {
                        builder.replace(builder.getSpanStart(span), builder.getSpanEnd(span), "")
                    }
                    // Collapse runs of spaces to a single space.
                    var i = 0
                    while (i < builder.length) {
                        if (builder[i] == ' ') {
                            var end = i + 1
                            val runStart = end
                            while (end < builder.length && builder[end] == ' ') end++
                            val extra = end - runStart
                            if (extra > 0) {
                                builder.delete(i, extra + i)
                            }
                        }
                        i++
                    }
                    // Once runs are collapsed, at most one leading space remains, so deleting one
                    // character is enough.
                    if (builder.length > 0 && builder[0] == ' ') {
                        builder.delete(0, 1)
                    }
                    // Drop spaces that follow a line break.
                    i = 0
                    // The bound of `length - 1` keeps `builder[next]` in range; "x\n y" becomes
                    // "x\ny".
                    while (i < builder.length - 1) {
                        if (builder[i] == '\n') {
                            val next = i + 1
                            if (builder[next] == ' ') {
                                builder.delete(next, i + 2)
                            }
                        }
                        i++
                    }
                    // Only one trailing space can remain after collapsing, so a single delete is
                    // enough.
                    if (builder.length > 0 && builder[builder.length - 1] == ' ') {
                        builder.delete(builder.length - 1, builder.length)
                    }
                    // Drop spaces that precede a line break.
                    i = 0
                    // Example: in "x \ny" the space at index 1 comes before '\n', so `delete(1,
                    // 2)` gives "x\ny".
                    while (i < builder.length - 1) {
                        if (builder[i] == ' ') {
                            val next = i + 1
                            if (builder[next] == '\n') {
                                builder.delete(i, next)
                            }
                        }
                        i++
                    }
                    // Only one trailing line break is removed; the earlier passes have already
                    // stripped the spaces around it.
                    if (builder.length > 0 && builder[builder.length - 1] == '\n') {
                        builder.delete(builder.length - 1, builder.length)
                    }
                    // The region's layout replaces whatever the builder held, and the region width
                    // becomes the cue size.
                    value.line = region.line
                    value.lineType = region.lineType
                    value.lineAnchor = region.lineAnchor
                    value.position = region.position
                    value.size = region.width
                    value.textSize = region.textSize
                    value.textSizeType = region.textSizeType
                    value.verticalType = region.verticalType
                    cues.add(value.build())
                }
                cues
            }

            else -> {
                // Kind 13 runs the same pipeline with the legacy region, builder and span types,
                // so a change to either branch has to be made in both. The legacy image cue takes
                // one extra trailing argument.
                val c = source as TextCueSource
                val e = second as Map<Any?, Any?>
                val f = third as HashMap<Any?, Any?>
                val g = fourth as HashMap<Any?, Any?>

                val list1 = ArrayList<Pair<*, *>>()
                c.collectImageRegions(l, c.regionId, list1)

                val result = TreeMap<Any, Any>()
                c.collectTextRegions(l, false, c.regionId, result)
                c.applyStyles(l, e, f, c.regionId, result)

                val cues = ArrayList<Any?>()
                for (pair in list1) {
                    val s = g[pair.second] as String? ?: continue
                    val bs = Base64.decode(s, 0)
                    val bitmap = BitmapFactory.decodeByteArray(bs, 0, bs.size)
                    val region = f[pair.first] as LegacyCueRegion
                    cues.add(
                        LegacyCueData(
                            null, null, null, bitmap, region.line, 0, region.lineAnchor, region.position, 0,
                            Int.MIN_VALUE, -3.4028235E38f, region.width, region.height, false, -16777216,
                            region.verticalType, 0.0f, 0
                        )
                    )
                }
                for ((key, entry) in result) {
                    val region = f[key] as LegacyCueRegion
                    val value = entry as LegacyCueDataBuilder
                    val builder = value.text as SpannableStringBuilder
                    for (span in builder.getSpans(0, builder.length, LegacyDeletionSpan::class.java)) {
                        builder.replace(builder.getSpanStart(span), builder.getSpanEnd(span), "")
                    }
                    // Collapse runs of spaces to a single space.
                    var i = 0
                    while (i < builder.length) {
                        if (builder[i] == ' ') {
                            var end = i + 1
                            val runStart = end
                            while (end < builder.length && builder[end] == ' ') end++
                            val extra = end - runStart
                            if (extra > 0) {
                                builder.delete(i, extra + i)
                            }
                        }
                        i++
                    }
                    if (builder.length > 0 && builder[0] == ' ') {
                        builder.delete(0, 1)
                    }
                    // Drop spaces that follow a line break.
                    i = 0
                    while (i < builder.length - 1) {
                        if (builder[i] == '\n') {
                            val next = i + 1
                            if (builder[next] == ' ') {
                                builder.delete(next, i + 2)
                            }
                        }
                        i++
                    }
                    if (builder.length > 0 && builder[builder.length - 1] == ' ') {
                        builder.delete(builder.length - 1, builder.length)
                    }
                    // Drop spaces that precede a line break.
                    i = 0
                    while (i < builder.length - 1) {
                        if (builder[i] == ' ') {
                            val next = i + 1
                            if (builder[next] == '\n') {
                                builder.delete(i, next)
                            }
                        }
                        i++
                    }
                    if (builder.length > 0 && builder[builder.length - 1] == '\n') {
                        builder.delete(builder.length - 1, builder.length)
                    }
                    value.line = region.line
                    value.lineType = region.lineType
                    value.lineAnchor = region.lineAnchor
                    value.position = region.position
                    value.size = region.width
                    value.textSize = region.textSize
                    value.textSizeType = region.textSizeType
                    value.verticalType = region.verticalType
                    cues.add(value.build())
                }
                cues
            }
        }
    }

    /**
     * Samples the player under the segment lock and returns a position with the playback speed.
     * For a live playlist with no end tag, the player position is mapped onto the window timeline
     * to give an absolute time; otherwise the raw position in seconds is returned.
     */
    suspend fun estimateValue(): PositionSample {
        val byteQueueHolder = fourth as ByteQueueHolder
        byteQueueHolder.acquire()
        try {
            // The player is read on the main dispatcher.
            var position = (CacheSettings.runWithContext(MainDispatcherHolder.dispatcher) {
                (source as ExoPlayer).currentPosition / 1000.0
            } as Number).toDouble()
            val speed = (CacheSettings.runWithContext(MainDispatcherHolder.dispatcher) {
                (source as ExoPlayer).playbackParameters.speed
            } as Number).toFloat()

            val value = first as SegmentList?
            if (value != null && !value.hasEndTag) {
                // A negative position is clamped to 0 so that it can fall into a window starting
                // at 0.
                if (position < 0.0) {
                    position = 0.0
                }
                // The first window in insertion order that contains the position wins, and both
                // bounds are inclusive. When no window matches, for example after `clearAll` or
                // before any playlist is merged, the call throws.
                val current = (third as LinkedHashMap<Long, SegmentWindow>).values
                    .firstOrNull { position >= it.start && position <= it.end }
                    ?: throw IllegalStateException("Current segment is null")
                // Example: position 5.5 in a window starting at 4 with absolute start T+4 gives
                // T+5.5.
                val offset = position - current.start
                return PositionSample(current.absoluteStart + offset, speed)
            }
            return PositionSample(position, speed)
        } finally {
            byteQueueHolder.release(null)
        }
    }

    /**
     * Builds "<source>/video_splash" on the first call, creates the directory if it is absent, and
     * caches the path in `third` for later calls.
     */
    fun getSplashDir(): String {
        if (third == null) {
            third = "${source as String?}${File.separator}video_splash"
            val f = File(third as String)
            if (!f.exists()) f.mkdirs()
        }
        return third as String
    }

    /**
     * Returns the i-th sorted event time; `i` must be in `0 until size()`.
     */
    override fun getSegmentValue(i: Int): Long {
        val cuesWithTiming = first as LongArray

        return cuesWithTiming[i]
    }

    /**
     * Lists the reward, splash, brand and default cache directories in that order, each with its
     * own limit, creating any missing one first. The brand path is built inline and cached in
     * `second`. `listFiles` can return null, and `trimOldFiles` skips such groups.
     */
    fun listCacheDirs(): ArrayList<FileSnapshot> {
        val groups = ArrayList<FileSnapshot>()
        groups.add(FileSnapshot(File(getRewardDir()).listFiles(), CacheSettings.rewardLimit))
        groups.add(FileSnapshot(File(getSplashDir()).listFiles(), CacheSettings.splashLimit))
        if (second == null) {
            second = "${source as String?}${File.separator}video_brand"
            val f = File(second as String)
            if (!f.exists()) f.mkdirs()
        }
        groups.add(FileSnapshot(File(second as String).listFiles(), CacheSettings.brandLimit))
        groups.add(FileSnapshot(File(getDefaultDir()).listFiles(), CacheSettings.defaultLimit))
        return groups
    }

    /**
     * The count of distinct event times on the cue timeline.
     */
    override fun size(): Int {
        val cuesWithTiming = first as LongArray

        return cuesWithTiming.size
    }

    /**
     * Same lazy pattern as `getSplashDir`, for "<source>/video_reward_full" cached in `first`.
     */
    fun getRewardDir(): String {
        if (first == null) {
            first = "${source as String?}${File.separator}video_reward_full"
            val f = File(first as String)
            if (!f.exists()) f.mkdirs()
        }
        return first as String
    }


    /**
     * Ids are gathered before any removal, because removing keys while iterating the map would
     * throw a concurrent modification error. Ids equal to `l` are kept.
     */
    fun removeBefore(l: Long) {
        val segmentWindowById = third as LinkedHashMap<Long, Any>
        val idsList = ArrayList<Long>()

        for (id in segmentWindowById.keys) {
            if (id < l) {
                idsList.add(id)
            }
        }

        for (id in idsList) {
            segmentWindowById.remove(id)
        }
    }

    /**
     * The first writer is flushed before anything else. After that, the last entry of the list in
     * `fourth` is wrapped and stored in the second writer's children under the key in `third`,
     * replacing any earlier entry for that key.
     */
    override fun flushPending() {
        (first as NodeWriter).flushPending()
        val writer = second as NodeWriter
        val key = third as NodeKey
        val entry = ChildEntry(CollectionUtils.lastElement(fourth as ArrayList<*>) as EntryContent)
        (writer.children as HashMap<Any?, Any?>)[key] = entry
    }

    /**
     * Clears the windows, the playlist and the anchor time under the lock. Afterwards
     * `estimateValue` takes the non-live path until the next `collectSegments`.
     */
    suspend fun clearAll() {
        val byteQueueHolder = fourth as ByteQueueHolder
        byteQueueHolder.acquire()
        try {
            (third as LinkedHashMap<*, *>).clear()

            first = null
            second = null
        } finally {
            byteQueueHolder.release(null)
        }
    }

    @Synchronized
    fun trimOldFiles() {
        var kept: HashSet<String>? = null
        for (group in listCacheDirs()) {
            val files = group.files
            if (files == null || files.size < group.limit) continue
            // The set of protected paths is built once, and only when some group actually needs
            // trimming.
            if (kept == null) kept = collectKeptPaths()
            // A limit below 2 clamps `keep` to 0, which makes every file not in the protected set
            // eligible for deletion.
            var keep = group.limit - 2
            if (keep < 0) keep = 0
            if (keep < 0 || group.files == null) continue
            try {
                val arr = group.files
                if (arr != null && arr.size > keep) {
                    // `Arrays.asList` wraps the array, so the sort reorders `arr` itself.
                    val fl = Arrays.asList(*arr)
                    Collections.sort(fl, FileComparator(18))
                    for (i in keep until fl.size) {
                        if (!kept.contains(fl[i].absolutePath)) {
                            fl[i].delete()
                        }
                    }
                }
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Builds an event from the envelope and hands it to the pipeline's scheduler executor, then
     * returns without waiting. The destination copies the backend name and extras from `source` at
     * default priority. Timestamps come from the pipeline's event and uptime clocks, and the
     * payload is transformed by `third` and then tagged with the encoding in `second`.
     */
    fun sendRequest(envelope: EventEnvelope) {
        val callback = CallbackAdapter(17)
        val pipeline = this.fourth as EventPipeline
        val destinationContext = this.source as DestinationContext
        val transportName = this.first as String
        val transformer = this.third as PayloadTransformer
        val encoding = this.second as PayloadEncoding
        val scheduler = pipeline.scheduler
        val b = DestinationContext.builder()
        b.setBackendName(destinationContext.backendName)
        b.priority = EventPriority.DEFAULT
        b.extras = destinationContext.extras
        val build = b.build()
        val eventBuilder = EventDraft(3, false)
        eventBuilder.metadata = HashMap<Any?, Any?>()
        eventBuilder.eventMillis = pipeline.eventClock.time()
        eventBuilder.uptimeMillis = pipeline.uptimeClock.time()
        eventBuilder.transportName = transportName
        eventBuilder.payload = EncodedBody(encoding, transformer.apply(envelope.payload) as ByteArray)
        eventBuilder.code = null
        val event = eventBuilder.build()
        // The cast requires the pipeline's scheduler to be a `DefaultEventScheduler`; any other
        // scheduler type throws here.
        val defaultScheduler = scheduler as DefaultEventScheduler
        defaultScheduler.executor.execute(ScheduleTask(defaultScheduler, build, callback, event))
    }

    /**
     * Same lazy pattern as `getSplashDir`, for "<source>/video_default" cached in `fourth`.
     */
    fun getDefaultDir(): String {
        if (fourth == null) {
            fourth = "${source as String?}${File.separator}video_default"
            val f = File(fourth as String)
            if (!f.exists()) f.mkdirs()
        }
        return fourth as String
    }

    /**
     * Only kinds 9, 14 and 5 have a custom format; all other kinds use the default object text.
     */
    override fun toString(): String {
        return when (kind) {
            9 -> {
                ("RemoteEvent{"
                        + "snapshotVersion="
                        + this.source
                        + ", targetChanges="
                        + this.first
                        + ", targetMismatches="
                        + this.second
                        + ", documentUpdates="
                        + this.third
                        + ", resolvedLimboDocuments="
                        + this.fourth
                        + "}")
            }

            14 -> {
                val version = source
                val level = second
                val error = third as Int?
                val message = fourth as String?

                buildString {
                    // Example: version 1.2, level WARNING, error 3 and message "x" give "since 1.2
                    // WARNING error 3: x"; a null error or null message drops that part.
                    append("since ").append(version).append(' ').append(level)
                    if (error != null) append(" error ").append(error)
                    if (message != null) append(": ").append(message)
                }
            }

            5 -> {
                // Kind 5 requires `source`, `first` and `fourth` to be set and throws the
                // lateinit-style error if one is null, while `second` and `third` may print as
                // "null".
                val kind = source
                    ?: throw UninitializedPropertyAccessException("lateinit property kind has not been initialized")
                val level = first
                    ?: throw UninitializedPropertyAccessException("lateinit property level has not been initialized")
                val version = fourth
                    ?: throw UninitializedPropertyAccessException("lateinit property version has not been initialized")
                "KmVersionRequirement(kind=$kind, level=$level, version=$version, errorCode=${second}, message=${third})"
            }

            else -> super.toString()
        }
    }

    /**
     * Recomputes an existing window's relative span: the start becomes the predecessor's end (0 if
     * there is none) and the end is that start plus the new duration. Example: predecessor end 8
     * and 2 s give 8..10. The absolute times are left as they were, and a missing window `l`
     * throws.
     */
    fun updateSegment(l: Long, nx: TimedSample) {
        val segmentWindowById = third as LinkedHashMap<Long, SegmentWindow>
        val previousSegment = segmentWindowById[l - 1]
        val segment = segmentWindowById[l] ?: error("Current segment is null")

        val frameDurationInSeconds = nx.durationUs / 1000000.0

        val segmentAbsoluteStartTime = previousSegment?.end ?: 0.0
        val newStart = frameDurationInSeconds + segmentAbsoluteStartTime

        segment.start = segmentAbsoluteStartTime
        segment.end = newStart
    }

    override fun roundTrip(unitOfWork: NodeKey, value: NodeValue) {
        (source as NodeWriter).roundTrip(unitOfWork, value)
    }

    override fun lookup(key: NodeKey): ValueVisitor? {
        return (source as NodeWriter).lookup(key)
    }

    override fun link(key: NodeKey, label: NodeLabel, target: NodeKey) {
        (this.source as NodeWriter).link(key, label, target)
    }

    override fun derive(label: NodeLabel, key: NodeKey): NodeVisitor? {
        return (source as NodeWriter).derive(label, key)
    }

    companion object {

        /**
         * Gathers the primary and secondary file paths of every non-null item in both registries,
         * so that `trimOldFiles` never deletes a file a registry item still refers to.
         */
        @JvmStatic
        fun collectKeptPaths(): HashSet<String> {
            val paths = HashSet<String>()
            for (registry in PackageRegistry.instances.values) {
                if (registry != null) {
                    val item = registry.item
                    if (item != null) {
                        paths.add(FileLocator.primaryFile(item.cacheKey(), item.cacheId()).absolutePath)
                        paths.add(FileLocator.secondaryFile(item.cacheKey(), item.cacheId()).absolutePath)
                    }
                }
            }
            for (entry in RegistryTable.instances.values) {
                if (entry != null) {
                    val item = entry.item
                    if (item != null) {
                        paths.add(FileLocator.primaryFile(item.cacheKey(), item.cacheId()).absolutePath)
                        paths.add(FileLocator.secondaryFile(item.cacheKey(), item.cacheId()).absolutePath)
                    }
                }
            }
            return paths
        }

        /**
         * Creates a kind-10 holder and reloads its deque from preferences while holding the
         * deque's monitor. The stored value is the items joined by ",", so "a,b,,c" loads a, b and
         * c with the empty item skipped. A missing key reads as "", and any value without a
         * separator leaves the queue empty.
         */
        @JvmStatic
        fun restoreQueue(
            preferences: SharedPreferences,
            executor: ScheduledThreadPoolExecutor
        ): SharedStateHolder {
            val holder = SharedStateHolder(preferences, executor)

            synchronized(holder.third as ArrayDeque<String>) {
                (holder.third as ArrayDeque<String>).clear()
                val string = (holder.source as SharedPreferences).getString(holder.first as String, "")

                if (!TextUtils.isEmpty(string) && string!!.contains(holder.second as String)) {
                    val buffer = string.split(holder.second as String)

                    if (buffer.isEmpty()) {
                        Log.e(
                            "FirebaseMessaging",
                            "Corrupted queue. Please check the queue contents and item separator provided"
                        )
                    }

                    for (item in buffer) {
                        if (!TextUtils.isEmpty(item)) {
                            (holder.third as ArrayDeque<String>).add(item)
                        }
                    }
                }
            }

            return holder
        }
    }
}
