package ru.renritec.multiplatform.shared.analytics.listtracker

/**
 * Исключение для кейса, когда не удалось получить позицию видимого элемента RecyclerView.
 */
internal class RecyclerGetVisibleItemException(
    cause: Exception
) : Exception("Call getVisibleItem on recyclerView caused an exception", cause)
