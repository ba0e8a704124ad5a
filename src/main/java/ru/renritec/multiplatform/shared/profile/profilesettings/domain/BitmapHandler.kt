/*
 * An empty class with no members, constructor arguments or behaviour.
 */
package ru.renritec.multiplatform.shared.profile.profilesettings.domain

class BitmapHandler
