/*
 * Holds onboarding screen settings: an enable flag, a base image with W600 and W720 variants and
 * their Land forms, a background colour, and title, description and button texts and colours, with
 * tablet variants for the texts. Every field defaults to false or null.
 */
package ru.renritec.rutubeonboarding.main.manager.base

import java.io.Serializable

data class OnboardingInfoConfig(
    val enable: Boolean = false,
    val image: String? = null,
    val imageW600: String? = null,
    val imageW600Land: String? = null,
    val imageW720: String? = null,
    val imageW720Land: String? = null,
    val bgColor: String? = null,
    val titleText: String? = null,
    val titleTextTablet: String? = null,
    val titleColor: String? = null,
    val descriptionText: String? = null,
    val descriptionTextTablet: String? = null,
    val descriptionColor: String? = null,
    val btnText: String? = null,
    val btnColor: String? = null,
    val btnTextColor: String? = null
) : Serializable
