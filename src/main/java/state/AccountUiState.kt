package state

/**
 * The account form: the changed name and e-mail (null when unchanged), whether the update went
 * through (showPinDialog) and whether a verification mail went out for a new e-mail, and the
 * field errors as string resource ids (0 for none).
 */
data class AccountUiState(
    val name: String? = null,
    val email: String? = null,
    val showPinDialog: Boolean? = null,
    val isEmailVerified: Boolean = false,
    val fullNameError: Int = 0,
    val emailError: Int = 0,
) {
    /** Update is possible once a field holds a change. */
    val isUpdateEnabled: Boolean get() = name != null || email != null
}
