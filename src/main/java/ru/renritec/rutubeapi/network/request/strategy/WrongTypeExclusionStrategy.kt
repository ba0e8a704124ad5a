/*
 * Makes Gson skip every field that carries the WrongType annotation, wherever this strategy is
 * registered, and never excludes a whole class.
 */
package ru.renritec.rutubeapi.network.request.strategy

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import ru.renritec.rutubeapi.network.request.base.WrongType

class WrongTypeExclusionStrategy : ExclusionStrategy {

    override fun shouldSkipField(f: FieldAttributes?): Boolean {
        return f?.getAnnotation(WrongType::class.java) != null
    }

    override fun shouldSkipClass(clazz: Class<*>?): Boolean = false

}
