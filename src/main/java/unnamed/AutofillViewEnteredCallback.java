/*
 * Four-argument callback for the autofill owner. It tells the Android AutofillManager that the
 * Compose view's virtual child, identified by the semantics id captured at construction, was
 * entered. The area it reports is built from the four numbers the callback receives.
 */
package unnamed;

import android.graphics.Rect;
import android.view.autofill.AutofillManager;

import androidx.compose.ui.platform.AndroidComposeView;

public final class AutofillViewEnteredCallback extends kotlin.jvm.internal.Lambda implements FourArgFunction {
    final AutofillOwner this$0;
    final int $semanticsId;

    public AutofillViewEnteredCallback(AutofillOwner autofillOwner, int i) {
        super(4);
        this$0 = autofillOwner;
        $semanticsId = i;
    }

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3, Object obj4) {
        // The four numbers become the Rect's left, top, right and bottom in that order, so (0, 10,
        // 100, 60) describes a box 100 wide and 50 high.
        int intValue = ((Number) obj).intValue();
        int intValue2 = ((Number) obj2).intValue();
        int intValue3 = ((Number) obj3).intValue();
        int intValue4 = ((Number) obj4).intValue();
        AutofillOwner owner = this$0;
        AutofillManagerWrapper holder = owner.holder;
        AndroidComposeView view = owner.view;
        int i = $semanticsId;
        Rect rect = new Rect(intValue, intValue2, intValue3, intValue4);
        ((AutofillManager) holder.target).notifyViewEntered(view, i, rect);
        return kotlin.Unit.INSTANCE;
    }
}
