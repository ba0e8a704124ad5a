/*
 * Declares a contract for objects that should react to a new Configuration.
 */
package ru.renritec.rutubecore.ui.adapter.feed.userchannelcontainer

import android.content.res.Configuration

interface IHandleConfigurationChanged {
    fun onConfigurationChanged(newConfig: Configuration)
}
