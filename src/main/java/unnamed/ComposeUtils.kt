/*
 * Gathers top-level helpers of several kinds: Compose UI functions for an ad skip button, a
 * chapter title row, checkbox label content and a floating action menu with animated blur and
 * scrim, plus a shimmer modifier and a context-menu area; captured-type approximation for the type
 * system under kotlin.reflect.jvm.internal.impl.types; tables mapping JVM class names to Kotlin
 * names; a byte search over a segmented buffer; and multi-paragraph text painting. Most
 * composables follow one protocol: fold per-parameter change bits into a dirty mask, pass it to
 * composerImpl.P or call S() instead of the body, pair every group or node start with its end
 * call, and register a restart lambda with the current scope. approximateCapturedBounds recurses
 * through type arguments and hands the collected bounds to replaceTypeArguments, which rebuilds
 * each approximation.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import unnamed.r8.*
import kotlin.reflect.jvm.internal.impl.types.Variance as cof
import androidx.compose.ui.materialize as materializeModifier
import android.graphics.Matrix
import android.graphics.Shader
import android.os.Build

import androidx.compose.foundation.layout.fillMaxSize

import com.google.android.gms.common.Feature

import java.nio.charset.Charset
import java.security.Provider
import java.security.Security
import java.util.Objects

/**
 * All six opacity constants are 0.38f; each is its own const, so editing one value leaves the
 * others and their call sites untouched.
 */
const val onSurfaceOpacity: Float = 0.38f
const val disabledOpacity: Float = 0.38f
const val disabledContainerOpacity: Float = 0.38f
const val disabledContentOpacity: Float = 0.38f
const val disabledIconOpacity: Float = 0.38f
const val disabledLabelOpacity: Float = 0.38f


/**
 * Each ContentLambda is built once, when the file's top-level properties initialize, so every
 * reader gets the same instance; the first argument is a fixed integer and the third the lambda
 * body.
 */
val composableSingletonFirst: ContentLambda = ContentLambda(-1571120048, false, zg2())
val composableSingletonSecond: ContentLambda = ContentLambda(-1455401925, false, m9(6.toByte()))

// A fourth composable lambda is created here as well but never kept.
val composableSingletonThird: ContentLambda = ContentLambda(-510187242, false, hh2(0.toByte())).also {
    ContentLambda(-1805773830, false, oh(21.toByte()))
}

// Security providers tried in order of preference.
val PROVIDER_NAMES: Array<String> = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt")

/**
 * Each alias reads a property declared above it, and top-level properties initialize in
 * declaration order, so moving an alias above its source would read it before it is set. The
 * chains end at four roles: OnSurface for every disabled color, Error for every error color,
 * Primary for the focused pair, and OnSurfaceVariant for icon, label, supporting text, trailing,
 * leading, hovered, pressed, placeholder and input text. surfaceContainerHighestColor stands
 * alone.
 */
val onSurfaceVariantColor: ob2 = ob2.OnSurfaceVariant
val primaryColor: ob2 = ob2.Primary
val surfaceContainerHighestColor: ob2 = ob2.SurfaceContainerHighest
val onSurfaceColor: ob2 = ob2.OnSurface
val disabledColor: ob2 = onSurfaceColor
val disabledContainerColor: ob2 = disabledColor
val disabledContentColor: ob2 = disabledContainerColor
val disabledIconColor: ob2 = disabledContentColor
val disabledLabelColor: ob2 = disabledIconColor
val errorColor: ob2 = ob2.Error
val errorContentColor: ob2 = errorColor
val disabledOutlineColor: ob2 = disabledLabelColor
val errorIconColor: ob2 = errorContentColor
val iconColor: ob2 = onSurfaceVariantColor
val errorLabelColor: ob2 = errorIconColor
val errorOutlineColor: ob2 = errorLabelColor
val focusedColor: ob2 = primaryColor
val disabledTrailingIconColor: ob2 = disabledOutlineColor
val focusedIconColor: ob2 = focusedColor
val labelColor: ob2 = iconColor
val supportingTextColor: ob2 = labelColor
val trailingIconColor: ob2 = supportingTextColor
val disabledLeadingIconColor: ob2 = disabledTrailingIconColor
val leadingIconColor: ob2 = trailingIconColor
val hoveredIconColor: ob2 = leadingIconColor
val hoveredLabelColor: ob2 = hoveredIconColor
val pressedIconColor: ob2 = hoveredLabelColor
val pressedLabelColor: ob2 = pressedIconColor
val placeholderColor: ob2 = pressedLabelColor
val inputTextColor: ob2 = placeholderColor

/**
 * Ordering that mergeItemsInRange uses to sort its merged list.
 */
val itemComparator: y40 = y40(14.toByte())
/**
 * Five distinct plain objects; each compares equal only to itself, since Any uses identity
 * equality.
 */
val sentinelFirst: Any = Any()
val sentinelSecond: Any = Any()
val sentinelThird: Any = Any()
val sentinelFourth: Any = Any()
val sentinelFifth: Any = Any()
/**
 * A single feature named app_set_id at version 1, followed by the one-element array form for calls
 * that take several features.
 */
val APP_SET_ID_FEATURE: Feature = Feature("app_set_id", 1L)
val APP_SET_ID_FEATURES: Array<Feature> = arrayOf(APP_SET_ID_FEATURE)

/**
 * Asks java.security.Security for each name in PROVIDER_NAMES, in array order, and returns the
 * first installed provider, or null when none is installed. The loop bound 3 matches the array's
 * length, so a name appended to the array is tried only if the bound grows too.
 */
fun findSecurityProvider(): Provider? {
    for (i in 0 until 3) {
        val provider = Security.getProvider(PROVIDER_NAMES[i])
        if (provider != null) {
            return provider
        }
    }
    return null
}

// Rebuilds the type with one projection per approximated argument.
fun replaceTypeArguments(type: TypeDescriptor, arguments: ArrayList<yaf>): TypeDescriptor {
    type.K().size
    arguments.size
    // One projection is added per argument, in argument order, so the result's arguments line up
    // with the type constructor's parameters.
    val projections = ArrayList<fid>(bb2.q0(arguments, 10))
    for (argument in arguments) {
        // Each argument carries its parameter in a, its lower bound in b and its upper bound in c.
        val upper = argument.c
        val lower = argument.b
        val parameter = argument.a
        xz6.a.b(lower, upper)
        // When the bounds differ and the parameter is not declared in, the argument is widened
        // into a projection. The use-site kind drops to INVARIANT when the declaration already
        // states it: an out parameter with bounds Lower and Upper yields Upper as INVARIANT, while
        // an invariant parameter yields out Upper.
        val projection: fid = if (lower != upper && parameter.u() != cof.IN_VARIANCE) {
            // If zx6.E holds for the lower bound, the upper bound becomes an out projection; this
            // test runs before the null check on the upper bound.
            if (zx6.E(lower) && parameter.u() != cof.IN_VARIANCE) {
                fid(upper, if (cof.OUT_VARIANCE == parameter.u()) cof.INVARIANT else cof.OUT_VARIANCE)
            } else {
                // A null upper bound leads to zx6.a(140) and then a NullPointerException, so any
                // argument reaching this branch must carry both bounds.
                if (upper == null) {
                    zx6.a(140)
                    throw NullPointerException()
                }
                // An upper bound for which zx6.x holds and Z() is true switches to the lower bound
                // as an in projection; inside this branch the parameter is never declared in, so
                // the kind is always IN_VARIANCE.
                if (zx6.x(upper) && upper.Z()) {
                    fid(lower, if (cof.IN_VARIANCE == parameter.u()) cof.INVARIANT else cof.IN_VARIANCE)
                } else {
                    fid(upper, if (cof.OUT_VARIANCE == parameter.u()) cof.INVARIANT else cof.OUT_VARIANCE)
                }
            }
        } else {
            // Equal bounds, or an in parameter, keep the lower bound through the single-argument
            // constructor.
            fid(lower)
        }
        projections.add(projection)
    }
    // The original type and the new projection list go to wia.v, which produces the returned type.
    return wia.v(type, projections, null, 6)
}

/**
 * Builds a modifier that attaches a shimmer element to modifier, remembering what it needs across
 * recompositions. The width in theme.f is turned into pixels with the density read from the
 * composition local pl2.h, and together with theme.c it keys a remembered qxc; a remembered yxc is
 * keyed on shimmerState and that qxc. o33.g receives the qxc, the state and the yxc, and the xxc
 * element carries the qxc and shimmerState.b into the returned chain. Each Y call is closed by a
 * p(false), and the last p(false) closes the group opened first, so starts and ends must stay
 * paired.
 */
