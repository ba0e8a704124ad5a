/*
 * Stub resources provider that ignores resource ids and returns fixed placeholder text, appending
 * the format argument array in the formatted variant.
 */
package ru.renritec.dranevik.common

import ru.renritec.dranevik.common.utils.ResourcesProvider

internal object EmptyResourcesProvider : ResourcesProvider {

    override fun getString(resId: Int): String {
        return "Something string"
    }

    override fun getString(resId: Int, vararg formatArgs: Any): String {
        return "Something string with value:$formatArgs"
    }
}
