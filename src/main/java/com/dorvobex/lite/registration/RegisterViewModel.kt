/*
 * Holds the registration form as state flows, validating each input as the UI reports it and
 * folding the validity flags into registerEnabledFlow. Setters store a value; for name, email and
 * date of birth they also compute its validity here, while card and identity validity arrive
 * already decided by the caller. register sends the trimmed name and email with the payload's
 * phone tokens, records the outcome to analytics, and emits Idle, then Success, on events, with
 * failures going to emitError. updateAccount separately sends ID type, number and a
 * server-formatted date of birth, ignoring the result.
 */
package com.dorvobex.lite.registration

import androidx.lifecycle.viewModelScope
import app.common.base.BaseViewModel
import app.common.base.launchAPI
import app.flags.TypedConfigKey
import app.util.formatDate
import app.util.isValidEmail
import app.util.isValidName
import app.util.parseDate
import app.util.withCountryCode
import com.dorvobex.lite.analytics.AnalyticsManager
import com.dorvobex.lite.analytics.events.AccountEvent
import com.dorvobex.lite.data.dataclass.CreateAccountPayload
import com.dorvobex.lite.data.dataclass.IdTypeEnum
import com.dorvobex.lite.data.dataclass.toServerIdentityTypeEnum
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.manager.FeatureManager
import com.dorvobex.lite.utils.CardUtils.FormatGroup.CardInputFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class RegisterViewModel(
    private val accountRepo: AccountRepo,
    private val analyticsManager: AnalyticsManager,
    private val featureManager:FeatureManager
) : BaseViewModel() {

    /**
     * Built with no replay or buffer, so an emit waits for active collectors and is dropped when
     * none are collecting.
     */
    private val eventChannel = MutableSharedFlow<RegisterState>()
    val events: SharedFlow<RegisterState> = eventChannel.asSharedFlow()

    /**
     * Null means nothing entered yet; trimmedFullName and trimmedEmail turn null into an empty
     * string.
     */
    private val fullName = MutableStateFlow<String?>(null)
    private val email = MutableStateFlow<String?>(null)

    /**
     * Null means untouched; registerEnabledFlow accepts only true, so an untouched field keeps
     * registration disabled.
     */
    private val fullNameValid = MutableStateFlow<Boolean?>(null)
    val fullNameValidFlow: StateFlow<Boolean?> = fullNameValid.asStateFlow()
    private val emailValid = MutableStateFlow<Boolean?>(null)
    val emailValidFlow: StateFlow<Boolean?> = emailValid.asStateFlow()
    private val idType = MutableStateFlow(IdTypeEnum.NRIC)

    val idTypeFlow: StateFlow<IdTypeEnum> = idType.asStateFlow()
    /**
     * Starts empty, but selectIdType resets it to null.
     */
    private val identityNumber = MutableStateFlow<String?>("")
    val identityNumberFlow: StateFlow<String?> = identityNumber.asStateFlow()
    private val cardInputFormat = MutableStateFlow(CardInputFormat.NumbersOnly)
    val cardInputFormatFlow: StateFlow<CardInputFormat> = cardInputFormat.asStateFlow()
    /**
     * Card validity starts true while identityValid starts false, so setIdentityValid(true) is
     * needed before the ID check can pass.
     */
    private val cardValid = MutableStateFlow(true)
    val cardValidFlow: StateFlow<Boolean> = cardValid.asStateFlow()
    private val identityValid = MutableStateFlow(false)

    private val dateOfBirth = MutableStateFlow<String?>("")
    private val dateOfBirthValid = MutableStateFlow<Boolean?>(null)
    val dateOfBirthValidFlow: StateFlow<Boolean?> = dateOfBirthValid.asStateFlow()

    private val tncAgreed = MutableStateFlow(false)
    /**
     * This value, default true, is what register sends; tncAgreed only gates the button.
     */
    val checkboxChecked = MutableStateFlow(true)

    /**
     * Read once at construction, so later flag changes don't affect this instance.
     */
    private val tncFeatureEnabled = featureManager.getBoolean(TypedConfigKey.LITE_ACCOUNT_REGISTRATION_NEW_FIELDS)
    val isTncFeatureEnabled: Boolean
        get() = tncFeatureEnabled

    // Without the new registration fields feature, ID and date of birth never block registration
    private val idAndDobValidFlow = combine(
        cardValid,
        identityValid,
        idType,
        dateOfBirthValid
    ) { cardValid, identityValid, idType, dateOfBirthValid ->
        when (isTncFeatureEnabled) {
            // With the feature on, NRIC with card and identity valid gives true even while
            // dateOfBirthValid is null; every other type also needs dateOfBirthValid to be true.
            true -> when (idType) {
                IdTypeEnum.NRIC -> cardValid && identityValid
                else -> cardValid && identityValid && dateOfBirthValid == true
            }
            false -> true
        }
    }

    /**
     * The pair keeps field validity (first) apart from agreement (second); Eagerly starts
     * collecting at construction, with false to false until the sources emit.
     */
    val registerEnabledFlow =
        combine(fullNameValid, emailValid, idAndDobValidFlow, tncAgreed) { fullName, email, idAndDobValid, agreed ->
            (fullName == true && email == true && idAndDobValid) to agreed
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false to false)

    fun setCheckboxChecked(checked: Boolean) {
        checkboxChecked.value = checked
    }

    val trimmedFullName: String
        get() = (fullName.value ?: "").trim()

    val trimmedEmail: String
        get() = (email.value ?: "").trim()

    fun setIdentityNumber(identityNumber: String) {
        this.identityNumber.value = identityNumber
    }

    /**
     * Omitting groupType switches the format to Date, not back to NumbersOnly.
     */
    fun setCardInput(isValid: Boolean, groupType: CardInputFormat = CardInputFormat.Date) {
        cardInputFormat.value = groupType
        cardValid.value = isValid
    }

    fun setIdentityValid(isValid: Boolean) {
        identityValid.value = isValid
    }

    fun setDateOfBirth(dateOfBirth: String) {
        this.dateOfBirth.value = dateOfBirth
        dateOfBirthValid.value = validateDateOfBirth(dateOfBirth)
    }

    /**
     * Input under 10 characters gives null so a half-typed date isn't flagged; non-lenient parsing
     * makes "31/02/1990" false and "28/02/1990" true.
     */
    private fun validateDateOfBirth(input: String): Boolean? {
        if (input.length < 10) return null

        val pattern = "dd/MM/yyyy"
        val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault()).apply {
            isLenient = false
        }

        return try {
            simpleDateFormat.parse(input)
            true
        } catch (e: ParseException) {
            false
        }
    }

    fun selectIdType(index: Int) {
        // Indexes entries in IdTypeEnum declaration order; an index outside that range throws.
        idType.value = IdTypeEnum.entries.toTypedArray()[index]
        // Cleared on every selection, even when the same type is picked again.
        identityNumber.value = null
        // NRIC registration carries no date of birth, so any entered one is cleared together with
        // its validity, so a later non-NRIC type needs the date entered again.
        if (idType.value == IdTypeEnum.NRIC) {
            dateOfBirth.value = null
            dateOfBirthValid.value = null
        }
    }

    fun setFullName(name: String) {
        fullName.value = name
        fullNameValid.value = name.isValidName()
    }

    fun setEmail(email: String) {
        this.email.value = email
        emailValid.value = email.isValidEmail()
    }

    fun setTncAgreed(isTncAgreed: Boolean){
        tncAgreed.value = isTncAgreed
    }

    /**
     * NRIC sends no date; otherwise the entered dd/MM/yyyy text is reformatted to an ISO-style
     * timestamp, and a null date stays null through the safe calls.
     */
    private fun buildServerDateOfBirth(): String? =
        when (idType.value) {
            IdTypeEnum.NRIC -> null
            else ->
                dateOfBirth.value.let { dateOfBirth ->
                    dateOfBirth?.parseDate("dd/MM/yyyy")
                }?.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        }

    /**
     * Success and error callbacks are both empty, so nothing reaches events or the UI.
     */
    fun updateAccount(){
        launchAPI(
            accountRepo.updateAccountServer(
                identityType = idType.value.toServerIdentityTypeEnum(),
                identityNumber = identityNumber.value,
                dateOfBirth = buildServerDateOfBirth()
            ),{
                // No - op
            },{
                // No - op
            }
        )
    }

    fun register(createAccountPayload: CreateAccountPayload) {
        viewModelScope.launch {
            // Idle goes out first so collectors reset before the new attempt's outcome arrives.
            eventChannel.emit(RegisterState.Idle)
            launchAPI(
                accountRepo.register(
                    createAccountPayload.phone,
                    createAccountPayload.phoneToken,
                    createAccountPayload.otpToken,
                    trimmedFullName,
                    checkboxChecked.value,
                    trimmedEmail
                ),
                {
                    // Analytics is recorded before the Success event is emitted.
                    analyticsManager.trackEvent(
                        AccountEvent.RegistrationFormSubmitSuccess(
                            createAccountPayload.phone.withCountryCode(),
                            trimmedFullName
                        )
                    )
                    // Emitting needs a coroutine, so the success callback launches one on
                    // viewModelScope.
                    viewModelScope.launch {
                        eventChannel.emit(RegisterState.Success(it))
                    }
                },
                {
                    analyticsManager.trackEvent(
                        AccountEvent.RegistrationFormSubmitFailure(
                            createAccountPayload.phone.withCountryCode(),
                            trimmedFullName,
                            it
                        )
                    )
                    // Failures go through emitError, so events never carries a failure state from
                    // this method.
                    emitError(it)
                }
            )
        }
    }
}
