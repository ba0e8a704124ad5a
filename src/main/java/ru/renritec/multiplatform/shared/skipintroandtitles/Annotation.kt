/*
 * Holds one annotation: id, type, related activity and params, all nullable.
 */
package ru.renritec.multiplatform.shared.skipintroandtitles

data class Annotation(
  val annotationId: String?,
  val annotationType: AnnotationType?,
  val activityId: String?,
  val activityType: ActivityType?,
  val params: Params?
)
