package mediaitem

import androidx.media3.common.MediaItem
import mediaitemext.isAd
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.mapper.getPlayOptions

/*
 * Written from its caller (the player's playlist client, which reports a video chosen while an advert plays):
 * an item is an advertisement when its play options are those of a video the ad exchange serves.
 */

/** True for an item whose play options are an ad exchange's (RTB-origin) video; false for one without play options. */
val MediaItem.isAdvertisementItem: Boolean
    get() = (getPlayOptions() as? PlayOptions.Video)?.isAd() == true
