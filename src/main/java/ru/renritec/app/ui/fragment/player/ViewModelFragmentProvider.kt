/*
 * Returns the same fragment on every call, exposed as a function value.
 */
package ru.renritec.app.ui.fragment.player

import androidx.fragment.app.Fragment

class ViewModelFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override operator fun invoke(): Fragment = fragment
}
