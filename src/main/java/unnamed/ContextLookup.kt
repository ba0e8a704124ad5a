package unnamed

import android.content.Context

object ContextLookup {
    /** The TV application behind the context, or null if it is another application. */
    @JvmStatic
    fun find(context: Context): ru.renritec.app.RtApp? = context.applicationContext as? ru.renritec.app.RtApp
}
