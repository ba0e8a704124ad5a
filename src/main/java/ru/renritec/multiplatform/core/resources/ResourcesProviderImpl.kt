/*
 * Android implementation that wraps each resource in a moko StringDesc and renders it with the
 * held Context.
 */
package ru.renritec.multiplatform.core.resources

import android.content.Context
import dev.icerock.moko.resources.PluralsResource
import dev.icerock.moko.resources.StringResource
import dev.icerock.moko.resources.desc.Plural
import dev.icerock.moko.resources.desc.Resource
import dev.icerock.moko.resources.desc.ResourceFormatted
import dev.icerock.moko.resources.desc.StringDesc

internal class ResourcesProviderImpl(
    val context: Context
) : ResourcesProvider {

    override fun getString(stringRes: StringResource): String {
        return StringDesc.Resource(stringRes).toString(context)
    }

    override fun getString(stringRes: StringResource, vararg formatArgs: Any): String {
        // The spread operator passes formatArgs as separate arguments; without it the whole array
        // would become a single format argument.
        return StringDesc.ResourceFormatted(stringRes, *formatArgs).toString(context)
    }

    override fun getQuantityString(
        pluralsRes: PluralsResource,
        quantity: Int,
    ): String {
        // The quantity selects the plural form, so for example 1 and 5 may yield different
        // strings.
        return StringDesc.Plural(pluralsRes, quantity).toString(context)
    }
}
