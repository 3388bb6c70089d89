/*
 * Holds independent static helpers that share no mutable state with one another: error logging and
 * status replies for server calls, strict parsers for hex digits, status lines and unsigned
 * decimal numbers, ad mediation extras, resolve-context builders, polymorphic serializer lookups,
 * charset-to-packet encoding, and frame-size lookup over fixed rate tables. On the server path,
 * respondWithError starts error logging on the current frame, maps the exception type to a status
 * and passes it to respondStatus, which tolerates a response already having been sent.
 * previewMessageId feeds showPreviewIfPresent, and syncFrameSize reads sampleRates together with
 * the two bitrate tables. The enclosing class leaves label and write abstract for subclasses.
 */
package unnamed

// Parts of src/main/java/unnamed/AppHelper.kt that no job calls (merged library internals), moved unchanged.

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import com.google.android.gms.ads.MobileAds
import com.inmobi.compliance.InMobiPrivacyCompliance
import java.io.IOException
import java.lang.reflect.Method
import java.net.ProtocolException
import java.nio.channels.ClosedChannelException
import java.nio.charset.CharsetEncoder
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

        @JvmField
        val layerTable: IntArray = intArrayOf(1, 2, 3, 6)

        /**
         * syncFrameSize indexes this table with a sample rate index limited to 0 to 2. It compares
         * the entry it reads against 44100 and 32000 to choose the frame-size formula, so all
         * three entries affect the result.
         */
        @JvmField
        val sampleRates: IntArray =
            intArrayOf(
                48000,
                44100,
                32000,
            )

        @JvmField
        val lowSampleRates: IntArray =
            intArrayOf(
                24000,
                22050,
                16000,
            )

        @JvmField
        val channelCounts: IntArray =
            intArrayOf(
                2,
                1,
                2,
                3,
                3,
                4,
                4,
                5,
            )

        /**
         * syncFrameSize reads this table at index sizeCode / 2 when the rate is 48000 or 32000.
         */
        @JvmField
        val bitrateTable: IntArray = intArrayOf()

        /**
         * syncFrameSize reads this table at index sizeCode / 2 only when the rate is 44100.
         */
        @JvmField
        val bitrateTableAlt: IntArray = intArrayOf()

        @JvmField
        val defaultLogger: IndexedAction = IndexedAction(27)

        @JvmField
        val invalidModuleNotifier: NamedCapability = NamedCapability("InvalidModuleNotifier", 0)

        @JvmField
        val lock: Any = Any()

        @JvmField
        var method: Method? = null

        @JvmField
        var initialized: Boolean = false

        @JvmField
        var applicationInfo: ApplicationInfo? = null

        /**
         * Runs block with value and a continuation built on frame while context carries
         * threadState. The finally block puts the earlier state back on every exit, including a
         * throw from the block.
         */
        @JvmStatic
        fun callWithContext(
            context: CoroutineEnv,
            value: Any?,
            threadState: Any?,
            block: SuspendBlock?,
            frame: ContinuationFrame,
        ): Any? {
            // The returned value is kept only to hand back to restoreContext, so the two calls
            // must stay paired around the block.
            val previousState = ContextSupport.updateContext(context, threadState)
            try {
                val continuation = FrameContinuation(frame, context)
                return if (block == null) {
                    SharedCalls.invokeWrapped(block, value, continuation)
                } else {
                    block.invoke(value, continuation)
                }
            } finally {
                ContextSupport.restoreContext(context, previousState)
            }
        }

        /**
         * Maps one hex digit of either case to 0 to 15. ':' is the character after '9' and 'g' and
         * 'G' follow 'f' and 'F', which makes the upper bounds exclusive. For example, 'b' is 98 -
         * 87 = 11 and 'B' is 66 - 55 = 11. Any other character throws IllegalArgumentException.
         */
        @JvmStatic
        fun hexDigitValue(c: Char): Int {
            if ('0' <= c && c < ':') {
                return c.code - 48
            }
            if ('a' <= c && c < 'g') {
                return c.code - 87
            }
            if ('A' > c || c >= 'G') {
                throw IllegalArgumentException("Unexpected hex digit: $c")
            }
            return c.code - 55
        }

        /**
         * Logs a failed call in one of two ways. Cancellation, closed-channel, I/O,
         * invalid-request and unsupported-content exceptions go to debug with the exception class
         * and message in the text; anything else goes to error. Building the text can itself run
         * out of memory, so an OutOfMemoryError falls back to a shorter message, and if that also
         * fails, to raw writes on System.err.
         */
        @JvmStatic
        fun logCallError(
            environment: CallEnvironment,
            call: ServerCall,
            cause: Throwable,
        ) {
            try {
                // A response without a status is shown as Unhandled instead of null.
                val status: Any = call.getResponse().status() ?: "Unhandled"
                // Reading the request can throw on its own. That failure is folded into the text
                // so the original cause still gets logged.
                val requestInfo =
                    try {
                        val request = call.request()
                        RequestInfo.method(request).value + " - " + RequestInfo.path(request)
                    } catch (e: Throwable) {
                        "(request error: $e)"
                    }
                val infoString = "$status: $requestInfo. Exception ${cause::class}: ${cause.message}"
                // The error branch leaves the exception class and message out of the text, because
                // the throwable is passed alongside it. The debug branch uses the fuller
                // infoString.
                if (cause !is CancellationException && cause !is ClosedChannelException && cause !is ChannelIoException &&
                    cause !is IOException && cause !is InvalidRequestException && cause !is UnsupportedContentException
                ) {
                    (environment.logger as CallLogger).error("$status: $requestInfo", cause)
                } else {
                    (environment.logger as CallLogger).debug(infoString, cause)
                }
            } catch (e: OutOfMemoryError) {
                // Only the cause's own message, or its class when the message is null, is used
                // here, which keeps the string work small once memory has already run out.
                try {
                    val logger = environment.logger as CallLogger
                    val message = cause.message ?: "Exception of type ${cause::class}"
                    logger.error(message, cause)
                } catch (e2: OutOfMemoryError) {
                    System.err.print("OutOfMemoryError: ")
                    System.err.print(cause.message)
                    System.err.print("\n")
                }
            }
        }

        /**
         * Copies every bundle entry except keys containing IABUSPrivacy_String into a string map,
         * then adds tp, tp-ver and coppa before wrapping the map. A null bundle gives a map
         * holding just those three keys.
         */
        @JvmStatic
        fun buildMediationExtras(
            context: Context,
            sourceTag: String,
            bundle: Bundle?,
        ): MediationExtras {
            val map = HashMap<String, String?>()
            if (bundle != null && bundle.keySet() != null) {
                for (key in bundle.keySet()) {
                    // The privacy value is never copied from the bundle. Only the value stored in
                    // shared preferences is forwarded, and only when it is present.
                    if (!key.contains("IABUSPrivacy_String")) {
                        map[key] = bundle.getString(key)
                    }
                }
            }
            // Mode 0 is Context.MODE_PRIVATE.
            val privacyString = context.getSharedPreferences("NonNullPackage", 0).getString("IABUSPrivacy_String", null)
            if (privacyString != null) {
                InMobiPrivacyCompliance.setUSPrivacyString(privacyString)
            }
            // These keys are written after the bundle copy, so they overwrite any bundle entries
            // with the same names.
            map["tp"] = sourceTag
            map["tp-ver"] = MobileAds.getVersion().toString()
            // Only a child-directed tag of exactly 1 gives coppa 1. Both the unspecified value and
            // an explicit false give 0.
            if (MobileAds.getRequestConfiguration().tagForChildDirectedTreatment == 1) {
                map["coppa"] = "1"
            } else {
                map["coppa"] = "0"
            }
            return MediationExtras(map)
        }

        /**
         * Builds a child ResolveContext that keeps the parent's components and gets default
         * qualifiers computed from container through Lazies.create. Type parameters resolve
         * through a resolver scoped to typeParamOwner when one is given; otherwise the parent's
         * resolver is reused unchanged.
         */
        @JvmStatic
        fun copyWithAnnotations(
            context: ResolveContext,
            container: ContainerDeclaration,
            typeParamOwner: TypeParamOwner? = null,
        ): ResolveContext {
            val defaultQualifiers = Lazies.create(LazyMode.NONE, QualifierComputation(context, container, false, 2))
            val components = context.components as ResolverComponents
            val resolver: TypeParamResolver =
                if (typeParamOwner != null) {
                    ScopedTypeParamResolver(context, container, typeParamOwner, 0)
                } else {
                    context.typeParamResolver as TypeParamResolver
                }
            return ResolveContext(components, resolver, defaultQualifiers)
        }

        @JvmStatic
        fun cancelTask(task: CancelableTask) {
            task.cancel(null)
        }

        /**
         * An empty annotation set returns the very same context object. A non-empty set returns a
         * new context with the same components and resolver, whose qualifiers are computed from
         * the extra annotations through Lazies.create.
         */
        @JvmStatic
        fun withAdditionalAnnotations(
            context: ResolveContext,
            additionalAnnotations: AnnotationSet,
        ): ResolveContext =
            if (additionalAnnotations.isEmpty()) {
                context
            } else {
                ResolveContext(
                    context.components as ResolverComponents,
                    context.typeParamResolver as TypeParamResolver,
                    Lazies.create(LazyMode.NONE, QualifierComputation(context, additionalAnnotations, false, 3)),
                )
            }

        /**
         * Encodes the input chunk by chunk and collects the bytes into a new packet.
         */
        @JvmStatic
        fun encodeToPacket(
            encoder: CharsetEncoder,
            input: String,
        ): PacketBuilder {
            val length = input.length
            val destination = PacketBuilder()
            var index = 0
            // An empty input skips the loop and returns an empty builder without calling the
            // encoder.
            if (length > 0) {
                do {
                    val bytes = EncoderSupport.encodeRange(encoder, input, index, length)
                    destination.write(bytes, 0, bytes.size)
                    val written = bytes.size
                    check(written >= 0)
                    index += written
                } while (index < length)
            }
            return destination
        }

        /**
         * returns the annotation given it's name.
         */
        @JvmStatic
        fun findAnnotation(
            annotations: Array<Annotation>,
            fqName: QualifiedName,
        ): AnnotationWrapper? {
            var annotation: Annotation? = null
            // Each annotation's class is converted to a qualified name and compared with fqName.
            // The first match wins, and no match returns null rather than a wrapper.
            for (tempAnnotation in annotations) {
                if (ClassIds.of(tempAnnotation.annotationClass.java).toQualifiedName() == fqName) {
                    annotation = tempAnnotation
                    break
                }
            }
            return if (annotation != null) {
                AnnotationWrapper(annotation)
            } else {
                null
            }
        }

        /**
         * Reads the decoder's module, then ends every call by reporting className as not
         * registered under the serializer's base class; a null className is passed on as it is.
         */
        @JvmStatic
        fun findSerializerForName(
            serializer: PolymorphicBase,
            decoder: ModuleDecoder,
            className: String?,
        ) {
            decoder.module()
            TypeChecks.matchesArity(1, null)
            SerializationErrors.subtypeNotRegistered(className, serializer.baseClass)
        }

        /**
         * Like findSerializerForName, this ends by reporting a missing subtype. The arity check
         * runs only when the value is an instance of the base class.
         */
        @JvmStatic
        fun findSerializerForValue(
            serializer: PolymorphicBase,
            encoder: ModuleEncoder,
            value: Any,
        ) {
            encoder.module()
            val baseClass = serializer.baseClass
            if (baseClass.isInstance(value)) {
                TypeChecks.matchesArity(1, null)
            }
            val valueClass = value::class
            // Anonymous and local classes have no simple name, so the report falls back to the
            // class's toString.
            val name = valueClass.simpleName
            SerializationErrors.subtypeNotRegistered(name ?: valueClass.toString(), baseClass)
        }

        /**
         * Converts each element in order through converter into a frozen list. Every element must
         * be a Bundle or the cast throws ClassCastException, and an empty list gives an empty
         * result.
         */
        @JvmStatic
        fun convertBundles(
            converter: BundleConverter,
            bundles: ArrayList<*>,
        ): FrozenList {
            val builder = FrozenLists.builder()
            var index = 0
            while (index < bundles.size) {
                val bundle = bundles[index] as Bundle
                builder.add(converter.apply(bundle))
                index++
            }
            return builder.build()
        }

        /**
         * Looks up the frame size for a sample rate index and size code; -1 when either is out of range.
         */
        @JvmStatic
        fun syncFrameSize(
            sampleRateIndex: Int,
            sizeCode: Int,
        ): Int {
            // Integer division truncates toward zero, so a sizeCode of -1 also gives half 0; the
            // explicit sizeCode >= 0 test is what rejects it. Codes 0 to 37 pass the half < 19
            // test, while 38 gives half 19 and returns -1.
            val half = sizeCode / 2
            if (sampleRateIndex >= 0 && sampleRateIndex < 3 && sizeCode >= 0 && half < 19) {
                val sampleRate = sampleRates[sampleRateIndex]
                // At 44100 an odd size code adds one unit before doubling. Codes 4 and 5 share the
                // entry at index 2 but give 2 * bitrate and 2 * (bitrate + 1).
                if (sampleRate == 44100) {
                    val bitrate = bitrateTableAlt[half]
                    return (sizeCode % 2 + bitrate) * 2
                }
                val bitrate = bitrateTable[half]
                // The other two rates share bitrateTable: 32000 multiplies its entry by 6 and
                // 48000 by 4.
                if (sampleRate == 32000) {
                    return bitrate * 6
                }
                return bitrate * 4
            }
            return -1
        }

        /**
         * Keeps the array order and sizes the list to the array length up front.
         */
        @JvmStatic
        fun wrapAnnotations(annotations: Array<Annotation>): ArrayList<AnnotationWrapper> {
            val list = ArrayList<AnnotationWrapper>(annotations.size)
            for (annotation in annotations) {
                list.add(AnnotationWrapper(annotation))
            }
            return list
        }

        /**
         * Logs the failure, then responds with a status chosen by exception type: bad request,
         * unsupported media type, gateway timeout for either timeout kind, and internal error for
         * everything else.
         */
        @JvmStatic
        suspend fun respondWithError(
            call: ServerCall,
            cause: Throwable,
        ) {
            MdcSupport.providerFor(call.application())
            // runs the logging task on the current frame without waiting for its result
            suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                ErrorLogTask(call, cause, null, 1).invoke(continuation)
                Unit
            }
            val status =
                when (cause) {
                    is InvalidRequestException -> StatusCode.badRequest
                    is UnsupportedContentException -> StatusCode.unsupportedMediaType
                    is TimeoutException, is TimeoutCancellation -> StatusCode.gatewayTimeout
                    else -> null
                }
            respondStatus(call, status ?: StatusCode.internalError)
        }

        /**
         * The custom field holds a JSON object encoded as a string, and the preview id sits in its
         * nested object a. A missing custom field yields an empty string that fails to parse, so
         * it returns null just like malformed JSON. A missing a or a missing id also gives null.
         */
        @JvmStatic
        fun previewMessageId(payload: JSONObject): String? {
            val custom =
                try {
                    JSONObject(payload.optString("custom"))
                } catch (e: JSONException) {
                    return null
                }
            if (custom.has("a")) {
                val additional = custom.optJSONObject("a")
                if (additional != null && additional.has("os_in_app_message_preview_id")) {
                    return additional.optString("os_in_app_message_preview_id")
                }
            }
            return null
        }

        /**
         * Returns false and does nothing when no preview id is found. Otherwise it passes the
         * payload, wrapped in a one-element array, and then the id to com.onesignal.y before
         * returning true.
         */
        @JvmStatic
        fun showPreviewIfPresent(
            activity: Activity,
            payload: JSONObject,
        ): Boolean {
            val previewId = previewMessageId(payload) ?: return false
            com.onesignal.y.D(activity, JSONArray().put(payload))
            com.onesignal.y.m().s(previewId)
            return true
        }

        /**
         * Accepts three prefixes. HTTP/1.0 and HTTP/1.1 must be followed by a space, ICY maps to
         * HTTP/1.0 and SOURCETABLE maps to HTTP/1.1. Each prefix is followed by a three-digit code
         * and an optional message after a space. Any other shape throws ProtocolException.
         */
        @JvmStatic
        fun parseStatusLine(statusLine: String): ParsedStatusLine {
            val codeStart: Int
            val protocol: HttpProtocol
            if (statusLine.startsWith("HTTP/1.")) {
                // HTTP/1.x is eight characters, so the space sits at index 8 and the code starts
                // at 9. The length check comes first so that reading index 8 cannot go out of
                // bounds.
                codeStart = 9
                if (statusLine.length < 9 || statusLine[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                // Index 7 holds the minor version. '0' and '1' give 1.0 and 1.1, and any other
                // character, digit or not, throws.
                val minorVersion = statusLine[7].code - 48
                protocol =
                    when (minorVersion) {
                        0 -> HttpProtocol.HTTP_1_0
                        1 -> HttpProtocol.HTTP_1_1
                        else -> throw ProtocolException("Unexpected status line: $statusLine")
                    }
            } else if (statusLine.startsWith("ICY ")) {
                protocol = HttpProtocol.HTTP_1_0
                codeStart = 4
            } else {
                if (!statusLine.startsWith("SOURCETABLE ")) {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                protocol = HttpProtocol.HTTP_1_1
                codeStart = 12
            }
            // For example, "HTTP/1.1 404 Not Found" takes the code 404 from indices 9 to 11, and
            // the message starts at index 13, just after the separating space.
            val codeEnd = codeStart + 3
            if (statusLine.length < codeEnd) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            val code =
                statusLine.substring(codeStart, codeEnd).toIntOrNull()
                    ?: throw ProtocolException("Unexpected status line: $statusLine")
            val message: String
            // A line that ends right after the code gets an empty message. Any character other
            // than a space after the code throws.
            if (statusLine.length > codeEnd) {
                if (statusLine[codeEnd] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                message = statusLine.substring(codeStart + 4)
            } else {
                message = ""
            }
            return ParsedStatusLine(code, message, 14, protocol)
        }

        /**
         * Parses an unsigned decimal number; null on empty input, a bad digit or overflow.
         */
        @JvmStatic
        fun parseUnsignedInt(text: String): UInt? {
            RadixSupport.checkRadix(10)
            val length = text.length
            if (length != 0) {
                var result = 0
                val firstChar = text[0]
                var index: Int
                // A character below '0' is allowed only as a leading '+' followed by at least one
                // more character. So "-5" and "+" both give null. Characters above '9' are left
                // for the digit check.
                if (firstChar < '0') {
                    index = 1
                    if (length == 1 || firstChar != '+') {
                        return null
                    }
                } else {
                    index = 0
                }
                // The loop starts with a conservative bound. The first time result exceeds it, the
                // bound is replaced once by 4294967295 / 10 = 429496729, the largest value that
                // can be multiplied by 10 within 32 unsigned bits. Exceeding that bound returns
                // null.
                var limitBeforeMul = 119304647
                while (index < length) {
                    val digit = Character.digit(text[index].code, 10)
                    if (digit < 0) {
                        return null
                    }
                    // XOR with Int.MIN_VALUE flips the sign bit, so the signed comparisons below
                    // order the values as unsigned.
                    val biased = result xor Int.MIN_VALUE
                    if (biased > (limitBeforeMul xor Int.MIN_VALUE)) {
                        if (limitBeforeMul != 119304647) {
                            return null
                        }
                        limitBeforeMul = ((-1L and 0xffffffffL) / (0xffffffffL and 10L)).toInt()
                        if (biased > (limitBeforeMul xor Int.MIN_VALUE)) {
                            return null
                        }
                    }
                    val product = result * 10
                    result = digit + product
                    // A wrapped sum is smaller than the product. For example, 429496729 * 10 =
                    // 4294967290: a final digit 5 gives 4294967295, which is accepted, while 6
                    // wraps to 0 and returns null.
                    if ((result xor Int.MIN_VALUE) < (product xor Int.MIN_VALUE)) {
                        return null
                    }
                    index++
                }
                // toUInt reinterprets the 32 bits, so values above Int.MAX_VALUE come out correct
                // even though result is negative as an Int.
                return result.toUInt()
            }
            return null
        }

        /**
         * Parses an unsigned decimal number; null on empty input, a bad digit or overflow.
         */
        @JvmStatic
        fun parseUnsignedLong(text: String): ULong? {
            RadixSupport.checkRadix(10)
            val length = text.length
            if (length != 0) {
                val firstChar = text[0]
                var index: Int
                if (firstChar < '0') {
                    if (length == 1 || firstChar != '+') {
                        return null
                    }
                    index = 1
                } else {
                    index = 0
                }
                val radix = 10L
                var result = 0L
                // Same scheme as parseUnsignedInt, using 64 bits: a conservative starting bound,
                // swapped once for the exact radix-10 limit the first time result exceeds it.
                var limitBeforeMul = 512409557603043100L
                while (index < length) {
                    val digit = Character.digit(text[index].code, 10)
                    if (digit < 0) {
                        return null
                    }
                    val biased = result xor Long.MIN_VALUE
                    if (biased > (limitBeforeMul xor Long.MIN_VALUE)) {
                        if (limitBeforeMul != 512409557603043100L) {
                            return null
                        }
                        if (radix < 0L) {
                            limitBeforeMul =
                                if (Long.MAX_VALUE < (radix xor Long.MIN_VALUE)) {
                                    0L
                                } else {
                                    1L
                                }
                        } else {
                            // This computes the unsigned quotient of 2^64 - 1 by 10 with signed
                            // arithmetic. (Long.MAX_VALUE / 10) shl 1 is 1844674407370955160,
                            // which leaves a remainder of 15. Since 15 is at least 10, one is
                            // added, giving 1844674407370955161.
                            val quotient = (Long.MAX_VALUE / radix) shl 1
                            limitBeforeMul = quotient +
                                if (((-1L - quotient * radix) xor Long.MIN_VALUE) >= (radix xor Long.MIN_VALUE)) 1 else 0
                        }
                        if (biased > (limitBeforeMul xor Long.MIN_VALUE)) {
                            return null
                        }
                    }
                    val product = result * radix
                    // The digit is widened and masked to its unsigned 32-bit value before it is
                    // added.
                    result = (digit.toLong() and 0xffffffffL) + product
                    // As with 32 bits, a smaller unsigned sum means wraparound.
                    // 18446744073709551615 is accepted, while a final digit one higher returns
                    // null.
                    if ((result xor Long.MIN_VALUE) < (product xor Long.MIN_VALUE)) {
                        return null
                    }
                    index++
                }
                return result.toULong()
            }
            return null
        }

        /**
         * Builds a one-segment name directly under the root, using the short name's text as the
         * whole qualified name.
         */
        @JvmStatic
        fun fqNameOf(shortName: SimpleName): QualifiedName =
            QualifiedName(UnsafeQualifiedName(shortName.asString(), QualifiedName.root.unsafeName, shortName))

        /**
         * Sends status as the response with type information for StatusCode. If the reflective
         * typeOf lookup throws, the type stays null and the response still goes out with just the
         * class.
         */
        @JvmStatic
        suspend fun respondStatus(
            call: ServerCall,
            status: StatusCode,
        ) {
            try {
                val statusClass = StatusCode::class
                var statusType: KType? = null
                try {
                    statusType = typeOf<StatusCode>()
                } catch (e: Throwable) {
                }
                call.respond(status, ResponseTypeInfo(statusClass, statusType))
            } catch (e: ResponseSentException) {
                // a response was already sent for this call
            }
        }


    abstract fun label(): String

    @Throws(IOException::class)
    abstract fun write(source: ByteArray?, off: Int, len: Int)
