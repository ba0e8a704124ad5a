/*
 * Hands back the fixed fragment it was built with on every call.
 */
package ru.renritec.app.ui.fragment.player

import androidx.fragment.app.Fragment

class ViewModelsFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override operator fun invoke(): Fragment = fragment
}
