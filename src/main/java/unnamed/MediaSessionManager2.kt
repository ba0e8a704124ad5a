/*
 * Links a player controller to a session connection. requestData sends a command through the
 * stored connection and suspends until the reply arrives. observeState and onCreateResult run work
 * as coroutines in the held scope. The bundle from onCreated is kept in an atomic slot that reset
 * clears.
 */
package unnamed

import android.os.Bundle

class MediaSessionManager2(
    val scope: CoroutineScopeHolder
) : PlayerController {

    /**
     * Written by setListener and read by requestData, which sends its commands through whichever
     * connection was stored last.
     */
    private var controller: ConnectionHolder by PropertyDelegate(1.toByte())

    val bundleState = LoadStates.wrapNullable(null)

    /**
     * Mutable shared flow handed out read-only through currentRoute.
     */
    val events = SharedFlows.mutable(0, 7, null)

    override suspend fun requestData(action: String, bundle: Bundle?): MutableList<ParcelItem> =
        DnsProbe.await(
            controller.sendCommand(
                SessionCommand(bundle, action),
                Bundle(0)
            )
        )

    override fun observeState(
        bundle: Bundle?,
        action: String
    ) = CoroutineLauncher.async(
        scope,
        null,
        DispatchCommandCoroutine(
            this,
            action,
            bundle,
            null
        ),
        3
    )

    override fun setListener(o: ConnectionHolder) {
        controller = o
    }

    override fun onCreated(connection: ConnectionHolder, bundle: Bundle) {
        // Retries until the stored bundle is swapped atomically.
        do {
            val value = bundleState.value
        } while (!bundleState.compareAndSet(value, bundle))
    }

    override fun currentRoute() = ResultKt.asReadOnly(events)

    override fun onCreateResult(connection: ConnectionHolder, command: SessionCommand, bundle: Bundle): Result3 {
        CoroutineLauncher.launch(
            scope,
            null, null,
            CommandRunner(
                this,
                command,
                null
            ),
            3
        )
        // The command runs asynchronously, so the default result from ResultCallbacks comes back
        // at once without waiting for it.
        return super<ResultCallbacks>.onCreateResult(connection, command, bundle)
    }

    override fun reset() {
        // Retries until the stored bundle is cleared atomically.
        do {
            val value = bundleState.value
        } while (!bundleState.compareAndSet(value, null))
    }
}
