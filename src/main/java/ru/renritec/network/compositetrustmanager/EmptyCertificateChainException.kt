/*
 * Certificate exception with a fixed message, signalling that a certificate chain was empty.
 */
package ru.renritec.network.compositetrustmanager

import java.security.cert.CertificateException

class EmptyCertificateChainException :
    CertificateException("Пустая цепочка сертификатов")
