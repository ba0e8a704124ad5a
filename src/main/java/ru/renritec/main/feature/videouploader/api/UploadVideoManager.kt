package ru.renritec.main.feature.videouploader.api

/**
 * Declares no members; UploadVideoManagerInternal is its implementation here.
 */
interface UploadVideoManager
