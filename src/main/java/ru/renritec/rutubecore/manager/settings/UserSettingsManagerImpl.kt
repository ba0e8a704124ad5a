package ru.renritec.rutubecore.manager.settings

import ru.renritec.authorization.AuthListener
import ru.renritec.rutubecore.manager.auth.AuthManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.manager.prefs.Prefs

/** Источник данных о настроенном списке категорий. <br>
 * @property authManager - текущая авторизация или её отсутствие.
 * Является источником правды о том, куда именно ходить со своими данными (локально или в сеть).
 * @property localSettingsManager - локальный список настроек <br>
 * @property remoteSettingsManager - сохраненные настройки на сервере.
 * Находятся в синхронизации с локальными настройками.
 */
class UserSettingsManagerImpl(
    private val authManager: AuthManager,
    prefs: Prefs,
    networkExecutor: RtNetworkExecutor,
) : UserSettingsManager {

    /**
     * All reads of favourite categories go through this local storage, and the server result is
     * copied into it.
     */
    private val localSettingsManager = LocalUserSettingsStorage(prefs)
    private val remoteSettingsManager = RemoteUserSettingsManager(networkExecutor)
    @Volatile
    private var dataSynchronizing: DataSynchronizing = DataSynchronizing.NOT_SYNCHRONIZED

    enum class DataSynchronizing {
        SYNCHRONIZED,
        NOT_SYNCHRONIZED,
        IN_PROCESS;

        fun inProcess(): Boolean = this == IN_PROCESS

        fun isSynchronized(): Boolean = this == SYNCHRONIZED
    }

    init {
        authManager.addListener(object : AuthListener {
            override fun onAuthorizedUserChanged(guid: AuthorizedUser?) {

                // Inside this listener, `this` is the listener object, so this lock is separate
                // from the one held in getFavoriteCategories.
                synchronized(this) {
                    // The reset makes the next read by an authorized user go to the server.
                    // Clearing the local copy stops a previous user's categories being returned.
                    dataSynchronizing = DataSynchronizing.NOT_SYNCHRONIZED
                    localSettingsManager.clear()
                }
            }
        })
    }

    /** Метод для получения избранных категорий пользователя
     * @param onFinish - первый аргумент - список избранных категорий,
     * второй - актуален ли список (синхронизирован с сервером или пользователь не авторизован)
     */
    override fun getFavoriteCategories(onFinish: (Set<String>, Boolean) -> Unit) {

        // The "up to date" flag is read when the callback runs, not when the call was made.
        val result: (UserSettings) -> Unit = { settings ->
            onFinish(settings.favouriteCategories, dataSynchronizing.isSynchronized() || !authManager.isAuthorized())
        }
        val repeatRequestAfterGetLocalSettings: () -> Unit = { result(localSettingsManager.loadSettings()) }

        // Fast path without the lock: the data is already synchronized, or the user is anonymous
        // and only local data exists.
        if (dataSynchronizing.isSynchronized() || !authManager.isAuthorized()) {
            result(localSettingsManager.loadSettings())
        } else {
            synchronized(this) {
                // Only one server request runs at a time. A call that arrives while state is
                // IN_PROCESS returns without ever invoking onFinish.
                if (!dataSynchronizing.inProcess()) {
                    dataSynchronizing = DataSynchronizing.IN_PROCESS
                    remoteSettingsManager.getSettings { settings ->
                        if (settings == null) {
                            // The reset lets the next call retry. This caller still gets the local
                            // set, flagged as not up to date.
                            dataSynchronizing = DataSynchronizing.NOT_SYNCHRONIZED
                            repeatRequestAfterGetLocalSettings()
                        } else {
                            // Local data is saved before the state becomes SYNCHRONIZED, so a
                            // fast-path reader never pairs that flag with old local data.
                            localSettingsManager.saveSettings(settings)
                            dataSynchronizing = DataSynchronizing.SYNCHRONIZED
                            repeatRequestAfterGetLocalSettings()
                        }
                    }
                }
            }
        }
    }

    /** Метод для сохранения избранных категорий пользователя
     * @param onFinish - если true - категории сохранены, false - что-то пошло не так
     */
    override fun setFavoriteCategories(
        categories: Set<String>,
        onFinish: (Boolean) -> Unit
    ) {
        // Anonymous users are stored only locally, and saving always reports success.
        if (!authManager.isAuthorized()) {
            val settings = UserSettings(categories)
            localSettingsManager.saveSettings(settings)
            onFinish(true)
        } else {
            val settings = UserSettings(categories)
            remoteSettingsManager.saveSettings(settings) { saved ->
                if (saved) {
                    // The local copy changes only after the server confirms. On failure both
                    // copies stay as they were.
                    localSettingsManager.saveSettings(UserSettings(categories))
                    onFinish(true)
                } else {
                    onFinish(false)
                }
            }
        }
    }
}
