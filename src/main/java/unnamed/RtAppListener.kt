package unnamed

import ru.renritec.app.RtApp

/** The application's entry in the listener registry, added when the image loader is made. */
class RtAppListener(val app: RtApp)
