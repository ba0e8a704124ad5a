package ru.renritec.main.feature.videostreaming.encoder.input.video

//todo: проверить откуда и как может вылететь этот exception
class CameraOpenException() : RuntimeException()
