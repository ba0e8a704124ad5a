/*
 * Holds an app signing certificate's fields for kotlinx serialization; every field is a string
 * except the extended key usage list.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encoded under this serial name rather than the class name, so renaming the class leaves the
 * encoded form unchanged.
 */
@Serializable
@SerialName("AndroidApplicationSignatureEvent")
data class AndroidApplicationSignatureModel(
    val certificateSerialNumber: String,
    val signature: String,
    val tbsCertificate: String,
    val subjectDnName: String,
    val issuerDnName: String,
    val sigAlgParams: String,
    val sigAlgName: String,
    val sigAlgOId: String,
    val notBefore: String,
    val notAfter: String,
    val extendedKeyUsage: List<String>
)
