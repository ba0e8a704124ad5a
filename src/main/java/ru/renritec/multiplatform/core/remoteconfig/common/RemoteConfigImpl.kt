package ru.renritec.multiplatform.core.remoteconfig.common

import java.util.concurrent.CancellationException

class RemoteConfigImpl {

    /**
     * Extends CancellationException, so coroutines treat it as cancellation rather than failure.
     */
    private class ResetRemoteConfigCancellationException : CancellationException()
}
