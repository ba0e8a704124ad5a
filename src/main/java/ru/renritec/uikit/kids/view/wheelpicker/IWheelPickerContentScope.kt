/*
 * Marker scope interface with no members for wheel picker content.
 */
package ru.renritec.uikit.kids.view.wheelpicker

internal interface IWheelPickerContentScope
