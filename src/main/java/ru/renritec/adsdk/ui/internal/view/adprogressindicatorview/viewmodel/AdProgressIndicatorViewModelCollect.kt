package ru.renritec.adsdk.ui.internal.view.adprogressindicatorview.viewmodel

/** Следит за рекламным блоком: без него скрывает индикатор, иначе запускает отслеживание прогресса. */
internal suspend fun AdProgressIndicatorViewModel.collectAdBreaks() {
    adBreaks.collect { adBreak ->
        if (adBreak == null) {
            adUiController.hide()
            // Clearing progress here keeps the previous ad block's progress from showing when the
            // next block starts.
            progressState.value = null
        } else {
            startTracking()
            adUiController.show()
        }
    }
}
