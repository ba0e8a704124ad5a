/*
 * Result type of GetDataPersistenceTimeUseCase; it declares no members of its own.
 */
package ru.renritec.mutliplatform.shared.video.offline.videometadata.domain.videDataPersisnteceTime

interface DataPersistenceTime
