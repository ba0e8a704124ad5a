/*
 * Defines the closed set of frontend events, split into user actions and MRC events, each with a
 * fixed short toString label instead of the default output.
 */
package ru.renritec.adsdk.frontend.datasource.model

import android.content.Context
import java.lang.ref.WeakReference

sealed interface FrontendEvent {
    sealed interface UserEvent : FrontendEvent {
        /**
         * Holds the context only weakly, so a click event waiting to be handled does not keep that
         * context alive; the reference may already be cleared or hold null.
         */
        class AdClickEvent(val activityRef: WeakReference<Context?>) : UserEvent {
            override fun toString(): String = "[Event]AdClick"
        }

        data object AdSkipEvent : UserEvent {
            override fun toString(): String = "[Event]AdSkip"
        }
    }

    sealed interface MrcEvent : FrontendEvent {
        data object Mrc50Sec1Event : MrcEvent {
            override fun toString(): String = "[Event]Mrc50Sec1"
        }

        data object Mrc50Sec2Event : MrcEvent {
            override fun toString(): String = "[Event]Mrc50Sec2"
        }

        data object Mrc100Sec1Event : MrcEvent {
            override fun toString(): String = "[Event]Mrc100Sec1"
        }

        data object Mrc100Sec2Event : MrcEvent {
            override fun toString(): String = "[Event]Mrc100Sec2"
        }
    }
}
