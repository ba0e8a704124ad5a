package ru.renritec.common.rateus

interface RateUsCooldownTimeRepository {

}