fun shimmer(modifier: ri8, shimmerState: oxc, composerImpl: di5, changed: Int): ri8 {
    composerImpl.Y(-1865284449)
    if (ComposeTracer.isTraceInProgress()) {
        ComposeTracer.traceEventStart("com.valentinilk.shimmer.shimmer (ShimmerModifier.kt:16)")
    }
    val density = composerImpl.j(pl2.h) as lr3
    val theme = shimmerState.a
    val rotation = theme.c
    val widthPx = density.h0(theme.f)
    composerImpl.Y(-1633490746)
    val boundsChanged = composerImpl.c(widthPx) or composerImpl.c(rotation)
    var remembered = composerImpl.M()
    val empty = androidx.compose.runtime.Composer.Empty
    // A fresh qxc is created and stored with j0 when the width or rotation changed, or when the
    // slot still holds Composer.Empty on first composition; otherwise the stored one is reused.
    if (boundsChanged || remembered === empty) {
        remembered = qxc(widthPx, rotation)
        composerImpl.j0(remembered)
    }
    val area = remembered as qxc
    composerImpl.p(false)
    composerImpl.Y(-1633490746)
    val effectChanged = composerImpl.h(shimmerState) or composerImpl.h(area)
    var effect = composerImpl.M()
    // The yxc follows the same rule keyed on the state and the current qxc, so a new qxc also
    // yields a new yxc.
    if (effectChanged || effect === empty) {
        effect = yxc(shimmerState, area, null)
        composerImpl.j0(effect)
    }
    val block = effect as bg5
    composerImpl.p(false)
    o33.g(area, shimmerState, block, composerImpl)
    val effectHolder = shimmerState.b
    val element = xxc()
    element.b = area
    element.c = effectHolder
    val result = modifier.d(element)
    if (ComposeTracer.isTraceInProgress()) {
        ComposeTracer.traceEventEnd()
    }
    composerImpl.p(false)
    return result
}

/**
 * Maps a JVM class name, including primitive names such as int and the kotlin.jvm.internal
 * companion holder classes, to its simple Kotlin name; any other string gives null. Boxed and
 * primitive forms share a result, so java.lang.Integer and int both give Int, java.lang.Object
 * gives Any, every companion holder gives Companion and java.util.Map$Entry gives Entry.
 * kotlinQualifiedName uses the same keys, so an entry added here needs its pair there.
 */
fun kotlinSimpleName(s: String): String? {
    return when (s) {
        "kotlin.jvm.internal.DoubleCompanionObject" -> "Companion"
        "java.lang.Integer" -> "Int"
        "java.lang.Cloneable" -> "Cloneable"
        "java.lang.annotation.Annotation" -> "Annotation"
        "java.lang.Comparable" -> "Comparable"
        "java.util.Map" -> "Map"
        "java.util.Set" -> "Set"
        "double" -> "Double"
        "kotlin.jvm.internal.ByteCompanionObject" -> "Companion"
        "java.lang.CharSequence" -> "CharSequence"
        "java.util.Collection" -> "Collection"
        "java.lang.Float" -> "Float"
        "java.lang.Short" -> "Short"
        "kotlin.jvm.internal.CharCompanionObject" -> "Companion"
        "kotlin.jvm.internal.LongCompanionObject" -> "Companion"
        "java.util.Map\$Entry" -> "Entry"
        "int" -> "Int"
        "byte" -> "Byte"
        "char" -> "Char"
        "long" -> "Long"
        "boolean" -> "Boolean"
        "java.util.List" -> "List"
        "kotlin.jvm.internal.ShortCompanionObject" -> "Companion"
        "float" -> "Float"
        "short" -> "Short"
        "java.lang.Character" -> "Char"
        "kotlin.jvm.internal.EnumCompanionObject" -> "Companion"
        "java.lang.Boolean" -> "Boolean"
        "java.lang.Byte" -> "Byte"
        "java.lang.Enum" -> "Enum"
        "java.lang.Long" -> "Long"
        "kotlin.jvm.internal.FloatCompanionObject" -> "Companion"
        "java.util.Iterator" -> "Iterator"
        "java.util.ListIterator" -> "ListIterator"
        "kotlin.jvm.internal.StringCompanionObject" -> "Companion"
        "java.lang.Double" -> "Double"
        "java.lang.Number" -> "Number"
        "java.lang.Object" -> "Any"
        "java.lang.String" -> "String"
        "java.lang.Iterable" -> "Iterable"
        "kotlin.jvm.internal.BooleanCompanionObject" -> "Companion"
        "java.lang.Throwable" -> "Throwable"
        "kotlin.jvm.internal.IntCompanionObject" -> "Companion"
        "kotlin.jvm.functions.Function10" -> "Function10"
        "kotlin.jvm.functions.Function11" -> "Function11"
        "kotlin.jvm.functions.Function12" -> "Function12"
        "kotlin.jvm.functions.Function13" -> "Function13"
        "kotlin.jvm.functions.Function14" -> "Function14"
        "kotlin.jvm.functions.Function15" -> "Function15"
        "kotlin.jvm.functions.Function16" -> "Function16"
        "kotlin.jvm.functions.Function17" -> "Function17"
        "kotlin.jvm.functions.Function18" -> "Function18"
        "kotlin.jvm.functions.Function19" -> "Function19"
        "kotlin.jvm.functions.Function20" -> "Function20"
        "kotlin.jvm.functions.Function21" -> "Function21"
        "kotlin.jvm.functions.Function22" -> "Function22"
        "kotlin.jvm.functions.Function0" -> "Function0"
        "kotlin.jvm.functions.Function1" -> "Function1"
        "kotlin.jvm.functions.Function2" -> "Function2"
        "kotlin.jvm.functions.Function3" -> "Function3"
        "kotlin.jvm.functions.Function4" -> "Function4"
        "kotlin.jvm.functions.Function5" -> "Function5"
        "kotlin.jvm.functions.Function6" -> "Function6"
        "kotlin.jvm.functions.Function7" -> "Function7"
        "kotlin.jvm.functions.Function8" -> "Function8"
        "kotlin.jvm.functions.Function9" -> "Function9"
        else -> null
    }
}

/**
 * Converts years plus months into one month count, computing in Long so the multiplication cannot
 * wrap before the range check. For example 2 years and 3 months give 27; 178956970 years and 7
 * months give exactly 2147483647, while 178956970 years and 8 months exceed Int.MAX_VALUE and go
 * to ErrorThrower.throwIllegalArgument. Negative inputs pass through the same check, so -1 year
 * and 0 months give -12.
 */
fun totalMonths(i: Int, i2: Int): Int {
    val total = i * 12L + i2
    if (-2147483648L <= total && total <= 2147483647L) {
        return total.toInt()
    }
    ErrorThrower.throwIllegalArgument("The total number of months in " + i + " years and " + i2 + " months overflows an Int")
    // Reached only if the ErrorThrower call returns instead of throwing.
    return 0
}

// Animates between 0 and the given value following the visibility transition.
fun transitionAnimation(transition: ute, target: Float, composer: nj2): Float {
    if (ComposeTracer.isTraceInProgress()) {
        ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.devKit.transitionAnimation (PanelFloatingActionMenuLayout.kt:143)")
    }
    val easing = q0h.f
    // The start value follows the transition's current state: the target when it reads true,
    // otherwise 0. With target 45 and a transition from false to true the animation runs from 0 to
    // 45, and in the other direction from 45 to 0.
    val currentVisible = transition.a.a() as Boolean
    val composerImpl = composer as di5
    // Both state-to-value mappings run in groups under the same key, one for the current state and
    // one for the target state, each closed by the p(false) after it.
    composerImpl.Y(610419696)
    if (ComposeTracer.isTraceInProgress()) {
        ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.devKit.transitionAnimation.<anonymous> (PanelFloatingActionMenuLayout.kt:147)")
    }
    var currentTarget: Float? = target
    if (!currentVisible) {
        currentTarget = null
    }
    var targetResult = 0.0f
    val currentResult = if (currentTarget != null) currentTarget else 0.0f
    if (ComposeTracer.isTraceInProgress()) {
        ComposeTracer.traceEventEnd()
    }
    composerImpl.p(false)
    val initialValue: Float = currentResult
    // The end value is read from the target state held in transition.d and mapped by the same rule
    // as the start value.
    val targetVisible = (transition.d as vad).value as Boolean
    composerImpl.Y(610419696)
    if (ComposeTracer.isTraceInProgress()) {
        ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.devKit.transitionAnimation.<anonymous> (PanelFloatingActionMenuLayout.kt:147)")
    }
    var nextTarget: Float? = target
    if (!targetVisible) {
        nextTarget = null
    }
    if (nextTarget != null) {
        targetResult = nextTarget
    }
    if (ComposeTracer.isTraceInProgress()) {
        ComposeTracer.traceEventEnd()
    }
    composerImpl.p(false)
    val targetValue: Float = targetResult
    transition.f()
    composerImpl.Y(631837941)
    if (ComposeTracer.isTraceInProgress()) {
        ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.devKit.transitionAnimation.<anonymous> (PanelFloatingActionMenuLayout.kt:146)")
    }
    // The spec is built with 400 and 0 as its first two arguments and is shared by both
    // directions.
    val spec = yz8.U(400, 0, null, 6)
    if (ComposeTracer.isTraceInProgress()) {
        ComposeTracer.traceEventEnd()
    }
    composerImpl.p(false)
    // ybf.u drives the value from initialValue to targetValue with the spec and the easing q0h.f,
    // returning a state whose current number is returned here.
    val floatValue = (ybf.u(transition, initialValue, targetValue, spec, easing, composerImpl, 196608).value as Number).toFloat()
    if (ComposeTracer.isTraceInProgress()) {
        ComposeTracer.traceEventEnd()
    }
    return floatValue
}

