package unnamed

import java.util.concurrent.CancellationException

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import ru.renritec.multiplatform.core.utils.coroutines.ShareInFlight

/**
 * Монитор проверки доступности сервера.
 */
internal class ServerAvailabilityMonitor(
    private val scope: CoroutineScope,
    val client: HealthApi,
    private val config: SyncConfig,
) : ServerConnectionChecker {

    /**
     * Флаг, выставляемый при истечении таймаута проверки.
     */
    val checkInProgress = MutableStateFlow(false)

    /**
     * Текущее состояние подключения.
     */
    val state = MutableStateFlow(ConnectionState.Online)

    /**
     * Обновляет состояние соединения, проверяя доступность сервера.
     * @return ConnectionState - обновленное состояние соединения
     */
    suspend fun refreshConnectionState(): ConnectionState {
        // Offline stays the result for a false ping, a timeout or any other exception; only a
        // successful ping sets Online.
        var result = ConnectionState.Offline
        state.update { ConnectionState.Loading }

        try {
            val isServerAvailable = pingServer()

            if (isServerAvailable) {
                result = ConnectionState.Online
            }
        } catch (e: TimeoutCancellationException) {
            // This catch must come before CancellationException, because the timeout is a subclass
            // of it. A timeout is not rethrown and leaves the result Offline.
            checkInProgress.update { true }
        } catch (e: CancellationException) {
            // If the caller is cancelled, the state goes back to Online instead of staying
            // Loading. The exception is then rethrown so cancellation still propagates.
            withContext(NonCancellable) {
                state.update { ConnectionState.Online }
            }
            throw e
        } catch (e: Exception) {
            // Прочие ошибки означают, что сервер недоступен.
        }

        state.update { result }
        return result
    }

    /**
     * Проверяет доступность сервера с таймаутом.
     */
    suspend fun pingServer(): Boolean {
        // After 10 seconds this throws TimeoutCancellationException, which refreshConnectionState
        // handles.
        return withTimeout(10_000L.milliseconds) {
            // The health call returns nothing: its completing means the server answered.
            client.checkLive()
            true
        }
    }

    /**
     * Проверяет, недоступен ли сервер (оффлайн).
     * @return true, если сервер недоступен, иначе false
     */
    suspend fun isServerOffline(): Boolean {
        // The check runs as a child of scope, not of the caller. Cancelling the caller stops the
        // await but not the check itself.
        return scope.async { checkConnection() }.await() === ConnectionState.Offline
    }

    /**
     * Выполняет проверку соединения через [serverConnectionAvailabilityCheck].
     * @return Состояние соединения после проверки
     */
    suspend fun checkConnection(): ConnectionState {
        val shouldCheck = withContext(Dispatchers.IO) {
            config.isAvailabilityCheckEnabled()
        }
        // When the check is disabled, this reports Online without contacting the server.
        if (!shouldCheck) {
            return ConnectionState.Online
        }

        return serverConnectionAvailabilityCheck()
    }

    private val serverConnectionAvailabilityCheck: ShareInFlight<ConnectionState> by ShareInFlight(Mutex()) {
        refreshConnectionState()
    }

}
