/*
 * Routes main-screen events to MainViewModel. Auto-opened actions hide and close the state holder,
 * then load communications with /smOff. Close events report the banner and its position as a modal
 * banner. Links go to the router, and an error message is shown when the router reports it did not
 * handle the link.
 */
package unnamed

import ru.renritec.app.MainViewModel

class MainEventCollector(
    private val model: MainViewModel,
) {

    suspend operator fun invoke(event: EventHandler) {
        when (event) {
            is ActionEventHandler -> {
                // Sources other than AUTO do nothing, and event types not listed below are ignored
                // too.
                when (event.source()) {
                    CartOpeningSource.AUTO -> {
                        model.stateHolder.setHidden(hide = true)
                        model.stateHolder.closed = true
                        model.loadCommunications(param = "/smOff")
                    }
                }
            }
            is CloseEventHandler -> {
                model.sessionSource.trackBanner(event.bannerId(), event.position(), placement = BannerPlacement.MODAL_BANNER)
            }
            is LinkEventHandler -> {
                val processed = model.router.handle(event.link())

                if (!processed) {
                    model.clock.show(
                        text = model.feedSource.getString(R.string.token_error),
                        severity = MessageSeverity.ERROR,
                        null,
                    )
                }
            }
        }
    }

}
