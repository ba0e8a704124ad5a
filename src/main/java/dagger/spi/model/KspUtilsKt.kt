/*
 * Tests whether a class declaration has an annotation whose resolved qualified name equals
 * annotationName.
 */
@file:JvmName("KspUtilsKt")

package dagger.spi.model

import com.google.devtools.ksp.symbol.KSClassDeclaration

fun KSClassDeclaration.hasAnnotation(annotationName: String): Boolean {
  return annotations.any { it.annotationType.resolve().declaration.qualifiedName?.asString() == annotationName }
}
