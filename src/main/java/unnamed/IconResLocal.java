package unnamed;

import androidx.compose.runtime.Composer;

/**
 * Wraps a resource id; equals and hashCode depend on iconResId alone.
 */
public final class IconResLocal {
    public final int iconResId;

    public IconResLocal(int i) {
        this.iconResId = i;
    }

    /**
     * Opens two groups with fixed keys and closes the inner one first. Each startGroup must stay
     * paired with an endGroup in this nesting order, and each trace start with its trace end.
     */
    public final VectorImage toImageVector(int i, Composer composer2) {
        GroupComposer groupComposer = (GroupComposer) composer2;
        groupComposer.startGroup(896343869);
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.allevex.core.composecore.imagesource.KubImageSource.toImageVector (KubImageSource.kt:27)");
        }
        groupComposer.startGroup(1168695687);
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.allevex.core.composecore.extensions.toImageVector (ComposeExt.kt:83)");
        }
        VectorImage image = EnumSerializers.vectorResource(this.iconResId, 6, groupComposer);
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        groupComposer.endGroup(false);
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        groupComposer.endGroup(false);
        return image;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IconResLocal)) {
            return false;
        }
        if (this.iconResId != ((IconResLocal) obj).iconResId) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.iconResId);
    }

    @Override
    public final String toString() {
        // Produces the prefix "Local(iconResId=", then the id, then ")".
        return CommonUtils2.concatIntAndString(this.iconResId, "Local(iconResId=", ")");
    }
}
