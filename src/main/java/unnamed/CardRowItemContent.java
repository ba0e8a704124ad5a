/*
 * Renders one card of an indexed lazy list: j receives the item scope, the index, the composer and
 * change flags, takes the ThemeConfig at that index and draws it with
 * ItemFinder.paymentMethodItem. Three callbacks are cached in the composer's remembered values.
 * The first is a focus listener built from the index, onItemFocus, lastCard and the shared index
 * holder. The second is a focus listener tied to upFocusRequester, and the third is a click action
 * built from onSubscriptionClick and the theme. The card whose index equals the holder's g() value
 * also gets a FocusRequesterAction on lastCard through ModifierUtilsKt.conditional.
 */
package unnamed;

import androidx.compose.ui.focus.FocusChangedModifierKt;
import java.util.List;

import ru.renritec.uikit.utils.ModifierUtilsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusRequester;

public final class CardRowItemContent extends kotlin.jvm.internal.Lambda implements dg5 {

    final List items;
    final pp8 lastCardIndexDelegate;
    final Function1 onItemFocus;
    final FocusRequester lastCard;
    final FocusRequester upFocusRequester;
    final Function1 onSubscriptionClick;

    public CardRowItemContent(List list, pp8 intValueHolder, Function1 function1, FocusRequester lastCardRequester, FocusRequester upRequester, Function1 function12) {
        // Arity 4 matches the four arguments that j receives.
        super(4);
        this.items = list;
        this.lastCardIndexDelegate = intValueHolder;
        this.onItemFocus = function1;
        this.lastCard = lastCardRequester;
        this.upFocusRequester = upRequester;
        this.onSubscriptionClick = function12;
    }

    @Override
    public final Object j(Object obj, Object obj2, Object obj3, Object obj4) {
        jb7 itemsIndexed = (jb7) obj;
        int index = ((Number) obj2).intValue();
        Composer composerImpl = (Composer) obj3;
        int i3 = ((Number) obj4).intValue();
        int i5;
        // When bits 6 of the incoming flags are clear, the composer is asked about the scope: 4 is
        // set if it changed, 2 if not.
        if ((i3 & 6) == 0) {
            i5 = (((Composer) composerImpl).changed(itemsIndexed) ? 4 : 2) | i3;
        } else {
            i5 = i3;
        }
        // Same scheme for the index: 32 marks it changed, 16 unchanged.
        if ((i3 & 48) == 0) {
            i5 |= ((Composer) composerImpl).changed(index) ? 32 : 16;
        }
        // If the masked flags equal 146 (scope unchanged 2, index unchanged 16, bit 128 set, bit 1
        // clear), the composer may skip the whole body.
        if (!((Composer) composerImpl).shouldExecute((i5 & 147) != 146, i5 & 1)) {
            ((Composer) composerImpl).skipToGroupEnd();

        } else {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }

            // The index must lie within items, or get throws IndexOutOfBoundsException.
            ThemeConfig theme = (ThemeConfig) this.items.get(index);
            ((Composer) composerImpl).startReplaceGroup(-240454753);

            // The index term is true when its flag is 32, or when the flag bits leave it undecided
            // and changed(index) reports a change.
            boolean a = ((Composer) composerImpl).changed(this.lastCardIndexDelegate) | (((i5 & 112) ^ 48) > 32 && ((Composer) composerImpl).changed(index) || (i5 & 48) == 32) | ((Composer) composerImpl).changed(this.onItemFocus) | ((Composer) composerImpl).changed(this.lastCard);
            Object focusCallback = ((Composer) composerImpl).rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // A new object is built only when a check above is true or the stored value equals
            // Composer.Companion.getEmpty(); otherwise the earlier one is reused.
            if (a || focusCallback == empty) {
                focusCallback = new ConditionalInvoker(index, this.onItemFocus, this.lastCard, this.lastCardIndexDelegate);
                ((Composer) composerImpl).updateRememberedValue(focusCallback);
            }

            Function1 listener = (Function1) focusCallback;

            // This listener comes first in the chain, before the upFocusRequester listener added
            // below.
            Modifier modifier = FocusChangedModifierKt.onFocusChanged(Modifier.Companion, listener);

            boolean a2 = ((Composer) composerImpl).changed(this.upFocusRequester);
            Object virtualOrientationProvider2 = ((Composer) composerImpl).rememberedValue();

            if (a2 || virtualOrientationProvider2 == empty) {
                // Depends only on upFocusRequester, so it is rebuilt only when that requester
                // changes or nothing is stored yet.
                virtualOrientationProvider2 = new LambdaInvoker(this.upFocusRequester, (byte) 0);
                ((Composer) composerImpl).updateRememberedValue(virtualOrientationProvider2);
            }

            // The holder must be a qad at runtime for this cast. With g() equal to 3, only the
            // card at index 3 gets the lastCard action.
            Modifier modifier2 = ModifierUtilsKt.conditional(FocusChangedModifierKt.onFocusChanged(modifier, (Function1) virtualOrientationProvider2), ((qad) this.lastCardIndexDelegate).g() == index, new FocusRequesterAction(this.lastCard, (byte) 3), (Composer) composerImpl, 0);
            // The click action is rebuilt when the holder, the index, onSubscriptionClick or the
            // theme differ from the last composition.
            boolean a3 = ((Composer) composerImpl).changed(this.lastCardIndexDelegate) | (((i5 & 112) ^ 48) > 32 && ((Composer) composerImpl).changed(index) || (i5 & 48) == 32) | ((Composer) composerImpl).changed(this.onSubscriptionClick) | ((Composer) composerImpl).h(theme);

            // Remembered values are matched by position, so the three cache blocks must keep this
            // order on every composition or they would swap their cached callbacks.
            Object supportFragmentManager = ((Composer) composerImpl).rememberedValue();
            if (a3 || supportFragmentManager == empty) {
                supportFragmentManager = new SubscriptionClickAction(index, this.onSubscriptionClick, theme, this.lastCardIndexDelegate);
                ((Composer) composerImpl).updateRememberedValue(supportFragmentManager);
            }

            // Draws the card with the combined focus modifier, its theme and the cached click
            // action.
            ItemFinder.paymentMethodItem(modifier2, theme, 0.0f, 0.0f, 0L, 0, 0.0f, (Function0) supportFragmentManager, (Composer) composerImpl, 0, 124);

            ((Composer) composerImpl).endReplaceGroup();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }
}
