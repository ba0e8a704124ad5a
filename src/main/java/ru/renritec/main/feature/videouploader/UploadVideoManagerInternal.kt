package ru.renritec.main.feature.videouploader

import ru.renritec.main.feature.videouploader.api.UploadVideoManager

/**
 * Implements the public UploadVideoManager interface inside the feature module.
 */
class UploadVideoManagerInternal : UploadVideoManager
