package unnamed

/** Feature flags read at application start; the value is the remote key. */
enum class FeatureFlag(val key: String) {
    ANDROID_TV_COIL_SOFTWARE_BITMAP_FALLBACK_ENABLED("android_tv_coil_software_bitmap_fallback_enabled"),
    ANDROID_TV_COIL_LIMITED_PARALLEL_TASKS_ENABLED("android_tv_coil_limited_parallel_tasks_enabled"),
    ANDROID_TV_GID_SDK_ENABLED("android_tv_gid_sdk_enabled"),
    USER_RECOVERY_AFTER_AUTH_DESYNC_ENABLED("user_recovery_after_auth_desync_enabled"),
}
