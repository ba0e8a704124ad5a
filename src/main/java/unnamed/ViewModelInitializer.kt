package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.context.GlobalContext

/**
 * Makes the TV playlist fragment's view model (written from the fragment's lazy view model): the
 * view model is kept in the store of the owner [ownerProducer] gives and, the first time, made by
 * the app's Koin container, which holds its dependencies.
 */
class ViewModelInitializer(
    private val fragment: Fragment,
    private val ownerProducer: () -> ViewModelStoreOwner,
    val kind: Int
) : () -> PlaylistViewModel {

    override fun invoke(): PlaylistViewModel {
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                GlobalContext.get().get(modelClass.kotlin)
        }
        return ViewModelProvider(ownerProducer().viewModelStore, factory)[PlaylistViewModel::class.java]
    }
}
