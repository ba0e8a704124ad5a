/*
 * Binds FragmentPlayerBinding to the fragment's existing root view; requireView throws if the
 * fragment has no view yet.
 */
package ru.renritec.app.ui.fragment.player

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import ru.renritec.app.databinding.FragmentPlayerBinding

class PlayerBindingFactory : (Fragment) -> ViewBinding {
    override operator fun invoke(fragment: Fragment): ViewBinding = FragmentPlayerBinding.bind(fragment.requireView())
}