// Adds the items whose index lies in [firstIndex, lastIndex] to a copy of current and sorts it.
fun mergeItemsInRange(firstIndex: Int, lastIndex: Int, items: ArrayList<*>, current: List<*>): List<*> {
    // An empty items list returns an empty list even when current holds elements; the copy of
    // current is made only after this check.
    if (items.isEmpty()) {
        return emptyList<Any?>()
    }
    val merged = ArrayList<Any?>(current)
    val size = items.size
    for (position in 0 until size) {
        // Each item must be a gd7; its index is tested inclusively, so with firstIndex 2 and
        // lastIndex 5, indices 2 and 5 are added while 1 and 6 are not.
        val item = items[position] as gd7
        val index = item.index
        if (firstIndex <= index && index <= lastIndex) {
            merged.add(item)
        }
    }
    // db2.t0 sorts merged in place with itemComparator, so elements from current and from items
    // end up in comparator order rather than with the new items appended at the end.
    db2.t0(itemComparator, merged)
    return merged
}

/**
 * Stateful wrapper: reads the countdown from state.skipCountdown and hands it, with a click action
 * bound to state.onClick, to AdSkipButtonStateless. The dirty mask holds the modifier comparison
 * in bits 1-3 (4 changed, 2 same) and the state comparison in bits 4-6 (32 changed, 16 same).
 */
fun AdSkipButton(modifier: ri8, state: ThemeParams, composer: nj2, changed: Int) {
    val composerImpl = composer as di5
    composerImpl.a0(1906290528)
    val dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed or (if (composerImpl.f(state)) 32 else 16)
    // P gets bit 0 and whether the masked slots differ from 18, which is 2 plus 16, both slots
    // reading same; when P returns false, S() is called instead of the body.
    if (composerImpl.P(dirty and 1, (dirty and 0x13) != 18)) {
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.adsdk.video.instream.ui.tv.internal.view.adskipbutton.AdSkipButton (AdSkipButton.kt:26)")
        }
        val value = (state.skipCountdown as vad).value as Long?
        val stateChanged = (dirty and 0x70) == 32
        var onClick = composerImpl.M()
        // The function reference is remembered and rebuilt only when the state slot reads changed
        // (32) or the slot is still empty, so recompositions with the same state reuse one onClick
        // instance.
        if (stateChanged || onClick === androidx.compose.runtime.Composer.Empty) {
            onClick = FunctionReferenceAdapter(0, state, ThemeParams::class.java, "onClick", "onClick()V", 0, 0.toByte())
            composerImpl.j0(onClick)
        }
        // Only the modifier bits (0xe) are forwarded; the callee compares the countdown and
        // onClick itself because their slots arrive empty.
        AdSkipButtonStateless(modifier, value, onClick as er6 as NoArgAction, composerImpl, dirty and 0xe)
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd()
        }
    } else {
        composerImpl.S()
    }
    // The restart lambda captures the original arguments and changed, so a later recomposition of
    // this scope calls the function again with the same inputs.
    val scope = composerImpl.r()
    if (scope != null) {
        scope.updateScope(mh(modifier, state, changed, 0.toByte()))
    }
}

/**
 * Chooses among three views by countdown: null gives a 12-wide spacer, zero or below gives the
 * skip-now row, and a positive count gives SkipAfterLabel, so 5 shows the label while 0 or -3 show
 * the button. Bits the caller already filled for a slot (nonzero under 6, 0x30 or 0x180) are kept,
 * and only empty slots are compared here.
 */
fun AdSkipButtonStateless(modifier: ri8, countdown: Long?, onClick: NoArgAction, composer: nj2, changed: Int) {
    val composerImpl = composer as di5
    composerImpl.a0(494648672)
    var dirty = if ((changed and 6) == 0) (if (composerImpl.f(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.f(countdown)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.h(onClick)) 256 else 128)
    }
    // 146 is 2 + 16 + 128, every parameter reading same; the mask 0x93 tests those three slots
    // together with bit 0.
    if (composerImpl.P(dirty and 1, (dirty and 0x93) != 146)) {
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.adsdk.video.instream.ui.tv.internal.view.adskipbutton.AdSkipButtonStateless (AdSkipButton.kt:39)")
        }
        // The null path ends its own trace and registers its own restart lambda before returning,
        // because the shared tail below is not reached; it passes 0 as the last argument of nh
        // where the tail passes 1.
        if (countdown == null) {
            composerImpl.Y(45940089)
            Stub12Dp(0, composerImpl)
            composerImpl.p(false)
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd()
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.updateScope(nh(modifier, countdown, onClick, changed, 0.toByte()))
                return
            }
            return
        }
        composerImpl.Y(45979490)
        composerImpl.p(false)
        // The row places SkipNowButton and then a 24-wide spacer; the row itself is laid out with
        // a plain Modifier while the caller's modifier goes to the button.
        if (countdown <= 0L) {
            composerImpl.Y(46042203)
            val rowPolicy = bib.a(qh0.a, af1.k, composerImpl, 0)
            val keyHash = composerImpl.compoundKeyHash
            val locals = composerImpl.l()
            val materializedModifier = composerImpl.materializeModifier(androidx.compose.ui.Modifier)
            val nodeFactory = ti2.b
            // c0 starts a layout node: while inserting (S true) k creates it from ti2.b, otherwise
            // m0 reuses the existing one. The measure policy, composition locals and materialized
            // modifier are then applied, and the key hash only when inserting or when it differs
            // from the stored value.
            composerImpl.c0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.m0()
            }
            yz8.K(composerImpl, ti2.f, rowPolicy)
            yz8.K(composerImpl, ti2.e, locals)
            val applyKeyHash = ti2.g
            if (composerImpl.S || composerImpl.M() != keyHash) {
                i88.u(keyHash, composerImpl, keyHash, applyKeyHash)
            }
            yz8.K(composerImpl, ti2.d, materializedModifier)
            // The flag word remaps bits: modifier bits 1-3 stay in place, and onClick bits 7-9
            // shift down by 3 into 4-6, SkipNowButton's slot for onClick.
            SkipNowButton((dirty and 0xe) or ((dirty shr 3) and 0x70), composerImpl, onClick, modifier)
            Stub24Dp(0, composerImpl)
            // p(true) ends the row node and p(false) ends the group opened with key 46042203.
            composerImpl.p(true)
            composerImpl.p(false)
        } else {
            composerImpl.Y(46211060)
            // The countdown's bits 4-6 shift down to 1-3, the only slot of SkipAfterLabel.
            SkipAfterLabel(countdown, composerImpl, (dirty shr 3) and 0xe)
            composerImpl.p(false)
        }
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd()
        }
    } else {
        composerImpl.S()
    }
    val scope = composerImpl.r()
    if (scope != null) {
        scope.updateScope(nh(modifier, countdown, onClick, changed, 1.toByte()))
    }
}

/**
 * Shows a clickable row with a leading slot, the chapter title text and a trailing slot inside a
 * box, while the visibility flow reads true and the title is non-blank. titleFlow and visibleFlow
 * are collected into state through yc6.S, so their emissions recompose this function. The row is
 * sized with height, clipped to shape and made clickable, and the text takes padding, color, font
 * size, style, line height, alignment and maxLines from the parameters. Change bits span two
 * words, changed and changed1.
 */
