package ru.evtatia.sdk.guiCompose.views.icons

/**
 * Shape of the frame a list item's left icon is drawn in.
 */
enum class IconShapeType {
    CIRCLE,
}
