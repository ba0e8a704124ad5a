package unnamed

class SuccessResultCoroutine {
    /**
     * Any failure maps to RequestException; no other status is returned.
     */
    fun run(isSuccess: Boolean): ServiceResultStatus = if (isSuccess) ServiceResultStatus.Success else ServiceResultStatus.RequestException
}
