package ru.renritec.player.mediasession.plugins


interface MediaSessionPlayerPluginsInstaller {

    /**
     * Установка плагина для сессии и/или прослойки над контроллером
     *
     * Используются методы [MediaSessionPlayerPlugin.createClientPlugin] и [MediaSessionPlayerPlugin.createServicePlugin]
     *  для получения экземпляра плагина
     *
     * @throws PluginBadConfigurationException Выбрасывается, когда нужный метод создания плагина
     *  не реализован, или когда команды или pluginId плагина уже заняты другим плагином
     * */
    @Throws(PluginBadConfigurationException::class)
    fun addPlugin(plugin: MediaSessionPlayerPlugin)

    /**
     * Thrown by install before anything is registered. The message names the missing factory
     * method or the plugin class whose command or pluginId is taken.
     */
    class PluginBadConfigurationException(message: String? = null) : Exception(message)
}
