/*
 * An empty class that the item wrappers take only as a nullable receiver type.
 */
package ru.renritec.uikit.kids.view.wheelpicker

class WheelPickerContentWrapperScope {
}
