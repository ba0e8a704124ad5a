package ru.renritec.multiplatform.shared.video.top.repository

/**
 * Declares no members; code holding only this type cannot call getRating or setRating.
 */
interface TopRepository
