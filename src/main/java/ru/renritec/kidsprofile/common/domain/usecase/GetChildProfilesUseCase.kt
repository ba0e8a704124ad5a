/*
 * Declares the use case that fetches the parent's child profiles, taking no input (Unit) and
 * yielding the raw NetworkResponse.
 */
package ru.renritec.kidsprofile.common.domain.usecase

import kotlin.Unit
import ru.renritec.core.utils.SuspendedUseCase
import ru.renritec.kidsprofile.api.data.model.ChildProfile
import ru.renritec.kidsprofile.api.data.model.ErrorResponse
import ru.renritec.rutubeapi.wrapper.NetworkResponse

abstract class GetChildProfilesUseCase :
    SuspendedUseCase<Unit, NetworkResponse<List<ChildProfile>, ErrorResponse>>()
