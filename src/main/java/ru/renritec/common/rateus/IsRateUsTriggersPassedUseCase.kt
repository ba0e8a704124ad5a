package ru.renritec.common.rateus

class IsRateUsTriggersPassedUseCase(

)