fun ChapterTitle(
    modifier: ri8,
    params: ChapterTitleParams,
    padding: PlayerState2,
    color: Long,
    fontStyle: ia5,
    fontSize: Long,
    lineHeight: Long,
    maxLines: Int,
    textAlign: Int,
    interactionSource: qp8,
    height: Float,
    shape: TokenTypography,
    trailing: ContentLambda,
    leading: ContentLambda,
    composer: nj2,
    changed: Int,
    changed1: Int
) {
    val slotChanged: Int = 54
    val composerImpl = composer as di5
    composerImpl.a0(-1699446090)
    val companion = androidx.compose.ui.Modifier
    var dirty = changed or (if (composerImpl.f(modifier)) 4 else 2) or (if (composerImpl.f(params)) 32 else 16)
    dirty = dirty or (if (composerImpl.f(companion)) 256 else 128)
    dirty = dirty or (if (composerImpl.f(padding)) 2048 else 1024)
    dirty = dirty or (if (composerImpl.e(color)) 16384 else 8192)
    dirty = dirty or (if (composerImpl.f(fontStyle)) 131072 else 65536)
    // The textAlign slot (bits 28-30) is compared only when the caller left it empty.
    if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composerImpl.d(textAlign)) 536870912 else 268435456)
    }
    val dirty1 = (if ((changed1 and 6) == 0) changed1 or (if (composerImpl.d(2)) 4 else 2) else changed1) or
        (if (composerImpl.f(interactionSource)) 32 else 16) or
        (if (!composerImpl.f(shape)) 1024 else 2048) or
        (if (!composerImpl.f(null)) 8192 else 16384) or
        (if (composerImpl.h(null)) 131072 else 65536)
    // The second argument to P is true when either masked word differs from its all-same pattern,
    // 306783378 for dirty and 4793490 for dirty1.
    if (composerImpl.P(dirty and 1, (0x12492493 and dirty) != 306783378 || (0x492493 and dirty1) != 4793490)) {
        composerImpl.U()
        if ((changed and 1) != 0 && !composerImpl.y()) {
            composerImpl.S()
        }
        composerImpl.q()
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.player.ui.chaptertitle.common.ChapterTitle (ChaptersTitle.kt:51)")
        }
        val titleState = yc6.S(params.titleFlow, composerImpl)
        val visibleState = yc6.S(params.visibleFlow, composerImpl)
        val boxPolicy = lc1.c(af1.b, false)
        val keyHash = composerImpl.compoundKeyHash
        val locals = composerImpl.l()
        val materializedModifier = composerImpl.materializeModifier(modifier)
        val nodeFactory = ti2.b
        composerImpl.c0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.m0()
        }
        val applyPolicy = ti2.f
        yz8.K(composerImpl, applyPolicy, boxPolicy)
        val applyLocals = ti2.e
        yz8.K(composerImpl, applyLocals, locals)
        val applyKeyHash = ti2.g
        if (composerImpl.S || composerImpl.M() != keyHash) {
            i88.u(keyHash, composerImpl, keyHash, applyKeyHash)
        }
        val applyModifier = ti2.d
        yz8.K(composerImpl, applyModifier, materializedModifier)
        // The title is only read while the chapter title is visible.
        val title: String? = if (visibleState.value as Boolean) titleState.value as String? else null
        // A null or blank title emits only an empty group under key 1011057650, so the box stays
        // with no children.
        if (title != null && !title.isBlank()) {
            composerImpl.Y(1009954422)
            val clipped = ybf.q(androidx.compose.foundation.layout.b.e(height, 2, companion), shape)
            val clickChanged = (dirty1 and 0x70000) == 131072
            var onClick = composerImpl.M()
            // The click action is remembered and recreated only when the dirty1 slot under 0x70000
            // reads changed (131072) or the slot is empty.
            if (clickChanged || onClick === androidx.compose.runtime.Composer.Empty) {
                onClick = hw1(1.toByte())
                composerImpl.j0(onClick)
            }
            val clickable = yz8.m(clipped, interactionSource, null, false, null, onClick as NoArgAction, 24)
            val rowPolicy = bib.a(qh0.a, af1.k, composerImpl, 0)
            val rowKeyHash = composerImpl.compoundKeyHash
            val rowLocals = composerImpl.l()
            val rowModifier = composerImpl.materializeModifier(clickable)
            composerImpl.c0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.m0()
            }
            yz8.K(composerImpl, applyPolicy, rowPolicy)
            yz8.K(composerImpl, applyLocals, rowLocals)
            if (composerImpl.S || composerImpl.M() != rowKeyHash) {
                i88.u(rowKeyHash, composerImpl, rowKeyHash, applyKeyHash)
            }
            yz8.K(composerImpl, applyModifier, rowModifier)
            val rowScope = eib.a
            // Both slot lambdas receive the row scope and the fixed flag value 54, whatever their
            // own change state.
            leading.invoke(rowScope, composerImpl, slotChanged)
            val textModifier = ybf.P(rowScope.a(rowScope.b(companion, false)), padding).d(companion)
            // The title is read again from state; the elvis fallback yields an empty string should
            // it be null.
            val currentTitle = titleState.value as String?
            val text = currentTitle ?: ""
            // The two flag words repack bits from dirty and dirty1 into uge.b's slot layout;
            // changing the parameter order of either function requires recomputing these shifts
            // and masks.
            uge.b(
                text, textModifier, color, fontSize, fontStyle, null, 0L, obe(textAlign), lineHeight, 2, false, maxLines, 0, null,
                composerImpl,
                ((dirty shr 6) and 0x380) or 0xc00 or (dirty and 0x70000) or (dirty and 0x70000000),
                ((dirty1 shl 3) and 0x70) or 0xc06,
                119248
            )
            trailing.invoke(rowScope, composerImpl, slotChanged)
            // The first p(true) ends the row node and p(false) ends the group opened with key
            // 1009954422; the outer box ends at the later p(true).
            composerImpl.p(true)
            composerImpl.p(false)
        } else {
            composerImpl.Y(1011057650)
            composerImpl.p(false)
        }
        composerImpl.p(true)
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd()
        }
    } else {
        composerImpl.S()
    }
    val scope = composerImpl.r()
    if (scope != null) {
        scope.updateScope(kz1(
            modifier, params, padding, color, fontStyle, fontSize, lineHeight, maxLines, textAlign,
            interactionSource, height, shape, trailing, leading, changed, changed1
        ))
    }
}

/**
 * Wraps content in a layout whose modifier depends on state.i(): false gives a plain Modifier,
 * true gives a chain built from state.y and the handlers see, tee, uee and d03 around the state.
 * content is passed with only its own change bits (0x70), and the restart lambda re-invokes with
 * state and content.
 */
fun CommonContextMenuArea(state: efe, content: ContentLambda, composer: nj2, changed: Int) {
    val composerImpl = composer as di5
    composerImpl.a0(1533506138)
    var dirty = if ((changed and 6) == 0) (if (composerImpl.h(state)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.h(content)) 32 else 16)
    }
    if (composerImpl.P(dirty and 1, (dirty and 0x13) != 18)) {
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("androidx.compose.foundation.text.CommonContextMenuArea (CommonContextMenuArea.kt:46)")
        }
        composerImpl.Y(-885604480)
        z74.m(
            if (!state.i()) androidx.compose.ui.Modifier
            else d73.Z(zzg.x(see(state, null)), state.y, tee(state, null), uee(state, null), d03(state, 2.toByte())),
            content,
            composerImpl,
            dirty and 0x70
        )
        composerImpl.p(false)
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd()
        }
    } else {
        composerImpl.S()
    }
    val scope = composerImpl.r()
    if (scope != null) {
        scope.updateScope(rd2(state, content, changed, 0.toByte()))
    }
}

/**
 * Dispatches on the checkbox content state: the CheckboxNoContent singleton draws nothing,
 * CheckboxLabelHint goes to LabelHintContent and CheckboxLabelDescription to
 * LabelDescriptionContent; any other subtype throws the exception built by j43.x. Each branch sits
 * under its own group key, so a change of state type swaps the group.
 */
fun Content(state: CheckboxState, enabled: Boolean, modifier: ri8, composer: nj2, changed: Int) {
    val composerImpl = composer as di5
    composerImpl.a0(1010178553)
    val dirtyBase = if ((changed and 6) == 0) (if (composerImpl.f(state)) 4 else 2) or changed else changed
    // The modifier slot is set to 0x180 without a comparison, and the body hands Modifier to the
    // children instead of the modifier argument.
    val dirty = (if ((changed and 0x30) == 0) dirtyBase or (if (composerImpl.g(enabled)) 32 else 16) else dirtyBase) or 0x180
    val usedModifier: ri8
    if (composerImpl.P(dirty and 1, (dirty and 0x93) != 146)) {
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.checkbox.base.Content (Content.kt:19)")
        }
        val isEmpty = state == CheckboxNoContent.instance
        val companion = androidx.compose.ui.Modifier
        if (isEmpty) {
            composerImpl.Y(-606364218)
            composerImpl.p(false)
        } else if (state is CheckboxLabelHint) {
            composerImpl.Y(-606308325)
            // 0x3f0 forwards the enabled and modifier slots (bits 4-9) and drops the state slot,
            // which the child then compares itself because its bits arrive empty.
            LabelHintContent(state, enabled, companion, composerImpl, dirty and 0x3f0)
            composerImpl.p(false)
        } else {
            if (state !is CheckboxLabelDescription) {
                throw j43.x(118985614, composerImpl, false)
            }
            composerImpl.Y(-606080940)
            LabelDescriptionContent(state, enabled, companion, composerImpl, dirty and 0x3f0)
            composerImpl.p(false)
        }
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd()
        }
        // After a run the restart lambda receives Modifier, after a skip the original modifier;
        // usedModifier carries whichever applies.
        usedModifier = companion
    } else {
        composerImpl.S()
        usedModifier = modifier
    }
    val scope = composerImpl.r()
    if (scope != null) {
        scope.updateScope(iv2(state, enabled, usedModifier, changed, 0.toByte()))
    }
}

/**
 * Lays out a column whose vertical gap is spacing.a: the label when label.b is non-empty, then the
 * description text when it is non-null and non-empty. The description color is textColors.a while
 * enabled and textColors.b otherwise, and its style is xla.k0 applied to n77.e.
 */
