/*
 * Identifies analytics backends; injected platforms are matched against these values.
 */
package ru.renritec.renritecAnalytics.model

enum class AnalyticsPlatformType {
    YandexAppMetrica, Firebase
}
