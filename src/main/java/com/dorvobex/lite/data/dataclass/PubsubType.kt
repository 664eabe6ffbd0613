/*
 * Describes pub/sub subscriptions, where each subclass fixes its operationId, scope and service
 * and takes only the user id; Store also takes otac.
 */
package com.dorvobex.lite.data.dataclass

/**
 * userId is open so each data subclass redeclares it as its own property, which puts it in that
 * subclass's equals and hashCode while the fixed triple stays out.
 */
sealed class PubsubType(
    val operationId: String,
    val scope: String,
    val service: String,
    open val userId: String? = null
) {
    data class BALANCE(override val userId: String?) : PubsubType(
        operationId = "readWallet",
        scope = "owner",
        service = "wallets"
    )

    data class PendingTopup(override val userId: String?) : PubsubType(
        operationId = "readPendingTopupTransactions",
        scope = "backend",
        service = "payments"
    )

    data class MesraPointEarning(override val userId: String?) : PubsubType(
        operationId = "readEarning",
        scope = "user",
        service = "points"
    )

    data class VARIABLES(override val userId: String?) : PubsubType(
        operationId = "syncVariables",
        scope = "user",
        service = "variable"
    )

    /**
     * otac joins userId in equality, so two Store values for one user with different otac are
     * unequal.
     */
    data class Store(override val userId: String?, val otac: String) : PubsubType(
        operationId = "readStoreOrder",
        scope = "owner",
        service = "store-orders"
    )
}
