/*
 * Compose host view whose composable content arrives later through setContent and receives a
 * FocusRequester. Content draws nothing while no content is set. setContent stores it in snapshot
 * state and creates the composition right away when the view is attached. focusSearch returns null
 * so the framework finds no neighbouring view to move focus to, and when the view gains focus it
 * calls FocusRequester.traverseFocusNodes with the same requester the content gets.
 */
package unnamed;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.focus.FocusRequester;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableState;

public final class FocusLockingComposeView extends AbstractComposeView {
    /**
     * Holds the content function, null until setContent; Content reads it, so a later set triggers
     * recomposition.
     */
    public final MutableState contentState;
    /**
     * One requester shared by the content and onFocusChanged.
     */
    public final FocusRequester focusLock;

    public FocusLockingComposeView(Context context) {
        super(context, null);
        setViewCompositionStrategy(CompositionStrategies.DEFAULT);
        this.contentState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        this.focusLock = new FocusRequester();
    }

    @Override
    public final void Content(Composer composer, int i) {
        ComposerImpl composerImpl;
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        composerImpl2.startRestartGroup(-1154321510);
        // Slot 0 gets 4 when this view differs from the last composition and 2 when it is the
        // same, merged with the caller's bits.
        int changedFlags = (composerImpl2.changed(this) ? 4 : 2) | i;
        // Skips the body only when slot 0 reports unchanged and bit 0 (forced recomposition) is
        // clear.
        if (composerImpl2.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                composerImpl = composerImpl2;
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.utils.FocusLockingComposeView.Content (FocusLockingComposeView.kt:35)");
            } else {
                composerImpl = composerImpl2;
            }
            ContentFunction content = (ContentFunction) ((MutableState) this.contentState).getValue();
            // Separate replace-group keys for the empty and filled cases keep the slot table
            // consistent when content goes from null to set.
            if (content == null) {
                composerImpl.startReplaceGroup(1411074033);
            } else {
                composerImpl.startReplaceGroup(-1201407472);
                content.invoke(this.focusLock, composerImpl, 0);
            }
            composerImpl.endReplaceGroup();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl2.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl2.endRestartGroup();
        if (scope != null) {
            // Registers a ContentRenderer holding this view and the original flags as the restart
            // block for this scope.
            scope.updateScope(new ContentRenderer(this, i, (byte) 12));
        }
    }

    /**
     * Null means no view is found in any direction from here, so directional moves cannot carry
     * focus out through this view.
     */
    @Override
    public final View focusSearch(View view, int i) {
        return null;
    }

    @Override
    public final void onFocusChanged(boolean z, int i, Rect rect) {
        super.onFocusChanged(z, i, rect);
        if (z) {
            // Any Throwable from the traversal is caught and dropped, so it never propagates out
            // of onFocusChanged.
            try {
                FocusRequester.traverseFocusNodes(this.focusLock);
            } catch (Throwable th) {
            }
        }
    }

    public final void setContent(ContentFunction content) {
        // Rejects null with NullPointerException before storing.
        content.getClass();
        ((MutableState) this.contentState).setValue(content);
        // AbstractComposeView can create its composition only with a window or a parent
        // composition; when detached, the stored content is composed after the view attaches.
        if (isAttachedToWindow()) {
            createComposition();
        }
    }
}
