/*
 * Implements one two-argument function whose behaviour is picked by the byte `kind` set at
 * construction, using two captured values `arg0` and `arg1`. In most kinds, the captured values
 * and `p1` are cast to specific types and a composable is called with a composer and changed
 * flags. Kinds 2 and 28 act as layout measure blocks and return a result. Kinds 4, 22 and 23
 * handle sign-in results, slot removal and QR results. Composable kinds that read a changed mask
 * from `p2` run their body only when `shouldExecute` allows it, and otherwise skip the group. Kind
 * 2 builds a kind-3 instance for subcomposition, and any kind outside 0..28 runs the lazy-item
 * content branch.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ComposeCompilerApi::class)

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as ComposerApi
import androidx.compose.runtime.Composer as ComposerRuntime
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.internal.ComposableLambda as TrackedComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier as UiModifier
import androidx.compose.ui.platform.ComposeView
import ru.ralveto.sdk.GidSdk
import ru.ralveto.sdk.lite.GidSdkLiteExtensionsKt
import ru.ralveto.sdk.lite.qrAuthStatus
import ru.ralveto.sdk.objects.CaptchaInfo
import ru.ralveto.sdk.objects.QrInfo
import ru.ralveto.sdk.objects.SignInOtpInfo
import ru.renritec.common.designsystem.gallery.presentation.fragment.GalleryComponentsFragment
import ru.renritec.common.designsystem.gallery.presentation.viewmodel.GalleryComponentsViewModel

/**
 * Untyped function shapes used in the casts below. Captured values and parameters arrive as `Any?`
 * and are cast per kind.
 */
private typealias Lambda1 = (Any?) -> Any?
private typealias Lambda2 = (Any?, Any?) -> Any?
private typealias Lambda3 = (Any?, Any?, Any?) -> Any?

/**
 * Shared body of several two-argument lambdas; [kind] selects which one runs.
 */
class ComposeLambdaDispatch : Lambda2 {
    // Chooses the branch in `invoke`. Values 0 to 28 have their own branches, and every other
    // value falls into the `else` branch for lazy layout items.
    val kind: Byte
    // The type each captured value must have depends on `kind`. A wrong type is only detected at
    // `invoke` time, as a `ClassCastException` from the casts, not at construction.
    val arg0: Any?
    val arg1: Any?

    constructor(arg0: Lambda1, arg1: GalleryMainState) : this(arg0, arg1, 25.toByte())

    // Note the swapped order: the first argument is stored as arg1, the modifier as arg0; the Int is not used.
    constructor(arg1: Any?, arg0: UiModifier, unusedFlags: Int, kind: Byte) {
        this.kind = kind; this.arg1 = arg1; this.arg0 = arg0
    }

    // General constructor that stores both values in the given order.
    constructor(arg0: Any?, arg1: Any?, kind: Byte) {
        this.kind = kind; this.arg0 = arg0; this.arg1 = arg1
    }

    // The Int argument is not used.
    constructor(arg0: Any?, arg1: Any?, unusedFlags: Int, kind: Byte) {
        this.kind = kind; this.arg0 = arg0; this.arg1 = arg1
    }

