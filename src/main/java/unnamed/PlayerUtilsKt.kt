/*
 * Collects standalone helpers for a player app. They build subtitle text from a duration and a
 * date, size a thread pool, and handle reflection over callables, classifiers and primitive or
 * wrapper classes. Others copy sets and persistent lists, run precondition checks that format
 * messages only on failure, and read numeric system properties. The composable functions follow
 * Compose's restartable-group pattern: they pack per-parameter change bits into a dirty mask, run
 * or skip the group, cache lambdas and scopes in remembered slots, and register a restart block
 * with the original arguments. Outer functions remember a scope or obtain a view model, then hand
 * it to an inner function that builds the effect or picks the dialog or surface to show.
 */
package unnamed

import kotlin.coroutines.EmptyCoroutineContext

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Spanned
import androidx.activity.result.ActivityResult
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.TokenStoreImpl

/**
 * Created once at class initialization; every read returns this same instance.
 */
@JvmField
val primaryContent = ComposableContent(954879418, false, ComposableBody(29.toByte()))

@JvmField
val secondaryContent = ComposableContent(1918065384, false, ComposableBodyVariant(0.toByte()))

/**
 * Holds three entries, all false at start; as a top-level val, the same array is seen by every
 * reader and writer.
 */
@JvmField
val flags = BooleanArray(3)

/**
 * Combines a formatted duration and a date into one subtitle line, falls back to whichever half
 * exists, and returns null when neither does. Example: 125 seconds on a non-live video with a
 * parsable date gives the combined format string; the same video with an unparsable date gives
 * only the duration text.
 */
fun buildSubtitle(
    durationSeconds: Long?,
    publishedAt: String?,
    isLiveStream: Boolean?,
    isMovie: Boolean?,
    stringResolver: FielProvider
): String? {
    val duration = durationSeconds ?: 0L
    // The duration is dropped for a live stream explicitly marked as not a movie, and for zero,
    // negative or null durations (null becomes 0). A live stream whose isMovie is null or true
    // still shows a positive duration.
    val formattedDuration =
        if (isLiveStream == true && isMovie == false || duration <= 0L) null else SharedUtils.formatDuration(duration)
    // Live streams use a fixed resource string instead of the publish date. Otherwise the date is
    // parsed and formatted inside runCatching, so a thrown exception or a null parse result leaves
    // formattedDate null instead of failing the subtitle.
    val formattedDate = when {
        isLiveStream == true -> stringResolver.getString(2131952420)
        else -> publishedAt?.let { date ->
            runCatching {
                DateParser.parse(date)?.let { DelayHelper.formatTimestamp(it.toLong(), stringResolver) }
            }.getOrNull()
        }
    }
    // Blank strings count as missing, so whitespace-only text falls through to the other half or
    // to null.
    return when {
        formattedDuration != null && !formattedDuration.isBlank() && formattedDate != null && !formattedDate.isBlank() ->
            stringResolver.getFormattedString(2131953564, formattedDuration, formattedDate)
        formattedDuration != null && !formattedDuration.isBlank() -> formattedDuration
        formattedDate != null && !formattedDate.isBlank() -> formattedDate
        else -> null
    }
}

/**
 * Example: with 1 processor the pool gets max(2, min(0, 4)) = 2 threads, with 4 it gets 3, and
 * with 8 or more it is capped at 4. Every thread comes from PoolThreadFactory with the given
 * daemon setting.
 */
fun createFixedPool(isDaemon: Boolean): ExecutorService {
    val factory = PoolThreadFactory(isDaemon)
    // Between 2 and 4 threads, one less than the available processors.
    val maxThreads = maxOf(2, minOf(Runtime.getRuntime().availableProcessors() - 1, 4))
    return Executors.newFixedThreadPool(maxThreads, factory)
}

/**
 * Resolves type to a Java class and returns a zero-length array of its component type; for
 * example, a String array type gives an empty String[]. A type that is not an array raises
 * ParseException2.
 */
fun emptyArray(type: TypeRef): Any {
    val arrayClass = ErrorLogger3.kClassOf(type).toJavaClass()
    if (!arrayClass.isArray) {
        throw ParseException2(
            "Cannot instantiate the default empty array of type " + arrayClass.simpleName +
                ", because it is not an array type"
        )
    }
    return java.lang.reflect.Array.newInstance(arrayClass.componentType, 0)
}

/**
 * True only when every bit of flag is set: 6.hasFlag(4) is true, while 6.hasFlag(5) is false
 * because bit 0 is clear in 6. A flag of 0 always gives true.
 */
fun Int.hasFlag(flag: Int): Boolean =
    (this and flag) == flag

fun Combinable.transformWith(transform: (Any?) -> Any?): Combinable {
    return combine(LayerModifierElement(LayerBlock(transform)))
}

/**
 * Null or empty input gives an empty string. A URL that already contains '?' or '&' comes back
 * unchanged, as does any URL when trust is true; otherwise "?size=l" is appended, so "img.png"
 * becomes "img.png?size=l".
 */
fun String?.withSizeParam(trust: Boolean): String {
    if (this.isNullOrEmpty()) return ""

    val hasQuery = contains("?")
    val hasAmp = contains("&")

    return when {
        hasQuery || hasAmp || trust -> this
        else -> "$this?size=l"
    }
}

/**
 * Picks ResolvableApiException when c is non-null and a plain ApiException otherwise; both wrap
 * this status.
 */
fun Status.toApiException(): ApiException =
    if (c != null) ResolvableApiException(this) else ApiException(this)

/**
 * Splits a slash-separated class path into package and name. Example: "a/b/`c/d`" gives package
 * "a.b" and name "c/d": slashes after the first backtick are not separators, and all backticks are
 * removed from the name. With no slash, the package stays empty and the whole string minus
 * backticks is the name.
 */
fun String.parseClassId(classId: Boolean): ClassId2 {
    // Searching backward from the first backtick, or from the end when there is none, keeps the
    // package split within the unquoted prefix.
    val endIndex = indexOf('`').let { if (it == -1) length else it }
    val lastWrittenChar = lastIndexOf("/", endIndex)
    var relName = ""
    val name: String
    if (lastWrittenChar == -1) {
        name = this.replace("`", "")
    } else {
        val packageName = this.substring(0, lastWrittenChar).replace('/', '.')
        relName = packageName
        name = this.substring(lastWrittenChar + 1).replace("`", "")
    }

    return ClassId2(ClassMapping(relName), ClassMapping(name), classId)
}

/**
 * Requires the concrete TokenStoreImpl; any other TokenStore fails the cast with
 * ClassCastException. It suspends until the adapted state flow yields a first value, then returns
 * that state's token, or null when the value itself is null.
 */
suspend fun TokenStore.loadToken(): Any? {
    val stateFlow = (this as TokenStoreImpl).stateFlow
    val result = FlowAwait.firstValue(FlowTransform(FlowAdapter(stateFlow, 15.toByte()), 7.toByte()))
    return (result as TokenState?)?.token
}

