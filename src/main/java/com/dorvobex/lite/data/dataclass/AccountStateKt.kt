/*
 * Adds helpers over AccountState: one tells whether a state means the account already exists, and
 * the other maps a wire name back to a state.
 */
package com.dorvobex.lite.data.dataclass

import app.util.toArrayList

fun AccountState.isRegistered() =
    this is AccountState.WALLET_LINKED
            || this is AccountState.WALLET_NOT_REGISTERED
            || this is AccountState.WALLET_NOT_AUTHENTICATED
            || this is AccountState.SET_PROMO_CODE

fun String.toAccountState(createAccountPayload: CreateAccountPayload? = null): AccountState {
    // A throwaway CREATE_ACCOUNT is built only to read its name, because it is a class rather than
    // an object.
    return if (this == AccountState.CREATE_ACCOUNT().name) {
        AccountState.CREATE_ACCOUNT(createAccountPayload)
    } else {
        // Match the name against the object subclasses; non-object subclasses map to EMPTY
        AccountState::class.sealedSubclasses.map { it.objectInstance ?: AccountState.EMPTY }
            .toArrayList().find { accountState -> accountState.name == this }
            ?: AccountState.EMPTY
    }
}
