/*
 * Adapts a stored Modifier into a two-argument function that renders one of eleven composables
 * with the Composer it is handed. The action byte chosen at construction picks the composable in
 * invoke. Every branch receives the same modifier and composer, and the result is always Unit, so
 * callers use it only for its rendering effect.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ActionInvoker2 implements Function2 {
    public final byte action;
    public final Modifier target;

    /**
     * The int argument is discarded; only the modifier and the action byte are kept.
     */
    public ActionInvoker2(Modifier target, int ignored, byte action) {
        this.action = action;
        this.target = target;
    }

    public final Object invoke(Object obj, Object obj2) {
        int i;
        i = action;
        final Unit unit = Unit.INSTANCE;
        Modifier obj1 = target;
        // The first argument must be a Composer; the second is only null-checked as an Integer,
        // and its value is never used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();

        // Values 0 to 9 pick a named branch; any other byte, including negative ones, falls to the
        // default ComposeUtils.render.
        switch (i) {
            case 0:
                SectionContentKt.SectionContent(obj1, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 1:
                ComposeUtils3.render(obj1, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 2:
                // Only this branch passes 7 to updateChangedFlags; all the others pass 1.
                ExpandableTitleWithCheckboxKt.ExpandableTitleWithCheckbox(obj1, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                break;
            case 3:
                ContentGridKt.ContentGrid(obj1, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 4:
                ComposeUtils4.render(obj1, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 5:
                AppWithBottomNavigationKt.AppWithBottomNavigation(obj1, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 6:
                PagerItemKt.PagerItem(obj1, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 7:
                RowWithState3Kt.RowWithState3(obj1, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 8:
                zma.d(obj1, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 9:
                ComposeUtils2.render(obj1, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                ComposeUtils.render(obj1, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }

        return unit;
    }
}