fun Annotation.toClassifier(): ClassifierRef {
    val annotationType = (this as java.lang.annotation.Annotation).annotationType()
    return ClassLookup.instance.classFor(annotationType)
}

/** Returns the bound receiver, unboxed through its inline class when the callable expects one. */
fun CallableRef.callReflectively(): Any? {
    val receiver = boundReceiver()
    // Unboxed property accessors already work on the underlying value, so the receiver is returned
    // as is.
    if (this is PropertyRef && ReflectSupport.isUnboxedAccessor(this)) {
        return receiver
    }
    // singleOrNull gives null when there is no non-value parameter or more than one, and in both
    // cases the receiver is returned without unboxing.
    val parameter = parameters().singleOrNull { it.kind() != ParameterKind.VALUE }
    val type = parameter?.type()
    if (type != null) {
        val inlineClass = ReflectSupport.inlineClassOf(type)
        if (inlineClass != null) {
            return ReflectSupport.unboxMethod(inlineClass, this).invoke(receiver)
        }
    }
    return receiver
}

fun ClassifierRef.toJavaClass(): Class<*> = (this as ClassHandle).javaType()

/**
 * Maps each of the nine primitive classes, void included, to its box; for example, int maps to
 * java.lang.Integer. Any non-primitive class is returned unchanged.
 */
fun ClassifierRef.toWrapperClass(): Class<*> {
    val javaClass = (this as ClassHandle).javaType()
    if (javaClass.isPrimitive) {
        when (javaClass.name) {
            "double" -> return java.lang.Double::class.java
            "int" -> return java.lang.Integer::class.java
            "byte" -> return java.lang.Byte::class.java
            "char" -> return java.lang.Character::class.java
            "long" -> return java.lang.Long::class.java
            "void" -> return java.lang.Void::class.java
            "boolean" -> return java.lang.Boolean::class.java
            "float" -> return java.lang.Float::class.java
            "short" -> return java.lang.Short::class.java
        }
    }
    return javaClass
}

/**
 * Reverse of toWrapperClass: primitives come back as is, the nine box classes map to their TYPE
 * constants, and any other class, such as String, gives null.
 */
fun ClassifierRef.toPrimitiveClass(): Class<*>? {
    val javaClass = (this as ClassHandle).javaType()
    if (javaClass.isPrimitive) {
        return javaClass
    }
    return when (javaClass.name) {
        "java.lang.Integer" -> java.lang.Integer.TYPE
        "java.lang.Float" -> java.lang.Float.TYPE
        "java.lang.Short" -> java.lang.Short.TYPE
        "java.lang.Character" -> java.lang.Character.TYPE
        "java.lang.Boolean" -> java.lang.Boolean.TYPE
        "java.lang.Byte" -> java.lang.Byte.TYPE
        "java.lang.Long" -> java.lang.Long.TYPE
        "java.lang.Void" -> java.lang.Void.TYPE
        "java.lang.Double" -> java.lang.Double.TYPE
        else -> null
    }
}

/**
 * From API level 34 the lookup is delegated to BundleApi34. On older levels the untyped
 * getParcelable result is kept only when it is an ActivityResult, so any other parcelable, or a
 * missing key, gives null.
 */
fun Bundle.getParcelableCompat(key: String): Any? {
    if (Build.VERSION.SDK_INT >= 34) {
        return BundleApi34.parcelableResult(this, key)
    }
    val parcelable: Parcelable? = getParcelable(key)
    return if (ActivityResult::class.java.isInstance(parcelable)) parcelable else null
}

/**
 * Any exception from parsing or from the query lookup becomes null, as does a missing parameter.
 */
fun String.getQueryParam(name: String): String? =
    runCatching { Uri.parse(this).getQueryParameter(name) }.getOrNull()

fun String.extractFileName(): String {
    val firstPart = split(*charArrayOf()).firstOrNull()
    return (firstPart ?: this).stripLeadingSlash().split(*charArrayOf()).last()
}

/**
 * nextSpanTransition returns the limit when no span of clazz begins or ends in the range, so any
 * other position means at least one such span exists.
 */
fun Spanned.hasSpanOfClass(clazz: Class<*>): Boolean =
    this.nextSpanTransition(-1, length, clazz) != length

fun CallableRef.isAnnotationConstructor(): Boolean =
    isConstructor() && declaringClass().javaType().isAnnotation

/**
 * Compared by equality against the NO_RECEIVER marker, so an unbound callable reports false.
 */
fun CallableRef.hasReceiver(): Boolean = boundReceiver() != CallableBase.NO_RECEIVER

/**
 * "<init>" is the JVM name shared by every constructor, so this is true for any constructor and
 * false for methods and accessors.
 */
fun CallableRef.isConstructor(): Boolean = name == "<init>"

/**
 * Builds the context from host, starts block in DEFAULT mode with the coroutine itself as its
 * receiver argument, and returns the started coroutine to the caller.
 */
fun startCoroutine(host: CoroutineHost, block: (Any?, Any?) -> Any?): ScopedCoroutine {
    val context = SharedUtils.contextFor(host, EmptyCoroutineContext)
    val coroutine = ScopedCoroutine(context)
    coroutine.start(StartMode.DEFAULT, coroutine, block)
    return coroutine
}

/** Copies [set] without the first element equal to [element]. */
fun minus(element: Any?, set: Set<*>): LinkedHashSet<Any?> {
    // Capacity is sized from the original count. Example: {a, b, c} minus b gives {a, c} in the
    // same order, and an element that is absent gives a copy of every item.
    val result = LinkedHashSet<Any?>(MapSizing.capacity(set.size))
    var removed = false
    for (item in set) {
        var keep = true
        if (!removed && item == element) {
            removed = true
            keep = false
        }
        if (keep) {
            result.add(item)
        }
    }
    return result
}

/**
 * Wraps the varargs in a fixed-size list view and appends it to the shared empty list, so elements
 * keep argument order.
 */
fun persistentListOf(vararg elements: Any?): ContentRequest {
    val list = Arrays.asList(*elements)
    return ArrayImmutableList.EMPTY.plusAll(list)
}

/**
 * Always returns a new set and leaves the input untouched. Because addAll runs first, an element
 * already present keeps its position: {a, b} plus a stays {a, b}, while plus c gives {a, b, c}.
 */
fun plus(element: Any?, set: Set<*>): LinkedHashSet<Any?> {
    val result = LinkedHashSet<Any?>(MapSizing.capacity(set.size + 1))
    result.addAll(set)
    result.add(element)
    return result
}

