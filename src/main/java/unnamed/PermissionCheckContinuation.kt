/*
 * Turns a permission result map into statuses and hands them, merged with the manager's extra
 * results, to the pending callback. Granted maps to Granted; a denied permission maps to Denied,
 * except on HarmonyOS, where the manager resolves the state.
 */
package unnamed

suspend inline fun permissionCheckContinuation(
    result: Map<String, Boolean>, manager: PermissionManager,
) {
    val newState =
        result.map { (permission, isGranted) ->
            val state = if (isGranted) {
                PermissionStatus.Granted
            } else {
                // Only HarmonyOS devices expose their OS brand through BuildEx
                var isHarmonyOs = false
                // Any reflection failure leaves isHarmonyOs false, so other devices fall back to
                // Denied.
                try {
                    val buildEx = Class.forName("com.huawei.system.BuildEx")
                    isHarmonyOs = buildEx.getMethod("getOsBrand").invoke(buildEx) == "harmony"
                } catch (e: Throwable) {
                }
                if (isHarmonyOs) manager.resolveDeniedState(permission) else PermissionStatus.Denied
            }

            EventParam(permission, state)
        }

    manager.callback?.invoke(MapHelpers.mergeMaps(MapHelpers.pairsToMap(newState), manager.extraResults))

    // Clearing the callback stops a later result from reaching the same listener.
    manager.callback = null
    manager.extraResults = ConfigKeys
}
