/*
 * A single-method functional interface that supplies an app metric identifier string, so a lambda
 * can implement it.
 */
package ru.renritec.dranevik.network.interceptors

fun interface RuPassAppMetricIdProvider {

    fun provideAppMetricId(): String
}
