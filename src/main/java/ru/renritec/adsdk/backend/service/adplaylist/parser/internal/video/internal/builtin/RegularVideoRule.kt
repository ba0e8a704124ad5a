/*
 * Rule for REGULAR_VIDEO content that accepts preroll, midroll and postroll ad categories as real
 * ad types.
 */
package ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.builtin

import ru.renritec.adsdk.shared.adplaylist.VideoTypeRule
import ru.renritec.adsdk.shared.clazz.lightweight.type.AdCategory
import ru.renritec.adsdk.shared.clazz.lightweight.type.AdTypeMask
import ru.renritec.adsdk.shared.clazz.lightweight.type.VideoType

internal class RegularVideoRule : VideoTypeRule {

    override val applicableForType: VideoType = VideoType.REGULAR_VIDEO

    /**
     * Built by adding the MIDROLL and POSTROLL masks onto PREROLL.
     */
    override val supportedRealAdTypes: AdTypeMask =
        AdCategory.PREROLL +
                AdCategory.MIDROLL.asMask() +
                AdCategory.POSTROLL.asMask()
}
