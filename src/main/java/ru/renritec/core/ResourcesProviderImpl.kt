/*
 * Implements ResourcesProvider by passing every call straight to the Resources taken from the
 * given Context at construction.
 */
package ru.renritec.core

import android.content.Context

internal class ResourcesProviderImpl(
    val context: Context
) : ResourcesProvider {

    private val resources = context.resources

    override fun getString(resId: Int): String {
        return resources.getString(resId)
    }

    override fun getString(resId: Int, vararg formatArgs: Any): String {
        // The spread operator passes the format arguments as separate values, not as one array
        // argument.
        return resources.getString(resId, *formatArgs)
    }

    override fun getQuantityString(resId: Int, quantity: Int): String {
        return resources.getQuantityString(resId, quantity)
    }
}
