/*
 * Declares a class with no body, constructible only with no arguments.
 */
package ru.renritec.main.feature.videouploader.repository.storages

class UploadSavedWorkersInfoStorage
