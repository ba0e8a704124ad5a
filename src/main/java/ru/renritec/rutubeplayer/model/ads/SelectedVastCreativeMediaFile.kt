package ru.renritec.rutubeplayer.model.ads

data class SelectedVastCreativeMediaFile(
    val selectedCreativeIndex: Int,
    val selectedMediaFile: Int,
    val adType: RtAdContentType,
)
