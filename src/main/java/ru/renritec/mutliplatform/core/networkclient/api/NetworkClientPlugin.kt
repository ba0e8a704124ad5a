package ru.renritec.mutliplatform.core.networkclient.api

interface NetworkClientPlugin<Config> {

    fun createConfig(): Config

    /**
     * Name under which this plugin is requested through NetworkClient.getPlugin.
     */
    val tag: String
}
