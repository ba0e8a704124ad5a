/*
 * Gathers unrelated static helpers in one companion object. They cover URI and string parsing,
 * array sizing, lookups over Kotlin reflection descriptors, packed-size arithmetic, serialization
 * error messages, window measurement, channel copying and an HTTP download, cookie character
 * classes, a fragment factory and several Compose UI functions. Every composable here follows one
 * protocol: open a restart group, fold each parameter's change state into a dirty bitmask, then
 * either run the body or skip to the group end, and finally register a restart lambda that replays
 * the call. Two chains hand work along and remap dirty bits into the callee's parameter slots:
 * animatedContent to transitionAnimatedContent, and checkbox to triStateCheckbox to checkboxImpl.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.inputmethodservice.InputMethodService
import android.media.tv.TvContentRating
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.animation.core.VectorConverter
import androidx.core.os.bundleOf
import io.ktor.client.HttpClient
import io.ktor.client.content.ProgressListener
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.utils.io.ByteReadChannel
import java.io.IOException
import java.io.OutputStream
import java.lang.reflect.Array as ReflectArray
import java.util.regex.Pattern
import kotlinx.serialization.SerializationException
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import ru.renritec.showcase.data.model.resource.RtResourceResult
import ru.renritec.tv.feature.paidsubscriptions.subs.presentation.deeplink.DeeplinkPaymentFragment
import unnamed.ComposeTracer as ComposeTrace

private typealias UnaryFunction = (Any?) -> Any?
private typealias NullaryFunction = () -> Unit
private typealias Formatting = Pair<String, Any?>
private typealias ClassReference = kotlin.reflect.KClass<*>
private typealias Transition = androidx.compose.animation.core.Transition<Any?>
private typealias FiniteAnimationSpec = androidx.compose.animation.core.FiniteAnimationSpec<Float>
private typealias SnapSpec = androidx.compose.animation.core.SnapSpec<Float>
private typealias SnapshotMutableState = androidx.compose.runtime.snapshots.SnapshotMutableState<Any?>

/**
 * Subclasses must supply test; defaultValue and onValue are optional hooks, with a sentinel
 * default and an empty body.
 */
abstract class ComposeUtils2 {

    // Returns the shared EmptyValue sentinel rather than null, which keeps a null returned by an
    // override distinct from this default.
    open fun defaultValue(): Any? {
        return EmptyValue.instance
    }

    open fun onValue(value: Any?) {}

    abstract fun test(value: Any?): Boolean

    companion object {
        @Volatile
        @JvmField
        var handler: Handler? = null

        @JvmField
        var holder: MultiTypeHolder? = null

        @JvmField
        val dispatcherLambda: CacheStrategy = CacheStrategy(-1873099620, false, ComposableLambdaDispatcher(2))

        @JvmField
        val contentLambda: CacheStrategy = CacheStrategy(-279549945, false, ComposableLambdaContent(18))

        @JvmField
        val secondDispatcherLambda: CacheStrategy = CacheStrategy(1890101041, false, ComposableLambdaDispatcher(25))

        @JvmField
        val previewProvider: HelperTextPreviewProvider = HelperTextPreviewProvider(26, false)

        @JvmField
        val defaultHolder: MultiTypeHolder = MultiTypeHolder(null, null, null, 17)

        // Block length prefix code tables: base values and extra bit counts.
        @JvmField
        val blockLengthOffset: IntArray = intArrayOf(1, 5, 9, 13, 17, 25, 33, 41, 49, 65, 81, 97, 113, 145, 177, 209, 241, 305, 369, 497, 753, 1265, 2289, 4337, 8433, 16625)

        /**
         * Pairs index by index with blockLengthOffset: entry i covers offset[i] through offset[i]
         * + 2^nBits[i] - 1, and each range ends just before the next offset. For example, index 4
         * has base 17 and 3 extra bits, so it covers 17..24, and index 5 starts at 25. The last
         * entry has 24 extra bits, the widest range.
         */
        @JvmField
        val blockLengthNBits: IntArray = intArrayOf(2, 2, 2, 2, 3, 3, 3, 3, 4, 4, 4, 4, 5, 5, 5, 5, 6, 6, 7, 8, 9, 10, 11, 12, 13, 24)

        // Insert length prefix code tables.
        @JvmField
        val insertLengthOffset: IntArray = intArrayOf(0, 1, 2, 3, 4, 5, 6, 8, 10, 14, 18, 26, 34, 50, 66, 98, 130, 194, 322, 578, 1090, 2114, 6210, 22594)

        /**
         * Tiles the same way as the block-length pair. The first six entries need no extra bits
         * and map straight to 0..5. Index 6 has base 6 and 1 bit, covering 6..7, and index 7
         * starts at 8.
         */
        @JvmField
        val insertLengthNBits: IntArray = intArrayOf(0, 0, 0, 0, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 7, 8, 9, 10, 12, 14, 24)

        // Copy length prefix code tables.
        @JvmField
        val copyLengthOffset: IntArray = intArrayOf(2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 14, 18, 22, 30, 38, 54, 70, 102, 134, 198, 326, 582, 1094, 2118)

        /**
         * Tiles the same way starting from 2: indices 0..7 map straight to 2..9, index 8 has base
         * 10 and 1 bit (10..11), and index 9 starts at 12.
         */
        @JvmField
        val copyLengthNBits: IntArray = intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 7, 8, 9, 10, 24)

        /**
         * Nine entries, each 0, 8 or 16. Read together with copyRangeLut at the same index, the
         * pairs (0,0), (0,8), (8,0), (8,8), (0,16), (16,0), (8,16), (16,8) and (16,16) each appear
         * exactly once.
         */
        @JvmField
        val insertRangeLut: IntArray = intArrayOf(0, 0, 8, 8, 0, 16, 8, 16, 16)

        @JvmField
        val copyRangeLut: IntArray = intArrayOf(0, 8, 0, 8, 16, 0, 16, 8, 16)

        @JvmField
        val stdlibClassFinder: StateMarker = StateMarker(3, "StdlibClassFinder")

        /**
         * One shared zero-length array that parseContentRatings returns for every empty result, so
         * empty results never allocate and are all the same instance.
         */
        @JvmField
        val emptyRatings: Array<TvContentRating> = arrayOf()

        /**
         * Delegates to Canvas.quickReject, which returns true when the rectangle lies entirely
         * outside the current clip so the caller can skip drawing it. The Path and RectF overloads
         * below work the same way for their shapes.
         */
        @JvmStatic
        fun quickReject(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float): Boolean {
            return canvas.quickReject(left, top, right, bottom)
        }

        @JvmStatic
        fun quickReject(canvas: Canvas, path: Path): Boolean {
            return canvas.quickReject(path)
        }

        @JvmStatic
        fun quickReject(canvas: Canvas, rect: RectF): Boolean {
            return canvas.quickReject(rect)
        }

        /**
         * Removes every CMCD query parameter from a URI and keeps all others. Non-hierarchical
         * URIs and URIs without CMCD come back as the same instance. The rebuild groups values by
         * name: for a=1&b=2&a=3&CMCD=x, with names returned in the order a, b, the result is
         * a=1&a=3&b=2.
         */
        @JvmStatic
        fun removeCmcdParameter(uri: Uri): Uri {
            var result = uri
            // Android's getQueryParameter throws UnsupportedOperationException on opaque URIs, so
            // isHierarchical has to be tested first in this short-circuit condition.
            if (uri.isHierarchical && uri.getQueryParameter("CMCD") != null) {
                val builder = uri.buildUpon()
                // The query is cleared and then rebuilt by reading from the original uri, not from
                // the builder, so every kept name is re-appended.
                builder.clearQuery()

                for (name in uri.queryParameterNames) {
                    if (name != "CMCD") {
                        // getQueryParameters returns every value of a repeated name, so
                        // tag=a&tag=b keeps both values.
                        for (value in uri.getQueryParameters(name)) {
                            builder.appendQueryParameter(name, value)
                        }
                    }
                }

                result = builder.build()
            }

            return result
        }

        /**
         * Follows the Collection.toArray(T[]) contract for a collection of size elements. When the
         * array is too short, a new array with the same runtime component type and exactly size
         * slots is created reflectively and returned empty. Otherwise the given array is reused.
         * For size 3 and a length-5 array, slot 3 is set to null to mark the end and slot 4 keeps
         * its old value. When the lengths are equal, nothing is written.
         */
        @JvmStatic
        fun arrayForSize(size: Int, array: Array<Any?>): Array<Any?> {
            if (array.size < size) {
                @Suppress("UNCHECKED_CAST")
                return ReflectArray.newInstance(array.javaClass.componentType, size) as Array<Any?>
            }
            if (array.size > size) {
                array[size] = null
            }
            return array
        }

        /**
         * Resolves a class descriptor in two steps, with FROM_BUILTINS as the lookup location.
         * First it looks for the short name directly in the package scope obtained from
         * classId.parent(). If that fails, it resolves classId.parent() as a class by recursion
         * and searches that class's inner-class scope. A root id yields null, and so does a miss
         * at every level.
         */
        @JvmStatic
        fun findClass(module: ModuleDescriptor, classId: ClassReferenceId): ClassDescriptor? {
            val relativeName: ClassId = classId.id
            if (!relativeName.isRoot()) {
                val scope = module.getPackage(classId.parent()).memberScope
                val name = relativeName.shortName()
                val location = BuiltInsKind.FROM_BUILTINS
                val classifier = scope.getContributedClassifier(name, location)
                // The classifier scope can return classifiers that are not classes; only a
                // ClassDescriptor counts as a hit here.
                val descriptor: ClassDescriptor? = if (classifier is ClassDescriptor) classifier else null
                if (descriptor != null) {
                    return descriptor
                }
                // The recursion climbs one level of the id per call, so it ends once a root id is
                // reached.
                val outer = findClass(module, classId.parent())
                val inner = outer?.unsubstitutedInnerClassesScope?.getContributedClassifier(relativeName.shortName(), location)
                if (inner is ClassDescriptor) {
                    return inner
                }
            }

            return null
        }

