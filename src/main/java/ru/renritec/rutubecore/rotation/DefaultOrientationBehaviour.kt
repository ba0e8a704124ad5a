/*
 * Forwards its context and listener unchanged to BaseOrientationBehaviour and adds nothing of its
 * own.
 */
package ru.renritec.rutubecore.rotation

import android.content.Context

class DefaultOrientationBehaviour(
    context: Context,
    orientationListener: IOrientationListener
) : BaseOrientationBehaviour(
    context, orientationListener
)
