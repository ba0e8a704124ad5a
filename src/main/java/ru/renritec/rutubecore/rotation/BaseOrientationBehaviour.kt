package ru.renritec.rutubecore.rotation

import android.content.Context

/**
 * Written from its subclasses (`DefaultOrientationBehaviour`, `TabletOrientationBehaviour`), which hand it the
 * context and the listener that receives the orientation to apply; none of their callers asks it for more.
 */
open class BaseOrientationBehaviour(
    protected val context: Context,
    protected val orientationListener: IOrientationListener,
)