fun LabelDescriptionContent(state: CheckboxLabelDescription, enabled: Boolean, modifier: ri8, composer: nj2, changed: Int) {
    val composerImpl = composer as di5
    composerImpl.a0(-1727316863)
    var dirty = if ((changed and 6) == 0) (if (composerImpl.f(state)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.g(enabled)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.f(modifier)) 256 else 128)
    }
    if (composerImpl.P(dirty and 1, (dirty and 0x93) != 146)) {
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.checkbox.base.LabelDescriptionContent (Content.kt:69)")
        }
        val colors = up4.x(composerImpl).b
        val spacing = up4.y().c.c
        val textStyle = n77.e
        xla.k0(textStyle)
        val descriptionStyle = xla.k0(textStyle)
        val gap = spacing.a
        val columnPolicy = ac2.a(oh0(gap, true, pl(25.toByte())), af1.n, composerImpl, 0)
        val keyHash = composerImpl.compoundKeyHash
        val locals = composerImpl.l()
        val materializedModifier = composerImpl.materializeModifier(modifier)
        val nodeFactory = ti2.b
        composerImpl.c0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.m0()
        }
        yz8.K(composerImpl, ti2.f, columnPolicy)
        yz8.K(composerImpl, ti2.e, locals)
        val applyKeyHash = ti2.g
        if (composerImpl.S || composerImpl.M() != keyHash) {
            i88.u(keyHash, composerImpl, keyHash, applyKeyHash)
        }
        yz8.K(composerImpl, ti2.d, materializedModifier)
        val label = state.label
        // Each optional child sits in a group closed by the p(false) after its if; an absent child
        // leaves an empty group in its place.
        if (label.b.length > 0) {
            composerImpl.Y(1429832208)
            // Only the enabled slot (0x70) is passed on to b74.f.
            b74.f(label, enabled, null, composerImpl, dirty and 0x70)
        } else {
            composerImpl.Y(1427195627)
        }
        composerImpl.p(false)
        val description = state.description
        if (description != null && description.length != 0) {
            composerImpl.Y(1430057423)
            val textColors = colors.c
            sge.a(
                description, null, if (enabled) textColors.a else textColors.b, 0L, 0L, null, 0L, 0, false, 0, 0,
                descriptionStyle, composerImpl, 0, 0, 65530
            )
        } else {
            composerImpl.Y(1427195627)
        }
        composerImpl.p(false)
        // p(true) ends the column node started by c0.
        composerImpl.p(true)
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd()
        }
    } else {
        composerImpl.S()
    }
    val scope = composerImpl.r()
    if (scope != null) {
        scope.updateScope(iv2(state, enabled, modifier, changed, 2.toByte()))
    }
}

/**
 * Lays out a row spaced by t27.b holding only the label, shown when label.b is non-empty; unlike
 * LabelDescriptionContent there is no description child.
 */
fun LabelHintContent(hint: CheckboxLabelHint, enabled: Boolean, modifier: ri8, composer: nj2, changed: Int) {
    val composerImpl = composer as di5
    composerImpl.a0(-921008017)
    var dirty = if ((changed and 6) == 0) (if (composerImpl.f(hint)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.g(enabled)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.f(modifier)) 256 else 128)
    }
    if (composerImpl.P(dirty and 1, (dirty and 0x93) != 146)) {
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.checkbox.base.LabelHintContent (Content.kt:44)")
        }
        val boxSize = s27.a
        val startSpacing = t27.a
        val gap = t27.b
        val endSpacing = t27.a
        val rowPolicy = bib.a(oh0(gap, true, pl(25.toByte())), af1.k, composerImpl, 0)
        val keyHash = composerImpl.compoundKeyHash
        val locals = composerImpl.l()
        val materializedModifier = composerImpl.materializeModifier(modifier)
        val nodeFactory = ti2.b
        composerImpl.c0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.m0()
        }
        yz8.K(composerImpl, ti2.f, rowPolicy)
        yz8.K(composerImpl, ti2.e, locals)
        val applyKeyHash = ti2.g
        if (composerImpl.S || composerImpl.M() != keyHash) {
            i88.u(keyHash, composerImpl, keyHash, applyKeyHash)
        }
        yz8.K(composerImpl, ti2.d, materializedModifier)
        val label = hint.label
        if (label.b.length > 0) {
            composerImpl.Y(-313843148)
            b74.f(label, enabled, null, composerImpl, dirty and 0x70)
        } else {
            composerImpl.Y(-315662321)
        }
        composerImpl.p(false)
        // p(true) ends the row node started by c0, after the label group is closed.
        composerImpl.p(true)
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd()
        }
    } else {
        composerImpl.S()
    }
    val scope = composerImpl.r()
    if (scope != null) {
        scope.updateScope(iv2(hint, enabled, modifier, changed, 1.toByte()))
    }
}

/**
 * Full-screen layout for a floating action button that toggles a menu. One transition driven by
 * expanded feeds four values: icon rotation 0 to 45, blur 0 to 16, scrim alpha 0 to 0.6 and a
 * progress value 0 to 1. The content sits in a full-size box with the scrim color as background
 * and the animated blur; a box padded by 24 holds the actions, shown and hidden with
 * fade-and-slide animations, and the button, aligned with af1.j when collapsed and at the bottom
 * end when expanded.
 */
fun PanelFloatingActionMenuLayout(
    modifier: ri8,
    expanded: Boolean,
    onClick: NoArgAction,
    icon: h66,
    scrimColor: Long,
    actions: ContentLambda,
    content: ContentLambda,
    composer: nj2,
    changed: Int
) {
    var color = scrimColor
    val composerImpl = composer as di5
    composerImpl.a0(-1917598254)
    var dirty = if ((changed and 6) == 0) (if (composerImpl.f(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.g(expanded)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.h(onClick)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.f(icon)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        // The scrimColor slot is marked 0x2000 without a comparison, since its value may be
        // replaced by a default below.
        dirty = dirty or 0x2000
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.h(actions)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.h(content)) 1048576 else 524288)
    }
    if (composerImpl.P(dirty and 1, (0x92493 and dirty) != 599186)) {
        composerImpl.U()
        val resolvedDirty: Int
        // When bit 0 of changed is set and y() is false the passed scrimColor is kept; otherwise
        // xv7.s supplies the color. Either way the scrimColor bits are cleared from resolvedDirty,
        // and the restart lambda receives the color actually used.
        if ((changed and 1) != 0 && !composerImpl.y()) {
            composerImpl.S()
            resolvedDirty = dirty and 0xe000.inv()
        } else {
            color = xv7.s(composerImpl)
            resolvedDirty = dirty and 0xe000.inv()
        }
        composerImpl.q()
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.devKit.PanelFloatingActionMenuLayout (PanelFloatingActionMenuLayout.kt:75)")
        }
        val fillMaxSize: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier.fillMaxSize()
        // expanded's bits move from 4-6 down to 1-3, the first slot of ybf.b0, which takes
        // expanded as its first argument.
        val expandedChanged = (resolvedDirty shr 3) and 0xe
        val transition = ybf.b0(expanded, "FloatingActionLayoutTransition", composerImpl, expandedChanged or 0x30, 0)
        // All four calls read the same transition, so they start and finish together; each gives 0
        // in the collapsed state and its target when expanded.
        val rotation = transitionAnimation(transition, 45.0f, composerImpl)
        val blur = transitionAnimation(transition, 16.0f, composerImpl)
        val scrimAlpha = transitionAnimation(transition, 0.6f, composerImpl)
        val progress = transitionAnimation(transition, 1.0f, composerImpl)
        val topStart = af1.b
        val boxPolicy = lc1.c(topStart, false)
        val keyHash = composerImpl.compoundKeyHash
        val locals = composerImpl.l()
        val materializedModifier = composerImpl.materializeModifier(modifier)
        val nodeFactory = ti2.b
        composerImpl.c0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.m0()
        }
        val applyPolicy = ti2.f
        yz8.K(composerImpl, applyPolicy, boxPolicy)
        val applyLocals = ti2.e
        yz8.K(composerImpl, applyLocals, locals)
        val applyKeyHash = ti2.g
        if (composerImpl.S || composerImpl.M() != keyHash) {
            i88.u(keyHash, composerImpl, keyHash, applyKeyHash)
        }
        val applyModifier = ti2.d
        yz8.K(composerImpl, applyModifier, materializedModifier)
        val rectangleShape = mh1.c
        val background = pz7.f(fillMaxSize, color, rectangleShape)
        if (h44.a(blur, 0.0f) > 0) {
            h44.a(blur, 0.0f)
        }
        val blurred = q0h.L(background, z91(blur, blur, 0, true))
        val contentPolicy = lc1.c(topStart, false)
        val contentKeyHash = composerImpl.compoundKeyHash
        val contentLocals = composerImpl.l()
        val contentModifier = composerImpl.materializeModifier(blurred)
        composerImpl.c0()
        // content's bits sit at 19-21; shifting by 9 and masking 0x1c00 gives 10-12, and the later
        // shift by 6 with mask 0x70 lands them at 4-6, content's own second slot, with 6 in the
        // first slot for the box scope.
        val contentFlags = (resolvedDirty shr 9) and 0x1c00
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.m0()
        }
        yz8.K(composerImpl, applyPolicy, contentPolicy)
        yz8.K(composerImpl, applyLocals, contentLocals)
        if (composerImpl.S || composerImpl.M() != contentKeyHash) {
            i88.u(contentKeyHash, composerImpl, contentKeyHash, applyKeyHash)
        }
        yz8.K(composerImpl, applyModifier, contentModifier)
        val contentChanged: Int = ((contentFlags shr 6) and 0x70) or 6
        val boxScope = zc1.a
        content.invoke(boxScope, composerImpl, contentChanged)
        composerImpl.p(true)
        // Before API 31 the blur is not available, so a translucent scrim is drawn instead.
        if (progress == 0.0f || Build.VERSION.SDK_INT >= 31) {
            composerImpl.Y(834712170)
            composerImpl.p(false)
        } else {
            composerImpl.Y(834519009)
            // The scrim is a full-size box whose color is fb2.b or fb2.d, chosen by dra.u, with
            // the animated scrimAlpha applied through fb2.b.
            bwa.d(composerImpl, pz7.f(fillMaxSize, fb2.b(scrimAlpha, if (dra.u(composerImpl)) fb2.b else fb2.d), rectangleShape))
            composerImpl.p(false)
        }
        val padded = ybf.Q(fillMaxSize, 24.0f)
        val menuPolicy = lc1.c(topStart, false)
        val menuKeyHash = composerImpl.compoundKeyHash
        val menuLocals = composerImpl.l()
        val menuModifier = composerImpl.materializeModifier(padded)
        composerImpl.c0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.m0()
        }
        yz8.K(composerImpl, applyPolicy, menuPolicy)
        yz8.K(composerImpl, applyLocals, menuLocals)
        if (composerImpl.S || composerImpl.M() != menuKeyHash) {
            i88.u(menuKeyHash, composerImpl, menuKeyHash, applyKeyHash)
        }
        yz8.K(composerImpl, applyModifier, menuModifier)
        val fadeIn = wf4.e(null, 3)
        val visibilityThresholds: Map<*, *> = i4g.a
        // Enter and exit use identical spring arguments but opposite slide offsets, cc3.p coming
        // in and cc3.q going out; the fade is placed before the slide on enter and after it on
        // exit.
        val enterSpring = yz8.N(0.0f, 400.0f, yd6(4294967297L), 1)
        val enterOffset = cc3.p
        val slideIn = tf4(enterOffset)
        val enter = fadeIn.a(hg4(vte(null, a8d(slideIn, enterSpring), null, null, null, 125)))
        val exitSpring = yz8.N(0.0f, 400.0f, yd6(4294967297L), 1)
        val exitOffset = cc3.q
        val slideOut = vf4(exitOffset)
        val exit = nl4(vte(null, a8d(slideOut, exitSpring), null, null, null, 125)).a(wf4.f(null, 3))
        val wrapped = androidx.compose.foundation.layout.b.r(androidx.compose.ui.Modifier, 3)
        val bottomEnd = af1.i
        val aligned = boxScope.a(wrapped, bottomEnd)
        val rememberedSource = composerImpl.M()
        val empty = androidx.compose.runtime.Composer.Empty
        val interactionSource = (if (rememberedSource === empty) i88.e(composerImpl) else rememberedSource) as qp8
        var onMenuClick = composerImpl.M()
        // The menu-area click action is remembered once with no keys, so it stays one instance for
        // the life of this call site.
        if (onMenuClick === empty) {
            onMenuClick = eh9(1.toByte())
            composerImpl.j0(onMenuClick)
        }
        uo8.c(
            expanded,
            ybf.U(yz8.m(aligned, interactionSource, null, true, null, onMenuClick as NoArgAction, 24), 0.0f, 0.0f, 0.0f, 72.0f, 7),
            enter,
            exit,
            null,
            owa.L(-469592147, fn4(actions, 1.toByte()), composerImpl),
            composerImpl,
            expandedChanged or 0x30d80,
            16
        )
        // The button's alignment switches at once with expanded; only the values from the
        // transition animate.
        val buttonModifier = boxScope.a(m80(), if (!expanded) af1.j else bottomEnd)
        val buttonShape = dhb.a
        val buttonColor = lqb.s
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("androidx.compose.material.FloatingActionButtonDefaults.elevation (FloatingActionButton.kt:238)")
        }
        // The elevation inputs are constants, so after the first composition the remembered pj3 is
        // reused unchanged.
        val elevationChanged = composerImpl.c(6.0f) or composerImpl.c(12.0f) or composerImpl.c(8.0f) or composerImpl.c(8.0f)
        var rememberedElevation = composerImpl.M()
        if (elevationChanged || rememberedElevation === empty) {
            rememberedElevation = pj3()
            composerImpl.j0(rememberedElevation)
        }
        val elevation = rememberedElevation as pj3
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd()
        }
        // onClick's bits 7-9 move down to 1-3, the first slot of y44.a, which takes onClick first.
        y44.a(
            onClick, buttonModifier, buttonShape, buttonColor, 0L, elevation,
            owa.L(946028759, ki9(rotation, expanded, icon), composerImpl), composerImpl,
            ((resolvedDirty shr 6) and 0xe) or 0xc00000
        )
        if (i88.B(composerImpl, true, true)) {
            ComposeTracer.traceEventEnd()
        }
    } else {
        composerImpl.S()
    }
    val scope = composerImpl.r()
    if (scope != null) {
        scope.updateScope(li9(modifier, expanded, onClick, icon, color, actions, content, changed))
    }
}

