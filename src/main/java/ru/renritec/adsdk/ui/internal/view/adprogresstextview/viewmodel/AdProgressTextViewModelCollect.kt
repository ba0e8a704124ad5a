package ru.renritec.adsdk.ui.internal.view.adprogresstextview.viewmodel

/** Следит за рекламным блоком: без него скрывает текст прогресса, иначе запускает отслеживание. */
internal suspend fun AdProgressTextViewModel.collectAdBreaks() {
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
