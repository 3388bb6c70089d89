/*
 * A single class implements many unrelated interfaces, all backed by the one `value` field, which
 * each method casts to the type it needs. An instance therefore works only for the interfaces that
 * match what was stored, and any other call throws `ClassCastException`. The groups of behavior
 * are: reflection visitors that build function and property objects, media-loader methods that
 * combine an array of child loaders, HTML visitors that append text to a `StringBuilder`,
 * request-header helpers, and callbacks for UI, menu, ads and fragment results. The `Int`
 * constructor picks the stored container by kind, and the `FunctionCopyBuilder` setters are no-ops
 * that return this.
 */
package unnamed

import android.content.ContentResolver
import android.content.res.AssetManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.Html
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

open class ValueWrapper : ThumbnailQuery, MenuPresenterCallback, LoaderFactory, AssetFetcherSource, ResponseCallAdapter,
    WindowInsetsListener, MediaLoader, DeclarationVisitor, ValueStream, ExtendedSize, HtmlNodeVisitor, TextResultCallback,
    FunctionCopyBuilder, ValueSupplier, MediaViewListener, ComponentFactory, ResultCallback {

    /**
     * The wrapped value.
     */
    @JvmField
    var value: Any? = null

    constructor()

    constructor(value: Any?) {
        this.value = value
    }

    /**
     * Kinds other than 3, 5, 7, 19, 20 and 25 fall into the else branch, so kind 0 stores a
     * `CompositeInfoFactory`.
     */
    constructor(kind: Int) {
        value = when (kind) {
            3 -> {
                AtomicReference<Any?>(null)
            }
            5 -> {
                AtomicInteger(0)
            }
            7 -> {
                CopyOnWriteArrayList<Any?>()
            }
            19 -> {
                val mainLooper = Looper.getMainLooper()
                // On API 28 and above, `createAsync` is used; below that, the hidden
                // `Handler(Looper, Callback, boolean)` constructor is called reflectively with
                // `true` as the async flag.
                if (Build.VERSION.SDK_INT >= 28) {
                    HandlerApi28.createAsync(mainLooper)
                } else {
                    try {
                        Handler::class.java
                            .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, java.lang.Boolean.TYPE)
                            .newInstance(mainLooper, null, true)
                    } catch (e: IllegalAccessException) {
                        // If the hidden constructor is missing or inaccessible, the handler falls
                        // back to a plain `Handler` on the main looper.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: InstantiationException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: NoSuchMethodException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: InvocationTargetException) {
                        // An exception thrown inside the constructor is unwrapped: runtime
                        // exceptions and errors are rethrown unchanged, and a checked cause is
                        // wrapped in `RuntimeException`.
                        val cause = e.cause
                        if (cause is RuntimeException) {
                            throw cause
                        }
                        if (cause is Error) {
                            throw cause
                        }
                        throw RuntimeException(cause)
                    }
                }
            }
            20 -> {
                ConcurrentHashMap<Any?, Any?>(16)
            }
            25 -> {
                LinkedHashMap<Any?, Any?>()
            }
            else -> {
                ProtoRuntime.INSTANCE
                // Any exception from the reflective lookup or its cast leaves `EMPTY_FACTORY` in
                // the descriptor slot.
                val descriptorFactory: InfoFactory = try {
                    Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                        .getDeclaredMethod("getInstance").invoke(null) as InfoFactory
                } catch (e: Exception) {
                    EMPTY_FACTORY
                }
                // The generated factory is placed before the descriptor factory.
                val factories = arrayOf<InfoFactory>(InfoFactoryImpl.GENERATED, descriptorFactory)
                val composite = CompositeInfoFactory()
                composite.factories = factories
                ProtoInternal.UTF_8
                composite
            }
        }
    }

    /**
     * This setter and the other `FunctionCopyBuilder` setters ignore their arguments and return
     * this, so chained calls change nothing.
     */
    override fun setValueParameters(list: List<*>): FunctionCopyBuilder {

        return this
    }

    /**
     * This visitor and the other declaration visitors that return null produce no object; only
     * functions, constructors, accessors and properties do.
     */
    override fun visitPackageFragment(descriptor: PackageFragmentDecl, data: Any?): Any? {

        return null
    }

    override fun build(registry: LoaderRegistry): UriModelLoader {

        // `value` must hold the `AssetManager`; this instance is also passed to the loader as its
        // fetcher source.
        return AssetUriModelLoader(0, value as AssetManager, this)
    }

    override fun query(uri: Uri): Cursor? {
        // Selects thumbnails of kind 1 whose video id equals the URI's last path segment,
        // returning only the `_data` column.
        return (value as ContentResolver).query(
            MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
            DATA_PROJECTION,
            "kind = 1 AND video_id = ?",
            arrayOf(uri.lastPathSegment),
            null
        )
    }

    override fun visitPackageView(descriptor: PackageViewDecl, data: Any?): Any? {

        return null
    }

    /**
     * A text node appends its normalized text. A block element (tag flag 0x4) or `br` adds one
     * separating space, but only if the builder already has text that does not end in whitespace.
     */
    override fun head(node: HtmlNode, depth: Int) {
        (value as StringBuilder).run {
            if (node is HtmlTextNode) {
                HtmlElement.appendNormalisedText(this, node)
            } else if (node is HtmlElement) {
                if (isNotEmpty() &&
                    ((node.tag.flags and 0x00000004 != 0) || node.nameIs("br"))) {
                    if (!HtmlTextNode.lastCharIsWhitespace(this)) {
                        this.append(' ')
                    }
                }
            }
        }
    }

    override fun visitClass(descriptor: ClassDecl, data: Any?): Any? {

        return null
    }

    override fun setDispatchReceiverParameter(parameter: ReceiverParameterDecl): FunctionCopyBuilder {

        return this
    }

    override fun tail(node: HtmlNode, depth: Int) {
        (value as StringBuilder).run {
            if (node is HtmlElement) {
                // The space after a block element is added only when the next sibling is a text
                // node or a non-block element, because a following block adds its own space in
                // `head`. For example, in `<div>a</div>b` the builder holds "a", the sibling is
                // text, and the result is "a b".
                var isBlockTag = node.tag.flags and 0x00000004 != 0
                if (!isBlockTag) return

                val nextUnit = node.nextSibling()
                if (nextUnit !is HtmlTextNode) {
                    if (nextUnit !is HtmlElement) return

                    isBlockTag = nextUnit.tag.flags and 0x00000004 != 0
                    if (isBlockTag) return
                }

                if (!HtmlTextNode.lastCharIsWhitespace(this)) this.append(' ')
            }
        }
    }

    override fun setSignatureChange(): FunctionCopyBuilder {

        return this
    }

    override fun adapt(call: HttpCall): Any? {
        // The future is returned at once, and the callback enqueued on the call completes it
        // later.
        return CallFuture(call).also { call.enqueue(CallFutureCallback(it)) }
    }

    /**
     * Constructors, getters and setters all go through `visitFunction` and become a
     * `FunctionImpl`.
     */
    override fun visitConstructor(constructor: ConstructorDecl, data: Any?): Any? {
        return visitFunction(constructor, data)
    }

    override fun setPreserveSourceElement(): FunctionCopyBuilder {

        return this
    }

    override fun visitModule(descriptor: ModuleDecl, data: Any?): Any? {

        return null
    }

    override fun setReturnType(type: TypeModel): FunctionCopyBuilder {

        return this
    }

    override fun visitProperty(property: PropertyDecl, data: Any?): Any? {
        // Throws `ClassCastException` unless the visitor is called with `Unit`.
        data as Unit
        val container = value as DeclarationContainer
        val contextReceivers = property.getContextReceiverParameters()
        // -1 means the property has context receivers
        val receiverCount = if (!contextReceivers.isEmpty()) {
            -1
        } else {
            (if (property.dispatchReceiverParameter != null) 1 else 0) +
                (if (property.extensionReceiverParameter != null) 1 else 0)
        }

        // For example, a `var` with both a dispatch receiver and an extension receiver has a count
        // of 2 and gets a `MutableProperty2Impl`; any context receiver selects the N variant
        // regardless of the other receivers.
        if (property.isVar) {
            when (receiverCount) {
                -1 -> return MutablePropertyNImpl(container, property)
                0 -> return MutableProperty0Impl(container, property)
                1 -> return MutableProperty1Impl(container, property)
                2 -> return MutableProperty2Impl(container, property)
            }
        } else {
            when (receiverCount) {
                -1 -> return PropertyNImpl(container, property)
                0 -> return Property0Impl(container, property)
                1 -> return Property1Impl(container, property)
                2 -> return Property2Impl(container, property)
            }
        }
        throw InternalReflectionError("Unsupported property: $property", 1)
    }

    override fun buildFetcher(manager: AssetManager, path: String): ResourceFetcher {

        return AssetPathFetcher(manager, path, 0)
    }

    /**
     * The previous edge-to-edge callback is removed before a new one is built from the current
     * insets, so only one stays registered. The insets are returned unchanged, not consumed.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsCompat): InsetsCompat {
        (value as SheetDialog).run {
            // remove the previous callback before registering a new one
            edgeToEdgeCallback?.let { behavior.Y.remove(it) }
            edgeToEdgeCallback = EdgeToEdgeCallback(bottomSheet, insets).also {
                it.setWindow(window)
            }

            val onPaddingsChanged = edgeToEdgeCallback
            with(behavior.Y) {
                // The contains check keeps the callback from being registered twice.
                if (!this.contains(onPaddingsChanged)) this.add(onPaddingsChanged)
            }
        }
        return insets
    }

    override fun setName(name: NameModel): FunctionCopyBuilder {

        return this
    }

    override fun visitPropertyGetter(getter: PropertyGetterDecl, data: Any?): Any? {

        return visitFunction(getter, data)
    }

    override fun setDropOriginalInContainingParts(): FunctionCopyBuilder {

        return this
    }

    override fun onOpenSubMenu(subMenu: MenuModel): Boolean {
        (value as ActionPresenter).run {
            // Opening the presenter's own menu is refused. Otherwise the result comes from the
            // callback, or false when there is none.
            if (subMenu === menu) return false

            (subMenu as SubMenuModel).item.javaClass
            return callback?.onOpenSubMenu(subMenu) ?: false
        }
    }

    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        // Closing a submenu closes its whole root menu first; the callback is then notified for
        // the original menu.
        if (menu is SubMenuModel) {
            menu.parentMenu.rootMenu().close(false)
        }
        (value as ActionPresenter).callback?.onCloseMenu(menu, allMenusAreClosing)
    }

    override fun display(text: String) {
        (value as TextView).text = text
    }

    override fun setKind(kind: Int): FunctionCopyBuilder {

        return this
    }

    override fun setHiddenToOvercomeSignatureClash(): FunctionCopyBuilder {

        return this
    }

    override fun isLoading(): Boolean {
        // True if any child loader is loading; an empty array gives false.
        return (value as Array<MediaLoader>).any { it.isLoading }
    }

    override fun visitValueParameter(descriptor: ValueParameterDecl, data: Any?): Any? {
        return null
    }

    override fun visitReceiverParameter(descriptor: ReceiverParameterDecl, data: Any?): Any? {
        return null
    }

    override fun responseType(): Type {
        return value as Type
    }

    override fun setAdditionalAnnotations(additionalAnnotations: AnnotationsModel): FunctionCopyBuilder {
        return this
    }

    override fun onComplete(view: MediaView) {
        (value as NativeAdMapper).adCallback?.onVideoComplete()
    }

    override fun onEnterFullscreen(view: MediaView) { }

    override fun onExitFullscreen(view: MediaView) { }

    override fun onFullscreenBackground(view: MediaView) { }

    override fun onFullscreenForeground(view: MediaView) { }

    override fun onPause(view: MediaView) { }

    override fun onPlay(view: MediaView) { }

    /**
     * `fromHtml` with flag 0 parses the markup, and `toString` drops all styling, so the view
     * shows plain text only.
     */
    override fun onSuccess(html: String) = with(value as TextView) {
        UiThread.handler
        text = Html.fromHtml(
            html, 0)
            .toString()
    }

    override fun onVolumeChange(view: MediaView, volume: Float) { }

    override fun visitTypeParameter(descriptor: TypeParameterDecl, data: Any?): Any? {
        return null
    }

    override fun setVisibility(visibility: VisibilityModel): FunctionCopyBuilder {

        return this
    }

    override fun setHiddenForResolutionEverywhereBesideSupercalls(): FunctionCopyBuilder {

        return this
    }

    /**
     * Every child loader re-evaluates its buffer at the same position.
     */
    override fun reevaluateBuffer(positionUs: Long) {
        (value as Array<MediaLoader>).forEach { it.reevaluateBuffer(positionUs) }
    }

    override fun visitTypeAlias(descriptor: TypeAliasDecl, data: Any?): Any? {

        return null
    }

    /**
     * The list is ignored.
     */
    override fun accept(list: List<*>) {

    }

    override fun setSubstitution(substitution: SubstitutionModel): FunctionCopyBuilder {

        return this
    }

    override fun setCopyOverrides(): FunctionCopyBuilder {

        return this
    }

    override fun visitFunction(function: FunctionDecl, data: Any?): Any? {
        data as Unit
        return FunctionImpl(value as DeclarationContainer, function)
    }

    override fun visitPropertySetter(setter: PropertySetterDecl, data: Any?): Any? {
        return visitFunction(setter, data)
    }

    override fun setKeepOriginal(): FunctionCopyBuilder {

        return this
    }

    override fun setOwner(owner: OwnerDecl): FunctionCopyBuilder {
        return this
    }

    override fun apply(): Any {
        return value as SuppliedResult
    }

    override fun create(): Any {
        // `value` must be a pair whose first element is a `Component` and whose second is a
        // `ComponentConfig`.
        val domain = value as ComponentPair
        return ConfiguredComponent(domain.first as Component, domain.second as ComponentConfig)
    }


    fun setHeader(
        name: String,
        value: String,
        checkUnsafe: Boolean
    ) {
        // When checking is on, the name is compared case-insensitively against the first two
        // `UNSAFE_HEADERS` entries. The name and value are then validated, and the value is
        // appended, so repeated names accumulate several values.
        if (checkUnsafe) {
            val unsafeHeaders = HeaderChecks.UNSAFE_HEADERS
            for (i in 0 until 2) {
                if (unsafeHeaders[i].equals(name, true)) {
                    throw UnsafeHeaderException("Header(s) $name are controlled by the engine and cannot be set explicitly")
                }
            }
        }

        HeaderChecks.checkHeaderName(name)
        HeaderChecks.checkHeaderValue(value)

        val builder = this.value as RequestBuilder
        builder.headers.append(name, value)
    }

    fun getHeader(name: String): String? {
        val headers = (value as RequestBuilder).headers
        // Returns the first value stored under the exact key, or null when the name is absent or
        // has no values.
        val list = (headers.valuesByName as Map<*, *>)[name] as List<*>?
        return (list ?: emptyList<Any>()).firstOrNull() as String?
    }

    override fun build(): FunctionDecl {
        return value as ErrorFunctionDecl
    }

    override fun collect(collector: ValueCollector, continuation: SuspendContinuation): Any? {
        // Passes the suspension marker through and otherwise returns `Unit`, whatever the inner
        // collect returned.
        return (value as ValueFlow).collect(MappingCollector(collector, 0), continuation).let {
            if (it === CoroutineState.COROUTINE_SUSPENDED) it
            else Unit
        }
    }

    /**
     * Repeatedly finds the earliest next-load position across the loaders and advances each loader
     * that is due. It stops when every loader has ended or a whole pass makes no progress, and
     * returns true if any pass made progress.
     */
    override fun continueLoading(positionUs: Long): Boolean {
        var continuedLoading = false
        while (true) {
            val nextLoadPositionUs = getNextLoadPositionUs()
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                return continuedLoading
            }
            var madeProgress = false
            for (loader in value as Array<MediaLoader>) {
                val loaderNextLoadPositionUs = loader.nextLoadPositionUs
                // Because `&&` binds tighter than `||`, a loader runs if it is at the earliest
                // position, or if it has not ended and is at or before playback. With loaders at
                // 100 and 300 and `positionUs` 200, only the first runs.
                if (loaderNextLoadPositionUs == nextLoadPositionUs || loaderNextLoadPositionUs != Long.MIN_VALUE && loaderNextLoadPositionUs <= positionUs) {
                    madeProgress = madeProgress or loader.continueLoading(positionUs)
                }
            }
            continuedLoading = continuedLoading or madeProgress
            if (!madeProgress) break
        }

        return continuedLoading
    }

    @Throws(IOException::class)
    fun writeGroup(fieldNumber: Int, message: Any?, schema: ProtoSchema) {
        val output = value as ProtoOutput
        val groupMessage = message as ProtoMessage
        // wire type 3 starts a group, 4 ends it
        output.writeTag(fieldNumber, 3)
        // The schema writes the nested message between the start and end tags, and both tags use
        // the same field number.
        schema.writeTo(groupMessage, output.writer)
        output.writeTag(fieldNumber, 4)
    }

    /**
     * The oldest launch record is taken first, so results are matched to launches in FIFO order.
     * If no record exists or its fragment is unknown, a warning is logged and the result is
     * dropped.
     */
    override fun onActivityResult(result: Any?) {
        val outcome = result as ActivityOutcome
        val manager = value as androidx.fragment.app.r
        val info = manager.C.pollFirst() as LaunchedFragmentRecord?
        if (info == null) {
            Log.w("FragmentManager", "No IntentSenders were started for $this")
            return
        }
        val who = info.who
        val requestCode = info.requestCode
        val fragment: Fragment? = manager.c.c(who)
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment $who")
            return
        }
        fragment.onActivityResult(requestCode, outcome.resultCode, outcome.data)
    }

    fun emit(event: EventKey, payload: Any?) {
        // Listeners are looked up by event, and a missing key does nothing. Each listener's kind
        // fixes the payload type: 0 expects `PairEvent`, 1 expects `TripleEvent`, and any other
        // kind expects `CodeEvent`, so a mismatched payload throws.
        val eventListeners = (this.value as LinkedHashMap<*, *>)[event] as List<*>?
        eventListeners?.forEach { entry ->
            val listener = entry as EventCallback
            when (listener.kind) {
                0 -> {
                    val pair = payload as PairEvent
                    println(StringDecoder.decode("") + pair.first + StringDecoder.decode("") + pair.second)
                }
                1 -> {
                    val triple = payload as TripleEvent
                    println(
                        StringDecoder.decode("") + triple.first + StringDecoder.decode("") + triple.second +
                            StringDecoder.decode("") + triple.third
                    )
                }
                else -> {
                    val codeEvent = payload as CodeEvent
                    val message = codeEvent.message
                    println(
                        StringDecoder.decode("") + codeEvent.code + StringDecoder.decode("") + message +
                            StringDecoder.decode("") + message
                    )
                }
            }
        }
    }

    override fun getBufferedPositionUs(): Long {
        // Takes the minimum over the loaders that have not ended. For example, [5000, MIN_VALUE,
        // 3000] gives 3000; if all loaders have ended or the array is empty, the result is
        // `Long.MIN_VALUE`.
        var bufferedPositionUs = Long.MAX_VALUE
        for (loader in value as Array<MediaLoader>) {
            val loaderBufferedPositionUs = loader.bufferedPositionUs
            if (loaderBufferedPositionUs != Long.MIN_VALUE) {
                bufferedPositionUs = bufferedPositionUs.coerceAtMost(loaderBufferedPositionUs)
            }
        }
        return if (bufferedPositionUs == Long.MAX_VALUE) Long.MIN_VALUE else bufferedPositionUs
    }

    override fun getHeight(): Int {

        return (value as ExtendedFloatingActionButton).measuredHeight
    }

    override fun getLayoutParams(): ViewGroup.LayoutParams {

        // Both dimensions are `WRAP_CONTENT` (-2).
        return ViewGroup.LayoutParams(-2, -2)
    }

    override fun getNextLoadPositionUs(): Long {
        // Same rule as the buffered position: the minimum next-load position among loaders that
        // have not ended, or `Long.MIN_VALUE` when there is none.
        var nextLoadPositionUs = Long.MAX_VALUE
        for (loader in value as Array<MediaLoader>) {
            val loaderNextLoadPositionUs = loader.nextLoadPositionUs
            if (loaderNextLoadPositionUs != Long.MIN_VALUE) {
                nextLoadPositionUs = nextLoadPositionUs.coerceAtMost(loaderNextLoadPositionUs)
            }
        }
        return if (nextLoadPositionUs == Long.MAX_VALUE) Long.MIN_VALUE else nextLoadPositionUs
    }

    override fun getPaddingEnd(): Int {

        return (value as ExtendedFloatingActionButton).R
    }

    override fun getPaddingStart(): Int {

        return (value as ExtendedFloatingActionButton).Q
    }

    /**
     * Replaces the view's current start and end padding with `Q` and `R`. For example, a measured
     * width of 200 with padding 16 and 16, and `Q` and `R` of 24 each, gives 216.
     */
    override fun getWidth(): Int {

        return (value as ExtendedFloatingActionButton).run {
            measuredWidth - paddingStart - paddingEnd + Q + R
        }
    }

    fun hasListeners(event: EventKey): Boolean =
        (this.value as LinkedHashMap<EventKey, List<*>>).getOrElse(event) { listOf<Any>() }.any()

    fun lookup(descriptor: SchemaDescriptor, key: SchemaKey): Any? {
        // A two-level lookup, first by descriptor and then by key; it returns null when either
        // level is absent.
        return ((value as ConcurrentHashMap<*, *>)[descriptor] as Map<*, *>?)?.let { it[key] }
    }

    companion object {
        /**
         * The fallback used when the reflective descriptor-factory lookup fails.
         */
        @JvmField
        val EMPTY_FACTORY = InfoFactoryImpl(1)

        /**
         * The single column returned by `query`.
         */
        @JvmField
        val DATA_PROJECTION = arrayOf("_data")
    }
}
