/*
 * Forwards to UploadVideoInfo.Companion to return that class's kotlinx.serialization KSerializer.
 */
package ru.renritec.main.feature.videouploader.api;

import kotlinx.serialization.KSerializer;

public final class UploadVideoInfoCompanion {
   public final KSerializer serializer() {
      return UploadVideoInfo.Companion.serializer();
   }
}
