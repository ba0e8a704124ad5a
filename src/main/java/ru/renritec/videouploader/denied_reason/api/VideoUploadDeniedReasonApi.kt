/*
 * Empty interface with no members for implementers to provide.
 */
package ru.renritec.videouploader.denied_reason.api

interface VideoUploadDeniedReasonApi
