/*
 * Saves the new account state, then re-reads the account so currentAccount matches the stored row.
 */
package com.dorvobex.lite.data.remote.repository

import com.dorvobex.lite.data.dataclass.AccountState

internal suspend fun AccountRepo.updateAccountStateBlock(accountState: AccountState) {
    accountDao.updateAccountState(accountState)
    currentAccount = accountDao.readAccount()
}
