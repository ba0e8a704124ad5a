/*
 * Supplies the advertising id to the player presenter by fetching it in a coroutine bound to the
 * fragment's lifecycle.
 */
package ru.renritec.app.ui.fragment.player

import advertising.AdIdProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.renritec.rutubecore.ui.fragment.player.PlayerAppFragment

class MainPlayerAppFragment : PlayerAppFragment() {

    override fun updateAdId() {
        lifecycleScope.launch {
            // Any failure while fetching is caught and dropped, and a missing presenter ends the
            // block before any fetch happens.
            runCatching label@{
                val presenter = presenter
                    ?: return@label

                val adIdProvider = AdIdProvider.get()
                val adId = adIdProvider.fetchAdId()

                presenter.setAdId(adId.id)
            }
        }
    }

}
