package ru.renritec.common.navigation.routers

/**
 * Unlike ComplainRouter, this takes the content type as a plain string plus a legal flag.
 */
interface ComplaintRouter {
    /**
     * Navigate to Complaint screen
     */
    fun toComplaint(contentId: String, contentType: String, isLegal: Boolean)
}
