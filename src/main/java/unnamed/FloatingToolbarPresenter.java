/*
 * Shows the text context menu for an anchor view. showTextContextMenu runs an
 * ActionModeContinuation for the given data inside a block built from or8.Default and the
 * presenter's PriorityMutexHolder, and waits in the caller's coroutine until that block finishes.
 * Three ToolbarTask instances are bound to this presenter with the codes 0, 1 and 2. Code 0 is
 * wrapped in a ShowDelayer, and codes 1 and 2 are kept as showAction and hideAction.
 */
package unnamed;

import android.view.ActionMode;
import android.view.View;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProvider;

public final class FloatingToolbarPresenter implements TextContextMenuProvider {
    public ActionMode actionMode;
    public final View anchorView;
    public final OneArgFunction callback;
    public Runnable dismissRunnable;
    public final NoArgAction layoutProvider;
    public final PriorityMutexHolder mutex;
    public final ToolbarTask hideAction;
    public final ToolbarTask showAction;
    public final ShowDelayer showDelayer;
    public ToolbarState toolbarState;

    public FloatingToolbarPresenter(View view, OneArgFunction callback, NoArgAction layoutProvider) {
        this.anchorView = view;
        this.callback = callback;
        this.layoutProvider = layoutProvider;
        // A single mutex is shared by every showTextContextMenu call on this presenter.
        this.mutex = new PriorityMutexHolder();
        this.showDelayer = new ShowDelayer(new ToolbarTask(this, (byte) 0));
        this.showAction = new ToolbarTask(this, (byte) 1);
        this.hideAction = new ToolbarTask(this, (byte) 2);
    }

    @Override
    public final Object showTextContextMenu(TextContextMenuDataProvider data, Continuation continuation) {
        ActionModeContinuation actionModeContinuation = new ActionModeContinuation(this, data, null);
        Object result = CoroutineScopeFactory.withContext(new MutexBlockContinuation(or8.Default, this.mutex, actionModeContinuation, null), continuation);
        // When withContext suspends, its marker must go back to the caller unchanged so the
        // coroutine can be resumed later. In every other case the result is dropped and Unit is
        // returned.
        if (result == CoroutineState.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
