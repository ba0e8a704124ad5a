package quality

import ru.renritec.app.R
import strings.StringProvider

/**
 * The title of a video quality in the player settings (written from its caller, the settings panel): its height
 * as "720p", with the frame rate when it is above 30 ("720p60") and HDR; a quality without a height is the
 * player's automatic choice.
 */
object QualityFormatter {

    fun format(strings: StringProvider, height: Int?, fps: Int, isHdr: Boolean): String {
        if (height == null || height <= 0) return strings.getString(R.string.auto)
        return "${height}p" + (if (fps > 30) "$fps" else "") + (if (isHdr) " HDR" else "")
    }
}
