package ru.renritec.startup

/**
 * What kind of launch this is, told by the version saved at the last launch.
 */
enum class StartupStatus {
    FIRST_INSTALL,
    VERSION_UPDATE,
    SAME_VERSION;

    companion object {
        /** No saved version means a first install; another saved version means an update. */
        fun resolve(lastSavedVersion: Int?, currentVersionCode: Int): StartupStatus = when (lastSavedVersion) {
            null -> FIRST_INSTALL
            currentVersionCode -> SAME_VERSION
            else -> VERSION_UPDATE
        }
    }
}
