package com.dorvobex.lite.data.remote.repository

import com.dorvobex.lite.data.dataclass.AccountState

private suspend fun AccountRepo.updateAccountStateBlock(accountState: AccountState) {
    accountDao.updateAccountState(accountState)
    // Reads the account back so the current account reflects the new state.
    setCurrentAccount(accountDao.readAccount())
}
