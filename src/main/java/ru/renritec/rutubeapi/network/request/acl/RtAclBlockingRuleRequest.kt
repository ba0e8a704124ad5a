/*
 * Builds a GET request for one blocking rule by its id, whose JSON reply is read as
 * RtAclBlockingRuleResponse.
 */
package ru.renritec.rutubeapi.network.request.acl

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest

class RtAclBlockingRuleRequest constructor(
    private val ruleId: String
) : BaseJsonRequest<RtAclBlockingRuleResponse>() {

    override fun requestMethod(): METHOD {
        return METHOD.GET
    }

    /**
     * The rule id is appended unchanged as the last path segment.
     */
    override fun getPath(): String = "acl/blockingrule/$ruleId"

}
