/*
 * Two-argument function object whose behaviour is chosen by kind. Kind 0 handles a focus change
 * for a feed grid, and every other kind renders one composable, treating the first argument as the
 * composer and the second as an Integer that is only null-checked. The captured arg1, arg2 and
 * flag are passed to the chosen call, and invoke always returns Unit. Several constructors fix
 * kind, and the others take it from the caller.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.ComposerImpl;

public final class SwitchLambda2 implements SuspendFunction2 {
    public final byte kind;
    public final Object arg1;
    public final Object arg2;
    /**
     * Shared boolean forwarded to every branch; the first constructor derives it from an int, so
     * any nonzero value means true.
     */
    public final boolean flag;

    public SwitchLambda2(Object arg1, Object arg2, int i, int flags, byte kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flag = flags != 0;
    }

    /**
     * Fixed to kind 3, the label-and-description branch.
     */
    public SwitchLambda2(String labelText, int i, String descriptionText, boolean flag) {
        this.kind = 3;
        this.flag = flag;
        this.arg1 = labelText;
        this.arg2 = descriptionText;
    }

    /**
     * Fixed to kind 0, the focus handler.
     */
    public SwitchLambda2(boolean flag, NoArgAction onIndexChange, KeyAwareFeedGridView gridView) {
        this.kind = 0;
        this.flag = flag;
        this.arg1 = onIndexChange;
        this.arg2 = gridView;
    }

    public SwitchLambda2(Object arg1, boolean flag, Object arg2, int i, byte kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.flag = flag;
        this.arg2 = arg2;
    }

    /**
     * Fixed to kind 6, the DnsProbe.content branch.
     */
    public SwitchLambda2(Modifier activity, PlayerState playerState, boolean flag, int i) {
        this.kind = 6;
        this.arg1 = activity;
        this.arg2 = playerState;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Unit unit = Unit.INSTANCE;
        // Some composables take the flag as a trailing int argument, 1 or 0.
        int flagValue = flag ? 1 : 0;
        switch (kind) {
            case 0: {
                NoArgAction onIndexChange = (NoArgAction) arg1;
                View gridView = (KeyAwareFeedGridView) arg2;
                boolean hasFocus = (Boolean) first;
                View focusedView = (View) second;
                // first is treated as hasFocus: with flag set, gaining focus calls onIndexChange.
                if (hasFocus && flag) {
                    onIndexChange.invoke();
                }

                // With flag clear, focus landing on a ComposeView is sent back to the grid
                // instead; the two checks need opposite flag values, so at most one fires per
                // call.
                if (focusedView instanceof ComposeView && !flag) {
                    gridView.requestFocus();
                }
            }
            break;

            case 1: {
                String text = (String) this.arg1;
                OneArgAction onToggle = (OneArgAction) this.arg2;
                ComposerImpl composer = (ComposerImpl) first;
                ((Integer) second).getClass();
                UiHelpers.showSimToggle(text, flag, onToggle, composer, RecomposeScopeImplKt.updateChangedFlags(7));
            }
            break;

            case 2: {
                AppTheme theme = (AppTheme) this.arg1;
                ComposableLambdaImpl shape = (ComposableLambdaImpl) this.arg2;
                ComposerImpl composer = (ComposerImpl) first;
                ((Integer) second).getClass();
                // Here flagValue goes in the trailing int slot, and the flag is not passed in any
                // other form.
                ComposeScreens.KubTheme(theme, shape, composer, RecomposeScopeImplKt.updateChangedFlags(49), flagValue);
            }
            break;

            case 3: {
                String labelText = (String) this.arg1;
                String descriptionText = (String) this.arg2;
                ComposerImpl composer = (ComposerImpl) first;
                ((Integer) second).getClass();
                UiHelpers2.LabelDescriptionContent(flag, labelText, descriptionText, composer, RecomposeScopeImplKt.updateChangedFlags(1));
            }
            break;

            case 4: {
                PhoneBindingModel model = (PhoneBindingModel) this.arg1;
                DestinationId destination = (DestinationId) this.arg2;
                ComposerImpl composer = (ComposerImpl) first;
                ((Integer) second).getClass();
                ComposeScreens.PhoneBindingScreenRouteTv(model, flag, destination, composer, RecomposeScopeImplKt.updateChangedFlags(1));
            }
            break;

            case 5: {
                Modifier intent = (Modifier) this.arg1;
                ScreenView onResult = (ScreenView) this.arg2;
                ComposerImpl composer = (ComposerImpl) first;
                ((Integer) second).getClass();
                ComposeUtils4.safeModeQrScreen(intent, onResult, composer, RecomposeScopeImplKt.updateChangedFlags(1), flagValue);
            }
            break;

            case 6: {
                Modifier activity = (Modifier) this.arg1;
                PlayerState playerState = (PlayerState) this.arg2;
                ComposerImpl composer = (ComposerImpl) first;
                ((Integer) second).getClass();
                DnsProbe.content(activity, playerState, flag, composer, RecomposeScopeImplKt.updateChangedFlags(1));
            }
            break;

            // Default covers kind 7 and any unlisted value, rendering videoInfo.
            default: {
                Modifier intent = (Modifier) this.arg1;
                PlayerInitializer initializer = (PlayerInitializer) this.arg2;
                ComposerImpl composer = (ComposerImpl) first;
                ((Integer) second).getClass();
                ComposeUtils4.videoInfo(intent, flag, initializer, composer, RecomposeScopeImplKt.updateChangedFlags(49));
            }
        }

        return unit;
    }
}
