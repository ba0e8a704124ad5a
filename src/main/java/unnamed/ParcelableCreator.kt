/*
 * One Parcelable.Creator serves four parcelable classes, chosen by the byte given at construction.
 * Both methods switch on that byte, so a number outside 2, 4, 21 and 22 throws
 * IllegalArgumentException. Any new class number must be added to both switches.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import ru.evtatia.sdk.guiCompose.theme.style.FontResource
import ru.renritec.main.navigation.args.DeniedReasonArgs
import ru.renritec.player.plugin.renritec.playlist.RenritecPlaylistContent
import ru.renritec.player.plugin.renritec.shorts.feed.legalinfo.AdLegalInfoArgs

/**
 * The shared creator that the parcelable classes name by number in their `CREATOR`: it reads a
 * value back in the order its class's `writeToParcel` writes it.
 * 2: [FontResource], 4: [DeniedReasonArgs], 21: [RenritecPlaylistContent], 22: [AdLegalInfoArgs].
 */
class ParcelableCreator(private val id: Byte) : Parcelable.Creator<Any> {

    override fun createFromParcel(source: Parcel): Any = when (id.toInt()) {
        2 -> FontResource(resId = source.readInt(), weight = source.readInt())
        // The !! on videoName and videoId throws NullPointerException if a null string was read.
        // Only thumbnailUrl may come back null.
        4 -> DeniedReasonArgs(
            deniedVideoReasonId = source.readInt(),
            videoName = source.readString()!!,
            videoId = source.readString()!!,
            thumbnailUrl = source.readString(),
        )
        // Only playlistId must be present; the started video and its pepper may be null.
        21 -> RenritecPlaylistContent(
            playlistId = source.readString()!!,
            startedVideo = source.readString(),
            startedVideoPepper = source.readString(),
        )
        22 -> AdLegalInfoArgs(companyName = source.readString()!!, inn = source.readString()!!, erid = source.readString()!!)
        else -> throw IllegalArgumentException("no parcelable class of number $id")
    }

    /**
     * Each branch builds a null-filled array of the concrete element type, so a caller casting it
     * to that class's array type succeeds. The unchecked cast only changes the declared return
     * type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (id.toInt()) {
        2 -> arrayOfNulls<FontResource>(size) as Array<Any?>
        4 -> arrayOfNulls<DeniedReasonArgs>(size) as Array<Any?>
        21 -> arrayOfNulls<RenritecPlaylistContent>(size) as Array<Any?>
        22 -> arrayOfNulls<AdLegalInfoArgs>(size) as Array<Any?>
        else -> throw IllegalArgumentException("no parcelable class of number $id")
    }
}
