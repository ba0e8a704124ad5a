/*
 * Holds a Context that RtApp.component injects during construction.
 */
package ru.renritec.rutubecore.ui.bottomNavigation

import android.content.Context
import javax.inject.Inject
import ru.renritec.rutubecore.application.RtApp

class BottomNavItemTitleMapper {

    @Inject
    lateinit var context: Context

    init {
        RtApp.component.inject(this)
    }
}
