/*
 * Lists the account states, each with a wire name; all but CREATE_ACCOUNT are singletons, and that
 * one holds an optional, mutable payload.
 */
package com.dorvobex.lite.data.dataclass

sealed class AccountState(val name: String) {
    data object EMPTY : AccountState("")
    data object WALLET_LINKED : AccountState("wallet-linked")
    data object WALLET_NOT_AUTHENTICATED : AccountState("wallet-not-authenticated")
    data object WALLET_NOT_REGISTERED : AccountState("wallet-not-registered")
    data object SET_PROMO_CODE : AccountState("setPromoCode")
    class CREATE_ACCOUNT(var createAccountPayload: CreateAccountPayload? = null) :
        AccountState("createAccount")
}
