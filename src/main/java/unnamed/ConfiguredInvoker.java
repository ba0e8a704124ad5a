/*
 * Stores every argument of one DecorationBoxKt.CommonDecorationBox call and replays that call as a
 * two-argument function of a Composer and an int, the shape Compose uses to restart a composable.
 * The generic invoke unboxes the Integer and calls the typed invoke, which passes the stored
 * values through unchanged and recomputes the two flag words. Each value reaches its argument slot
 * by constructor position, so the field names do not show where a value goes.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.ui.layout.ContentScale;

public final class ConfiguredInvoker implements SuspendFunction2 {
    /**
     * Change-tracking bits and default-argument mask recorded from the call being replayed.
     */
    public final int $changed;
    public final int $$default;
    public final SourceProvider interceptors;
    public final AlignmentHolder content;
    public final LifecycleTrigger lifecycleTrigger;
    public final ContentScale onLoad;
    public final ComposableLambdaImpl onSuccess;
    public final SuspendFunction2 onError;
    public final SuspendFunction2 onLoaded;
    public final SuspendFunction2 onStart;
    public final SuspendFunction2 onClick;
    public final SuspendFunction2 onDraw;
    public final String value;
    public final boolean singleLine;
    public final boolean enabled;
    public final boolean isError;
    public final ImageHolder image;

    /**
     * Field order differs from parameter order. The second argument becomes onLoaded, contentScale
     * becomes onLoad, and cacheStrategy becomes onSuccess. Keep this mapping whenever either side
     * is reordered.
     */
    public ConfiguredInvoker(String str, SuspendFunction2 suspendFunction2, AlignmentHolder alignmentHolder, SuspendFunction2 suspendFunction22, SuspendFunction2 suspendFunction23, SuspendFunction2 suspendFunction24, SuspendFunction2 suspendFunction25, boolean z, boolean z2, boolean z3, SourceProvider sourceProvider, ImageHolder imageHolder, ContentScale contentScale, LifecycleTrigger lifecycleTrigger, ComposableLambdaImpl cacheStrategy, int i, int i2) {
        this.value = str;
        this.content = alignmentHolder;
        this.onStart = suspendFunction22;
        this.onDraw = suspendFunction23;
        this.onClick = suspendFunction24;
        this.onError = suspendFunction25;
        this.singleLine = z;
        this.enabled = z2;
        this.isError = z3;
        this.image = imageHolder;
        this.onSuccess = cacheStrategy;
        this.onLoad = contentScale;
        this.onLoaded = suspendFunction2;
        this.interceptors = sourceProvider;
        this.lifecycleTrigger = lifecycleTrigger;
        this.$changed = i;
        this.$$default = i2;
    }

    @Override // unnamed.SuspendFunction2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final Unit invoke(Composer composer, int i) {
        // OR-ing 1 into $changed sets the force bit before updateChangedFlags, so the replayed
        // call recomposes. The default mask goes through the same conversion without that bit.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int defaultFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$default);
        AlignmentHolder alignmentHolder = this.content;
        // The stored values go back in the order the constructor received them, followed by the
        // composer and the two recomputed flag words.
        DecorationBoxKt.CommonDecorationBox(this.value, this.onLoaded, alignmentHolder, this.onStart, this.onDraw, this.onClick, this.onError, this.singleLine, this.enabled, this.isError, this.interceptors, this.image, this.onLoad, this.lifecycleTrigger, this.onSuccess, composer, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