fun plusAll(set: Set<*>, elements: Iterable<*>): LinkedHashSet<Any?> {
    val count = if (elements is Collection<*>) elements.size else null
    // When elements has no known size, the capacity guess is twice the set size; for example, a
    // 3-item set plus a plain iterable is sized for 6. Duplicates keep their first position.
    val expectedSize = if (count != null) set.size + count else set.size * 2
    val result = LinkedHashSet<Any?>(MapSizing.capacity(expectedSize))
    result.addAll(set)
    result.addAll(elements)
    return result
}

/**
 * Remembers a ResumeEffectScope for the owner's lifecycle and hands it, with effects, to
 * resumeEffectImpl. The scope is rebuilt when the owner fails the change check or the remembered
 * slot is empty.
 */
fun lifecycleResumeEffect(
    lifecycleOwner: LifecycleHost,
    effects: (Any?) -> Any?,
    composer: GroupComposer,
    changed: Int
) {
    var owner = lifecycleOwner
    val impl = composer as GroupComposerImpl
    impl.startRestart(1220373486)
    // 0x10 marks the second parameter slot (bits 4 to 6) as unchanged without comparing it, so
    // only caller-supplied bits describe the other slots.
    val dirty = changed or 0x10
    // The mask 0x93 keeps bit 0 plus the low bit of the 3-bit slots at bits 1, 4 and 7. The result
    // equals 146 only when bit 0 is clear and each slot holds its unchanged marker (2, 16, 128).
    // For example, dirty 146 gives false, while an owner flagged as changed (4 instead of 2) gives
    // 148, which masks to 144, so the group runs.
    if (impl.shouldRun(dirty and 1, (dirty and 0x93) != 146)) {
        impl.startDefaults()
        // When the caller set bit 0 and the defaults are still valid, the defaults group is
        // skipped and the passed owner is kept. Otherwise owner is read from
        // LifecycleLocals.owner, which replaces the argument for the rest of the call and for the
        // restart block.
        if ((changed and 1) != 0 && !impl.defaultsInvalid()) {
            impl.skipGroup()
        } else {
            owner = impl.current(LifecycleLocals.owner) as LifecycleHost
        }
        impl.endDefaults()
        if (TraceEvents.isEnabled()) {
            TraceEvents.begin("androidx.lifecycle.compose.LifecycleResumeEffect (LifecycleEffect.kt:447)")
        }
        // Both keys are compared with their values from the previous composition; an empty slot on
        // first use also forces creation.
        val invalid = impl.changed(Unit) or impl.changed(owner)
        var scope = impl.rememberedValue()
        if (invalid || scope === ComposerSlots.EMPTY) {
            scope = ResumeEffectScope(owner.lifecycle)
            impl.updateRememberedValue(scope)
        }
        // 384 (0x180) fills the effects slot (bits 7 and 8), so resumeEffectImpl does not compare
        // effects itself; with this value, that function's (dirty and 0x380) == 256 test is false.
        resumeEffectImpl(owner, scope as ResumeEffectScope, effects, impl, 384)
        if (TraceEvents.isEnabled()) {
            TraceEvents.end()
        }
    } else {
        impl.skipGroup()
    }
    // Registered after the group closes, so a later recomposition can rerun this function with the
    // same owner, effects and original changed bits.
    val restartScope = impl.endRestart()
    if (restartScope != null) {
        restartScope.block = ResumeEffectRestart(owner, effects, changed, 2.toByte())
    }
}

/**
 * Runs the update block on the main dispatcher before reading the store, so the result reflects
 * whether the store reports a non-null token after the update.
 */
suspend fun TokenStoreImpl.storeToken(token: String?): Boolean {
    val update = TokenUpdate(token)
    ContextSwitch.runIn(DispatcherRegistry.current.main, StoreTokenBlock(this, update, null))
    return loadToken() != null
}

/**
 * Creates a lambda that captures owner, scope and effects, and registers it through
 * Effects.disposableEffect keyed on owner and scope. For each slot the caller left empty, a
 * changed instance records 4, 32 or 256, and an unchanged one records 2, 16 or 128.
 */
fun resumeEffectImpl(
    lifecycleOwner: LifecycleHost,
    scope: ResumeEffectScope,
    effects: (Any?) -> Any?,
    composer: GroupComposer,
    changed: Int
) {
    val impl = composer as GroupComposerImpl
    impl.startRestart(912823238)
    var dirty = if ((changed and 6) == 0) (if (impl.changedInstance(lifecycleOwner)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changedInstance(scope)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changedInstance(effects)) 256 else 128)
    }
    if (impl.shouldRun(dirty and 1, (dirty and 0x93) != 146)) {
        if (TraceEvents.isEnabled()) {
            TraceEvents.begin("androidx.lifecycle.compose.LifecycleResumeEffectImpl (LifecycleEffect.kt:663)")
        }
        // The lambda is rebuilt when the scope or owner instance changes, or when the effects slot
        // holds exactly 256; a caller-filled value such as 384 never matches.
        val invalid = impl.changedInstance(scope) or ((dirty and 0x380) == 256) or impl.changedInstance(lifecycleOwner)
        var effect = impl.rememberedValue()
        if (invalid || effect === ComposerSlots.EMPTY) {
            effect = CapturingLambda(lifecycleOwner, scope, effects, 9.toByte())
            impl.updateRememberedValue(effect)
        }
        @Suppress("UNCHECKED_CAST")
        Effects.disposableEffect(lifecycleOwner, scope, effect as (Any?) -> Any?, impl)
        if (TraceEvents.isEnabled()) {
            TraceEvents.end()
        }
    } else {
        impl.skipGroup()
    }
    val restartScope = impl.endRestart()
    if (restartScope != null) {
        restartScope.block = LifecycleEffectRestart(28.toByte(), changed, lifecycleOwner, scope, effects)
    }
}

fun String.stripLeadingSlash(): String {
    val startsWithSlash = firstOrNull() == '/'
    return if (startsWithSlash) this.substring(startIndex = 1) else this
}

/**
 * Same flow as lifecycleResumeEffect with an extra key: key and owner decide when a new
 * StartEffectScope is remembered, and effects is forwarded to startEffectImpl. The owner's slot is
 * set to 0x10 without a comparison.
 */
