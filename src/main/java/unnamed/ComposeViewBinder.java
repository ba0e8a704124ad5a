/*
 * Attaches composable content to a host container by reusing or creating an AndroidComposeView as
 * its first child. On the first call in the process, it also starts a coroutine that applies
 * snapshot notifications and adds a channel observer to the global snapshot. It then sets the view
 * context and takes the lifecycle observer cached in the view's tag, or creates one. Finally it
 * hands that observer the content and installs a frame-end scheduler tied to the parent
 * composition.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.AndroidComposeView;

import java.util.Collection;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;

public abstract class ComposeViewBinder
{
    /**
     * The value -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used here for both width and height.
     */
    public static final ViewGroup.LayoutParams WRAP_CONTENT_PARAMS = new ViewGroup.LayoutParams(-2, -2);

    public static final ComposeViewLifecycleObserver bindCompose(final HostContainer view, final ViewContextHolder viewCompositionStrategy, final ComposableLambdaImpl content) {
        // compareAndSet lets only the first caller start the notification loop and register the
        // observer, even when calls run at the same time.
        if (SnapshotObserverFlag.started.compareAndSet(false, true)) {
            final EventChannel e = CoroutineLauncher.createChannel(1, 6, null);
            CoroutineLauncher.launch(CoroutineScopeKt.CoroutineScope((CoroutineContext2)ChoreographerDispatcher.defaults.getValue()), null, null, new ApplyNotificationsTask(e, null), 3);
            final ChannelOnceSender e2 = new ChannelOnceSender(e);
            final Object lock = GlobalSnapshot.lock;
            // The observer collection is replaced under the global snapshot lock, and the global
            // snapshot is advanced only after that.
            synchronized (lock) {
                GlobalSnapshot.observers = CollectionUtils.plus(e2, (Collection)GlobalSnapshot.observers);
            }
            GlobalSnapshot.advance();
        }
        View composeView;
        // Only the first child is checked for reuse; if it is some other view, a new
        // AndroidComposeView is added beside it.
        if (view.getChildCount() > 0) {
            composeView = view.getChildAt(0);
            if (composeView instanceof AndroidComposeView) {
                composeView = (View)composeView;
            }
            else {
                composeView = null;
            }
            View view2;
            if (composeView != null) {
                view2 = composeView;
                ((AndroidComposeView)view2).setComposeViewContext(viewCompositionStrategy);
            }
            else {
                view2 = null;
            }
            composeView = view2;
        }
        else {
            ((ViewGroup)view).removeAllViews();
            composeView = null;
        }
        AndroidComposeView androidComposeView;
        if ((androidComposeView = (AndroidComposeView)composeView) == null) {
            androidComposeView = new AndroidComposeView(((ViewGroup)view).getContext(), viewCompositionStrategy);
            ((ViewGroup)view).addView((View)androidComposeView.getView(), ComposeViewBinder.WRAP_CONTENT_PARAMS);
        }
        // The context is set again even on a reused view, so both paths end with the same context.
        androidComposeView.setComposeViewContext(viewCompositionStrategy);
        // When the host already has a context, the ref count is raised and the view records that
        // this increment happened during init.
        if (view.getComposeViewContext$ui() != null) {
            viewCompositionStrategy.incrementRefCount();
            androidComposeView.setComposeViewContextIncrementedDuringInit$ui(true);
        }
        // The observer is cached in a view tag, so binding the same view again reuses it and only
        // swaps the content.
        final Object tag = androidComposeView.getTag(2131428928);
        ComposeViewLifecycleObserver viewLifeCycleObserver;
        if (tag instanceof ComposeViewLifecycleObserver) {
            viewLifeCycleObserver = (ComposeViewLifecycleObserver)tag;
        }
        else {
            viewLifeCycleObserver = null;
        }
        if (viewLifeCycleObserver == null) {
            viewLifeCycleObserver = new ComposeViewLifecycleObserver(androidComposeView, new ReplyChannel(viewCompositionStrategy.parentComposition, new ReceiverHolder(androidComposeView.getRoot())));
            androidComposeView.setTag(2131428928, (Object)viewLifeCycleObserver);
        }
        viewLifeCycleObserver.setContent(content);
        // The frame-end scheduler is installed on every bind, using the strategy's parent
        // composition.
        androidComposeView.setFrameEndScheduler$ui(new FrameEndCallbackRef(viewCompositionStrategy.parentComposition));
        return viewLifeCycleObserver;
    }
}
