/*
 * Factory that gives the player the activity-freezer client plugin and no service-side plugin;
 * each createClientPlugin call builds a new instance.
 */
package com.player.plugin.renritec.activityfreezer

import ru.renritec.player.core.plugin.ClientPlugin
import ru.renritec.player.core.plugin.PluginFactory
import ru.renritec.player.core.plugin.ServicePlugin

public object RenritecPlayerActivityFreezer : PluginFactory {
    override fun createClientPlugin(): ClientPlugin = RenritecPlayerActivityFreezerForClient()
    override fun createServicePlugin(): ServicePlugin? = null
}