    // For composable kinds, `p1` is the composer and `p2`, where read, is the changed bitmask. For
    // callback kinds, they are a result and an error. The function returns `Unit`, except kinds 2,
    // 24 and 28, which return their computed value.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Sentinel that `rememberedValue` returns when nothing is cached yet. Kinds 9, 21 and the
        // `else` branch compare against it by identity to decide whether to create and store a new
        // value.
        val emptyValue = Composer.Empty
        when (kind.toInt()) {
            0 -> {
                val modifier = arg0 as UiModifier
                val state = arg1 as PanelState
                // `updateChangedFlags(1)` is passed as the callee's changed mask. The bit 1 is the
                // same bit tested below as `changed and 1`, so `shouldExecute` runs the callee's
                // body rather than skipping it.
                PanelUi.Panel(modifier, state, p1 as ComposerApi, updateChangedFlags(1))
            }
            1 -> {
                val modifier = arg0 as UiModifier
                val content = arg1 as Lambda3
                // The mask here is 49 instead of 1. It still has bit 1 set.
                ButtonUi.Button(modifier, content, p1 as ComposerApi, updateChangedFlags(49))
            }
            2 -> {
                val measureBlock = arg0 as MeasureBlock
                val content = arg1 as TrackedComposableLambda
                val layoutScope = p1 as SubcomposeScope
                val constraints = p2 as LayoutConstraints
                // Wraps the subcompose scope and the packed constraints together, so the content
                // can read the constraints it is measured under.
                val boxScope = ConstrainedBoxScope(layoutScope, constraints.packed)
                // The kind-3 dispatch invokes `content` with this box scope as its receiver
                // argument.
                val inner = ComposeLambdaDispatch(content, boxScope, 3.toByte())
                // Subcomposes the content under the slot id `Unit`, then measures the resulting
                // measurables with the same packed constraints. The measure result is returned
                // directly.
                return measureBlock.measure(
                    layoutScope,
                    layoutScope.subcompose(Unit, composableLambdaInstance(-431986394, true, inner)),
                    constraints.packed
                )
            }
            3 -> {
                val content = arg0 as TrackedComposableLambda
                val boxScope = arg1 as ConstrainedBoxScope
                val changed = p2 as Int
                val composer = p1 as ComposerRuntime
                // Runs the body unless the low two bits equal 2 and the force bit is clear. For
                // example, `changed = 3` gives `3 and 3 = 3`, which is not 2, so the body runs.
                // `changed = 2` gives 2 with force bit 0, so the group is skipped.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.compose.foundation.layout.BoxWithConstraints.<anonymous>.<anonymous>.<anonymous> (BoxWithConstraints.kt:66)")
                    }
                    // Passes 0 as the content's changed flags.
                    content.invoke(boxScope, composer, 0)
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd()
                    }
                } else {
                    // Keeps the previously composed output of this group instead of running the
                    // body.
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                val model = arg0 as OtpSignInModel
                val login = arg1 as String
                val info = p1 as SignInOtpInfo?
                val error = p2 as Throwable?
                val events = model.events
                // A non-null `info` wins even if an error is also present. When both are null, no
                // event is emitted.
                if (info != null) {
                    events.update(null, OtpSentEvent(info, login))
                } else if (error != null) {
                    // The string `"signIn"` is passed along with the error to label the failed
                    // operation.
                    events.update(null, SignInFailedEvent("signIn", error))
                }
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val parts = arg0 as Array<ContextPart?>
                val index = arg1 as IntBox
                val element = p2 as ContextPartElement
                // The postfix increment writes at the current index and then advances it, so
                // repeated calls fill `parts` in call order. For example, index 0 stores into
                // `parts[0]` and leaves 1. Writing past the array's end throws.
                parts[index.element++] = element
            }
            6 -> {
                val content = arg0 as TrackedComposableLambda
                val focusScope = arg1 as FocusScopeHolder
                val changed = p2 as Int
                val composer = p1 as ComposerRuntime
                // Same skip rule as kind 3, here wrapping the content with a focus-scope holder.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.uikit.tv.utils.setFocusableContent.<anonymous> (ComposeViewUtils.kt:53)")
                    }
                    content.invoke(focusScope, composer, 0)
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                val renderer = arg0 as CardRenderer
                val model = arg1 as CardModel
                renderer.Render(model, p1 as ComposerApi, updateChangedFlags(1))
            }
            8 -> {
                val modifier = arg0 as UiModifier
                val state = arg1 as ListContentState
                ListUi.ListContent(modifier, state, p1 as ComposerApi, updateChangedFlags(1))
            }
            9 -> {
                val session = arg0 as ContextMenuSession
                val menuState = arg1 as ContextMenuState
                val changed = p2 as Int
                val composer = p1 as ComposerRuntime
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.compose.foundation.text.contextmenu.internal.OpenContextMenu.<anonymous> (DefaultTextContextMenuDropdownProvider.android.kt:124)")
                    }
                    // The derived state is recreated only when `session` changed or nothing is
                    // cached yet. Otherwise, the cached object is reused across recompositions.
                    val sessionChanged = composer.changed(session)
                    var remembered = composer.rememberedValue()
                    if (sessionChanged || remembered === emptyValue) {
                        remembered = DerivedStates.derivedOf(session::data)
                        composer.updateRememberedValue(remembered)
                    }
                    // Reads the current value of the remembered state at each execution and passes
                    // it as the menu data.
                    ContextMenuUi.OpenContextMenu(menuState, (remembered as ObservedState).value as ContextMenuData, composer, 0)
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Kinds 10 to 20, 26 and 27 follow one pattern: cast the captured values, then call
            // the callee with `p1` as the composer. `p2` is ignored.
            10 -> {
                val menuState = arg0 as ContextMenuState
                val data = arg1 as ContextMenuData
                ContextMenuUi.OpenContextMenu(menuState, data, p1 as ComposerApi, updateChangedFlags(1))
            }
            11 -> {
                // Here the block is `arg1` and the modifier is `arg0`, which matches the
                // constructor that stores its first argument as `arg1`.
                val block = arg1 as TitleBlock
                val modifier = arg0 as UiModifier
                block.Content(modifier, p1 as ComposerApi, updateChangedFlags(1))
            }
            12 -> {
                val block = arg1 as TextBlock
                val modifier = arg0 as UiModifier
                block.Content(modifier, p1 as ComposerApi, updateChangedFlags(1))
            }
            13 -> {
                val block = arg1 as ImageBlock
                val modifier = arg0 as UiModifier
                block.Content(modifier, p1 as ComposerApi, updateChangedFlags(1))
            }
            14 -> {
                val block = arg1 as ButtonBlock
                val modifier = arg0 as UiModifier
                block.Content(modifier, p1 as ComposerApi, updateChangedFlags(1))
            }
            15 -> {
                val block = arg1 as ChipBlock
                val modifier = arg0 as UiModifier
                block.Content(modifier, p1 as ComposerApi, updateChangedFlags(1))
            }
            16 -> {
                val block = arg1 as CardBlock
                val modifier = arg0 as UiModifier
                block.Content(modifier, p1 as ComposerApi, updateChangedFlags(1))
            }
            17 -> {
                val block = arg1 as BadgeBlock
                val modifier = arg0 as UiModifier
                block.Content(modifier, p1 as ComposerApi, updateChangedFlags(1))
            }
            18 -> {
                val items = arg0 as List<*>
                val selected = arg1 as Collection<*>
                SharedUi.ItemList(items, selected, p1 as ComposerApi, updateChangedFlags(1))
            }
            19 -> {
                val modifier = arg0 as UiModifier
                val model = arg1 as BannerModel
                BannerUi.Banner(modifier, model, p1 as ComposerApi, updateChangedFlags(1))
            }
            20 -> {
                val model = arg0 as DialogModel
                val onAction = arg1 as Lambda1
                DialogUi.Dialog(model, onAction, p1 as ComposerApi, updateChangedFlags(1))
            }
            21 -> {
                val view = arg0 as ComposeView
                val fragment = arg1 as GalleryComponentsFragment
                val viewModelLazy = fragment.viewModelLazy
                val changed = p2 as Int
                val composer = p1 as ComposerRuntime
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.fragment.GalleryComponentsFragment.onCreateView.<anonymous>.<anonymous> (GalleryComponentsFragment.kt:40)")
                    }
                    // Ties disposal of the composition to the fragment's view lifecycle. This runs
                    // on each execution of this body.
                    view.setViewCompositionStrategy(LifecycleDisposeStrategy(fragment.viewLifecycle()))
                    // Reading `viewModelLazy.value` resolves the view model. Its state flow is
                    // collected against the fragment's lifecycle owner.
                    val screenState = (viewModelLazy.value as GalleryComponentsViewModel).state
                    val lifecycleOwner = fragment.lifecycleOwner
                    val state = FlowStates.collectAsState(screenState, lifecycleOwner, composer, 0, 6).value as GalleryScreenState
                    val effects = (viewModelLazy.value as GalleryComponentsViewModel).effects
                    // The action lambda is rebuilt only when the fragment instance changes, so
                    // recompositions pass the same lambda object.
                    val fragmentChanged = composer.changedInstance(fragment)
                    var remembered = composer.rememberedValue()
                    if (fragmentChanged || remembered === emptyValue) {
                        remembered = SingleArgLambda(fragment, 0.toByte())
                        composer.updateRememberedValue(remembered)
                    }
                    GalleryUi.GalleryScreen(state, effects, remembered as Lambda1, composer, 0)
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            22 -> {
                val removalContext = arg0 as SlotRemovalContext
                val writerState = arg1 as SlotWriterState
                val slot = p1 as Int
                // Handles one removed slot value. Node lifecycle callbacks are collected, and
                // reusable markers are ignored. Remember holders are recorded and forgotten, and
                // recompose scopes are recorded and released. Any other value is left alone.
                if (p2 is NodeLifecycleCallback) {
                    removalContext.nodeCallbacks.add(p2)
                } else if (p2 !is ReusableMarker) {
                    if (p2 is RememberHolder) {
                        SlotUtils.recordRemoval(writerState, slot, p2)
                        removalContext.forget(p2)
                    } else if (p2 is RecomposeScopeHandle) {
                        SlotUtils.recordRemoval(writerState, slot, p2)
                        p2.release()
                    }
                }
            }
            23 -> {
                val viewModel = arg0 as QrAuthViewModel
                val config = arg1 as QrAuthConfig
                val info = p1 as QrInfo?
                val error = p2 as Throwable?
                val qrReady = error == null && info?.qrLink != null
                if (qrReady) {
                    // `info` is non-null here because `qrReady` required `info?.qrLink` to be
                    // non-null.
                    viewModel.showQrCode(config, info!!.qrLink)
                    // Once the code is shown, status updates are forwarded to the view model's
                    // callback.
                    GidSdk.qrAuthStatus { account, statusError ->
                        viewModel.onQrAuthStatusCallback(account, statusError)
                    }
                } else {
                    viewModel.showQrError(config)
                }
                // A successful load schedules the next reload after 300 ms. A failed one waits the
                // config's retry delay instead.
                val delayMillis = if (!qrReady) config.retryDelayMillis() else 300L
                // The pending reload is cancelled before a new one is scheduled, so at most one
                // reload job is held in `refreshJob`.
                viewModel.refreshJob?.cancel(null)
                viewModel.refreshJob = DelayedTasks.scheduleAfter(
                    ViewModelScopes.scopeOf(viewModel),
                    delayMillis,
                    QrReloadAction(viewModel)
                )
            }
            24 -> {
                // Forwards all four values and returns whatever that call returns.
                return GidSdkLiteExtensionsKt.a(arg0 as Lambda2, arg1 as GidSdk, p1 as CaptchaInfo?, p2 as Throwable?)
            }
            25 -> {
                val onAction = arg0 as Lambda1
                val screenState = arg1 as GalleryMainState
                val changed = p2 as Int
                val composer = p1 as ComposerRuntime
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.screens.main.KubGalleryMainScreen.<anonymous> (KubGalleryMainScreen.kt:44)")
                    }
                    val colors = ThemeDefaults.rememberColors(false, composer, 1)
                    val typography = ThemeDefaults.typography()
                    // Builds the properties object applied to the empty modifier below.
                    val properties = PropertyLambda(15.toByte())
                    PageScaffold.render(
                        androidx.compose.foundation.layout.b.b(
                            ModifierExtensions.applyProperties(EmptyUiModifier.INSTANCE, properties),
                            1.0f
                        ),
                        ComposableLambdas.remember(1974237416, ComposableContentLambda(onAction, 19.toByte()), composer),
                        null, null, null, 0, colors.background, 0L, null,
                        ComposableLambdas.remember(
                            1547219005,
                            ScreenContentLambda(screenState, onAction, colors, typography, 4.toByte()),
                            composer
                        ),
                        composer, 805306416, 444
                    )
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            26 -> {
                val spec = arg1 as IconSpec
                val modifier = arg0 as UiModifier
                IconUi.Icon(spec, modifier, p1 as ComposerApi, updateChangedFlags(1))
            }
            27 -> {
                val spec = arg1 as ChipSpec
                val modifier = arg0 as UiModifier
                ChipUi.Chip(spec, modifier, p1 as ComposerApi, updateChangedFlags(1))
            }
            28 -> {
                val cells = arg0 as GridCellSpec
                val spacing = arg1 as HorizontalSpacing
                val measureDensity = p1 as MeasureDensity
                val constraints = p2 as LayoutConstraints
                // An unbounded width cannot be divided into grid cells, so measuring fails early
                // with this message.
                if (LayoutConstraints.maxWidth(constraints.packed) == Int.MAX_VALUE) {
                    throw IllegalArgumentException("LazyVerticalGrid's width should be bound by parent.")
                }
                val maxWidth = LayoutConstraints.maxWidth(constraints.packed)
                // Cell widths are computed from the maximum width and the spacing converted to
                // pixels.
                val sizes = CollectionUtils.toIntArray(
                    cells.calculateCrossAxisCellSizes(measureDensity, maxWidth, measureDensity.roundToPx(spacing.spacing()))
                )
                val positions = IntArray(sizes.size)
                // Fills `positions` with each cell's offset, arranged left to right.
                spacing.arrange(measureDensity, maxWidth, sizes, LayoutDir.Ltr, positions)
                // Returns the cell sizes and their positions together.
                return ArrayPairHolder(sizes, positions, false, 28.toByte())
            }
            else -> {
                // Composes one lazy-layout item and keeps its cached index in step with the item
                // provider.
                val factory = arg0 as ItemContentFactory
                val cachedContent = arg1 as CachedItemContent
                val changed = p2 as Int
                val composer = p1 as ComposerRuntime
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory.CachedItemContent.createContentLambda.<anonymous> (LazyLayoutItemContentFactory.kt:85)")
                    }
                    val itemProvider = factory.itemProvider.invoke() as ItemProvider
                    var index = cachedContent.lastKnownIndex
                    val key = cachedContent.key
                    // The cached index is trusted only if it is in range and still maps to the
                    // same key. For example, `lastKnownIndex = 5` with 4 items forces a lookup by
                    // key.
                    if (index >= itemProvider.getItemCount() || itemProvider.getKey(index) != key) {
                        index = itemProvider.getIndex(key)
                        // A result of -1 means the key is no longer present. The cached index is
                        // then left unchanged and nothing is composed.
                        if (index != -1) {
                            cachedContent.lastKnownIndex = index
                        }
                    }
                    if (index != -1) {
                        // Present and absent items use different replace-group keys. `endGroup`
                        // closes whichever one was started.
                        composer.startReplaceGroup(-1664741271)
                        LazyItems.SkippableItem(itemProvider, factory.saveableStateHolder, index, cachedContent.key, composer, 0)
                    } else {
                        composer.startReplaceGroup(-1668376610)
                    }
                    composer.endGroup(false)
                    // The disposable effect is keyed on the item key. Its lambda is rebuilt only
                    // when the cached content instance changes.
                    val contentChanged = composer.changedInstance(cachedContent)
                    var remembered = composer.rememberedValue()
                    if (contentChanged || remembered === emptyValue) {
                        remembered = SingleArgLambda(cachedContent, 17.toByte())
                        composer.updateRememberedValue(remembered)
                    }
                    Effects.disposableEffect(key, remembered as Lambda1, composer)
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd()
                    }
                } else {
                    // Keeps the item's previous output when the changed mask allows skipping.
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
