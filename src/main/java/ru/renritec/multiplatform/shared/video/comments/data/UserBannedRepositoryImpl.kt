/*
 * Declares an empty internal class with no members, parameters or supertypes.
 */
package ru.renritec.multiplatform.shared.video.comments.data

internal class UserBannedRepositoryImpl
{

}
