package unnamed;

import android.view.View;

import ru.renritec.app.ui.view.ProjectInfoView;

/**
 * Gives ProjectInfoView a lifecycle tied to window attachment.
 */
public final class ProjectInfoLifecycleOwner implements ReadOnlyDelegate, dh7, View.OnAttachStateChangeListener {

    public final gh7 registry = new gh7(this, true);

    public ProjectInfoLifecycleOwner(ProjectInfoView view) {
        view.addOnAttachStateChangeListener(this);
        this.registry.c(LifecycleEvent.ON_CREATE);
    }

    @Override
    public final Object getValue(Object thisRef, ActivityDelegate property) {
        return this;
    }

    @Override
    public final StateHolder4 getLifecycle() {
        return this.registry;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        // ON_START comes before ON_RESUME, and on detach ON_PAUSE before ON_STOP, keeping
        // lifecycle order.
        this.registry.c(LifecycleEvent.ON_START);
        this.registry.c(LifecycleEvent.ON_RESUME);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        this.registry.c(LifecycleEvent.ON_PAUSE);
        this.registry.c(LifecycleEvent.ON_STOP);
    }
}
