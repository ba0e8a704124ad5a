package ru.renritec.network.compositetrustmanager

import java.security.cert.CertPathValidatorException
import java.security.cert.CertificateException

/**
 * Исключение для обозначения того, что цепочка сертификатов не прошла валидацию.
 */
class InvalidChainException(e: CertPathValidatorException) :
    CertificateException("Валидация цепочки не пройдена", e)
