// Stands in for the Zendesk Chat SDK, which no package registry serves.
package zendesk.chat

/** Who the visitor is, as shown to the agent. */
data class VisitorInfo(
    val name: String?,
    val email: String?,
    val phoneNumber: String?
) {
    class Builder {
        private var name: String? = null
        private var email: String? = null
        private var phoneNumber: String? = null

        fun withName(name: String?) = apply { this.name = name }
        fun withEmail(email: String?) = apply { this.email = email }
        fun withPhoneNumber(phoneNumber: String?) = apply { this.phoneNumber = phoneNumber }
        fun build() = VisitorInfo(name, email, phoneNumber)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

/** A page the visitor has seen, reported to the agent with its title and address. */
data class VisitorPath(val title: String, val url: String)
