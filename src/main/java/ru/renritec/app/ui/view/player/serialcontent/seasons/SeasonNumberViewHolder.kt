/*
 * Holds one SeasonNumberView and binds a season number, and whether it is the current season, onto
 * it.
 */
package ru.renritec.app.ui.view.player.serialcontent.seasons

import androidx.recyclerview.widget.RecyclerView

class SeasonNumberViewHolder(val view: SeasonNumberView) :
    RecyclerView.ViewHolder(view) {

    fun bind(season: Int, isCurrentSeason: Boolean): SeasonNumberView {
        view.text = "$season"
        view.isSelected = isCurrentSeason
        return view
    }
}
