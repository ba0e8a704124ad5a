package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 재시도 폴링기.
 * 조건을 주기적으로 확인하며, 대기 시간 동안 조건이 참이 되지 않으면
 * collector로 값을 내보낸다.
 */
class RetryPoller(
    event: AnalyticsEvent5,
) : SuspendableRunner(event) {
    /**
     * Must be assigned before process runs. It is cleared when read, so the resume interval covers
     * one wait only.
     */
    lateinit var wasPaused: AtomicBoolean

    /**
     * 코루틴이 활성인 동안 반복해서 대기하고, 대기가 끝까지 진행되면 owner를 내보낸다.
     * @param ignoredMs 사용하지 않는다
     * @param resumeIntervalMs wasPaused가 설정되어 있을 때의 대기 시간 (ms)
     * @param idleIntervalMs 그 외의 대기 시간 (ms)
     */
    override suspend fun process(
        collector: FlowCollector2<*>,
        ignoredMs: Long,
        resumeIntervalMs: Long,
        idleIntervalMs: Long
    ) {
        if (!coroutineContext.isActive) return
        // 일시 중지 플래그가 있으면 한 번만 resumeIntervalMs를 사용한다
        var nextAttemptDelay = if (wasPaused.get()) {
            wasPaused.set(false)
            resumeIntervalMs
        } else {
            idleIntervalMs
        }

        while (true) {
            val lastResult = pollCondition(
                timeoutMs = nextAttemptDelay,
                intervalMs = 250L,
                DispatchLambda3(this, 21)
            )
            // Emits only when a full wait passed with the condition never true. Otherwise the same
            // delay is retried.
            if (lastResult) {
                collector.emit(this.owner)
                if (!coroutineContext.isActive) return
                // 일시 중지 플래그가 있으면 한 번만 resumeIntervalMs를 사용한다
                nextAttemptDelay = if (wasPaused.get()) {
                    wasPaused.set(false)
                    resumeIntervalMs
                } else {
                    idleIntervalMs
                }
            }
        }
    }

    /**
     * timeoutMs 동안 intervalMs 간격으로 대기하며 조건을 확인한다.
     * 조건이 참이 되면 awaitCompletion 후 false, 끝까지 거짓이면 true를 반환한다.
     */
    suspend fun pollCondition(
        timeoutMs: Long,
        intervalMs: Long,
        condition: DispatchLambda3
    ): Boolean {
        // For example, 1000 ms at 250 ms gives 4 checks. A timeout under 250 ms gives none and
        // returns true at once.
        val totalAttempts = timeoutMs / intervalMs
        for (attempt in 0 until totalAttempts) {
            delay(intervalMs)
            if (condition.invoke() as Boolean) {
                awaitCompletion()
                return false
            }
        }
        return true
    }
}
