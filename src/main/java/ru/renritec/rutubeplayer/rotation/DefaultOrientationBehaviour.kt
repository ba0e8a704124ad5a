/*
 * Default orientation behaviour that adds nothing to BaseOrientationBehaviour and only passes it
 * the context and listener.
 */
package ru.renritec.rutubeplayer.rotation

import android.content.Context
import ru.renritec.rutubecore.rotation.BaseOrientationBehaviour

class DefaultOrientationBehaviour(
    context: Context,
    orientationListener: IOrientationListener
) : BaseOrientationBehaviour(context, orientationListener)
