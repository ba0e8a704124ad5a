/*
 * Declares a contract whose implementations supply a stream of Boolean values.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.providers

interface AutoPlayProvider {
    val flow: kotlinx.coroutines.flow.Flow<Boolean>
}
