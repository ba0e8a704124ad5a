/*
 * Holds a resource id and loads it as a Compose ImageVector through vectorResource, with equality
 * and hashing based only on the id. toImageVector opens two nested replace groups, each with its
 * own optional trace event. It then closes the events and groups in reverse order, keeping the
 * composer's group and trace stacks balanced.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class IconResLocal {
    public final int iconResId;

    public IconResLocal(int i) {
        this.iconResId = i;
    }

    public final androidx.compose.ui.graphics.vector.ImageVector toImageVector(int i, Composer composer2) {
        androidx.compose.runtime.ComposerImpl groupComposer = (androidx.compose.runtime.ComposerImpl) composer2;
        // The group keys are fixed integers; changing them changes how the composer matches this
        // call between recompositions.
        groupComposer.startReplaceGroup(896343869);
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.allevex.core.composecore.imagesource.KubImageSource.toImageVector (KubImageSource.kt:27)");
        }
        groupComposer.startReplaceGroup(1168695687);
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.allevex.core.composecore.extensions.toImageVector (ComposeExt.kt:83)");
        }
        androidx.compose.ui.graphics.vector.ImageVector image = androidx.compose.ui.res.VectorResources_androidKt.vectorResource(androidx.compose.ui.graphics.vector.ImageVector.Companion, this.iconResId, groupComposer, 6);
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        // Ends the inner group only after its trace event closes, mirroring the order in which
        // they were opened.
        groupComposer.endReplaceGroup();
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        groupComposer.endReplaceGroup();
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
        // Uses the same single field as equals, so equal instances always hash alike.
        return Integer.hashCode(this.iconResId);
    }

    @Override
    public final String toString() {
        return CommonUtils2.concatIntAndString(this.iconResId, "Local(iconResId=", ")");
    }
}
