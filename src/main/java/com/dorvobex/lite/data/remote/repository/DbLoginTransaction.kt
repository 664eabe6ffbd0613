/*
 * Replaces any stored account with the given one inside one Room transaction, then caches it as
 * current.
 */
package com.dorvobex.lite.data.remote.repository

import androidx.room.withTransaction
import com.dorvobex.lite.data.local.database.Account

private suspend fun AccountRepo.dbLoginTransaction(account: Account) {
    appDatabase.withTransaction {
        accountDao.deleteAll()
        accountDao.insert(account)
        currentAccount = account
    }
}
