/*
 * Declares an interface with no members, so it serves only as a type.
 */
package ru.renritec.rutubecore.data

interface UploadVideoProgressApi
