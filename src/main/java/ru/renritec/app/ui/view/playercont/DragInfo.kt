package ru.renritec.app.ui.view.playercont

/**
 * Values passed to a drag listener. Offsets and velocities come from raw screen coordinates; only
 * viewOffset is relative to the view.
 */
data class DragInfo(
        // Горизонтальная скорость (в пиксель/мсек)
        val horizontalVelocity: Float,
        // Вертикальная скорость (в пиксель/мсек)
        val verticalVelocity: Float,
        // Суммарное смещение view по x
        val totalDragOffsetX: Float,
        // Суммарное смещение view по y
        val totalDragOffsetY: Float,
        // Смещение по x относительно точки MotionEvent.ACTION_DOWN
        val lastStepX: Float,
        // Смещение по y относительно точки MotionEvent.ACTION_DOWN
        val lastStepY: Float,
        // Позиция касания по x относительно view
        val viewOffsetX: Float,
        // Позиция касания по y относительно view
        val viewOffsetY: Float
)
