/*
 * Lets Room keep AccountState in a text column. It writes the enum's name and parses it back with
 * the toAccountState extension.
 */
package com.dorvobex.lite.data.local.database

import androidx.room.TypeConverter
import com.dorvobex.lite.data.dataclass.AccountState
import com.dorvobex.lite.data.dataclass.toAccountState

class AccountTypeConverter {

    @TypeConverter
    fun fromAccountState(accountState: AccountState): String {
        return accountState.name
    }

    @TypeConverter
    fun toAccountState(accountStateString: String): AccountState {
        // How an unrecognised string maps is decided by the toAccountState extension.
        return accountStateString.toAccountState()
    }
}
