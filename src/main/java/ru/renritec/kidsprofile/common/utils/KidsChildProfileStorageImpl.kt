package ru.renritec.kidsprofile.common.utils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import ru.renritec.kidsprofile.api.data.model.ChildProfile

/** Keeps the child profile set up last (a newly created one) for the process. */
class KidsChildProfileStorageImpl : KidsChildProfileStorage {

    private val current = MutableStateFlow<ChildProfile?>(null)

    val currentProfile: StateFlow<ChildProfile?> get() = current

    // Nothing in the build stores a custom code, so it stays unset (null).
    private val customCode = MutableStateFlow<String?>(null)

    override val currentChildProfileFlow: Flow<ChildProfile?> get() = current

    // The storage keeps no list of profiles, only the current one.
    override val childrenProfilesStateFlow: Flow<KidsChildProfileStorage.ChildrenProfilesState>
        get() = current.map { KidsChildProfileStorage.ChildrenProfilesState(profiles = null, currentProfile = it) }

    override val customCodeFlow: Flow<String?> get() = customCode

    override fun setUpCurrentProfile(profile: ChildProfile?) {
        current.value = profile
    }
}
