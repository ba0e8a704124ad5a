package ru.renritec.common.rateus

class IsGeolocationAvailableUseCase(

)
