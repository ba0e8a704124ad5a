/*
 * Collects unrelated static helpers in the companion of an abstract base class whose open members
 * supply fallback values. The largest group decodes a length-prefixed wire format with varint
 * tags. Its readers share one MixedValueHolder as an out-parameter (intValue, longValue,
 * objectValue, recursionDepth), and each returns the next read offset, or 0 after reporting an
 * error. A second group turns RtResourceResult links into absolute URLs: extractUrl picks a raw
 * link, resolveUrl rewrites it against a base URL, and resolveResourceUrl or extractVideoIdFromUrl
 * build on both. The rest covers Compose slot and remember helpers, text-unit spans, coroutine
 * timeouts, set views, JSON configuration and thread checks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context
import android.os.BaseBundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan

import com.google.android.gms.internal.measurement.zzmr

import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.util.Objects
import java.util.SortedSet
import java.util.zip.GZIPInputStream

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.serialization.KSerializer

import ru.renritec.showcase.data.model.feed.RtFeedRelated
import ru.renritec.showcase.data.model.resource.RtResourceResult

/**
 * Base type whose open members return fallbacks: null keys, an identity normalizer and a client
 * builder that throws, so subclasses override only what they support.
 */
abstract class ResourceUtils {
    /**
     * Returns null unless a subclass overrides it.
     */
    open fun getPrimaryKey(): String? {
        return null
    }

    /**
     * Entry point for client creation. It narrows both listener parameters to
     * ConnectionListenerAdapter and delegates to buildClient, so a subclass needs to override only
     * buildClient.
     */
    open fun createClient(
        context: Context,
        looper: Looper,
        options: ClientOptions,
        apiOptions: Any?,
        callbacks: ConnectionCallbacksListener,
        failedListener: ConnectionFailedListener,
    ): ApiClient {
        // Both casts throw ClassCastException when a listener is not a ConnectionListenerAdapter,
        // so callers must pass adapter instances here.
        return buildClient(
            context,
            looper,
            options,
            apiOptions,
            callbacks as ConnectionListenerAdapter,
            failedListener as ConnectionListenerAdapter,
        )
    }

