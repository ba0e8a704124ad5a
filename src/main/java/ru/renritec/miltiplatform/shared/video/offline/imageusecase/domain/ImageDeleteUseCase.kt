/*
 * Makes the use case callable as a suspend String-to-Result<Unit> function.
 */
package ru.renritec.miltiplatform.shared.video.offline.imageusecase.domain

interface ImageDeleteUseCase : suspend (String) -> Result<Unit>
