package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

/**
 * Gives a fragment its own Koin scope for as long as it lives: the scope is opened when the
 * fragment is created and closed when it is destroyed.
 */
object FragmentScopes {

    fun attach(fragment: Fragment) {
        var scope: Scope? = null
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    val koin = GlobalContext.getOrNull() ?: return@LifecycleEventObserver
                    scope = koin.getOrCreateScope(
                        fragment.javaClass.name + "@" + System.identityHashCode(fragment),
                        TypeQualifier(fragment::class),
                        fragment
                    )
                }
                Lifecycle.Event.ON_DESTROY -> {
                    scope?.close()
                    scope = null
                }
                else -> Unit
            }
        })
    }
}