    /**
     * Throws UnsupportedOperationException unless overridden, so any subclass used through
     * createClient must override it.
     */
    open fun buildClient(
        context: Context,
        looper: Looper,
        options: ClientOptions,
        apiOptions: Any?,
        callbacks: ConnectionListenerAdapter,
        failedListener: ConnectionListenerAdapter,
    ): ApiClient {
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    open fun getSecondaryKey(): String? {
        return null
    }

    /**
     * Returns its argument unchanged unless a subclass overrides it.
     */
    open fun normalizeSelf(value: Normalizable): Normalizable {
        return value
    }

    companion object {
        /**
         * Shared object key that rememberComposableKeyed passes to startGroup for every group it
         * opens.
         */
        val LOCK: Any = Any()

        /**
         * Sums element hash codes, with a null element counting as 0, so the result does not
         * depend on iteration order. Int addition wraps on overflow, which matches the
         * java.util.Set hashCode contract.
         */
        fun setHashCode(set: Set<*>): Int {
            var hash = 0
            for (element in set) {
                hash += element?.hashCode() ?: 0
            }
            return hash
        }

        /**
         * Both arguments are null-checked under the names set1 and set2 before the view is built
         * over the two sets.
         */
        fun unionOf(set: Set<*>, other: SecondarySet): SetUnionView {
            NullGuards.checkNotNull(set, "set1")
            NullGuards.checkNotNull(other, "set2")
            return SetUnionView(set, other)
        }

        /**
         * Follows the Set equality contract: true for the same instance, and otherwise true only
         * for another Set of equal size that contains every one of its elements.
         */
        fun setEquals(other: Any?, set: Set<*>): Boolean {
            if (set !== other) {
                if (other is Set<*>) {
                    try {
                        // Sizes are compared first so containsAll runs only when a match is
                        // possible. A NullPointerException or ClassCastException thrown by
                        // containsAll counts as not equal.
                        if (set.size == other.size && set.containsAll(other)) {
                            return true
                        }
                    } catch (_: NullPointerException) {
                    } catch (_: ClassCastException) {
                    }
                }
                return false
            }
            return true
        }

        /**
         * True when RequestChecks reports a reload request, or else when the extras bundle holds
         * both RELOAD_FLAG_KEY and PLUGIN_REQUEST_TRANSACTION_KEY. A null bundle, or a bundle with
         * only one of the keys, gives false.
         */
        fun isReloadOrPluginRequest(request: NavRequest): Boolean {
            val extras: RequestExtras = request.extras
            if (!RequestChecks.isReloadRequest(request)) {
                val bundle: BaseBundle? = extras.bundle
                if (bundle?.containsKey("RELOAD_FLAG_KEY") == true) {
                    val pluginBundle: BaseBundle? = extras.bundle
                    if (pluginBundle?.containsKey("PLUGIN_REQUEST_TRANSACTION_KEY") == true) {
                        return true
                    }
                }
                return false
            }
            return true
        }

        /**
         * Appends a CallbackModifierElement wrapping callback to the end of the modifier chain.
         */
        fun thenCallback(modifier: Modifier2, callback: Action1): Modifier2 {
            return modifier.then(CallbackModifierElement(callback))
        }

        /**
         * Same as thenCallback but appends a ScopedCallbackModifierElement.
         */
        fun thenScopedCallback(modifier: Modifier2, callback: Action1): Modifier2 {
            return modifier.then(ScopedCallbackModifierElement(callback))
        }

        /**
         * Opens the source, transparently decompresses gzip input, and runs a fresh DocumentParser
         * over the stream. The stream is always closed, even if parsing throws, and
         * parser.document is returned wrapped in ParsedDocument.
         */
        fun parseDocument(source: ByteSource): ParsedDocument {
            var stream: InputStream = source.inputStream()
            val parser = DocumentParser()
            // Every piece of parser state is cleared before parsing starts, so parsing begins with
            // no document, element or pending metadata or style text.
            parser.document = null
            parser.currentElement = null
            parser.ignoring = false
            parser.inMetadata = false
            parser.metadataTag = null
            parser.metadataText = null
            parser.inStyle = false
            parser.styleText = null
            // Sniffing the header needs mark and reset, so a stream without mark support is
            // wrapped in a BufferedInputStream first.
            if (!stream.markSupported()) {
                stream = BufferedInputStream(stream)
            }
            // An IOException while sniffing is swallowed, and parsing continues on whatever stream
            // is current at that point.
            try {
                stream.mark(3)
                // The first two bytes are combined little-endian: 0x1f followed by 0x8b gives
                // 0x8b1f = 35615. On an empty stream both reads return -1, so magic is -257 and no
                // gzip wrapper is added.
                val magic = stream.read() + (stream.read() shl 8)
                stream.reset()
                // GZIP magic number
                if (magic == 35615) {
                    val gzipStream = GZIPInputStream(stream)
                    stream = BufferedInputStream(gzipStream)
                }
            } catch (_: IOException) {
            }
            try {
                // Marks the stream with a 4096-byte read limit before handing it to the parser.
                stream.mark(4096)
                parser.parse(stream)
            } finally {
                // Closing the outermost stream also closes the gzip and buffered layers it wraps.
                // An IOException from close is ignored so it cannot hide the parse result or a
                // parse exception.
                try {
                    stream.close()
                } catch (_: IOException) {
                }
            }
            // If the parser never built a document, the wrapper is created with null.
            return ParsedDocument(parser.document)
        }

        /**
         * Reads the 33-bit clock value from one transport packet at startOfPacket, but only when
         * the packet belongs to pcrPid and carries the value. In every other case it returns the
         * fixed sentinel on the last line.
         */
        fun readPcrFromPacket(packet: ParsableBytes, startOfPacket: Int, pcrPid: Int): Long {
            packet.setPosition(startOfPacket)
            // Five bytes are the minimum for the 4-byte header plus the adaptation-field length
            // byte.
            if (packet.bytesLeft() >= 5) {
                val header = packet.readInt()
                // The conditions, in order: bit 0x800000 of the header is clear, the 13 bits
                // masked by 0x1fff00 equal pcrPid, bit 0x20 is set, the next byte (a length) is at
                // least 7, at least 7 bytes remain, and the following flags byte has bit 0x10 set.
                // Each condition short-circuits, so the later reads happen only if the earlier
                // checks pass.
                if ((0x800000 and header) == 0 && ((0x1fff00 and header) shr 8) == pcrPid && (header and 0x20) != 0 &&
                    packet.readUnsignedByte() >= 7 && packet.bytesLeft() >= 7 &&
                    (packet.readUnsignedByte() and 0x10) == 16
                ) {
                    val pcrBytes = ByteArray(6)
                    packet.readBytes(pcrBytes, 0, 6)
                    // Four whole bytes, shifted by 25, 17, 9 and 1, plus the top bit of the fifth
                    // byte form a 33-bit value. Example: bytes 00 00 00 01 80 give (1 shl 1) or
                    // (0x80 shr 7) = 3.
                    return ((pcrBytes[0].toLong() and 0xffL) shl 25) or
                        ((pcrBytes[1].toLong() and 0xffL) shl 17) or
                        ((pcrBytes[2].toLong() and 0xffL) shl 9) or
                        ((pcrBytes[3].toLong() and 0xffL) shl 1) or
                        ((pcrBytes[4].toLong() and 0xffL) shr 7)
                }
            }
            // Sentinel returned when any header or adaptation check fails or the packet is too
            // short.
            return -9223372036854775807L
        }

        /**
         * Unlinks [reporter] from the ordered set held in [ResourceCache.reporters],
         * retrying until the atomic update succeeds.
         */
        fun removeBidirectionalLink(reporter: CellSignalReporter?) {
            var state: MutableState2
            var current: PlayerStateMerger
            var updated: PlayerStateMerger
            // Lock-free update: read the current PlayerStateMerger, compute a new immutable one,
            // and retry if compareAndSet loses a race. When the reporter is absent, updated is the
            // same object as current, so the loop exits without writing.
            do {
                state = ResourceCache.reporters
                current = state.getValue() as PlayerStateMerger
                var links: LinkMap = current.links
                // Each entry holds a reporter's previous and next neighbours, with
                // EndMarker.INSTANCE standing for "none". This gives a doubly linked order on top
                // of the hashed map.
                val link = links.get(reporter) as Links?
                if (link == null) {
                    updated = current
                } else {
                    var previous: Any? = link.previous
                    val next: Any? = link.next
                    val root: TrieNode = links.root
                    // Removes the reporter from the trie, keyed by its hash code (0 for null). A
                    // different root means the map changed, so a new LinkMap is built with size
                    // reduced by one, or LinkMap.EMPTY when the trie becomes empty.
                    val newRoot: TrieNode? = root.remove(reporter?.hashCode() ?: 0, 0, reporter)
                    if (root !== newRoot) {
                        links = if (newRoot == null) {
                            LinkMap.EMPTY
                        } else {
                            LinkMap(newRoot, links.size - 1)
                        }
                    }
                    val end = EndMarker.INSTANCE
                    // The neighbours are rewired to point past the removed element. Example: for
                    // A, B, C, removing B makes A's next C and C's previous A, and neither end is
                    // touched.
                    if (previous !== end) {
                        val previousLink = links.get(previous)!! as Links
                        links = links.put(previous, Links(previousLink.previous, next))
                    }
                    if (next !== end) {
                        val nextLink = links.get(next)!! as Links
                        links = links.put(next, Links(previous, nextLink.next))
                    }
                    // When the removed element was first (its previous is the end marker), its
                    // next becomes the new first. When it was last (its next is the end marker),
                    // its previous becomes the new last. Otherwise both ends keep their current
                    // values.
                    val first: Any? = if (previous !== end) current.first else next
                    if (next !== end) {
                        previous = current.last
                    }
                    updated = PlayerStateMerger(first, previous, links)
                }
            } while (current !== updated && !state.compareAndSet(current, updated))
        }

        fun normalizeHttps(url: String, prefix: String): String {
            return if (url.startsWith(prefix, false)) "https://" + url.substring(prefix.length) else url
        }

        // 4294967296L is the sp unit type, 8589934592L the em unit type.
        fun resolveTextUnitPx(textUnit: Long, base: Float, density: DensityScale): Float {
            // An unspecified unit returns base unchanged. sp goes through density.toPx, and em
            // multiplies its raw value by base, so 1.5em over base 16 gives 24. Any other unit
            // type yields NaN.
            if (TextUnits.equalsUnit(textUnit, TextUnits.UNSPECIFIED)) {
                return base
            }
            val type = TextUnits.typeOf(textUnit)
            if (TextUnitTypes.equalsType(type, 4294967296L)) {
                return density.toPx(textUnit)
            }
            if (TextUnitTypes.equalsType(type, 8589934592L)) {
                return TextUnits.rawValue(textUnit) * base
            }
            return Float.NaN
        }

        /**
         * Resolves a font size to pixels. For sp sizes, the result stays proportional to base once
         * the font scale exceeds 1.05.
         */
        fun resolveFontSizePx(textUnit: Long, base: Float, density: DensityScale): Float {
            val type = TextUnits.typeOf(textUnit)
            val scale: Float
            if (TextUnitTypes.equalsType(type, 4294967296L)) {
                // At a font scale up to 1.05, sp sizes are converted directly through
                // density.toPx.
                if (!(density.fontScale() > 1.05)) {
                    return density.toPx(textUnit)
                }
                // Above 1.05, base is converted to sp and the ratio of raw values becomes the
                // scale. Example: 20sp against a base that converts to 10sp gives scale 2, so the
                // result is 2 × base.
                val baseSp = density.toSp(base)
                scale = TextUnits.rawValue(textUnit) / TextUnits.rawValue(baseSp)
            } else {
                if (!TextUnitTypes.equalsType(type, 8589934592L)) {
                    return Float.NaN
                }
                scale = TextUnits.rawValue(textUnit)
            }
            return scale * base
        }

        fun setColorSpan(spannable: Spannable, color: Long, start: Int, end: Int) {
            // 16L is the unspecified color
            if (color != 16L) {
                // The color is converted to an ARGB int for ForegroundColorSpan and applied over
                // [start, end) with span flags 33.
                spannable.setSpan(ForegroundColorSpan(ColorConversions.toArgb(color)), start, end, 33)
            }
        }

        /**
         * sp sizes become an AbsoluteSizeSpan in whole pixels (not dip), and em sizes become a
         * RelativeSizeSpan using the raw value as the multiplier. Other unit types add no span.
         */
        fun setFontSizeSpan(spannable: Spannable, fontSize: Long, density: DensityScale, start: Int, end: Int) {
            val type = TextUnits.typeOf(fontSize)
            if (TextUnitTypes.equalsType(type, 4294967296L)) {
                spannable.setSpan(
                    AbsoluteSizeSpan(Rounding.roundToInt(density.toPx(fontSize)), false), start, end, 33
                )
                return
            }
            if (TextUnitTypes.equalsType(type, 8589934592L)) {
                spannable.setSpan(RelativeSizeSpan(TextUnits.rawValue(fontSize)), start, end, 33)
            }
        }

        /**
         * Writes to a slot addressed relative to the top frame: base = currentSlotEnd − top
         * frame's slotOffset. Example: currentSlotEnd 20, slotOffset 5 and index 2 write
         * slots[17]. frameCount must be at least 1.
         */
        fun setSlotValue(buffer: SlotBuffer, index: Int, value: Any?) {
            buffer.slots[buffer.currentSlotEnd - buffer.frames[buffer.frameCount - 1].slotOffset + index] = value
        }

        /**
         * Computes the same frame-relative base as setSlotValue once and writes two slots with it.
         */
        fun setSlotValues(buffer: SlotBuffer, index: Int, value: Any?, otherIndex: Int, otherValue: Any?) {
            val base = buffer.currentSlotEnd - buffer.frames[buffer.frameCount - 1].slotOffset
            val slots = buffer.slots
            slots[index + base] = value
            slots[base + otherIndex] = otherValue
        }

        /**
         * Registers the timer, arranges its disposal, then runs the block. The timer must exist
         * before the block starts so that even a block which never suspends is covered.
         */
        fun setupTimeout(timeoutJob: TimeoutJob, block: SuspendBlock): Any? {
            // The delay implementation comes from the waiting continuation's context and is told
            // to invoke timeoutJob after timeMillis on the job's context.
            val handle: TimeoutHandle = ArrayUtils.delayOf(timeoutJob.continuation.context)
                .invokeOnTimeout(timeoutJob.timeMillis, timeoutJob, timeoutJob.context)
            // Disposes the timer handle when the job completes, so a block that finishes early
            // does not leave a pending timer.
            JobHooks.disposeOnCompletion(timeoutJob, DisposeOnCompletionHandler(handle))
            // Starts block without dispatching, with timeoutJob passed both as the first and as
            // the third argument. The return value is handed back to
            // suspendCoroutineUninterceptedOrReturn.
            return CoroutineStarts.startUndispatched(timeoutJob, false, timeoutJob, block)
        }

        /**
         * Finds the one handler in collection whose type equals the given type. Every element is
         * cast to ExtensionHandler, so a foreign element throws ClassCastException.
         */
        fun findExtension(collection: Collection<*>, type: TypeInfo): ExtensionHandler? {
            var found: ExtensionHandler? = null
            for (element in collection) {
                val handler = element as ExtensionHandler
                // The first match is kept and the scan goes on, so that a second match is
                // detected.
                if (handler.type == type) {
                    if (found == null) {
                        found = handler
                        continue
                    }
                    // A second handler for the same type is reported through ExtensionErrors.fail,
                    // and null is returned if that call returns.
                    ExtensionErrors.fail(type, "Multiple extensions handle the same extension type: ")
                    return null
                }
            }
            if (found != null) {
                return found
            }
            // Reached only when no element matched.
            ExtensionErrors.fail(type, "No extensions handle the extension type: ")
            return null
        }

        /**
         * Copies the string character by character into a new array of the same length. An empty
         * string gives an empty array.
         */
        fun toCharArray(s: String): CharArray {
            val length = s.length
            val chars = CharArray(length)
            for (index in 0 until length) {
                chars[index] = s[index]
            }
            return chars
        }

        /**
         * A Pixels bound returns its own value. Any other bound becomes a sentinel chosen by the
         * scale mode's ordinal: 0 gives Int.MIN_VALUE and 1 gives Int.MAX_VALUE, which clampRange
         * then leaves unclamped.
         */
        fun resolveBound(bound: SizeBound, scaleMode: ContentScaleMode): Int {
            if (bound is Pixels) {
                return bound.value
            }
            when (scaleMode.ordinal) {
                0 -> return Int.MIN_VALUE
                1 -> return Int.MAX_VALUE
                else -> throw NoWhenBranchMatchedException()
            }
            return 0
        }

        /**
         * Builds a Host from the item's source, the policy in Host.DEFAULTS and the name itself. A
         * null source makes requireNonNull throw NullPointerException.
         */
        fun wrapSource(name: ItemName): Host {
            return Host(
                HostConfig(
                    Objects.requireNonNull(name.source()),
                    Host.DEFAULTS.policy,
                    name))
        }

        /**
         * Picks the first non-null link by priority: related.url, then url, absoluteUrl, target,
         * viewUrl and link. Returns null when all are null.
         */
        fun extractUrl(result: RtResourceResult): String? {
            val related: RtFeedRelated? = result.related
            if (related != null) {
                val relatedUrl = related.url
                if (relatedUrl != null) {
                    return relatedUrl
                }
            }

            return result.url ?: result.absoluteUrl ?: result.target
            ?: result.viewUrl ?: result.link
        }

        /**
         * Builds the JSON instance in four steps: copy every default setting into a builder, let
         * configure modify it, check the indent, then build settings and validate a non-empty
         * serializer registry against them.
         */
        fun createJsonInstance(configure: Action1): ImJson? {
            val defaults: JsonDefaults = JsonDefaults.INSTANCE
            val builder = JsonOptionsBuilder()
            val settings: JsonSettings = defaults.settings
            // Each default is copied before configure runs, so configure sees and overrides the
            // defaults instead of starting from a blank builder.
            builder.encodeDefaults = settings.encodeDefaults
            builder.explicitNulls = settings.explicitNulls
            builder.ignoreUnknownKeys = settings.ignoreUnknownKeys
            builder.isLenient = settings.isLenient
            builder.prettyPrint = settings.prettyPrint
            builder.prettyPrintIndent = settings.prettyPrintIndent
            builder.coerceInputValues = settings.coerceInputValues
            builder.classDiscriminator = settings.classDiscriminator
            builder.useArrayPolymorphism = settings.useArrayPolymorphism
            builder.serializersModule = defaults.registry
            builder.allowSpecialFloatingPointValues = settings.allowSpecialFloatingPointValues

            configure.invoke(builder)
            val indent: String = builder.prettyPrintIndent
            // The four-space indent is the accepted value. Without pretty printing, any other
            // indent is rejected, because an indent there would have no effect.
            if (!builder.prettyPrint) {
                if (indent != "    ") {
                    ErrorThrower.throwIllegalArgument("Indent should not be specified when default printing mode is used")
                    return null
                }
            } else if (indent != "    ") {
                // With pretty printing, a custom indent may contain only space, tab, CR and LF.
                // Example: "\t" passes, while "--" fails on its first character.
                for (index in 0 until indent.length) {
                    val symbol = indent[index]
                    if (symbol != ' ' && symbol != '\t' && symbol != '\r' && symbol != '\n') {
                        ExceptionThrower.illegalArgument(
                            "Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had "
                                .plus(indent)
                        )
                        return null
                    }
                }
            }

            // Arguments are positional, so their order must match the JsonSettings constructor.
            // The order differs from the builder's property order above; for example,
            // explicitNulls comes after prettyPrint here.
            val jsonSettings = JsonSettings(
                builder.encodeDefaults,
                builder.ignoreUnknownKeys,
                builder.isLenient,
                builder.prettyPrint,
                builder.explicitNulls,
                builder.prettyPrintIndent,
                builder.coerceInputValues,
                builder.useArrayPolymorphism,
                builder.classDiscriminator,
                builder.allowSpecialFloatingPointValues,
            )
            val registry: SerializerRegistry = builder.serializersModule
            val im = ImJson(jsonSettings, Objects.requireNonNull(registry))
            // Validation is skipped for the empty registry. Otherwise every contextual,
            // polymorphic and default provider entry is checked against the final settings before
            // the instance is returned.
            if (registry !== EmptySerializerRegistry.INSTANCE) {
                val validator = RegistryValidator(jsonSettings)
                // A contextual entry is either argument-free (checked with its serializer) or
                // parameterized (checked with its provider). Any other entry type throws
                // NoWhenBranchMatchedException.
                for (entry in (registry.contextualProviders as Map<*, *>).entries) {
                    val key = entry.key as ClassRef
                    val value = entry.value as ContextualEntry
                    if (value is ArglessEntry) {
                        validator.contextual(key, value.serializer())
                        continue
                    }
                    if (value is ParameterizedEntry) {
                        validator.contextualProvider(key, value.provider())
                        continue
                    }
                    throw NoWhenBranchMatchedException()
                    return null
                }

                // Each base class maps to its subclasses, and every (base, subclass, serializer)
                // triple is checked.
                for (entry in (registry.polymorphicSerializers as Map<*, *>).entries) {
                    val baseClass = entry.key as ClassRef
                    for (subEntry in (entry.value as Map<*, *>).entries) {
                        val subclass = subEntry.key as ClassRef
                        val serializer = subEntry.value as KSerializer<*>
                        validator.polymorphic(baseClass, subclass, serializer)
                    }
                }

                // The key casts only check types. Each default serializer and deserializer
                // provider is passed to ArityChecks.beforeCast with arity 1.
                for (entry in (registry.defaultSerializerProviders as Map<*, *>).entries) {
                    entry.key as ClassRef
                    val provider = entry.value as Action1
                    ArityChecks.beforeCast(1, provider)
                }

                for (entry in (registry.defaultDeserializerProviders as Map<*, *>).entries) {
                    entry.key as ClassRef
                    val provider = entry.value as Action1
                    ArityChecks.beforeCast(1, provider)
                }
            }
            return im
        }

        /**
         * Returns the video id from a link of the form `video/<id>` or
         * `video/private/<id>`, or null if it cannot be extracted.
         */
        fun extractVideoIdFromUrl(link: String?, baseUrl: String?): String? {
            // The link is first made absolute by resolveUrl. When resolveUrl returns null, the URL
            // constructor throws and the catch returns null.
            try {
                val dynamicUrl: URL = URL(resolveUrl(link, baseUrl))
                val cdnUrl: URL = URL(baseUrl)
                // Strips the base URL's path when the resolved path starts with it. Example: base
                // path /api/ and resolved /api/video/private/abc leave video/private/abc, which
                // splits into [video, private, abc] and yields abc.
                val dynamicUrlPath = if (dynamicUrl.path.startsWith(cdnUrl.path)) {
                    dynamicUrl.path.substring(cdnUrl.path.length)
                } else {
                    dynamicUrl.path.toString()
                }
                val list = dynamicUrlPath.split("/").filter { it.isNotEmpty() }

                // Fewer segments than the pattern needs, as in a bare "video", throw
                // IndexOutOfBoundsException, which the catch turns into null. Paths not starting
                // with video fall through to null.
                if (list[0] == "video") {
                    return if (list[1] == "private") {
                        list[2]
                    } else list[1]
                }
            } catch (error: Exception) {
                // Malformed URLs, a null result from resolveUrl and short paths all end here as
                // null.
                return null
            }

            return null
        }

        /**
         * Composable that emits a vertical spacer of the given height inside a restart group,
         * skipping its body when the composer reports nothing changed.
         */
        fun verticalSpacer(height: Float, modifier: Modifier2, composer: ComposerHandle, changed: Int) {
            var spacerModifier: Modifier2 = modifier
            val slotComposer: SlotComposer = composer as SlotComposer
            slotComposer.startRestartGroup(-316397496)
            // The bits masked by 6 describe height. When the caller passes no state for it, the
            // composer is asked, giving 4 if height changed and 2 otherwise. The bits 0x30 are
            // always set for the modifier parameter.
            val dirty = (if ((changed and 6) == 0) {
                (if (slotComposer.changed(height)) 4 else 2) or changed
            } else {
                changed
            }) or 0x30
            // The body runs unless the dirty bits under 0x13 equal 18 and the composer lets it
            // skip. When skipped, skipToGroupEnd keeps the previously emitted content.
            if (slotComposer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                if (ComposeTracer.isTracing()) {
                    ComposeTracer.traceStart(
                        "ru.renritec.uikit.view.spacer.VerticalSpacer (VerticalSpacer.kt:14)"
                    )
                }
                // The spacer is built from ModifierCompanion.EMPTY, and that same value is stored
                // in the restart block below.
                spacerModifier = ModifierCompanion.EMPTY
                ChangedFlagsUtil.spacer(
                    slotComposer, androidx.compose.foundation.layout.b.c(spacerModifier, height)
                )
                if (ComposeTracer.isTracing()) {
                    ComposeTracer.traceEnd()
                }
            } else {
                slotComposer.skipToGroupEnd()
            }
            // A non-null scope means this group can be recomposed alone. The block captures
            // height, the changed flags and the modifier so that the call can be replayed with the
            // same arguments.
            val scope: RestartScope? = slotComposer.endRestartGroup()
            if (scope != null) {
                scope.block = SpacerRestartBlock(height, changed, spacerModifier)
            }
        }

        /**
         * Runs block under a timeout. A non-positive time throws TimeoutCancellationException at
         * once, without starting the block.
         */
        suspend fun runWithTimeout(timeMillis: Long, block: SuspendBlock): Any? {
            if (timeMillis <= 0L) {
                throw TimeoutCancellationException("Timed out immediately", null)
            }
            // setupTimeout either returns the block's result directly or returns the suspension
            // marker, in which case the caller stays suspended until the job resumes it.
            return suspendCoroutineUninterceptedOrReturn { continuation ->
                setupTimeout(TimeoutJob(timeMillis, continuation), block)
            }
        }

        /**
         * Shifts i left by shift % 10 × 3 + 1 bits. Example: shift 2 or 12 both give 7, so i = 1
         * yields 128.
         */
        fun shiftEncoded(i: Int, shift: Int): Int {
            return i shl (shift % 10 * 3 + 1)
        }

        /**
         * Like runWithTimeout, but returns null on a non-positive time or when this call's own
         * timer expires.
         */
        suspend fun runWithTimeoutOrNull(timeMillis: Long, block: SuspendBlock): Any? {
            if (timeMillis <= 0L) {
                return null
            }
            // The job is kept outside the lambda so the catch block can compare it with the
            // coroutine carried by the exception.
            var timeoutJob: TimeoutJob? = null
            try {
                // A TimeoutCancellationException from a nested or unrelated timeout is rethrown,
                // so outer timeouts still propagate.
                return suspendCoroutineUninterceptedOrReturn { continuation ->
                    val job = TimeoutJob(timeMillis, continuation)
                    timeoutJob = job
                    setupTimeout(job, block)
                }
            } catch (e: TimeoutCancellationException) {
                // Only the timeout raised by this call is turned into null.
                if (e.coroutine !== timeoutJob) {
                    throw e
                }
                return null
            }
        }

        /**
         * Decodes an unsigned base-128 varint starting at offset into holder.intValue and returns
         * the index after it. A byte that is non-negative as a signed Kotlin byte has no
         * continuation bit, so a one-byte value returns at once.
         */
        fun readVarint32(bytes: ByteArray, offset: Int, holder: MixedValueHolder): Int {
            val next = offset + 1
            val first = bytes[offset]
            if (first >= 0) {
                holder.intValue = first.toInt()
                return next
            }
            return readVarint32Continued(first.toInt(), bytes, next, holder)
        }

        /**
         * Continues a varint whose first byte (with the continuation bit set) was already read.
         * Each further byte adds 7 bits. Example: 0xAC 0x02 gives 0x2C or (2 shl 7) = 300,
         * returning offset + 1.
         */
        fun readVarint32Continued(firstByte: Int, bytes: ByteArray, offset: Int, holder: MixedValueHolder): Int {
            val second = bytes[offset]
            var value = firstByte and 0x7f
            if (second >= 0) {
                holder.intValue = value or (second.toInt() shl 7)
                return offset + 1
            }
            value = value or ((second.toInt() and 0x7f) shl 7)
            val third = bytes[offset + 1]
            if (third >= 0) {
                holder.intValue = value or (third.toInt() shl 14)
                return offset + 2
            }
            value = value or ((third.toInt() and 0x7f) shl 14)
            val fourth = bytes[offset + 2]
            if (fourth >= 0) {
                holder.intValue = value or (fourth.toInt() shl 21)
                return offset + 3
            }
            value = value or ((fourth.toInt() and 0x7f) shl 21)
            val fifth = bytes[offset + 3]
            if (fifth >= 0) {
                holder.intValue = value or (fifth.toInt() shl 28)
                return offset + 4
            }
            // Only the low four bits of the fifth byte fit into 32 bits; the higher bits shift
            // out. Any further continuation bytes are consumed without adding to the value.
            value = value or ((fifth.toInt() and 0x7f) shl 28)
            // Skip the remaining bytes of an oversized varint.
            var position = offset + 4
            var next: Int
            while (true) {
                next = position + 1
                if (bytes[position] >= 0) {
                    break
                }
                position = next
            }
            holder.intValue = value
            return next
        }

        /**
         * Returns when condition holds; otherwise passes s to ErrorThrower.throwIllegalArgument.
         */
        fun requireCondition(s: String, condition: Boolean) {
            if (condition) {
                return
            }
            ErrorThrower.throwIllegalArgument(s)
        }

        /**
         * 64-bit varint decoding into holder.longValue. A single non-negative byte returns at
         * offset + 1. Otherwise the second byte is always read, and further bytes are added 7 bits
         * at a time while the continuation bit is set.
         */
        fun readVarint64(bytes: ByteArray, offset: Int, holder: MixedValueHolder): Int {
            val first = bytes[offset].toLong()
            if (first >= 0L) {
                holder.longValue = first
                return offset + 1
            }
            var position = offset + 2
            var current = bytes[offset + 1]
            var value = (first and 0x7fL) or ((current.toLong() and 0x7fL) shl 7)
            var shift = 7
            // Example: 0x80 0x80 0x01 gives 0, then 0, then 1 shl 14 = 16384, and the returned
            // position is offset + 3.
            while (current < 0) {
                current = bytes[position]
                shift += 7
                value = value or ((current.toLong() and 0x7fL) shl shift)
                position++
            }
            holder.longValue = value
            return position
        }

        /**
         * Returns when condition holds; otherwise calls ExceptionThrower.illegalState.
         */
        fun checkState(condition: Boolean) {
            if (condition) {
                return
            }
            ExceptionThrower.illegalState()
        }

        /**
         * Reads 4 bytes starting at i, least significant first. Example: 01 02 03 04 gives
         * 0x04030201. Needs i + 3 < bytes.size.
         */
        fun readLittleEndianInt(i: Int, bytes: ByteArray): Int {
            val byte0 = bytes[i].toInt() and 0xff
            val byte1 = bytes[i + 1].toInt() and 0xff
            val byte2 = bytes[i + 2].toInt() and 0xff
            return ((bytes[i + 3].toInt() and 0xff) shl 24) or ((byte1 shl 8) or byte0 or (byte2 shl 16))
        }

        /**
         * Checks that the calling thread's looper is the handler's looper. Otherwise it builds the
         * message "Must be called on <expected> thread, but got <current>" and raises it through
         * illegalStateWithSuffix with suffix ".".
         */
        fun checkCalledOnThread(handler: Handler) {
            val currentLooper: Looper? = Looper.myLooper()
            if (currentLooper !== handler.looper) {
                val currentName: String =
                    if (currentLooper != null) currentLooper.thread.name else "null current looper"
                val expectedName: String = handler.looper.thread.name
                // The 35 is the length of the two fixed text pieces (18 + 17 characters), and the
                // extra 1 in the capacity is for the trailing period. A thread without a looper is
                // named "null current looper".
                val capacity = currentName.length + (expectedName.length + 35)
                val builder = StringBuilder(capacity + 1)
                StringBuilders.appendAll(builder, "Must be called on ", expectedName, " thread, but got ", currentName)
                ExceptionThrower.illegalStateWithSuffix(".", builder)
            }
        }

        /**
         * Reads 8 bytes starting at i, least significant first, with each byte masked to 0..255
         * before shifting.
         */
        fun readLittleEndianLong(i: Int, bytes: ByteArray): Long {
            return (bytes[i].toLong() and 0xffL) or
                ((bytes[i + 1].toLong() and 0xffL) shl 8) or
                ((bytes[i + 2].toLong() and 0xffL) shl 16) or
                ((bytes[i + 3].toLong() and 0xffL) shl 24) or
                ((bytes[i + 4].toLong() and 0xffL) shl 32) or
                ((bytes[i + 5].toLong() and 0xffL) shl 40) or
                ((bytes[i + 6].toLong() and 0xffL) shl 48) or
                ((bytes[i + 7].toLong() and 0xffL) shl 56)
        }

        /**
         * Passes s to ErrorThrower.throwIllegalState unless called on the main looper's thread.
         */
        fun checkOnMainThread(s: String) {
            if (Looper.getMainLooper() === Looper.myLooper()) {
                return
            }
            ErrorThrower.throwIllegalState(s)
        }

        /**
         * Reads a varint byte length, then decodes that many UTF-8 bytes into holder.objectValue
         * and returns the index just past them. A length of 0 stores "" without touching the
         * bytes.
         */
        @Throws(zzmr::class)
        fun readUtf8String(bytes: ByteArray, offset: Int, holder: MixedValueHolder): Int {
            var position = readVarint32(bytes, offset, holder)
            val size = holder.intValue
            if (size >= 0) {
                if (size == 0) {
                    holder.objectValue = ""
                    return position
                }
                com.google.android.gms.internal.measurement.d.a
                val length = bytes.size
                // ORing the three values yields a negative number when any of them is negative, so
                // one comparison rejects a negative position or size and a size that runs past the
                // end of the array.
                if ((length - position - size or (position or size)) < 0) {
                    throw ArrayIndexOutOfBoundsException(
                        String.format("buffer length=%d, index=%d, size=%d", length, position, size)
                    )
                }
                // The char array can be sized by the byte count because no sequence produces more
                // chars than bytes: four bytes yield a surrogate pair of two chars.
                val limit = position + size
                val chars = CharArray(size)
                var charCount = 0
                // Fast path for leading ASCII bytes.
                while (position < limit) {
                    val current = bytes[position]
                    if (!CodeUtils.isOneByte(current)) {
                        break
                    }
                    position++
                    chars[charCount] = current.toInt().toChar()
                    charCount++
                }
                // After the leading ASCII run, the loop handles mixed input. Each one-byte
                // character starts a new ASCII run, and lead bytes are classified by their signed
                // value.
                while (position < limit) {
                    val next = position + 1
                    val current = bytes[position]
                    if (CodeUtils.isOneByte(current)) {
                        chars[charCount] = current.toInt().toChar()
                        charCount++
                        position = next
                        while (position < limit) {
                            val following = bytes[position]
                            if (!CodeUtils.isOneByte(following)) {
                                break
                            }
                            position++
                            chars[charCount] = following.toInt().toChar()
                            charCount++
                        }
                        continue
                    }
                    // Signed values below -32 (unsigned below 0xE0) lead a two-byte sequence. A
                    // lead byte with no following byte before limit is reported as invalid UTF-8
                    // and 0 is returned.
                    if (current < -32) {
                        if (next >= limit) {
                            io.sentry.android.core.o.d("Protocol message had invalid UTF-8.")
                            return 0
                        }
                        position += 2
                        CodeUtils.handleTwoBytes(current, bytes[next], chars, charCount)
                        charCount++
                    } else if (current >= -16) {
                        // Signed values of -16 or more (unsigned 0xF0 and up) lead a four-byte
                        // sequence, which needs three more bytes before limit and adds two chars.
                        if (next < limit - 2) {
                            val second = bytes[next]
                            val fourthIndex = position + 3
                            val third = bytes[position + 2]
                            position += 4
                            CodeUtils.handleFourBytes(current, second, third, bytes[fourthIndex], chars, charCount)
                            charCount += 2
                            continue
                        }
                        io.sentry.android.core.o.d("Protocol message had invalid UTF-8.")
                        return 0
                    } else {
                        // The remaining lead bytes, 0xE0..0xEF, start a three-byte sequence that
                        // needs two more bytes before limit.
                        if (next >= limit - 1) {
                            io.sentry.android.core.o.d("Protocol message had invalid UTF-8.")
                            return 0
                        }
                        val thirdIndex = position + 2
                        val second = bytes[next]
                        position += 3
                        CodeUtils.handleThreeBytes(current, second, bytes[thirdIndex], chars, charCount)
                        charCount++
                    }
                }
                // Only the filled part of the array becomes the string, and the returned index is
                // limit, the end of the encoded bytes.
                holder.objectValue = String(chars, 0, charCount)
                return limit
            }
            // A negative decoded length is reported through io.sentry.android.core.o.d, and the
            // method returns 0.
            io.sentry.android.core.o.d(
                "CodedInputStream encountered an embedded string or message which claimed to have negative size."
            )
            return 0
        }

        /**
         * Raises "Given String is empty or null" through ErrorThrower.throwIllegalArgument for a
         * null or empty s.
         */
        fun checkNotEmpty(s: String?) {
            if (!TextUtils.isEmpty(s)) {
                return
            }
            ErrorThrower.throwIllegalArgument("Given String is empty or null")
        }

        /**
         * Reads a varint length and the bytes that follow it into holder.objectValue, returning
         * the index just past them.
         */
        @Throws(zzmr::class)
        fun readByteArray(bytes: ByteArray, offset: Int, holder: MixedValueHolder): Int {
            val position = readVarint32(bytes, offset, holder)
            val size = holder.intValue
            if (size >= 0) {
                // The length must fit in the bytes that remain after the prefix. Otherwise the
                // truncation message is reported and 0 is returned.
                if (size <= bytes.size - position) {
                    // A zero length stores measurement.b.a and returns position without reading
                    // any payload.
                    if (size == 0) {
                        holder.objectValue = com.google.android.gms.internal.measurement.b.a
                        return position
                    }
                    holder.objectValue = com.google.android.gms.internal.measurement.b.H(bytes, position, size)
                    return position + size
                }
                io.sentry.android.core.o.d(
                    "While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length."
                )
                return 0
            }
            io.sentry.android.core.o.d(
                "CodedInputStream encountered an embedded string or message which claimed to have negative size."
            )
            return 0
        }

        /**
         * Like checkNotEmpty, but with a caller-supplied message.
         */
        fun checkNotEmptyWithMessage(s: String?, message: String) {
            if (!TextUtils.isEmpty(s)) {
                return
            }
            ErrorThrower.throwIllegalArgument(message)
        }

        /**
         * Parses a length-prefixed nested message into message through schema.mergeFrom, and
         * returns the index just past the message body.
         */
        @Throws(zzmr::class)
        fun readNestedMessage(
            message: Any,
            schema: MessageSizer,
            bytes: ByteArray,
            offset: Int,
            limit: Int,
            holder: MixedValueHolder
        ): Int {
            // A one-byte length is read inline. A negative first byte means it continues, so the
            // rest of the varint is decoded by readVarint32Continued.
            var position = offset + 1
            var length = bytes[offset].toInt()
            if (length < 0) {
                position = readVarint32Continued(length, bytes, position, holder)
                length = holder.intValue
            }
            // The body must lie within [position, limit]. Example: position 10, length 5 and limit
            // 14 fail, because 5 > 14 − 10.
            if (length >= 0 && length <= limit - position) {
                // Depth is raised before recursing and lowered afterwards, so at most 99 levels of
                // nesting can be open at once.
                if (++holder.recursionDepth < 100) {
                    val end = position + length
                    schema.mergeFrom(message, bytes, position, end, holder)
                    holder.recursionDepth--
                    holder.objectValue = message
                    return end
                }
                io.sentry.android.core.o.d(
                    "Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit."
                )
                return 0
            }
            io.sentry.android.core.o.d(
                "While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length."
            )
            return 0
        }

        /**
         * Passes s to ErrorThrower.throwIllegalState when called on the main looper's thread.
         */
        fun checkNotOnMainThread(s: String) {
            if (Looper.getMainLooper() !== Looper.myLooper()) {
                return
            }
            ErrorThrower.throwIllegalState(s)
        }

        /**
         * Group-delimited variant of readNestedMessage. SchemaParser.parseMessage reads until
         * endGroupTag, while the same recursion depth limit applies.
         */
        @Throws(zzmr::class)
        fun readMessageWithDepth(
            message: Any,
            schema: MessageSizer,
            bytes: ByteArray,
            offset: Int,
            limit: Int,
            endGroupTag: Int,
            holder: MixedValueHolder
        ): Int {
            // The schema must actually be a SchemaParser; any other MessageSizer throws
            // ClassCastException.
            val parser = schema as SchemaParser
            if (++holder.recursionDepth < 100) {
                val position = parser.parseMessage(message, bytes, offset, limit, endGroupTag, holder)
                holder.recursionDepth--
                holder.objectValue = message
                return position
            }
            io.sentry.android.core.o.d(
                "Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit."
            )
            return 0
        }

        /**
         * Passes "null reference" to io.sentry.f.b when value is null.
         */
        fun checkNotNull(value: Any?) {
            if (value != null) {
                return
            }
            io.sentry.f.b("null reference")
        }

        /**
         * Reads a run of non-packed int fields with the same tag. The first tag was already
         * consumed by the caller, so offset points at the first value.
         */
        fun readRepeatedInt(
            tag: Int, bytes: ByteArray, offset: Int, limit: Int, list: ProtoList, holder: MixedValueHolder
        ): Int {
            val ints = list as IntList
            var position = readVarint32(bytes, offset, holder)
            ints.addInt(holder.intValue)
            while (position < limit) {
                // Peeks the next tag. When it differs, position still points before that tag, so
                // the caller reads the tag again as a new field.
                val afterTag = readVarint32(bytes, position, holder)
                if (tag != holder.intValue) {
                    break
                }
                position = readVarint32(bytes, afterTag, holder)
                ints.addInt(holder.intValue)
            }
            return position
        }

        /**
         * Passes message to io.sentry.f.b when value is null.
         */
        fun checkNotNullWithMessage(value: Any?, message: String) {
            if (value != null) {
                return
            }
            io.sentry.f.b(message)
        }

        /**
         * Reads a packed run of varints: a byte length followed by values until that many bytes
         * are used up.
         */
        @Throws(zzmr::class)
        fun readPackedVarints(bytes: ByteArray, offset: Int, list: ProtoList, holder: MixedValueHolder): Int {
            val ints = list as IntList
            var position = readVarint32(bytes, offset, holder)
            // Example: bytes 03 01 96 01 give end = offset + 4 and add 1 and 150 (0x16 or (1 shl
            // 7)) to the list.
            val end = holder.intValue + position
            while (position < end) {
                position = readVarint32(bytes, position, holder)
                ints.addInt(holder.intValue)
            }
            // The last value must end exactly at end. A varint that runs past it is reported as
            // truncation and 0 is returned.
            if (position == end) {
                return position
            }
            io.sentry.android.core.o.d(
                "While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length."
            )
            return 0
        }

        /**
         * Passes s to ErrorThrower.throwIllegalState when condition is false.
         */
        fun verifyCondition(s: String, condition: Boolean) {
            if (condition) {
                return
            }
            ErrorThrower.throwIllegalState(s)
        }

        /**
         * Reads consecutive length-delimited messages with the same tag. Each one goes into a
         * fresh instance, which is made immutable before being added to list.
         */
        @Throws(zzmr::class)
        fun readRepeatedMessage(
            schema: MessageSizer,
            tag: Int,
            bytes: ByteArray,
            offset: Int,
            limit: Int,
            list: ProtoList,
            holder: MixedValueHolder
        ): Int {
            // The first element needs no tag check, because the caller already consumed its tag.
            val message: ProtoMessage = schema.newInstance()
            var position = readNestedMessage(message, schema, bytes, offset, limit, holder)
            schema.makeImmutable(message)
            holder.objectValue = message
            list.add(message)
            // Stops at the first differing tag and returns the index before it, the same way
            // readRepeatedInt does.
            while (position < limit) {
                val afterTag = readVarint32(bytes, position, holder)
                if (tag != holder.intValue) {
                    break
                }
                val nextMessage: ProtoMessage = schema.newInstance()
                position = readNestedMessage(nextMessage, schema, bytes, afterTag, limit, holder)
                schema.makeImmutable(nextMessage)
                holder.objectValue = nextMessage
                list.add(nextMessage)
            }
            return position
        }

        /**
         * Returns the cached content lambda for [key] inside a group keyed by
         * [LOCK], updating it with [content].
         */
        fun rememberComposableKeyed(composer: ComposerHandle, key: Int, content: ComposableContent): ContentLambda {
            // The group key is the key rotated left by one bit. Example: 5 becomes 10, and a
            // negative key moves its top bit to bit 0.
            val rotateLeft = Integer.rotateLeft(key, 1)
            val slotComposer: SlotComposer = composer as SlotComposer
            slotComposer.startGroup(rotateLeft, LOCK)
            val remembered: Any? = slotComposer.rememberedValue()
            val lambda: ContentLambda
            // The first composition stores a new ContentLambda. Later compositions reuse it and
            // swap in the new content, so callers keep one stable lambda instance.
            if (remembered === ComposerEmpty.VALUE) {
                lambda = ContentLambda(key, true, content)
                slotComposer.updateRememberedValue(lambda)
            } else {
                lambda = remembered as ContentLambda
                lambda.update(content)
            }
            slotComposer.endGroup(false)
            return lambda
        }

        /**
         * Reads one unrecognized field into fields, dispatching on the wire type in the low three
         * bits of tag, and returns the index after the field.
         */
        @Throws(zzmr::class)
        fun readUnknownField(
            tag: Int, bytes: ByteArray, offset: Int, limit: Int, fields: UnknownFields, holder: MixedValueHolder
        ): Int {
            // A field number of 0 (tag ushr 3) is reported as an invalid tag and 0 is returned.
            if (tag ushr 3 != 0) {
                when (tag and 7) {
                    // Wire type 0 is a varint and is stored as a long. Example: tag 8 (field 1)
                    // followed by byte 05 stores 5.
                    0 -> {
                        val position = readVarint64(bytes, offset, holder)
                        fields.storeField(tag, holder.longValue)
                        return position
                    }

                    // Wire type 1 is a fixed 8-byte little-endian value.
                    1 -> {
                        fields.storeField(tag, readLittleEndianLong(offset, bytes))
                        return offset + 8
                    }

                    // Wire type 2 is length-delimited. The payload is stored as bytes, and a zero
                    // length stores measurement.b.a.
                    2 -> {
                        val position = readVarint32(bytes, offset, holder)
                        val size = holder.intValue
                        if (size >= 0) {
                            if (size <= bytes.size - position) {
                                if (size == 0) {
                                    fields.storeField(tag, com.google.android.gms.internal.measurement.b.a)
                                } else {
                                    fields.storeField(
                                        tag, com.google.android.gms.internal.measurement.b.H(bytes, position, size)
                                    )
                                }
                                return position + size
                            }
                            io.sentry.android.core.o.d(
                                "While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length."
                            )
                            return 0
                        }
                        io.sentry.android.core.o.d(
                            "CodedInputStream encountered an embedded string or message which claimed to have negative size."
                        )
                        return 0
                    }

                    // Wire type 3 opens a group. Fields are read recursively into a new
                    // UnknownFields until the matching end tag.
                    3 -> {
                        // The end tag keeps the field number and sets wire type 4. Example: tag
                        // 0x0B (field 1, type 3) expects 0x0C.
                        val endGroupTag = tag and 7.inv() or 4
                        val group: UnknownFields = UnknownFields.create()
                        // Groups share the recursion depth counter with nested messages and are
                        // bounded the same way.
                        if (++holder.recursionDepth < 100) {
                            var position = offset
                            var lastTag = 0
                            while (position < limit) {
                                position = readVarint32(bytes, position, holder)
                                lastTag = holder.intValue
                                if (lastTag == endGroupTag) {
                                    break
                                }
                                position = readUnknownField(lastTag, bytes, position, limit, group, holder)
                            }
                            // The group is stored only if its end tag was actually seen without
                            // passing limit. Running out of input reports "Failed to parse the
                            // message." and returns 0.
                            holder.recursionDepth--
                            if (position <= limit && lastTag == endGroupTag) {
                                fields.storeField(tag, group)
                                return position
                            }
                            io.sentry.android.core.o.d("Failed to parse the message.")
                            return 0
                        }
                        io.sentry.android.core.o.d(
                            "Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit."
                        )
                        return 0
                    }

                    // Wire type 5 is a fixed 4-byte little-endian value. Wire types 4, 6 and 7
                    // fall to the else branch, which reports and returns 0.
                    5 -> {
                        fields.storeField(tag, readLittleEndianInt(offset, bytes))
                        return offset + 4
                    }

                    else -> {
                        io.sentry.android.core.o.d("Protocol message contained an invalid tag (zero).")
                        return 0
                    }
                }
            }
            io.sentry.android.core.o.d("Protocol message contained an invalid tag (zero).")
            return 0
        }

        /**
         * Picks a width and height and caps each at the matching Pixels limit, then packs the pair
         * with ArrayUtils.packSize.
         */
        fun clampRange(width: Int, height: Int, bounds: Size2D, scaleMode: ContentScaleMode, limits: Size2D): Long {
            var resolvedWidth = width
            var resolvedHeight = height
            // With specified bounds, the given width and height are replaced by resolveBound
            // results, which may be the MIN_VALUE or MAX_VALUE sentinels.
            if (bounds != Size2D.UNSPECIFIED) {
                resolvedWidth = resolveBound(bounds.width, scaleMode)
                resolvedHeight = resolveBound(bounds.height, scaleMode)
            }
            val maxWidth: SizeBound = limits.width
            val maxHeight: SizeBound = limits.height
            // Sentinels pass through uncapped, and a limit only lowers a value. Example: width 500
            // with limit 300 gives 300, while width 200 stays 200.
            if (maxWidth is Pixels && resolvedWidth != Int.MIN_VALUE && resolvedWidth != Int.MAX_VALUE) {
                val limit: Int = maxWidth.value
                if (resolvedWidth > limit) {
                    resolvedWidth = limit
                }
            }
            if (maxHeight is Pixels && resolvedHeight != Int.MIN_VALUE && resolvedHeight != Int.MAX_VALUE) {
                val limit: Int = maxHeight.value
                if (resolvedHeight > limit) {
                    resolvedHeight = limit
                }
            }
            return ArrayUtils.packSize(resolvedWidth, resolvedHeight)
        }

        /**
         * Finds the end of a field without storing it, following the same dispatch as
         * readUnknownField, and returns the index after the field.
         */
        @Throws(zzmr::class)
        fun skipUnknownField(tag: Int, bytes: ByteArray, offset: Int, limit: Int, holder: MixedValueHolder): Int {
            if (tag ushr 3 != 0) {
                when (tag and 7) {
                    0 -> return readVarint64(bytes, offset, holder)
                    1 -> return offset + 8
                    // Returns the index after the length prefix plus the payload length.
                    2 -> return readVarint32(bytes, offset, holder) + holder.intValue
                    3 -> {
                        // Recursively skips nested fields until the end tag (same field number,
                        // wire type 4). Missing that tag before limit reports a parse failure and
                        // returns 0.
                        val endGroupTag = tag and 7.inv() or 4
                        var position = offset
                        var lastTag = 0
                        while (position < limit) {
                            position = readVarint32(bytes, position, holder)
                            lastTag = holder.intValue
                            if (lastTag == endGroupTag) {
                                break
                            }
                            position = skipUnknownField(lastTag, bytes, position, limit, holder)
                        }
                        if (position <= limit && lastTag == endGroupTag) {
                            return position
                        }
                        io.sentry.android.core.o.d("Failed to parse the message.")
                        return 0
                    }

                    5 -> return offset + 4
                    else -> {
                        io.sentry.android.core.o.d("Protocol message contained an invalid tag (zero).")
                        return 0
                    }
                }
            }
            io.sentry.android.core.o.d("Protocol message contained an invalid tag (zero).")
            return 0
        }

        /**
         * Returns the scale that maps the source size onto the target. Ordinal 0 takes the larger
         * ratio, so the target is covered; ordinal 1 takes the smaller, so the source fits inside.
         */
        fun computeScale(
            width: Int, height: Int, targetWidth: Int, targetHeight: Int, scaleMode: ContentScaleMode
        ): Double {
            // Example: 100×50 scaled to 200×200 gives width ratio 2 and height ratio 4, so mode 0
            // returns 4 and mode 1 returns 2. A zero source side makes the division give Infinity
            // or NaN.
            val widthScale = targetWidth.toDouble() / width
            val heightScale = targetHeight.toDouble() / height
            when (scaleMode.ordinal) {
                0 -> {
                    return Math.max(widthScale, heightScale)
                }
                1 -> {
                    return Math.min(widthScale, heightScale)
                }
                else -> throw NoWhenBranchMatchedException()
            }
            return 0.0
        }

        /**
         * Builds a set-contributed LibraryVersion component whose factory always supplies the same
         * name/version pair.
         */
        fun createVersionComponent(name: String, version: String): ComponentSpec {
            val libraryVersion = LibraryVersion(name, version)
            val builder: ComponentBuilder = ComponentSpec.builder(LibraryVersion::class.java)
            builder.intoSet = true
            builder.factory = ConstantFactory(libraryVersion, 0.toByte())
            return builder.build()
        }

        /**
         * Copies every parameter name and its values into a new builder after URL-decoding them. A
         * name with no values contributes an empty list.
         */
        fun decodeParameters(encoded: ValuesBuilder): ValueMap {
            val builder: ValuesAppender = ValuesBuilder(6.toByte())
            for (key in (encoded.values as Map<*, *>).keys) {
                val name = key as String
                var values: List<*>? = encoded.getAll(name)
                if (values == null) {
                    values = emptyList<String>()
                }
                // Names and values are decoded with different final arguments (15 and 11), so they
                // are not interchangeable here.
                val decodedName = UrlDecoding.decodeQueryComponent(name, 0, 0, 15)
                val decodedValues = values.map { UrlDecoding.decodeQueryComponent(it as String, 0, 0, 11) }
                builder.appendAll(decodedValues, decodedName)
            }
            return DecodedValues(builder.values as Map<*, *>, true)
        }

        /**
         * Returns a filtered view of set that keeps sortedness when the input is a SortedSet.
         */
        fun transformSetView(set: Set<*>, filter: ElementFilter): FilteredSet {
            if (set is SortedSet<*>) {
                // When the input is already a filtered view, the predicates are combined with
                // Filters.and and the unfiltered set is wrapped. Repeated filtering therefore
                // wraps the underlying set only once, not view inside view.
                if (set is FilteredSet) {
                    val combined: CombinedFilter = Filters.and(set.predicate, filter)
                    val unfiltered = set.unfiltered as SortedSet<*>
                    return FilteredSortedSet(unfiltered, combined)
                }
                return FilteredSortedSet(set, filter)
            }
            if (set is FilteredSet) {
                val combined: CombinedFilter = Filters.and(set.predicate, filter)
                val unfiltered = set.unfiltered as Set<*>
                return FilteredSet(unfiltered, combined)
            }
            return FilteredSet(set, filter)
        }

        /**
         * Turns link into an absolute URL on the base URL's protocol. Leading segments are
         * rewritten and the base path is prepended when missing.
         */
        fun resolveUrl(link: String?, baseUrl: String?): String? {
            // A null baseUrl throws NullPointerException before link is even checked. A null or
            // empty link then returns null.
            val baseSpec: String = baseUrl!!
            if (link.isNullOrEmpty()) return null
            val cdnUrl = URL(baseSpec)
            // Resolves link against the base using java.net.URL rules, so both relative and
            // absolute links are accepted.
            val dynamicUrl = URL(cdnUrl, link)

            val relativeDynamicUrlSegments =
                dynamicUrl.path.split("/").filter { it.isNotEmpty() }.toMutableList()

            while (relativeDynamicUrlSegments.isNotEmpty() &&
                UrlPrefixes.IGNORED.contains(relativeDynamicUrlSegments.last())
            ) {
                relativeDynamicUrlSegments.removeAt(0)
            }

            // Only the first segment is rewritten: channel to video/person, person to
            // metainfo/person, plst to metainfo/tv. Because channel becomes video/person, the
            // person rule never applies to it as well.
            if (relativeDynamicUrlSegments.isNotEmpty()) {
                if (relativeDynamicUrlSegments[0] == "channel") {
                    relativeDynamicUrlSegments[0] = "video/person"
                }

                if (relativeDynamicUrlSegments[0] == "person") {
                    relativeDynamicUrlSegments[0] = "metainfo/person"
                }

                if (relativeDynamicUrlSegments[0] == "plst") {
                    relativeDynamicUrlSegments[0] = "metainfo/tv"
                }
            }

            // Only protocol, host and path are carried forward, so the resolved link's port, query
            // and fragment are not kept.
            val relativeDynamicUrl = URL(
                dynamicUrl.protocol,
                dynamicUrl.host,
                "/" + relativeDynamicUrlSegments.joinToString("/"))

            // A path outside the base path gets the base path's directory prefixed. Example: base
            // /api/v1 and /person/5, with no trailing segment in UrlPrefixes.IGNORED, give
            // /api/metainfo/person/5.
            val relativeDynamicUrlPath = if (relativeDynamicUrl.path.startsWith(cdnUrl.path)) {
                relativeDynamicUrl.path
            } else {
                val cdnPath = run {
                    val it = cdnUrl.path
                    val lastIndexOfSlash = it.lastIndexOf('/')
                    if (lastIndexOfSlash != -1) {
                        it.substring(0, lastIndexOfSlash)
                    } else {
                        it
                    }
                }

                cdnPath + relativeDynamicUrl.path
            }

            // A trailing slash on the original link is restored when the rebuilt path lost it.
            val relativeDynamicUrlFullPath =
                if (link.lastOrNull() == '/' && relativeDynamicUrlPath.lastOrNull() != '/') {
                    "$relativeDynamicUrlPath/"
                } else relativeDynamicUrlPath

            // The final URL takes its protocol from the base URL and its host from the resolved
            // link.
            val finalDynamicUrl = URL(
                cdnUrl.protocol,
                relativeDynamicUrl.host,
                relativeDynamicUrlFullPath,
            )

            return finalDynamicUrl.toString()
        }

        /**
         * Builds a set-contributed LibraryVersion component that requires a Context. Its value
         * comes from an EventSubscriber created with name and extractor.
         */
        fun createJsonInstanceContext(name: String, extractor: VersionExtractor): ComponentSpec {
            val builder: ComponentBuilder = ComponentSpec.builder(LibraryVersion::class.java)
            builder.intoSet = true
            builder.add(ComponentDependency.required(Context::class.java))
            builder.factory = EventSubscriber(name, extractor, 2.toByte())
            return builder.build()
        }

        /**
         * Searches result, then result.object, then result.video for a link, and resolves the
         * first one found against baseUrl. Any exception along the way yields null.
         */
        fun resolveResourceUrl(result: RtResourceResult, baseUrl: String): String? {
            return try {
                // Each step returns null early: if result has no link and object is null, video is
                // never examined.
                val url = extractUrl(result)
                    ?: extractUrl(result.`object` ?: return null)
                    ?: extractUrl(result.video ?: return null)
                    ?: return null
                resolveUrl(url, baseUrl)
            } catch (_: Exception) {
                null
            }
        }

        /**
         * Same search as resolveResourceUrl, but a null baseUrl is accepted; the
         * NullPointerException from resolveUrl is caught and yields null.
         */
        fun resolveResourceUrlOrNull(result: RtResourceResult, baseUrl: String?): String? {
            return try {
                val url = extractUrl(result)
                    ?: extractUrl(result.`object` ?: return null)
                    ?: extractUrl(result.video ?: return null)
                    ?: return null
                resolveUrl(url, baseUrl)
            } catch (_: Exception) {
                null
            }
        }

        /**
         * Returns serializer itself if its descriptor already allows null, so a nullable
         * serializer is never wrapped twice.
         */
        fun nullableOf(serializer: KSerializer<*>): KSerializer<*> {
            if (serializer.descriptor.isNullable) {
                // Already nullable
                return serializer
            }
            return NullableSerializerWrapper(serializer)
        }

        /**
         * Returns a ContentLambda remembered in the current slot, creating it on first composition
         * and updating it with block on every call, all inside optional trace markers.
         */
        fun rememberComposable(key: Int, block: ComposableBlock, composer: ComposerHandle): ContentLambda {
            if (ComposeTracer.isTracing()) {
                ComposeTracer.traceStart(
                    "androidx.compose.runtime.internal.rememberComposableLambda (ComposableLambda.kt:1372)"
                )
            }
            val slotComposer: SlotComposer = composer as SlotComposer

            // Unlike rememberComposableKeyed, no group is opened here; the lambda lives in the
            // caller's current group.
            var remembered: Any? = slotComposer.rememberedValue()
            if (remembered === ComposerEmpty.VALUE) {
                remembered = ContentLambda(key, true, block)
                slotComposer.updateRememberedValue(remembered)
            }
            val lambda: ContentLambda = remembered as ContentLambda
            // Runs on every call, even right after creation, so the stored lambda always holds the
            // latest block.
            lambda.update(block)
            if (ComposeTracer.isTracing()) {
                ComposeTracer.traceEnd()
            }
            return lambda
        }
    }
}
