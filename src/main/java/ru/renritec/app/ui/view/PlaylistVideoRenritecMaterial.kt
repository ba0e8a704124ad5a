// Whether a playlist video is the platform's own material ("rtb" origin, as RtVideo.isRtb); written from its caller PlaylistVideoView.
package ru.renritec.app.ui.view

import ru.renritec.showcase.data.model.resource.RtResourceResult

/** True for a resource of the platform's own "rtb" origin: its cell shows a label instead of duration and hits. */
val RtResourceResult.isRenritecMaterial: Boolean
    get() = getSuitableOriginType() == "rtb"
