package ru.renritec.player.ui.timebar.common.api

import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Абсолютный интерфейс для возможности построения дополнительной упрощенной "отрисовки" таймбара.
 */
fun interface TimebarComponentDrawer {

    /**
     * Отрисовка на основе стабильных параметров таймбара.
     */
    fun DrawScope.draw(stateInfo: TimebarStateInfo)
}
