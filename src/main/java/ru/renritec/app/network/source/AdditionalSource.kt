package ru.renritec.app.network.source

/**
 * A showcase tab's source added beside its own (written from the calls of ShowcasePresenter, which
 * stops the additional sources of a tab when it drops the tab's banner).
 */
interface AdditionalSource {
    fun stop()
}
