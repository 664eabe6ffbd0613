/*
 * Room entity for the stored account. The row is keyed by id, and update merges fresh server data
 * into the row's profile fields.
 */
package com.dorvobex.lite.data.local.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dorvobex.lite.data.dataclass.AccountState
import com.dorvobex.lite.data.remote.responses.GetAccountResponse

@Entity(tableName = "Account")
data class Account (

    @PrimaryKey
    val id: String = "",

    val phone: String = "",
    val email: String? = "",
    val emailVerified: Boolean = false,
    val fullName: String? = "",

    /**
     *  To persist @see [AccountState]
     * */
    val accountState: AccountState = AccountState.EMPTY,

    /**
     *  To persist whether the user has agreed to the safety info or not
     * */
    val isSafetyInfoAgreed: Boolean = false,

    val eKYCed: Boolean? = false,
    val isSubsidyUser: Boolean? = false
){
    /**
     * Returns a copy whose profile fields come from the response. The id, accountState and
     * isSafetyInfoAgreed fields keep their stored values, so local state survives a refresh. The
     * result still has to be written back through AccountDao.
     */
    fun update(getAccountResponse: GetAccountResponse): Account {
        return this.copy(
            phone = getAccountResponse.phone,
            email = getAccountResponse.email,
            emailVerified = getAccountResponse.emailVerified,
            fullName = getAccountResponse.fullName,
            eKYCed = getAccountResponse.eKYCed,
            isSubsidyUser = getAccountResponse.isSubsidyUser
        )
    }
}
