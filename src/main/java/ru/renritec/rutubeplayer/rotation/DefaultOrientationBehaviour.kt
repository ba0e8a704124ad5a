package ru.renritec.rutubeplayer.rotation

import android.content.Context

/**
 * Uses the base behaviour unchanged.
 */
class DefaultOrientationBehaviour(
    context: Context,
    orientationListener: IOrientationListener
) : BaseOrientationBehaviour(context, orientationListener)
