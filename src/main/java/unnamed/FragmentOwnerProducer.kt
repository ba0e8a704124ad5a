package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Gives the owner of a fragment's view models (written from the TV playlist fragment's call, where
 * it is handed to the view model's initializer): the fragment itself.
 */
class FragmentOwnerProducer(private val fragment: Fragment, val kind: Int) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragment
}
