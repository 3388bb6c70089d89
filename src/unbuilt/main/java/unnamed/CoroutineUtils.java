/*
 * Static helpers sharing only the constant symbols and CreationExtras keys declared at the top: a
 * sorted-index search, synchronous coroutine start and completion, channel construction, WAV and
 * ADTS header reading, exchange and form-data accessors, and name relativization. The saved-state
 * helpers depend on call order: enableSavedStateHandles must register a provider on the registry
 * owner before createSavedStateHandle runs. createSavedStateHandle then reaches the per-owner
 * handle map through obtainSavedStateHandles. Subclasses supply describe, which toString returns.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import androidx.lifecycle.SavedStateHandleAttacher;
import com.calneza.player.R;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Objects;
import kotlin.coroutines.Continuation;

public abstract class CoroutineUtils {
    /**
     * Set to 14 by the only constructor, so instances always take the describe branch in toString.
     */
    public final int kind;

    /**
     * Sentinel states compared by identity; runCoroutineSafely checks the result of tryResume
     * against COMPLETING_WAITING_CHILDREN_STATE.
     */
    public static final Symbol COMPLETING_ALREADY_STATE = new Symbol("COMPLETING_ALREADY", 5);
    public static final Symbol COMPLETING_WAITING_CHILDREN_STATE = new Symbol("COMPLETING_WAITING_CHILDREN", 5);
    public static final Symbol COMPLETING_RETRY_STATE = new Symbol("COMPLETING_RETRY", 5);
    public static final Symbol TOO_LATE_TO_CANCEL_STATE = new Symbol("TOO_LATE_TO_CANCEL", 5);
    public static final Symbol SEALED_STATE = new Symbol("SEALED", 5);
    public static final BooleanConstant FALSE_BOOLEAN = new BooleanConstant(false);
    public static final int[] EMPTY_INT_ARRAY = new int[0];
    public static final BooleanConstant TRUE_BOOLEAN = new BooleanConstant(true);
    /**
     * Keys into CreationExtras.map read by createSavedStateHandle; the first two must be present,
     * while DEFAULT_ARGS_KEY may be absent.
     */
    public static final StateKey SAVED_STATE_REGISTRY_OWNER_KEY = new StateKey(20);
    public static final StoreKey VIEW_MODEL_STORE_OWNER_KEY = new StoreKey(20);
    public static final ArgsKey DEFAULT_ARGS_KEY = new ArgsKey(19);
    public static final SegmentPool SEGMENT_POOL = new SegmentPool(28);

    /**
     * Binary search in holder.sorted for i + 1, bounded by holder.entries.length rather than by
     * sorted's own length. A hit returns its index. A miss leaves mid = -lo - 1, and the final ~
     * turns that back into the insertion point, so the result is never negative. Example: sorted =
     * {2, 5, 9} and i = 5 search for 6 and end with lo = 2, mid = -3, and ~(-3) = 2.
     */
    public static final int findSortedIndex(IntArrayHolder holder, int i) {
        int[] sorted = holder.sorted;
        int target = i + 1;
        int size = holder.entries.length;
        RuntimeChecks.checkNotNullParameter(sorted, "<this>");
        int hi = size - 1;
        int lo = 0;
        int mid;

        while (true) {
            if (lo > hi) {
                mid = -lo - 1;
                break;
            }
            // The unsigned shift keeps the midpoint correct even if hi + lo overflows int.
            mid = (hi + lo) >>> 1;
            int midValue = sorted[mid];
            if (midValue < target) {
                lo = mid + 1;
            } else {
                // Reaching this line means midValue equals target, so mid already holds the hit.
                if (midValue <= target) {
                    break;
                }
                hi = mid - 1;
            }
        }

        return mid >= 0 ? mid : ~mid;
    }

    /**
     * With debug mode off, the block runs directly on the caller's continuation. Otherwise it is
     * relaunched through CacheSettings.launchWith in the caller's context extended with a
     * DebugMarker.
     */
    public static final Object runSuspendBlock(FunctionInvoker block, Continuation continuation) {
        if (!DebugMode.isEnabled()) {
            return block.invoke(continuation);
        } else {
            Context scope = continuation.getContext().plus(new DebugMarker());
            return CacheSettings.launchWith(scope, new InvokeSuspend(block, null), continuation);
        }
    }

    public static final String getHeader(Exchange exchange, String name) {
        RuntimeChecks.checkNotNullParameter(exchange, "<this>");
        return exchange.getHeaders().get(name);
    }

    public static final String getPath(Exchange exchange) {
        RuntimeChecks.checkNotNullParameter(exchange, "<this>");
        // rawUrl keeps any query string; getPath cuts at '?', so "/a/b?x=1" gives "/a/b".
        String host = (String) ((ConnectivityHost) Attributes.getHolder(exchange)).rawUrl;
        return StringExtensions.substringBefore(host, '?');
    }

    public static final String getRawUrl(Exchange exchange) {
        RuntimeChecks.checkNotNullParameter(exchange, "<this>");
        return (String) ((ConnectivityHost) Attributes.getHolder(exchange)).rawUrl;
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, is rethrown without a throws
     * clause. The return type only lets callers write "throw sneakyThrow(t)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public CoroutineUtils() {
        this.kind = 14;
    }

    /**
     * Starts block with receiver and with coroutine as its completion, then tries to finish
     * coroutine synchronously with the outcome. It returns COROUTINE_SUSPENDED when the block
     * suspended or when children are still pending. Otherwise it returns the unwrapped value or
     * throws the failure cause.
     */
    public static final Object runCoroutineSafely(ScopedCoroutine coroutine, boolean alwaysThrow, ScopedCoroutine receiver, SuspendBlock block) {

        Object result;
        try {
            try {
                // SuspendLambda instances are invoked directly after a two-argument arity check;
                // other blocks go through CoroutineIntrinsics.startCoroutine.
                if (block instanceof SuspendLambda) {
                    ScopeBase.checkArity(2, block);
                    result = ((SuspendBlock) block).invoke(receiver, coroutine);
                } else {
                    result = CoroutineIntrinsics.startCoroutine(block, receiver, coroutine);
                }
            } catch (CancelException cancel) {
                Throwable cause = cancel.cause;
                coroutine.completeExceptionally(new CompletedExceptionally(false, cause));
                throw cause;
            } catch (Throwable error) {
                // Any other failure becomes a CompletedExceptionally result, so it passes through
                // tryResume like a normal outcome.
                CompletedExceptionally cancelled = new CompletedExceptionally(false, error);
                result = cancelled;
            }

            if (result != CoroutineState.COROUTINE_SUSPENDED) {
                Object object = coroutine.tryResume(result);
                // When tryResume reports waiting children, the coroutine is not finished yet, so
                // control falls through to report suspension.
                if (object != COMPLETING_WAITING_CHILDREN_STATE) {
                    coroutine.afterResume();
                    if (object instanceof CompletedExceptionally) {
                        boolean flag = false;
                        // When alwaysThrow is false, a StackTraceRecoveryException owned by this
                        // same coroutine is not thrown from the resumed state. The raw block
                        // result is used instead: it is thrown if it was a failure, otherwise
                        // returned as is.
                        if (!alwaysThrow) {
                            Throwable cause = ((CompletedExceptionally) object).cause;
                            if (cause instanceof StackTraceRecoveryException && ((StackTraceRecoveryException) cause).owner == coroutine) {
                                flag = true;
                            }
                        }

                        if (!flag) {
                            throw ((CompletedExceptionally) object).cause;
                        } else {
                            if (result instanceof CompletedExceptionally) {
                                throw ((CompletedExceptionally) result).cause;
                            }

                            return result;
                        }
                    } else {
                        return unwrapCompletion(object);
                    }
                }
            }

            return CoroutineState.COROUTINE_SUSPENDED;
        } catch (Throwable thrown) {
            // Every throwable leaves through here, including the causes rethrown above, so the
            // method needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the value inside a BoxedValue, or the object itself when it is not boxed or the box
     * holds null; a BoxedValue with a null value comes back as the box.
     */
    public static final Object unwrapCompletion(Object object) {
        RawValue backingRef = null;
        if (object instanceof BoxedValue) {
            backingRef = ((BoxedValue) object).value;
        }

        if (backingRef == null) {
            return object;
        } else {
            return backingRef;
        }
    }

    public static final Marker unwrapMarker(Object object) {
        RuntimeChecks.checkNotNullParameter(object, "<this>");
        Marker backingRef = null;
        if (object instanceof MarkerWrapper) {
            backingRef = ((MarkerWrapper) object).marker;
        }

        if (backingRef == null) {
            // Anything that is neither a MarkerWrapper with a marker nor a Marker fails this cast
            // with ClassCastException.
            backingRef = (Marker) object;
        }

        return backingRef;
    }

    public static final LazyValue createLazyValue(ValueSupplier supplier, String method) {
        return new LazyValue(method, new LazyInitializer(supplier));
    }

    /**
     * Flag bit 1 forces capacity 0, and bit 2 forces SUSPEND, overriding the arguments. Capacity
     * -2 gives the default buffered size under SUSPEND, else a ConflatedChannel of 1. Capacity -1
     * accepts only SUSPEND and yields a single slot that drops the oldest element.
     * Integer.MAX_VALUE is always an unbounded BufferedChannel. Example: flags = 3 always yields
     * new BufferedChannel(0).
     */
    public static BufferedChannel createChannel(int capacity, int flags, BufferOverflow onBufferOverflow) {
        if ((flags & 1) != 0) {
            capacity = 0;
        }

        if ((flags & 2) != 0) {
            onBufferOverflow = BufferOverflow.SUSPEND;
        }

        switch (capacity) {
            case -2:
                if (onBufferOverflow == BufferOverflow.SUSPEND) {
                    Object channel = BufferedChannel.EMPTY;
                    DefaultsHolder.INSTANCE.getClass();
                    capacity = ChannelDefaults.BUFFERED;
                    return new BufferedChannel(capacity);
                } else {
                    return new ConflatedChannel(1, onBufferOverflow);
                }
            case -1:
                if (onBufferOverflow == BufferOverflow.SUSPEND) {
                    return new ConflatedChannel(1, BufferOverflow.DROP_OLDEST);
                } else {
                    throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");
                }
            case 0:
                if (onBufferOverflow == BufferOverflow.SUSPEND) {
                    return new BufferedChannel(0);
                } else {
                    return new ConflatedChannel(1, onBufferOverflow);
                }
            default:
                return (BufferedChannel) (capacity == Integer.MAX_VALUE ? new BufferedChannel(Integer.MAX_VALUE) : (onBufferOverflow == BufferOverflow.SUSPEND ? new BufferedChannel(capacity) : new ConflatedChannel(capacity, onBufferOverflow)));
        }
    }

    /**
     * Reads chunk headers in sequence until one has id chunkId, which is returned. Each other
     * chunk is logged and skipped by size + 8 bytes; for example, size 100 skips 108.
     */
    public static ChunkHeader skipToChunk(int chunkId, ExtractorInput input, ByteArrayBuffer buffer) throws ParserException {
        ChunkHeader header = ChunkHeader.read(input, buffer);
        int id;
        while (true) {
            id = header.id;
            if (id == chunkId) {
                return header;
            } else {
                JsonTemplates.logWarning(id, "Ignoring unknown WAV chunk: ", "WavHeaderReader");
                long bytesToSkip = header.size + 8L;
                // skipFully takes an int, so a skip above Integer.MAX_VALUE ends the search with a
                // ParserException instead of truncating the count.
                if (bytesToSkip > 0x7FFFFFFFL) {
                    break;
                }

                input.skipFully((int) bytesToSkip);
                header = ChunkHeader.read(input, buffer);
            }
        }

        throw ParserException.create("Chunk is too large (~2GB+) to skip; id: " + id);
    }

    public static final void clearPoolingListeners(View view) {
        RuntimeChecks.checkNotNullParameter(view, "<this>");
        // Walks the views yielded by ViewTreeSequence for view through a generated iterator.
        ViewTreeSequence sequence = new ViewTreeSequence(view, null);
        SequenceIterator iterator = new SequenceIterator();
        iterator.nextStep = CoroutineIntrinsics.buildIterator(iterator, iterator, sequence);

        while (iterator.hasNext()) {
            View child = (View) iterator.next();
            PoolingListenerHolder tag = (PoolingListenerHolder) child.getTag(R.attr.pooling_container_listener_holder_tag);
            // A view without a holder gets a fresh, empty one stored under the same tag key, so
            // later lookups find it.
            if (tag == null) {
                tag = new PoolingListenerHolder();
                child.setTag(R.attr.pooling_container_listener_holder_tag, tag);
            }

            ArrayList listeners = tag.listeners;
            int lastIndex = CollectionUtils.lastIndex(listeners);
            if (-1 < lastIndex) {
                // the stored listener is not of the expected listener type
                listeners.get(lastIndex).getClass();
                throw new ClassCastException();
            }
        }
    }

    /**
     * Strips prefix and the following '.' from fqName; "a.b.c" with prefix "a.b" gives "c". Equal
     * names give ROOT. A root prefix, or one that is not a whole leading segment, leaves fqName
     * unchanged. For example, "a.bx.c" with prefix "a.b" fails the '.' check.
     */
    public static final FqName relativeFqName(FqName fqName, FqName prefix) {
        RuntimeChecks.checkNotNullParameter(fqName, "<this>");
        FqNameUnsafe unsafe = fqName.unsafe;
        RuntimeChecks.checkNotNullParameter(prefix, "prefix");
        FqNameUnsafe prefixUnsafe = prefix.unsafe;
        if (!fqName.equals(prefix) && !prefixUnsafe.isRoot()) {
            String value = unsafe.value;
            String prefixValue = prefixUnsafe.value;
            // charAt is reached only after startsWith succeeded on a non-equal name, so the index
            // lies inside value unless the strings match without the names being equal.
            if (!StringUtils.startsWith(value, prefixValue, false) || value.charAt(prefixValue.length()) != '.') {
                return fqName;
            }
        }

        if (!prefixUnsafe.isRoot()) {
            if (fqName.equals(prefix)) {
                return FqName.ROOT;
            }
            Object root = FqName.ROOT;
            String substr = unsafe.value.substring(prefixUnsafe.value.length() + 1);
            RuntimeChecks.checkNotNullExpressionValue(substr, "substring(...)");
            fqName = new FqName(substr);
        }

        return fqName;
    }

    /**
     * Pairs the stream with a closed-state accessor for ReaderAdapter. A ClosableInput uses a
     * reference to its closed getter, and a ChannelWriter uses a ReadFunction. Any other stream
     * throws UnhandledTypeException before anything is read. The adapter is then decoded fully
     * with charset.
     */
    public static final String readAllText(ByteInput stream, Charset charset) throws IOException {
        RuntimeChecks.checkNotNullParameter(charset, "charset");

        VoidAction property = null;
        if (stream instanceof ClosableInput) {
            property = new PropertyRef(stream, ClosableInput.class, "closed", "getClosed()Z", 0);
        } else {
            if (!(stream instanceof ChannelWriter)) {
                throw new UnhandledTypeException(0);
            }

            property = new ReadFunction(27);
        }

        ReaderAdapter adapter = new ReaderAdapter(property, stream);
        return TextIo.readText(new InputStreamReader(adapter, charset));
    }

    public static final TransferState getTransferState(Exchange exchange) {
        RuntimeChecks.checkNotNullParameter(exchange, "<this>");
        return (TransferState) ((ConnectivityHost) Attributes.getHolder(exchange)).transferState;
    }

    public static final Class loadClassOrNull(ClassLoader classLoader, String fqName) {
        RuntimeChecks.checkNotNullParameter(fqName, "fqName");

        try {
            // Passing false loads the class without running its static initializers. A missing
            // class yields null, while other loading errors still propagate.
            return Class.forName(fqName, false, classLoader);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static final EnumEntriesList enumEntries(Enum[] entries) {
        RuntimeChecks.checkNotNullParameter(entries, "entries");
        return new EnumEntriesList(entries);
    }

    /**
     * Returns the SavedStateHandle cached under VIEW_MODEL_KEY in the owner's SavedStateHandlesVM,
     * creating it on the first request. The registry owner, the store owner and the key must all
     * be present in extras. A missing one, or a registry without the SavedStateHandlesProvider
     * that enableSavedStateHandles installs, throws.
     */
    public static final SavedStateHandle createSavedStateHandle(CreationExtras extras) {
        LinkedHashMap map = extras.map;

        SavedStateRegistryOwner savedStateOwner = (SavedStateRegistryOwner) map.get(SAVED_STATE_REGISTRY_OWNER_KEY);
        if (savedStateOwner == null) {
            throw new IllegalArgumentException("CreationExtras must have a value by `SAVED_STATE_REGISTRY_OWNER_KEY`");
        }
        ViewModelStoreOwner viewModelOwner = (ViewModelStoreOwner) map.get(VIEW_MODEL_STORE_OWNER_KEY);
        if (viewModelOwner == null) {
            throw new IllegalArgumentException("CreationExtras must have a value by `VIEW_MODEL_STORE_OWNER_KEY`");
        }
        Bundle arg = (Bundle) map.get(DEFAULT_ARGS_KEY);
        String viewModelKey = (String) map.get(ViewModelProviderKeys.VIEW_MODEL_KEY);
        if (viewModelKey == null) {
            throw new IllegalArgumentException("CreationExtras must have a value by `VIEW_MODEL_KEY`");
        }

        SavedStateProvider provider = savedStateOwner.getSavedStateRegistry().getHandlesProvider();
        SavedStateHandlesProvider handleProvider;
        if (provider instanceof SavedStateHandlesProvider) {
            handleProvider = (SavedStateHandlesProvider) provider;
        } else {
            handleProvider = null;
        }
        if (handleProvider == null) {
            throw new IllegalStateException("enableSavedStateHandles() wasn't called prior to createSavedStateHandle() call");
        }

        LinkedHashMap handles = obtainSavedStateHandles(viewModelOwner).handles;
        SavedStateHandle handle = (SavedStateHandle) handles.get(viewModelKey);
        if (handle == null) {
            Class[] acceptableClasses = SavedStateHandle.ACCEPTABLE_CLASSES;
            // On first creation, this key's restored bundle is taken out of the provider's
            // restored state, so it is used only once. An emptied restored state is dropped to
            // null. The new handle is built from that bundle and the default args, either of which
            // may be null.
            handleProvider.performRestore();
            Bundle restored = handleProvider.restoredState;
            Bundle restoredHandleState = restored != null ? restored.getBundle(viewModelKey) : null;
            Bundle current = handleProvider.restoredState;
            if (current != null) {
                current.remove(viewModelKey);
            }
            BaseBundle remaining = handleProvider.restoredState;
            if (remaining != null && remaining.isEmpty()) {
                handleProvider.restoredState = null;
            }
            SavedStateHandle created = SavedStateHandleFactory.createHandle(restoredHandleState, arg);
            handles.put(viewModelKey, created);
            return created;
        }

        return handle;
    }

    /**
     * Allowed only while the lifecycle is INITIALIZED or CREATED. The provider and the
     * SavedStateHandleAttacher observer are added only when none exists yet, so repeated calls
     * change nothing. The owner is cast to ViewModelStoreOwner and must also be one.
     */
    public static final void enableSavedStateHandles(SavedStateRegistryOwner savedStateRegistryOwner) {
        LifecycleState currentState = savedStateRegistryOwner.getLifecycle().getCurrentState();
        if (!(currentState == LifecycleState.INITIALIZED || currentState == LifecycleState.CREATED)) {
            throw new IllegalArgumentException("Failed requirement.");
        }

        if (savedStateRegistryOwner.getSavedStateRegistry().getHandlesProvider() == null) {
            SavedStateHandlesProvider stateHandlesProvider = new SavedStateHandlesProvider(savedStateRegistryOwner.getSavedStateRegistry(), (ViewModelStoreOwner) savedStateRegistryOwner);
            savedStateRegistryOwner.getSavedStateRegistry().registerSavedStateProvider("androidx.lifecycle.internal.SavedStateHandlesProvider", stateHandlesProvider);
            savedStateRegistryOwner.getLifecycle().addObserver(new SavedStateHandleAttacher(stateHandlesProvider));
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 14:
                return this.describe();
            default:
                return super.toString();
        }
    }

    public abstract String describe();

    /**
     * Converts each Bundle with parser.fromBundle, in list order, into an immutable list. A null
     * element throws NullPointerException, and a non-Bundle element fails the cast.
     */
    public static IntList parseBundleList(BundleParser parser, ArrayList list) {
        ListBuilder builder = ImmutableLists.builder();

        for (int i = 0; i < list.size(); ++i) {
            Bundle bundle = (Bundle) list.get(i);
            Objects.requireNonNull(bundle);
            builder.add(parser.fromBundle(bundle));
        }

        return builder.build();
    }

    /**
     * Compares name with each InfluenceType constant name, case-insensitively, scanning from the
     * last constant. A null or unmatched name gives UNATTRIBUTED.
     */
    public static InfluenceType influenceTypeFromName(String name) {
        InfluenceType result = null;
        if (name != null) {
            InfluenceType[] types = InfluenceType.values();
            // the last matching constant wins
            for (int index = types.length - 1; index >= 0; index--) {
                if (StringUtils.equals(types[index].name(), name, true)) {
                    result = types[index];
                    break;
                }
            }
        }

        if (result == null) {
            return InfluenceType.UNATTRIBUTED;
        }
        return result;
    }

    /**
     * After reset(7), fills the first seven bytes of buffer.data: four fixed leading bytes, then
     * the low 24 bits of size, high byte first. Example: size 0x012345 writes 0x01, 0x23, 0x45.
     */
    public static void writeHeaderBytes(int size, ByteArrayBuffer buffer) {
        buffer.reset(7);
        byte[] data = buffer.data;
        data[0] = -84;
        data[1] = 64;
        data[2] = -1;
        data[3] = -1;
        data[4] = (byte) (size >> 16 & 0xFF);
        data[5] = (byte) (size >> 8 & 0xFF);
        data[6] = (byte) (size & 0xFF);
    }

    /**
     * property is only null-checked; the result comes entirely from callback.invoke().
     */
    public static final Object invokeCallback(Callback callback, Lazy property) {
        RuntimeChecks.checkNotNullParameter(callback, "<this>");
        RuntimeChecks.checkNotNullParameter(property, "p");
        return callback.invoke();
    }

    /**
     * Builds a factory whose only initializer creates SavedStateHandlesVM and asks the owner's
     * ViewModelStore for it under a fixed key. Repeated calls on one owner therefore share a
     * single instance and its handles map. Creation extras come from the owner's defaults when it
     * provides them, else they are empty.
     */
    public static final SavedStateHandlesVM obtainSavedStateHandles(ViewModelStoreOwner viewModelOwner) {
        ArrayList ownerInitializers = new ArrayList();
        ClassRef classRef = ClassReferences.FACTORY.getClassRef(SavedStateHandlesVM.class);
        ownerInitializers.add(new ViewModelInitializer(ClassRefUtils.unwrap(classRef)));
        ViewModelInitializer[] initializers = (ViewModelInitializer[]) ownerInitializers.toArray(new ViewModelInitializer[0]);
        ViewModelFactory factory = new ViewModelFactory(Arrays.copyOf(initializers, initializers.length));
        return (SavedStateHandlesVM) (new ViewModelProvider(viewModelOwner.getViewModelStore(), factory, (viewModelOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelOwner).getDefaultViewModelCreationExtras() : EmptyCreationExtras.INSTANCE))).get(SavedStateHandlesVM.class, "androidx.lifecycle.internal.SavedStateHandlesVM");
    }

    public static void writeCharSequence(ChannelWriter writer, CharSequence value) {
        int size = value.length();
        RuntimeChecks.checkNotNullParameter(value, "value");
        // Writes value from index 0 up to its full length.
        BufferUtils.writeChars(writer, value, size, 8);
    }

    /**
     * Reads a 16-bit syncword and a 16-bit length. A length of 65535 is followed by a 24-bit
     * length with header size 7, else the header size is 4. Syncword 44097 adds 2 more. Example:
     * length 100 with syncword 44097 gives 106.
     */
    public static AdtsHeader parseAdtsHeader(BitReader reader) {
        int syncword = reader.readBits(16);
        int frameLength16 = reader.readBits(16);
        int headerSize;
        if (frameLength16 == 65535) {
            frameLength16 = reader.readBits(24);
            headerSize = 7;
        } else {
            headerSize = 4;
        }
        int frameLength = frameLength16 + headerSize;
        if (syncword == 44097) {
            frameLength += 2;
        }

        // A 2-bit value of 3 starts a run of 2-bit fields that repeats while the next flag bit is
        // set; these values are discarded.
        if (reader.readBits(2) == 3) {
            do {
                reader.readBits(2);
            }
            while (reader.readBoolean());
        }

        int bufferFullness = reader.readBits(10);
        if (reader.readBoolean() && reader.readBits(3) > 0) {
            reader.skipBits(2);
        }

        // A single flag bit chooses 48000 over 44100.
        int sampleRate = reader.readBoolean() ? 48000 : 44100;
        int sampleRateIndex = reader.readBits(4);
        int channelCount = 0;
        if (sampleRate == 44100 && sampleRateIndex == 13) {
            channelCount = CoroutineUtils.EMPTY_INT_ARRAY[sampleRateIndex];
        }
        else if (sampleRate == 48000 && sampleRateIndex < 14) {
            channelCount = CoroutineUtils.EMPTY_INT_ARRAY[sampleRateIndex];
            switch (bufferFullness % 5) {
                case 1:
                case 3:
                    if (sampleRateIndex == 3 || sampleRateIndex == 8) {
                        channelCount++;
                    }
                    break;
                case 2:
                    if (sampleRateIndex == 8 || sampleRateIndex == 11) {
                        channelCount++;
                    }
                    break;
                case 4:
                    if (sampleRateIndex == 3 || sampleRateIndex == 8 || sampleRateIndex == 11) {
                        channelCount++;
                    }
                    break;
                default:
                    break;
            }
        }

        return new AdtsHeader(sampleRate, frameLength, channelCount);
    }

    public static final FormReader parseFormData(ApplicationRequest call, ByteReadChannel channel) throws IOException {
        RuntimeChecks.checkNotNullParameter(call, "<this>");
        RequestImpl b = call.request;
        IncomingRequest headers = b.headers();

        String[] headerNames = HeaderNames.ALL;
        // A missing Content-Type throws FormException with no content type. A present
        // Content-Length goes through Long.parseLong, so a non-numeric value throws
        // NumberFormatException.
        String header = getHeader(headers, "Content-Type");
        Long contentLength = null;

        if (header == null) {
            throw new FormException(null);
        }

        String header2 = getHeader(b.headers(), "Content-Length");
        Long length = header2 != null ? Long.valueOf(Long.parseLong(header2)) : contentLength;

        try {
            // The reader runs in the call's coroutine context with an unconfined dispatcher.
            Context context = call.getCoroutineContext().plus(CoroutineDispatchers.UNCONFINED);

            AttributeKey limitKey = FormLimits.KEY;
            Long formFieldLimit = (Long) b.getAttributes().get(FormLimits.KEY);
            long limit;

            // Limit precedence: the request's FormLimits.KEY attribute first, then the system
            // property if it parses as a long, else 52,428,800.
            if (formFieldLimit != null) {
                limit = formFieldLimit.longValue();
            } else {
                String property = System.getProperty("io.ktor.server.request.formFieldLimit");
                if (property != null) {
                    Long longOrNull = StringUtils.toLongOrNull(property);
                    if (longOrNull != null) {
                        limit = longOrNull.longValue();
                    } else {
                        limit = 52_428_800L;
                    }
                } else {
                    limit = 52_428_800L;
                }
            }

            return new FormReader(context, channel, header, length, limit);
        } catch (UnsupportedMediaTypeException e) {
            ContentType fallback = ContentType.DEFAULT;
            ContentType contentType = ClientInfo.parse(header);

            throw new FormException(contentType);
        }
    }


    public static boolean isWavHeader(ExtractorInput input) {
        ByteArrayBuffer buffer = new ByteArrayBuffer(8);
        // Accepts only two ids for the outer chunk; any other id returns false without peeking
        // further.
        int id = ChunkHeader.read(input, buffer).id;
        if (id != 0x52494646 && id != 0x52463634) {
            return false;
        }

        input.peekFully(0, 4, buffer.data);
        // The position is reset so that readInt starts at the four bytes just peeked into
        // buffer.data.
        buffer.setPosition(0);
        int formType = buffer.readInt();
        if (formType != 0x57415645) {
            Logger.warn("WavHeaderReader", "Unsupported form type: " + formType);
            return false;
        }

        return true;
    }
}
