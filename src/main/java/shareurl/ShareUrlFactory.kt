// Written from its caller (the description's share button): the video's share link on the app's current host.
package shareurl

import ru.renritec.common.showcase.utils.ShareVideoUtil
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider

class ShareUrlFactory(private val hostProvider: RenritecHostProvider) {
    /** The link of video [id]; a private video's [secondaryId] (its pepper) gives its private link, shorts their own. */
    fun create(id: String, secondaryId: String?, isShorts: Boolean): String =
        ShareVideoUtil.createShareUrl(hostProvider.renritecHost, id, pepper = secondaryId, isShortsLink = isShorts)
}
