package ru.renritec.multiplatform.shared.skipintroandtitles

/**
 * Репозиторий для получения аннотаций для функций пропуска интро и титров
 */
interface SkipIntroAndTitlesRepository {

    suspend fun getSkipIntroAndTitlesAnnotations(
            videoId: String,
            authorId: Int
    ): Result<List<Annotation>>

    fun clearFeatureUseCount()

    fun increaseFeatureUseCount()

}
