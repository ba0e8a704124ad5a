/*
 * Routes a Compose three-argument lambda call to one of 30 bodies, chosen by the byte id fixed at
 * construction; ids outside 0 to 28 run the default body. Cases 0, 1, 28 and the default take a
 * Modifier receiver, open a replace group, build a new Modifier and return it. The other cases are
 * content lambdas: they turn the boxed changed bits into a run-or-skip decision through
 * Composer.shouldExecute, then either emit UI or call skipToGroupEnd, and return Unit.INSTANCE, or
 * null on the early exits of cases 7, 11, 12, 22 and 25. Four of them (7, 11, 12, 22) resolve a
 * ViewModel through Koin from the current ViewModelStoreOwner, then show a remembered inner lambda
 * through ComposableContentHost.show. The instance holds no mutable state, and anything kept
 * between recompositions lives in the Composer's slots.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import ru.renritec.uikit.utils.ModifierWithInsets;
import org.koin.core.scope.Scope;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.internal.Reflection;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.State;
import ru.renritec.tv.feature.payment.pay.qr.presentation.QrPayViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import org.koin.viewmodel.CreationExtrasExtKt;
import org.koin.viewmodel.GetViewModelKt;
import org.koin.compose.KoinApplicationKt;
import androidx.lifecycle.ViewModel;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.BoxScope;

/**
 * Runs one of several Compose lambda bodies, picked by the id captured at construction.
 */
public final class ComposableLambdaDispatcher implements kotlin.jvm.functions.Function3 {

    /** Selects which lambda body {@link #invoke} runs. */
    public final byte lambdaId;

    /**
     * Any byte is accepted. Ids 0 to 28 select a specific case, and every other value, negative
     * bytes included, reaches the default branch, which applies the insets from
     * ErrorLogger3.navigationBarInsets().
     */
    public ComposableLambdaDispatcher(byte lambdaId) {
        this.lambdaId = lambdaId;
    }

