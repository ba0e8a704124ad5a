/*
 * Marks player cell holders as autoplay cells, adding no members.
 */
package ru.renritec.app.ui.adapter.feed.autoplay

import ru.renritec.app.ui.adapter.feed.baseplayercell.IBasePlayerCellHolder

interface IAutoplayPlayerCellHolder : IBasePlayerCellHolder
