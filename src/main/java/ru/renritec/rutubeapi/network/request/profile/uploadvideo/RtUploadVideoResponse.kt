package ru.renritec.rutubeapi.network.request.profile.uploadvideo

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

/** The answer to a video file upload; its code tells success. */
class RtUploadVideoResponse : BaseJsonResponse()
