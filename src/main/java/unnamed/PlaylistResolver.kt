package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * 플레이리스트 이름 해결기.
 * 각 항목의 이름을 조회하여 상태로 발행한다.
 */
class PlaylistResolver(
    val repository: ConfigRepository,
    val urls: ArrayList<TitledItem>,
) {
    /**
     * Holds an empty list until the resolution launched in init completes.
     */
    val result: MutableStateFlow<List<PlaylistEntry>> = MutableStateFlow(emptyList())
    /**
     * Runs on IO under a SupervisorJob, so one failed resolution does not cancel the scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    init {
        // 생성 시 이름을 조회하여 발행한다
        scope.launch { publishResult() }
    }

    /**
     * 각 항목에 대해 refreshSource를 먼저 조회하고,
     * 결과가 없으면 readValue로 대체한다.
     */
    suspend fun resolveNames(): List<PlaylistEntry> =
        urls.map { item ->
            val name = repository.refreshSource(item) ?: repository.readValue(item)
            PlaylistEntry(item = item, name = name)
        }

    suspend fun publishResult() {
        result.value = resolveNames()
    }
}
