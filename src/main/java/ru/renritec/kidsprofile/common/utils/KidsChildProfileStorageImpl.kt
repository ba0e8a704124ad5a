package ru.renritec.kidsprofile.common.utils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.kidsprofile.api.data.model.ChildProfile

/** Keeps the child profile set up last (a newly created one) for the process. */
class KidsChildProfileStorageImpl : KidsChildProfileStorage {

    private val current = MutableStateFlow<ChildProfile?>(null)

    val currentProfile: StateFlow<ChildProfile?> get() = current

    override fun setUpCurrentProfile(profile: ChildProfile?) {
        current.value = profile
    }
}