/**
 * Shows a 188-wide element built by i81.a with two fixed identifier strings, a string resource
 * formatted with seconds and a second, unformatted string resource. Only the seconds slot (bits
 * 1-3) is tracked, so the skip test compares the masked value with 2, seconds reading same.
 */
fun SkipAfterLabel(seconds: Long, composer: nj2, changed: Int) {
    val composerImpl = composer as di5
    composerImpl.a0(1319771618)
    val dirty = if ((changed and 6) == 0) (if (composerImpl.e(seconds)) 4 else 2) or changed else changed
    if (composerImpl.P(dirty and 1, (dirty and 3) != 2)) {
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.adsdk.video.instream.ui.tv.internal.view.adskipbutton.SkipAfterLabel (AdSkipButton.kt:106)")
        }
        i81.a(
            SizeModifiers.width(androidx.compose.ui.Modifier, 188.0f),
            null,
            "ad_skip_button",
            "ad_skip_button_text",
            ac1.Z(2131951673, arrayOf<Any>(seconds), composerImpl),
            ac1.Y(2131951672, composerImpl),
            composerImpl,
            3462,
            2
        )
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd()
        }
    } else {
        composerImpl.S()
    }
    val scope = composerImpl.r()
    if (scope != null) {
        scope.updateScope(ph(seconds, changed))
    }
}

/**
 * Shows a 164-wide button from f81.a with a string resource as its text, a drawable resource id
 * and onClick. Slot order differs from argument order: modifier takes bits 1-3 and onClick 4-6
 * although modifier is the last argument, and onClick's bits move up by 12 to 16-18 for f81.a.
 */
fun SkipNowButton(changed: Int, composer: nj2, onClick: NoArgAction, modifier: ri8) {
    val composerImpl = composer as di5
    composerImpl.a0(1803624915)
    var dirty = if ((changed and 6) == 0) (if (composerImpl.f(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.h(onClick)) 32 else 16)
    }
    if (composerImpl.P(dirty and 1, (dirty and 0x13) != 18)) {
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.adsdk.video.instream.ui.tv.internal.view.adskipbutton.SkipNowButton (AdSkipButton.kt:121)")
        }
        f81.a(
            SizeModifiers.width(modifier, 164.0f),
            ac1.Y(2131951674, composerImpl),
            2131230904,
            onClick,
            composerImpl,
            ((dirty shl 12) and 0x70000) or 0x6c00
        )
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd()
        }
    } else {
        composerImpl.S()
    }
    val scope = composerImpl.r()
    if (scope != null) {
        scope.updateScope(x9(modifier, onClick, changed, 1.toByte()))
    }
}

/**
 * Draws an empty spacer 40 high and 12 wide. With no parameters, P receives only bit 0 of changed
 * and whether changed is nonzero; AdSkipButtonStateless passes 0.
 */
fun Stub12Dp(changed: Int, composer: nj2) {
    val composerImpl = composer as di5
    composerImpl.a0(-211115038)
    if (composerImpl.P(changed and 1, changed != 0)) {
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.adsdk.video.instream.ui.tv.internal.view.adskipbutton.Stub12Dp (AdSkipButton.kt:94)")
        }
        bwa.d(
            composerImpl,
            SizeModifiers.width(SizeModifiers.height(androidx.compose.ui.Modifier, 40.0f), 12.0f)
        )
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd()
        }
    } else {
        composerImpl.S()
    }
    val scope = composerImpl.r()
    if (scope != null) {
        scope.updateScope(oh(changed, 0.toByte()))
    }
}

/**
 * The same spacer as Stub12Dp but 24 wide, placed after the skip-now button; its restart lambda
 * passes 1 to oh where Stub12Dp passes 0.
 */
fun Stub24Dp(changed: Int, composer: nj2) {
    val composerImpl = composer as di5
    composerImpl.a0(-1601997855)
    if (composerImpl.P(changed and 1, changed != 0)) {
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.adsdk.video.instream.ui.tv.internal.view.adskipbutton.Stub24Dp (AdSkipButton.kt:99)")
        }
        bwa.d(
            composerImpl,
            SizeModifiers.width(SizeModifiers.height(androidx.compose.ui.Modifier, 40.0f), 24.0f)
        )
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd()
        }
    } else {
        composerImpl.S()
    }
    val scope = composerImpl.r()
    if (scope != null) {
        scope.updateScope(oh(changed, 1.toByte()))
    }
}

