/*
 * Returns the kotlinx.serialization KSerializer of UploadingVideoProgressResponse, fetched from
 * its Companion on each call.
 */
package ru.renritec.main.feature.videouploader.repository.api.response;

import kotlinx.serialization.KSerializer;

public final class UploadingVideoProgressResponseCompanion {
   public final KSerializer serializer() {
      return UploadingVideoProgressResponse.Companion.serializer();
   }
}
