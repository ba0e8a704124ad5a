/*
 * Public factory that exposes the internal implementation only through the interface.
 */
package ru.renritec.multiplatform.core.resources

import android.content.Context

fun ResourcesProvider(context: Context): ResourcesProvider {
    return ResourcesProviderImpl(context)
}
