/*
 * Gives callers string resources and drawable names by resource id, resolved through the held
 * Context.
 */
package ru.renritec.app.manager.resources

import android.content.Context
import ru.renritec.app.utils.getDrawableNameByResId

class ResourceManager(private val context: Context) {

    fun getDrawableNameByResId(id: Int): String = getDrawableNameByResId(context, id)

    fun getString(id: Int): String = context.getString(id)

}
