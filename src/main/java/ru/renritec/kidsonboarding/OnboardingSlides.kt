/*
 * Gson root of the onboarding config. Its "pages" key is read into slides, which defaults to an
 * empty list.
 */
package ru.renritec.kidsonboarding

import com.google.gson.annotations.SerializedName

data class OnboardingSlides(
    @SerializedName("background")
    val background: BgColor? = null,
    @SerializedName("pages")
    val slides: ArrayList<Page> = arrayListOf(),
)
