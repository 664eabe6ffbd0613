/*
 * Stores the response's safety-agreement flag in the database, then calls syncDBAccount.
 */
package com.dorvobex.lite.data.remote.repository

import com.dorvobex.lite.data.remote.responses.GetAccountSettingsResponse

internal suspend fun AccountRepo.updateDBAccountSettingsBlock(response: GetAccountSettingsResponse) {
    accountDao.updateSafetyInfoAgreed(response.safetyAgreed.agreed)
    syncDBAccount()
}
