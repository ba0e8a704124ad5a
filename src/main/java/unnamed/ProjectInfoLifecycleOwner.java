/*
 * Gives a ProjectInfoView its own Lifecycle driven by window attachment. Construction moves it to
 * CREATED, attaching moves it through STARTED to RESUMED, and detaching sends ON_PAUSE and ON_STOP
 * to bring it back to CREATED. getValue returns the owner itself, so it can back a Kotlin
 * read-only delegated property.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import ru.renritec.app.ui.view.ProjectInfoView;

public final class ProjectInfoLifecycleOwner implements ReadOnlyProperty, LifecycleOwner, View.OnAttachStateChangeListener {

    /**
     * Initialized before the constructor body runs, so the ON_CREATE event there has a registry to
     * reach.
     */
    public final LifecycleRegistry registry = new LifecycleRegistry(this);

    public ProjectInfoLifecycleOwner(ProjectInfoView view) {
        view.addOnAttachStateChangeListener(this);
        this.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public final Object getValue(Object thisRef, KProperty property) {
        return this;
    }

    @Override
    public final Lifecycle getLifecycle() {
        return this.registry;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        this.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        this.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        this.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        this.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }
}