    /**
     * Compose passes the receiver or first argument, the current Composer and the changed bits
     * boxed as an Integer. Each case casts these to the types it expects, so an argument of the
     * wrong type fails at once with ClassCastException. Modifier cases return the built Modifier
     * and content cases return Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object outerArg, Object middleArg, Object bitsArg) {
        // The switch reads the final id, so one instance runs the same body on every call and
        // every recomposition.
        switch (lambdaId) {
            case 0: {
                Modifier arg = (Modifier) outerArg;
                Composer composer = (Composer) middleArg;
                ((Integer) bitsArg).intValue();
                // The unboxing cast on the line above checks only the type. getClass() here serves
                // as a null check: a null receiver throws NullPointerException before the replace
                // group is opened, so no group is left unbalanced.
                arg.getClass();
                Composer restart = (Composer) composer;
                // Opens a replace group that must be closed by endReplaceGroup before the method
                // returns, as done just below. This case does no tracing.
                restart.startReplaceGroup(245875184);
                // Passes the receiver and ModifierLayoutFlags.DEFAULT to is1.E, and the case
                // returns whatever that call yields.
                Modifier merged = is1.E(arg, ModifierLayoutFlags.DEFAULT);
                Modifier result = merged;
                restart.endReplaceGroup();
                return result;
            }
            case 1: {
                Modifier arg = (Modifier) outerArg;
                Composer composer = (Composer) middleArg;
                ((Integer) bitsArg).getClass();
                Composer restart = (Composer) composer;
                // The replace group gives the remembered drawer below a stable slot for this
                // modifier. It is opened before the trace section starts and closed after the
                // trace section ends.
                restart.startReplaceGroup(-2126899193);
                // Both trace calls are guarded by the same check, so the label is recorded only
                // while a trace is running, and a started section is ended before the group
                // closes.
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("androidx.compose.foundation.text.drawCursorHandle.<anonymous> (AndroidCursorHandle.android.kt:87)");
                }
                // The value fetched for LocalContentColor.KEY is cast to ColorHolder, and its
                // color long becomes the key for the cached drawer below.
                long color = ((ColorHolder) restart.j(LocalContentColor.KEY)).color;
                // changed stores the color in the composer's slot and reports whether it differs
                // from the value stored on the previous composition. For example, it is true the
                // first time and again whenever the content color switches, and false on a
                // recomposition with the same color.
                boolean isChanged$iv = restart.changed(color);
                Object it$iv = restart.rememberedValue();
                // Rebuild the cached drawer when the color changed or nothing is remembered yet.
                if (isChanged$iv || it$iv == Composer.Companion.getEmpty()) {
                    it$iv = new CursorHandleDrawer(color, (byte) 0);
                    restart.updateRememberedValue(it$iv);
                }
                // then places the receiver's modifiers first and the drawer step after them, so
                // whatever the caller supplied stays ahead of the drawing in the chain.
                Modifier result = arg.then(ScopeFactory.withDrawer(Modifier.Companion, (OneArgFunction) it$iv));
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                restart.endReplaceGroup();
                return result;
            }
            case 2: {
                ColumnScope arg = (ColumnScope) outerArg;
                Composer composer = (Composer) middleArg;
                // Bit 0 of the changed bits forces execution, and the higher bits carry Compose's
                // per-parameter change state. The receiver itself is only null-checked here, never
                // compared.
                int $dirty = (Integer) bitsArg;
                arg.getClass();
                // shouldRun is false only when bit 4 is set and bit 0 is clear. For example,
                // $dirty 16 gives 16 & 17 = 16, so shouldRun is false, while $dirty 17 gives 17
                // and $dirty 0 gives 0, so both are true.
                boolean shouldRun = ($dirty & 17) != 16;
                int forceBit = 1 & $dirty;
                Composer impl = (Composer) composer;
                // shouldExecute makes the final decision from shouldRun and the force bit. When it
                // returns false, skipToGroupEnd keeps what the previous composition emitted for
                // this group instead of emitting anything new.
                if (impl.shouldExecute(shouldRun, forceBit)) {
                    // Draws AppIcons.defaultIcon() through IconRenderer.Icon, sized by
                    // SizeModifiers.size at 16.0F. This case has no trace markers.
                    IconRenderer.Icon(AppIcons.defaultIcon(), null, SizeModifiers.size(Modifier.Companion, 16.0F), 0L, impl, 432, 8);
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                BoxScope $receiver = (BoxScope) outerArg;
                Composer $composer = (Composer) middleArg;
                int $force = (Integer) bitsArg;
                $receiver.getClass();
                // Same gate as case 2: the body is skipped only when bit 4 is set without the
                // force bit.
                boolean shouldRun = ($force & 17) != 16;
                int forceBit = 1 & $force;
                Composer impl = (Composer) $composer;
                if (impl.shouldExecute(shouldRun, forceBit)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.programs.presentation.ui.channels.ComposableSingletons$ChannelsContentKt.lambda$1206056567.<anonymous> (ChannelsContent.kt:157)");
                    }
                    // Emits ChannelsContentKt.PagingLoaderItem with null as its first argument and
                    // 0 as its changed bits.
                    ChannelsContentKt.PagingLoaderItem(null, impl, 0);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                // Apart from its trace label this case matches case 3, so ids 3 and 4 render the
                // same loader item.
                BoxScope $receiver = (BoxScope) outerArg;
                Composer $composer = (Composer) middleArg;
                int $force = (Integer) bitsArg;
                $receiver.getClass();
                boolean shouldRun = ($force & 17) != 16;
                int forceBit = 1 & $force;
                Composer impl = (Composer) $composer;
                if (impl.shouldExecute(shouldRun, forceBit)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.programs.presentation.ui.channels.ComposableSingletons$ChannelsContentKt.lambda$2120024608.<anonymous> (ChannelsContent.kt:176)");
                    }
                    ChannelsContentKt.PagingLoaderItem(null, impl, 0);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                FocusRequester focusRequester = (FocusRequester) outerArg;
                Composer composer = (Composer) middleArg;
                int force = (Integer) bitsArg;
                focusRequester.getClass();
                // When bits 1 and 2 say nothing yet about the receiver, the composer is asked: an
                // unchanged FocusRequester adds 2 and a changed one adds 4. For example, force 0
                // with an unchanged requester becomes 2, and force 16 with a changed one becomes
                // 20.
                if ((force & 6) == 0) {
                    byte zeroCount = !((Composer) composer).changed(focusRequester) ? (byte) 2 : (byte) 4;
                    force |= zeroCount;
                }
                // With mask 19, the body is skipped only for the pattern 18, meaning bit 1
                // (receiver unchanged) and bit 4 set with the force bit clear. Continuing the
                // examples, force 2 gives 2 and force 20 gives 16, so both run, while force 18
                // gives 18 and is skipped.
                boolean shouldRun = (force & 19) != 18;
                int forceBit = force & 1;
                Composer impl = (Composer) composer;
                if (impl.shouldExecute(shouldRun, forceBit)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.tv.feature.choose.payment.variant.ComposableSingletons$ChoosePaymentVariantFragmentKt.lambda$-666990834.<anonymous> (ChoosePaymentVariantFragment.kt:24)");
                    }
                    // rememberComposableLambda keeps one composable lambda in this group's slot
                    // across recompositions, built around a ComposableLambdaWrapper2 holding the
                    // requester and byte 1, and ComposableContentHost.show hosts it.
                    ComposableContentHost.show(ComposableLambdaKt.rememberComposableLambda(-707728583, true, new ComposableLambdaWrapper2(focusRequester, (byte) 1), impl, 54), impl, 6);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                gw2 state = (gw2) outerArg;
                Composer composer = (Composer) middleArg;
                int force = (Integer) bitsArg;
                // Same receiver check and gate as case 5, applied to the outer argument through
                // composer.changed.
                if ((force & 6) == 0) {
                    byte zeroCount = !((Composer) composer).changed(state) ? (byte) 2 : (byte) 4;
                    force |= zeroCount;
                }
                boolean shouldRun = (force & 19) != 18;
                int forceBit = force & 1;
                Composer impl = (Composer) composer;
                if (impl.shouldExecute(shouldRun, forceBit)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.compose.foundation.contextmenu.ComposableSingletons$ContextMenuUiKt.lambda$-1455401925.<anonymous> (ContextMenuUi.kt:305)");
                    }
                    // The modifier chain is built from the inside out. It starts with padded on
                    // Modifier.Companion with ButtonDefaults2.SPACING, then fillMaxWidth at
                    // fraction 1.0, then a height of ButtonDefaults2.MIN_WIDTH, and ends with
                    // EnumEntriesFactory.withBackground taking state.c and mh1.c. The Box receives
                    // 0 as its changed bits.
                    BoxKt.Box(EnumEntriesFactory.withBackground(SizeModifiers.height(SizeKt.fillMaxWidth(AndroidUtils.padded(Modifier.Companion,
                            0.0F, ButtonDefaults2.SPACING, 1), 1.0F), ButtonDefaults2.MIN_WIDTH), state.c, mh1.c), impl, 0);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                FocusRequester focusRequester = (FocusRequester) outerArg;
                Composer composer = (Composer) middleArg;
                int force = (Integer) bitsArg;
                focusRequester.getClass();
                // No composer.changed step runs for the receiver here, so only bit 4 and the force
                // bit decide whether the body runs.
                boolean shouldRun = (force & 17) != 16;
                int forceBit = 1 & force;
                Composer impl = (Composer) composer;
                if (impl.shouldExecute(shouldRun, forceBit)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.tv.feature.gid.presentation.ComposableSingletons$GidAuthFragmentKt.lambda$1245570650.<anonymous> (GidAuthFragment.kt:32)");
                    }
                    // ViewModel resolution sits in its own replace group. endReplaceGroup is
                    // reached only on the path where an owner was found.
                    impl.startReplaceGroup(-1614864554);
                    // getCurrent returns null when nothing above this point in the composition
                    // provides a ViewModelStoreOwner.
                    ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(impl, 0);
                    if (viewModelStoreOwner == null) {
                        // Without an owner, the error helper is called with this message, and the
                        // lambda then returns null rather than Unit.
                        MultiAdapter.throwIllegalStateMessage("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                        return null;
                    }
                    // The creation extras come from the owner, and the scope comes from the
                    // composition's current Koin scope. resolveViewModel uses both with the
                    // owner's ViewModelStore, so recompositions under the same owner get the
                    // QrAuthViewModel already held in that store.
                    CreationExtras extras = CreationExtrasExtKt.defaultExtras(viewModelStoreOwner);
                    Scope lv = KoinApplicationKt.currentKoinScope(impl, 0);
                    ViewModel viewModel = GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(QrAuthViewModel.class), viewModelStoreOwner.getViewModelStore(), null, extras, null, lv, null);
                    impl.endReplaceGroup();
                    QrAuthViewModel viewModel0 = (QrAuthViewModel) viewModel;
                    // The resolved view model is captured by a ComposableLambdaB created with byte
                    // 0, remembered through rememberComposableLambda, and hosted by
                    // ComposableContentHost.show.
                    ComposableContentHost.show(ComposableLambdaKt.rememberComposableLambda(1876145797, true, new ComposableLambdaB(viewModel0, (byte) 0), impl, 54), impl, 6);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                GalleryItemState state = (GalleryItemState) outerArg;
                Composer composer = (Composer) middleArg;
                int force = (Integer) bitsArg;
                state.getClass();
                // Same receiver check as case 5, here for the GalleryItemState: 2 when it is
                // unchanged, 4 when it has changed.
                if ((force & 6) == 0) {
                    byte powered = !((Composer) composer).changed(state) ? (byte) 2 : (byte) 4;
                    force |= powered;
                }
                boolean shouldRun = (force & 19) == 18 ? false : true;
                int forceBit = force & 1;
                Composer impl = (Composer) composer;
                if (impl.shouldExecute(shouldRun, forceBit)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.screens.sample.ComposableSingletons$KubGalleryBaseSampleScreenKt.lambda$1521955334.<anonymous> (KubGalleryBaseSampleScreen.kt:96)");
                    }
                    // force & 14 keeps only bits 1 to 3, the state's change information, so the
                    // callee gets them without this lambda's force bit or bit 4. For example,
                    // force 3 gives 2 and force 21 gives 4.
                    int $changed$iv = force & 14;
                    ComposeHelpers.showSnackbarWithDefaults(state, null, null, 0L, 0L, 0L, 0L, 0L, impl, $changed$iv);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                FocusRequester focusRequester = (FocusRequester) outerArg;
                Composer composer = (Composer) middleArg;
                int force = (Integer) bitsArg;
                focusRequester.getClass();
                // Same receiver check and gate as case 5. Apart from the trace label, only the
                // remembered lambda's key and the wrapper's byte (3 here) differ.
                if ((force & 6) == 0) {
                    byte zeroCount = !((Composer) composer).changed(focusRequester) ? (byte) 2 : (byte) 4;
                    force |= zeroCount;
                }
                boolean shouldRun = (force & 19) != 18;
                int forceBit = force & 1;
                Composer impl = (Composer) composer;
                if (impl.shouldExecute(shouldRun, forceBit)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.tv.feature.paidsubscriptions.subs.presentation.ComposableSingletons$PaidSubscriptionsFragmentKt.lambda$2128291323.<anonymous> (PaidSubscriptionsFragment.kt:36)");
                    }
                    ComposableContentHost.show(ComposableLambdaKt.rememberComposableLambda(-513619088, true, new ComposableLambdaWrapper2(focusRequester, (byte) 3), impl, 54), impl, 6);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                FocusRequester focusRequester = (FocusRequester) outerArg;
                Composer composer = (Composer) middleArg;
                int force = (Integer) bitsArg;
                focusRequester.getClass();
                // Again the case 5 pattern, here hosting a ComposableLambdaWrapper2 created with
                // byte 5 under its own key.
                if ((force & 6) == 0) {
                    byte zeroCount = !((Composer) composer).changed(focusRequester) ? (byte) 2 : (byte) 4;
                    force |= zeroCount;
                }
                boolean shouldRun = (force & 19) != 18;
                int forceBit = force & 1;
                Composer impl = (Composer) composer;
                if (impl.shouldExecute(shouldRun, forceBit)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.tv.feature.choose.payment.variant.promocodes.ComposableSingletons$PromocodePaymentVariantFragmentKt.lambda$943550151.<anonymous> (PromocodePaymentVariantFragment.kt:23)");
                    }
                    ComposableContentHost.show(ComposableLambdaKt.rememberComposableLambda(-775911940, true, new ComposableLambdaWrapper2(focusRequester, (byte) 5), impl, 54), impl, 6);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                FocusRequester focusRequester = (FocusRequester) outerArg;
                Composer composer = (Composer) middleArg;
                int force = (Integer) bitsArg;
                focusRequester.getClass();
                // As in case 7, the gate ignores the requester's change state and depends only on
                // bit 4 and the force bit.
                boolean shouldRun = (force & 17) != 16;
                int forceBit = force & 1;
                Composer impl = (Composer) composer;
                if (impl.shouldExecute(shouldRun, forceBit)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.tv.feature.payment.pay.promocodes.qr.ComposableSingletons$PromocodeQrFragmentKt.lambda$1275113326.<anonymous> (PromocodeQrFragment.kt:26)");
                    }
                    // ViewModel resolution follows the same steps as in case 7, here for
                    // SbpPaymentViewModel, including the null-owner exit that returns null.
                    impl.startReplaceGroup(-1614864554);
                    ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(impl, 0);
                    if (viewModelStoreOwner == null) {
                        MultiAdapter.throwIllegalStateMessage("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                        return null;
                    }
                    CreationExtras extras = CreationExtrasExtKt.defaultExtras(viewModelStoreOwner);
                    Scope lv = KoinApplicationKt.currentKoinScope(impl, 0);
                    ViewModel viewModel = GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(SbpPaymentViewModel.class), viewModelStoreOwner.getViewModelStore(), null, extras, null, lv, null);
                    impl.endReplaceGroup();
                    SbpPaymentViewModel viewModel0 = (SbpPaymentViewModel) viewModel;
                    // PromocodeQrLambda is built with the view model alone, and the requester is
                    // not passed on.
                    ComposableContentHost.show(ComposableLambdaKt.rememberComposableLambda(-280634717, true, new PromocodeQrLambda(viewModel0), impl, 54), impl, 6);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                FocusRequester focusRequester = (FocusRequester) outerArg;
                Composer composer = (Composer) middleArg;
                int force = (Integer) bitsArg;
                focusRequester.getClass();
                // Receiver check as in case 5: the requester's change state is folded into bits 1
                // and 2 before the gate.
                if ((force & 6) == 0) {
                    byte zeroCount = !((Composer) composer).changed(focusRequester) ? (byte) 2 : (byte) 4;
                    force |= zeroCount;
                }
                boolean shouldRun = (force & 19) != 18;
                int forceBit = force & 1;
                Composer impl = (Composer) composer;
                if (impl.shouldExecute(shouldRun, forceBit)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.tv.feature.payment.pay.qr.presentation.ComposableSingletons$QrPayFragmentKt.lambda$1105600681.<anonymous> (QrPayFragment.kt:35)");
                    }
                    // The same owner, extras and Koin scope steps as in case 7 produce a
                    // QrPayViewModel held in the owner's store.
                    impl.startReplaceGroup(-1614864554);
                    ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(impl, 0);
                    if (viewModelStoreOwner == null) {
                        MultiAdapter.throwIllegalStateMessage("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                        return null;
                    }
                    CreationExtras extras = CreationExtrasExtKt.defaultExtras(viewModelStoreOwner);
                    Scope lv = KoinApplicationKt.currentKoinScope(impl, 0);
                    ViewModel viewModel = GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(QrPayViewModel.class), viewModelStoreOwner.getViewModelStore(), null, extras, null, lv, null);
                    impl.endReplaceGroup();
                    QrPayViewModel viewModel0 = (QrPayViewModel) viewModel;
                    // QrPayLambda is built with both the view model and the requester, and the
                    // remembered lambda is hosted by ComposableContentHost.show.
                    ComposableContentHost.show(ComposableLambdaKt.rememberComposableLambda(33085982, true, new QrPayLambda(viewModel0, focusRequester), impl, 54), impl, 6);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                PlaybackErrorScope arg = (PlaybackErrorScope) outerArg;
                Composer composer = (Composer) middleArg;
                int $dirty = (Integer) bitsArg;
                arg.getClass();
                // Gate as in case 2. When the body runs, it only opens and closes a trace section
                // and emits no UI.
                boolean shouldRun = ($dirty & 17) != 16;
                int forceBit = $dirty & 1;
                Composer impl = (Composer) composer;
                if (impl.shouldExecute(shouldRun, forceBit)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.stub.ui.ComposableSingletons$RenritecPlaybackErrorStubKt.lambda$-1773783189.<anonymous> (RenritecPlaybackErrorStub.kt:255)");
                    }
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 14: {
                // Same structure as case 13 with a different trace label. Cases 15 to 18 follow
                // the same pattern.
                PlaybackErrorScope arg = (PlaybackErrorScope) outerArg;
                Composer composer = (Composer) middleArg;
                int $dirty = (Integer) bitsArg;
                arg.getClass();
                boolean shouldRun = ($dirty & 17) != 16;
                int forceBit = $dirty & 1;
                Composer impl = (Composer) composer;
                if (impl.shouldExecute(shouldRun, forceBit)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.stub.ui.ComposableSingletons$RenritecPlaybackErrorStubKt.lambda$-939794650.<anonymous> (RenritecPlaybackErrorStub.kt:274)");
                    }
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                PlaybackErrorScope arg = (PlaybackErrorScope) outerArg;
                Composer composer = (Composer) middleArg;
                int $dirty = (Integer) bitsArg;
                arg.getClass();
                boolean shouldRun = ($dirty & 17) != 16;
                int forceBit = $dirty & 1;
                Composer impl = (Composer) composer;
                if (impl.shouldExecute(shouldRun, forceBit)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.stub.ui.ComposableSingletons$RenritecPlaybackErrorStubKt.lambda$2136550506.<anonymous> (RenritecPlaybackErrorStub.kt:293)");
                    }
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 16: {
                PlaybackErrorScope arg = (PlaybackErrorScope) outerArg;
                Composer composer = (Composer) middleArg;
                int $dirty = (Integer) bitsArg;
                arg.getClass();
                boolean shouldRun = ($dirty & 17) != 16;
                int forceBit = $dirty & 1;
                Composer impl = (Composer) composer;
                if (impl.shouldExecute(shouldRun, forceBit)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.stub.ui.ComposableSingletons$RenritecPlaybackErrorStubKt.lambda$-335934004.<anonymous> (RenritecPlaybackErrorStub.kt:312)");
                    }
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 17: {
                PlaybackErrorScope arg = (PlaybackErrorScope) outerArg;
                Composer composer = (Composer) middleArg;
                int $dirty = (Integer) bitsArg;
                arg.getClass();
                boolean shouldRun = ($dirty & 17) != 16;
                int forceBit = $dirty & 1;
                Composer impl = (Composer) composer;
                if (impl.shouldExecute(shouldRun, forceBit)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.stub.ui.ComposableSingletons$RenritecPlaybackErrorStubKt.lambda$551747389.<anonymous> (RenritecPlaybackErrorStub.kt:335)");
                    }
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                PlaybackErrorScope arg = (PlaybackErrorScope) outerArg;
                Composer composer = (Composer) middleArg;
                int $dirty = (Integer) bitsArg;
                arg.getClass();
                boolean shouldRun = ($dirty & 17) != 16;
                int forceBit = $dirty & 1;
                Composer impl = (Composer) composer;
                if (impl.shouldExecute(shouldRun, forceBit)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.stub.ui.ComposableSingletons$RenritecTimerStubKt.lambda$1053857713.<anonymous> (RenritecTimerStub.kt:134)");
                    }
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 19: {
                // Same pattern with a Modifier receiver, but this content case returns
                // Unit.INSTANCE rather than a Modifier.
                Modifier arg = (Modifier) outerArg;
                Composer composer = (Composer) middleArg;
                int $dirty = (Integer) bitsArg;
                arg.getClass();
                boolean shouldRun = ($dirty & 17) != 16;
                int forceBit = $dirty & 1;
                Composer impl = (Composer) composer;
                if (impl.shouldExecute(shouldRun, forceBit)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.player.tv.tempui.timebar.ComposableSingletons$RenritecTvTimelineBarKt.lambda$1142827044.<anonymous> (RenritecTvTimelineBar.kt:89)");
                    }
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 20: {
                // Same gate with a ColumnScope receiver. Case 21 matches this one apart from its
                // trace label.
                ColumnScope scope = (ColumnScope) outerArg;
                Composer composer = (Composer) middleArg;
                int force = (Integer) bitsArg;
                scope.getClass();
                boolean shouldRun = (force & 17) != 16;
                int forceBit = force & 1;
                Composer impl = (Composer) composer;
                if (impl.shouldExecute(shouldRun, forceBit)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.player.tv.tempui.timebar.ComposableSingletons$RenritecTvTimelineBarKt.lambda$-960076743.<anonymous> (RenritecTvTimelineBar.kt:224)");
                    }
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                ColumnScope scope = (ColumnScope) outerArg;
                Composer composer = (Composer) middleArg;
                int force = (Integer) bitsArg;
                scope.getClass();
                boolean shouldRun = (force & 17) != 16;
                int forceBit = force & 1;
                Composer impl = (Composer) composer;
                if (impl.shouldExecute(shouldRun, forceBit)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.player.tv.tempui.timebar.ComposableSingletons$RenritecTvTimelineBarKt.lambda$-431836294.<anonymous> (RenritecTvTimelineBar.kt:223)");
                    }
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 22: {
                FocusRequester focusRequester = (FocusRequester) outerArg;
                Composer composer = (Composer) middleArg;
                int force = (Integer) bitsArg;
                focusRequester.getClass();
                // Receiver check and gate as in case 5, followed by ViewModel resolution as in
                // case 7.
                if ((force & 6) == 0) {
                    byte powered = !((Composer) composer).changed(focusRequester) ? (byte) 2 : (byte) 4;
                    force |= powered;
                }
                boolean shouldRun = (force & 19) != 18;
                int forceBit = force & 1;
                Composer impl = (Composer) composer;
                if (impl.shouldExecute(shouldRun, forceBit)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.tv.feature.gid.presentation.ComposableSingletons$SafeModeQrFragmentKt.lambda$719208920.<anonymous> (SafeModeQrFragment.kt:33)");
                    }
                    impl.startReplaceGroup(-1614864554);
                    ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(impl, 0);
                    if (viewModelStoreOwner == null) {
                        MultiAdapter.throwIllegalStateMessage("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                        return null;
                    }
                    CreationExtras extras = CreationExtrasExtKt.defaultExtras(viewModelStoreOwner);
                    Scope lv = KoinApplicationKt.currentKoinScope(impl, 0);
                    // Resolves QrAuthViewModel, the same class as case 7, from the current owner's
                    // store.
                    ViewModel viewModel = GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(QrAuthViewModel.class), viewModelStoreOwner.getViewModelStore(), null, extras, null, lv, null);
                    impl.endReplaceGroup();
                    QrAuthViewModel viewModel0 = (QrAuthViewModel) viewModel;
                    // SafeModeQrLambda is built with the requester, the view model and byte 0, so
                    // the hosted content gets both.
                    ComposableContentHost.show(ComposableLambdaKt.rememberComposableLambda(-8124989, true, new SafeModeQrLambda(focusRequester, viewModel0, (byte) 0), impl, 54), impl, 6);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 23: {
                ScaffoldScope scaffold = (ScaffoldScope) outerArg;
                Composer composer = (Composer) middleArg;
                int $dirty = (Integer) bitsArg;
                // Receiver check as in case 5, applied to the ScaffoldScope through
                // composer.changed.
                if (($dirty & 6) == 0) {
                    byte powered = !((Composer) composer).changed(scaffold) ? (byte) 2 : (byte) 4;
                    $dirty |= powered;
                }
                boolean shouldRun = ($dirty & 19) == 18 ? false : true;
                int forceBit = $dirty & 1;
                Composer impl = (Composer) composer;
                if (impl.shouldExecute(shouldRun, forceBit)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.compose.material.ComposableSingletons$ScaffoldKt.lambda$-1836397928.<anonymous> (Scaffold.kt:183)");
                    }
                    // $dirty & 14 forwards the scaffold's bits 1 to 3 to snackbarHostWithState.
                    // For example, $dirty 2 passes 2, and $dirty 19 passes 2 as well.
                    ComposeUtils4.snackbarHostWithState(scaffold, null, null, impl, $dirty & 14);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 24: {
                // Same body as case 23, apart from its trace label.
                ScaffoldScope scaffold = (ScaffoldScope) outerArg;
                Composer composer = (Composer) middleArg;
                int $dirty = (Integer) bitsArg;
                if (($dirty & 6) == 0) {
                    byte zeroCount = !((Composer) composer).changed(scaffold) ? (byte) 2 : (byte) 4;
                    $dirty |= zeroCount;
                }
                boolean shouldRun = ($dirty & 19) == 18 ? false : true;
                int forceBit = $dirty & 1;
                Composer impl = (Composer) composer;
                if (impl.shouldExecute(shouldRun, forceBit)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.compose.material.ComposableSingletons$ScaffoldKt.lambda$939725476.<anonymous> (Scaffold.kt:309)");
                    }
                    ComposeUtils4.snackbarHostWithState(scaffold, null, null, impl, $dirty & 14);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 25: {
                // This lambda only accepts a null receiver.
                if (outerArg != null) {
                    pp5.c();
                    return null;
                }
                // From here on the receiver is known to be null, and only the composer and the
                // changed bits are used.
                Composer $composer = (Composer) middleArg;
                int $dirty = (Integer) bitsArg;
                if (($dirty & 6) == 0) {
                    // Bit 3 (value 8) selects the comparison: clear uses changed and set uses
                    // changedInstance. On first composition the slot is empty, so the call reports
                    // a change and 4 is added. Later calls compare null with the stored null and
                    // add 2.
                    byte zeroCount = !(($dirty & 8) == 0 ? ((Composer) $composer).changed((Object) null) : ((Composer) $composer).changedInstance(null)) ? (byte) 2 : (byte) 4;
                    $dirty |= zeroCount;
                }
                boolean shouldRun = ($dirty & 19) == 18 ? false : true;
                int forceBit = $dirty & 1;
                Composer impl = (Composer) $composer;
                if (impl.shouldExecute(shouldRun, forceBit)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.compose.material.ComposableSingletons$SnackbarHostKt.lambda$1890101041.<anonymous> (SnackbarHost.kt:154)");
                    }
                    // SnackbarBlock receives nulls, zero longs and 0.0F for its leading
                    // parameters, plus the receiver bits from $dirty & 14.
                    SnackbarUtils.SnackbarBlock(null, null, 0L, 0L, 0L, 0.0F, impl, $dirty & 14);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 26: {
                FocusRequester focusRequester = (FocusRequester) outerArg;
                Composer composer = (Composer) middleArg;
                int force = (Integer) bitsArg;
                focusRequester.getClass();
                // The gate ignores the requester's change state, as in case 7.
                boolean shouldRun = (force & 17) != 16;
                int forceBit = force & 1;
                Composer impl = (Composer) composer;
                if (impl.shouldExecute(shouldRun, forceBit)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.tv.feature.payment.statuscheck.presentation.ComposableSingletons$StatusCheckFragmentKt.lambda$1951512750.<anonymous> (StatusCheckFragment.kt:28)");
                    }
                    // Shows ChannelsContentKt.slideSpec directly, not a lambda remembered in this
                    // group.
                    ComposableContentHost.show(ChannelsContentKt.slideSpec, impl, 6);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 27: {
                FocusRequester focusRequester = (FocusRequester) outerArg;
                Composer composer = (Composer) middleArg;
                int force = (Integer) bitsArg;
                focusRequester.getClass();
                // Receiver check as in case 5 before the usual 19/18 gate.
                if ((force & 6) == 0) {
                    byte powered = !((Composer) composer).changed(focusRequester) ? (byte) 2 : (byte) 4;
                    force |= powered;
                }
                boolean shouldRun = (force & 19) != 18;
                int forceBit = force & 1;
                Composer impl = (Composer) composer;
                if (impl.shouldExecute(shouldRun, forceBit)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.tv.feature.paidsubscriptions.tarifs.presentation.ComposableSingletons$TariffsFragmentKt.lambda$232877939.<anonymous> (TariffsFragment.kt:26)");
                    }
                    // Same shape as cases 5, 9 and 10, with byte 7 and its own key.
                    ComposableContentHost.show(ComposableLambdaKt.rememberComposableLambda(-410781656, true, new ComposableLambdaWrapper2(focusRequester, (byte) 7), impl, 54), impl, 6);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 28: {
                Modifier $this$composed = (Modifier) outerArg;
                Composer $composer = (Composer) middleArg;
                ((Integer) bitsArg).getClass();
                $this$composed.getClass();
                Composer restart = (Composer) $composer;
                // The replace group holds two remembered slots, read in a fixed order: the focus
                // state first, then the callback. Swapping the two reads in the code would give
                // each slot the other's stored object on recomposition.
                restart.startReplaceGroup(-1367585565);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.utils.focusHighlight.<anonymous> (ComposeUtils.kt:29)");
                }
                Object it$iv = restart.rememberedValue();
                if (it$iv == Composer.Companion.getEmpty()) {
                    // Created only while the slot is empty, starting at false. Structural equality
                    // means writing the same Boolean again does not invalidate readers.
                    it$iv = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                    restart.updateRememberedValue(it$iv);
                }
                State hasFocus$delegate = (State) it$iv;
                // The callback is remembered without a key, so it keeps the first state object it
                // captured. That object stays the one read below because the state slot is also
                // created only once.
                Object callback$iv = restart.rememberedValue();
                if (callback$iv == Composer.Companion.getEmpty()) {
                    callback$iv = new FocusHighlightLambda(hasFocus$delegate, (byte) 7);
                    restart.updateRememberedValue(callback$iv);
                }
                // onFocusChanged wraps the receiver, and the border is applied around that chain.
                // The getValue() reads below happen during composition, so a change to the state
                // recomposes this group and switches between 2.0F and 0.0F.
                Modifier tracked = androidx.compose.ui.focus.FocusChangedModifierKt.onFocusChanged($this$composed, (OneArgFunction) callback$iv);
                // Draws a highlight border only while focused.
                Modifier result = ComposeUtils2.withBorder(((Boolean) hasFocus$delegate.getValue()).booleanValue() ? 2.0F : 0.0F,
                        ((Boolean) hasFocus$delegate.getValue()).booleanValue() ? ColorPrimary.FOCUSED : ColorConstants.UNFOCUSED, tracked, DpUtils.shape(8.0F));
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                restart.endReplaceGroup();
                return result;
            }
            default: {
                // Reached for every id not handled above, including negative bytes.
                Modifier $this$composed = (Modifier) outerArg;
                Composer $composer = (Composer) middleArg;
                int $force = (Integer) bitsArg;
                $this$composed.getClass();
                Composer restart = (Composer) $composer;
                restart.startReplaceGroup(-1514939320);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("ru.renritec.uikit.utils.navigationBarHeightEdgeToEdge.<anonymous> (EdgeToEdgeUtils.kt:120)");
                }
                // $force & 14 forwards the receiver's bits 1 to 3. The ComposeLambdaDispatcher2
                // with byte 1 is created anew on each call rather than remembered.
                Modifier result = ModifierWithInsets.applyInsets($this$composed, ErrorLogger3.navigationBarInsets(), new ComposeLambdaDispatcher2((byte) 1), restart, $force & 14);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                // The group is closed after the trace section ends, in reverse order of opening,
                // just as in cases 1 and 28.
                restart.endReplaceGroup();
                return result;
            }
        }
    }
}
