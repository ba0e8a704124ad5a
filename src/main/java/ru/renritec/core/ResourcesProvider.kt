/*
 * Exposes string and plural lookups by resource ID behind an interface, so code can read text
 * without holding a Context; create wraps a Context.
 */
package ru.renritec.core

import android.content.Context
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

interface ResourcesProvider {

    fun getString(@StringRes resId: Int): String

    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String

    fun getQuantityString(@PluralsRes resId: Int, quantity: Int): String

    companion object {
        fun create(context: Context): ResourcesProvider = ResourcesProviderImpl(context)
    }
}
