/*
 * Resolves the given URL, then dispatches an open-video action carrying the view model's
 * currentUrl once resolution returns.
 */
package ru.renritec.player.plugin.renritec.shorts.feed

import feedevents.ShortsFeedAction

internal suspend fun ShortsFeedOverlayViewViewModel.resolveAndOpenVideo(url: String) {
    urlResolver.resolve(url)
    actions.dispatch(ShortsFeedAction.OpenVideo(currentUrl))
}
