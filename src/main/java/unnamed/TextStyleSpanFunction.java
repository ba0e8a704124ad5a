/*
 * Supplies one of two three-argument callbacks, chosen by kind. Kind 0 resolves a typeface from a
 * span style and applies it as a span from the start index to the end index of the held Spannable.
 * Any other kind builds a modifier chain for a focus requester inside a Compose replace group.
 */
package unnamed;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import android.graphics.Typeface;
import android.text.Spannable;

public final class TextStyleSpanFunction implements cg5 {
    public final byte kind;
    public final Object first;
    public final Object second;

    public TextStyleSpanFunction(Object arg1, Object arg2, byte kind) {
        this.kind = kind;
        this.first = arg1;
        this.second = arg2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte kind = this.kind;
        int i = 0;
        Object arg1 = this.second;
        Object arg0 = this.first;
        switch (kind) {
            case 0:
                Spannable spannable = (Spannable) arg0;
                t30 owner = (t30) arg1;
                ddd spanStyle = (ddd) obj;
                int intValue = ((Integer) obj2).intValue();
                int intValue2 = ((Integer) obj3).intValue();
                g95 fontFamily = spanStyle.f;
                ia5 fontWeight = spanStyle.c;
                // Missing style parts get defaults: weight ia5.f, style 0 and synthesis 65535.
                ia5 fontWeight2 = fontWeight == null ? ia5.f : fontWeight;
                da5 fontStyle = spanStyle.d;
                int i2 = fontStyle != null ? fontStyle.a : i;
                ea5 fontSynthesis = spanStyle.e;
                int i3 = fontSynthesis != null ? fontSynthesis.a : 65535;
                u30 state = (u30) owner.b;
                mdf result = ((h95) state.e).b(fontFamily, fontWeight2, i2, i3);
                Typeface typeface;
                // An ldf result already holds the typeface; any other result is wrapped in a new
                // tracker chained onto state.j, and the typeface comes from that tracker.
                if (!(result instanceof ldf)) {
                    d88 tracker = state.j;
                    d88 tracker2 = new d88(result, tracker);
                    state.j = tracker2;
                    typeface = tracker2.K();
                } else {
                    Object value = ((ldf) result).a;
                    value.getClass();
                    typeface = (Typeface) value;
                }
                // The flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge
                // does not take the span.
                spannable.setSpan(new j95(typeface, (byte) 1), intValue, intValue2, 33);
                return zff.a;
            default:
                v75 focusRequester = (v75) arg0;
                v75 focusRequester2 = (v75) arg1;
                Combinable combinable = (Combinable) obj;
                Composer2 composer2 = (Composer2) obj2;
                ((Integer) obj3).intValue();
                combinable.getClass();
                ComposerImpl composer = (ComposerImpl) composer2;
                // This group must be closed by composer.endReplaceGroup() on every path out of this branch.
                composer.startReplaceGroup(-664072714);
                // Tracing starts and ends only while a trace is running, so the two calls stay
                // paired.
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("ru.renritec.communicationpopup.tv.presentation.UserCommunicationButtonsHorizontal.<anonymous>.<anonymous>.<anonymous> (UserCommunicationScreen.kt:270)");
                }
                Combinable withCustomModifier = AndroidUtils.withCustomModifier(combinable, focusRequester);
                boolean changed = composer.changed(focusRequester2);
                Object remembered = composer.rememberedValue();
                // The remembered configurator is rebuilt only when focusRequester2 changed or the
                // slot is still empty, so recompositions reuse it otherwise.
                if (changed || remembered == Composer.Companion.getEmpty()) {
                    remembered = new ContextConfigurator(focusRequester2, (byte) 7);
                    composer.updateRememberedValue(remembered);
                }
                Combinable transformWith = PlayerUtilsKt.transformWith(withCustomModifier, (OneArgFunction) remembered);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                composer.endReplaceGroup();
                return transformWith;
        }
    }
}
