/*
 * Thrown by FeatureStorageImpl when a value's runtime class has no SharedPreferences mapping.
 */
package ru.renritec.featuretoggle.core.exceptions

class UnsupportedTypeException : Exception("Type isn't supported")
