/*
 * A descriptor interface that adds a RenderableType getter, a TypeConstructor getter and a
 * withDefaults method that returns another ControllerView.
 */
package unnamed;

public interface ControllerView extends kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorNonRoot {
    RenderableType getRequest();

    ControllerView withDefaults();

    kotlin.reflect.jvm.internal.impl.types.TypeConstructor getSnapshot();
}