fun lifecycleStartEffect(
    key: Any?,
    lifecycleOwner: LifecycleHost,
    effects: (Any?) -> Any?,
    composer: GroupComposer,
    changed: Int
) {
    var owner = lifecycleOwner
    val impl = composer as GroupComposerImpl
    impl.startRestart(-1408314671)
    var dirty = if ((changed and 6) == 0) (if (impl.changedInstance(key)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or 0x10
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changedInstance(effects)) 256 else 128)
    }
    if (impl.shouldRun(dirty and 1, (dirty and 0x93) != 146)) {
        impl.startDefaults()
        if ((changed and 1) != 0 && !impl.defaultsInvalid()) {
            impl.skipGroup()
        } else {
            owner = impl.current(LifecycleLocals.owner) as LifecycleHost
        }
        // Clearing bits 4 to 6 drops the owner's slot; only the effects slot (0x380) is forwarded,
        // and effects is the third parameter of startEffectImpl too.
        val implFlags = dirty and 0x70.inv()
        impl.endDefaults()
        if (TraceEvents.isEnabled()) {
            TraceEvents.begin("androidx.lifecycle.compose.LifecycleStartEffect (LifecycleEffect.kt:129)")
        }
        val invalid = impl.changed(key) or impl.changed(owner)
        var scope = impl.rememberedValue()
        if (invalid || scope === ComposerSlots.EMPTY) {
            scope = StartEffectScope(owner.lifecycle)
            impl.updateRememberedValue(scope)
        }
        startEffectImpl(owner, scope as StartEffectScope, effects, impl, implFlags and 0x380)
        if (TraceEvents.isEnabled()) {
            TraceEvents.end()
        }
    } else {
        impl.skipGroup()
    }
    val restartScope = impl.endRestart()
    if (restartScope != null) {
        restartScope.block = LifecycleEffectRestart(29.toByte(), changed, key, owner, effects)
    }
}

/**
 * Matches by containment, not by prefix: after the leading slash is stripped, the first entry
 * whose pathPart occurs anywhere in the path wins, so entry order breaks ties. A URL whose path is
 * /movies/12 matches pathPart "movies"; a missing or empty path gives null.
 */
fun RouteEntries.findByPathPrefix(url: String): PathRoute? {
    val path = Uri.parse(url).path?.stripLeadingSlash()
    if (path.isNullOrEmpty()) return null
    return firstOrNull { requiresAuth -> path.contains(requiresAuth.pathPart()) }
}

/**
 * Same shape as resumeEffectImpl, but builds its lambda with selector byte 10 instead of 9 and
 * restarts through StartEffectImplRestart.
 */
fun startEffectImpl(
    lifecycleOwner: LifecycleHost,
    scope: StartEffectScope,
    effects: (Any?) -> Any?,
    composer: GroupComposer,
    changed: Int
) {
    val impl = composer as GroupComposerImpl
    impl.startRestart(228371534)
    var dirty = if ((changed and 6) == 0) (if (impl.changedInstance(lifecycleOwner)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changedInstance(scope)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changedInstance(effects)) 256 else 128)
    }
    if (impl.shouldRun(dirty and 1, (dirty and 0x93) != 146)) {
        if (TraceEvents.isEnabled()) {
            TraceEvents.begin("androidx.lifecycle.compose.LifecycleStartEffectImpl (LifecycleEffect.kt:340)")
        }
        val invalid = impl.changedInstance(scope) or ((dirty and 0x380) == 256) or impl.changedInstance(lifecycleOwner)
        var effect = impl.rememberedValue()
        if (invalid || effect === ComposerSlots.EMPTY) {
            effect = CapturingLambda(lifecycleOwner, scope, effects, 10.toByte())
            impl.updateRememberedValue(effect)
        }
        @Suppress("UNCHECKED_CAST")
        Effects.disposableEffect(lifecycleOwner, scope, effect as (Any?) -> Any?, impl)
        if (TraceEvents.isEnabled()) {
            TraceEvents.end()
        }
    } else {
        impl.skipGroup()
    }
    val restartScope = impl.endRestart()
    if (restartScope != null) {
        restartScope.block = StartEffectImplRestart(0.toByte(), changed, lifecycleOwner, scope, effects)
    }
}

fun <T> singletonSet(element: T): Set<T> {
    return Collections.singleton(element)
}

/**
 * Obtains a PlayerPluginController from the current ViewModelStoreOwner, through a remembered
 * initializer that captures playerState, the Android Context and notificationsHandler, then
 * renders playerStubInternal with it. Five slots are tracked: modifier and playerState by
 * equality, the rest by instance.
 */
