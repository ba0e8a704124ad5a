package ru.renritec.common.loadingprocess.domain.model

/**
 * What the geolocation dialog is opened with (written from its caller, the dialog's repository,
 * whose getArgs returns it; nothing reads a member of it yet).
 */
class GeolocationDialogArgs
