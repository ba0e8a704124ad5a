/*
 * Models the use case as a call with no arguments that yields DataPersistenceTime.
 */
package ru.renritec.mutliplatform.shared.video.offline.videometadata.domain.videDataPersisnteceTime

interface GetDataPersistenceTimeUseCase : () -> DataPersistenceTime
