/*
 * Holds no state and declares no constructor parameters or members.
 */
package ru.renritec.common.rateus

class IsRateUsRequirementsPassedUseCase(

)
