package ru.renritec.player.plugin.renritec.video

import ru.renritec.player.mediasession.plugins.content.player.MediaSessionPlayerContentServicePlugin

/**
 * Only subclasses can create it, and both base arguments are null.
 */
class RenritecContentProviderPluginForService protected constructor() :
    MediaSessionPlayerContentServicePlugin<RenritecContent>(null, null)