// Returns the lower and upper approximations of a type containing captured types.
fun approximateCapturedBounds(type: TypeDescriptor): gh0 {
    // A g15 type is split into its two ends, b44.K and b44.a0, and each end is approximated
    // recursively; the result pairs the combination of both lower results with the combination of
    // both upper results, each rebuilt against type by ela.B.
    if (type.j0() is g15) {
        val lowerBounds = approximateCapturedBounds(b44.K(type))
        val upperBounds = approximateCapturedBounds(b44.a0(type))
        return gh0(
            ela.B(jr2.D(b44.K(lowerBounds.a as TypeDescriptor), b44.a0(upperBounds.a as TypeDescriptor)), type),
            ela.B(jr2.D(b44.K(lowerBounds.b as TypeDescriptor), b44.a0(upperBounds.b as TypeDescriptor)), type)
        )
    }
    val typeConstructor = type.X()
    val isCaptured = type.X() is ls1
    // A captured type resolves from its projection directly. In cof's declaration order ordinal 1
    // is IN_VARIANCE and 2 is OUT_VARIANCE: in T gives (T, vka.w(type).o()) and out T gives
    // (vka.w(type).n(), T), where T is the projection type passed through ucf.h with type.Z(). An
    // invariant projection reaches the AssertionError.
    if (isCaptured) {
        val projection = (typeConstructor as ls1).i()
        val projectionType = projection.b()
        val substituted = ucf.h(projectionType, type.Z())
        val ordinal = projection.a().ordinal
        if (ordinal != 1) {
            if (ordinal != 2) {
                throw AssertionError("Only nontrivial projections should have been captured, not: $projection")
            }
            return gh0(Objects.requireNonNull(ucf.h(vka.w(type).n(), type.Z())), substituted)
        }
        return gh0(substituted, vka.w(type).o())
    }
    // Arguments are approximated only when there is at least one and their count equals the
    // constructor's parameter count; anything else, including a type without arguments, returns
    // (type, type).
    if (!type.K().isEmpty() && type.K().size == typeConstructor.parameters.size) {
        val lowerArguments = ArrayList<yaf>()
        val upperArguments = ArrayList<yaf>()
        val arguments = type.K() as Iterable<*>
        val parameters = typeConstructor.parameters
        for (pair in ab2.H1(arguments, parameters as Iterable<*>) as ArrayList<di9>) {
            val projection = pair.a() as icf?
            val parameter = pair.b() as bcf
            val variance = parameter.u()
            if (variance == null) {
                kotlin.reflect.jvm.internal.impl.types.a.a(35)
                throw NullPointerException()
            }
            // A null variance or projection calls a.a with 35 or 36 and then throws a
            // NullPointerException.
            if (projection == null) {
                kotlin.reflect.jvm.internal.impl.types.a.a(36)
                throw NullPointerException()
            }
            val combiner = kotlin.reflect.jvm.internal.impl.types.a.b
            // A star projection counts as OUT_VARIANCE; otherwise a.b merges the parameter's
            // declared variance with the use-site one.
            val combined = if (projection.c()) cof.OUT_VARIANCE
            else kotlin.reflect.jvm.internal.impl.types.a.b(variance, projection.a())
            // The bounds follow the merged variance: INVARIANT uses the argument type for both,
            // IN_VARIANCE pairs it with mw3.e(parameter).o() above, and OUT_VARIANCE pairs
            // mw3.e(parameter).n() below with it.
            val argument: yaf = when (combined) {
                cof.INVARIANT -> yaf(parameter, Objects.requireNonNull(projection.b()), Objects.requireNonNull(projection.b()))
                cof.IN_VARIANCE -> yaf(parameter, Objects.requireNonNull(projection.b()), mw3.e(parameter).o())
                cof.OUT_VARIANCE -> yaf(parameter, mw3.e(parameter).n(), Objects.requireNonNull(projection.b()))
            }
            // Star projections enter both lists as built, without recursing into their bounds.
            if (projection.c()) {
                lowerArguments.add(argument)
                upperArguments.add(argument)
                continue
            }
            // Each bound is approximated recursively. The lower argument takes the narrowest range
            // and the upper argument the widest: if the lower bound approximates to (L1, U1) and
            // the upper to (L2, U2), the lower argument is (U1, L2) and the upper is (L1, U2).
            val lowerBounds = approximateCapturedBounds(argument.b)
            val lowerOfLower = lowerBounds.a as TypeDescriptor
            val upperOfLower = lowerBounds.b as TypeDescriptor
            val upperBounds = approximateCapturedBounds(argument.c)
            val lowerOfUpper = upperBounds.a as TypeDescriptor
            val upperOfUpper = upperBounds.b as TypeDescriptor
            val argumentParameter = argument.a
            val lowerArgument = yaf(argumentParameter, upperOfLower, lowerOfUpper)
            val upperArgument = yaf(argumentParameter, lowerOfLower, upperOfUpper)
            lowerArguments.add(lowerArgument)
            upperArguments.add(upperArgument)
        }
        // The lower approximation is only usable when every argument's bounds coincide.
        var hasUnequalBounds = false
        for (argument in lowerArguments) {
            if (!xz6.a.b(argument.b, argument.c)) {
                hasUnequalBounds = true
                break
            }
        }
        // The upper approximation always rebuilds type from upperArguments; the lower one falls
        // back to vka.w(type).n() when any lower argument has unequal bounds.
        return gh0(
            if (hasUnequalBounds) vka.w(type).n() else replaceTypeArguments(type, lowerArguments),
            replaceTypeArguments(type, upperArguments)
        )
    }
    return gh0(type, type)
}

/**
 * Creates a completer and the future it completes, linking them both ways before registering a w03
 * callback with the deferred through x. completer.a holds i88's class until registration returns
 * and the label string afterwards. If registration throws, the exception goes to future.b.k and
 * the same future is still returned.
 */
fun asListenableFuture(deferred: Cancellable): hp1 {
    val completer = ep1()
    completer.c = jcb()
    val future = hp1(completer)
    completer.b = future
    completer.a = i88::class.java
    try {
        deferred.x(w03(completer, deferred))
        completer.a = "Deferred.asListenableFuture"
        return future
    } catch (e: Exception) {
        future.b.k(e)
        return future
    }
}

// Waits for a matching event in which every change passes the check and returns its first change.
suspend fun awaitFirstMatchingChange(scope: PointerInputTimeoutScope): Any? {
    while (true) {
        val event = scope.b(s7a.Main) as r7a
        val type = event.d
        val changes = event.a
        // Only events whose type has a bit of 0x42 set are examined; any other event, or one in
        // which some change fails b74.l, sends the loop back to wait for the next event.
        if ((type and 0x42) != 0) {
            val size = changes.size
            var index = 0
            while (true) {
                if (index >= size) {
                    // Reaching the end of the list means every change passed the check, and the
                    // first change is returned, not the last one checked.
                    return changes[0]
                }
                if (!b74.l(changes[index] as x7a)) {
                    break
                }
                index++
            }
        }
    }
}

fun checkCondition(z: Boolean) {
    y3b.p(z)
}

/**
 * Same keys as kotlinSimpleName, mapped to fully qualified Kotlin names: collection interfaces
 * land in kotlin.collections, primitives and boxed types in kotlin, and companion holders under
 * their type, so kotlin.jvm.internal.IntCompanionObject gives kotlin.Int.Companion. The JVM nested
 * name java.util.Map$Entry becomes kotlin.collections.Map.Entry with a dot, and unknown names give
 * null.
 */
