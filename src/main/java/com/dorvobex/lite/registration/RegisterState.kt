package com.dorvobex.lite.registration

import com.dorvobex.lite.data.dataclass.AccountState

/**
 * Represents single state for view
 */
sealed class RegisterState {

  /**
   * Idle state
   */
  object Idle : RegisterState()

  /**
   * Error state with the validity of the full name and the terms agreement
   */
  data class Error protected constructor(
      var isFullNameValid: Boolean = false,
      var isTncAgreed: Boolean = false
  ) : RegisterState()

  /**
   * Success state carrying the account state
   */
  data class Success(val accountState: AccountState) : RegisterState()
}
