/*
 * On each invoke, resolves a MetricsSource from the Koin scope by its Kotlin class, with no
 * qualifier or parameters, and returns the result of its provide().
 */
package unnamed;

import kotlin.reflect.KClass;

import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class LazyServiceProvider implements NoArgAction {
    public final Scope container;

    public LazyServiceProvider(Scope scope3) {
        this.container = scope3;
    }

    @Override // unnamed.NoArgAction
    public final Object invoke() {
        KClass request = Reflection.getOrCreateKotlinClass(MetricsSource.class);
        return ((MetricsSource) this.container.get(request, null, null)).provide();
    }
}
