/*
 * Compose content lambda for a text field. Unless the composer can skip, it emits one layout node
 * whose measure policy is rebuilt from the captured selection, handles, value, change callback,
 * density and flags. It then composes handle content through gqg.s and, only for an enabled,
 * editable field in Cursor state, more content through gqg.u. All inputs sit in final fields, so
 * new inputs need a new instance.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
public final class CoreTextFieldLambda implements kotlin.jvm.functions.Function2 {
    public final efe textLayoutState;
    public final zf7 selectionState;
    public final boolean enabled;
    public final boolean readOnly;
    public final kotlin.jvm.functions.Function1 handles;
    public final tfe textFieldValue;
    public final y59 onValueChange;
    public final androidx.compose.ui.unit.Density imeOptions;
    public final int flags;

    public CoreTextFieldLambda(efe textLayoutState, zf7 selectionState, boolean enabled, boolean readOnly, kotlin.jvm.functions.Function1 handles, tfe textFieldValue, y59 onValueChange, androidx.compose.ui.unit.Density imeOptions, int flags) {
        this.textLayoutState = textLayoutState;
        this.selectionState = selectionState;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.handles = handles;
        this.textFieldValue = textFieldValue;
        this.onValueChange = onValueChange;
        this.imeOptions = imeOptions;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        boolean showHandles = true;
        // changed is false only when the low two bits equal 2, and bit 0 becomes the force
        // argument. intValue 2 gives changed false and force 0, so the body may be skipped;
        // intValue 3 gives true and 1.
        boolean changed = (intValue & 3) != 2;
        int force = intValue & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed, force)) {
            // This trace start pairs with ComposeTracer.traceEventEnd() at the end of the executed branch; keep both
            // under the same ComposeTracer.isTraceInProgress() check.
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.foundation.text.CoreTextField.<anonymous>.<anonymous>.<anonymous> (CoreTextField.kt:612)");
            }
            zf7 selection = this.selectionState;
            j03 measurePolicy = new j03(selection, this.handles, this.textFieldValue, this.onValueChange, this.imeOptions, this.flags);
            // Computed before the node starts and applied to it through yz8.x with ti2.g.
            int hashCode = Long.hashCode(ef3.c0(composerImpl));
            kr9 locals = composerImpl.l();
            ri8 modifier = uo8.S(composerImpl, androidx.compose.ui.Modifier.Companion);
            ComposeUiNode.Companion.getClass();
            ml2 factory = ti2.b;
            // Inserting is true while new content is being composed, so only then is a node
            // created from ti2.b; otherwise the node already at this position is reused. The yz8
            // setters must stay between this start and endNode to reach that node.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            yz8.K(composerImpl, ti2.f, measurePolicy);
            yz8.K(composerImpl, ti2.e, locals);
            yz8.x(composerImpl, hashCode, ti2.g);
            yz8.H(composerImpl, ti2.h);
            yz8.K(composerImpl, ti2.d, modifier);
            composerImpl.endNode();
            wq5 handleState = selection.a();
            wq5 none = wq5.None;
            boolean enabled = this.enabled;
            // Handles show only if the state is not None, selection.c() is non-null, its g() is
            // true and the field is enabled. Any failed check leaves showHandles false.
            if (handleState != none && selection.c() != null) {
                j87 layout = selection.c();
                layout.getClass();
                if (!layout.g() || !enabled) {
                    showHandles = false;
                }
            } else {
                showHandles = false;
            }
            efe state = this.textLayoutState;
            gqg.s(state, showHandles, composerImpl, 0);
            if (selection.a() == wq5.Cursor && !this.readOnly && enabled) {
                // The two distinct group keys let Compose tell the branch that calls gqg.u from
                // the empty one, and endReplaceGroup closes whichever was opened.
                composerImpl.startReplaceGroup(-714666198);
                gqg.u(state, composerImpl, 0);
            } else {
                composerImpl.startReplaceGroup(-747377894);
            }
            composerImpl.endReplaceGroup();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            // skipToGroupEnd keeps everything the last execution emitted, including the node.
            composerImpl.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
