/*
 * Declares what a playback source exposes: the player, state flows for current player info and
 * video aspect ratio, a signal flow for refreshing the playlist, and a parcelable player state
 * record.
 */
package ru.renritec.player.core

import android.os.Parcel
import android.os.Parcelable
import androidx.media3.common.Player
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface PlaybackProvider {

    val player: Player

    val currentPlayerInfo: StateFlow<PlayerInfo?>

    val videoAspectRatio: StateFlow<Float>

    /**
     * Поток эвентов для обновления плейлиста извне
     * */
    val progressStateChanged: Flow<Unit>


    /**
     * Описывает состояние плеера
     *
     * @property tag Тэг для позиции, чтобы сопоставить ее с моделью
     * @property index Позиция
     * @property playerState Состояние плеера
     * */
    data class PlayerInfo(
        val tag: String,
        val index: Int,
        val playerState: PlayerState
    ) : Parcelable {

        enum class PlayerState {
            Initialized,
            Initializing,
            NotAvailable,
            InitializedFailed,
        }

        @Suppress("EXPERIMENTAL_API_USAGE")
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Written as tag, index, then state name; createFromParcel reads in the same order, so
            // both must change together.
            dest.writeString(tag)
            dest.writeInt(index)
            // The enum goes by name and is restored with valueOf, so renaming a constant makes
            // older parcels fail to read.
            dest.writeString(playerState.name)
        }

        override fun describeContents(): Int = 0

        // Naming the companion CREATOR provides the static field Android looks up to rebuild
        // parcels.
        companion object CREATOR : Parcelable.Creator<PlayerInfo> {
            override fun createFromParcel(parcel: Parcel): PlayerInfo =
                PlayerInfo(parcel.readString()!!, parcel.readInt(), PlayerState.valueOf(parcel.readString()!!))

            override fun newArray(size: Int): Array<PlayerInfo?> =
                arrayOfNulls(size)
        }
    }
}