fun playerStub(
    modifier: Combinable,
    playerState: PlayerState,
    notificationsHandler: Dismissible,
    onClosePlayer: () -> Any?,
    content: ComposableContent,
    composer: GroupComposer,
    changed: Int
) {
    val impl = composer as GroupComposerImpl
    impl.startRestart(105698881)
    var dirty = if ((changed and 6) == 0) (if (impl.changed(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changed(playerState)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changedInstance(notificationsHandler)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (impl.changedInstance(onClosePlayer)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (impl.changedInstance(content)) 16384 else 8192)
    }
    // 0x2493 and 9362 extend the skip test to five slots (low bits at 1, 4, 7, 10, 13); the group
    // is skippable only when all five hold their unchanged marker and bit 0 is clear.
    if (impl.shouldRun(dirty and 1, (dirty and 0x2493) != 9362)) {
        if (TraceEvents.isEnabled()) {
            TraceEvents.begin("ru.renritec.player.plugin.renritec.tv.stub.ui.RenritecPlayerStub (RenritecPlayerStub.kt:26)")
        }
        val context = impl.current(AndroidCompositionLocals_androidKt.b) as Context
        // True when the playerState slot (bits 4 to 6) holds 32, the changed marker set above.
        val stateChanged = (dirty and 0x70) == 32
        val invalid = impl.changedInstance(context) or stateChanged or impl.changedInstance(notificationsHandler)
        var factory = impl.rememberedValue()
        if (invalid || factory === ComposerSlots.EMPTY) {
            factory = CapturingLambda(playerState, context, notificationsHandler, 19.toByte())
            impl.updateRememberedValue(factory)
        }
        @Suppress("UNCHECKED_CAST")
        val initializer = factory as (Any?) -> Any?
        val owner = ModelStoreLocals.currentOwner(impl)
        // Without a ViewModelStoreOwner no controller can be obtained, so the function stops after
        // calling the failure helper.
        if (owner == null) {
            Failures.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            return
        }
        val lookup = ClassLookup.instance
        val modelClass = lookup.classFor(PlayerPluginController::class.java)
        val initializers = InitializerFactoryBuilder(3.toByte())
        initializers.addInitializer(lookup.classFor(PlayerPluginController::class.java), initializer)
        // Extras come from the owner's defaultViewModelCreationExtras when it implements
        // HasDefaultFactory, and from EmptyExtras.INSTANCE otherwise.
        val presenter = ViewModels.obtain(
            modelClass,
            owner,
            initializers.build(),
            if (owner is HasDefaultFactory) owner.defaultViewModelCreationExtras else EmptyExtras.INSTANCE,
            impl
        ) as PlayerPluginController
        // Remaps slots for the callee: modifier stays in bits 1 to 3, onClosePlayer moves from
        // bits 10–12 to 7–9, and content from 13–15 to 10–12. The playerState slot is dropped
        // because the controller takes its place.
        val shifted = dirty shr 3
        playerStubInternal(
            modifier,
            presenter,
            onClosePlayer,
            content,
            impl,
            (dirty and 0xe) or (shifted and 0x380) or (shifted and 0x1c00)
        )
        if (TraceEvents.isEnabled()) {
            TraceEvents.end()
        }
    } else {
        impl.skipGroup()
    }
    val restartScope = impl.endRestart()
    if (restartScope != null) {
        restartScope.block = PlayerStubRestart(modifier, playerState, notificationsHandler, onClosePlayer, content, changed)
    }
}

fun setOf(vararg elements: Any?): Set<*> =
    ArraySets.toSet(elements)

/**
 * Collects the controller's dialog state and renders at most one dialog: none, error, age
 * restriction, maintenance or ads warning. Each branch uses its own replace group and key, so each
 * keeps separate remembered callbacks. A launched effect keyed on the current dialog then runs
 * DialogCloseEffect.
 */
@Suppress("UNCHECKED_CAST")
fun playerStubInternal(
    modifier: Combinable,
    presenter: PlayerPluginController,
    onClosePlayer: () -> Any?,
    content: ComposableContent,
    composer: GroupComposer,
    changed: Int
) {
    val impl = composer as GroupComposerImpl
    impl.startRestart(-1584667567)
    var dirty = if ((changed and 6) == 0) (if (impl.changed(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changedInstance(presenter)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changedInstance(onClosePlayer)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (impl.changedInstance(content)) 2048 else 1024)
    }
    // 0x493 and 1170 cover bit 0 and the four slots at bits 1, 4, 7 and 10, one for each tracked
    // parameter.
    if (impl.shouldRun(dirty and 1, (dirty and 0x493) != 1170)) {
        if (TraceEvents.isEnabled()) {
            TraceEvents.begin("ru.renritec.player.plugin.renritec.tv.stub.ui.RenritecPlayerStubInternal (RenritecPlayerStub.kt:48)")
        }
        val updatedClose = androidx.compose.runtime.j.f(onClosePlayer, impl)
        // The dialog is read from collected.value each time this runs, so a new flow value selects
        // a different branch.
        val collected = FlowStates.collectAsState(presenter.flowState, null, impl, 0, 7)
        val dialog = collected.value as PlayerDialog?
        val empty = ComposerSlots.EMPTY
        // A null dialog still opens and closes an empty group, so the group structure stays the
        // same shape in every branch.
        if (dialog == null) {
            impl.startReplace(1847870485)
            impl.endReplace(false)
        } else if (dialog is ErrorDialogState) {
            impl.startReplace(1847872411)
            val dismissChanged = impl.changedInstance(presenter)
            var dismiss = impl.rememberedValue()
            if (dismissChanged || dismiss === empty) {
                dismiss = ActionDispatchFunction(presenter)
                impl.updateRememberedValue(dismiss)
            }
            val onDismiss = dismiss as (Any?) -> Any?
            val retryChanged = impl.changedInstance(presenter)
            var retry = impl.rememberedValue()
            if (retryChanged || retry === empty) {
                retry = PlayerActionInvoker(presenter, 3.toByte())
                impl.updateRememberedValue(retry)
            }
            // Shifting dirty left by 6 moves content's slot from bits 10–12 to 16–18, its sixth
            // position in this call; modifier keeps bits 1 to 3.
            ErrorDialogUi.playerErrorDialog(
                modifier,
                dialog,
                0,
                onDismiss,
                retry as () -> Any?,
                content,
                impl,
                ((dirty shl 6) and 0x70000) or (dirty and 0xe)
            )
            impl.endReplace(false)
        } else if (dialog is AgeRestrictionState) {
            impl.startReplace(1847882496)
            val closeChanged = impl.changedInstance(presenter)
            var close = impl.rememberedValue()
            if (closeChanged || close === empty) {
                close = PlayerActionInvoker(presenter, 4.toByte())
                impl.updateRememberedValue(close)
            }
            val closePlayer = close as () -> Any?
            val loadChanged = impl.changedInstance(presenter)
            var load = impl.rememberedValue()
            if (loadChanged || load === empty) {
                load = PlayerActionInvoker(presenter, 5.toByte())
                impl.updateRememberedValue(load)
            }
            // 0x1c0e keeps modifier (bits 1 to 3) and content (bits 10 to 12), which sit in the
            // same positions in this call.
            AgeRestrictionUi.ageRestrictionDialog(modifier, closePlayer, load as () -> Any?, content, impl, dirty and 0x1c0e)
            impl.endReplace(false)
        } else if (dialog is MaintenanceState) {
            impl.startReplace(1847892383)
            val loadChanged = impl.changedInstance(presenter)
            var load = impl.rememberedValue()
            if (loadChanged || load === empty) {
                load = PlayerActionInvoker(presenter, 6.toByte())
                impl.updateRememberedValue(load)
            }
            MaintenanceUi.maintenanceDialog(modifier, dialog, load as () -> Any?, content, impl, dirty and 0x1c0e)
            impl.endReplace(false)
        } else {
            // Any PlayerDialog subtype outside the four handled ones is rejected by throwing the
            // error that ComposeErrors.unexpectedBranch returns.
            if (dialog !is AdsWarningState) {
                throw ComposeErrors.unexpectedBranch(1847869968, impl, false)
            }
            impl.startReplace(1847900559)
            val dismissChanged = impl.changedInstance(presenter)
            var dismiss = impl.rememberedValue()
            if (dismissChanged || dismiss === empty) {
                dismiss = PlayerActionInvoker(presenter, 7.toByte())
                impl.updateRememberedValue(dismiss)
            }
            val onDismiss = dismiss as () -> Any?
            val startChanged = impl.changedInstance(presenter)
            var start = impl.rememberedValue()
            if (startChanged || start === empty) {
                start = PlayerActionInvoker(presenter, 8.toByte())
                impl.updateRememberedValue(start)
            }
            val onStartAfterWarning = start as () -> Any?
            val controlledChanged = impl.changedInstance(presenter)
            var controlled = impl.rememberedValue()
            if (controlledChanged || controlled === empty) {
                controlled = PlayerActionInvoker(presenter, 9.toByte())
                impl.updateRememberedValue(controlled)
            }
            AdsWarningUi.playAfterAdsWarningDialog(
                modifier,
                dialog,
                onDismiss,
                onStartAfterWarning,
                controlled as () -> Any?,
                impl,
                dirty and 0xe
            )
            impl.endReplace(false)
        }
        // collected and updatedClose are compared by equality to decide when DialogCloseEffect is
        // rebuilt; currentDialog is passed as the effect's key.
        val currentDialog = collected.value as PlayerDialog?
        val effectInvalid = impl.changed(collected) or impl.changed(updatedClose)
        var effect = impl.rememberedValue()
        if (effectInvalid || effect === empty) {
            effect = DialogCloseEffect(collected, updatedClose, null)
            impl.updateRememberedValue(effect)
        }
        Effects.launchedEffect(impl, effect as (Any?, Any?) -> Any?, currentDialog)
        if (TraceEvents.isEnabled()) {
            TraceEvents.end()
        }
    } else {
        impl.skipGroup()
    }
    val restartScope = impl.endRestart()
    if (restartScope != null) {
        restartScope.block = PlayerStubInternalRestart(modifier, presenter, onClosePlayer, content, changed, 13.toByte())
    }
}

/**
 * Reads a numeric system property. Example with default 10 and range 1..100: unset gives 10 and
 * "50" gives 50. "500" raises IllegalStateException naming the property, the range and the value,
 * and "abc" goes to PropertyErrors.fail.
 */
fun getLongProperty(name: String, default: Long, min: Long, max: Long): Long {
    var value: String? = null
    // If access is denied with a SecurityException, value stays null and the default is returned
    // as if the property were unset.
    try {
        value = System.getProperty(name)
    } catch (e: SecurityException) {
    }
    if (value == null) {
        return default
    }
    // Only a successful parse is range-checked, and both bounds are inclusive.
    val parsed = value.toLongOrNull()
    if (parsed != null) {
        if (min <= parsed && parsed <= max) {
            return parsed
        }
        val builder = StringBuilder("System property '")
        builder.append(name)
        builder.append("' should be in range ")
        builder.append(min)
        MessageBuilders.appendBound(builder, "..", max, ", but is '")
        throw IllegalStateException(builder.append(parsed).append('\'').toString())
    }
    PropertyErrors.fail("System property '", name, "' has unrecognized value '", value)
    return 0L
}

/**
 * Obtains an AdPlayerViewModel, launches AttachPlayerEffect keyed on the view model and state,
 * then reads the view model's current state. With no state it shows adWillStartSurface followed by
 * customPlayerBlock. With a state it tracks mrcArea, shows the insertion surface and adds a black
 * stub driven by probationTimer and durationMs.
 */
@Suppress("UNCHECKED_CAST")
fun tvAdPlayerSurface(
    modifier: Combinable,
    contentModifier: Combinable,
    playerModifier: Combinable,
    state: PlayerControls2,
    shouldRelease: Boolean,
    content: ComposableContent,
    customPlayerBlock: ComposableContent,
    composer: GroupComposer,
    changed: Int
) {
    val impl = composer as GroupComposerImpl
    impl.startRestart(507930956)
    var surfaceModifier = modifier
    // Eight 3-bit slots are filled from bit 1 upward. The second slot, for contentModifier, is
    // forced to 0x10, and the fifth compares a constant true instead of a parameter.
    var dirty = if ((changed and 6) == 0) (if (impl.changed(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or 0x10
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changed(playerModifier)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (impl.changedInstance(state)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (impl.changedFlag(true)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (impl.changedFlag(shouldRelease)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (impl.changedInstance(content)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (impl.changedInstance(customPlayerBlock)) 8388608 else 4194304)
    }
    // 0x492493 and 4793490 test bit 0 and the low bit of all eight slots, the same rule as in the
    // smaller functions.
    if (impl.shouldRun(dirty and 1, (dirty and 0x492493) != 4793490)) {
        impl.startDefaults()
        val flags: Int
        // Both branches clear contentModifier's slot in flags. Only the skipped-defaults branch
        // switches surfaceModifier to contentModifier, which then reaches blackStubSurface and the
        // restart block.
        if ((changed and 1) != 0 && !impl.defaultsInvalid()) {
            impl.skipGroup()
            flags = dirty and 0x70.inv()
            surfaceModifier = contentModifier
        } else {
            flags = dirty and 0x70.inv()
        }
        impl.endDefaults()
        if (TraceEvents.isEnabled()) {
            TraceEvents.begin("ru.renritec.adsdk.video.instream.ui.tv.TvAdPlayerSurface (TvAdPlayerSurface.kt:38)")
        }
        // Remembered without keys, so this initializer is created only when the slot is empty and
        // is never rebuilt afterwards.
        var factory = impl.rememberedValue()
        val empty = ComposerSlots.EMPTY
        if (factory === empty) {
            factory = AdSurfaceLambdas(28.toByte())
            impl.updateRememberedValue(factory)
        }
        val initializer = factory as (Any?) -> Any?
        val owner = ModelStoreLocals.currentOwner(impl)
        if (owner == null) {
            Failures.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            return
        }
        val lookup = ClassLookup.instance
        val modelClass = lookup.classFor(AdPlayerViewModel::class.java)
        val initializers = InitializerFactoryBuilder(3.toByte())
        initializers.addInitializer(lookup.classFor(AdPlayerViewModel::class.java), initializer)
        val presenter = ViewModels.obtain(
            modelClass,
            owner,
            initializers.build(),
            if (owner is HasDefaultFactory) owner.defaultViewModelCreationExtras else EmptyExtras.INSTANCE,
            impl
        ) as AdPlayerViewModel
        // Rebuilt when the view model differs by equality or state differs by instance.
        val attachInvalid = impl.changed(presenter) or impl.changedInstance(state)
        var attach = impl.rememberedValue()
        if (attachInvalid || attach === empty) {
            attach = AttachPlayerEffect(presenter, state, null)
            impl.updateRememberedValue(attach)
        }
        val attachBlock = attach as (Any?, Any?) -> Any?
        val shifted = flags shr 6
        Effects.launchedEffectPair(presenter, state, attachBlock, impl)
        val value = (presenter.stateFlow as ObservableValue).value as AdPlayerState?
        if (value == null) {
            impl.startReplace(601864457)
            impl.startReplace(601891024)
            AndroidUtils.adWillStartSurface(playerModifier, presenter, impl, shifted and 0xe)
            impl.endReplace(false)
            // Shifting by 21 moves customPlayerBlock's slot from bits 22–24 to 1–3; for example, a
            // changed marker of 8388608 becomes 4.
            customPlayerBlock.invoke(impl, (flags shr 21) and 0xe)
            impl.endReplace(false)
        } else {
            impl.startReplace(602136420)
            val mrcArea = value.mrcArea
            var areaCallback = impl.rememberedValue()
            if (areaCallback === empty) {
                areaCallback = AdSurfaceLambdas(29.toByte())
                impl.updateRememberedValue(areaCallback)
            }
            val onArea = areaCallback as (Any?) -> Any?
            val modifierFlags = flags and 0xe
            // flags shr 3 moves state's slot from bits 10–12 to 7–9, its third position here.
            // 0xc00 sets both low bits of the fourth slot, used for the remembered onArea
            // callback, instead of running a comparison.
            TvUiHelpers.trackMrcArea(
                modifier,
                mrcArea,
                state,
                onArea,
                impl,
                ((flags shr 3) and 0x380) or (modifierFlags or 0xc00)
            )
            impl.startReplace(602440313)
            // shifted carries shouldRelease from bits 16–18 to 10–12 and content from 19–21 to
            // 13–15, their fourth and fifth positions in this call.
            AdSurfaces.adInsertionPlayerSurface(
                modifier,
                presenter,
                value,
                shouldRelease,
                content,
                impl,
                (shifted and 0x1c00) or modifierFlags or (0xe000 and shifted)
            )
            impl.endReplace(false)
            // Passes surfaceModifier rather than modifier, with 0 as changed bits, so no
            // precomputed change bits reach the callee.
            AppHelpers.blackStubSurface(surfaceModifier, presenter.probationTimer, value.durationMs, value.mrcArea, impl, 0)
            impl.endReplace(false)
        }
        if (TraceEvents.isEnabled()) {
            TraceEvents.end()
        }
    } else {
        impl.skipGroup()
        surfaceModifier = contentModifier
    }
    val restartScope = impl.endRestart()
    if (restartScope != null) {
        restartScope.block = AdSurfaceRestart(
            modifier,
            surfaceModifier,
            playerModifier,
            state,
            shouldRelease,
            content,
            customPlayerBlock,
            changed
        )
    }
}

/** Bit 8 of [mask] selects [Int.MAX_VALUE] as the upper bound. */
fun getIntProperty(default: Int, mask: Int, name: String): Int {
    // Example: mask 8 allows 1..2147483647 and mask 0 allows 1..2097150. Values outside the range,
    // including 0, are rejected by getLongProperty, while an unset property returns default
    // without a range check.
    return getLongProperty(
        name,
        default.toLong(),
        1L,
        if ((mask and 8) != 0) Int.MAX_VALUE.toLong() else 2097150L
    ).toInt()
}

/**
 * Drawables pass through, bitmaps are wrapped using resources, and any other ImageValue is wrapped
 * in ImageDrawable.
 */
fun ImageValue.toDrawable(resources: Resources): Drawable {
    return when (this) {
        is DrawableImage -> drawable
        is BitmapImage -> BitmapDrawable(resources, bitmap)
        else -> ImageDrawable(this, 1.toByte())
    }
}

/** Returns this name relative to [toInclude], or unchanged if it is not nested in it. */
fun ClassMapping.relativizeClassName(toInclude: ClassMapping): ClassMapping {
    val name = unsafeName
    val prefix = toInclude.unsafeName
    if (this != toInclude && !prefix.isRoot()) {
        val nameText = name.text
        val prefixText = prefix.text
        // Example: "a.b.C" relative to "a.b" gives "C". "a.bc.D" relative to "a.b" comes back
        // unchanged, because the character after the prefix is 'c', not '.'. A name equal to the
        // prefix gives ROOT, and a root prefix leaves the name as is.
        if (!nameText.startsWith(prefixText) || nameText[prefixText.length] != '.') {
            return this
        }
    }
    if (!prefix.isRoot()) {
        if (this == toInclude) {
            return ClassMapping.ROOT
        }
        return ClassMapping(name.text.substring(prefix.text.length + 1))
    }
    return this
}

/**
 * A BitmapDrawable unwraps to its bitmap, so toBitmap can later return that same bitmap when the
 * size and config match.
 */
fun Drawable.toImage(): ImageValue {
    return when (this) {
        is BitmapDrawable -> BitmapImage(bitmap)
        else -> DrawableImage(this)
    }
}

fun IntRectValue.toAndroidRect(): Rect =
    Rect(left, top, right, bottom)

/**
 * Builds the message for an index outside 0..size. A negative index is reported first. Otherwise,
 * with a non-negative size, the greater-than-size template is filled with desc, index and size,
 * for example "index", 5 and 3. A negative size goes to Failures.illegalArgument.
 */
fun badPositionIndex(index: Int, size: Int, desc: String): String? {
    if (index < 0) {
        return Formats.lenient("%s (%s) must not be negative", desc, index)
    }
    if (size >= 0) {
        return Formats.lenient("%s (%s) must not be greater than size (%s)", desc, index, size)
    }
    Failures.illegalArgument(Messages.withNumber(size, "negative size: "))
    return null
}

fun FloatRect.toAndroidRectF(): RectF = RectF(left, top, right, bottom)

/**
 * The message is formatted only after the condition fails, so passing checks do no formatting; the
 * other checkArgument helpers follow the same rule.
 */
fun checkArgumentWithInts(first: Int, second: Int, template: String, condition: Boolean) {
    if (condition) {
        return
    }
    Failures.illegalArgument(Formats.lenient(template, first, second))
}

/**
 * Returns a BitmapImage's own bitmap when width, height and config already match; otherwise draws
 * this image into a new bitmap of width by height. A missing config, either from a non-bitmap
 * image or a null bitmap config, becomes ARGB_8888.
 */
fun ImageValue.toBitmap(): Bitmap {
    val targetWidth = width
    val targetHeight = height
    val config = if (this is BitmapImage) bitmap.config else null

    val finalConfig = config ?: Bitmap.Config.ARGB_8888
    if (this is BitmapImage && bitmap.width == targetWidth && bitmap.height == targetHeight && bitmap.config == finalConfig) {
        return bitmap
    }

    val result = Bitmap.createBitmap(targetWidth, targetHeight, finalConfig)
    draw(Canvas(result))
    return result
}

fun checkArgumentWithInt(value: Int, condition: Boolean, template: String) {
    if (condition) {
        return
    }
    Failures.illegalArgument(Formats.lenient(template, value))
}

fun RectF.toComposeRect(): FloatRect =
    FloatRect(left, top, right, bottom)

fun checkArgumentWithLong(value: Long, template: String, condition: Boolean) {
    if (condition) {
        return
    }
    Failures.illegalArgument(Formats.lenient(template, value))
}

/**
 * An existing ReadOnlyList is returned as is; anything else is converted through toPersistentSet.
 */
fun Iterable<*>.toPersistentList(): ReadOnlyList =
    this as? ReadOnlyList
        ?: this.toPersistentSet()

fun checkArgumentWithObject(value: Any?, template: String, condition: Boolean) {
    if (condition) {
        return
    }
    Failures.illegalArgument(Formats.lenient(template, value))
}

/**
 * Takes one of three paths: return a map that is already read-only, build a builder, or copy every
 * entry into an empty read-only map.
 */
fun LinkedHashMap<*, *>.toImmutableMap(): ReadOnlyMap =
    this as? ReadOnlyMap
        ?: (this as? ReadOnlyMapBuilder)?.build()
        ?: ErrorLogger3.emptyReadOnlyMap().putAllFrom(this)

fun checkArgument(message: String, condition: Boolean) {
    if (condition) {
        return
    }
    Failures.illegalArgument(message)
}

fun Iterable<*>.toImmutableSet(): ReadOnlySet {
    val set = this as? ReadOnlySet
    if (set != null) {
        return set
    }
    val built = (this as? ReadOnlySetBuilder)?.let { (it as OrderedSetBuilder).build() }
    if (built != null) {
        return built
    }
    val empty = OrderedReadOnlySet.EMPTY
    // An empty collection returns the shared EMPTY instance without creating a builder; other
    // inputs go through an OrderedSetBuilder seeded with EMPTY.
    if (this is Collection<*>) {
        if (isEmpty()) {
            return empty
        }
        val builder = OrderedSetBuilder(empty)
        builder.addAll(this)
        return builder.build()
    }
    val builder = OrderedSetBuilder(empty)
    builder.addAll(this)
    return builder.build()
}

fun checkState(condition: Boolean) {
    if (condition) {
        return
    }
    Checks.failState()
}

fun Iterable<*>.toPersistentSet(): ContentRequest {
    val list = this as? ContentRequest
    if (list != null) {
        return list
    }
    val built = (this as? ContentRequestBuilder)?.build()
    if (built != null) {
        return built
    }
    val empty = ArrayImmutableList.EMPTY
    // Collections are appended with a single plusAll call; other iterables are added through a
    // builder.
    if (this is Collection<*>) {
        return empty.plusAll(this)
    }
    val builder = empty.builder()
    builder.addAll(this)
    return builder.build()
}

fun checkArgumentWithLongs(condition: Boolean, template: String, first: Long, second: Long) {
    if (condition) {
        return
    }
    Failures.illegalArgument(Formats.lenient(template, first, second))
}

/**
 * Pairs parent() with the short name of unsafeName.
 */
fun ClassMapping.toClassId(): ClassId2 {
    return ClassId2(parent(), unsafeName.shortName())
}

fun checkArgumentWithValues(condition: Boolean, template: String, first: Any?, second: Comparable<*>?) {
    if (condition) {
        return
    }
    Failures.illegalArgument(Formats.lenient(template, first, second))
}

/** Decodes a zigzag-encoded int. */
fun decodeZigZag(value: Int): Int {
    // Example: 3 gives 1 xor -1 = -2, and 4 gives 2 xor 0 = 2, so odd inputs map to negatives and
    // even inputs to non-negatives.
    return (value ushr 1) xor -(value and 1)
}

/**
 * Valid indexes run from 0 up to, but not including, size. Index 3 with size 3 throws
 * IndexOutOfBoundsException with the less-than-size message, and index -1 throws with the
 * negative-index message. A non-negative index with a negative size goes to
 * Failures.illegalArgument.
 */
fun checkElementIndex(index: Int, size: Int) {
    if (index >= 0 && index < size) {
        return
    }
    val message: String?
    if (index >= 0) {
        if (size < 0) {
            Failures.illegalArgument(Messages.withNumber(size, "negative size: "))
            return
        }
        message = Formats.lenient("%s (%s) must be less than size (%s)", "index", index, size)
    } else {
        message = Formats.lenient("%s (%s) must not be negative", "index", index)
    }
    throw IndexOutOfBoundsException(message)
}

/** Decodes a zigzag-encoded long. */
fun decodeZigZagLong(value: Long): Long {
    // Same mapping on 64 bits: 5 gives 2 xor -1 = -3.
    return (value ushr 1) xor -(1L and value)
}

/**
 * Pins element to the container's edges on each axis where the element's behaviour entry is 4 and
 * the container's is not 2, writing equalities into system and setting position and size directly.
 * Example: container width 300 with margins 10 and 20 gives x 10 and width 270, raised to minWidth
 * if smaller.
 */
fun applyConstraints(container: ContainerWidget, system: EquationSystem, element: Widget) {
    // Both resolution fields start at -1 and become 2 only on an axis that gets pinned below.
    element.horizontalResolution = -1
    val baseline = element.baselineAnchor
    val behaviours = element.dimensionBehaviour
    val bottom = element.bottomAnchor
    val top = element.topAnchor
    val right = element.rightAnchor
    val left = element.leftAnchor
    element.verticalResolution = -1
    val containerBehaviours = container.dimensionBehaviour
    if (containerBehaviours[0] != 2 && behaviours[0] == 4) {
        val start = left.margin
        val end = container.measuredWidth() - right.margin
        left.variable = system.createVariable(left)
        right.variable = system.createVariable(right)
        system.addEquality(left.variable, start)
        system.addEquality(right.variable, end)
        element.horizontalResolution = 2
        element.x = start
        element.width = end - start
        if (element.width < element.minWidth) {
            element.width = element.minWidth
        }
    }
    if (containerBehaviours[1] != 2 && behaviours[1] == 4) {
        val start = top.margin
        val end = container.measuredHeight() - bottom.margin
        top.variable = system.createVariable(top)
        bottom.variable = system.createVariable(bottom)
        system.addEquality(top.variable, start)
        system.addEquality(bottom.variable, end)
        // The baseline is fixed only when baselineDistance is positive or visibility is 8, at the
        // top margin plus baselineDistance.
        if (element.baselineDistance > 0 || element.visibility == 8) {
            baseline.variable = system.createVariable(baseline)
            system.addEquality(baseline.variable, element.baselineDistance + start)
        }
        element.verticalResolution = 2
        element.y = start
        element.height = end - start
        if (element.height < element.minHeight) {
            element.height = element.minHeight
        }
    }
}

/**
 * !! throws NullPointerException for null; reading javaClass only gives the expression a use.
 */
fun requireNonNull(obj: Any?) {
    obj!!.javaClass
}

fun checkNotNullWithMessage(value: Any?, message: String?) {
    if (value != null) {
        return
    }
    io.sentry.f.b(message)
}

/**
 * Unlike checkElementIndex, index equal to size is accepted, so index 3 with size 3 passes;
 * failures reuse badPositionIndex for the message.
 */
fun checkPositionIndex(index: Int, size: Int) {
    if (index >= 0 && index <= size) {
        return
    }
    Failures.indexOutOfBounds(badPositionIndex(index, size, "index"))
}

/**
 * Accepts 0 <= start <= end <= size. The message names the start index when it is out of range,
 * then the end index, and otherwise reports the end as less than the start, as with start 2, end
 * 1, size 5.
 */
fun checkPositionIndexes(startIndex: Int, endIndex: Int, size: Int) {
    if (startIndex < 0 || endIndex < startIndex || endIndex > size) {
        throw IndexOutOfBoundsException(
            if (startIndex >= 0 && startIndex <= size) {
                if (endIndex >= 0 && endIndex <= size) {
                    Formats.lenient("end index (%s) must not be less than start index (%s)", endIndex, startIndex)
                } else {
                    badPositionIndex(endIndex, size, "end index")
                }
            } else {
                badPositionIndex(startIndex, size, "start index")
            }
        )
    }
}

fun checkStateWithMessage(message: String, condition: Boolean) {
    if (condition) {
        return
    }
    Failures.illegalState(message)
}

fun verifyState(condition: Boolean) {
    if (condition) {
        return
    }
    io.sentry.f.a()
}
