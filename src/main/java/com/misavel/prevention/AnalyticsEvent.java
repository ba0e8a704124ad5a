package com.misavel.prevention;

/**
 * Touch gesture kind of a TouchEvent, from the MotionEvent action (InputEventDetector: down, up,
 * move; anything else Unknown, which is dropped). BiometricsEventWrapper sends name() as the
 * gesture type.
 */
public enum AnalyticsEvent {
    OnDown,
    OnSingleTapUp,
    OnMove,
    Unknown
}
