/*
 * Declares the player settings contract: a StateFlow publishes one of four states, and setAutoplay
 * and setQuality are the calls that request changes. Settings carries the values on screen and
 * compares by value over all six fields.
 */
package ru.renritec.kidsplayer.settings.data

import kotlinx.coroutines.flow.StateFlow

interface PlayerSettingsRepository {

    // The player's settings as the settings view model reads and changes them.
    val state: StateFlow<State>

    fun setAutoplay(autoplay: Boolean)

    fun setQuality(quality: PlayerSettingsScreenVideoQuality)

    /**
     * Loading, Empty and Error are singleton objects that compare by identity; Settings is the one
     * state that carries data.
     */
    sealed class State {
        object Loading : State()
        object Empty : State()
        object Error : State()
        // Each property has a private setter and starts at false, an empty list or an empty
        // string, so a new Settings holds those defaults.
        class Settings protected constructor() : State() {

            var autoplay: Boolean = false
                private set
            var isAutoplayVisible: Boolean = false
                private set
            var qualities: List<PlayerSettingsScreenVideoQuality> = emptyList()
                private set
            var title: String = ""
                private set
            var description: String = ""
                private set
            var publicationDate: String = ""
                private set

            /**
             * StateFlow drops a new value equal to the current one, so this comparison decides
             * whether a changed Settings reaches collectors.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Settings) return false

                if (autoplay != other.autoplay) return false
                if (isAutoplayVisible != other.isAutoplayVisible) return false
                // List equality compares elements in order through
                // PlayerSettingsScreenVideoQuality.equals.
                if (qualities != other.qualities) return false
                if (title != other.title) return false
                if (description != other.description) return false
                if (publicationDate != other.publicationDate) return false

                return true
            }

            override fun hashCode(): Int {
                // Booleans contribute 1 or 0, as in generated data class code
                var result = if (autoplay) 1 else 0
                // With autoplay true and isAutoplayVisible false, result is 1, then 31*1+0 = 31.
                result = 31 * result + (if (isAutoplayVisible) 1 else 0)
                result = 31 * result + qualities.hashCode()
                result = 31 * result + title.hashCode()
                result = 31 * result + description.hashCode()
                result = 31 * result + publicationDate.hashCode()
                return result
            }

            override fun toString(): String {
                return "Settings(autoplay=" + autoplay + ", isAutoplayVisible=" + isAutoplayVisible +
                    ", qualities=" + qualities + ", title=" + title + ", description=" + description +
                    ", publicationDate=" + publicationDate + ")"
            }
        }
    }
}
