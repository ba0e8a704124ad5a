/*
 * Captures every argument of one w44.h call so that invoke can repeat that call with a Composer
 * supplied later. The second invoke argument is cast to Integer and checked for null but is not
 * otherwise used.
 */
package unnamed;

import androidx.compose.runtime.Composer;
public final class LayoutInvoker2 implements kotlin.jvm.functions.Function2 {
    public final y10 $arrangement;
    public final int $changed;
    public final short $default;
    public final kotlin.jvm.functions.Function1 $content;
    public final androidx.compose.foundation.layout.PaddingValues $contentPadding;
    public final ph0 $flingBehavior;
    public final gb7 $gridCells;
    public final boolean $reverseLayout;
    public final kj3 $scrollScope;
    public final ri8 $this_LazyGridActual;
    public final oo5 $this_LazyGridActual1;
    public final nh0 $verticalArrangement;

    public LayoutInvoker2(oo5 $this_LazyGridActual1, ri8 $this_LazyGridActual,
                   gb7 $gridCells, androidx.compose.foundation.layout.PaddingValues $contentPadding, ph0 $flingBehavior,
                   nh0 $verticalArrangement, kj3 $scrollScope, boolean $reverseLayout,
                   y10 $arrangement, kotlin.jvm.functions.Function1 $content, int $changed, int $default) {
        this.$this_LazyGridActual1 = $this_LazyGridActual1;
        this.$this_LazyGridActual = $this_LazyGridActual;
        this.$gridCells = $gridCells;
        this.$contentPadding = $contentPadding;
        this.$flingBehavior = $flingBehavior;
        this.$verticalArrangement = $verticalArrangement;
        this.$scrollScope = $scrollScope;
        this.$reverseLayout = $reverseLayout;
        this.$arrangement = $arrangement;
        this.$content = $content;
        this.$changed = $changed;
        // The default mask is narrowed to short when stored, so only its low 16 bits reach the
        // later call.
        this.$default = (short) $default;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The lowest bit is set on the captured changed flags before they are passed through
        // bwa.Y. The result replaces the original flags in the call below.
        int changed = bwa.Y(this.$changed | 1);
        // The argument order must match w44.h's parameter list: the captured values, then the
        // composer, the adjusted flags and the default mask.
        w44.h(this.$this_LazyGridActual1, this.$this_LazyGridActual, this.$gridCells, this.$contentPadding, this.$flingBehavior, this.$verticalArrangement, this.$scrollScope, this.$reverseLayout, this.$arrangement, this.$content, composer, changed, this.$default);
        return kotlin.Unit.INSTANCE;
    }
}
