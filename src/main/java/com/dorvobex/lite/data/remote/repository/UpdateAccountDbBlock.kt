/*
 * Updates the stored account row from updatedAccount without refreshing currentAccount.
 */
package com.dorvobex.lite.data.remote.repository

import com.dorvobex.lite.data.local.database.Account

internal suspend fun AccountRepo.updateAccountDBBlock(updatedAccount: Account) {
    accountDao.update(updatedAccount)
}
