package ru.renritec.common.rateus

class RateUsCooldownTimeRepositoryImpl() : RateUsCooldownTimeRepository
