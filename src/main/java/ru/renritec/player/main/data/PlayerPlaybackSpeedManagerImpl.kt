/*
 * Keeps the list of playback speed choices for the player settings and applies the chosen speed to
 * the current player. updateSpeeds rebuilds the list from a fixed set of speeds, which lacks 0.25
 * while casting, keeps the previous selection marked and applies it again. setSpeed applies a
 * speed and moves the current mark to it. getSpeeds exposes the list only when a player exists and
 * its media is not live. Both injected dependencies are resolved lazily through the Koin instance
 * returned by getKoin.
 */
package ru.renritec.player.main.data

import androidx.compose.runtime.snapshots.SnapshotStateList
import koincontext.DefaultKoinContext
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import playbackspeed.FullscreenState
import ru.renritec.core.ResourcesProvider
import ru.renritec.player.cast.player.CastSupportPlayer
import ru.renritec.player.main.NewPlayerController
import ru.renritec.player.main.ui.settings.data.PlayerSettingsSpeed
import strings.SpeedStrings

internal class PlayerPlaybackSpeedManagerImpl : FullscreenState, KoinComponent {

    private val playerControllerLazy: Lazy<NewPlayerController> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val resourcesProviderLazy: Lazy<ResourcesProvider> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Returns null when the controller holds no player.
     */
    private fun player(): CastSupportPlayer? = playerControllerLazy.value.playerFlow().value as CastSupportPlayer?

    private val speeds = SnapshotStateList<PlayerSettingsSpeed>()

    /**
     * Falls back to 1f when no entry is marked, such as before the first list is built.
     */
    private fun currentSpeed(): Float {
        val currentSpeed = speeds.firstOrNull { it.isCurrent }
        return currentSpeed?.speed ?: 1f
    }

    override fun setSpeed(speed: PlayerSettingsSpeed) {
        player()?.setPlaybackSpeed(speed.speed)

        // Marks entries by value equality, so the entry equal to speed.speed becomes current and
        // every other entry is cleared.
        speeds.forEach { item ->
            item.isCurrent = speed.speed == item.speed
        }
    }

    override fun updateSpeeds() {
        // Without a player or for live media only normal speed is applied
        if (player()?.isCurrentMediaItemLive() != false) {
            player()?.setPlaybackSpeed(1f)
            return
        }

        // While casting, the list starts at 0.5 instead of 0.25.
        val useCastSpeed = player()?.isCastActive() == true

        val newSpeeds = mutableListOf<PlayerSettingsSpeed>()

        val speedVariant =
            if (useCastSpeed) {
                listOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 1.75f, 2f)
            } else {
                listOf(0.25f, 0.5f, 0.75f, 1f, 1.25f, 1.5f, 1.75f, 2f)
            }
        // Read from the old list before it is replaced, so a previous choice like 1.5f stays
        // marked in the rebuilt list.
        val currentSpeed = currentSpeed()

        speedVariant.forEach {
            val current = currentSpeed == it
            newSpeeds.add(
                PlayerSettingsSpeed(
                    isCurrent = current,
                    speed = it,
                    label = if (it == 1f) {
                        // Only 1f gets a localized label; other speeds show their float text, for
                        // example "1.25".
                        resourcesProviderLazy.value.getString(SpeedStrings.normalSpeed().resourceId())
                    } else {
                        it.toString()
                    },
                )
            )
        }
        // This still reads the old list, because speeds is replaced only below.
        player()?.setPlaybackSpeed(currentSpeed())

        // The list is cleared and refilled in place, so anything observing this snapshot list sees
        // the new entries.
        speeds.clear()
        speeds.addAll(newSpeeds)
    }

    override fun getSpeeds(): List<PlayerSettingsSpeed> {
        // With no player the check is null == false, which is false, so the result is empty, the
        // same as for live media.
        return if (player()?.isCurrentMediaItemLive() == false) {
            speeds
        } else {
            emptyList()
        }
    }

    /**
     * The inject delegates above resolve their dependencies from this Koin instance.
     */
    override fun getKoin(): Koin {
        return DefaultKoinContext.instance.get()
    }
}
