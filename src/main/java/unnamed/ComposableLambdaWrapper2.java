/*
 * Runs Compose content chosen by caseId, taking a Composer and an Integer of change flags as its
 * two arguments, and hands one shared FocusRequester to whichever screen it draws. Cases 1, 3, 5
 * and 7 put a ComposeHelper.surface in ColorPalette3.darkBlue. Each surface's content is a
 * remembered lambda built from a new wrapper whose caseId is one higher. Cases 2, 4, 6 and 8 then
 * draw the payment-variant, paid-subscriptions, promocode or tariffs screen inside that surface.
 * Cases 0 and 9 and the default call a screen directly, with flags from updateChangedFlags(1) and
 * no skip test.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.focus.FocusRequester;

/**
 * Instances are passed to rememberComposableLambda as content, which calls invoke with a Composer
 * and an Integer. Any other argument types fail the casts with ClassCastException.
 */
public final class ComposableLambdaWrapper2 implements SuspendFunction2 {

    /**
     * Picks the branch of invoke. Values 0 to 9 are explicit, and any other byte, including a
     * negative one, reaches the default tariffs branch.
     */
    public final byte caseId;
    /**
     * Passed unchanged to every screen and to every nested wrapper, so the same FocusRequester
     * reaches a screen through the surface layer.
     */
    public final FocusRequester content;

    public ComposableLambdaWrapper2(FocusRequester wrappedContent, byte id) {
        this.caseId = id;
        content = wrappedContent;
    }

    /**
     * Returns only after the chosen branch has either emitted its content or told the composer to
     * skip past its group.
     */
    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        byte type = caseId;
        boolean flag = false;
        Unit resultUnit = Unit.INSTANCE;
        FocusRequester contentHolder = content;

