package ru.renritec.main.feature.videooffline.metadatainteractor.domain

/** VideoMetaData-related actions. */
interface VideoMetaDataInteractor
