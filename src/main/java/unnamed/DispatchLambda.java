/*
 * Two-argument Compose callback that picks one composable by its kind code. It renders that
 * composable with the stored payload and flag and the Composer given as the first argument. The
 * second argument is only checked to be a non-null Integer, and its value is not used. Each of the
 * three constructors takes the same three values in a different order. In all of them the int
 * parameters are ignored, except i2 in the first.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DispatchLambda implements TwoArgFunction {
    /**
     * Selects the branch in invoke. Values 0 to 5 have their own case, and every other value falls
     * through to the ThemeWrapper branch.
     */
    public final byte kind;
    /**
     * Its runtime type must match the branch, or the cast throws ClassCastException. For example,
     * kind 1 needs a TimelineModel and kind 3 a TwoArgFunction.
     */
    public final Object payload;
    public final boolean flag;

    public DispatchLambda(byte b, int i, int i2, Object obj) {
        this.kind = b;
        this.payload = obj;
        // Any nonzero i2 counts as true.
        this.flag = i2 != 0;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ItemScreenState itemScreenState = (ItemScreenState) this.payload;
                ((Integer) obj2).getClass();
                // Here the flag goes last, as an int that is 1 or 0, while other branches pass it
                // as a boolean.
                ItemComposables.ItemScreen(itemScreenState, (Composer2) obj, RecomposeScopeImplKt.updateChangedFlags(1), this.flag ? 1 : 0);
                return Unit.INSTANCE;
            case 1:
                TimelineModel timeline = (TimelineModel) this.payload;
                ((Integer) obj2).getClass();
                TimelineComposables.TimelineContent(timeline, this.flag, (Composer2) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                String str = (String) this.payload;
                ((Integer) obj2).getClass();
                AppUtils2.labelHintContent(RecomposeScopeImplKt.updateChangedFlags(1), (Composer2) obj, str, this.flag);
                return Unit.INSTANCE;
            case 3:
                ((Integer) obj2).getClass();
                GalleryScreenRenderer.GalleryContent(this.flag, (TwoArgFunction) this.payload, (Composer2) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 4:
                OtpRouteParams otpRouteParams = (OtpRouteParams) this.payload;
                ((Integer) obj2).getClass();
                ComposeHelpers2.OtpScreenRoute(otpRouteParams, (Composer2) obj, RecomposeScopeImplKt.updateChangedFlags(1), this.flag ? 1 : 0);
                return Unit.INSTANCE;
            case 5:
                ((Integer) obj2).getClass();
                PhoneBindingComposables.PhoneBindingScreen((PhoneBindingState) this.payload, this.flag, (Composer2) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                // The default case passes 55 as the changed flags instead of 1 and needs a
                // ComposableLambdaImpl payload.
                ThemeUtils.ThemeWrapper(this.flag, (ComposableLambdaImpl) this.payload, (Composer2) obj, RecomposeScopeImplKt.updateChangedFlags(55));
                return Unit.INSTANCE;
        }
    }

    public DispatchLambda(Object obj, boolean z, int i, byte b) {
        this.kind = b;
        this.payload = obj;
        this.flag = z;
    }

    public DispatchLambda(boolean z, Object obj, int i, byte b) {
        this.kind = b;
        this.flag = z;
        this.payload = obj;
    }
}
