package ru.renritec.rutubecore.ui.activity.player

import ru.renritec.rutubecore.model.ResourceClickInfo
import ru.renritec.rutubecore.ui.activity.BaseActivity

/**
 * Picks the player UI for what is opened (written from the mobile factory's method and the root
 * activity, which hands its factory to [PlayerActivityDelegate]); a null click info means the
 * content the player plays now.
 */
interface PlayerUiProviderFactory {
    fun getPlayerUiProvider(activity: BaseActivity, resourceClickInfo: ResourceClickInfo?): PlayerUiProvider
}
