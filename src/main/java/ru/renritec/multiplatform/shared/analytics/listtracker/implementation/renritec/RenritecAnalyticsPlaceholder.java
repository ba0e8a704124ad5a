/*
 * Empty final class with no fields or methods of its own.
 */
package ru.renritec.multiplatform.shared.analytics.listtracker.implementation.renritec;

public final class RenritecAnalyticsPlaceholder {
}