        /**
         * Appends two things to the incoming modifier. The first is a clip built on the empty
         * ModifierCompanion: ScrollableClipShapes.vertical for Orientation.Vertical and the
         * horizontal shape for any other orientation. The second is a StateNodeElement carrying
         * the scroll state and options. The clip therefore sits after whatever the caller already
         * set and before the scroll node.
         */
        @JvmStatic
        fun scrollableWithClip(
            modifier: Combinable,
            state: ScrollableState,
            orientation: Orientation,
            overscrollEffect: OverscrollEffect?,
            enabled: Boolean,
            flingBehavior: FlingBehavior?,
            interactionSource: InteractionSource?
        ): Combinable {
            val vertical = Orientation.Vertical
            val base = ModifierCompanion.instance
            return modifier.then(if (orientation == vertical) ComposeFunctions.clip(base, ScrollableClipShapes.vertical) else ComposeFunctions.clip(base, ScrollableClipShapes.horizontal))
                .then(StateNodeElement(state, orientation, enabled, flingBehavior, interactionSource, false, overscrollEffect))
        }

        /**
         * Works on a size packed into a Long as two Float bit patterns, width in the high 32 bits
         * and height in the low 32. Each side shrinks by amount and is clamped at zero: width 10,
         * height 3 and amount 5 give width 5 and height 0. A negative amount grows both sides
         * instead.
         */
        @JvmStatic
        fun deflate(amount: Float, size: Long): Long {
            val width = Math.max(0.0f, Float.fromBits((size shr 32).toInt()) - amount)
            val height = Math.max(0.0f, Float.fromBits((size and 0xffffffffL).toInt()) - amount)
            // The height bits are masked to 32 bits before the OR, because a raw Int that is
            // negative would otherwise sign-extend and overwrite the width half.
            return (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
        }

        /**
         * Returns null for null or empty input; otherwise it splits on commas and strips
         * whitespace next to them, so "a , b,c" gives ["a", "b", "c"]. Pattern.split with no limit
         * drops trailing empty pieces, so "a,b," gives two items. A leading comma such as ",a"
         * still yields an empty first item, and whitespace at the very start or end is not
         * trimmed.
         */
        @JvmStatic
        fun splitCommaSeparated(value: String?): Array<String>? {
            if (TextUtils.isEmpty(value)) {
                return null
            }
            // TextUtils.isEmpty treats null as empty, so reaching this point means value is
            // non-null and the !! cannot throw.
            return Pattern.compile("\\s*,\\s*").split(value!!)
        }

        /**
         * Parses a comma-separated list of flattened TvContentRating strings and drops any piece
         * that unflattenFromString rejects with IllegalArgumentException. Null input, empty input,
         * or input with every piece rejected returns the shared emptyRatings array. For
         * "r1,bad,r2" where only bad is rejected, the result holds the two parsed ratings in input
         * order.
         */
        @JvmStatic
        fun parseContentRatings(value: String?): Array<TvContentRating> {
            val empty = TextUtils.isEmpty(value)
            val ratings = emptyRatings
            if (empty) {
                return ratings
            }
            // A limit of -1 keeps trailing empty pieces, so "a," yields "a" plus an empty piece,
            // and that piece goes through the same try block as any other.
            val parts = Pattern.compile("\\s*,\\s*").split(value!!, -1)
            // Sized to the piece count, which is the most ratings that can survive.
            val list = ArrayList<TvContentRating>(parts.size)

            for (part in parts) {
                try {
                    list.add(TvContentRating.unflattenFromString(part))
                } catch (ignored: IllegalArgumentException) {
                    // Invalid ratings are skipped.
                }
            }

            return if (list.size != 0) list.toTypedArray() else ratings
        }

        /**
         * Uses simpleName and falls back to toString() when simpleName is null, as it is for
         * anonymous classes. The call always throws through the overload below.
         */
        @JvmStatic
        fun throwSubtypeNotRegistered(subClass: ClassReference, baseClass: ClassReference): Nothing {
            val name = subClass.simpleName
            throwSubtypeNotRegistered(baseClass, name ?: subClass.toString())
        }

        /**
         * Always throws SerializationException. A null serialName means the class discriminator
         * was missing, which gives the short message about default serializers. Otherwise the
         * message names the serial name twice and the base class's simpleName, and explains both
         * ways a subclass becomes registered.
         */
        @JvmStatic
        fun throwSubtypeNotRegistered(baseClass: ClassReference, serialName: String?): Nothing {
            val scope = "in the polymorphic scope of '" + baseClass.simpleName + "'"
            val message: String
            if (serialName == null) {
                message = "Class discriminator was missing and no default serializers were registered " + scope + "."
            } else {
                val builder = StringBuilder().append(
                    "Serializer for subclass '", serialName, "' is not found ", scope,
                    ".\nCheck if class with serial name '"
                )
                builder.append(
                    serialName,
                    "' exists and serializer is registered in a corresponding SerializersModule.\nTo be registered automatically, class '",
                    serialName, "' has to be '@Serializable', and the base class '"
                )
                message = builder.append(baseClass.simpleName).append("' has to be sealed and '@Serializable'.").toString()
            }
            throw SerializationException(message)
        }

        @JvmStatic
        fun createWrapper(source: WrapSource): SourceWrapper {
            return SourceWrapper(source)
        }

        /**
         * Shows content for each state of a Transition and keeps outgoing and incoming content
         * composed together while the transition runs. A remembered scope, state list and content
         * map persist across recompositions and are rebuilt only when the transition argument
         * changes. On each run the function reconciles the list with the current and target states
         * and builds per-state content lambdas. It then derives a ContentTransform from
         * transitionSpec and sets up optional size animation. Finally it emits one layout node
         * whose children are the listed states in keyed movable groups.
         */
        @JvmStatic
        fun transitionAnimatedContent(
            transition: Transition,
            modifier: Combinable?,
            transitionSpec: UnaryFunction?,
            contentAlignment: Alignment?,
            contentKey: UnaryFunction?,
            content: ContentFunction,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            val di = composer
            di.startRestartGroup(511725103)
            var dirty: Int
            // Each parameter owns a 3-bit group in changed and dirty: transition at 0xe, then
            // 0x70, 0x380, 0x1c00, 0xe000 and 0x70000. A group of zero means the caller did not
            // know the state, so the composer is asked. The group's low bit (2 here) means the
            // value is the same, and the middle bit (4 here) means it differs.
            if ((changed and 6) == 0) {
                dirty = (if (di.changed(transition)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // Bits 1, 2, 4 and 8 of defaults mark modifier, transitionSpec, contentAlignment and
            // contentKey as omitted. An omitted parameter gets both low bits of its group (0x30
            // for the modifier), a pattern the skip check counts as unchanged. Its real default is
            // filled in later, and only if the body runs.
            val modifierDefault = defaults and 1
            var currentModifier: Combinable?
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
                currentModifier = modifier
            } else if ((changed and 0x30) == 0) {
                currentModifier = modifier
                dirty = dirty or (if (di.changed(modifier)) 32 else 16)
            } else {
                currentModifier = modifier
            }
            val specDefault = defaults and 2
            var spec: UnaryFunction?
            if (specDefault != 0) {
                dirty = dirty or 0x180
                spec = transitionSpec
            } else if ((changed and 0x180) == 0) {
                spec = transitionSpec
                dirty = dirty or (if (di.changedInstance(transitionSpec)) 256 else 128)
            } else {
                spec = transitionSpec
            }
            val alignmentDefault = defaults and 4
            var alignment: Alignment?
            if (alignmentDefault != 0) {
                dirty = dirty or 0xc00
                alignment = contentAlignment
            } else if ((changed and 0xc00) == 0) {
                alignment = contentAlignment
                dirty = dirty or (if (di.changed(contentAlignment)) 2048 else 1024)
            } else {
                alignment = contentAlignment
            }
            val keyDefault = defaults and 8
            var key: UnaryFunction?
            if (keyDefault != 0) {
                dirty = dirty or 0x6000
                key = contentKey
            } else if ((changed and 0x6000) == 0) {
                key = contentKey
                dirty = dirty or (if (di.changedInstance(contentKey)) 16384 else 8192)
            } else {
                key = contentKey
            }
            // content has no default bit, so only the unknown case asks the composer.
            // changedInstance compares by reference, which suits lambdas.
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (di.changedInstance(content)) 131072 else 65536)
            }
            // 0x12493 selects bit 0 plus the "same" bit of each of the six groups (bits 1, 4, 7,
            // 10, 13 and 16). 74898 is 0x12492: every same bit set and bit 0 clear. The body
            // therefore runs when any parameter lacks its same bit or the force bit 0 is set;
            // otherwise the composer may skip and reuse the previous output.
            if (di.shouldExecute((0x12493 and dirty) != 74898, dirty and 1)) {
                var base: Combinable = ModifierCompanion.instance
                // Defaults are filled in only on this executing path; the skip path keeps the raw
                // arguments, and those are what reach the restart lambda.
                if (modifierDefault != 0) {
                    currentModifier = base
                }
                val empty = Composer.Empty
                // The default transitionSpec and contentKey are remembered in their own slots, so
                // the same function instance is reused on every recomposition and never looks
                // changed.
                if (specDefault != 0) {
                    var value = di.rememberedValue()
                    if (value === empty) {
                        value = DefaultLambdas.transitionSpecForTransition
                        di.updateRememberedValue(value)
                    }
                    spec = value as UnaryFunction
                }
                if (alignmentDefault != 0) {
                    alignment = Alignment.TopStart
                }
                if (keyDefault != 0) {
                    var value = di.rememberedValue()
                    if (value === empty) {
                        value = DefaultLambdas.contentKeyForTransition
                        di.updateRememberedValue(value)
                    }
                    key = value as UnaryFunction
                }
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventStart("androidx.compose.animation.AnimatedContent (AnimatedContent.kt:773)")
                }
                // The layout direction comes from the composition locals; it seeds a new scope and
                // is copied into the scope whenever the transition is settled.
                val layoutDirection = di.consume(CompositionLocals.layoutDirection) as LayoutDirection
                // transitionBits == 4 means the transition argument differs from the last call.
                // Each remembered object below is then recreated instead of keeping state from the
                // old transition.
                val transitionBits = dirty and 0xe
                var scopeValue = di.rememberedValue()
                if (transitionBits == 4 || scopeValue === empty) {
                    scopeValue = AnimatedContentScope(transition, alignment, layoutDirection)
                    di.updateRememberedValue(scopeValue)
                }
                val scope = scopeValue as AnimatedContentScope
                // The list starts with only the current state and holds every state whose content
                // must stay composed while the animation runs.
                var listValue = di.rememberedValue()
                if (transitionBits == 4 || listValue === empty) {
                    val initial = arrayOf<Any?>(transition.currentState)
                    val newList = SnapshotStateList<Any?>()
                    listValue = newList
                    @Suppress("UNCHECKED_CAST")
                    newList.addAll(ArrayUtils.asList(initial) as Collection<Any?>)
                    di.updateRememberedValue(listValue)
                }
                @Suppress("UNCHECKED_CAST")
                val list = listValue as SnapshotStateList<Any?>
                var mapValue = di.rememberedValue()
                if (transitionBits == 4 || mapValue === empty) {
                    mapValue = ContentMap()
                    di.updateRememberedValue(mapValue)
                }
                val contentMap = mapValue as ContentMap
                val state = transition
                val target = transition.targetStateHolder
                // If the current state is missing from the list, the list is collapsed to that
                // state alone.
                if (!list.contains(state.currentState)) {
                    list.clear()
                    list.add(state.currentState)
                }
                val current = state.currentState
                val targetState = target as SnapshotMutableState
                // Settled case: current equals target, so only one state should remain. The list
                // is collapsed to it, and the scope takes the latest alignment and direction.
                if (current == targetState.value) {
                    if (list.size != 1 || list[0] != state.currentState) {
                        list.clear()
                        list.add(state.currentState)
                    }
                    if (contentMap.size != 1 || contentMap.containsKey(state.currentState)) {
                        contentMap.clear()
                    }
                    scope.contentAlignment = alignment
                    scope.layoutDirection = layoutDirection
                }
                // A new target that is not yet listed either replaces the entry whose contentKey
                // matches or is appended. With list [A] and target B: if contentKey(B) equals
                // contentKey(A), the list becomes [B] and reuses A's slot; otherwise it becomes
                // [A, B] and both are shown during the change.
                if (state.currentState != targetState.value && !list.contains(targetState.value)) {
                    val iterator = list.listIterator()
                    var index = 0
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1
                            break
                        }
                        // Compares content keys rather than states, so a state that differs only
                        // in ways contentKey ignores takes over the same slot. The target's key is
                        // recomputed on each loop pass.
                        if (key!!.invoke(iterator.next()) == key!!.invoke(targetState.value)) {
                            break
                        }
                        index++
                    }
                    if (index == -1) {
                        list.add(targetState.value)
                    } else {
                        list[index] = targetState.value
                    }
                }
                // When both current and target already have content lambdas, the map is kept.
                // Otherwise it is cleared and one remembered composable lambda is built per listed
                // state. Each branch uses its own replace-group key, so the composer can tell
                // which branch ran last time.
                if (contentMap.containsKey(targetState.value) && contentMap.containsKey(state.currentState)) {
                    di.startReplaceGroup(1968995539)
                    di.endReplaceGroup()
                } else {
                    di.startReplaceGroup(1966410449)
                    contentMap.clear()
                    val size = list.size
                    var index = 0
                    while (index < size) {
                        val item = list[index]
                        contentMap.set(
                            item,
                            ComposeRuntimeHelpers.rememberComposableLambda(-23915175, AnimatedContentItem(transition, item, spec, scope, list, content), di)
                        )
                        index++
                    }
                    di.endReplaceGroup()
                }
                // The ContentTransform is recomputed only when the transition segment or the scope
                // changes, so transitionSpec runs once per state change rather than on every
                // recomposition.
                val segment = transition.segment
                val scopeChanged = di.changed(scope)
                val transformChanged = di.changed(segment) or scopeChanged
                var transformValue = di.rememberedValue()
                if (transformChanged || transformValue === empty) {
                    transformValue = spec!!.invoke(scope) as ContentTransform
                    di.updateRememberedValue(transformValue)
                }
                val transform = transformValue as ContentTransform
                val scopeTransition = scope.transition
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventStart("androidx.compose.animation.AnimatedContentTransitionScopeImpl.createSizeAnimationModifier (AnimatedContent.kt:557)")
                }
                // The size-animation flag is remembered per scope. Once set to true, it stays true
                // until the scope's transition reaches its target, and then it turns false.
                val sizeScopeChanged = di.changed(scope)
                var animatingValue = di.rememberedValue()
                if (sizeScopeChanged || animatingValue === empty) {
                    animatingValue = androidx.compose.runtime.mutableStateOf(false)
                    di.updateRememberedValue(animatingValue)
                }
                val shouldAnimateSize = animatingValue as MutableStateHolder
                val sizeTransform = androidx.compose.runtime.j.f(transform.sizeTransform, di)
                // A settled transition never animates size. An unsettled one starts animating only
                // if the transform has a SizeTransform; a null SizeTransform leaves the flag
                // unchanged.
                if (scopeTransition.transitionState.currentState == (scopeTransition.targetStateHolder as SnapshotMutableState).value) {
                    shouldAnimateSize.value = false
                } else if (sizeTransform.value != null) {
                    shouldAnimateSize.value = true
                }
                val deferred: DeferredAnimation?
                if (shouldAnimateSize.value as Boolean) {
                    di.startReplaceGroup(1353077497)
                    deferred = ComposeFunctions.createDeferredAnimation(scope.transition, androidx.compose.ui.unit.IntSize.VectorConverter, null, di, 0, 2)
                    val deferredChanged = di.changed(deferred)
                    var clipValue = di.rememberedValue()
                    if (deferredChanged || clipValue === empty) {
                        val currentSizeTransform = sizeTransform.value as SizeTransform?
                        clipValue = ComposeFunctions.clipToBounds(base)
                        di.updateRememberedValue(clipValue)
                    }
                    base = clipValue as Combinable
                    di.endReplaceGroup()
                } else {
                    di.startReplaceGroup(1353343539)
                    di.endReplaceGroup()
                    deferred = null
                    scope.animatedSize = null
                }
                val sizeModifier = base.then(SizeModifierElement(deferred, sizeTransform, scope))
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventEnd()
                }
                // The caller's modifier comes first and the size chain (optional clip plus
                // SizeModifierElement) follows it.
                val combined = currentModifier!!.then(sizeModifier)
                var policyValue = di.rememberedValue()
                // The measure policy is remembered once for the lifetime of this group and is
                // never rebuilt afterwards.
                if (policyValue === empty) {
                    policyValue = AnimatedContentMeasurePolicy(scope)
                    di.updateRememberedValue(policyValue)
                }
                val measurePolicy = policyValue as AnimatedContentMeasurePolicy
                val hashCode = CompositeKeys.currentCompositeKeyHashCode(di).hashCode()
                val locals = di.currentCompositionLocalMap
                val materialized = ModifierFactories.materialize(di, combined)
                val factory = ti2.b
                // Emits a reusable layout node. A new node is created only while inserting;
                // otherwise the existing node is reused. Its measure policy, composition locals,
                // key hash and modifier are then set.
                di.startReusableNode()
                if (di.inserting) {
                    di.createNode(factory)
                } else {
                    di.useNode()
                }
                UiHelpers.set(di, ti2.f, measurePolicy)
                UiHelpers.set(di, ti2.e, locals)
                UiHelpers.setCompositeKeyHash(di, hashCode, ti2.g)
                UiHelpers.applyCheck(di, ComposeUiNodeSetters.nodeCheck)
                UiHelpers.set(di, ti2.d, materialized)
                di.startReplaceGroup(-860173498)
                val count = list.size
                // Each listed state's content runs inside a movable group keyed by contentKey.
                // When a state changes position in the list, its composed content and remembered
                // values move with it instead of being recreated.
                for (index in 0 until count) {
                    val item = list[index]
                    di.startMovableGroup(-2026002954, key!!.invoke(item))
                    // A state with no map entry gets an empty replace group, which keeps the group
                    // structure balanced.
                    val itemContent = contentMap.get(item) as BinaryFunction?
                    if (itemContent == null) {
                        di.startReplaceGroup(1618454323)
                    } else {
                        di.startReplaceGroup(-2026001778)
                        itemContent.invoke(di, 0)
                    }
                    di.endReplaceGroup()
                    di.endReplaceGroup()
                }
                if (ComposeOutlines.endGroupsAndCheckTracing(di, false, true)) {
                    ComposeTrace.traceEventEnd()
                }
            } else {
                di.skipToGroupEnd()
            }
            // endRestartGroup returns null when nothing read in this scope can invalidate it.
            // Otherwise the stored block replays the call with the original changed and defaults,
            // so omitted parameters are defaulted again.
            val restartScope = di.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = AnimatedContentRestart(transition, currentModifier, spec, alignment, key, content, changed, defaults)
            }
        }

        /**
         * Creates or updates a Transition for targetState through updateTransition and leaves all
         * display work to transitionAnimatedContent. The label is "AnimatedContent" when none is
         * given. Its defaults bits sit one position higher than the callee's: 2 modifier, 4
         * transitionSpec, 8 contentAlignment, 16 label and 32 contentKey.
         */
        @JvmStatic
        fun animatedContent(
            targetState: Any?,
            modifier: Combinable?,
            transitionSpec: UnaryFunction?,
            contentAlignment: Alignment?,
            label: String?,
            contentKey: UnaryFunction?,
            content: ContentFunction,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            val di = composer
            di.startRestartGroup(1501828832)
            var dirty: Int
            if ((changed and 6) == 0) {
                // When the targetState group is unknown, bit 3 (value 8) of changed picks the
                // comparison: clear compares by equals through changed, set compares by reference
                // through changedInstance.
                dirty = (if (if ((changed and 8) == 0) di.changed(targetState) else di.changedInstance(targetState)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            val modifierDefault = defaults and 2
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (di.changed(modifier)) 32 else 16)
            }
            val specDefault = defaults and 4
            var spec: UnaryFunction?
            if (specDefault != 0) {
                dirty = dirty or 0x180
                spec = transitionSpec
            } else if ((changed and 0x180) == 0) {
                spec = transitionSpec
                dirty = dirty or (if (di.changedInstance(transitionSpec)) 256 else 128)
            } else {
                spec = transitionSpec
            }
            val alignmentDefault = defaults and 8
            var alignment: Alignment?
            if (alignmentDefault != 0) {
                dirty = dirty or 0xc00
                alignment = contentAlignment
            } else if ((changed and 0xc00) == 0) {
                alignment = contentAlignment
                dirty = dirty or (if (di.changed(contentAlignment)) 2048 else 1024)
            } else {
                alignment = contentAlignment
            }
            val labelDefault = defaults and 0x10
            if (labelDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (di.changed(label)) 16384 else 8192)
            }
            val keyDefault = defaults and 0x20
            if (keyDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (di.changedInstance(contentKey)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (di.changedInstance(content)) 1048576 else 524288)
            }
            val currentLabel: String?
            val currentModifier: Combinable?
            val key: UnaryFunction?
            if (di.shouldExecute((0x92493 and dirty) != 599186, dirty and 1)) {
                if (modifierDefault != 0) {
                    currentModifier = ModifierCompanion.instance
                } else {
                    currentModifier = modifier
                }
                val empty = Composer.Empty
                if (specDefault != 0) {
                    var value = di.rememberedValue()
                    if (value === empty) {
                        value = DefaultLambdas.transitionSpec
                        di.updateRememberedValue(value)
                    }
                    spec = value as UnaryFunction
                }
                if (alignmentDefault != 0) {
                    alignment = Alignment.TopStart
                }
                if (labelDefault != 0) {
                    currentLabel = "AnimatedContent"
                } else {
                    currentLabel = label
                }
                if (keyDefault != 0) {
                    var value = di.rememberedValue()
                    if (value === empty) {
                        value = DefaultLambdas.contentKey
                        di.updateRememberedValue(value)
                    }
                    key = value as UnaryFunction
                } else {
                    key = contentKey
                }
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventStart("androidx.compose.animation.AnimatedContent (AnimatedContent.kt:140)")
                }
                // The state group (0xe) passes through in place, and the label group moves from
                // 0xe000 down to 0x70 (shr 9), which is updateTransition's second slot.
                val transition = ComposeFunctions.updateTransition(targetState, currentLabel, di, (dirty and 0xe) or ((dirty shr 9) and 0x70), 0)
                val shifted = dirty shr 3
                // Remaps dirty into the callee's slots. Masking with 0x1ff0 keeps modifier, spec
                // and alignment in place, and shr 3 moves contentKey from 0x70000 to 0xe000 and
                // content from 0x380000 to 0x70000. The transition slot is left zero so the callee
                // checks it itself. defaults is 0 because every default was already resolved here.
                transitionAnimatedContent(
                    transition, currentModifier, spec, alignment, key, content, di,
                    (dirty and 0x1ff0) or (0xe000 and shifted) or (shifted and 0x70000), 0
                )
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventEnd()
                }
            } else {
                // On skip, the raw arguments are kept for the restart lambda, so a later replay
                // sees the same omitted parameters and resolves their defaults again.
                di.skipToGroupEnd()
                currentModifier = modifier
                key = contentKey
                currentLabel = label
            }
            val restartScope = di.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = AnimatedContentStateRestart(targetState, currentModifier, spec, alignment, currentLabel, key, content, changed, defaults)
            }
        }

        /**
         * Draws at most two characters of a fixed string literal as avatar initials. The font size
         * is chosen from the AvatarSize ordinal, and the line height is 90% of it. The first dirty
         * group tracks that literal, and the modifier group is forced to both low bits (0xc00). As
         * a result, only size and color can make the group count as changed.
         */
        @JvmStatic
        fun avatarText(size: AvatarSize, color: Long, modifier: Combinable?, composer: Composer, changed: Int) {
            val di = composer
            di.startRestartGroup(542344669)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (di.changed("\u0418\u0411")) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (di.changed(size.ordinal)) 32 else 16)
            }
            val flags = (if ((changed and 0x180) == 0) dirty or (if (di.changed(color)) 256 else 128) else dirty) or 0xc00
            val currentModifier: Combinable?
            if (di.shouldExecute((flags and 0x493) != 1170, flags and 1)) {
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventStart("ru.allevex.mobile.composecomponents.avatar.base.AvatarText (AvatarText.kt:19)")
                }
                val typography = AvatarTypography.base
                val fontSize: Long
                // Eleven ordinals map onto six sizes; any ordinal outside 0..10 throws
                // NoWhenBranchMatchedException.
                when (size.ordinal) {
                    0, 1, 2 -> fontSize = AvatarTextSizes.smallest
                    3 -> fontSize = AvatarTextSizes.small
                    4, 5, 6 -> fontSize = AvatarTextSizes.medium
                    7, 8 -> fontSize = AvatarTextSizes.large
                    9 -> fontSize = AvatarTextSizes.larger
                    10 -> fontSize = AvatarTextSizes.largest
                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }
                ComposeUnits.checkArithmetic(fontSize)
                // Multiplies the numeric value by 0.9 and keeps fontSize's unit bits (the
                // 0xff00000000 part), so a 20 sp size gives an 18 sp line height in the same unit.
                val lineHeight = ComposeUnits.packTextUnit(TextUnitValues.valueOf(fontSize) * 0.9f, 0xff00000000L and fontSize)
                val textAlign = typography.textAlign
                val textDirection = typography.textDirection
                val letterSpacing = typography.letterSpacing
                val includeFontPadding = typography.includeFontPadding
                val style = StyleFactory.toTextStyle(TypographySpec(fontSize, lineHeight, 600.0f, 150.0f, textAlign, textDirection, letterSpacing, includeFontPadding))
                // take(2, ...) keeps at most the first two characters: a longer string is cut, and
                // a shorter one is used whole.
                val initials = StringUtils.take(2, "\u0418\u0411")
                val alignment = TextAlignment(3)
                val base = ModifierCompanion.instance
                // The flags keep the color group at 0x380 and move the modifier group from 0x1c00
                // down to 0x70, the callee's modifier slot. The last argument is the callee's
                // defaults mask for the many omitted parameters.
                TextComponents.text(
                    initials, base, color, 0L, 0L, alignment, 0L, 0, false, 0, 0, style, di,
                    ((flags shr 6) and 0x70) or (flags and 0x380), 0, 65016
                )
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventEnd()
                }
                currentModifier = base
            } else {
                di.skipToGroupEnd()
                currentModifier = modifier
            }
            val restartScope = di.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = AvatarTextRestart(size, color, currentModifier, changed)
            }
        }

        /**
         * Draws the icon part of a button extras spec. A resource icon is painted at iconSize with
         * the tint. A content icon gets a top-start Box, and its optional content lambda runs
         * inside it. Any other icon type ends the group with an error and throws.
         */
        @JvmStatic
        fun buttonExtras(extras: ButtonExtrasSpec, tint: Long, iconSize: Float, modifier: Combinable, composer: Composer, changed: Int) {
            val di = composer
            di.startRestartGroup(1991149918)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (di.changed(extras)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (di.changed(tint)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (di.changed(iconSize)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (di.changed(modifier)) 2048 else 1024)
            }
            if (di.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventStart("ru.allevex.mobile.composecomponents.button.base.ButtonExtras (ButtonExtras.kt:18)")
                }
                val icon = extras.icon
                if (icon is ButtonIconResource) {
                    di.startReplaceGroup(554110554)
                    // (dirty shl 6) and 0x1c00 moves the tint group from 0x70 to the Icon call's
                    // fourth slot, and 0x30 marks the null content description as unchanged.
                    IconComponents.icon(
                        icon.resource.painter(0, di), null, SizeModifiers.size(modifier, iconSize), tint, di,
                        ((dirty shl 6) and 0x1c00) or 0x30, 0
                    )
                    di.endReplaceGroup()
                } else {
                    if (icon !is ButtonIconContent) {
                        throw ErrorOutlines.endGroupWithError(-2060337493, di, false)
                    }
                    di.startReplaceGroup(554444827)
                    val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignment.TopStart, false)
                    val hash = CompositeKeys.currentCompositeKeyHash(di)
                    val locals = di.currentCompositionLocalMap
                    val materialized = ModifierFactories.materialize(di, modifier)
                    val factory = ti2.b
                    di.startReusableNode()
                    if (di.inserting) {
                        di.createNode(factory)
                    } else {
                        di.useNode()
                    }
                    UiHelpers.set(di, ti2.f, measurePolicy)
                    UiHelpers.set(di, ti2.e, locals)
                    val setHash = ti2.g
                    // The key hash is written only when inserting or when the remembered hash
                    // differs, which avoids a slot write on every recomposition.
                    if (di.inserting || di.rememberedValue() != hash) {
                        ComposeOutlines.updateCompositeKeyHash(hash, di, hash, setHash)
                    }
                    UiHelpers.set(di, ti2.d, materialized)
                    val trailing = extras.content
                    // Null content gets an empty replace group. Each branch has its own key, so
                    // switching between null and non-null content replaces the group instead of
                    // mixing slots.
                    if (trailing == null) {
                        di.startReplaceGroup(-1479591532)
                    } else {
                        di.startReplaceGroup(90818573)
                        trailing.invoke(di, 0)
                    }
                    di.endReplaceGroup()
                    di.endNode()
                    di.endReplaceGroup()
                }
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventEnd()
                }
            } else {
                di.skipToGroupEnd()
            }
            val restartScope = di.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = ButtonExtrasRestart(extras, tint, iconSize, modifier, changed)
            }
        }

        /**
         * Shows a category title as a focusable chip of width 175, with corner radius 12 and
         * padding 12 by 8. Its background and text color come from remembered producers that
         * depend on focus and selection. Unlike the other composables here, it folds all four
         * groups into dirty unconditionally, so it asks the composer about every parameter on each
         * call.
         */
        @JvmStatic
        fun categoryItem(
            category: CategoryInfo,
            modifier: Combinable,
            selected: NullaryFunction,
            onClick: UnaryFunction,
            composer: Composer,
            changed: Int
        ) {
            val di = composer
            di.startRestartGroup(563483624)
            val dirty = changed or (if (di.changed(category)) 4 else 2) or (if (di.changed(modifier)) 32 else 16) or
                (if (di.changedInstance(selected)) 256 else 128) or (if (di.changedInstance(onClick)) 2048 else 1024)
            if (di.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventStart("ru.renritec.player.plugin.renritec.tv.programs.presentation.ui.category.CategoryItem (CategoryItem.kt:40)")
                }
                val remembered = di.rememberedValue()
                val empty = Composer.Empty
                // Reuses whatever the slot already holds; a new interaction source is obtained
                // only when the slot is empty, so focus tracking keeps one source across
                // recompositions.
                val interactionSource = (if (remembered === empty) ComposeOutlines.rememberInteractionSource(di) else remembered) as MutableInteractionSource
                val focused = InteractionStates.collectIsFocusedAsState(interactionSource, di, 6)
                val title = category.title
                val sized = SizeModifiers.width(modifier, 175.0f)
                // The key handler is rebuilt when category changes (its group equals 4) or onClick
                // changes (group 0x1c00 equals 2048), so it never captures a stale callback or an
                // old category.
                val handlerChanged = ((dirty and 0xe) == 4) or ((dirty and 0x1c00) == 2048)
                var handlerValue = di.rememberedValue()
                if (handlerChanged || handlerValue === empty) {
                    handlerValue = CategoryKeyHandler(onClick, category, 13)
                    di.updateRememberedValue(handlerValue)
                }
                val focusable = Focusables.focusable(ComposeRuntimeHelpers.onKeyEvent(sized, handlerValue as UnaryFunction), false, interactionSource, 1)
                ShapesLocal.current(di)
                val clipped = ComposeFunctions.clip(focusable, RoundedShapes.rounded(12.0f))
                val focusedChanged = di.changed(focused)
                val selectedBits = dirty and 0x380
                // selectedBits == 256 means the selected lambda instance changed. Together with a
                // change in the focused state object, it decides when the background producer is
                // rebuilt.
                val backgroundChanged = focusedChanged or (selectedBits == 256)
                var backgroundValue = di.rememberedValue()
                if (backgroundChanged || backgroundValue === empty) {
                    backgroundValue = CategoryBackground(selected, focused, 0)
                    di.updateRememberedValue(backgroundValue)
                }
                // drawBehind is applied after the clip, so the painted background follows the
                // rounded shape.
                val drawn = DrawModifiers.drawBehind(clipped, backgroundValue as UnaryFunction)
                SpacingLocal.current(di)
                SpacingLocal.current(di)
                val padded = ComposeFunctions.padding(drawn, 12.0f, 8.0f)
                val textStyle = TypographyLocal.current(di).titleStyle
                val colorChanged = di.changed(focused) or (selectedBits == 256)
                var colorValue = di.rememberedValue()
                if (colorChanged || colorValue === empty) {
                    colorValue = CategoryTextColor(selected, focused)
                    di.updateRememberedValue(colorValue)
                }
                ComposeUnits.basicText(title, padded, textStyle, null, 2, false, 1, 0, colorValue as ColorProducer, di, 1597440, 680)
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventEnd()
                }
            } else {
                di.skipToGroupEnd()
            }
            val restartScope = di.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = CategoryItemRestart(category, modifier, selected, onClick, changed, 2)
            }
        }

        /**
         * Two-state checkbox that maps checked to On or Off and delegates to triStateCheckbox.
         * Clicks go through a remembered CheckboxClick built from onCheckedChange and checked.
         * When onCheckedChange is null there is no click handler at all.
         */
        @JvmStatic
        fun checkbox(
            checked: Boolean,
            onCheckedChange: UnaryFunction?,
            modifier: Combinable,
            enabled: Boolean,
            colors: CheckboxColors,
            composer: Composer,
            changed: Int
        ) {
            val di = composer
            di.startRestartGroup(-1406741137)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (di.changed(checked)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (di.changedInstance(onCheckedChange)) 32 else 16)
            }
            // Before defaults are resolved, the modifier and enabled groups get both low bits
            // (0xd80). colors gets 0x2000 when its group was unknown. 0x30000 is set so that the
            // shl 6 below turns it into 0xc00000, the slot triStateCheckbox uses for its trailing
            // null argument.
            val flags = 0x30000 or (if ((changed and 0x6000) == 0) dirty or 0x2d80 else dirty or 0xd80)
            var currentEnabled = enabled
            val currentModifier: Combinable
            val currentColors: CheckboxColors
            if (di.shouldExecute((0x12493 and flags) != 74898, flags and 1)) {
                // Defaults are resolved between startDefaults and endDefaults. If bit 0 of changed
                // is set and the composer still trusts earlier defaults, the given modifier and
                // colors are kept. Otherwise colors come from CheckboxDefaults, the modifier
                // becomes the empty companion and enabled is set to true. In both cases the colors
                // group (0xe000) is cleared from the flags.
                di.startDefaults()
                val resolved: Int
                if ((changed and 1) != 0 && !di.defaultsInvalid) {
                    di.skipToGroupEnd()
                    resolved = flags and 0xe000.inv()
                    currentModifier = modifier
                    currentColors = colors
                } else {
                    currentColors = CheckboxDefaults.colors(di)
                    resolved = flags and 0xe000.inv()
                    currentModifier = ModifierCompanion.instance
                    currentEnabled = true
                }
                di.endDefaults()
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventStart("androidx.compose.material3.Checkbox (Checkbox.kt:97)")
                }
                // Converts 2 to pixels with the current density and floors the result to a whole
                // pixel: at density 2.625 that is 5.25, floored to 5.
                val strokeWidth = Math.floor((di.consume(CompositionLocals.density) as Density).toPx(2.0f).toDouble()).toFloat()
                val state = if (checked) ToggleableState.On else ToggleableState.Off
                val onClick: NullaryFunction?
                if (onCheckedChange != null) {
                    di.startReplaceGroup(2066152950)
                    // The click wrapper is rebuilt when onCheckedChange changes (group equals 32)
                    // or checked changes (group equals 4), so it always holds the latest pair.
                    val clickChanged = ((resolved and 0x70) == 32) or ((resolved and 0xe) == 4)
                    var value = di.rememberedValue()
                    if (clickChanged || value === Composer.Empty) {
                        value = CheckboxClick(onCheckedChange, checked, 0)
                        di.updateRememberedValue(value)
                    }
                    onClick = value as NullaryFunction
                    di.endReplaceGroup()
                } else {
                    di.startReplaceGroup(2066218639)
                    di.endReplaceGroup()
                    onClick = null
                }
                // Both StrokeSpec values use the same pixel width. The shl 6 moves modifier,
                // enabled and colors from 0x380, 0x1c00 and 0xe000 to 0xe000, 0x70000 and
                // 0x380000, their positions in triStateCheckbox. The mask 0x1ffe000 keeps only
                // those slots plus 0xc00000.
                triStateCheckbox(
                    state, onClick, StrokeSpec(strokeWidth, 0.0f, 2, 0, 26), StrokeSpec(strokeWidth, 0.0f, 0, 0, 30),
                    currentModifier, currentEnabled, currentColors, di, (resolved shl 6) and 0x1ffe000
                )
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventEnd()
                }
            } else {
                di.skipToGroupEnd()
                currentModifier = modifier
                currentColors = colors
            }
            val restartScope = di.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = CheckboxRestart(checked, onCheckedChange, currentModifier, currentEnabled, currentColors, changed)
            }
        }

        /**
         * Animates a checkbox between ToggleableState values through one Transition. One float
         * drives how much of the checkmark is drawn, and a second float is 1 only for
         * Indeterminate. Checkmark, box and border colors animate when enabled and are fixed when
         * disabled. A remembered cache and a remembered draw lambda feed a canvas of size 20.
         */
        @JvmStatic
        fun checkboxImpl(
            enabled: Boolean,
            value: ToggleableState,
            modifier: Combinable,
            colors: CheckboxColors,
            checkmarkStroke: StrokeSpec,
            outlineStroke: StrokeSpec,
            composer: Composer,
            changed: Int
        ) {
            val di = composer
            di.startRestartGroup(-891330208)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (di.changed(enabled)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (di.changed(value.ordinal)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (di.changed(modifier)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (di.changed(colors)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (di.changedInstance(checkmarkStroke)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (di.changedInstance(outlineStroke)) 131072 else 65536)
            }
            if (di.shouldExecute((0x12493 and dirty) != 74898, dirty and 1)) {
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventStart("androidx.compose.material3.CheckboxImpl (Checkbox.kt:401)")
                }
                // The value group moves from 0x70 to 0xe (shr 3) to fill updateTransition's first
                // slot.
                val transition = ComposeFunctions.updateTransition(value, null, di, (dirty shr 3) and 0xe, 2)
                val target = transition.targetStateHolder
                val state = transition.transitionState
                var spec: FiniteAnimationSpec = MotionSchemes.value(MotionSpecKind.DefaultSpatial, di)
                val floatConverter = Float.VectorConverter
                val currentValue = state.currentState as ToggleableState
                di.startReplaceGroup(-768316570)
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventStart("androidx.compose.material3.CheckboxImpl.<anonymous> (Checkbox.kt:415)")
                }
                // Ordinals follow ToggleableState's declaration order On, Off, Indeterminate. The
                // check fraction starts at 1 for On and Indeterminate and at 0 for Off, and the
                // same mapping is applied to the target state below.
                val ordinal = currentValue.ordinal
                var shiftTo = 0.0f
                val checkFrom: Float
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        checkFrom = 0.0f
                    } else {
                        if (ordinal != 2) {
                            throw NoWhenBranchMatchedException()
                            return
                        }
                        checkFrom = 1.0f
                    }
                } else {
                    checkFrom = 1.0f
                }
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventEnd()
                }
                di.endReplaceGroup()
                val targetHolder = target as SnapshotMutableState
                val targetValue = targetHolder.value as ToggleableState
                di.startReplaceGroup(-768316570)
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventStart("androidx.compose.material3.CheckboxImpl.<anonymous> (Checkbox.kt:415)")
                }
                val targetOrdinal = targetValue.ordinal
                val checkTo: Float
                if (targetOrdinal != 0) {
                    if (targetOrdinal == 1) {
                        checkTo = 0.0f
                    } else {
                        if (targetOrdinal != 2) {
                            throw NoWhenBranchMatchedException()
                            return
                        }
                        checkTo = 1.0f
                    }
                } else {
                    checkTo = 1.0f
                }
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventEnd()
                }
                di.endReplaceGroup()
                val segment = transition.segment
                di.startReplaceGroup(1780794470)
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventStart("androidx.compose.material3.CheckboxImpl.<anonymous> (Checkbox.kt:407)")
                }
                val initial = segment.initialState()
                val off = ToggleableState.Off
                // The spatial spec is used unless the segment goes from a non-Off state to Off. In
                // that case SnapSpec(100) holds the old value and jumps after 100 ms.
                val checkSpec: FiniteAnimationSpec = if (initial == off || segment.targetState() != off) spec else SnapSpec(100)
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventEnd()
                }
                di.endReplaceGroup()
                val checkDrawFraction = ComposeFunctions.animateFloat(transition, checkFrom, checkTo, checkSpec, floatConverter, di, 0)
                val shiftValue = state.currentState as ToggleableState
                di.startReplaceGroup(1840054703)
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventStart("androidx.compose.material3.CheckboxImpl.<anonymous> (Checkbox.kt:433)")
                }
                // The shift fraction is 1 only for Indeterminate and 0 for On and Off, so it moves
                // only on transitions into or out of Indeterminate.
                val shiftOrdinal = shiftValue.ordinal
                val shiftFrom: Float
                if (shiftOrdinal != 0 && shiftOrdinal != 1) {
                    if (shiftOrdinal != 2) {
                        throw NoWhenBranchMatchedException()
                    }
                    shiftFrom = 1.0f
                } else {
                    shiftFrom = 0.0f
                }
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventEnd()
                }
                di.endReplaceGroup()
                val shiftTarget = targetHolder.value as ToggleableState
                di.startReplaceGroup(1840054703)
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventStart("androidx.compose.material3.CheckboxImpl.<anonymous> (Checkbox.kt:433)")
                }
                val shiftTargetOrdinal = shiftTarget.ordinal
                if (shiftTargetOrdinal != 0 && shiftTargetOrdinal != 1) {
                    if (shiftTargetOrdinal != 2) {
                        throw NoWhenBranchMatchedException()
                    }
                    shiftTo = 1.0f
                }
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventEnd()
                }
                di.endReplaceGroup()
                val shiftSegment = transition.segment
                di.startReplaceGroup(630790831)
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventStart("androidx.compose.material3.CheckboxImpl.<anonymous> (Checkbox.kt:425)")
                }
                // A segment starting from Off snaps the shift at once, and a segment ending at Off
                // snaps after 100 ms. Other segments, such as On to Indeterminate, keep the
                // spatial spec. checkSpec was already chosen above, so reassigning spec here does
                // not affect the check animation.
                if (shiftSegment.initialState() == off) {
                    spec = UiHelpers.snap()
                } else if (shiftSegment.targetState() == off) {
                    spec = SnapSpec(100)
                }
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventEnd()
                }
                di.endReplaceGroup()
                val shiftFraction = ComposeFunctions.animateFloat(transition, shiftFrom, shiftTo, spec, floatConverter, di, 0)
                var cacheValue = di.rememberedValue()
                val empty = Composer.Empty
                // The cache is remembered once for the life of this group and is handed to every
                // rebuilt draw lambda, so its contents outlive any single lambda.
                if (cacheValue === empty) {
                    cacheValue = CheckDrawingCache()
                    di.updateRememberedValue(cacheValue)
                }
                val cache = cacheValue as CheckDrawingCache
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventStart("androidx.compose.material3.CheckboxColors.checkmarkColor (Checkbox.kt:606)")
                }
                val checkmarkTarget: Long
                // Only Off uses the unchecked checkmark color; On and Indeterminate share the
                // checked one. The animation spec comes from CheckboxColors.animationSpec for the
                // current value.
                if (value == off) {
                    checkmarkTarget = colors.uncheckedCheckmarkColor
                } else {
                    checkmarkTarget = colors.checkedCheckmarkColor
                }
                val checkmarkColor = ColorAnimations.animateColorAsState(checkmarkTarget, CheckboxColors.animationSpec(value, di), di, 0)
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventEnd()
                }
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventStart("androidx.compose.material3.CheckboxColors.boxColor (Checkbox.kt:625)")
                }
                val boxTarget: Long
                // When enabled, Off takes uncheckedBoxColor and both On and Indeterminate take
                // checkedBoxColor. When disabled, each of the three states has its own color.
                if (enabled) {
                    val boxOrdinal = value.ordinal
                    if (boxOrdinal != 0) {
                        if (boxOrdinal == 1) {
                            boxTarget = colors.uncheckedBoxColor
                        } else {
                            if (boxOrdinal != 2) {
                                throw NoWhenBranchMatchedException()
                                return
                            }
                            boxTarget = colors.checkedBoxColor
                        }
                    } else {
                        boxTarget = colors.checkedBoxColor
                    }
                } else {
                    val boxOrdinal = value.ordinal
                    if (boxOrdinal != 0) {
                        if (boxOrdinal != 1) {
                            if (boxOrdinal != 2) {
                                throw NoWhenBranchMatchedException()
                                return
                            }
                            boxTarget = colors.disabledIndeterminateBoxColor
                        } else {
                            boxTarget = colors.disabledUncheckedBoxColor
                        }
                    } else {
                        boxTarget = colors.disabledCheckedBoxColor
                    }
                }
                val boxColor: StateValue
                // Enabled colors animate toward the target, while disabled colors skip
                // ColorAnimations. Each path has its own replace-group key, so toggling enabled
                // swaps groups instead of reusing the other path's slots.
                if (enabled) {
                    di.startReplaceGroup(496051715)
                    boxColor = ColorAnimations.animateColorAsState(boxTarget, CheckboxColors.animationSpec(value, di), di, 0)
                    di.endReplaceGroup()
                } else {
                    di.startReplaceGroup(496141925)
                    boxColor = androidx.compose.runtime.j.f(ColorValue(boxTarget), di)
                    di.endReplaceGroup()
                }
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventEnd()
                }
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventStart("androidx.compose.material3.CheckboxColors.borderColor (Checkbox.kt:657)")
                }
                // Follows the box-color pattern, except that disabled On uses disabledBorderColor.
                val borderTarget: Long
                if (enabled) {
                    val borderOrdinal = value.ordinal
                    if (borderOrdinal != 0) {
                        if (borderOrdinal == 1) {
                            borderTarget = colors.uncheckedBorderColor
                        } else {
                            if (borderOrdinal != 2) {
                                throw NoWhenBranchMatchedException()
                                return
                            }
                            borderTarget = colors.checkedBorderColor
                        }
                    } else {
                        borderTarget = colors.checkedBorderColor
                    }
                } else {
                    val borderOrdinal = value.ordinal
                    if (borderOrdinal != 0) {
                        if (borderOrdinal != 1) {
                            if (borderOrdinal != 2) {
                                throw NoWhenBranchMatchedException()
                                return
                            }
                            borderTarget = colors.disabledIndeterminateBorderColor
                        } else {
                            borderTarget = colors.disabledUncheckedBorderColor
                        }
                    } else {
                        borderTarget = colors.disabledBorderColor
                    }
                }
                val borderColor: StateValue
                if (enabled) {
                    di.startReplaceGroup(633231558)
                    borderColor = ColorAnimations.animateColorAsState(borderTarget, CheckboxColors.animationSpec(value, di), di, 0)
                    di.endReplaceGroup()
                } else {
                    di.startReplaceGroup(633321768)
                    borderColor = androidx.compose.runtime.j.f(ColorValue(borderTarget), di)
                    di.endReplaceGroup()
                }
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventEnd()
                }
                val sized = androidx.compose.foundation.layout.b.g(androidx.compose.foundation.layout.b.r(modifier, 2), 20.0f)
                // The draw lambda is rebuilt whenever any color state, fraction state or stroke
                // instance changes; the state objects themselves are passed in, not snapshots of
                // their values.
                val drawChanged = di.changed(boxColor) or di.changed(borderColor) or di.changedInstance(outlineStroke) or
                    di.changed(checkmarkColor) or di.changed(checkDrawFraction) or di.changed(shiftFraction) or
                    di.changedInstance(checkmarkStroke)
                var drawValue = di.rememberedValue()
                if (drawChanged || drawValue === empty) {
                    drawValue = CheckboxDrawer(boxColor, borderColor, outlineStroke, checkmarkColor, checkDrawFraction, shiftFraction, checkmarkStroke, cache)
                    di.updateRememberedValue(drawValue)
                }
                CanvasComponents.canvas(sized, drawValue as UnaryFunction, di, 0)
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventEnd()
                }
            } else {
                di.skipToGroupEnd()
            }
            val restartScope = di.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = CheckboxImplRestart(enabled, value, modifier, colors, checkmarkStroke, outlineStroke, changed, 3)
            }
        }

        /**
         * Makes the box tri-state toggleable when onClick is given and passes the decorated
         * modifier on to checkboxImpl. Without onClick the box is drawn with no toggle, no ripple
         * and no minimum interactive size.
         */
        @JvmStatic
        fun triStateCheckbox(
            state: ToggleableState,
            onClick: NullaryFunction?,
            checkmarkStroke: StrokeSpec,
            outlineStroke: StrokeSpec,
            modifier: Combinable,
            enabled: Boolean,
            colors: CheckboxColors,
            composer: Composer,
            changed: Int
        ) {
            val di = composer
            di.startRestartGroup(-406243761)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (di.changed(state.ordinal)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (di.changedInstance(onClick)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (di.changedInstance(checkmarkStroke)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (di.changedInstance(outlineStroke)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (di.changed(modifier)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (di.changed(enabled)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (di.changed(colors)) 1048576 else 524288)
            }
            // The eighth group tracks a constant null argument. When the caller has already filled
            // that group, as checkbox does with 0xc00000, the composer is not asked.
            val flags = if ((0xc00000 and changed) == 0) dirty or (if (di.changed(null)) 8388608 else 4194304) else dirty
            // 0x492493 tests bit 0 and the same bits of all eight groups, and 4793490 is 0x492492,
            // the all-same pattern.
            if (di.shouldExecute((0x492493 and flags) != 4793490, flags and 1)) {
                di.startDefaults()
                // No defaults are computed in this block; it only brackets the defaults section
                // and skips it when bit 0 of changed is set and the defaults are still valid.
                if ((changed and 1) != 0 && !di.defaultsInvalid) {
                    di.skipToGroupEnd()
                }
                di.endDefaults()
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventStart("androidx.compose.material3.TriStateCheckbox (Checkbox.kt:275)")
                }
                var base: Combinable = ModifierCompanion.instance
                // The ripple radius is half of CheckboxTokens.stateLayerSize. The toggleable is
                // built on the empty companion before base is reassigned, so it does not contain
                // the minimum interactive modifier.
                val toggleable = if (onClick != null) Toggleables.triStateToggleable(
                    base, state, Ripples.ripple(CheckboxTokens.stateLayerSize / 2.0f, 4, 0L, false), enabled, RoleValue(1), onClick
                ) else base
                if (onClick != null) {
                    base = InteractiveSizes.minimumInteractiveModifier
                }
                // The chain order is: caller modifier, then the minimum interactive size (only
                // when clickable), then the toggleable, then padding of 2 applied innermost.
                val padded = ComposeFunctions.padding(modifier.then(base).then(toggleable), 2.0f)
                val shifted = flags shl 6
                // Remaps groups to checkboxImpl's order (enabled, value, modifier, colors,
                // checkmarkStroke, outlineStroke). shr 15 moves enabled from 0x70000 to 0xe, shl 3
                // moves state from 0xe to 0x70, and shr 9 moves colors from 0x380000 to 0x1c00.
                // The shl 6 moves the two strokes to 0xe000 and 0x70000. The modifier slot stays
                // zero because padded is a new value the callee must check.
                checkboxImpl(
                    enabled, state, padded, colors, checkmarkStroke, outlineStroke, di,
                    ((flags shr 15) and 0xe) or ((flags shl 3) and 0x70) or ((flags shr 9) and 0x1c00) or (0xe000 and shifted) or (shifted and 0x70000)
                )
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventEnd()
                }
            } else {
                di.skipToGroupEnd()
            }
            val restartScope = di.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = TriStateCheckboxRestart(state, onClick, checkmarkStroke, outlineStroke, modifier, enabled, colors, changed)
            }
        }

        /**
         * Returns the border element on its own rather than appending it to another modifier;
         * width and brush are taken from the stroke.
         */
        @JvmStatic
        fun border(stroke: BorderStrokeSpec, shape: ShapeSpec): Combinable {
            val width = stroke.width
            val brush = stroke.brush
            return BorderElement(width, brush, shape)
        }

        /**
         * Wraps the color in a solid brush and appends the border element to the given modifier.
         */
        @JvmStatic
        fun border(width: Float, color: Long, modifier: Combinable, shape: ShapeSpec): Combinable {
            val brush = SolidColorBrush(color)
            return modifier.then(BorderElement(width, brush, shape))
        }

        /**
         * Measures the current window in pixels and dp. It walks the ContextWrapper chain to the
         * first Activity, InputMethodService or Application and asks a metrics helper chosen by
         * SDK level. If the walk finds none, it falls back to the configuration's screen size in
         * dp, converted to pixels with the context's density.
         */
        @JvmStatic
        fun currentWindowSize(view: View): WindowSizeInfo {
            val context = view.context
            var current: Context? = context
            // A context that is not a ContextWrapper, or a wrapper with a null base context, ends
            // the walk with current set to null, which selects the fallback below.
            while (true) {
                if (current is ContextWrapper) {
                    if (current is Activity || current is InputMethodService || current is Application) {
                        break
                    }
                    val wrapper = current
                    if (wrapper.baseContext != null) {
                        current = wrapper.baseContext
                        continue
                    }
                }
                current = null
                break
            }
            if (current != null) {
                val calculator = WindowMetricsHolder.calculator
                val wrapper = current as ContextWrapper
                val sdk = Build.VERSION.SDK_INT
                // API 34 and above and API 30 and above get dedicated helpers; anything older uses
                // the legacy helper.
                val helper = if (sdk >= 34) WindowMetricsApi34.instance else if (sdk >= 30) WindowMetricsApi30.instance else WindowMetricsLegacy.instance
                val metrics = helper.currentWindowMetrics(wrapper, calculator.densityHelper)
                val width = metrics.bounds().width()
                // Packs width into the high 32 bits and height into the low 32 bits as integers;
                // height is masked so it cannot spill into the width half.
                val size = (0xffffffffL and metrics.bounds().height().toLong()) or (width.toLong() shl 32)
                // The dp size is derived from the pixel size using the found context's density, so
                // both parts of WindowSizeInfo describe the same window.
                val sizeDp = androidx.compose.ui.unit.Density(current).toDpSize(SizeConverters.toSize(size))
                return WindowSizeInfo(size, sizeDp)
            }
            val configuration: Configuration = context.resources.configuration
            val density = androidx.compose.ui.unit.Density(context)
            val sizeDp = ComposeUnits.dpSize(configuration.screenWidthDp, configuration.screenHeightDp)
            val sizePx = density.toSize(sizeDp)
            // The fallback unpacks the float pixel size and truncates each side toward zero, so
            // 411.43 px becomes 411, then repacks them with width in the high half.
            val width = Float.fromBits((sizePx shr 32).toInt()).toInt()
            val size = (Float.fromBits((sizePx and 0xffffffffL).toInt()).toInt().toLong() and 0xffffffffL) or (width.toLong() shl 32)
            return WindowSizeInfo(size, sizeDp)
        }

        @JvmStatic
        @Throws(IOException::class)
        suspend fun copyTo(channel: ByteReadChannel, stream: OutputStream, limit: Long): Long? {
            if (limit < 0L) {
                throw IllegalArgumentException("Limit shouldn't be negative: $limit")
            }
            var copied = 0L
            while (!channel.isClosedForRead) {
                // awaitContent(1) suspends until at least one byte is buffered or the channel
                // closes. Either way, the next steps work on whatever is buffered, possibly
                // nothing.
                if (channel.readBuffer().exhausted()) {
                    channel.awaitContent(1)
                }
                // The whole buffered size is counted before writing, and all of it is then drained
                // to the stream, so the total matches the bytes written unless a write throws
                // partway.
                copied += channel.readBuffer().size
                val buffer = channel.readBuffer()
                var remaining = buffer.size
                BufferChecks.checkBounds(buffer.size, remaining)
                var count: Int
                // Drains the buffer one segment at a time from its head; each pass writes part of
                // the current segment and then skips those bytes.
                while (remaining > 0L) {
                    if (buffer.exhausted()) {
                        throw java.io.EOFException("Buffer is empty")
                        return null
                    }
                    val head = buffer.head!!
                    val data = head.data
                    val pos = head.pos
                    // count is the smaller of the bytes still to drain and the unread bytes in the
                    // head segment. With 10000 remaining and 3000 unread in the head, 3000 are
                    // written and 7000 remain.
                    count = Math.min(remaining, (head.limit - pos).toLong()).toInt()
                    stream.write(data, pos, count)
                    if (count != 0) {
                        // Checks on the segment arithmetic: a negative count, or a count larger
                        // than the segment, raises IllegalStateException.
                        if (count < 0) {
                            throw IllegalStateException("Returned negative read bytes count")
                            return null
                        }
                        if (count > head.size()) {
                            throw IllegalStateException("Returned too many bytes")
                            return null
                        }
                        buffer.skip(count)
                    }
                    remaining -= count.toLong()
                }
            }
            return copied
        }

        @JvmStatic
        @Throws(IOException::class)
        suspend fun copyTo(channel: ByteReadChannel, stream: OutputStream): Long? {
            // Passes Long.MAX_VALUE as the limit, so any non-negative length is accepted.
            return copyTo(channel, stream, Long.MAX_VALUE)
        }

        /**
         * Sends a GET to url through the client and hands the response to ResponseHandler along
         * with the buffer size and progress listener. Returns true when execution completes and
         * false when anything is thrown; the error is caught and not rethrown.
         */
        @JvmStatic
        suspend fun download(
            requestIndex: Int,
            requestCount: Int,
            client: HttpClient,
            url: String,
            bufferSize: Int,
            listener: ProgressListener
        ): Boolean {
            try {
                val builder = HttpRequestBuilder()
                builder.url.takeFrom(url)
                val headers = builder.headers
                // A URI that fails to parse is caught and wrapped in FailureResult, so a bad host
                // does not abort the request; the Host header then gets an empty value.
                val host: Any? = try {
                    UriParser.parse(url).host
                } catch (e: Throwable) {
                    FailureResult(e)
                }
                headers.append("Host", (if (host is FailureResult) "" else host) as String?)
                // identity asks the server for an uncompressed body.
                headers.append("Accept-Encoding", "identity")
                builder.method = HttpMethod.Get
                val statement = HttpStatement(builder, client)
                statement.execute(ResponseHandler(bufferSize, listener, null))
            } catch (e: Throwable) {
                e.message
                return false
            }
            return true
        }

        @JvmStatic
        fun decorated(modifier: Combinable): Combinable {
            return ModifierFactories.composed(modifier, ComposableLambdaDispatcher(28))
        }

        /**
         * Returns a fixed dark background when the system is in dark theme; otherwise it returns
         * the Material theme's background color read from composition locals. Each branch opens
         * its own replace group, so switching theme replaces the other branch's slots instead of
         * reusing them.
         */
        @JvmStatic
        fun getSystemBackgroundColor(composer: Composer): Long {
            if (ComposeTrace.isTraceInProgress()) {
                ComposeTrace.traceEventStart("ru.renritec.common.debugpanel.core.utils.getSystemBackgroundColor (ComposeUtils.kt:19)")
            }
            val color: Long
            if (DarkTheme.isSystemInDarkTheme(composer)) {
                val di = composer
                di.startReplaceGroup(-1574387470)
                di.endReplaceGroup()
                color = DebugColors.darkBackground
            } else {
                val di = composer
                di.startReplaceGroup(-1574351479)
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventStart("androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:97)")
                }
                val colors = di.consume(ColorLocals.localColors) as MaterialColors
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventEnd()
                }
                color = colors.background()
                di.endReplaceGroup()
            }
            if (ComposeTrace.isTraceInProgress()) {
                ComposeTrace.traceEventEnd()
            }
            return color
        }

        /**
         * Returns the class that sits directly in a package and contains descriptor. For a
         * function inside Inner nested in Outer, the walk goes from the function to Inner to
         * Outer, whose container is a package fragment, and returns Outer. A top-level function
         * climbs to its package fragment and returns null, as do a package fragment itself and a
         * declaration with no container.
         */
        @JvmStatic
        fun topLevelContainingClassifier(descriptor: DeclarationDescriptor): ClassifierDescriptor? {
            val containing = descriptor.containingDeclaration
            if (containing != null && descriptor !is PackageFragmentDescriptor) {
                if (containing.containingDeclaration !is PackageFragmentDescriptor) {
                    return topLevelContainingClassifier(containing)
                }
                if (containing is ClassifierDescriptor) {
                    return containing
                }
            }
            return null
        }

        // Cookie date delimiter: %x09 / %x20-2F / %x3B-40 / %x5B-60 / %x7B-7E.
        @JvmStatic
        fun isDelimiter(c: Char): Boolean {
            // Each range is half-open and ends at the character after the last allowed one, so ' '
            // up to before '0' is %x20-2F. For example, ',' and ';' are delimiters, while letters
            // and digits are not.
            return c == '\t' || ' ' <= c && c < '0' || ';' <= c && c < 'A' || '[' <= c && c < 'a' ||
                '{' <= c && c < '\u007f'
        }

        @JvmStatic
        fun isDigitChar(c: Char): Boolean {
            // ':' directly follows '9', so this accepts exactly '0' through '9'.
            return '0' <= c && c < ':'
        }

        @JvmStatic
        fun isNonDelimiter(c: Char): Boolean {
            // Exact complement of isDelimiter within 0..0xFF: control characters other than tab,
            // digits, ':', letters, and %x7F-FF. Any character from U+0100 up is rejected by both
            // functions.
            return c >= '\u0000' && c < '\t' || '\n' <= c && c < ' ' || '0' <= c && c < ':' || c == ':' || 'a' <= c && c < '{' ||
                'A' <= c && c < '[' || '\u007f' <= c && c < '\u0100'
        }

        @JvmStatic
        fun isNonDigit(c: Char): Boolean {
            return c >= '\u0000' && c < '0' || 'J' <= c && c < '\u0100'
        }

        @JvmStatic
        fun livestreamFlag(result: RtResourceResult?): Int {
            // A null result, or an isLivestreamNotNull value that is false or null, gives 0; only
            // an explicit true gives 1.
            return if (result?.isLivestreamNotNull() == true) 1 else 0
        }

        /**
         * Creates the fragment and stores five keyed values in its arguments: subscription, tariff
         * code, cancel product code, redirect and the phone-binding flag. requireNoNulls checks
         * only that all five array slots were filled; the values inside the pairs may still be
         * null.
         */
        @JvmStatic
        fun newDeeplinkPaymentFragment(args: PaymentDeeplinkArgs, phoneBindingCompleted: Boolean): DeeplinkPaymentFragment {
            val fragment = DeeplinkPaymentFragment()
            val pairs = arrayOfNulls<Formatting>(5)
            val subscription = args.subscription
            pairs[0] = Formatting("SELECTED_SUBSCRIPTION_KEY", subscription)
            val tariffCode = args.tariffCode
            pairs[1] = Formatting("TARIFF_CODE_KEY", tariffCode)
            val cancelProductCode = args.cancelProductCode
            pairs[2] = Formatting("CANCEL_PRODUCT_CODE_KEY", cancelProductCode)
            val redirect = args.redirect
            pairs[3] = Formatting("REDIRECT_KEY", redirect)
            pairs[4] = Formatting("PHONE_BINDING_COMPLETED_KEY", phoneBindingCompleted)
            // bundleOf chooses the Bundle put method from each value's runtime type and throws for
            // a type a Bundle cannot hold.
            fragment.setArguments(bundleOf(*pairs.requireNoNulls()))
            return fragment
        }
    }
}
