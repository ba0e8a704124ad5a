/*
 * Ties an image request to a view and an optional lifecycle: start registers it as an observer and
 * makes it the view's current request, cancelling whichever request held that place before.
 * checkAttached requires the view to be attached, and lifecycle destruction disposes the view's
 * request manager.
 */
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;

import java.util.concurrent.CancellationException;

public final class ViewTargetRequestDelegate implements RequestDelegate, DefaultLifecycleObserver {
  public final ImageRequestExecutor imageLoader;
  public final ImageState request;
  public final ViewTarget target;
  public final StateHolder4 lifecycle;
  public final Job job;

  public ViewTargetRequestDelegate(ImageRequestExecutor imageLoader, ImageState request, ViewTarget target, StateHolder4 lifecycle, Job job) {
    this.imageLoader = imageLoader;
    this.request = request;
    this.target = target;
    this.lifecycle = lifecycle;
    this.job = job;
  }

  @Override
  public final Object awaitLifecycle(vxa continuation) {
    StateHolder4 lifecycle = this.lifecycle;
    if (lifecycle != null) {
      Object result = LifecycleUtils.awaitState(lifecycle, continuation);
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
        return result;
      }
    }
    return Unit.INSTANCE;
  }

  @Override
  public final void checkAttached() {
    ViewTarget target = this.target;
    if (target.view.isAttachedToWindow()) {
      return;
    }

    RequestManager manager = ResultFactory.getRequestManager(target.view);

    // The previous request's job is cancelled and both it and its target are detached from its
    // lifecycle before this request replaces it.
    ViewTargetRequestDelegate previous = manager.currentRequest;
    if (previous != null) {
      StateHolder4 previousLifecycle = previous.lifecycle;

      previous.job.cancel(null);

      ViewTarget previousTarget = previous.target;
      if (previousTarget != null && previousLifecycle != null) {
        previousLifecycle.removeObserver(previousTarget);
      }
      if (previousLifecycle != null) {
        previousLifecycle.removeObserver(previous);
      }
    }
    manager.currentRequest = this;

    // Even after taking over as current request, a detached view always ends the call with a
    // CancellationException.
    throw new CancellationException("'ViewTarget.view' must be attached to a window.");
  }

  @Override
  public final void onDestroy(LifecycleOwner owner) {
    ResultFactory.getRequestManager(target.view).dispose();
  }

  @Override
  public final void start() {
    StateHolder4 lifecycle = this.lifecycle;
    if (lifecycle != null) {
      lifecycle.addObserver(this);
    }

    ViewTarget target = this.target;
    // The target is registered only when both it and a lifecycle exist.
    if (target != null && lifecycle != null) {
      LifecycleUtils.register(lifecycle, target);
    }

    RequestManager manager = ResultFactory.getRequestManager(target.view);

    ViewTargetRequestDelegate previous = manager.currentRequest;
    if (previous != null) {
      StateHolder4 previousLifecycle = previous.lifecycle;

      previous.job.cancel(null);

      ViewTarget previousTarget = previous.target;
      if (previousTarget != null && previousLifecycle != null) {
        previousLifecycle.removeObserver(previousTarget);
      }
      if (previousLifecycle != null) {
        previousLifecycle.removeObserver(previous);
      }
    }
    manager.currentRequest = this;
  }
}
