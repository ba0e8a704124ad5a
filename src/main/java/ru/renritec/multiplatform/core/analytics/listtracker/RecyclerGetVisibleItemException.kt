/*
 * Wraps a failure from reading a visible list item, keeping the original cause.
 */
package ru.renritec.multiplatform.core.analytics.listtracker

public class RecyclerGetVisibleItemException(
    cause: Throwable?,
) : Exception(
    "Call getVisibleItem on recyclerView caused an exception",
    cause
)
