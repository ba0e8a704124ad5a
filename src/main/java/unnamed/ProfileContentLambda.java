/*
 * Two composable bodies for the profile screen, chosen by the selector fixed at construction; both
 * take the composer and change flags. Selector 0 draws the outer container in
 * ColorPalette3.darkBlue. It passes ComposeHelper.e a composable built from a new
 * ProfileContentLambda with selector 1, the same fragment and the same focus requester. Any other
 * selector draws the profile screen itself and starts focus handling.
 */
package unnamed;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.EffectsKt;
import kotlin.Lazy;

import androidx.compose.runtime.Composer;
import ru.renritec.tv.feature.profile.presentation.ProfileFragment;
import kotlin.Unit;
import androidx.compose.ui.focus.FocusRequester;

public final class ProfileContentLambda implements SuspendFunction2 {
    public final byte selector;
    public final ProfileFragment fragment;
    public final FocusRequester requester;

    public ProfileContentLambda(ProfileFragment profileFragment, FocusRequester requester, byte selector) {
        this.selector = selector;
        this.fragment = profileFragment;
        this.requester = requester;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean shouldCompose;
        byte selector = this.selector;
        Unit unit = Unit.INSTANCE;
        ProfileFragment profileFragment = this.fragment;
        switch (selector) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Skipping is allowed only when the low two bits equal 2: flags 2 give false,
                // while 0, 1 or 3 give true, and shouldExecute decides using bit 1.
                if ((intValue & 3) == 2) {
                    shouldCompose = false;
                } else {
                    shouldCompose = true;
                }
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(shouldCompose, intValue & 1)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.tv.feature.profile.presentation.ProfileFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (ProfileFragment.kt:29)");
                    }
                    ComposeHelper.e(null, null, ColorPalette3.darkBlue, 0L, 0.0f, ResourceUtils.L(1322618778, new ProfileContentLambda(profileFragment, this.requester, (byte) 1), composerImpl), composerImpl, 1572864, 59);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            default:
                Lazy lazy = profileFragment.lazyState;
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if ((intValue2 & 3) == 2) {
                    shouldCompose = false;
                } else {
                    shouldCompose = true;
                }
                Composer composerImpl2 = (Composer) composer2;
                if (composerImpl2.shouldExecute(shouldCompose, intValue2 & 1)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.tv.feature.profile.presentation.ProfileFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileFragment.kt:30)");
                    }
                    // The view model comes from the fragment's lazyState. The label is
                    // StringUtils.e1 applied with '.' to the string the navigator returns.
                    ProfileViewModel profileViewModel = (ProfileViewModel) lazy.getValue();
                    String label = StringUtils.e1((String) ((ProfileViewModel) lazy.getValue()).navigator.invoke(), '.');
                    FocusRequester focusRequester = this.requester;
                    UiHelpers2.ProfileScreen(null, profileViewModel, label, focusRequester, composerImpl2, 0);
                    // The effect lambda is rebuilt only when focusRequester changed or nothing was
                    // remembered yet, so a recomposition with the same requester reuses it.
                    boolean changed = composerImpl2.changed(focusRequester);
                    Object effect = composerImpl2.rememberedValue();
                    if (changed || effect == Composer.Companion.getEmpty()) {
                        effect = (Function2) (scope, continuation) -> new FocusRequestSuspendLambda(focusRequester).invokeSuspend((kotlin.coroutines.Continuation) continuation);
                        composerImpl2.updateRememberedValue(effect);
                    }
                    // Keyed on Unit, the effect launches once when this content enters
                    // composition, and recomposition does not restart it even if the remembered
                    // lambda was replaced. It runs FocusRequestSuspendLambda for the requester.
                    EffectsKt.LaunchedEffect(unit, (Function2) effect, composerImpl2, 0);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
