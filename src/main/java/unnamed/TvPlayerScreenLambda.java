/*
 * Packs two composable bodies into one class. Each constructor stores its arguments in the same
 * eleven captured fields and sets caseIndex, and invoke(composer, changed) casts them back for the
 * matching branch. The player branch draws the controls with three remembered callbacks. Then,
 * inside a trace section, it shows the bottom sheet only while one state flag is true, using the
 * PlayerViewModel plugin and a remembered refresh action keyed on the fragment and the player
 * state. Remembered values and groups are read in a fixed order on every pass, which Compose needs
 * to match slots between compositions.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import android.os.Trace;

import java.util.Iterator;

import ru.renritec.player.tv.TvPlayerFragment;

// Composable lambdas: kind 0 forwards to UiHelpers6.TariffItem, kind 1 renders the TV player screen content.
public final class TvPlayerScreenLambda implements SuspendFunction2 {

    /**
     * Set to 0 by the tariff-item constructor and to 1 by the player-screen constructor; any value
     * other than 0 takes the player branch.
     */
    public final byte caseIndex;

    /**
     * The captured arguments, stored in constructor order. Their types differ per case and are
     * recovered by casts in invoke().
     */
    public final Object capturedFirst;
    public final Object capturedSecond;
    public final Object capturedThird;
    public final Object capturedFourth;
    public final Object capturedFifth;
    public final Object capturedSixth;
    public final Object capturedSeventh;
    public final Object capturedEighth;
    public final Object capturedNinth;
    public final Object capturedTenth;
    public final Object capturedEleventh;

    public TvPlayerScreenLambda(Combinable composable, DpValue button, String optionsText,
                                String optionsA11y, String subscriptionScreenId,
                                String selectedScreenName, String extraText,
                                ReadOnlyList options,
                                OneArgFunction onOptionSelected,
                                NoArgAction backHandler,
                                NoArgAction onSubscriptionButtonClick,
                                int marker) {
        this.caseIndex = 0;
        this.capturedFirst = composable;
        this.capturedSecond = button;
        this.capturedThird = optionsText;
        this.capturedFourth = optionsA11y;
        this.capturedFifth = subscriptionScreenId;
        this.capturedSixth = selectedScreenName;
        this.capturedSeventh = extraText;
        this.capturedEighth = options;
        this.capturedNinth = onOptionSelected;
        this.capturedTenth = backHandler;
        this.capturedEleventh = onSubscriptionButtonClick;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        byte caseIndex = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        // Local names are shifted: first holds capturedThird, and so on up to ninth, which holds
        // capturedEleventh.
        Object ninth = capturedEleventh;
        Object eighth = capturedTenth;
        Object seventh = capturedNinth;
        Object sixth = capturedEighth;
        Object fifth = capturedSeventh;
        Object fourth = capturedSixth;
        Object third = capturedFifth;
        Object second = capturedFourth;
        Object first = capturedThird;
        Object capturedSecond = this.capturedSecond;
        Object capturedFirst = this.capturedFirst;
        switch (caseIndex) {
            case 0:
                // Ignores the incoming changed value and passes a fixed flag set through
                // updateChangedFlags.
                UiHelpers6.TariffItem((Combinable) capturedFirst, (DpValue) capturedSecond,
                        (String) first, (String) second, (String) third, (String) fourth,
                        (String) fifth, (ReadOnlyList) sixth, (OneArgFunction) seventh,
                        (NoArgAction) eighth, (NoArgAction) ninth, (Composer2) rawComposer,
                        RecomposeScopeImplKt.updateChangedFlags(100663297));
                return unit;
            default: {
                TvPlayerFragment fragment = (TvPlayerFragment) capturedFirst;
                PlayerState playerState = (PlayerState) capturedSecond;
                FocusController focusRequester = (FocusController) first;
                MutableValueProvider focusState0 = (MutableValueProvider) second;
                MutableValueProvider focusState1 = (MutableValueProvider) third;
                ValueProvider5 showSpeedBadgeState = (ValueProvider5) fourth;
                ValueProvider5 showRewindBadgeState = (ValueProvider5) fifth;
                MutableValueProvider focusState2 = (MutableValueProvider) sixth;
                MutableValueProvider focusState3 = (MutableValueProvider) seventh;
                ValueProvider5 focusState4 = (MutableValueProvider) eighth;
                MutableValueProvider focusState5 = (MutableValueProvider) ninth;
                Composer2 composer = (Composer2) rawComposer;
                int changed = (Integer) rawChanged;
                // shouldRun is false only when the low two bits equal 2. For example, changed 6
                // gives false with forceFlag 0, and changed 1 gives true with forceFlag 1.
                boolean shouldRun = (changed & 3) != 2;
                int forceFlag = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // When the composer declines, the whole group is skipped through skipToGroupEnd.
                if (composerImpl.shouldExecute(forceFlag, shouldRun)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.player.tv.TvPlayerFragment.PlayerScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TvPlayerFragment.kt:434)");
                    }
                    // The controls receive the inverse of focusState0, the value of focusState1,
                    // and whether the speed badge or the rewind badge is showing.
                    boolean z10 = !(Boolean) focusState0.getValue();
                    boolean booleanValue2 = (Boolean) focusState1.getValue();
                    boolean b2 = (Boolean) showSpeedBadgeState.getValue() || (Boolean) showRewindBadgeState.getValue();
                    // Each of the three callbacks is created only while its remembered slot still
                    // holds EMPTY, and is reused on later passes. The order of these reads must
                    // stay the same between passes.
                    Object m8 = composerImpl.rememberedValue();
                    EmptyValue empty = ComposerConstants.EMPTY;
                    if (m8 == empty) {
                        m8 = new ToggleLambda(focusState1, (byte) 29);
                        composerImpl.updateRememberedValue(m8);
                    }
                    OneArgFunction nf = (OneArgFunction) m8;
                    Object m9 = composerImpl.rememberedValue();
                    if (m9 == empty) {
                        m9 = new StateUpdateAction(focusState2, (byte) 0);
                        composerImpl.updateRememberedValue(m9);
                    }
                    OneArgFunction nf2 = (OneArgFunction) m9;
                    Object m10 = composerImpl.rememberedValue();
                    if (m10 == empty) {
                        m10 = new DismissLambda(focusState3, (byte) 25);
                        composerImpl.updateRememberedValue(m10);
                    }
                    fragment.PlayerControls(playerState, focusRequester, z10, b2, booleanValue2, nf, nf2,
                            (NoArgAction) m10, composerImpl, 14352432);
                    // The trace section is closed in finally, so it stays balanced even if the
                    // sheet content throws.
                    TraceUtils.beginSection(TraceSection.TV_PLAYER_BOTTOM_SHEET_COMPOSITION.sectionName());
                    try {
                        if ((Boolean) focusState3.getValue()) {
                            // Distinct replace-group keys keep the shown and hidden sheet branches
                            // apart as separate groups, and each is closed with end(false).
                            composerImpl.startReplaceGroup(-1327241392);
                            boolean booleanValue3 = (Boolean) focusState4.getValue();
                            // Takes the first plugin that is a PlayerViewModel; without one, an
                            // IllegalStateException is thrown.
                            Iterator iterator = playerState.pluginHost.plugins.iterator();
                            Object next;
                            do {
                                if (!iterator.hasNext()) {
                                    next = null;
                                    break;
                                }
                                next = iterator.next();
                            } while (!(next instanceof PlayerViewModel));
                            PlayerViewModel playerViewModel = (PlayerViewModel) (next instanceof PlayerViewModel ? next : null);
                            if (playerViewModel == null) {
                                throw new IllegalStateException((String.valueOf(PlayerViewModel.class)
                                        + " plugin not attached to the player").toString());
                            }
                            BottomSheetController sheetController = playerViewModel.bottomSheetController;
                            // The non-short-circuit | makes both change checks run on every pass.
                            // The refresh action is rebuilt when either the fragment or the player
                            // state changed.
                            boolean inputsChanged = composerImpl.changedInstance(fragment) | composerImpl.changed(playerState);
                            Object m11 = composerImpl.rememberedValue();
                            if (inputsChanged || m11 == empty) {
                                m11 = new WidgetRefresh(fragment, playerState, focusState0, focusState5);
                                composerImpl.updateRememberedValue(m11);
                            }
                            // Sheet visibility comes from focusState4, and the remembered refresh
                            // action is passed in as the sheet's suspend callback.
                            TvBottomSheets.bottomSheet(null, booleanValue3, sheetController, (SuspendFunction2) m11, composerImpl, 0);
                            composerImpl.end(false);
                        } else {
                            composerImpl.startReplaceGroup(-1324823516);
                            composerImpl.end(false);
                        }
                    } finally {
                        Trace.endSection();
                    }
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    public TvPlayerScreenLambda(TvPlayerFragment tvPlayerFragment, PlayerState playerState,
                                FocusController focusRequester,
                                MutableValueProvider focusState0,
                                MutableValueProvider focusState1,
                                ValueProvider5 showSpeedBadgeState,
                                ValueProvider5 showRewindBadgeState,
                                MutableValueProvider focusState2,
                                MutableValueProvider focusState3,
                                MutableValueProvider focusState4,
                                MutableValueProvider focusState5) {
        this.caseIndex = 1;
        this.capturedFirst = tvPlayerFragment;
        this.capturedSecond = playerState;
        this.capturedThird = focusRequester;
        this.capturedFourth = focusState0;
        this.capturedFifth = focusState1;
        this.capturedSixth = showSpeedBadgeState;
        this.capturedSeventh = showRewindBadgeState;
        this.capturedEighth = focusState2;
        this.capturedNinth = focusState3;
        this.capturedTenth = focusState4;
        this.capturedEleventh = focusState5;
    }
}
