package com.dynatrace.agent.events.enrichment

import com.dynatrace.agent.session.UserSessionManager

/**
 * [AttributeSupplier] that adds Dynatrace RUM session and user identifiers to events
 * when 3rd-generation RUM IDs are enabled.
 *
 * The following attributes are added to each event:
 * - `dt.rum.us` (String): User ID
 * - `dt.rum.sn` (String): Session ID
 * - `dt.rum.sq` (Long): Session sequence number
 *
 * IDs are read from the current session of [UserSessionManager].
 *
 * @property attributes The pre-built list of attributes, taken when the supplier is created
 */
internal class UserSessionSupplier private constructor(
    private val attributes: List<EnrichmentAttribute>,
) : AttributeSupplier {
    /**
     * Takes a snapshot: the attributes are fixed when the supplier is created, so a later session
     * change needs a new supplier.
     */
    companion object {
        fun forCurrentSession(userSessionManager: UserSessionManager): UserSessionSupplier {
            // Reads the volatile session once, so the null check and all three attributes come
            // from the same session.
            val session = userSessionManager.session
            val attributes =
                if (!userSessionManager.rum3gIDsEnabled || session == null) {
                    // no attributes if 3rd-generation IDs are disabled or there is no session
                    listOf()
                } else {
                    buildList {
                        addAttribute("dt.rum.us", session.userId)
                        addAttribute("dt.rum.sn", session.sessionId)
                        addAttribute("dt.rum.sq", session.sequenceNumber)
                    }
                }
            return UserSessionSupplier(attributes)
        }
    }

    /**
     * Always returns the same list; it is empty when IDs were disabled or there was no session.
     */
    override fun supply(): List<EnrichmentAttribute> = attributes
}
