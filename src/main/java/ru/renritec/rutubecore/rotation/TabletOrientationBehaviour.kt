/*
 * Forwards its context and listener unchanged to BaseOrientationBehaviour and adds no behaviour of
 * its own.
 */
package ru.renritec.rutubecore.rotation

import android.content.Context

class TabletOrientationBehaviour(
    context: Context,
    orientationListener: IOrientationListener
) : BaseOrientationBehaviour(
    context, orientationListener,
)
