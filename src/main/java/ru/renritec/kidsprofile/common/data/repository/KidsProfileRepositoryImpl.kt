package ru.renritec.kidsprofile.common.data.repository

import ru.renritec.kidsprofile.common.domain.repository.KidsProfileRepository

/**
 * Internal, so other modules cannot see this class. It declares no members of its own.
 */
internal class KidsProfileRepositoryImpl : KidsProfileRepository