        switch (type) {
            case 0: {
                Composer composer = (Composer) firstArg;
                ((Integer) secondArg).getClass();
                // The Integer argument is only null-checked through getClass(). The screen gets
                // updateChangedFlags(1) as its flags instead of the incoming value, the same
                // handling as case 9 and the default.
                int reference = RecomposeScopeImplKt.updateChangedFlags(1);
                ChoosePaymentVariantUi.choosePaymentVariantScreen(contentHolder, composer, reference);
                break;
            }
            case 1: {
                Composer composer = (Composer) firstArg;
                int flagsBase = (Integer) secondArg;
                // The low two bits of the flags equal to 2 is the only case that reports "not
                // changed". For example, flags 6 give 6 & 3 = 2, so the body may be skipped, while
                // flags 5 give 1, so it counts as changed. Because flag stays false, the ternary
                // is just the != 2 test.
                boolean maskedBits = (3 & flagsBase) != 2 ? true : flag;
                int combineMask = 1 & flagsBase;
                Composer properComposer = (Composer) composer;
                // The composer decides from the changed test and the low flag bit whether the body
                // runs. When it does not, the else branch must skip the group.
                boolean conditionOutcome = properComposer.shouldExecute(maskedBits, combineMask);
                if (conditionOutcome) {
                    // The trace section is opened only while tracing is in progress, and the same
                    // check guards traceEventEnd so start and end stay paired.
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.tv.feature.choose.payment.variant.ComposableSingletons$ChoosePaymentVariantFragmentKt.lambda$-666990834.<anonymous>.<anonymous> (ChoosePaymentVariantFragment.kt:25)");
                    }
                    // The wrapper with caseId 2 becomes the surface's content, so the
                    // payment-variant screen is drawn one level inside the surface and keeps the
                    // same FocusRequester.
                    ComposableLambdaWrapper2 nestedWrapper = new ComposableLambdaWrapper2(contentHolder, (byte) 2);
                    // rememberComposableLambda keeps the nested lambda in this composer under the
                    // fixed integer key given first. The remaining numbers passed to surface are
                    // forwarded as they stand.
                    ComposeHelper.surface(null, null, ColorPalette3.darkBlue, 0L, 0.0F,
                            ComposableLambdaKt.rememberComposableLambda(989969269, true, nestedWrapper, properComposer, 54),
                            properComposer, 1572864, 59);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    // Skipping still has to move the composer to the end of this group, otherwise
                    // its position would not match the groups that follow.
                    properComposer.skipToGroupEnd();
                }
                break;
            }
            // Inner branch for case 1. It uses the same skip test and passes 0 as the
            // payment-variant screen's flags.
            case 2: {
                Composer composer = (Composer) firstArg;
                int maskVersion = (int) secondArg;
                boolean checks = (maskVersion & 3) != 2;
                int maskPart = 1 & maskVersion;
                Composer compActual = (Composer) composer;
                boolean isActive = compActual.shouldExecute(checks, maskPart);
                if (isActive) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.tv.feature.choose.payment.variant.ComposableSingletons$ChoosePaymentVariantFragmentKt.lambda$-666990834.<anonymous>.<anonymous>.<anonymous> (ChoosePaymentVariantFragment.kt:26)");
                    }
                    ChoosePaymentVariantUi.choosePaymentVariantScreen(contentHolder, compActual, 0);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    compActual.skipToGroupEnd();
                }
                break;
            }
            // Same surface pattern as case 1, but it nests caseId 4 and uses its own lambda key.
            case 3: {
                Composer handle = (Composer) firstArg;
                int maskChunk = (int) secondArg;
                boolean doFilter = (maskChunk & 3) != 2 ? true : flag;
                int variantFlag = maskChunk & 1;
                Composer compInstance = (Composer) handle;
                boolean shouldRun = compInstance.shouldExecute(doFilter, variantFlag);
                if (shouldRun) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.tv.feature.paidsubscriptions.subs.presentation.ComposableSingletons$PaidSubscriptionsFragmentKt.lambda$2128291323.<anonymous>.<anonymous> (PaidSubscriptionsFragment.kt:37)");
                    }
                    ComposableLambdaWrapper2 selector = new ComposableLambdaWrapper2(contentHolder, (byte) 4);
                    ComposeHelper.surface(null, null, ColorPalette3.darkBlue, 0L, 0.0F,
                            ComposableLambdaKt.rememberComposableLambda(-1821474892, true, selector, compInstance, 54),
                            compInstance, 1572864, 59);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    compInstance.skipToGroupEnd();
                }
                break;
            }
            // Inner branch for case 3, drawing the paid-subscriptions screen after the same skip
            // test.
            case 4: {
                Composer comp = (Composer) firstArg;
                int composerHelp = (Integer) secondArg;
                boolean composerMask = (3 & composerHelp) != 2 ? true : flag;
                int composerCheck = composerHelp & 1;
                Composer cImpl = (Composer) comp;
                boolean nengine = cImpl.shouldExecute(composerMask, composerCheck);
                if (nengine) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.tv.feature.paidsubscriptions.subs.presentation.ComposableSingletons$PaidSubscriptionsFragmentKt.lambda$2128291323.<anonymous>.<anonymous>.<anonymous> (PaidSubscriptionsFragment.kt:38)");
                    }
                    // The screen receives null first, the shared FocusRequester second and 64.0F
                    // third, with 384 as its flags.
                    PaidSubscriptionsUi.paidSubscriptionsScreen(null, contentHolder, 64.0F, cImpl, 384);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    cImpl.skipToGroupEnd();
                }
                break;
            }
            // Surface pattern again, nesting caseId 6 so the promocode screen is drawn inside.
            case 5: {
                Composer comp1 = (Composer) firstArg;
                int comp2Val = (int) secondArg;
                boolean detect = (comp2Val & 3) != 2 ? true : flag;
                int compTest = comp2Val & 1;
                Composer compImpl = (Composer) comp1;
                boolean spare = compImpl.shouldExecute(detect, compTest);
                if (spare) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.tv.feature.choose.payment.variant.promocodes.ComposableSingletons$PromocodePaymentVariantFragmentKt.lambda$943550151.<anonymous>.<anonymous> (PromocodePaymentVariantFragment.kt:24)");
                    }
                    ComposableLambdaWrapper2 handler22 = new ComposableLambdaWrapper2(contentHolder, (byte) 6);
                    ComposeHelper.surface(null, null, ColorPalette3.darkBlue, 0L, 0.0F,
                            ComposableLambdaKt.rememberComposableLambda(209368384, true, handler22, compImpl, 54),
                            compImpl, 1572864, 59);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    compImpl.skipToGroupEnd();
                }
                break;
            }
            // Inner branch for case 5, drawing the promocode screen with flags 0.
            case 6: {
                Composer handleP = (Composer) firstArg;
                int inputVal = (Integer) secondArg;
                boolean inputFlag = (3 & inputVal) != 2;
                int dataPiece = 1 & inputVal;
                Composer pureImpl = (Composer) handleP;
                boolean assistFlag = pureImpl.shouldExecute(inputFlag, dataPiece);
                if (assistFlag) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.tv.feature.choose.payment.variant.promocodes.ComposableSingletons$PromocodePaymentVariantFragmentKt.lambda$943550151.<anonymous>.<anonymous>.<anonymous> (PromocodePaymentVariantFragment.kt:25)");
                    }
                    TvUiHelpers.promocodePaymentVariantScreen(contentHolder, pureImpl, 0);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    pureImpl.skipToGroupEnd();
                }
                break;
            }
            // Tariffs version of the surface pattern, nesting caseId 8.
            case 7: {
                Composer comp = (Composer) firstArg;
                int cVal = (Integer) secondArg;
                boolean sel = (3 & cVal) != 2 ? true : flag;
                int myFlag = cVal & 1;
                Composer realComposer = (Composer) comp;
                boolean cond = realComposer.shouldExecute(sel, myFlag);
                if (cond) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.tv.feature.paidsubscriptions.tarifs.presentation.ComposableSingletons$TariffsFragmentKt.lambda$232877939.<anonymous>.<anonymous> (TariffsFragment.kt:27)");
                    }
                    ComposableLambdaWrapper2 wrap3 = new ComposableLambdaWrapper2(contentHolder, (byte) 8);
                    ComposeHelper.surface(null, null, ColorPalette3.darkBlue, 0L, 0.0F,
                            ComposableLambdaKt.rememberComposableLambda(1697838444, true, wrap3, realComposer, 54),
                            realComposer, 1572864, 59);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    realComposer.skipToGroupEnd();
                }
                break;
            }
            // Inner branch for case 7, drawing TariffsScreen with flags 0.
            case 8: {
                Composer wrapperObj = (Composer) firstArg;
                int secondVar = (Integer) secondArg;
                boolean maskReveal = (3 & secondVar) != 2;
                int maskSlice = 1 & secondVar;
                Composer baseImpl = (Composer) wrapperObj;
                boolean chooseFlag = baseImpl.shouldExecute(maskReveal, maskSlice);
                if (chooseFlag) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.tv.feature.paidsubscriptions.tarifs.presentation.ComposableSingletons$TariffsFragmentKt.lambda$232877939.<anonymous>.<anonymous>.<anonymous> (TariffsFragment.kt:28)");
                    }
                    SharedUiKt.TariffsScreen(contentHolder, baseImpl, 0);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    baseImpl.skipToGroupEnd();
                }
                break;
            }
            // Direct promocode call like case 0: no skip test, and flags come from
            // updateChangedFlags(1).
            case 9: {
                Composer composer = (Composer) firstArg;
                ((Integer) secondArg).getClass();
                int mode = RecomposeScopeImplKt.updateChangedFlags(1);
                TvUiHelpers.promocodePaymentVariantScreen(contentHolder, composer, mode);
                break;
            }
            // Catches every caseId outside 0 to 9 and calls TariffsScreen directly, with the same
            // flag handling as cases 0 and 9.
            default: {
                Composer compTag = (Composer) firstArg;
                ((Integer) secondArg).getClass();
                int realTag = RecomposeScopeImplKt.updateChangedFlags(1);
                SharedUiKt.TariffsScreen(contentHolder, compTag, realTag);
                break;
            }
        }

        // Every branch returns the same kotlin.Unit.INSTANCE value, so the result never depends on caseId.
        return resultUnit;
    }

    public ComposableLambdaWrapper2(FocusRequester wrappedContent, int marker, byte id) {
        this.caseId = id;
        content = wrappedContent;
    }
}
