package unnamed

import android.content.pm.PackageManager
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import ru.renritec.core.permissions.PermissionResult
import ru.renritec.core.permissions.RequestPermissionLauncherDelegate.PermissionStatus

class PermissionManager(val activity: androidx.fragment.app.Fragment) : KoinComponent {
    var pendingCallback: SinglePermissionCallback? = null
    val permissionLauncher = activity.registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions(), PermissionResultCallback(this, 15))
    var pendingResults : Map<String, PermissionResult> = emptyMap()
    /**
     * Created under synchronization, unlike stateHolder, which is lazy without it.
     */
    val blockingCoroutine: Lazy<BlockingCoroutine<FlowValue>> = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        KoinLazyInitializer(this, 22)
    )
    val stateHolder = UnsynchronizedLazy(StateHolderProvider(this, 18))

    /**
     * Granted is checked before rationale; when activity.v is null, the result is Denied.
     */
    fun checkPermissionStatus(permission: String): PermissionStatus {
        // Проверяем, предоставлено ли разрешение.
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity.requireContext(), permission) == PackageManager.PERMISSION_GRANTED) return PermissionStatus.Granted

        // Проверяем, нужно ли показать rationale.
        val host = activity.host
        if (host != null && activity.shouldShowRequestPermissionRationale(permission)) return PermissionStatus.ShouldShowRequestRationale

        // Иначе разрешение отклонено.
        return PermissionStatus.Denied
    }

    /**
     * Only one permission is checked. The callback runs at once when none is Denied, and is stored
     * otherwise. Before CREATED this returns early, and onResult is never called.
     */
    fun requestPermissions(onResult: OneArgFunction, permission: String) {
        val permissions = arrayOf(permission)
        val callback = SinglePermissionCallback(permission, onResult)

        // Проверяем текущие статусы для всех requested permissions.
        if (activity.lifecycle.currentState < androidx.lifecycle.Lifecycle.State.CREATED) return // Если activity не готова, не обрабатываем
        // The mapping depends on PermissionStatus ordinal order, so reordering that enum changes
        // the results.
        val statusMap = permissions.associate { requested ->
            // Сопоставляем порядковый номер статуса с результатом.
            requested to when (checkPermissionStatus(requested).ordinal) {
                0 -> PermissionResult.Granted
                1 -> PermissionResult.Denied
                2 -> PermissionResult.SetupOnlyFromSettings
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Отбираем разрешения, которые нужно запросить.
        val blocked = statusMap.filterValues { it == PermissionResult.Denied }
        // Если запрашивать нечего, возвращаем результат сразу.
        if (blocked.isEmpty()) {
            callback(statusMap)
            return
        }

        // Сохраняем остальные результаты до ответа на запрос.
        val toRequest = statusMap.filterValues { it != PermissionResult.Denied }
        pendingResults = toRequest
        // A newer request overwrites any callback still pending.
        pendingCallback = callback

        // Запускаем запрос на разрешения.
        permissionLauncher.launch(blocked.keys.toTypedArray())
    }

    /**
     * The first denial only sets the stored flag and returns Denied. Later denials return
     * SetupOnlyFromSettings.
     */
    suspend fun resolveDeniedState(permission: String): Enum<*> {
        // Проверяем, был ли перманентный отказ ранее.
        val wasPermanentlyDenied = stateHolder.value.readValue(ResultFactory.keyFor(permission), false)

        if (wasPermanentlyDenied) {
            // Если отказ был ранее, возвращаем SetupOnlyFromSettings.
            return PermissionResult.SetupOnlyFromSettings
        } else {
            // Если отказ первый раз, устанавливаем флаг перманентного отказа.
            stateHolder.value.writeValue(ResultFactory.keyFor(permission), true)
            return PermissionResult.Denied
        }
    }

    override fun getKoin(): Koin {
        return GlobalContext.get()
    }
}
