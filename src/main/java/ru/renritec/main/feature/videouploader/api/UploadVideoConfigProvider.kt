package ru.renritec.main.feature.videouploader.api

/**
 * Declares no members, so an implementation has nothing to provide.
 */
interface UploadVideoConfigProvider {

}
