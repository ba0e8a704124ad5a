package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import java.util.List;

import ru.renritec.uikit.utils.ModifierExtensions;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.focus.FocusRequester;

public final class CategoryItemsIndexedContent extends LambdaBase implements FourArgFunction {
    final List items;
    final FocusRequester initialCategoryFocusRequester;
    final int initialIndexToFocus;
    final NoArgAction selectedCategoryProvider;
    final OneArgFunction onFocus;

    public CategoryItemsIndexedContent(List list, int i10, FocusRequester focusRequester, NoArgAction noArgAction, OneArgFunction oneArgFunction) {
        this.items = list;
        this.initialIndexToFocus = i10;
        this.initialCategoryFocusRequester = focusRequester;
        this.selectedCategoryProvider = noArgAction;
        this.onFocus = oneArgFunction;
        super(4);
    }

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3, Object obj4) {
        int i10;
        BoxScopeLike boxScopeLike = (BoxScopeLike) obj;
        int intValue = ((Number) obj2).intValue();
        Composer2 composer2 = (Composer2) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // Bits under mask 6 describe the scope argument. When the caller left them 0, the composer
        // is asked, and 4 records changed while 2 records unchanged.
        if ((intValue2 & 6) == 0) {
            i10 = (((ComposerImpl) composer2).changed(boxScopeLike) ? 4 : 2) | intValue2;
        } else {
            i10 = intValue2;
        }
        // Bits under mask 48 do the same for the index: 32 means changed, 16 means unchanged.
        if ((intValue2 & 48) == 0) {
            ComposerImpl composerImpl = (ComposerImpl) composer2;
            i10 |= composerImpl.changedInt(intValue) ? 32 : 16;
        }
        // z1 is false only when the bits of value 2, 16 and 128 are set and the bit of value 1 is
        // clear, for example mask 146. In that case shouldExecute may skip the body.
        boolean z1 = (i10 & 147) != 146;
        int i11 = i10 & 1;
        ComposerImpl composerImpl2 = (ComposerImpl) composer2;
        if (composerImpl2.shouldExecute(i11, z1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            CategoryItem categoryItem = (CategoryItem) this.items.get(intValue);
            composerImpl2.startReplaceGroup(285827514);
            boolean z2 = false;
            if (intValue == this.initialIndexToFocus) {
                z2 = true;
            }
            FocusRequester focusRequester = this.initialCategoryFocusRequester;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // only the item at the initial index gets the focus requester
            Combinable modifier = ModifierExtensions.thenIf(modifierCompanion, z2, FocusRequesterModifierKt.focusRequester(modifierCompanion, focusRequester));
            // Using | instead of || makes both changed calls run, so the composer stores both
            // values on every pass.
            boolean invalid = composerImpl2.changed(this.selectedCategoryProvider) | composerImpl2.changed(categoryItem);
            Object remembered = composerImpl2.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new ObfuscatedInvoker(this.selectedCategoryProvider, categoryItem, (byte) 2);
                composerImpl2.updateRememberedValue(remembered);
            }
            ComposeUtils2.renderCategory(categoryItem, modifier, (NoArgAction) remembered, this.onFocus, composerImpl2, 0);
            composerImpl2.end(false);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            // Skipping leaves this item's previous output in place.
            composerImpl2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
