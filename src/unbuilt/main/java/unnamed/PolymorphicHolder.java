package unnamed;

// Parts of src/main/java/unnamed/PolymorphicHolder.java that no job reaches (merged library internals: every type but 10), moved unchanged.

import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.onesignal.OSSubscriptionState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PolymorphicHolder implements HttpCallback, TimestampSearcher, SqlQuery, BillingStateListener, SectionReader, InsetsListener {
    /**
     * Type 5: data is ordered by key, extra by id, and both start empty.
     */
    public PolymorphicHolder() {
        type = 5;
        List<Object> list = Collections.EMPTY_LIST;
        KeyComparator byKey = KeyEntry.BY_KEY;
        data = new PersistentSortedSet(byKey, list);
        KeyComparator byId = KeyEntry.BY_ID;
        extra = new PersistentSortedSet(byId, list);
    }

    public PolymorphicHolder(Object first, Object second, boolean flag, int i) {
        this.type = i;
        this.data = first;
        this.extra = second;
    }

    public PolymorphicHolder(TimestampMapper mapper) {
        this.type = 4;
        this.data = mapper;
        this.extra = new ByteCursor();
    }

    /**
     * The handler is kept only with a listener; a listener with a null handler throws here.
     */
    public PolymorphicHolder(Handler handler, PlaybackListener listener) {
        this.type = 13;
        handler = listener != null ? handler : null;
        if (listener != null) {
            handler.getClass();
        }
        this.data = handler;
        this.extra = listener;
    }

    /**
     * A 4-byte bit reader is reused for each 4-byte program entry in consume.
     */
    public PolymorphicHolder(TsParser parser) {
        this.type = 11;
        this.extra = parser;
        this.data = new BitReader(new byte[4], 4, 2, (byte) 0);
    }

    /**
     * One sink slot per format; appendTrackOutputs fills them in list order.
     */
    public PolymorphicHolder(List list) {
        this.type = 6;
        this.data = list;
        this.extra = new TrackSink[list.size()];
    }

    /**
     * getClass throws on a null source before getName is called.
     */
    public PolymorphicHolder(NamedSource source, String message) {
        this.type = 3;
        source.getClass();
        this.data = source.getName();
        this.extra = message;
    }

    public PolymorphicHolder(NamedSource source, String format, Object[] args) {
        this.type = 3;
        source.getClass();
        this.data = source.getName();
        this.extra = String.format(format, args);
    }

    /**
     * data lazily yields the fallback error type; extra memoizes erasure results for
     * refineTypeArgument.
     */
    public PolymorphicHolder(ErasureOptions options) {
        this.type = 12;
        CacheManager cacheManager = new CacheManager("Type parameter upper bound erasure results");
        this.data = Priority.lazyOf(new ErrorTypeProvider(this, 0));
        this.extra = cacheManager.memoize(new ErasureLambda(this, 25));
    }

    public PolymorphicHolder(String query) {
        this(query, null);
    }

    public PolymorphicHolder(byte b, int i) {
        this.type = i;
    }

    public PolymorphicHolder(String query, Object[] bindArgs) {
        this.type = 7;
        Intrinsics.checkNotNullParameter(query, "query");
        this.data = query;
        this.extra = bindArgs;
    }

    public PolymorphicHolder(int i) {
        this.type = 0;
        JSONArray notificationIds = new JSONArray();
        JSONArray inAppMessageIds = new JSONArray();
        this.data = notificationIds;
        this.extra = inAppMessageIds;
    }

    public static PolymorphicHolder ofChar(char cch) {
        SingleCharMatcher matcher = new SingleCharMatcher(cch);
        return new PolymorphicHolder(8, new SplitStrategy(matcher), CharMatchers.NO_TRIM);
    }

    /**
     * Sets padding from the initial padding plus system insets, and margins from insets, each step
     * gated by a behavior flag.
     */
    @Override
    public final InsetsSnapshot applyInsets(View view, InsetsSnapshot insets) {
        SheetInsetsConfig config = (SheetInsetsConfig) this.data;
        InitialPadding initialPadding = (InitialPadding) this.extra;
        int start = initialPadding.start;
        int end = initialPadding.end;
        int bottom = initialPadding.bottom;
        InsetsImpl impl = insets.impl;
        InsetValues systemInsets = impl.getInsets(519);
        InsetValues gestureInsets = impl.getInsets(32);
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) config.behavior;
        int insetTop = systemInsets.top;
        bottomSheetBehavior.w = insetTop;
        boolean changed = true;
        boolean isRtl = view.getLayoutDirection() == 1;
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int insetRight = systemInsets.right;
        int insetLeft = systemInsets.left;
        int paddingRight = view.getPaddingRight();
        if (bottomSheetBehavior.o) {
            bottomSheetBehavior.v = insets.bottomInset();
            paddingBottom = bottomSheetBehavior.v + bottom;
        }
        if (bottomSheetBehavior.p) {
            // In RTL start and end swap sides; example: end 8 plus inset left 24 gives left
            // padding 32.
            paddingLeft = (isRtl ? end : start) + insetLeft;
        }
        if (bottomSheetBehavior.q) {
            paddingRight = (isRtl ? start : end) + insetRight;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // changed starts true and is cleared here unless the left margin is actually updated.
        if (!bottomSheetBehavior.s || marginLayoutParams.leftMargin == insetLeft) {
            changed = false;
        } else {
            marginLayoutParams.leftMargin = insetLeft;
        }
        if (bottomSheetBehavior.t && marginLayoutParams.rightMargin != insetRight) {
            marginLayoutParams.rightMargin = insetRight;
            changed = true;
        }
        if (bottomSheetBehavior.u && marginLayoutParams.topMargin != insetTop) {
            marginLayoutParams.topMargin = insetTop;
            changed = true;
        }
        // Layout params are reassigned only when a margin changed, but padding is always
        // reapplied.
        if (changed) {
            view.setLayoutParams(marginLayoutParams);
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        boolean useGestureInsets = config.useGestureInsets;
        if (useGestureInsets) {
            bottomSheetBehavior.m = gestureInsets.bottom;
        }
        // O() runs when either bottom value was updated above.
        if (useGestureInsets || bottomSheetBehavior.o) {
            bottomSheetBehavior.O();
        }
        return insets;
    }

    @Override
    public final void onSearchFinished() {
        // Points the cursor at an empty array, dropping the bytes peeked by the search.
        ByteCursor buffer = (ByteCursor) this.extra;
        byte[] empty = ByteArrays.EMPTY;
        buffer.getClass();
        buffer.reset(empty.length, empty);
    }

    @Override
    public final String getQueryText() {
        return (String) this.data;
    }

    @Override
    public final void bindTo(SqlProgram program) {
        TypeEqualityChecker.bindArgs(program, (Object[]) this.extra);
    }

    @Override
    public final SearchResult searchTimestamp(SeekableInput input, long targetTimestamp) {
        long position = input.getPosition();
        // Peeks at most 20,000 bytes; with 5,000 left, only 5,000 are read.
        int length = (int) Math.min(20000L, input.getLength() - position);
        ByteCursor buffer = (ByteCursor) this.extra;
        buffer.resize(length);
        input.peekFully(0, length, buffer.data);
        // This value marks "no timestamp" throughout the search.
        long lastTimestamp = -9223372036854775807L;
        int lastPackStart = -1;
        int endOfLastPack = -1;
        while (true) {
            if (buffer.bytesLeft() >= 4) {
                byte[] bytes = buffer.data;
                // Scans one byte at a time until a pack with start code 442 begins.
                if (ByteUtil.peekInt(buffer.position, bytes) != 442) {
                    buffer.skip(1);
                } else {
                    buffer.skip(4);
                    long scr = ScrReader.readScr(buffer);
                    if (scr != -9223372036854775807L) {
                        long adjusted = ((TimestampMapper) this.data).map(scr);
                        // A pack past the target returns the last earlier pack, or this timestamp
                        // if none came before.
                        if (adjusted > targetTimestamp) {
                            if (lastTimestamp != -9223372036854775807L) {
                                return new SearchResult(0, 0, -9223372036854775807L, position + lastPackStart);
                            }
                            return new SearchResult(-1, 0, adjusted, position);
                        } else if (100000 + adjusted > targetTimestamp) {
                            return new SearchResult(0, 0, -9223372036854775807L, position + buffer.position);
                        } else {
                            lastTimestamp = adjusted;
                            lastPackStart = buffer.position;
                        }
                    }
                    int limit = buffer.limit;
                    // Each short-buffer case jumps to the limit, so the outer loop ends at the
                    // next check.
                    if (buffer.bytesLeft() < 10) {
                        buffer.setPosition(limit);
                    } else {
                        buffer.skip(9);
                        // The low three bits give 0 to 7 stuffing bytes.
                        int stuffingLength = buffer.readUnsignedByte() & 7;
                        if (buffer.bytesLeft() < stuffingLength) {
                            buffer.setPosition(limit);
                        } else {
                            buffer.skip(stuffingLength);
                            if (buffer.bytesLeft() < 4) {
                                buffer.setPosition(limit);
                            } else {
                                byte[] headerBytes = buffer.data;
                                // An optional header with start code 443 is skipped using its
                                // 16-bit length.
                                if (ByteUtil.peekInt(buffer.position, headerBytes) == 443) {
                                    buffer.skip(4);
                                    int headerLength = buffer.readUnsignedShort();
                                    if (buffer.bytesLeft() < headerLength) {
                                        buffer.setPosition(limit);
                                    } else {
                                        buffer.skip(headerLength);
                                    }
                                }
                                while (true) {
                                    if (buffer.bytesLeft() < 4) {
                                        break;
                                    }
                                    byte[] packetBytes = buffer.data;
                                    int startCode = ByteUtil.peekInt(buffer.position, packetBytes);
                                    // Stops at the next pack, at start code 441, or at any value
                                    // whose first three bytes are not 00 00 01.
                                    if (startCode == 442 || startCode == 441 || (startCode >>> 8) != 1) {
                                        break;
                                    }
                                    buffer.skip(4);
                                    if (buffer.bytesLeft() < 2) {
                                        buffer.setPosition(limit);
                                        break;
                                    }
                                    int packetLength = buffer.readUnsignedShort();
                                    // Clamped to the limit so a length past the buffer cannot
                                    // overrun.
                                    buffer.setPosition(Math.min(buffer.limit, buffer.position + packetLength));
                                }
                            }
                        }
                    }
                    endOfLastPack = buffer.position;
                }
            } else if (lastTimestamp != -9223372036854775807L) {
                return new SearchResult(-2, 0, lastTimestamp, position + endOfLastPack);
            } else {
                return SearchResult.NOT_FOUND;
            }
        }
    }

    public final boolean containsKey(EntryKey key) {
        // True only if the first entry at or after (key, 0) has this exact key.
        SetIterator iterator = ((PersistentSortedSet) this.data).tailIterator(new KeyEntry(key, 0));
        return ((Iterator) iterator.source).hasNext() && ((KeyEntry) iterator.next()).key.equals(key);
    }

    public final void appendTrackOutputs(OutputSink output, TrackIds trackIds) {
        TrackSink[] sinks = (TrackSink[]) this.extra;
        for (int i = 0; i < sinks.length; i++) {
            trackIds.nextId();
            trackIds.checkInitialized();
            TrackSink sink = output.openTrack(trackIds.trackId, 3);
            TrackFormat format = (TrackFormat) ((List) this.data).get(i);
            String mimeType = format.mimeType;
            // Only the two closed-caption mime types pass Checks.require.
            boolean valid = "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType);
            StringBuilder sb = new StringBuilder("Invalid closed caption mime type provided: ");
            sb.append(mimeType);
            Checks.require(sb.toString(), valid);
            String id = format.id;
            // A format without its own id takes the current formatId from trackIds.
            if (id == null) {
                trackIds.checkInitialized();
                id = (String) trackIds.formatId;
            }
            TrackFormatBuilder builder = new TrackFormatBuilder();
            builder.id = id;
            builder.mimeType = mimeType;
            builder.selectionFlags = format.selectionFlags;
            builder.language = format.language;
            builder.accessibilityChannel = format.accessibilityChannel;
            builder.initData = format.initData;
            sink.setFormat(new TrackFormat(builder));
            sinks[i] = sink;
        }
    }

    public final void dispatchDisabled(DecoderStats stats) {
        synchronized (stats) {
        }
        // Nothing is posted without a handler, which is null when no listener was given.
        Handler handler = (Handler) this.data;
        if (handler != null) {
            handler.post(new DisabledNotifier(this, stats, 1));
        }
    }

    @Override
    public final void consume(ByteCursor buffer) {
        TsParser parser = (TsParser) this.extra;
        SparseArray readers = parser.readers;
        BitReader bits = (BitReader) this.data;
        // Both reads advance the cursor; the second byte is read only if the first is 0.
        if (buffer.readUnsignedByte() == 0 && (buffer.readUnsignedByte() & 128) != 0) {
            buffer.skip(6);
            // Each program entry is 4 bytes; 12 bytes left gives 3 entries, and leftover bytes are
            // ignored.
            int count = buffer.bytesLeft() / 4;
            for (int i = 0; i < count; i++) {
                buffer.readBytes(0, 4, bits.data);
                bits.setPosition(0);
                // Each entry holds a 16-bit program number, 3 skipped bits and a 13-bit pid.
                int programNumber = bits.readBits(16);
                bits.skipBits(3);
                // Program number 0 carries no reader; its 13 bits are skipped.
                if (programNumber == 0) {
                    bits.skipBits(13);
                } else {
                    int pid = bits.readBits(13);
                    // A pid that already has a reader is left as is and not counted again.
                    if (readers.get(pid) == null) {
                        readers.put(pid, new SectionBuffer(new ProgramMapReader(parser, pid)));
                        parser.pendingPrograms++;
                    }
                }
            }
            // Runs only when the header check passed.
            readers.remove(0);
        }
    }

    @Override
    public final void init(TimestampMapper mapper, OutputSink output, TrackIds trackIds) {
    }

    /**
     * Falls back to the lazily built error type when there is no default or it cannot be
     * converted.
     */
    public final KotlinType resolveDefaultType(ErasureAttributes attributes) {
        SimpleTypeRef defaultType = attributes.defaultType;
        if (defaultType != null) {
            KotlinType converted = TypeConversions.eraseArguments(defaultType);
            if (converted != null) {
                return converted;
            }
        }
        return (ErrorTypeRef) ((LazyRef) this.data).getValue();
    }

    public final BoundSet collectUpperBounds(TypeSubstitutorRef substitutor, List list, ErasureAttributes attributes) {
        BoundSet bounds = new BoundSet();
        Iterator it = list.iterator();
        // Only the first upper bound is taken into account.
        if (it.hasNext()) {
            AbstractTypeKey bound = (AbstractTypeKey) it.next();
            TypeClassifier classifier = bound.getConstructorRef().getDescriptor();
            // Class bounds keep their shape, but each argument that is missing, visited or
            // unsubstituted becomes a star projection.
            if (classifier instanceof ClassClassifier) {
                Set visited = attributes.visited;
                KotlinType unwrapped = bound.getKotlinType();
                KotlinType erased;
                // Lower and upper bounds of a flexible type are rebuilt separately, then joined
                // again.
                if (unwrapped instanceof FlexibleTypeRef) {
                    FlexibleTypeRef flexible = (FlexibleTypeRef) unwrapped;
                    SimpleTypeRef lower = flexible.lowerBound;
                    if (!lower.getConstructorRef().getParameters().isEmpty() && lower.getConstructorRef().getDescriptor() != null) {
                        List parameters = lower.getConstructorRef().getParameters();
                        Intrinsics.checkNotNullExpressionValue(parameters, "getParameters(...)");
                        Iterable iterable = (Iterable) parameters;
                        ArrayList arrayList = new ArrayList(CollectionUtil.sizeOrDefault(iterable, 10));
                        Iterator it2 = iterable.iterator();
                        while (it2.hasNext()) {
                            TypeParameterRef parameter = (TypeParameterRef) it2.next();
                            List arguments = bound.getArguments();
                            TypeArgument argument = (TypeArgument) ListUtil.getOrNull(parameter.getIndex(), arguments);
                            boolean isVisited = visited != null && visited.contains(parameter);
                            if (argument == null || isVisited) {
                                argument = new StarArgument(parameter);
                            } else {
                                SubstitutionRef substitution = substitutor.getSubstitution();
                                AbstractTypeKey type = argument.getType();
                                Intrinsics.checkNotNullExpressionValue(type, "getType(...)");
                                if (substitution.lookup(type) == null) {
                                    argument = new StarArgument(parameter);
                                }
                            }
                            arrayList.add(argument);
                        }
                        lower = CommonUtil.replaceArguments(lower, arrayList, null, 2);
                    }
                    SimpleTypeRef upper = flexible.upperBound;
                    if (!upper.getConstructorRef().getParameters().isEmpty() && upper.getConstructorRef().getDescriptor() != null) {
                        List parameters2 = upper.getConstructorRef().getParameters();
                        Intrinsics.checkNotNullExpressionValue(parameters2, "getParameters(...)");
                        Iterable iterable2 = (Iterable) parameters2;
                        ArrayList arrayList2 = new ArrayList(CollectionUtil.sizeOrDefault(iterable2, 10));
                        Iterator it3 = iterable2.iterator();
                        while (it3.hasNext()) {
                            TypeParameterRef parameter2 = (TypeParameterRef) it3.next();
                            List arguments2 = bound.getArguments();
                            TypeArgument argument2 = (TypeArgument) ListUtil.getOrNull(parameter2.getIndex(), arguments2);
                            boolean isVisited2 = visited != null && visited.contains(parameter2);
                            if (argument2 == null || isVisited2) {
                                argument2 = new StarArgument(parameter2);
                            } else {
                                SubstitutionRef substitution2 = substitutor.getSubstitution();
                                AbstractTypeKey type2 = argument2.getType();
                                Intrinsics.checkNotNullExpressionValue(type2, "getType(...)");
                                if (substitution2.lookup(type2) == null) {
                                    argument2 = new StarArgument(parameter2);
                                }
                            }
                            arrayList2.add(argument2);
                        }
                        upper = CommonUtil.replaceArguments(upper, arrayList2, null, 2);
                    }
                    erased = TypeEqualityChecker.flexibleOf(lower, upper);
                }
                else if (unwrapped instanceof SimpleTypeRef) {
                    SimpleTypeRef simple = (SimpleTypeRef) unwrapped;
                    boolean hasParameters = !simple.getConstructorRef().getParameters().isEmpty();
                    SimpleTypeRef replaced = simple;
                    if (hasParameters) {
                        replaced = simple;
                        if (simple.getConstructorRef().getDescriptor() != null) {
                            List parameters3 = simple.getConstructorRef().getParameters();
                            Intrinsics.checkNotNullExpressionValue(parameters3, "getParameters(...)");
                            Iterable iterable3 = (Iterable) parameters3;
                            ArrayList arrayList3 = new ArrayList(CollectionUtil.sizeOrDefault(iterable3, 10));
                            Iterator it4 = iterable3.iterator();
                            while (it4.hasNext()) {
                                TypeParameterRef parameter3 = (TypeParameterRef) it4.next();
                                List arguments3 = bound.getArguments();
                                TypeArgument argument3 = (TypeArgument) ListUtil.getOrNull(parameter3.getIndex(), arguments3);
                                boolean isVisited3 = visited != null && visited.contains(parameter3);
                                if (argument3 == null || isVisited3) {
                                    argument3 = new StarArgument(parameter3);
                                } else {
                                    SubstitutionRef substitution3 = substitutor.getSubstitution();
                                    AbstractTypeKey type3 = argument3.getType();
                                    Intrinsics.checkNotNullExpressionValue(type3, "getType(...)");
                                    if (substitution3.lookup(type3) == null) {
                                        argument3 = new StarArgument(parameter3);
                                    }
                                }
                                arrayList3.add(argument3);
                            }
                            replaced = CommonUtil.replaceArguments(simple, arrayList3, null, 2);
                        }
                    }
                    erased = replaced;
                }
                else {
                    // Any type that is neither flexible nor simple is rejected.
                    throw new UnhandledTypeException(0);
                }
                // The erased bound is substituted in OUT variance before it is added.
                bounds.add(substitutor.substitute(EnhancementUtil.inherit(erased, unwrapped), VarianceKind.OUT_VARIANCE));
            } else if (classifier instanceof TypeParameterRef) {
                Set visited2 = attributes.visited;
                if (visited2 != null && visited2.contains(classifier)) {
                    bounds.add(resolveDefaultType(attributes));
                } else {
                    List upperBounds = ((TypeParameterRef) classifier).getUpperBounds();
                    Intrinsics.checkNotNullExpressionValue(upperBounds, "getUpperBounds(...)");
                    bounds.addAll(collectUpperBounds(substitutor, upperBounds, attributes));
                }
            }
        }
        // Other classifiers add nothing, so an empty set can be returned.
        return Checks.sealSet(bounds);
    }

    public final AbstractTypeKey refineTypeArgument(TypeParameterRef typeParameter, ErasureAttributes typeAttr) {
        Intrinsics.checkNotNullParameter(typeParameter, "typeParameter");
        Intrinsics.checkNotNullParameter(typeAttr, "typeAttr");
        // Results are memoized per parameter and attributes pair by the function built in the
        // constructor.
        return (AbstractTypeKey) ((MemoizedFunction) this.extra).invoke(new ErasureKey(typeParameter, typeAttr));
    }

    /**
     * Walks the id-ordered set from (EntryKey.empty(), i) and removes matching entries from both
     * sets.
     */
    public final PersistentSortedSet removeSession(int i) {
        EntryKey start = EntryKey.empty();
        SetIterator iterator = ((PersistentSortedSet) this.extra).tailIterator(new KeyEntry(start, i));
        PersistentSortedSet removedKeys = EntryKey.EMPTY_SET;
        while (((Iterator) iterator.source).hasNext()) {
            KeyEntry entry = (KeyEntry) iterator.next();
            // The walk stops at the first entry with another id.
            if (entry.id != i) {
                return removedKeys;
            }
            removedKeys = removedKeys.insert(entry.key);
            this.data = ((PersistentSortedSet) this.data).remove(entry);
            this.extra = ((PersistentSortedSet) this.extra).remove(entry);
        }
        return removedKeys;
    }

    public final List split(CharSequence charSequence) {
        // getClass throws on null input before any splitting.
        charSequence.getClass();
        SplitStrategy strategy = ((SplitStrategy) this.extra);
        SplitIterator splitIterator = new SplitIterator(strategy, this, charSequence);
        ArrayList arrayList = new ArrayList();
        while (splitIterator.hasNext()) {
            String part = (String) splitIterator.next();
            arrayList.add(part);
        }
        // The caller gets an unmodifiable list of the parts.
        return Collections.unmodifiableList(arrayList);
    }


    @Override
    public final void onFailure(RawCall call, IOException e) {
        // Callback errors are passed to throwIfFatal and, if they return, printed instead of
        // propagated.
        try {
            ((CallResultListener) this.data).onCallFailed((PendingCall) this.extra, e);
        } catch (Throwable th) {
            CommonUtil.throwIfFatal(th);
            th.printStackTrace();
        }
    }

    @Override
    public final void onResponse(RawCall call, RawResponse response) {
        ParsedResponse parsed;
        PendingCall pendingCall = (PendingCall) this.extra;
        CallResultListener callback = (CallResultListener) this.data;
        try {
            // A parse failure goes to onCallFailed and onCallSucceeded is never called.
            parsed = pendingCall.parseResponse(response);
        } catch (Throwable th) {
            CommonUtil.throwIfFatal(th);
            try {
                callback.onCallFailed(pendingCall, th);
            } catch (Throwable th2) {
                CommonUtil.throwIfFatal(th2);
                th2.printStackTrace();
            }
            return;
        }
        // An exception from onCallSucceeded is printed, not reported as a failure.
        try {
            callback.onCallSucceeded(pendingCall, parsed);
        } catch (Throwable th3) {
            CommonUtil.throwIfFatal(th3);
            th3.printStackTrace();
        }
    }

    public final void notifyOutcome(final OutcomeEvent outcome) {
        Handler handler = (Handler) this.data;
        // Without a handler the outcome is dropped silently.
        if (handler != null) {
            handler.post(new DeferredActionRunnable(29, this, outcome));
        }
    }

    @Override
    public final String toString() {
        // Only types 0, 1, 3 and 15 have their own text; every other type uses Object.toString.
        switch (type) {
            case 0:
                return "OSOutcomeSourceBody{notificationIds=" + ((JSONArray) data) + ", inAppMessagesIds=" + ((JSONArray) extra) + '}';
            case 1:
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("from", ((OSSubscriptionState) this.data).c());
                    jsonObject.put("to", ((OSSubscriptionState) this.extra).c());
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return jsonObject.toString();
            case 3:
                return "<" + ((String) this.data) + ">: " + ((String) this.extra);
            case 15:
                return "Bounds{lower=" + ((InsetValues) data) + " upper=" + ((InsetValues) extra) + '}';
            default:
                return super.toString();
        }
    }
