package unnamed

import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

/**
 * Library calls R8 outlined or compiled under names Java can't call, as the decompiled code reaches
 * them. Only the members whose meaning the call sites show: yz8.I(painter, composer) is not here.
 */
object yz8 {
    /** Updater.set: when the value differs from the remembered one, remember it and apply it to the node. */
    @JvmStatic
    fun K(composer: Composer, block: Function2<*, *, Unit>, value: Any?) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            @Suppress("UNCHECKED_CAST")
            composer.apply(value, block as Function2<Any?, Any?, Unit>)
        }
    }

    /**
     * Modifier.clickable(interactionSource, indication, enabled, onClickLabel, role = null, onClick);
     * [mask] bit 4 = enabled left out (true), bit 8 = onClickLabel left out.
     */
    @JvmStatic
    fun m(
        modifier: Modifier,
        interactionSource: MutableInteractionSource?,
        indication: Indication?,
        enabled: Boolean,
        onClickLabel: String?,
        onClick: () -> Unit,
        mask: Int,
    ): Modifier = modifier.clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = if (mask and 4 != 0) true else enabled,
        onClickLabel = if (mask and 8 != 0) null else onClickLabel,
        role = null,
        onClick = onClick,
    )

    /** tween(durationMillis, delayMillis, easing); [mask] bit 2 = delay left out (0), bit 4 = easing left out. */
    @JvmStatic
    fun <T> U(durationMillis: Int, delayMillis: Int, easing: Easing?, mask: Int): TweenSpec<T> = tween(
        durationMillis = durationMillis,
        delayMillis = if (mask and 2 != 0) 0 else delayMillis,
        easing = if (mask and 4 != 0 || easing == null) FastOutSlowInEasing else easing,
    )

    /** The throwable's stack trace as text. */
    @JvmStatic
    fun O(throwable: Throwable): String = throwable.stackTraceToString()

    /** Updater.set for the node's composite key hash (an Int): applied when it differs from the remembered one. */
    @JvmStatic
    fun x(composer: Composer, hash: Int, block: Function2<*, Int, Unit>) {
        @Suppress("UNCHECKED_CAST")
        Updater<Any?>(composer).set(hash, block as Function2<Any?, Int, Unit>)
    }

    /** Updater.reconcile: runs the block on the node at every apply (ComposeUiNode.ApplyOnDeactivatedNodeAssertion). */
    @JvmStatic
    fun H(composer: Composer, block: Function1<*, Unit>) {
        @Suppress("UNCHECKED_CAST")
        Updater<Any?>(composer).reconcile(block as Function1<Any?, Unit>)
    }

    /** infiniteRepeatable(animation, repeatMode, initialStartOffset); [mask] bit 4 = offset left out (none). */
    @JvmStatic
    fun <T> w(animation: DurationBasedAnimationSpec<T>, repeatMode: RepeatMode, mask: Int): InfiniteRepeatableSpec<T> =
        infiniteRepeatable(animation, repeatMode, StartOffset(0))

    /** spring(dampingRatio, stiffness, visibilityThreshold); [mask] bit 1 = dampingRatio left out (1f, no bounce). */
    @JvmStatic
    fun <T> N(dampingRatio: Float, stiffness: Float, visibilityThreshold: T?, mask: Int): SpringSpec<T> =
        spring(if (mask and 1 != 0) 1f else dampingRatio, stiffness, visibilityThreshold)
}
