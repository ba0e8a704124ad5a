package ru.evtatia.sdk.auth.api.enrollment.model

import ru.evtatia.sdk.auth.api.Process

/** The enrollment step the accepted terms lead to; the terms screen navigates to it as to any process step. */
interface EnrollmentProcess : Process