fun kotlinQualifiedName(s: String): String? {
    return when (s) {
        "kotlin.jvm.internal.DoubleCompanionObject" -> "kotlin.Double.Companion"
        "java.lang.Integer" -> "kotlin.Int"
        "java.lang.Cloneable" -> "kotlin.Cloneable"
        "java.lang.annotation.Annotation" -> "kotlin.Annotation"
        "java.lang.Comparable" -> "kotlin.Comparable"
        "java.util.Map" -> "kotlin.collections.Map"
        "java.util.Set" -> "kotlin.collections.Set"
        "double" -> "kotlin.Double"
        "kotlin.jvm.internal.ByteCompanionObject" -> "kotlin.Byte.Companion"
        "java.lang.CharSequence" -> "kotlin.CharSequence"
        "java.util.Collection" -> "kotlin.collections.Collection"
        "java.lang.Float" -> "kotlin.Float"
        "java.lang.Short" -> "kotlin.Short"
        "kotlin.jvm.internal.CharCompanionObject" -> "kotlin.Char.Companion"
        "kotlin.jvm.internal.LongCompanionObject" -> "kotlin.Long.Companion"
        "java.util.Map\$Entry" -> "kotlin.collections.Map.Entry"
        "int" -> "kotlin.Int"
        "byte" -> "kotlin.Byte"
        "char" -> "kotlin.Char"
        "long" -> "kotlin.Long"
        "boolean" -> "kotlin.Boolean"
        "java.util.List" -> "kotlin.collections.List"
        "kotlin.jvm.internal.ShortCompanionObject" -> "kotlin.Short.Companion"
        "float" -> "kotlin.Float"
        "short" -> "kotlin.Short"
        "java.lang.Character" -> "kotlin.Char"
        "kotlin.jvm.internal.EnumCompanionObject" -> "kotlin.Enum.Companion"
        "java.lang.Boolean" -> "kotlin.Boolean"
        "java.lang.Byte" -> "kotlin.Byte"
        "java.lang.Enum" -> "kotlin.Enum"
        "java.lang.Long" -> "kotlin.Long"
        "kotlin.jvm.internal.FloatCompanionObject" -> "kotlin.Float.Companion"
        "java.util.Iterator" -> "kotlin.collections.Iterator"
        "java.util.ListIterator" -> "kotlin.collections.ListIterator"
        "kotlin.jvm.internal.StringCompanionObject" -> "kotlin.String.Companion"
        "java.lang.Double" -> "kotlin.Double"
        "java.lang.Number" -> "kotlin.Number"
        "java.lang.Object" -> "kotlin.Any"
        "java.lang.String" -> "kotlin.String"
        "java.lang.Iterable" -> "kotlin.collections.Iterable"
        "kotlin.jvm.internal.BooleanCompanionObject" -> "kotlin.Boolean.Companion"
        "java.lang.Throwable" -> "kotlin.Throwable"
        "kotlin.jvm.internal.IntCompanionObject" -> "kotlin.Int.Companion"
        "kotlin.jvm.functions.Function0" -> "kotlin.Function0"
        "kotlin.jvm.functions.Function1" -> "kotlin.Function1"
        "kotlin.jvm.functions.Function2" -> "kotlin.Function2"
        "kotlin.jvm.functions.Function3" -> "kotlin.Function3"
        "kotlin.jvm.functions.Function4" -> "kotlin.Function4"
        "kotlin.jvm.functions.Function5" -> "kotlin.Function5"
        "kotlin.jvm.functions.Function6" -> "kotlin.Function6"
        "kotlin.jvm.functions.Function7" -> "kotlin.Function7"
        "kotlin.jvm.functions.Function8" -> "kotlin.Function8"
        "kotlin.jvm.functions.Function9" -> "kotlin.Function9"
        "kotlin.jvm.functions.Function10" -> "kotlin.Function10"
        "kotlin.jvm.functions.Function11" -> "kotlin.Function11"
        "kotlin.jvm.functions.Function12" -> "kotlin.Function12"
        "kotlin.jvm.functions.Function13" -> "kotlin.Function13"
        "kotlin.jvm.functions.Function14" -> "kotlin.Function14"
        "kotlin.jvm.functions.Function15" -> "kotlin.Function15"
        "kotlin.jvm.functions.Function16" -> "kotlin.Function16"
        "kotlin.jvm.functions.Function17" -> "kotlin.Function17"
        "kotlin.jvm.functions.Function18" -> "kotlin.Function18"
        "kotlin.jvm.functions.Function19" -> "kotlin.Function19"
        "kotlin.jvm.functions.Function20" -> "kotlin.Function20"
        "kotlin.jvm.functions.Function21" -> "kotlin.Function21"
        "kotlin.jvm.functions.Function22" -> "kotlin.Function22"
        else -> null
    }
}

/**
 * An empty side is dropped and the other returned as it is, so no wrapper is built; when both are
 * empty, second comes back. Otherwise nc0 holds both in order, first then second.
 */
fun concat(first: TypeSet, second: TypeSet): TypeSet {
    if (first.isEmpty()) {
        return second
    }
    if (second.isEmpty()) {
        return first
    }
    return nc0(arrayOf(first, second))
}

/**
 * Decodes every byte of source.a with the given charset.
 */
fun decodeToString(source: ByteBufferSink, charset: Charset): String {
    return String(source.a, charset)
}

/**
 * Draws every paragraph of multiParagraph stacked vertically between canvas.n() and canvas.g(). At
 * most one paragraph, or an rbd brush, goes straight to paintParagraphs with the brush as given.
 * With several paragraphs the brush must be a luc, whose shader is created once for the whole
 * block so it spans the paragraph boundaries; any other brush reaches tdb.y() and returns.
 */
fun paint(multiParagraph: MapCollectionView, canvas: Renderable, brush: BrushSource, alpha: Float, shadow: TextShadow, decoration: yce, drawStyle: v64) {
    canvas.n()
    val paragraphs = multiParagraph.h
    if (paragraphs.size <= 1) {
        paintParagraphs(multiParagraph, canvas, brush, alpha, shadow, decoration, drawStyle)
    } else if (brush is rbd) {
        paintParagraphs(multiParagraph, canvas, brush, alpha, shadow, decoration, drawStyle)
    } else {
        if (brush !is luc) {
            tdb.y()
            return
        }
        // One shader spans all paragraphs, sized to the widest paragraph and the total height.
        val size = paragraphs.size
        var width = 0.0f
        var height = 0.0f
        for (index in 0 until size) {
            val info = paragraphs[index] as cj9
            height += info.a.b()
            width = Math.max(width, info.a.d())
        }
        // The size is packed into one Long, the width's float bits in the high 32 and the height's
        // in the low 32; widths 100 and 80 with heights 20 and 30 give width 100 and height 50.
        val shader: Shader = brush.b((width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL))
        val matrix = Matrix()
        shader.getLocalMatrix(matrix)
        val count = paragraphs.size
        for (index in 0 until count) {
            val paragraph = (paragraphs[index] as cj9).a
            // Each paragraph draws with the shared shader wrapped in if1; afterwards the canvas
            // moves down by that paragraph's height and the shader's local matrix is set to
            // translate up by the same height.
            paragraph.g(canvas, if1(shader), alpha, shadow, decoration, drawStyle)
            canvas.f(0.0f, paragraph.b())
            matrix.setTranslate(0.0f, -paragraph.b())
            shader.setLocalMatrix(matrix)
        }
    }
    canvas.g()
}

/**
 * Draws each paragraph with the same brush, moving the canvas down by each paragraph's height, so
 * the canvas ends offset by the total height; paint brackets the call with canvas.n() and
 * canvas.g().
 */
fun paintParagraphs(multiParagraph: MapCollectionView, canvas: Renderable, brush: BrushSource, alpha: Float, shadow: TextShadow, decoration: yce, drawStyle: v64) {
    val paragraphs = multiParagraph.h
    val size = paragraphs.size
    for (index in 0 until size) {
        val info = paragraphs[index] as cj9
        info.a.g(canvas, brush, alpha, shadow, decoration, drawStyle)
        canvas.f(0.0f, info.a.b())
    }
}

fun spanFromZero(density: DensityWithConverter): BsSpan {
    val end = density.i(ac1.j0(0L))
    return BsSpan(0L, end)
}

/**
 * Creates the r5 instance on the first call and caches it in r5.c; later calls return the cached
 * one.
 */
fun getInstance(): r5 {
    var instance = r5.c
    if (instance == null) {
        instance = r5()
        r5.c = instance
    }
    return instance
}

// Searches the segments for the byte, starting from whichever end is closer to fromIndex.
fun indexOf(buffer: mf1, value: Byte, fromIndex: Long, toIndex: Long): Long {
    // toIndex is clamped to the buffer size c before cz0.i checks fromIndex and end against that
    // size.
    val end = Math.min(toIndex, buffer.c)
    cz0.i(buffer.c, fromIndex, end)
    // An empty range, or a buffer with no head segment, gives -1.
    if (fromIndex == end) {
        return -1L
    }
    var head: ujc? = buffer.a
    if (head == null) {
        return -1L
    }
    var offset = buffer.c
    // When fromIndex lies in the second half (size - fromIndex < fromIndex), the walk starts at
    // the tail segment b and steps back through g, subtracting each segment's length c - b until
    // offset reaches fromIndex or below. With segments of 8192, 8192 and 100 bytes (size 16484)
    // and fromIndex 16400, the first step gives 16384, so the search starts in the tail at local
    // index 16.
    if (offset - fromIndex < fromIndex) {
        var segment: ujc? = buffer.b
        while (segment != null && offset > fromIndex) {
            offset -= (segment.c - segment.b).toLong()
            if (offset <= fromIndex) {
                break
            }
            segment = segment.g
        }
        if (offset == -1L) {
            return -1L
        }
        while (end > offset) {
            val current = segment!!
            // Each segment is searched from max(fromIndex - offset, 0) to min(its length, end -
            // offset), and a hit at local index i maps back to offset + i; the scan then moves
            // forward through f until the range ends.
            val found = vg1.u(current, value, Math.max((fromIndex - offset).toInt(), 0), Math.min(current.b(), (end - offset).toInt()))
            if (found != -1) {
                return offset + found
            }
            offset += current.b().toLong()
            segment = current.f
            if (segment == null || offset >= end) {
                return -1L
            }
        }
        ErrorThrower.throwIllegalState("Check failed.")
        return 0L
    }
    // Otherwise the walk goes forward from the head, summing lengths until a segment's end passes
    // fromIndex; fromIndex 10 stops at the head with start 0.
    var start = 0L
    while (head != null) {
        val next = head.c - head.b + start
        if (next > fromIndex) {
            break
        }
        head = head.f
        start = next
    }
    if (start == -1L) {
        return -1L
    }
    while (end > start) {
        val current = head!!
        val found = vg1.u(current, value, Math.max((fromIndex - start).toInt(), 0), Math.min(current.b(), (end - start).toInt()))
        if (found != -1) {
            return start + found
        }
        start += current.b().toLong()
        head = current.f
        if (head == null || start >= end) {
            return -1L
        }
    }
    ErrorThrower.throwIllegalState("Check failed.")
    return 0L
}

fun interpolate(first: Float, second: Float, third: Float): Float {
    return y44.v(first, second, third)
}

/**
 * Wraps action in qq7 and passes it to modifier.d, the same call shimmer uses to add its element
 * to a modifier.
 */
fun thenAction(modifier: ri8, action: NoArgAction): ri8 {
    return modifier.d(qq7(action))
}
