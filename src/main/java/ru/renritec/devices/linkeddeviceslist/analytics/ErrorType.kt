package ru.renritec.devices.linkeddeviceslist.analytics

/** What an error of the linked devices screen concerns (written from its caller: a device that was not deleted). */
enum class ErrorType {
    DEVICE,
}
