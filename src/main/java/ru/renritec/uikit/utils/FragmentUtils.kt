/*
 * Sets a fragment's arguments from key-value pairs and returns the same fragment for chaining.
 */
package ru.renritec.uikit.utils

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

fun Fragment.putArgs(vararg params: Pair<String, Any?>): Fragment {
    arguments = bundleOf(*params)
    return this
}
