/*
 * Marks feed cell holders that the autoplay helper may start playing.
 */
package ru.renritec.rutubecore.ui.adapter.feed.autoplay

import ru.renritec.rutubecore.ui.adapter.feed.baseplayercell.IBasePlayerCellHolder

interface IAutoplayPlayerCellHolder : IBasePlayerCellHolder
