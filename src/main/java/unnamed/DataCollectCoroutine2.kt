/*
 * Collects the data flow, reports flow errors, and runs the action matching each event.
 */
package unnamed

private suspend fun DataCollectorHost.collectData() =
    dataSource.data.catch {
        reportError(it, "in data flow")
    }.collect {
        when (it.event) {
            DataEvent.MAKE_ME_WHITE -> doWhiteCheck()
            DataEvent.REMOVE_COLORS -> doColorsRemoving()
        }
    }
