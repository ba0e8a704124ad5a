/*
 * Declares an empty class with no members or constructor parameters.
 */
package ru.renritec.videouploader.denied_reason.api.base

class VideoUploadDeniedReasonApiImpl
