/*
 * Collects static helpers and composable functions. The helpers are a view-alpha setter and getter
 * with a fallback, forward and backward word-boundary searches, and small reflection wrappers. The
 * composables build feed cards, a QR sign-in screen, snackbars, subscription and tariff rows,
 * shimmer placeholders, a form text field and a selection handle. Each composable opens a restart
 * group and folds per-parameter change bits into a dirty mask. It then either emits nodes or skips
 * to the group end, and finally registers a restart lambda. Nested composables receive re-aligned
 * change bits, so caller and callee must agree on slot positions.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.os.Trace
import android.text.TextUtils
import android.view.View
import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.Locale
import java.util.WeakHashMap
import ru.renritec.app.ui.view.feed.FeedInlineView
import ru.renritec.showcase.data.model.RtFeedResponse
import ru.renritec.showcase.data.model.channel.RtChannelResponse
import ru.renritec.showcase.data.model.project.button.meta.info.RtButtonMetaInfoResponse

abstract class GalleryBaseSample {
    // The hidden transitionAlpha accessors may be missing; fall back to the plain alpha once they fail.
    fun setViewAlpha(view: View, f: Float) {
        // The flag is tested before the try, so once it is cleared the transitionAlpha accessor is
        // never attempted again and no further errors are caught.
        if (transitionAlphaSupported) {
            try {
                view.transitionAlpha = f
                // Returning here leaves the plain alpha property untouched when transitionAlpha
                // accepted the value.
                return
            } catch (e: NoSuchMethodError) {
                transitionAlphaSupported = false
            }
        }
        view.alpha = f
    }

    /**
     * Mirrors setViewAlpha. It reads transitionAlpha while the shared flag allows it. On
     * NoSuchMethodError it clears the flag and answers this same call with view.alpha, so the
     * caller gets a value on either path.
     */
    fun getViewAlpha(view: View): Float {
        return if (transitionAlphaSupported) {
            try {
                view.transitionAlpha
            } catch (e: NoSuchMethodError) {
                transitionAlphaSupported = false
                view.alpha
            }
        } else {
            view.alpha
        }
    }

    companion object {
        const val disabledAlpha = 0.38f

        @JvmField
        var transitionAlphaSupported = true

        @JvmField
        var cachedField: Field? = null

        @JvmField
        var cachedFieldFetched = false

        @JvmStatic
        fun nextWordBoundary(finder: WordBoundaryFinder, offset: Int): Int {
            var boundary: Int
            // The boundary after offset selects the mode. If text just before that boundary is a
            // letter or digit, a whole word lies ahead and the loop below must cross it. Anything
            // else is settled by the punctuation checks in the else branch.
            if (finder.isAfterLetterOrDigit(finder.nextBoundary(offset))) {
                // checkOffsetIsValid runs before offset is used in both branches. Its reaction to
                // a bad offset belongs to the finder.
                finder.checkOffsetIsValid(offset)
                boundary = offset
                // The loop stops on -1 or on the first boundary that follows a letter or digit but
                // does not sit on one. Example, assuming the predicates answer as named: for
                // "hello world" with boundaries 0, 5, 6 and 11, starting at 0, boundary 0 sits on
                // 'h' and the loop steps to 5. Boundary 5 follows 'o' and sits on a space, so 5 is
                // returned.
                while (boundary != -1 && (finder.isOnLetterOrDigit(boundary) || !finder.isAfterLetterOrDigit(boundary))) {
                    boundary = finder.nextBoundary(boundary)
                }
            } else {
                finder.checkOffsetIsValid(offset)
                // When offset is on punctuation, offset itself is the answer only if it is a
                // punctuation boundary that does not follow punctuation. Otherwise the next
                // boundary is taken. When offset merely follows punctuation, the next boundary is
                // used. When neither holds, -1 falls through to the fallback below.
                boundary = if (finder.isOnPunctuation(offset)) {
                    if (finder.isPunctuationBoundary(offset) && !finder.isAfterPunctuation(offset)) offset else finder.nextBoundary(offset)
                } else if (finder.isAfterPunctuation(offset)) {
                    finder.nextBoundary(offset)
                } else {
                    -1
                }
            }
            // The -1 sentinel is never returned to callers. A failed search leaves the position
            // where it started.
            if (boundary == -1) {
                return offset
            }
            return boundary
        }

        @JvmStatic
        fun previousWordBoundary(finder: WordBoundaryFinder, offset: Int): Int {
            var boundary: Int
            if (finder.isOnLetterOrDigit(finder.previousBoundary(offset))) {
                finder.checkOffsetIsValid(offset)
                boundary = offset
                // Example, assuming the predicates answer as named: "hello world" from 11 with
                // boundaries 11, 6, 5 and 0. Boundary 11 does not sit on a letter, so the loop
                // steps to 6. Boundary 6 sits on 'w' and follows a space, so the loop stops and 6
                // is returned.
                while (boundary != -1 && (!finder.isOnLetterOrDigit(boundary) || finder.isAfterLetterOrDigit(boundary))) {
                    boundary = finder.previousBoundary(boundary)
                }
            } else {
                finder.checkOffsetIsValid(offset)
                // After punctuation, offset stands only if it is a punctuation boundary that does
                // not itself sit on punctuation, otherwise one boundary back is taken. On
                // punctuation alone also steps back. Any other case yields -1.
                boundary = if (finder.isAfterPunctuation(offset)) {
                    if (finder.isPunctuationBoundary(offset) && !finder.isOnPunctuation(offset)) offset else finder.previousBoundary(offset)
                } else if (finder.isOnPunctuation(offset)) {
                    finder.previousBoundary(offset)
                } else {
                    -1
                }
            }
            // Same sentinel handling as the forward search: -1 becomes the original offset.
            if (boundary == -1) {
                return offset
            }
            return boundary
        }

        @JvmStatic
        fun isWithinThirtyMinutes(lastPositionTimestamp: Long): Boolean {
            return (System.currentTimeMillis() - lastPositionTimestamp) / (1000 * 60) < 30
        }

        @JvmStatic
        fun isHandleVisible(manager: TextSelectionManager, isStartHandle: Boolean): Boolean {
            val state = manager.state
            if (state != null) {
                val coordinates = state.layoutCoordinates()
                if (coordinates != null) {
                    val bounds = UiHelpers.visibleBounds(coordinates)
                    // handlePosition packs two Float bit patterns into one Long. x sits in the
                    // upper 32 bits and y in the lower 32 bits, and both are unpacked below with
                    // Float.fromBits.
                    val position = manager.handlePosition(isStartHandle)
                    val left = bounds.left
                    val right = bounds.right
                    val x = Float.fromBits((position shr 32).toInt())
                    // The comparisons are inclusive, so a handle exactly on an edge counts as
                    // visible. A NaN coordinate fails both tests, and the handle then counts as
                    // hidden.
                    if (left <= x && x <= right) {
                        val top = bounds.top
                        val bottom = bounds.bottom
                        val y = Float.fromBits((position and 0xffffffffL).toInt())
                        if (top <= y && y <= bottom) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun rememberSaveableState(composerHandle: ComposeContext): SaveableHolder {
            if (Tracing.isTraceInProgress()) {
                Tracing.traceEventStart("androidx.compose.runtime.saveable.rememberSaveableStateHolder (SaveableStateHolder.kt:57)")
            }
            val composer = composerHandle as ComposeContextImpl
            // The fixed-key replace group keeps the remembered init lambda and the saveable slots
            // in a stable position. It must be closed by composer.end(false) before returning,
            // which happens just before the trace ends.
            composer.startReplaceGroup(1967007413)
            val inputs = arrayOfNulls<Any>(0)
            // EMPTY marks the first composition, when the init lambda is created and stored. Later
            // compositions read back the same instance, so rememberSaveable always receives an
            // identical initializer.
            var init = composer.rememberedValue()
            if (init === ComposerDefaults.EMPTY) {
                init = HolderInitLambda(6.toByte())
                composer.updateRememberedValue(init)
            }
            val holder = ComposeExtras.rememberSaveable(inputs, SaveableHolder.SAVER, init as Action0, composer, 384) as SaveableHolder
            // Assigned on every composition, so a registry provided by a different ancestor after
            // recomposition replaces the previous one.
            holder.parentRegistry = composer.consume(SaveableLocals.LOCAL_REGISTRY) as SaveableRegistry
            composer.end(false)
            if (Tracing.isTraceInProgress()) {
                Tracing.traceEventEnd()
            }
            return holder
        }

        @JvmStatic
        fun renderVariance(projection: TypeProjectionRef): String? {
            val stringBuilder = StringBuilder()
            val ordinal = projection.variance().ordinal
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        Errors.noWhenBranchMatched()
                        return null
                    }
                    stringBuilder.append("out ")
                } else {
                    stringBuilder.append("in ")
                }
            }
            // The type is appended through StringBuilder.append(Any?), so its toString supplies
            // the rendered text.
            return stringBuilder.append(projection.type()).toString()
        }

        @JvmStatic
        fun copyWithChannelAndButtons(
            rtFeedResponse: RtFeedResponse,
            rtChannelResponse: RtChannelResponse?,
            rtButtonMetaInfoResponse: RtButtonMetaInfoResponse?,
            list: List<String>?
        ): RtFeedResponse {
            return rtFeedResponse.copy(
                channel = rtChannelResponse ?: rtFeedResponse.channel,
                commonSubscriptionProductCodes = list
                    ?: rtFeedResponse.commonSubscriptionProductCodes,
                buttonMetaInfo = rtButtonMetaInfoResponse ?: rtFeedResponse.buttonMetaInfo
            )
        }

        @JvmStatic
        fun resolveIndex(id: Int): Int {
            intArrayOf(1, 2, 3).forEach {
                val next: Int = it
                val ordinal = next - 1
                if (next == 0) {
                    throw NullPointerException()
                }
                if (ordinal == id) {
                    return next
                }
            }
            return 1
        }

        @JvmStatic
        @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
        fun isProcessIsolated(vararg paramArr: TypedArgument): Any? {
            return invokeStaticMethod(
                android.os.Process::class.java,
                "isIsolated",
                *paramArr
            )
        }

        @JvmStatic
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        /**
         * Loads ProviderInstallerImpl through the given class loader and invokes its static
         * reportRequestStats2 with the typed arguments; the return value is dropped. If the loader
         * cannot find the class, ClassNotFoundException is thrown before any method lookup
         * happens.
         */
        fun reportProviderInstallStats(classLoader: ClassLoader, vararg paramArr: TypedArgument) {
            val cls =
                classLoader
                    .loadClass("com.google.android.gms.common.security.ProviderInstallerImpl")
            invokeStaticMethod(
                cls,
                "reportRequestStats2",
                *paramArr
            )
        }

        // Invokes a static method whose parameter types and values come from the given arguments.
        @JvmStatic
        @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
        fun invokeStaticMethod(cls: Class<*>, str: String, vararg paramArr: TypedArgument): Any? {
            val length = paramArr.size
            val clsArr = arrayOfNulls<Class<*>>(length)
            val objArr = arrayOfNulls<Any>(length)
            var i = 0
            while (i < paramArr.size) {
                // Each argument's type must be a Class, otherwise the cast throws
                // ClassCastException before the lookup. Types and values are written at the same
                // index, which keeps the signature used for lookup aligned with the values passed
                // to invoke.
                clsArr[i] = paramArr[i].type as Class<*>
                objArr[i] = paramArr[i].value
                i++
            }
            return cls.getDeclaredMethod(str, *clsArr)
                .invoke(null, *objArr)
        }

        @JvmStatic
        fun showActionButtons(
            isSaved: Boolean,
            channelName: String?,
            isVerified: Boolean,
            avatarUrl: String?,
            hidePlayButton: Boolean,
            focusRequesters: FeedFocusRequesters?,
            onPlayClick: Action0?,
            onSaveClick: Action0?,
            onChannelClick: Action0?,
            onComplainClick: Action0?,
            composerHandle: ComposeContext,
            changed: Int
        ) {
            // The cast requires the concrete ComposeContextImpl. Every composable in this class
            // casts its handle the same way, so another ComposeContext implementation fails with
            // ClassCastException here.
            val composer = composerHandle as ComposeContextImpl
            composer.startRestartGroup(1555133805)
            // Slot 0 (bits 1-3) belongs to isSaved: 4 records a change and 2 records none. Each
            // later parameter takes the next three bits, so onComplainClick ends up in bits 28-30
            // as 536870912 or 268435456. A slot the caller already filled is trusted and not
            // compared again.
            var dirty = if ((changed and 6) == 0) (if (composer.changed(isSaved)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changed(channelName)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changed(isVerified)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composer.changed(avatarUrl)) 2048 else 1024
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or if (composer.changed(hidePlayButton)) 16384 else 8192
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or if (composer.changed(focusRequesters)) 131072 else 65536
            }
            if ((0x180000 and changed) == 0) {
                // Callbacks are compared with changedInstance, that is by identity. A caller that
                // creates a new lambda on every composition marks this slot changed every time.
                dirty = dirty or if (composer.changedInstance(onPlayClick)) 1048576 else 524288
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or if (composer.changedInstance(onSaveClick)) 8388608 else 4194304
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or if (composer.changedInstance(onChannelClick)) 67108864 else 33554432
            }
            if ((0x30000000 and changed) == 0) {
                dirty = dirty or if (composer.changedInstance(onComplainClick)) 536870912 else 268435456
            }
            // 0x12492493 keeps bit 0 plus the low bit of every slot. 306783378 (0x12492492) is the
            // pattern where all ten slots report "unchanged". A slot holding the change value
            // lacks that low bit, so the comparison fails and the body runs. With everything
            // unchanged and bit 0 clear, the body is skipped.
            if (composer.shouldExecute(dirty and 1, (0x12492493 and dirty) != 306783378)) {
                val modifierRoot = ModifierRoot.INSTANCE
                val rowModifier = androidx.compose.foundation.layout.b.c(modifierRoot, 47.0f)
                val verticalAlignment = Alignments.centerVertically
                // The measure policy, key hash, locals map and materialized modifier are all
                // gathered before startReusableNode. The setters below then apply them in a fixed
                // order, the same order every layout node in this class uses.
                val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, verticalAlignment, composer, 48)
                val keyHash = CompositionKeys.currentKeyHashLong(composer).hashCode()
                val localsMap = composer.currentLocalsMap()
                val materialized = ModifierMaterializer.materialize(composer, rowModifier)
                val factory = NodeSetters.nodeFactory
                // On first insertion a node is created from the factory. On recomposition the
                // existing node is reused and only the setters below push new values into it.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, NodeSetters.setMeasurePolicy, rowPolicy)
                NodeUpdater.set(composer, NodeSetters.setLocalsMap, localsMap)
                NodeUpdater.applyKeyHash(composer, keyHash, NodeSetters.setCompositeKeyHash)
                NodeUpdater.initialize(composer, NodeSetters.initializer)
                NodeUpdater.set(composer, NodeSetters.setModifier, materialized)
                // The two branches open replace groups with different keys. This way the slots
                // remembered for the play button are not handed to the other branch when
                // hidePlayButton flips. The empty group keeps the group structure balanced.
                if (!hidePlayButton) {
                    composer.startReplaceGroup(1590573981)
                    val playModifier = ModifierExtensions.focusRequester(
                        modifierRoot,
                        FocusRegistry.requesterFor(focusRequesters, FeedFocusTarget.PLAY_BUTTON) as FocusRequesterRef?
                    )
                    val playLabel = ComposeResources.stringResource(2131953006, composer)
                    val playIcon = DrawableIcon(2131231677)
                    // (dirty shr 15) and 0x70 moves onPlayClick's slot from bits 19-21 down to
                    // bits 4-6, which is the onClick slot of TvButtons.button. A changed
                    // onPlayClick (1048576) reaches the button as 32, so it needs no second
                    // comparison.
                    TvButtons.button(
                        playModifier, onPlayClick, IconTextContent(playLabel, playIcon), null, null,
                        ButtonStyles.style(7, composer), null, null, composer, (dirty shr 15) and 0x70, 216
                    )
                    CommonViews.horizontalSpacer(12.0f, null, composer, 6)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(1591062169)
                    composer.end(false)
                }
                val saveModifier = ModifierExtensions.focusRequester(
                    modifierRoot,
                    FocusRegistry.requesterFor(focusRequesters, FeedFocusTarget.SAVE_BUTTON) as FocusRequesterRef?
                )
                val saveLabelRes: Int
                // The label resource is looked up inside a replace group whose key depends on
                // isSaved. That group is closed right after the stringResource call, before the
                // icon and button are built.
                if (isSaved) {
                    composer.startReplaceGroup(-1057045465)
                    saveLabelRes = 2131953318
                } else {
                    composer.startReplaceGroup(-1057044314)
                    saveLabelRes = 2131953317
                }
                val saveLabel = ComposeResources.stringResource(saveLabelRes, composer)
                composer.end(false)
                // The icon is chosen from isSaved too, independently of the label group above.
                val saveIcon = if (isSaved) DrawableIcon(2131231765) else DrawableIcon(2131231689)
                // (dirty shr 18) and 0x70 brings onSaveClick's bits 22-24 down to the button's
                // onClick slot, the same realignment used for play.
                TvButtons.button(
                    saveModifier, onSaveClick, LabeledContent(saveLabel, saveIcon, null), null, null, null, null, null,
                    composer, (dirty shr 18) and 0x70, 248
                )
                CommonViews.horizontalSpacer(12.0f, null, composer, 6)
                val avatarModifier = ModifierExtensions.focusRequester(
                    modifierRoot,
                    FocusRegistry.requesterFor(focusRequesters, FeedFocusTarget.AVATAR_IMAGE) as FocusRequesterRef?
                )
                val avatarIcon = UrlIcon(avatarUrl)
                // The badge icon is only built when isVerified is true. Otherwise LabeledContent
                // receives null for that position.
                val badgeIcon = if (isVerified) DrawableIcon(2131231278) else null
                // (dirty shr 21) and 0x70 realigns onChannelClick from bits 25-27 to the onClick
                // slot.
                TvButtons.button(
                    avatarModifier, onChannelClick, LabeledContent(channelName, avatarIcon, badgeIcon), null, null,
                    ButtonStyles.style(3, composer), null, null, composer, (dirty shr 21) and 0x70, 216
                )
                // A weight-1 spacer takes all remaining row width, which pushes the complain
                // button to the trailing edge.
                LayoutHelpers.spacer(composer, WeightModifier(1.0f, true))
                // (dirty shr 24) and 0x70 moves onComplainClick from bits 28-30 into slot 1 of
                // showComplainButton. Its focusRequester slot is left at zero, so that function
                // compares the requester itself.
                showComplainButton(
                    FocusRegistry.requesterFor(focusRequesters, FeedFocusTarget.COMPLAIN_BUTTON) as FocusRequesterRef?,
                    onComplainClick,
                    composer,
                    (dirty shr 24) and 0x70
                )
                // end(true) closes the row node opened by startReusableNode. The earlier
                // end(false) calls only closed replace groups.
                composer.end(true)
            } else {
                // Nothing changed and nothing forced, so the composer jumps to the group end and
                // keeps what this group emitted last time.
                composer.skipToGroupEnd()
            }
            // endRestartGroup may return null. When a scope comes back, the lambda stored in it
            // keeps the original arguments and changed, so recomposing just this scope calls the
            // function again with the same inputs.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ActionButtonsRestart(
                    isSaved, channelName, isVerified, avatarUrl, hidePlayButton, focusRequesters,
                    onPlayClick, onSaveClick, onChannelClick, onComplainClick, changed
                )
            }
        }

        @JvmStatic
        fun showComplainButton(
            focusRequester: FocusRequesterRef?,
            onClick: Action0?,
            composerHandle: ComposeContext,
            changed: Int
        ) {
            val composer = composerHandle as ComposeContextImpl
            composer.startRestartGroup(-341489088)
            var dirty = if ((changed and 6) == 0) (if (composer.changed(focusRequester)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changedInstance(onClick)) 32 else 16
            }
            // Slot 0 is focusRequester (bits 1-3) and slot 1 is onClick (bits 4-6). 0x13 keeps
            // bits 0, 1 and 4, and 18 means both slots are unchanged. With neither changed, dirty
            // is 2|16 = 18 and the body is skipped. With a new requester, dirty is 4|16 = 20, 20 &
            // 0x13 = 16, and the body runs.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                // Three remembered values are read in this fixed order on every composition: focus
                // state, focus-change lambda, key handler. Reordering them would hand each read
                // another call's cached object.
                var focusedState = composer.rememberedValue()
                val empty = ComposerDefaults.EMPTY
                if (focusedState === empty) {
                    focusedState = androidx.compose.runtime.j.e(false)
                    composer.updateRememberedValue(focusedState)
                }
                val isFocused = focusedState as MutableStateRef
                val focusModifier = ModifierExtensions.focusRequester(ModifierRoot.INSTANCE, focusRequester)
                var onFocusChanged = composer.rememberedValue()
                if (onFocusChanged === empty) {
                    // Created once and then reused, so onFocusChanged sees the same lambda
                    // instance every time. The lambda holds the state object itself rather than a
                    // copy of its value.
                    onFocusChanged = FocusStateLambda(isFocused, 2.toByte())
                    composer.updateRememberedValue(onFocusChanged)
                }
                val focusedModifier = ComposeFunctions.onFocusChanged(focusModifier, onFocusChanged as Action1)
                var keyHandler = composer.rememberedValue()
                if (keyHandler === empty) {
                    keyHandler = KeyHandlerLambda(1.toByte())
                    composer.updateRememberedValue(keyHandler)
                }
                // onClick's change bits are already in slot 1 of dirty, so dirty and 0x70 hands
                // them to the button unchanged.
                TvButtons.button(
                    ModifierExtensions.padding(
                        InputModifiers.focusProperties(focusedModifier, keyHandler as Action1),
                        0.0f, 0.0f, 80.0f, 0.0f, 11
                    ),
                    onClick,
                    LabeledContent(
                        ComposeResources.stringResource(2131951969, composer),
                        if (isFocused.value as Boolean) DrawableIcon(2131231750) else DrawableIcon(2131231749),
                        null
                    ),
                    null, null, ButtonStyles.style(7, composer), null, null, composer, dirty and 0x70, 216
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart lambda captures focusRequester, onClick and the caller's changed
                // word.
                scope.block = ComplainButtonRestart(focusRequester, onClick, changed, 14.toByte())
            }
        }

        @JvmStatic
        fun showQrContent(
            modifier: UiModifier?,
            title: String?,
            state: QrScreenState,
            focusRequester: FocusRequesterRef?,
            onQrGenerated: Action0?,
            onFirstQrAction: Action0?,
            onSecondQrAction: Action0?,
            onPhoneSignInClick: Action0?,
            onDebugPanelClick: Action0?,
            composerHandle: ComposeContext,
            changed: Int
        ) {
            val composer = composerHandle as ComposeContextImpl
            composer.startRestartGroup(171514270)
            var dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changed(title)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changed(state)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composer.changed(focusRequester)) 2048 else 1024
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or if (composer.changedInstance(onQrGenerated)) 16384 else 8192
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or if (composer.changedInstance(onFirstQrAction)) 131072 else 65536
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or if (composer.changedInstance(onSecondQrAction)) 1048576 else 524288
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or if (composer.changedInstance(onPhoneSignInClick)) 8388608 else 4194304
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or if (composer.changedInstance(onDebugPanelClick)) 67108864 else 33554432
            }
            // 0x2492493 covers bit 0 and the low bit of slots 0-8. 38347922 (0x2492492) means all
            // nine slots report unchanged, and only that case with bit 0 clear skips the body.
            if (composer.shouldExecute(dirty and 1, (0x2492493 and dirty) != 38347922)) {
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventStart("ru.renritec.common.auth.shared.presentation.Content (UniversalQrScreen.kt:93)")
                }
                // The test tag goes on the caller's modifier first, and the fill, background and
                // shape are layered onto that chain.
                val taggedModifier = TestTags.testTag(modifier, "profile_qr_screen")
                val fillMaxSize: FillElement = androidx.compose.foundation.layout.b.c
                val filledModifier = taggedModifier.then(fillMaxSize)
                val backgroundColor = TvColors.background
                val boxModifier = Backgrounds.background(filledModifier, backgroundColor, Shapes.rectangle)
                val boxPolicy = Boxes.boxMeasurePolicy(Alignments.topStart, false)
                val boxKeyHash = CompositionKeys.currentKeyHash(composer)
                val boxLocals = composer.currentLocalsMap()
                val boxMaterialized = ModifierMaterializer.materialize(composer, boxModifier)
                val factory = NodeSetters.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                NodeUpdater.set(composer, setMeasurePolicy, boxPolicy)
                val setLocalsMap = NodeSetters.setLocalsMap
                NodeUpdater.set(composer, setLocalsMap, boxLocals)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                // The key hash is written only on insertion or when the remembered value differs
                // from the current hash, so an untouched node skips this setter. Every node opened
                // below repeats the pattern.
                if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), boxKeyHash)) {
                    ComposeUtils.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                val setModifier = NodeSetters.setModifier
                NodeUpdater.set(composer, setModifier, boxMaterialized)
                val centerHorizontally = Alignments.centerHorizontally
                val top = Arrangements.top
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(top, centerHorizontally, composer, 54)
                val columnKeyHash = CompositionKeys.currentKeyHash(composer)
                val columnLocals = composer.currentLocalsMap()
                val columnMaterialized = ModifierMaterializer.materialize(composer, fillMaxSize)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, setMeasurePolicy, columnPolicy)
                NodeUpdater.set(composer, setLocalsMap, columnLocals)
                if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), columnKeyHash)) {
                    ComposeUtils.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                NodeUpdater.set(composer, setModifier, columnMaterialized)
                ComposeFunctions.verticalSpacer(72.0f, null, composer, 6)
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventStart("ru.renritec.uikit.tv.theme.<get-tokensTypography> (TypographyTokens.kt:149)")
                }
                // The typography comes from TvTheme.LOCAL_TYPOGRAPHY inside its own trace section.
                // Only its body style is used, for the title.
                val typography = composer.consume(TvTheme.LOCAL_TYPOGRAPHY) as TvTypography
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventEnd()
                }
                val bodyStyle = typography.body
                // (dirty shr 3) and 0xe moves title's slot (bits 4-6) into slot 0 of
                // TextViews.text, the text argument.
                TextViews.text(
                    title, null, TvColors.textPrimary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle,
                    composer, (dirty shr 3) and 0xe, 0, 65530
                )
                ComposeFunctions.verticalSpacer(32.0f, null, composer, 6)
                val modifierRoot = ModifierRoot.INSTANCE
                val rowModifier = ModifierExtensions.padding(
                    androidx.compose.foundation.layout.b.b(modifierRoot, 1.0f), 40.0f, 0.0f, 0.0f, 0.0f, 14
                )
                val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.center, Alignments.top, composer, 6)
                val rowKeyHash = CompositionKeys.currentKeyHash(composer)
                val rowLocals = composer.currentLocalsMap()
                val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, setMeasurePolicy, rowPolicy)
                NodeUpdater.set(composer, setLocalsMap, rowLocals)
                if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), rowKeyHash)) {
                    ComposeUtils.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                NodeUpdater.set(composer, setModifier, rowMaterialized)
                // (dirty shr 6) and 0xff80 moves the three QR callbacks from slots 4-6 (bits
                // 13-21) to slots 2-4 (bits 7-15) of QrBlocks.qrCode, matching their positions
                // after the null modifier and qrContent. qrContent's slot stays zero, so qrCode
                // compares it itself.
                QrBlocks.qrCode(
                    null, state.qrContent, onQrGenerated, onFirstQrAction, onSecondQrAction, composer,
                    (dirty shr 6) and 0xff80
                )
                CommonViews.horizontalSpacer(16.0f, null, composer, 6)
                val hintPolicy = ColumnPolicies.columnMeasurePolicy(top, Alignments.start, composer, 0)
                val hintKeyHash = CompositionKeys.currentKeyHash(composer)
                val hintLocals = composer.currentLocalsMap()
                val hintMaterialized = ModifierMaterializer.materialize(composer, modifierRoot)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, setMeasurePolicy, hintPolicy)
                NodeUpdater.set(composer, setLocalsMap, hintLocals)
                if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), hintKeyHash)) {
                    ComposeUtils.updateKeyHash(hintKeyHash, composer, hintKeyHash, setKeyHash)
                }
                NodeUpdater.set(composer, setModifier, hintMaterialized)
                // Flags 0 leave every slot empty, so QrInstructions compares the hint title, text
                // and link on its own.
                QrInstructions.instructions(null, state.hintTitle, state.hintText, state.hintLink, composer, 0)
                ComposeFunctions.verticalSpacer(24.0f, null, composer, 6)
                // The phone sign-in button is the element that receives focusRequester. (dirty shr
                // 18) and 0x70 lifts onPhoneSignInClick's slot (bits 22-24) into the button's
                // onClick slot.
                TvButtons.button(
                    FocusModifiers.focusable(
                        ModifierExtensions.focusRequester(
                            androidx.compose.foundation.layout.b.o(modifierRoot, 324.0f),
                            focusRequester
                        )
                    ),
                    onPhoneSignInClick,
                    TextContent(ComposeResources.stringResource(2131953168, composer)),
                    null, null, null, null, null, composer, (dirty shr 18) and 0x70, 248
                )
                // An empty replace group, then three end(true) calls. These close the hint column,
                // the row and the centred column, innermost first, and leave the outer box open
                // for the loading indicator.
                composer.startReplaceGroup(-1294722066)
                composer.end(false)
                composer.end(true)
                composer.end(true)
                composer.end(true)
                // Placed in the box after the column, so it sits on top of the content and follows
                // state.isLoading.
                CommonViews.loadingIndicator(null, state.isLoading, backgroundColor, composer, 0, 1)
                // Bits 10-12 hold focusRequester's slot, and 2048 is the change value there. The
                // effect lambda is rebuilt in that case or on first composition.
                val requesterChanged = (dirty and 0x1c00) == 2048
                var focusEffect = composer.rememberedValue()
                if (requesterChanged || focusEffect === ComposerDefaults.EMPTY) {
                    focusEffect = QrFocusEffect(focusRequester, null)
                    composer.updateRememberedValue(focusEffect)
                }
                // The effect is keyed only on UnitValue.INSTANCE, so a rebuilt lambda does not by
                // itself give the effect a new key.
                Effects.launchedEffect(composer, focusEffect as Action2, UnitValue.INSTANCE)
                // Closes the outer background box, which holds both the column and the loading
                // indicator.
                composer.end(true)
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = QrContentRestart(
                    modifier, title, state, focusRequester, onQrGenerated, onFirstQrAction, onSecondQrAction,
                    onPhoneSignInClick, onDebugPanelClick, changed
                )
            }
        }

        @JvmStatic
        fun showSectionTitle(
            description: String?,
            composerHandle: ComposeContext,
            changed: Int
        ) {
            val composer = composerHandle as ComposeContextImpl
            composer.startRestartGroup(823170545)
            val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(description)) 4 else 2) else changed
            if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
                val keyHash = CompositionKeys.currentKeyHashLong(composer).hashCode()
                val localsMap = composer.currentLocalsMap()
                val modifierRoot = ModifierRoot.INSTANCE
                val materialized = ModifierMaterializer.materialize(composer, modifierRoot)
                val factory = NodeSetters.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, NodeSetters.setMeasurePolicy, columnPolicy)
                NodeUpdater.set(composer, NodeSetters.setLocalsMap, localsMap)
                NodeUpdater.applyKeyHash(composer, keyHash, NodeSetters.setCompositeKeyHash)
                NodeUpdater.initialize(composer, NodeSetters.initializer)
                NodeUpdater.set(composer, NodeSetters.setModifier, materialized)
                val title = ComposeResources.stringResource(2131953057, composer)
                val subtitleStyle = TvTheme.typography(composer).subtitle
                TextViews.text(
                    title, null, TvColors.textSecondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, subtitleStyle,
                    composer, 0, 0, 65530
                )
                ComposeFunctions.verticalSpacer(8.0f, null, composer, 6)
                val descriptionModifier = ModifierExtensions.padding(modifierRoot, 0.0f, 0.0f, 80.0f, 0.0f, 11)
                val bodyStyle = TvTheme.typography(composer).body
                // (dirty and 0xe) forwards description's slot as the text slot, and or 0x30 fills
                // slot 1, the modifier slot, with 3.
                TextViews.text(
                    description, descriptionModifier, TvColors.textPrimary, 0L, null, null, 0L, null, 0L, 2, false, 2,
                    0, bodyStyle, composer, (dirty and 0xe) or 0x30, 3120, 55288
                )
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = SectionTitleRestart(description, changed, 16.toByte())
            }
        }

        @JvmStatic
        fun showOneRowSnackbar(
            text: ComposableContent,
            action: Action2?,
            dismissAction: Action2?,
            actionTextStyle: TextStyleSpec?,
            actionContentColor: Long,
            dismissActionContentColor: Long,
            composerHandle: ComposeContext,
            changed: Int
        ) {
            val composer = composerHandle as ComposeContextImpl
            composer.startRestartGroup(-931325388)
            // changed is OR-ed with a fresh comparison for every parameter, without first testing
            // whether the caller already filled the slot. Slots go from text (bits 1-3) to
            // dismissActionContentColor (bits 16-18).
            val dirty = changed or (if (composer.changedInstance(text)) 4 else 2) or
                (if (composer.changedInstance(action)) 32 else 16) or
                (if (composer.changedInstance(dismissAction)) 256 else 128) or
                (if (composer.changed(actionTextStyle)) 2048 else 1024) or
                (if (composer.changed(actionContentColor)) 16384 else 8192) or
                (if (composer.changed(dismissActionContentColor)) 131072 else 65536)
            // 0x12493 covers bit 0 and the low bits of slots 0-5. 74898 (0x12492) means all six
            // are unchanged.
            if (composer.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventStart("androidx.compose.material3.OneRowSnackbar (Snackbar.kt:303)")
                }
                // endPadding is 8 when there is no dismiss action and 0 when there is one. It is
                // passed as the third padding value of the row.
                val endPadding = if (dismissAction == null) 8.0f else 0.0f
                val modifierRoot = ModifierRoot.INSTANCE
                val rowModifier = ModifierExtensions.padding(modifierRoot, 16.0f, 0.0f, endPadding, 0.0f, 10)
                // The measure policy is built once and never rebuilt. The same instance serves
                // whether or not the action and dismiss boxes are emitted, so it sees different
                // subsets of the layout ids.
                var policy = composer.rememberedValue()
                if (policy === ComposerDefaults.EMPTY) {
                    policy = SnackbarMeasureLambda(5.toByte())
                    composer.updateRememberedValue(policy)
                }
                val measurePolicy = policy as LayoutPolicy
                val keyHash = CompositionKeys.currentKeyHash(composer)
                val localsMap = composer.currentLocalsMap()
                val materialized = ModifierMaterializer.materialize(composer, rowModifier)
                val factory = NodeSetters.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                NodeUpdater.set(composer, setMeasurePolicy, measurePolicy)
                val setLocalsMap = NodeSetters.setLocalsMap
                NodeUpdater.set(composer, setLocalsMap, localsMap)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), keyHash)) {
                    ComposeUtils.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = NodeSetters.setModifier
                NodeUpdater.set(composer, setModifier, materialized)
                val textModifier = ModifierExtensions.paddingSymmetric(
                    LayoutModifiers.layoutId(modifierRoot, "text"), 0.0f, 6.0f, 1
                )
                val topStart = Alignments.topStart
                val textPolicy = Boxes.boxMeasurePolicy(topStart, false)
                val textKeyHash = CompositionKeys.currentKeyHash(composer)
                val textLocals = composer.currentLocalsMap()
                val textMaterialized = ModifierMaterializer.materialize(composer, textModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, setMeasurePolicy, textPolicy)
                NodeUpdater.set(composer, setLocalsMap, textLocals)
                if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), textKeyHash)) {
                    ComposeUtils.updateKeyHash(textKeyHash, composer, textKeyHash, setKeyHash)
                }
                NodeUpdater.set(composer, setModifier, textMaterialized)
                // The text content is invoked inside the "text" box with its own slot bits (dirty
                // and 0xe). end(true) then closes that box before the optional boxes follow.
                text.invoke(composer, dirty and 0xe)
                composer.end(true)
                if (action != null) {
                    composer.startReplaceGroup(-1014168049)
                    val actionModifier = LayoutModifiers.layoutId(modifierRoot, "action")
                    val actionPolicy = Boxes.boxMeasurePolicy(topStart, false)
                    val actionKeyHash = CompositionKeys.currentKeyHash(composer)
                    val actionLocals = composer.currentLocalsMap()
                    val actionMaterialized = ModifierMaterializer.materialize(composer, actionModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, setMeasurePolicy, actionPolicy)
                    NodeUpdater.set(composer, setLocalsMap, actionLocals)
                    if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), actionKeyHash)) {
                        ComposeUtils.updateKeyHash(actionKeyHash, composer, actionKeyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, setModifier, actionMaterialized)
                    // The action runs with LOCAL_CONTENT_COLOR set to actionContentColor and
                    // LOCAL_TEXT_STYLE set to actionTextStyle. 8 or (dirty and 0x70) passes the
                    // action's slot (bits 4-6) on to the provider call.
                    LocalProviders.provideAll(
                        arrayOf(
                            ContentColorLocals.LOCAL_CONTENT_COLOR.provides(ColorValue(actionContentColor)),
                            TextStyleLocals.LOCAL_TEXT_STYLE.provides(actionTextStyle)
                        ),
                        action, composer, 8 or (dirty and 0x70)
                    )
                    // end(true) closes the action box node, and end(false) closes the replace
                    // group around it.
                    composer.end(true)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1013852841)
                    composer.end(false)
                }
                // The key of the empty else group differs from the filled one, so removing the
                // dismiss action does not reuse its slots.
                if (dismissAction != null) {
                    composer.startReplaceGroup(-1013804481)
                    val dismissModifier = LayoutModifiers.layoutId(modifierRoot, "dismissAction")
                    val dismissPolicy = Boxes.boxMeasurePolicy(topStart, false)
                    val dismissKeyHash = CompositionKeys.currentKeyHash(composer)
                    val dismissLocals = composer.currentLocalsMap()
                    val dismissMaterialized = ModifierMaterializer.materialize(composer, dismissModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, setMeasurePolicy, dismissPolicy)
                    NodeUpdater.set(composer, setLocalsMap, dismissLocals)
                    if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), dismissKeyHash)) {
                        ComposeUtils.updateKeyHash(dismissKeyHash, composer, dismissKeyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, setModifier, dismissMaterialized)
                    // The dismiss action receives only a content colour, no text style. (dirty shr
                    // 3) and 0x70 moves its slot from bits 7-9 to bits 4-6.
                    LocalProviders.provide(
                        ContentColorLocals.LOCAL_CONTENT_COLOR.provides(ColorValue(dismissActionContentColor)),
                        dismissAction, composer, 8 or ((dirty shr 3) and 0x70)
                    )
                    composer.end(true)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1013535401)
                    composer.end(false)
                }
                // Closes the row node after both optional boxes.
                composer.end(true)
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = OneRowSnackbarRestart(
                    text, action, dismissAction, actionTextStyle, actionContentColor, dismissActionContentColor, changed
                )
            }
        }

        @JvmStatic
        fun showFeedInlineContent(
            modifier: UiModifier,
            isLoading: Boolean,
            description: String?,
            videoTitle: String?,
            isSaved: Boolean,
            channelName: String?,
            isVerified: Boolean,
            avatarUrl: String?,
            isUnavailable: Boolean,
            view: FeedInlineView?,
            focusRequesters: FeedFocusRequesters?,
            onPlayClick: Action0?,
            onSaveClick: Action0?,
            onChannelClick: Action0?,
            onComplainClick: Action0?,
            onShown: Action0?,
            composerHandle: ComposeContext,
            changed: Int
        ) {
            val composer = composerHandle as ComposeContextImpl
            composer.startRestartGroup(-827257590)
            // Every parameter is compared against the composer without reading the caller's slots.
            // dirtyActions starts fresh with the focusRequesters check, with no caller bits merged
            // in.
            val dirtyFirst = changed or (if (composer.changed(modifier)) 4 else 2) or (if (composer.changed(isLoading)) 32 else 16)
            val dirtySecond = dirtyFirst or (if (composer.changed(description)) 256 else 128)
            val dirtyThird = dirtySecond or (if (composer.changed(videoTitle)) 2048 else 1024)
            val dirtyFourth = dirtyThird or (if (composer.changed(isSaved)) 16384 else 8192)
            val dirty = dirtyFourth or (if (composer.changed(channelName)) 131072 else 65536) or
                (if (composer.changed(isVerified)) 1048576 else 524288) or
                (if (composer.changed(avatarUrl)) 8388608 else 4194304) or
                (if (composer.changed(isUnavailable)) 67108864 else 33554432) or
                (if (composer.changedInstance(view)) 536870912 else 268435456)
            val dirtyActions = (if (composer.changed(focusRequesters)) 4 else 2) or
                (if (composer.changedInstance(onPlayClick)) 32 else 16) or
                (if (composer.changedInstance(onSaveClick)) 256 else 128) or
                (if (composer.changedInstance(onChannelClick)) 2048 else 1024) or
                (if (composer.changedInstance(onComplainClick)) 16384 else 8192) or
                (if (composer.changedInstance(onShown)) 131072 else 65536)
            // Skips only when all ten slots of dirty read unchanged (306783378), all six slots of
            // dirtyActions read unchanged (74898), and bit 0 is clear.
            if (composer.shouldExecute(
                    dirty and 1,
                    (dirty and 0x12492493) != 306783378 || (dirtyActions and 0x12493) != 74898
                )
            ) {
                // The loading and loaded branches open replace groups with different keys, so the
                // card's remembered slots are never read by the loading branch.
                if (isLoading) {
                    composer.startReplaceGroup(-307961612)
                    CommonViews.loadingIndicator(null, false, 0L, composer, 0, 7)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-307858537)
                    // The position callback wraps view, so it is rebuilt whenever a FeedInlineView
                    // with another identity arrives.
                    val viewChanged = composer.changedInstance(view)
                    var positionCallback = composer.rememberedValue()
                    val empty = ComposerDefaults.EMPTY
                    if (viewChanged || positionCallback === empty) {
                        positionCallback = ViewCallbackLambda(view, 21.toByte())
                        composer.updateRememberedValue(positionCallback)
                    }
                    // The caller's modifier is extended in this order: the position callback,
                    // another layout modifier, the background, then the top padding. Changing the
                    // order changes which layout the callback observes.
                    val contentModifier = ModifierExtensions.padding(
                        Backgrounds.background(
                            ViewInterop.onGloballyPositioned(modifier, positionCallback as Action1)
                                .then(androidx.compose.foundation.layout.b.c),
                            TvColors.background,
                            Shapes.rectangle
                        ),
                        0.0f, 40.0f, 0.0f, 0.0f, 13
                    )
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val keyHash = CompositionKeys.currentKeyHashLong(composer).hashCode()
                    val localsMap = composer.currentLocalsMap()
                    val materialized = ModifierMaterializer.materialize(composer, contentModifier)
                    val factory = NodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, NodeSetters.setMeasurePolicy, columnPolicy)
                    NodeUpdater.set(composer, NodeSetters.setLocalsMap, localsMap)
                    NodeUpdater.applyKeyHash(composer, keyHash, NodeSetters.setCompositeKeyHash)
                    NodeUpdater.initialize(composer, NodeSetters.initializer)
                    NodeUpdater.set(composer, NodeSetters.setModifier, materialized)
                    // (dirty shr 6) and 0xe lifts description's slot (bits 7-9) into slot 0 of
                    // showSectionTitle.
                    showSectionTitle(description, composer, (dirty shr 6) and 0xe)
                    val modifierRoot = ModifierRoot.INSTANCE
                    LayoutHelpers.spacer(composer, androidx.compose.foundation.layout.b.c(modifierRoot, 24.0f))
                    val shiftedActions = dirtyActions shl 15
                    // isUnavailable is passed as hidePlayButton, so an unavailable item shows no
                    // play button. (dirty shr 12) and 0xfffe moves isSaved through isUnavailable
                    // from slots 4-8 to slots 0-4. dirtyActions shl 15 moves focusRequesters and
                    // the four click callbacks from slots 0-4 to slots 5-9. For example,
                    // onPlayClick's change bit 32 becomes 1048576.
                    showActionButtons(
                        isSaved, channelName, isVerified, avatarUrl, isUnavailable, focusRequesters,
                        onPlayClick, onSaveClick, onChannelClick, onComplainClick, composer,
                        ((dirty shr 12) and 0xfffe) or (shiftedActions and 0x70000) or (0x380000 and shiftedActions) or
                            (0x1c00000 and shiftedActions) or (0xe000000 and shiftedActions) or
                            (shiftedActions and 0x70000000)
                    )
                    // An unavailable item shows the message resource in the subtitle style in
                    // place of the video title and embedded view.
                    if (isUnavailable) {
                        composer.startReplaceGroup(-1949310800)
                        ComposeFunctions.verticalSpacer(42.0f, null, composer, 6)
                        val messageModifier = ModifierExtensions.padding(modifierRoot, 0.0f, 0.0f, 80.0f, 0.0f, 11)
                        val message = ComposeResources.stringResource(2131952088, composer)
                        if (Tracing.isTraceInProgress()) {
                            Tracing.traceEventStart("ru.renritec.uikit.tv.theme.<get-tokensTypography> (TypographyTokens.kt:149)")
                        }
                        val typography = composer.consume(TvTheme.LOCAL_TYPOGRAPHY) as TvTypography
                        if (Tracing.isTraceInProgress()) {
                            Tracing.traceEventEnd()
                        }
                        val subtitleStyle = typography.subtitle
                        TextViews.text(
                            message, messageModifier, TvColors.textSecondary, 0L, null, null, 0L, null, 0L, 0, false,
                            2, 0, subtitleStyle, composer, 48, 3072, 57336
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1948913752)
                        ComposeFunctions.verticalSpacer(42.0f, null, composer, 6)
                        if (Tracing.isTraceInProgress()) {
                            Tracing.traceEventStart("ru.renritec.uikit.tv.theme.<get-tokensTypography> (TypographyTokens.kt:149)")
                        }
                        val typography = composer.consume(TvTheme.LOCAL_TYPOGRAPHY) as TvTypography
                        if (Tracing.isTraceInProgress()) {
                            Tracing.traceEventEnd()
                        }
                        val headlineStyle = typography.headline
                        // (dirty shr 9) and 0xe lifts videoTitle's slot (bits 10-12) into the text
                        // slot.
                        TextViews.text(
                            videoTitle, null, TvColors.textSecondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            headlineStyle, composer, (dirty shr 9) and 0xe, 0, 65530
                        )
                        ComposeFunctions.verticalSpacer(12.0f, null, composer, 6)
                        // The embedded view is tied to the FocusRegistry requester for
                        // FeedFocusTarget.VIDEO_VIEW. The offset and size modifiers are applied
                        // before the requester.
                        val videoModifier = ModifierExtensions.focusRequester(
                            androidx.compose.foundation.layout.b.q(
                                androidx.compose.foundation.layout.b.b(
                                    LayoutHelpers.offset(-4.0f, 2, modifierRoot), 1.0f
                                )
                            ),
                            FocusRegistry.requesterFor(focusRequesters, FeedFocusTarget.VIDEO_VIEW) as FocusRequesterRef?
                        )
                        // Same identity check as for the position callback: a new view instance
                        // rebuilds the factory lambda given to ViewInterop.androidView.
                        val viewChangedAgain = composer.changedInstance(view)
                        var viewFactory = composer.rememberedValue()
                        if (viewChangedAgain || viewFactory === empty) {
                            viewFactory = ViewFactoryLambda(view, 1.toByte())
                            composer.updateRememberedValue(viewFactory)
                        }
                        ViewInterop.androidView(viewFactory as Action1, videoModifier, null, composer, 0, 4)
                        composer.end(false)
                    }
                    composer.end(true)
                    // onShown sits in slot 5 of dirtyActions (bits 16-18), and 131072 is its
                    // change value, which rebuilds the effect lambda.
                    val onShownChanged = (dirtyActions and 0x70000) == 131072
                    var shownEffect = composer.rememberedValue()
                    if (onShownChanged || shownEffect === empty) {
                        shownEffect = FeedInlineEffect(onShown, null)
                        composer.updateRememberedValue(shownEffect)
                    }
                    // Keyed on UnitValue.INSTANCE and started after the card column has been
                    // closed by end(true).
                    Effects.launchedEffect(composer, shownEffect as Action2, UnitValue.INSTANCE)
                    composer.end(false)
                }
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = FeedInlineRestart(
                    modifier, isLoading, description, videoTitle, isSaved, channelName, isVerified, avatarUrl,
                    isUnavailable, view, focusRequesters, onPlayClick, onSaveClick, onChannelClick, onComplainClick,
                    onShown, changed
                )
            }
        }

        @JvmStatic
        fun provideContentColorTextStyle(
            contentColor: Long,
            textStyle: TextStyleSpec?,
            content: Action2?,
            composerHandle: ComposeContext,
            changed: Int
        ) {
            val composer = composerHandle as ComposeContextImpl
            composer.startRestartGroup(-684938728)
            var dirty = (if (composer.changed(contentColor)) 4 else 2) or changed or
                (if (composer.changed(textStyle)) 32 else 16)
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changedInstance(content)) 256 else 128
            }
            // 0x93 keeps bits 0, 1, 4 and 7, and 146 (0x92) means contentColor, textStyle and
            // content are all unchanged. If only content changed, its slot holds 256 (bit 8) and
            // bit 7 is clear. The masked value is then 18 and the body runs.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventStart("androidx.compose.material3.internal.ProvideContentColorTextStyle (ProvideContentColorTextStyle.kt:38)")
                }
                val values = arrayOfNulls<ProvidedLocal>(2)
                val textStyleLocal = TextStyleLocals.LOCAL_TEXT_STYLE
                // The ambient style must be read before the array is filled, because
                // textStyleLocal.provides takes the merged result.
                val mergedStyle = (composer.consume(textStyleLocal) as TextStyleSpec).merge(textStyle)
                values[0] = ContentColorLocals.LOCAL_CONTENT_COLOR.provides(ColorValue(contentColor))
                values[1] = textStyleLocal.provides(mergedStyle)
                // ((dirty shr 3) and 0x70) or 8 moves content's slot (bits 7-9) down to bits 4-6
                // of provideAll's flags.
                LocalProviders.provideAll(values, content, composer, ((dirty shr 3) and 0x70) or 8)
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ContentColorRestart(contentColor, textStyle, content, changed, 0.toByte())
            }
        }

        @JvmStatic
        fun showReportFormInputField(
            modifier: UiModifier?,
            label: String,
            value: String,
            placeholder: String?,
            isValid: Boolean,
            alternativeImeAction: Boolean,
            onValueChange: Action1?,
            isEnabled: Boolean,
            focusRequester: FocusRequesterRef?,
            requestFocus: Boolean,
            showKeyboard: Boolean,
            onFocused: Action0?,
            onImeAction: Action1?,
            onFocusMove: Action1?,
            composerHandle: ComposeContext,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            val composer = composerHandle as ComposeContextImpl
            composer.startRestartGroup(320999767)
            // Slot 0 is filled with 3 without asking the composer, so the modifier argument never
            // marks this call dirty.
            var dirty = changed or 6
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changed(label)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changed(value)) 256 else 128
            }
            // When a defaults bit is set, the slot is filled with 3 without comparison, because
            // the argument will be replaced by its fallback. Example: defaults = 0x408 sets the
            // placeholder bit 8 and the requestFocus bit 0x400, so both slots get 3 and both
            // fallbacks apply in the body.
            val placeholderDefault = defaults and 8
            var currentPlaceholder = placeholder
            if (placeholderDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composer.changed(placeholder)) 2048 else 1024
            }
            val isValidDefault = defaults and 0x10
            if (isValidDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or if (composer.changed(isValid)) 16384 else 8192
            }
            val imeActionDefault = defaults and 0x20
            if (imeActionDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x30000) == 0) {
                dirty = dirty or if (composer.changed(alternativeImeAction)) 131072 else 65536
            }
            // Slot 6 (bits 19-21) is filled with 3 unconditionally before the onValueChange
            // checks.
            var dirtyMain = dirty or 0x180000
            val onValueChangeDefault = defaults and 0x80
            if (onValueChangeDefault != 0) {
                dirtyMain = dirty or 0xd80000
            } else if ((0xc00000 and changed) == 0) {
                dirtyMain = dirtyMain or if (composer.changedInstance(onValueChange)) 8388608 else 4194304
            }
            val enabledDefault = defaults and 0x100
            if (enabledDefault != 0) {
                dirtyMain = dirtyMain or 0x6000000
            } else if ((changed and 0x6000000) == 0) {
                dirtyMain = dirtyMain or if (composer.changed(isEnabled)) 67108864 else 33554432
            }
            val requesterDefault = defaults and 0x200
            if (requesterDefault != 0) {
                dirtyMain = dirtyMain or 0x30000000
            } else if ((changed and 0x30000000) == 0) {
                dirtyMain = dirtyMain or if (composer.changed(focusRequester)) 536870912 else 268435456
            }
            val requestFocusDefault = defaults and 0x400
            var dirtyExtra: Int
            // requestFocus and the parameters after it are tracked in changed1, the second caller
            // word. Their slots start again at bit 1 in dirtyExtra and then dirtyCallbacks.
            if (requestFocusDefault != 0) {
                dirtyExtra = changed1 or 6
            } else if ((changed1 and 6) == 0) {
                dirtyExtra = changed1 or (if (composer.changed(requestFocus)) 4 else 2)
            } else {
                dirtyExtra = changed1
            }
            val showKeyboardDefault = defaults and 0x800
            if (showKeyboardDefault != 0) {
                dirtyExtra = dirtyExtra or 0x30
            } else if ((changed1 and 0x30) == 0) {
                dirtyExtra = dirtyExtra or if (composer.changed(showKeyboard)) 32 else 16
            }
            val onFocusedDefault = defaults and 0x1000
            var dirtyCallbacks: Int
            if (onFocusedDefault != 0) {
                dirtyCallbacks = dirtyExtra or 0x180
            } else {
                dirtyCallbacks = if ((changed1 and 0x180) == 0) {
                    dirtyExtra or (if (composer.changedInstance(onFocused)) 256 else 128)
                } else {
                    dirtyExtra
                }
            }
            val onImeActionDefault = defaults and 0x2000
            if (onImeActionDefault != 0) {
                dirtyCallbacks = dirtyCallbacks or 0xc00
            } else if ((changed1 and 0xc00) == 0) {
                dirtyCallbacks = dirtyCallbacks or if (composer.changedInstance(onImeAction)) 2048 else 1024
            }
            val onFocusMoveDefault = defaults and 0x4000
            if (onFocusMoveDefault != 0) {
                dirtyCallbacks = dirtyCallbacks or 0x6000
            } else if ((changed1 and 0x6000) == 0) {
                dirtyCallbacks = dirtyCallbacks or if (composer.changedInstance(onFocusMove)) 16384 else 8192
            }
            // The skip test combines both words: dirtyMain's ten slots against 306783378, and
            // dirtyCallbacks' five slots (requestFocus to onFocusMove) against 9362 (0x2492). The
            // locals declared here hold what is actually used and handed to the restart lambda:
            // fallbacks after a run, raw arguments after a skip.
            var validValue = isValid
            var altImeAction = alternativeImeAction
            var enabledValue = isEnabled
            var requestFocusValue = requestFocus
            var showKeyboardValue = showKeyboard
            val modifierResult: UiModifier?
            val onValueChangeResult: Action1?
            val requesterResult: FocusRequesterRef?
            val onFocusedResult: Action0?
            val onImeActionResult: Action1?
            val onFocusMoveResult: Action1?
            if (composer.shouldExecute(
                    dirtyMain and 1,
                    (dirtyMain and 0x12492493) != 306783378 || (dirtyCallbacks and 0x2493) != 9362
                )
            ) {
                // Fallbacks applied when the bit is set: placeholder gets its default, isValid
                // true, alternativeImeAction false, isEnabled true, focusRequester null,
                // requestFocus false and showKeyboard false.
                if (placeholderDefault != 0) {
                    currentPlaceholder = ""
                }
                if (isValidDefault != 0) {
                    validValue = true
                }
                if (imeActionDefault != 0) {
                    altImeAction = false
                }
                val empty = ComposerDefaults.EMPTY
                // Each default callback is remembered, so the same instance is reused on later
                // compositions. Each occupies its own slot, in this fixed order, and only exists
                // when its defaults bit is set.
                if (onValueChangeDefault != 0) {
                    var defaultCallback = composer.rememberedValue()
                    if (defaultCallback === empty) {
                        defaultCallback = InputCallbackLambda(14.toByte())
                        composer.updateRememberedValue(defaultCallback)
                    }
                    onValueChangeResult = defaultCallback as Action1
                } else {
                    onValueChangeResult = onValueChange
                }
                if (enabledDefault != 0) {
                    enabledValue = true
                }
                // A null requester here makes the field attach the internal defaultRequester
                // further down.
                requesterResult = if (requesterDefault != 0) null else focusRequester
                if (requestFocusDefault != 0) {
                    requestFocusValue = false
                }
                if (showKeyboardDefault != 0) {
                    showKeyboardValue = false
                }
                if (onFocusedDefault != 0) {
                    var defaultAction = composer.rememberedValue()
                    if (defaultAction === empty) {
                        defaultAction = InputActionLambda(7.toByte())
                        composer.updateRememberedValue(defaultAction)
                    }
                    onFocusedResult = defaultAction as Action0
                } else {
                    onFocusedResult = onFocused
                }
                if (onImeActionDefault != 0) {
                    var defaultCallback = composer.rememberedValue()
                    if (defaultCallback === empty) {
                        defaultCallback = InputCallbackLambda(15.toByte())
                        composer.updateRememberedValue(defaultCallback)
                    }
                    onImeActionResult = defaultCallback as Action1
                } else {
                    onImeActionResult = onImeAction
                }
                if (onFocusMoveDefault != 0) {
                    var defaultCallback = composer.rememberedValue()
                    if (defaultCallback === empty) {
                        defaultCallback = InputCallbackLambda(16.toByte())
                        composer.updateRememberedValue(defaultCallback)
                    }
                    onFocusMoveResult = defaultCallback as Action1
                } else {
                    onFocusMoveResult = onFocusMove
                }
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventStart("ru.renritec.feedbackform.tv.presentation.view.ReportFormInputField (ReportFormInputField.kt:66)")
                }
                val focusManager = composer.consume(PlatformLocals.LOCAL_FOCUS_MANAGER) as FocusManagerRef
                val rememberedRequester = composer.rememberedValue()
                // On first composition the requester comes from
                // ComposeUtils.rememberFocusRequester. Later, the remembered value at this
                // position is used as is.
                val defaultRequester = (if (rememberedRequester === empty) {
                    ComposeUtils.rememberFocusRequester(composer)
                } else {
                    rememberedRequester
                }) as FocusRequesterRef
                // isFocused and isEditing both start as false. The lambdas and the effect below
                // receive these state objects themselves, not copies of their values.
                var focusedState = composer.rememberedValue()
                if (focusedState === empty) {
                    focusedState = androidx.compose.runtime.j.e(false)
                    composer.updateRememberedValue(focusedState)
                }
                val isFocused = focusedState as MutableStateRef
                var editingState = composer.rememberedValue()
                if (editingState === empty) {
                    editingState = androidx.compose.runtime.j.e(false)
                    composer.updateRememberedValue(editingState)
                }
                val isEditing = editingState as MutableStateRef
                // The onFocusMove and onImeAction callbacks are passed to j.f. What it returns,
                // not the raw callbacks, goes to the effect and lambdas below.
                val onFocusMoveState = androidx.compose.runtime.j.f(onFocusMoveResult, composer)
                val onImeActionState = androidx.compose.runtime.j.f(onImeActionResult, composer)
                val requestFocusKey: Boolean = requestFocusValue
                // (dirtyCallbacks and 0xe) == 4 is a change in requestFocus, and (and 0x70) == 32
                // is a change in showKeyboard. Either of these, or a change in the two wrapped
                // callbacks, rebuilds the effect lambda.
                val stateEffectChanged = ((dirtyCallbacks and 0xe) == 4) or ((dirtyCallbacks and 0x70) == 32) or
                    composer.changed(onFocusMoveState) or composer.changed(onImeActionState)
                var stateEffect = composer.rememberedValue()
                if (stateEffectChanged || stateEffect === empty) {
                    stateEffect = InputStateEffect(
                        requestFocusValue, showKeyboardValue, isFocused, isEditing, onFocusMoveState,
                        onImeActionState, null
                    )
                    composer.updateRememberedValue(stateEffect)
                }
                // Keyed on requestFocus, so changing it launches the effect again with the current
                // showKeyboard value and the same state objects.
                Effects.launchedEffect(composer, stateEffect as Action2, requestFocusKey)
                // The focus-moving action captures focusManager and the two wrapped callbacks. It
                // is rebuilt when any of them differs from the last composition.
                val moveFocusChanged = ((dirtyMain and 0x380000) == 1048576) or composer.changed(onImeActionState) or
                    composer.changedInstance(focusManager) or composer.changed(onFocusMoveState)
                var moveFocus = composer.rememberedValue()
                if (moveFocusChanged || moveFocus === empty) {
                    moveFocus = InputFocusLambda(focusManager, onImeActionState, onFocusMoveState, 19.toByte())
                    composer.updateRememberedValue(moveFocus)
                }
                val moveFocusAction = moveFocus as Action0
                val modifierRoot = ModifierRoot.INSTANCE
                val columnModifier = androidx.compose.foundation.layout.b.b(modifierRoot, 0.62f)
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
                val keyHash = CompositionKeys.currentKeyHash(composer)
                val localsMap = composer.currentLocalsMap()
                val materialized = ModifierMaterializer.materialize(composer, columnModifier)
                val factory = NodeSetters.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, NodeSetters.setMeasurePolicy, columnPolicy)
                NodeUpdater.set(composer, NodeSetters.setLocalsMap, localsMap)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), keyHash)) {
                    ComposeUtils.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                NodeUpdater.set(composer, NodeSetters.setModifier, materialized)
                val labelColor = TvColors.textSecondary
                val labelStyle = TvTheme.typography(composer).label
                // ((dirtyMain shr 3) and 0xe) moves label's slot into the text slot, and or 0x30
                // sets the modifier slot to 3.
                TextViews.text(
                    label, ModifierExtensions.padding(modifierRoot, 4.0f, 0.0f, 0.0f, 0.0f, 14), labelColor, 0L, null,
                    null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, ((dirtyMain shr 3) and 0xe) or 0x30, 0,
                    65528
                )
                TvSpacings.current(composer)
                ComposeFunctions.verticalSpacer(6.0f, null, composer, 0)
                // The input style switches its colour to textDisabled when enabledValue is false,
                // and to textPrimary otherwise.
                val inputStyle = TextStyleSpec.copy(
                    TvTheme.typography(composer).input,
                    if (enabledValue) TvColors.textPrimary else TvColors.textDisabled,
                    0L, null, null, 0L, 0L, null, null, 16777214
                )
                // Border and readOnly both come from isEditing. While editing, the border uses
                // textPrimary and input is allowed. Otherwise the border is transparent and the
                // field is read-only, so focus alone does not open it for typing.
                val border = BorderSpec(if (isEditing.value as Boolean) TvColors.textPrimary else ColorValue.TRANSPARENT)
                val readOnly = !(isEditing.value as Boolean)
                val keyboardOptions = KeyboardOptionsSpec(0, if (altImeAction) 4 else 7, 119)
                // Three keyboard-action lambdas all wrap moveFocusAction under different tags.
                // Each lives in its own remembered slot and is rebuilt when moveFocusAction
                // changes. KeyboardActionsSpec receives them in positions one, two and four, with
                // null in the third.
                val firstActionChanged = composer.changed(moveFocusAction)
                var firstAction = composer.rememberedValue()
                if (firstActionChanged || firstAction === empty) {
                    firstAction = KeyboardActionLambda(moveFocusAction, 14.toByte())
                    composer.updateRememberedValue(firstAction)
                }
                val firstKeyboardAction = firstAction as Action1
                val secondActionChanged = composer.changed(moveFocusAction)
                var secondAction = composer.rememberedValue()
                if (secondActionChanged || secondAction === empty) {
                    secondAction = KeyboardActionLambda(moveFocusAction, 15.toByte())
                    composer.updateRememberedValue(secondAction)
                }
                val secondKeyboardAction = secondAction as Action1
                val thirdActionChanged = composer.changed(moveFocusAction)
                var thirdAction = composer.rememberedValue()
                if (thirdActionChanged || thirdAction === empty) {
                    thirdAction = KeyboardActionLambda(moveFocusAction, 16.toByte())
                    composer.updateRememberedValue(thirdAction)
                }
                val thirdKeyboardAction = thirdAction as Action1
                val keyboardActions = KeyboardActionsSpec(firstKeyboardAction, secondKeyboardAction, null, thirdKeyboardAction, 26)
                val fillWidth = androidx.compose.foundation.layout.b.b(modifierRoot, 1.0f)
                // A requester supplied by the caller takes precedence; otherwise the internal
                // defaultRequester is attached. Either way the field carries exactly one
                // requester.
                val requesterModifier = if (requesterResult != null) {
                    ModifierExtensions.focusRequester(fillWidth, requesterResult)
                } else {
                    ModifierExtensions.focusRequester(fillWidth, defaultRequester)
                }
                // onFocused sits in dirtyCallbacks slot 2 (bits 7-9), and 256 is its change value.
                // The focus-change lambda captures onFocusedResult and both state objects.
                val onFocusedChanged = (dirtyCallbacks and 0x380) == 256
                var focusChange = composer.rememberedValue()
                if (onFocusedChanged || focusChange === empty) {
                    focusChange = InputFocusChangeLambda(onFocusedResult, isFocused, isEditing, 18.toByte())
                    composer.updateRememberedValue(focusChange)
                }
                val focusModifier = ComposeFunctions.onFocusChanged(requesterModifier, focusChange as Action1)
                // isEnabled sits in dirtyMain slot 8 (bits 25-27), and 67108864 is its change
                // value. Toggling enabled therefore rebuilds the key handler, which captures
                // enabledValue by value.
                val keyHandlerChanged = ((dirtyMain and 0xe000000) == 67108864) or composer.changed(onFocusMoveState)
                var keyHandler = composer.rememberedValue()
                if (keyHandlerChanged || keyHandler === empty) {
                    keyHandler = InputKeyLambda(enabledValue, isEditing, onFocusMoveState)
                    composer.updateRememberedValue(keyHandler)
                }
                // shr 6 moves value's slot (bits 7-9) to slot 0 of the text field, and shr 18
                // moves onValueChange's slot (bits 22-24) to slot 1. The decoration lambda
                // receives value, the resolved placeholder and both state objects.
                TextFields.textField(
                    value, onValueChangeResult, ViewInterop.onPreviewKeyEvent(focusModifier, keyHandler as Action1),
                    false, readOnly, inputStyle, keyboardOptions, keyboardActions, false, 0, 0, null, null, null,
                    border,
                    ComposeFunctions.composableLambda(
                        -691642486,
                        InputDecorationLambda(7.toByte(), isEditing, isFocused, value, currentPlaceholder),
                        composer
                    ),
                    composer, ((dirtyMain shr 6) and 0xe) or ((dirtyMain shr 18) and 0x70), 196608, 16136
                )
                // The error caption is only emitted when validValue is false. The empty else group
                // keeps the slot structure aligned.
                if (!validValue) {
                    composer.startReplaceGroup(-1629830981)
                    val errorText = ComposeResources.stringResource(2131952449, composer)
                    val captionStyle = TvTheme.typography(composer).caption
                    TextViews.text(
                        errorText, ModifierExtensions.padding(modifierRoot, 4.0f, 6.0f, 0.0f, 0.0f, 12), TvColors.error,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 48, 0, 65528
                    )
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1629550059)
                    composer.end(false)
                }
                composer.end(true)
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventEnd()
                }
                // After a run, the restart lambda receives ModifierRoot.INSTANCE in place of the
                // caller's modifier, together with the resolved fallbacks.
                modifierResult = modifierRoot
            } else {
                composer.skipToGroupEnd()
                modifierResult = modifier
                onValueChangeResult = onValueChange
                requesterResult = focusRequester
                onFocusedResult = onFocused
                onFocusMoveResult = onFocusMove
                onImeActionResult = onImeAction
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart lambda gets the resolved values along with the original changed,
                // changed1 and defaults. A restarted call therefore runs through the same default
                // resolution.
                scope.block = InputFieldRestart(
                    modifierResult, label, value, currentPlaceholder, validValue, altImeAction, onValueChangeResult,
                    enabledValue, requesterResult, requestFocusValue, showKeyboardValue, onFocusedResult,
                    onImeActionResult, onFocusMoveResult, changed, changed1, defaults
                )
            }
        }

        @JvmStatic
        fun showShimmeredLoadingShortsCardItem(changed: Int, composerHandle: ComposeContext) {
            val composer = composerHandle as ComposeContextImpl
            composer.startRestartGroup(719420494)
            if (composer.shouldExecute(changed and 1, changed != 0)) {
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventStart("ru.renritec.common.designsystem.stock.components.contentLoader.RtShimmeredLoadingShortsCardItem (RtLoaderShortsCard.kt:70)")
                }
                // The rounded shape is created once and shared by all three shimmer boxes.
                var shape = composer.rememberedValue()
                if (shape === ComposerDefaults.EMPTY) {
                    shape = CornerShapes.rounded(10.0f)
                    composer.updateRememberedValue(shape)
                }
                val cornerShape = shape as CornerShape
                val start = Alignments.start
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, start, composer, 0)
                val columnKeyHash = CompositionKeys.currentKeyHash(composer)
                val columnLocals = composer.currentLocalsMap()
                val modifierRoot = ModifierRoot.INSTANCE
                val columnMaterialized = ModifierMaterializer.materialize(composer, modifierRoot)
                val factory = NodeSetters.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                NodeUpdater.set(composer, setMeasurePolicy, columnPolicy)
                val setLocalsMap = NodeSetters.setLocalsMap
                NodeUpdater.set(composer, setLocalsMap, columnLocals)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), columnKeyHash)) {
                    ComposeUtils.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                val setModifier = NodeSetters.setModifier
                NodeUpdater.set(composer, setModifier, columnMaterialized)
                // If the ratio is width divided by height, 0.5625 gives a 9:16 portrait block; a
                // 160-wide block would be about 284.4 tall.
                Boxes.emptyBox(
                    UiEffects.shimmer(
                        ModifierExtensions.clip(
                            LayoutModifiers.aspectRatio(androidx.compose.foundation.layout.b.b(modifierRoot, 1.0f), 0.5625f),
                            cornerShape
                        )
                    ),
                    composer, 0
                )
                val rowModifier = ModifierExtensions.padding(
                    androidx.compose.foundation.layout.b.b(modifierRoot, 1.0f), 0.0f, 8.0f, 0.0f, 0.0f, 13
                )
                val top = Alignments.top
                val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, top, composer, 48)
                val rowKeyHash = CompositionKeys.currentKeyHash(composer)
                val rowLocals = composer.currentLocalsMap()
                val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, setMeasurePolicy, rowPolicy)
                NodeUpdater.set(composer, setLocalsMap, rowLocals)
                if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), rowKeyHash)) {
                    ComposeUtils.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                NodeUpdater.set(composer, setModifier, rowMaterialized)
                val linesModifier = androidx.compose.foundation.layout.b.a(modifierRoot, Float.NaN, 32.0f)
                val linesPolicy = ColumnPolicies.columnMeasurePolicy(
                    SpacedArrangement(8.0f, true, ArrangementLambda(25.toByte())), start, composer, 6
                )
                val linesKeyHash = CompositionKeys.currentKeyHash(composer)
                val linesLocals = composer.currentLocalsMap()
                val linesMaterialized = ModifierMaterializer.materialize(composer, linesModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, setMeasurePolicy, linesPolicy)
                NodeUpdater.set(composer, setLocalsMap, linesLocals)
                if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), linesKeyHash)) {
                    ComposeUtils.updateKeyHash(linesKeyHash, composer, linesKeyHash, setKeyHash)
                }
                NodeUpdater.set(composer, setModifier, linesMaterialized)
                Boxes.emptyBox(
                    UiEffects.shimmer(
                        ModifierExtensions.clip(
                            androidx.compose.foundation.layout.b.c(
                                androidx.compose.foundation.layout.b.b(modifierRoot, 1.0f), 12.0f
                            ),
                            cornerShape
                        )
                    ),
                    composer, 0
                )
                Boxes.emptyBox(
                    UiEffects.shimmer(
                        ModifierExtensions.clip(
                            androidx.compose.foundation.layout.b.c(
                                androidx.compose.foundation.layout.b.o(modifierRoot, 100.0f), 12.0f
                            ),
                            cornerShape
                        )
                    ),
                    composer, 0
                )
                // The three end(true) calls close the bars column, the row and the outer column,
                // innermost first.
                composer.end(true)
                composer.end(true)
                composer.end(true)
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ShortsCardRestart(changed, 9.toByte())
            }
        }

        @JvmStatic
        fun showRenritecSubscriptionsWidget(
            modifier: UiModifier?,
            focusRequester: FocusRequesterRef,
            onItemFocus: Action1,
            items: ImmutableItems,
            isActive: Boolean,
            selectedId: String?,
            onShown: Action0,
            onItemClick: Action1,
            startPadding: Float,
            composerHandle: ComposeContext,
            changed: Int
        ) {
            val composer = composerHandle as ComposeContextImpl
            composer.startRestartGroup(-2090416006)
            // Each comparison is OR-ed into changed unconditionally, slot by slot from modifier
            // (bits 1-3) to startPadding (bits 25-27).
            val dirty = changed or (if (composer.changed(modifier)) 4 else 2) or
                (if (composer.changedInstance(onItemFocus)) 256 else 128) or
                (if (composer.changed(items)) 2048 else 1024) or
                (if (composer.changed(isActive)) 16384 else 8192) or
                (if (composer.changed(selectedId)) 131072 else 65536) or
                (if (composer.changedInstance(onShown)) 1048576 else 524288) or
                (if (composer.changedInstance(onItemClick)) 8388608 else 4194304) or
                (if (composer.changed(startPadding)) 67108864 else 33554432)
            if (composer.shouldExecute(dirty and 1, (0x2492493 and dirty) != 38347922)) {
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventStart("ru.renritec.tv.feature.paidsubscriptions.subs.presentation.view.widgets.rutubesubscriptions.RenritecSubscriptionsWidget (RenritecSubscriptionsWidget.kt:33)")
                }
                val onShownState = androidx.compose.runtime.j.f(onShown, composer)
                var state = composer.rememberedValue()
                val empty = ComposerDefaults.EMPTY
                if (state === empty) {
                    state = ListScrollState(0, 3, 0)
                    composer.updateRememberedValue(state)
                }
                val listState = state as ListScrollState
                // The requester list is rebuilt whenever items.size() differs from the last
                // composition; for 3 items it holds three new FocusRequesterRef instances. A
                // rebuild replaces every requester, including those of items that stayed in the
                // list.
                val sizeChanged = composer.changed(items.size())
                var requesters = composer.rememberedValue()
                if (sizeChanged || requesters === empty) {
                    val size = items.size()
                    val created = ArrayList<FocusRequesterRef>(size)
                    for (index in 0 until size) {
                        created.add(FocusRequesterRef())
                    }
                    composer.updateRememberedValue(created)
                    requesters = created
                }
                val requesterList = requesters as List<*>
                val itemCount: Int = items.size()
                val active: Boolean = isActive
                val itemsFlags = dirty and 0x1c00
                // A change of items (slot 3, value 2048), a change of selectedId (slot 5, 131072)
                // or a new requester list rebuilds the effect lambda. The effect itself restarts
                // only when itemCount or active changes.
                val effectChanged = (itemsFlags == 2048) or ((dirty and 0x70000) == 131072) or
                    composer.changedInstance(requesterList)
                var effect = composer.rememberedValue()
                if (effectChanged || effect === empty) {
                    effect = SubscriptionsEffect(items, listState, requesterList, selectedId, null)
                    composer.updateRememberedValue(effect)
                }
                Effects.launchedEffectWithKeys(itemCount, active, effect as Action2, composer)
                val padding = ModifierExtensions.sidePaddingValues(startPadding, 32.0f, 10)
                val arrangement = SpacedArrangement(16.0f, true, ArrangementLambda(25.toByte()))
                // The list content is rebuilt on a change of items, onItemFocus (slot 2, 256), the
                // requester list or onItemClick (slot 7, 8388608). focusRequester is captured into
                // it as well.
                val contentChanged = (itemsFlags == 2048) or ((dirty and 0x380) == 256) or
                    composer.changedInstance(requesterList) or ((0x1c00000 and dirty) == 8388608)
                var content = composer.rememberedValue()
                if (contentChanged || content === empty) {
                    val listContent = SubscriptionsListContent(items, onItemFocus, requesterList, focusRequester, onItemClick)
                    composer.updateRememberedValue(listContent)
                    content = listContent
                }
                // (dirty and 0xe) forwards the modifier's slot as slot 0 of lazyRow.
                LazyLists.lazyRow(
                    modifier, listState, padding, arrangement, null, null, false, null, content as Action1, composer,
                    (dirty and 0xe) or 0x6030, 488
                )
                // The value j.f returned is compared, not onShown itself. A change there rebuilds
                // the update effect lambda.
                val shownChanged = composer.changed(onShownState)
                var shownEffect = composer.rememberedValue()
                if (shownChanged || shownEffect === empty) {
                    shownEffect = SubscriptionsUpdateEffect(onShownState, null)
                    composer.updateRememberedValue(shownEffect)
                }
                Effects.launchedEffect(composer, shownEffect as Action2, UnitValue.INSTANCE)
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = SubscriptionsRestart(
                    modifier, focusRequester, onItemFocus, items, isActive, selectedId, onShown, onItemClick,
                    startPadding, changed
                )
            }
        }

        @JvmStatic
        fun showShimmerShortsCards(
            compactCount: Int,
            expandedCount: Int,
            composerHandle: ComposeContext,
            changed: Int
        ) {
            var compactCountValue = compactCount
            var expandedCountValue = expandedCount
            val composer = composerHandle as ComposeContextImpl
            composer.startRestartGroup(-1765408211)
            // 0x36 fills both parameter slots with 3 without comparison. dirty and 0x13 then
            // equals 18 unless bit 0 of changed is set, so the comparison passed to shouldExecute
            // is true only in that case.
            val dirty = changed or 0x36
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventStart("ru.renritec.common.designsystem.stock.components.contentLoader.ShimmerShortsCards (RtLoaderShortsCard.kt:34)")
                }
                val expandedWidth = ScreenSizes.isExpandedWidth(composer)
                val expandedHeight = ScreenSizes.isExpandedHeight(composer)
                val countChanged = composer.changed(expandedWidth) or composer.changed(expandedHeight)
                var count = composer.rememberedValue()
                val empty = ComposerDefaults.EMPTY
                if (countChanged || count === empty) {
                    // Expanded width with compact height gives 4 items; only both expanded give
                    // 20. The remembered count is recomputed when either flag changes.
                    count = if (expandedWidth && expandedHeight) 20 else 4
                    composer.updateRememberedValue(count)
                }
                val itemCount = (count as Number).toInt()
                val columnsChanged = composer.changed(expandedHeight)
                var columns = composer.rememberedValue()
                if (columnsChanged || columns === empty) {
                    // Columns depend on height alone, so an expanded height with compact width
                    // gives 5 columns for 4 items.
                    columns = if (expandedHeight) 5 else 2
                    composer.updateRememberedValue(columns)
                }
                val columnCount = (columns as Number).toInt()
                Grids.verticalGrid(
                    Scrolling.verticalScroll(
                        androidx.compose.foundation.layout.b.b(
                            ModifierExtensions.paddingAll(ModifierRoot.INSTANCE, 8.0f), 1.0f
                        ),
                        Scrolling.rememberScrollState(composer),
                        true
                    ),
                    SpacedArrangement(16.0f, true, ArrangementLambda(25.toByte())),
                    SpacedArrangement(16.0f, true, ArrangementLambda(25.toByte())),
                    null, columnCount, 0,
                    ComposeFunctions.composableLambda(-545148846, ShortsGridContent(itemCount), composer),
                    composer, 1573296, 40
                )
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventEnd()
                }
                // After a run the restart lambda receives 4 and 20. After a skip it receives the
                // caller's values.
                compactCountValue = 4
                expandedCountValue = 20
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ShortsCardsRestart(compactCountValue, expandedCountValue, changed, 2.toByte())
            }
        }

        @JvmStatic
        fun showSnackbar(
            modifier: UiModifier?,
            action: Action2?,
            dismissAction: Action2?,
            shape: ShapeRef?,
            containerColor: Long,
            contentColor: Long,
            actionContentColor: Long,
            dismissActionContentColor: Long,
            content: ComposableContent?,
            composerHandle: ComposeContext,
            changed: Int
        ) {
            val composer = composerHandle as ComposeContextImpl
            composer.startRestartGroup(-1218779924)
            var dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changedInstance(action)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changedInstance(dismissAction)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                // Slot 3 compares the constant false, so after the first composition it reads as
                // unchanged.
                dirty = dirty or if (composer.changed(false)) 2048 else 1024
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or if (composer.changed(shape)) 16384 else 8192
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or if (composer.changed(containerColor)) 131072 else 65536
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or if (composer.changed(contentColor)) 1048576 else 524288
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or if (composer.changed(actionContentColor)) 8388608 else 4194304
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or if (composer.changed(dismissActionContentColor)) 67108864 else 33554432
            }
            if ((0x30000000 and changed) == 0) {
                dirty = dirty or if (composer.changedInstance(content)) 536870912 else 268435456
            }
            if (composer.shouldExecute(dirty and 1, (0x12492493 and dirty) != 306783378)) {
                // startDefaults and endDefaults bracket the default-resolution step. When bit 0 of
                // changed is set and the defaults are still valid, the composer skips that step.
                composer.startDefaults()
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                }
                composer.endDefaults()
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventStart("androidx.compose.material3.Snackbar (Snackbar.kt:110)")
                }
                val elevation = SnackbarStyleTokens.containerElevation
                val surfaceContent = ComposeFunctions.composableLambda(
                    -1343524879,
                    SnackbarContentLambda(action, content, dismissAction, actionContentColor, dismissActionContentColor),
                    composer
                )
                // shifted realigns three slots for Surfaces.surface. shape moves from bits 13-15
                // to slot 1 via 0x70, containerColor from bits 16-18 to slot 2 via 0x380, and
                // contentColor from bits 19-21 to slot 3 via 0x1c00. modifier keeps slot 0 through
                // dirty and 0xe. For example, a changed containerColor (131072) arrives as 256.
                val shifted = dirty shr 9
                Surfaces.surface(
                    modifier, shape, containerColor, contentColor, 0.0f, elevation, surfaceContent, composer,
                    (shifted and 0x1c00) or ((dirty and 0xe) or 0xc30000 or (shifted and 0x70) or (shifted and 0x380)),
                    80
                )
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = SnackbarRestart(
                    modifier, action, dismissAction, shape, containerColor, contentColor, actionContentColor,
                    dismissActionContentColor, content, changed
                )
            }
        }

        @JvmStatic
        fun showSnackbarWithDefaults(
            message: SnackbarMessage?,
            modifier: UiModifier?,
            shape: ShapeRef?,
            containerColor: Long,
            contentColor: Long,
            actionColor: Long,
            actionContentColor: Long,
            dismissActionContentColor: Long,
            composerHandle: ComposeContext,
            changed: Int
        ) {
            val composer = composerHandle as ComposeContextImpl
            composer.startRestartGroup(274621471)
            val dirtyMessage = if ((changed and 6) == 0) (if (composer.changed(message)) 4 else 2) or changed else changed
            // Slots 1 and 2 (modifier and shape) get 3 without comparison. Slots 3 to 8 get the
            // unchanged value 1, also without comparison, when the caller left them zero.
            var dirty = dirtyMessage or 0x1b0
            if ((changed and 0xc00) == 0) {
                dirty = dirtyMessage or 0x5b0
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or 0x2000
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or 0x10000
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or 0x80000
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or 0x400000
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or 0x2000000
            }
            var container = containerColor
            var contentValue = contentColor
            var actionValue = actionColor
            var actionContentValue = actionContentColor
            var dismissContentValue = dismissActionContentColor
            val resolvedModifier: UiModifier?
            val resolvedShape: ShapeRef?
            if (composer.shouldExecute(dirty and 1, (0x2492493 and dirty) != 38347922)) {
                composer.startDefaults()
                val dirtyDefaults: Int
                // When the defaults step is skipped, the caller's colours, modifier and shape
                // stay. Otherwise each colour is read from its token and the shape from
                // containerShape.
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                    // 0xf00003ff keeps bit 0, slots 0-2 (message, modifier, shape) and bits 28-31,
                    // and clears the colour slots.
                    dirtyDefaults = dirty and 0xf00003ff.toInt()
                    resolvedModifier = modifier
                    resolvedShape = shape
                } else {
                    if (Tracing.isTraceInProgress()) {
                        Tracing.traceEventStart("androidx.compose.material3.SnackbarDefaults.<get-shape> (Snackbar.kt:413)")
                    }
                    resolvedShape = ShapeKeys.toShape(SnackbarStyleTokens.containerShape, composer)
                    if (Tracing.isTraceInProgress()) {
                        Tracing.traceEventEnd()
                    }
                    if (Tracing.isTraceInProgress()) {
                        Tracing.traceEventStart("androidx.compose.material3.SnackbarDefaults.<get-color> (Snackbar.kt:417)")
                    }
                    container = ColorKeys.value(SnackbarStyleTokens.containerColor, composer)
                    if (Tracing.isTraceInProgress()) {
                        Tracing.traceEventEnd()
                    }
                    if (Tracing.isTraceInProgress()) {
                        Tracing.traceEventStart("androidx.compose.material3.SnackbarDefaults.<get-contentColor> (Snackbar.kt:421)")
                    }
                    contentValue = ColorKeys.value(SnackbarStyleTokens.supportingTextColor, composer)
                    if (Tracing.isTraceInProgress()) {
                        Tracing.traceEventEnd()
                    }
                    if (Tracing.isTraceInProgress()) {
                        Tracing.traceEventStart("androidx.compose.material3.SnackbarDefaults.<get-actionColor> (Snackbar.kt:425)")
                    }
                    val actionLabelColor = SnackbarStyleTokens.actionLabelTextColor
                    actionValue = ColorKeys.value(actionLabelColor, composer)
                    if (Tracing.isTraceInProgress()) {
                        Tracing.traceEventEnd()
                    }
                    if (Tracing.isTraceInProgress()) {
                        Tracing.traceEventStart("androidx.compose.material3.SnackbarDefaults.<get-actionContentColor> (Snackbar.kt:429)")
                    }
                    // actionContentValue is resolved from the same actionLabelTextColor token as
                    // actionValue.
                    actionContentValue = ColorKeys.value(actionLabelColor, composer)
                    if (Tracing.isTraceInProgress()) {
                        Tracing.traceEventEnd()
                    }
                    if (Tracing.isTraceInProgress()) {
                        Tracing.traceEventStart("androidx.compose.material3.SnackbarDefaults.<get-dismissActionContentColor> (Snackbar.kt:433)")
                    }
                    dismissContentValue = ColorKeys.value(SnackbarStyleTokens.iconColor, composer)
                    if (Tracing.isTraceInProgress()) {
                        Tracing.traceEventEnd()
                    }
                    dirtyDefaults = dirty and 0xf00003ff.toInt()
                    resolvedModifier = ModifierRoot.INSTANCE
                }
                composer.endDefaults()
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventStart("androidx.compose.material3.Snackbar (Snackbar.kt:206)")
                }
                composer.startReplaceGroup(-663517017)
                composer.end(false)
                composer.startReplaceGroup(-663364652)
                // The first fixed-key replace group stays empty. The second holds the composable
                // lambda built around message with tag 1.
                val secondarySlot = ComposeFunctions.composableLambda(-1812633777, SnackbarPartLambda(message, 1.toByte()), composer)
                composer.end(false)
                // ((dirtyDefaults shl 3) and 0x1c00) moves bits 7-9 into slot 3. 0x30000000 sets
                // slot 9, the content slot, to 3.
                showSnackbar(
                    ModifierExtensions.paddingAll(resolvedModifier, 12.0f), null, secondarySlot, resolvedShape,
                    container, contentValue, actionContentValue, dismissContentValue,
                    ComposeFunctions.composableLambda(-1266389126, SnackbarPartLambda(message, 0.toByte()), composer),
                    composer, ((dirtyDefaults shl 3) and 0x1c00) or 0x30000000
                )
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
                resolvedModifier = modifier
                resolvedShape = shape
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart lambda receives the resolved colours, modifier and shape, not
                // necessarily the caller's originals.
                scope.block = SnackbarDefaultsRestart(
                    message, resolvedModifier, resolvedShape, container, contentValue, actionValue,
                    actionContentValue, dismissContentValue, changed
                )
            }
        }

        @JvmStatic
        fun showTariffsWidget(
            modifier: UiModifier?,
            items: ImmutableItems,
            selectedIndex: Int,
            onShown: Action0,
            onItemFocus: Action1,
            onItemClick: Action1,
            composerHandle: ComposeContext,
            changed: Int
        ) {
            val composer = composerHandle as ComposeContextImpl
            composer.startRestartGroup(-524489612)
            val dirty = changed or (if (composer.changed(modifier)) 4 else 2) or
                (if (composer.changed(items)) 32 else 16) or
                (if (composer.changed(selectedIndex)) 256 else 128) or
                (if (composer.changedInstance(onItemFocus)) 16384 else 8192) or
                (if (composer.changedInstance(onItemClick)) 131072 else 65536)
            if (composer.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventStart("ru.renritec.tv.feature.paidsubscriptions.tarifs.presentation.view.TariffsWidget (TariffsWidget.kt:32)")
                }
                val onShownState = androidx.compose.runtime.j.f(onShown, composer)
                var state = composer.rememberedValue()
                val empty = ComposerDefaults.EMPTY
                if (state === empty) {
                    state = ListScrollState(0, 3, 0)
                    composer.updateRememberedValue(state)
                }
                val listState = state as ListScrollState
                val sizeChanged = composer.changed(items.size())
                var requesters = composer.rememberedValue()
                if (sizeChanged || requesters === empty) {
                    val size = items.size()
                    val created = ArrayList<FocusRequesterRef>(size)
                    for (index in 0 until size) {
                        created.add(FocusRequesterRef())
                    }
                    composer.updateRememberedValue(created)
                    requesters = created
                }
                val requesterList = requesters as List<*>
                var heightState = composer.rememberedValue()
                if (heightState === empty) {
                    heightState = androidx.compose.runtime.j.b(0)
                    composer.updateRememberedValue(heightState)
                }
                val maxItemHeight = heightState as IntStateRef
                val density = composer.consume(PlatformLocals.LOCAL_DENSITY) as ScreenDensity
                // A height of 0 or less means none has been recorded, and itemHeight stays null. A
                // positive value, such as 240, becomes ItemSize(density.toDp(240)).
                val height = (maxItemHeight as IntStateImpl).intValue()
                var heightPx: Int? = height
                if (height <= 0) {
                    heightPx = null
                }
                val itemHeight: ItemSize?
                if (heightPx != null) {
                    val heightDp = density.toDp(heightPx)
                    itemHeight = ItemSize(heightDp)
                } else {
                    itemHeight = null
                }
                val arrangement: SpacedArrangement
                // With three or fewer items the spaced arrangement is centred horizontally. Four
                // or more use the plain spaced arrangement.
                if (items.size() <= 3) {
                    val centerHorizontally = Alignments.centerHorizontally
                    arrangement = SpacedArrangement(16.0f, true, AlignedArrangementLambda(centerHorizontally, 1.toByte()))
                } else {
                    arrangement = SpacedArrangement(16.0f, true, ArrangementLambda(25.toByte()))
                }
                val itemCount: Int = items.size()
                val itemsFlags = dirty and 0x70
                // A change of selectedIndex (slot 2, 256) or items (slot 1, 32), a new itemHeight
                // or a new requester list rebuilds the effect lambda.
                val effectChanged = ((dirty and 0x380) == 256) or
                    ((itemsFlags == 32) or composer.changed(itemHeight) or composer.changedInstance(requesterList))
                var effect = composer.rememberedValue()
                if (effectChanged || effect === empty) {
                    val tariffsEffect = TariffsEffect(items, itemHeight, requesterList, selectedIndex, null)
                    composer.updateRememberedValue(tariffsEffect)
                    effect = tariffsEffect
                }
                // itemHeight is an effect key, so the effect is relaunched when the first positive
                // height arrives and again whenever it changes.
                Effects.launchedEffectWithKeys(itemCount, itemHeight, effect as Action2, composer)
                val padding = ModifierExtensions.symmetricPaddingValues(80.0f, 2)
                val itemsChanged = itemsFlags == 32
                // The content is rebuilt on a new requester list, a change of items or itemHeight,
                // or a change of onItemFocus (slot 4, 16384) or onItemClick (slot 5, 131072).
                val contentChanged = composer.changedInstance(requesterList) or itemsChanged or
                    composer.changed(itemHeight) or ((dirty and 0xe000) == 16384) or ((dirty and 0x70000) == 131072)
                var content = composer.rememberedValue()
                if (contentChanged || content === empty) {
                    content = TariffsListContent(items, requesterList, itemHeight, onItemFocus, onItemClick, maxItemHeight)
                    composer.updateRememberedValue(content)
                }
                LazyLists.lazyRow(
                    modifier, listState, padding, arrangement, null, null, false, null, content as Action1, composer,
                    (dirty and 0xe) or 0x1b0, 488
                )
                val shownChanged = composer.changed(onShownState)
                var shownEffect = composer.rememberedValue()
                if (shownChanged || shownEffect === empty) {
                    shownEffect = TariffsUpdateEffect(onShownState, null)
                    composer.updateRememberedValue(shownEffect)
                }
                Effects.launchedEffect(composer, shownEffect as Action2, UnitValue.INSTANCE)
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = MultiRestartLambda(
                    modifier, items, selectedIndex, onShown, onItemFocus, onItemClick, changed, 9.toByte()
                )
            }
        }

        @JvmStatic
        fun showTextFieldSelectionHandle(
            isStartHandle: Boolean,
            direction: ResolvedDirection,
            manager: TextSelectionManager,
            composerHandle: ComposeContext,
            changed: Int
        ) {
            val composer = composerHandle as ComposeContextImpl
            composer.startRestartGroup(-1344558920)
            var dirty = if ((changed and 6) == 0) (if (composer.changed(isStartHandle)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changed(direction.ordinal)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changedInstance(manager)) 256 else 128
            }
            if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventStart("androidx.compose.foundation.text.selection.TextFieldSelectionHandle (TextFieldSelectionManager.kt:1356)")
                }
                val startFlags = dirty and 0xe
                // startFlags == 4 means isStartHandle changed. That, or a change of manager,
                // rebuilds the observer and the provider so both stay bound to the current side.
                val observerChanged = (startFlags == 4) or composer.changed(manager)
                var observer = composer.rememberedValue()
                val empty = ComposerDefaults.EMPTY
                if (observerChanged || observer === empty) {
                    observer = HandleDragObserver(manager, isStartHandle)
                    composer.updateRememberedValue(observer)
                }
                val dragObserver = observer as DragObserver
                val providerChanged = (startFlags == 4) or composer.changedInstance(manager)
                var provider = composer.rememberedValue()
                if (providerChanged || provider === empty) {
                    provider = HandlePositionProvider(manager, isStartHandle)
                    composer.updateRememberedValue(provider)
                }
                val offsetProvider = provider as HandleOffsetProvider
                val reversed = TextRanges.isReversed(manager.fieldValue().selection)
                // The selection is a packed Long with the start in the upper 32 bits and the end
                // in the lower 32. For a selection from 3 to 7, the start handle reads 3 and the
                // end handle reads 7.
                val offset = (if (isStartHandle) {
                    manager.fieldValue().selection shr 32
                } else {
                    manager.fieldValue().selection and 0xffffffffL
                }).toInt()
                val state = manager.state
                var lineHeight = 0.0f
                if (state != null) {
                    val layoutResult = state.layoutResult()
                    if (layoutResult != null) {
                        val result = layoutResult.value
                        // lineHeight stays 0 when there is no state, no layout result, a negative
                        // offset or empty text.
                        if (result != null && offset >= 0) {
                            val input = result.input
                            val paragraphs = result.multiParagraph
                            if (input.text.text.length != 0) {
                                // The line index is clamped to both lineCount - 1 and maxLineCount
                                // - 1, so an offset past the last permitted line maps onto that
                                // line.
                                val line = Math.min(
                                    paragraphs.lineForOffset(offset),
                                    Math.min(paragraphs.lineCount - 1, paragraphs.maxLineCount - 1)
                                )
                                // When offset lies beyond the end of the clamped line, lineHeight
                                // stays 0.
                                if (offset <= paragraphs.lineEnd(line, false)) {
                                    paragraphs.requireLineIndexInRange(line)
                                    val infos = paragraphs.paragraphInfoList
                                    val info = infos[ParagraphSearch.findByLineIndex(line, infos)] as ParagraphInfo
                                    val paragraph = info.paragraph
                                    val localLine = line - info.startLineIndex
                                    val layout = paragraph.layout
                                    lineHeight = layout.lineBottom(localLine) - layout.lineTop(localLine)
                                }
                            }
                        }
                    }
                }
                val handlerChanged = composer.changedInstance(dragObserver)
                var handler = composer.rememberedValue()
                if (handlerChanged || handler === empty) {
                    handler = PointerHandlerLambda(dragObserver, 7.toByte())
                    composer.updateRememberedValue(handler)
                }
                val pointerHandler = handler as PointerInputEventHandler
                // (dirty shl 3) and 0x3f0 moves isStartHandle and direction from slots 0-1 up to
                // slots 1-2, matching their positions after offsetProvider.
                HandleViews.selectionHandle(
                    offsetProvider, isStartHandle, direction, reversed, 0L, lineHeight,
                    PointerInputs.pointerInput(ModifierRoot.INSTANCE, dragObserver, pointerHandler),
                    composer, (dirty shl 3) and 0x3f0
                )
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = SelectionHandleRestart(isStartHandle, direction, manager, changed, 7.toByte())
            }
        }

        @JvmStatic
        fun createWrapper(context: Context, config: WrapperConfig): WrappedContext {
            return WrappedContext(context, config)
        }

        @JvmStatic
        fun showTvAdLayout(
            modifier: UiModifier,
            videoSlot: ComposableContent?,
            controlsSlot: ComposableContent?,
            infoSlot: ComposableContent?,
            skipSlot: ComposableContent?,
            composerHandle: ComposeContext,
            changed: Int
        ) {
            val composer = composerHandle as ComposeContextImpl
            composer.startRestartGroup(-1986373381)
            var dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changedInstance(videoSlot)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changedInstance(controlsSlot)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composer.changedInstance(infoSlot)) 2048 else 1024
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or if (composer.changedInstance(skipSlot)) 16384 else 8192
            }
            if (composer.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventStart("ru.renritec.adsdk.video.instream.ui.tv.internal.layout.TvAdLayout (TvAdLayout.kt:32)")
                }
                val taggedModifier = ComposeExtras.withTag(modifier, "ad_surface")
                var surfaceProperties = composer.rememberedValue()
                val empty = ComposerDefaults.EMPTY
                if (surfaceProperties === empty) {
                    surfaceProperties = AdSurfaceLambda(27.toByte())
                    composer.updateRememberedValue(surfaceProperties)
                }
                // Focus properties for the tagged surface come from a lambda remembered once.
                val surfaceModifier = InputModifiers.focusProperties(taggedModifier, surfaceProperties as Action1)
                composer.startReplaceGroup(-1003410150)
                composer.startReplaceGroup(212064437)
                composer.end(false)
                val density = composer.consume(PlatformLocals.LOCAL_DENSITY) as ScreenDensity
                var measurer = composer.rememberedValue()
                if (measurer === empty) {
                    // The measurer is created only once, with the density read on first
                    // composition.
                    measurer = ConstraintMeasurer(density)
                    composer.updateRememberedValue(measurer)
                }
                val constraintMeasurer = measurer as ConstraintMeasurer
                var layoutScopeValue = composer.rememberedValue()
                if (layoutScopeValue === empty) {
                    layoutScopeValue = AdLayoutScope()
                    composer.updateRememberedValue(layoutScopeValue)
                }
                val layoutScope = layoutScopeValue as AdLayoutScope
                var remeasureState = composer.rememberedValue()
                if (remeasureState === empty) {
                    remeasureState = androidx.compose.runtime.j.e(false)
                    composer.updateRememberedValue(remeasureState)
                }
                val needsRemeasure = remeasureState as MutableStateRef
                var layoutStateValue = composer.rememberedValue()
                if (layoutStateValue === empty) {
                    layoutStateValue = AdLayoutState(layoutScope)
                    composer.updateRememberedValue(layoutStateValue)
                }
                val layoutState = layoutStateValue as AdLayoutState
                var triggerState = composer.rememberedValue()
                if (triggerState === empty) {
                    // The trigger is created with SnapshotPolicies.NEVER_EQUAL and handed to both
                    // the measure policy and the content lambda.
                    triggerState = androidx.compose.runtime.j.d(UnitValue.INSTANCE, SnapshotPolicies.NEVER_EQUAL)
                    composer.updateRememberedValue(triggerState)
                }
                val trigger = triggerState as MutableStateRef
                // composer.changed(257) compares a constant, so the policy is rebuilt only on
                // first composition or when the measurer instance changes.
                val policyChanged = composer.changedInstance(constraintMeasurer) or composer.changed(257)
                var policy = composer.rememberedValue()
                if (policyChanged || policy === empty) {
                    policy = AdMeasurePolicy(trigger, constraintMeasurer, layoutState, needsRemeasure, 2.toByte())
                    composer.updateRememberedValue(policy)
                }
                val measurePolicy = policy as LayoutPolicy
                var invalidator = composer.rememberedValue()
                if (invalidator === empty) {
                    invalidator = AdLayoutInvalidator(needsRemeasure, layoutState)
                    composer.updateRememberedValue(invalidator)
                }
                val onInvalidate = invalidator as Action0
                val semanticsChanged = composer.changedInstance(constraintMeasurer)
                var semantics = composer.rememberedValue()
                if (semanticsChanged || semantics === empty) {
                    semantics = AdSemanticsLambda(constraintMeasurer)
                    composer.updateRememberedValue(semantics)
                }
                // The flags 48 fill slot 1, the content lambda's slot, with 3.
                CompositionKeys.layout(
                    SemanticsModifiers.semantics(surfaceModifier, false, semantics as Action1),
                    ComposeFunctions.composableLambda(
                        1200550679,
                        AdLayoutContent(trigger, layoutScope, onInvalidate, videoSlot, skipSlot, controlsSlot, infoSlot),
                        composer
                    ),
                    measurePolicy, composer, 48, 0
                )
                // Closes the replace group opened with key -1003410150 before the remembered
                // objects.
                composer.end(false)
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = MultiRestartLambda(modifier, videoSlot, controlsSlot, infoSlot, skipSlot, changed)
            }
        }

        @JvmStatic
        fun showUniversalQrScreen(
            viewModel: UniversalQrViewModel,
            modifier: UiModifier?,
            composerHandle: ComposeContext,
            changed: Int
        ) {
            val composer = composerHandle as ComposeContextImpl
            composer.startRestartGroup(-1674223342)
            // Slot 1 (modifier) is set to 3, so only a changed viewModel or a set bit 0 makes the
            // masked value differ from 18.
            val dirty = (if (composer.changed(viewModel)) 4 else 2) or changed or 0x30
            val resultModifier: UiModifier?
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                val modifierRoot = ModifierRoot.INSTANCE
                resultModifier = modifierRoot
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventStart("ru.renritec.common.auth.shared.presentation.UniversalQrScreen (UniversalQrScreen.kt:56)")
                }
                // The section is closed in finally, so an exception thrown while composing the
                // screen still ends it.
                TraceSections.begin(TraceSection.OPEN_LOGIN_FOR_SUBSCRIPTION_SCREEN_TV.sectionName())
                try {
                    val state = ComposeBridges.collectAsState(viewModel.qrState(), composer)
                    var title: String? = viewModel.customTitle()
                    if (title == null) {
                        // A null customTitle falls back to a string resource. The two branches use
                        // different group keys, and both are closed by the end(false) that
                        // follows.
                        composer.startReplaceGroup(-1792316716)
                        title = ComposeResources.stringResource(2131953166, composer)
                    } else {
                        composer.startReplaceGroup(-1792317491)
                    }
                    composer.end(false)
                    var requester = composer.rememberedValue()
                    val empty = ComposerDefaults.EMPTY
                    if (requester === empty) {
                        requester = FocusRequesterRef()
                        composer.updateRememberedValue(requester)
                    }
                    val focusRequester = requester as FocusRequesterRef
                    val viewModelFlags = dirty and 0xe
                    QrEffects.handleEvents(viewModel, null, composer, viewModelFlags)
                    val screenState = state.value as QrScreenState
                    // viewModelFlags == 4 means viewModel changed. Each bound reference and action
                    // lambda is rebuilt then, so the callbacks follow the new view model.
                    val generatedChanged = viewModelFlags == 4
                    var generatedReference = composer.rememberedValue()
                    if (generatedChanged || generatedReference === empty) {
                        // The reference names onQrGenerated with its JVM descriptor and binds
                        // viewModel as the receiver.
                        val reference = BoundFunctionReference(
                            0, viewModel, UniversalQrViewModel::class.java, "onQrGenerated", "onQrGenerated()V", 0,
                            14.toByte()
                        )
                        composer.updateRememberedValue(reference)
                        generatedReference = reference
                    }
                    val onQrGeneratedReference = generatedReference as FunctionReference
                    val phoneChanged = viewModelFlags == 4
                    var phoneReference = composer.rememberedValue()
                    if (phoneChanged || phoneReference === empty) {
                        val reference = BoundFunctionReference(
                            0, viewModel, UniversalQrViewModel::class.java, "navigateToPhoneSingInFullScreen",
                            "navigateToPhoneSingInFullScreen()V", 0, 15.toByte()
                        )
                        composer.updateRememberedValue(reference)
                        phoneReference = reference
                    }
                    val onPhoneSignInReference = phoneReference as FunctionReference
                    val debugChanged = viewModelFlags == 4
                    var debugReference = composer.rememberedValue()
                    if (debugChanged || debugReference === empty) {
                        val reference = BoundFunctionReference(
                            0, viewModel, UniversalQrViewModel::class.java, "onDebugPanelClick", "onDebugPanelClick()V",
                            0, 16.toByte()
                        )
                        composer.updateRememberedValue(reference)
                        debugReference = reference
                    }
                    val onDebugPanelReference = debugReference as FunctionReference
                    val onQrGenerated = onQrGeneratedReference as Action0
                    val firstChanged = viewModelFlags == 4
                    var firstAction = composer.rememberedValue()
                    if (firstChanged || firstAction === empty) {
                        firstAction = QrScreenActionLambda(viewModel, 2.toByte())
                        composer.updateRememberedValue(firstAction)
                    }
                    val onFirstQrAction = firstAction as Action0
                    val secondChanged = viewModelFlags == 4
                    var secondAction = composer.rememberedValue()
                    if (secondChanged || secondAction === empty) {
                        secondAction = QrScreenActionLambda(viewModel, 3.toByte())
                        composer.updateRememberedValue(secondAction)
                    }
                    val onSecondQrAction = secondAction as Action0
                    val onPhoneSignInClick = onPhoneSignInReference as Action0
                    val onDebugPanelClick = onDebugPanelReference as Action0
                    // 3078 sets slots 0 and 3 (modifier and focusRequester) to 3, so showQrContent
                    // skips its own comparison for those two and checks the rest.
                    showQrContent(
                        modifierRoot, title, screenState, focusRequester, onQrGenerated, onFirstQrAction,
                        onSecondQrAction, onPhoneSignInClick, onDebugPanelClick, composer, 3078
                    )
                } finally {
                    Trace.endSection()
                }
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
                resultModifier = modifier
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = QrScreenRestart(viewModel, resultModifier, changed, 25.toByte())
            }
        }

        @JvmStatic
        fun showVideoAsyncImage(
            modifier: UiModifier,
            placeholderColor: Long,
            url: String?,
            cornerRadius: Float,
            composerHandle: ComposeContext,
            changed: Int
        ) {
            val composer = composerHandle as ComposeContextImpl
            composer.startRestartGroup(-1984891254)
            var dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changed(placeholderColor)) 32 else 16
            }
            // cornerRadius's slot (bits 10-12) is filled with 3 without comparison.
            val dirtyAll = (if ((changed and 0x180) == 0) dirty or (if (composer.changed(url)) 256 else 128) else dirty) or 0xc00
            var radius = cornerRadius
            // 0x493 keeps bit 0 and the low bits of slots 0-3, and 1170 (0x492) means all four are
            // unchanged.
            if (composer.shouldExecute(dirtyAll and 1, (dirtyAll and 0x493) != 1170)) {
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventStart("ru.renritec.uikit.tv.views.videoview.preview.VideoAsyncImage (VideoItemImage.kt:68)")
                }
                val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
                val density = composer.consume(PlatformLocals.LOCAL_DENSITY) as ScreenDensity
                val radiusChanged = (dirtyAll and 0x1c00) == 2048
                var radiusPx = composer.rememberedValue()
                val empty = ComposerDefaults.EMPTY
                if (radiusChanged || radiusPx === empty) {
                    // The pixel radius comes from density.toPx(8.0f), not from cornerRadius.
                    radiusPx = density.toPx(8.0f)
                    composer.updateRememberedValue(radiusPx)
                }
                val cornerPx = (radiusPx as Number).toFloat()
                // The image request is rebuilt when url changes (slot 2, value 256) or the pixel
                // radius differs, and asyncImage then receives the new request.
                val requestChanged = ((dirtyAll and 0x380) == 256) or composer.changed(cornerPx)
                var request = composer.rememberedValue()
                if (requestChanged || request === empty) {
                    val builder = ImageLoadRequestBuilder(context)
                    builder.data = url
                    val transformationsKey = ImageTransformations.TRANSFORMATIONS_KEY
                    ImageRequestDefaults.crossfade(builder, 0)
                    ImageTransformations.setTransformations(
                        builder,
                        ArrayUtils.toList(arrayOf<ImageTransform>(CornerRoundingTransform(cornerPx, cornerPx, cornerPx, cornerPx)))
                    )
                    request = builder.build()
                    composer.updateRememberedValue(request)
                }
                val imageRequest = request as ImageLoadRequest
                val imageModifier = modifier.then(androidx.compose.foundation.layout.b.c)
                // The background draw lambda is rebuilt when placeholderColor changes (slot 1,
                // value 32) or the radius does.
                val colorChanged = (dirtyAll and 0x70) == 32
                val backgroundChanged = composer.changed(cornerPx) or colorChanged
                var drawBackground = composer.rememberedValue()
                if (backgroundChanged || drawBackground === empty) {
                    drawBackground = ImageBackgroundLambda(placeholderColor, cornerPx)
                    composer.updateRememberedValue(drawBackground)
                }
                ComposeBridges.asyncImage(
                    imageRequest, DrawModifiers.drawBehind(imageModifier, drawBackground as Action1),
                    ColorPainter(Color(placeholderColor)), null, null, null, ScaleModes.DEFAULT, composer, 4144, 31728
                )
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventEnd()
                }
                // After a run the restart lambda receives 8 as the radius. After a skip it
                // receives cornerRadius.
                radius = 8.0f
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = VideoAsyncImageRestart(modifier, placeholderColor, url, radius, changed)
            }
        }

        @JvmStatic
        fun showVideoItemImage(
            modifier: UiModifier?,
            imageUrl: String?,
            durationText: String?,
            isLive: Boolean,
            showPlaceholder: Boolean,
            badgeText: String?,
            placeholderColor: Long,
            shape: CornerShape,
            composerHandle: ComposeContext,
            changed: Int
        ) {
            val composer = composerHandle as ComposeContextImpl
            composer.startRestartGroup(-2091483044)
            // placeholderColor's slot 6 is set to 1 (0x80000) without comparison, and every other
            // parameter is compared.
            val dirty = changed or (if (composer.changed(modifier)) 4 else 2) or
                (if (composer.changed(imageUrl)) 32 else 16) or
                (if (composer.changed(durationText)) 256 else 128) or
                (if (composer.changed(isLive)) 2048 else 1024) or
                (if (composer.changed(showPlaceholder)) 16384 else 8192) or
                (if (composer.changed(badgeText)) 131072 else 65536) or 0x80000 or
                (if (composer.changed(shape)) 8388608 else 4194304)
            var color = placeholderColor
            if (composer.shouldExecute(dirty and 1, (0x492493 and dirty) != 4793490)) {
                composer.startDefaults()
                val dirtyDefaults: Int
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                    // 0x380000.inv() clears slot 6 (bits 19-21), so the colour carries no change
                    // bits into the calls below.
                    dirtyDefaults = dirty and 0x380000.inv()
                } else {
                    color = Palette.PLACEHOLDER
                    dirtyDefaults = dirty and 0x380000.inv()
                }
                composer.endDefaults()
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventStart("ru.renritec.uikit.tv.views.videoview.preview.VideoItemImage (VideoItemImage.kt:41)")
                }
                val boxPolicy = Boxes.boxMeasurePolicy(Alignments.topStart, false)
                val keyHash = CompositionKeys.currentKeyHash(composer)
                val localsMap = composer.currentLocalsMap()
                val materialized = ModifierMaterializer.materialize(composer, modifier)
                val factory = NodeSetters.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, NodeSetters.setMeasurePolicy, boxPolicy)
                NodeUpdater.set(composer, NodeSetters.setLocalsMap, localsMap)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), keyHash)) {
                    ComposeUtils.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                NodeUpdater.set(composer, NodeSetters.setModifier, materialized)
                // (dirtyDefaults shl 3) and 0x380 moves imageUrl's slot (bits 4-6) to slot 2, the
                // url parameter. 6 sets the modifier slot to 3.
                showVideoAsyncImage(
                    androidx.compose.foundation.layout.b.c, color, imageUrl, 0.0f, composer,
                    6 or ((dirtyDefaults shl 3) and 0x380)
                )
                if (showPlaceholder) {
                    composer.startReplaceGroup(-1459847096)
                    // (dirtyDefaults shr 18) and 0x70 moves shape's slot (bits 22-24) to slot 1 of
                    // VideoOverlays.placeholder.
                    VideoOverlays.placeholder(null, shape, null, composer, (dirtyDefaults shr 18) and 0x70)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1459844672)
                    // shr 3 moves durationText and isLive from slots 2-3 to slots 1-2, and shr 6
                    // moves badgeText from slot 5 to slot 3.
                    UiHelpers.videoInfo(
                        null, durationText, isLive, badgeText, null, composer,
                        ((dirtyDefaults shr 3) and 0x3f0) or ((dirtyDefaults shr 6) and 0x1c00)
                    )
                    composer.end(false)
                }
                composer.end(true)
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = VideoItemImageRestart(
                    modifier, imageUrl, durationText, isLive, showPlaceholder, badgeText, color, shape, changed
                )
            }
        }

        @JvmStatic
        fun getLayoutDirection(locale: Locale): Int {
            return TextUtils.getLayoutDirectionFromLocale(locale)
        }

        @JvmStatic
        fun getSocialItems(): ArrayList<SharingItem> {
            val arrayListOf = ArrayList<SharingItem>()
            val entries = SharingItem.ENTRIES
            val iterator = EntriesIterator(entries, 0.toByte())
            while (iterator.hasNext()) {
                val item = iterator.next() as SharingItem
                if (Equality.areEqual(item.category(), "social")) {
                    arrayListOf.add(item)
                }
            }
            return arrayListOf
        }

        @JvmStatic
        fun getStringResource(id: Int, composerHandle: ComposeContext): String {
            var string = ""
            if (Tracing.isTraceInProgress()) {
                Tracing.traceEventStart("androidx.compose.material.getString (Strings.android.kt:25)")
            }
            val configurationLocal = AndroidCompositionLocals_androidKt.a
            val composer = composerHandle as ComposeContextImpl
            composer.consume(configurationLocal)
            val resources: Resources = (composer.consume(AndroidCompositionLocals_androidKt.b) as Context).resources
            when (id) {
                0 -> string = resources.getString(2131952846)
                1 -> string = resources.getString(2131951898)
                2 -> string = resources.getString(2131951899)
                3 -> string = resources.getString(2131952025)
                4 -> string = resources.getString(2131952078)
                5 -> string = resources.getString(2131953181)
                6 -> string = resources.getString(2131953180)
                7 -> string = resources.getString(2131952690)
            }
            if (Tracing.isTraceInProgress()) {
                Tracing.traceEventEnd()
            }
            return string
        }

        @JvmStatic
        fun systemBarsForVisualComponents(composerHandle: ComposeContext): UnionInsets {
            if (Tracing.isTraceInProgress()) {
                Tracing.traceEventStart("androidx.compose.material3.internal.<get-systemBarsForVisualComponents> (SystemBarsDefaultInsets.android.kt:25)")
            }
            if (Tracing.isTraceInProgress()) {
                Tracing.traceEventStart("androidx.compose.foundation.layout.<get-systemBars> (WindowInsets.android.kt:184)")
            }
            val viewMap: WeakHashMap<*, *> = WindowInsetsHolders.VIEW_MAP
            val systemBars = UiEffects.insetsHolder(composerHandle).systemBars
            if (Tracing.isTraceInProgress()) {
                Tracing.traceEventEnd()
            }
            if (Tracing.isTraceInProgress()) {
                Tracing.traceEventStart("androidx.compose.foundation.layout.<get-displayCutout> (WindowInsets.android.kt:148)")
            }
            val displayCutout = UiEffects.insetsHolder(composerHandle).displayCutout
            if (Tracing.isTraceInProgress()) {
                Tracing.traceEventEnd()
            }
            val insets = UnionInsets(systemBars, displayCutout)
            if (Tracing.isTraceInProgress()) {
                Tracing.traceEventEnd()
            }
            return insets
        }

        @JvmStatic
        fun getWordAtOffset(layoutResult: LayoutResultRef, offset: Int): ResolvedDirection {
            val input = layoutResult.input
            val paragraphs: ParagraphsRef = layoutResult.multiParagraph
            if (input.text.text.length != 0) {
                val line: Int = paragraphs.lineForOffset(offset)
                // When the previous character is on the same line, offset is not a line start, and
                // the paragraph direction applies at once.
                if (offset != 0 && line == paragraphs.lineForOffset(offset - 1)) {
                    return layoutResult.paragraphDirection(offset)
                }
                // Reaching this point means offset is 0 or starts a line. If it is also the text
                // end, or the next character is on another line (a one-character line), the run's
                // own direction is used; otherwise the paragraph direction is.
                return if (offset == layoutResult.input.text.text.length || line != paragraphs.lineForOffset(offset + 1)) {
                    layoutResult.bidiRunDirection(offset)
                } else {
                    layoutResult.paragraphDirection(offset)
                }
            }

            return layoutResult.bidiRunDirection(offset)
        }
    }
}
