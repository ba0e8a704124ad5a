/*
 * Marker for live-video cell holders that adds nothing to IBasePlayerCellHolder.
 */
package ru.renritec.app.ui.adapter.feed.live

import ru.renritec.app.ui.adapter.feed.baseplayercell.IBasePlayerCellHolder

interface ILiveVideoPlayerCellHolder : IBasePlayerCellHolder {
}
