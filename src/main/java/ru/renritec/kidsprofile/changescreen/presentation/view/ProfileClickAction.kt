/*
 * Binds a profile list and an index into a no-argument click callback that forwards the chosen
 * child profile.
 */
package ru.renritec.kidsprofile.changescreen.presentation.view

import ru.renritec.kidsprofile.api.data.model.ChildProfile

private class ProfileClickAction(
    private val onSelectProfileClick: (ChildProfile) -> Unit,
    private val childProfiles: List<ChildProfile>,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // The list is read at click time; an index outside it throws.
        onSelectProfileClick(childProfiles[index])
    }
}
