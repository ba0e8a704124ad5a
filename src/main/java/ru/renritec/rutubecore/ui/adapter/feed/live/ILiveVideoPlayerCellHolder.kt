/*
 * Marker type: the live helper reacts only to holders of this type.
 */
package ru.renritec.rutubecore.ui.adapter.feed.live

import ru.renritec.rutubecore.ui.adapter.feed.baseplayercell.IBasePlayerCellHolder

interface ILiveVideoPlayerCellHolder : IBasePlayerCellHolder
