package ru.renritec.common.loadingprocess.domain

/**
 * The source of a loading process whose threshold was reached (written from its users,
 * LoadingThresholdAchievedAction and ShowGeolocationDialogOnLoadingThresholdAchieved, which only pass
 * it on; no file reads a member of it).
 */
interface LoadingProcessSource
