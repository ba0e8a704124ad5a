package ru.renritec.app.ui.view.playercont

/**
 * Callbacks from DragDelegate. onDrag and onDropped only follow an onDragStart that returned true.
 */
interface DragListener {
    /*  Обрабатывает старт перетаскивания view. Возвращаемое значение определяет после начала дрэга
        будут ли при этом обрабатываться события MotionEvent.ACTION_MOVE и MotionEvent.ACTION_UP
    */
    fun onDragStart(info: DragInfo) : Boolean

    /*  Обрабатывает перетаскивание view. DragInfo.lastStepX и DragInfo.lastStepY здесь возвращаются как
        смещение относительно точки MotionEvent.ACTION_DOWN
    */
    fun onDrag(info: DragInfo)

    /*  Обрабатывает момент завершения перетаскивания view. Вызывается при MotionEvent.ACTION_UP или MotionEvent.ACTION_CANCEL во время перетаскивания.
        DragInfo.lastStepX и DragInfo.lastStepY здесь возвращаются как смещение от точки MotionEvent.ACTION_DOWN до точки MotionEvent.ACTION_UP.
    */
    fun onDropped(info: DragInfo)

    /*  Вызывается, если при MotionEvent.ACTION_UP или MotionEvent.ACTION_CANCEL касание было кликом
        и при этом свойство DragDelegate.disableChildrenTouchEvent вернуло TRUE.
    */
    fun onClickWhileChildrensDisabled()
}
