package ru.renritec.kidsprofile.common.domain.repository

/**
 * Declares no members and, being internal, is visible only inside this module.
 */
interface KidsProfileRepository
