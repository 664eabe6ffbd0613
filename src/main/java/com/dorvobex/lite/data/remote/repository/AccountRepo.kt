/*
 * Keeps the signed-in account in step between the remote account, auth and verification APIs and
 * the local database. Most operations are cold flows that emit exactly one Resource.Success or
 * Resource.Failure. The rest are suspend calls that let exceptions reach the caller. Login and
 * registration both end in dbLogin, which stores the session tokens, fetches the account and
 * replaces the stored row. Later server responses are written back through helpers that launch
 * their database work in GlobalScope on Dispatchers.IO and return before it finishes.
 * currentAccount is the in-memory copy these paths share, and PIN tokens and the safety check read
 * it.
 */
package com.dorvobex.lite.data.remote.repository

import android.os.Build
import androidx.room.withTransaction
import app.util.ErrorMapper
import app.util.HashAlgorithm
import app.util.SessionManager
import app.util.UuidGenerator
import app.util.digestHex
import app.util.toAccount
import app.util.withCountryCode
import com.dorvobex.lite.SharedPreferenceManager
import com.dorvobex.lite.analytics.AnalyticsManager
import com.dorvobex.lite.data.dataclass.AccountError
import com.dorvobex.lite.data.dataclass.AccountState
import com.dorvobex.lite.data.dataclass.Resource
import com.dorvobex.lite.data.dataclass.toAccountState
import com.dorvobex.lite.data.local.database.Account
import com.dorvobex.lite.data.local.database.AccountDao
import com.dorvobex.lite.data.local.database.AppDatabase
import com.dorvobex.lite.data.remote.api.AccountAPI
import com.dorvobex.lite.data.remote.api.AuthAPI
import com.dorvobex.lite.data.remote.api.VerificationAPI
import com.dorvobex.lite.data.remote.requests.CancelVerification
import com.dorvobex.lite.data.remote.requests.CreateVerificationInput
import com.dorvobex.lite.data.remote.requests.CreateVerificationLog
import com.dorvobex.lite.data.remote.requests.CreateVerificationLogType
import com.dorvobex.lite.data.remote.requests.PhoneRequest
import com.dorvobex.lite.data.remote.requests.RegisterRequest
import com.dorvobex.lite.data.remote.requests.SetPromoCodeRequest
import com.dorvobex.lite.data.remote.requests.UpdateAccountRequest
import com.dorvobex.lite.data.remote.requests.UpdateAccountSettingsRequest
import com.dorvobex.lite.data.remote.requests.UpdateVerificationInput
import com.dorvobex.lite.data.remote.requests.VerifyOTPRequest
import com.dorvobex.lite.data.remote.requests.VerifyPasscodeRequest
import com.dorvobex.lite.data.remote.responses.CreateVerificationResultDto
import com.dorvobex.lite.data.remote.responses.GetAccountResponse
import com.dorvobex.lite.data.remote.responses.GetAccountSettingsResponse
import com.dorvobex.lite.data.remote.responses.IdentityTypeEnum
import com.dorvobex.lite.data.remote.responses.IxrerexVerificationDto
import com.dorvobex.lite.data.remote.responses.LatestVerificationDto
import com.dorvobex.lite.data.remote.responses.VerificationConfigDto
import com.dorvobex.lite.data.remote.responses.VerifyOTPResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AccountRepo(
    private val sessionManager: SessionManager,
    internal val appDatabase: AppDatabase,
    internal val accountDao: AccountDao,
    internal val analyticsManager: AnalyticsManager,
    internal val authAPI: AuthAPI,
    private val accountAPI: AccountAPI,
    private val verificationAPI: VerificationAPI,
    internal val deviceId: String,
    internal val deviceTokenGenerator: UuidGenerator,
    private val sharedPreferenceManager: SharedPreferenceManager
) {
    /**
     * Stays null until syncDBAccount runs or currentAccountFlow is collected. getPinToken,
     * needToShowSafety and updateAccountDB all read it and act differently when it is null.
     */
    var currentAccount: Account? = null

    /**
     * onEach runs only while something collects this flow, so currentAccount follows database
     * changes only during collection.
     */
    val currentAccountFlow = accountDao.readAccountFlow().onEach {
        currentAccount = it
    }

    /**
     * Set only by fetchLatestVerification and reset to false by deleteSession; each repository
     * instance starts at false.
     */
    private val _isEKycApproved = MutableStateFlow(false)
    val isEKycApproved: StateFlow<Boolean> = _isEKycApproved.asStateFlow()

    /**
     * apply returns the value read from the database and also caches it, including null when no
     * row exists.
     */
    internal suspend fun syncDBAccount() = accountDao.readAccount().apply { currentAccount = this }

    /**
     * Reads the database only when nothing is cached; a cached account is returned even if the
     * stored row has since changed.
     */
    suspend fun requireAccount() = currentAccount ?: syncDBAccount()

    /**
     * Errors are caught and dropped, so callers get no signal whether the sync happened; the
     * database write itself runs later in the background.
     */
    suspend fun syncAccount() {
        try {
            val getAccountResponse = accountAPI.getAccountInfo()
            updateAccountDB(getAccountResponse)
        } catch (e: Exception) {

        }
    }

    /**
     * Same pattern as syncAccount but for settings: errors are dropped and the write happens
     * asynchronously.
     */
    suspend fun syncAccountSettings() {
        try {
            val getAccountSettingsResponse = accountAPI.getAccountSettings()
            updateDBAccountSettings(getAccountSettingsResponse)
        } catch (e: Exception) {

        }
    }

    /**
     * Emits one item: the server's Boolean reply or a failure mapped by ErrorMapper.
     */
    fun sendVerificationEmail() = flow<Resource<Boolean>> {
        try {
            val response = accountAPI.sendVerificationEmail()
            emit(Resource.Success(data = response))
        } catch (e: Exception) {
            emit(Resource.Failure(appError = ErrorMapper.toAppError(e = e)))
        }
    }

    /**
     * Shared tail of createSession and register. It clears the stored variables-sync timestamp,
     * stores the new tokens and only then fetches the account. Exceptions from the fetch propagate
     * into the caller's flow.
     */
    internal suspend fun dbLogin(
        accessToken: String,
        refreshToken: String,
        accountState: AccountState
    ): Account {
        sharedPreferenceManager.remove("KEY_LAST_VARIABLES_SYNC_TIMESTAMP")
        sessionManager.updateSession(accessToken, refreshToken)
        val accountResponse = accountAPI.getAccountInfo()
        return accountResponse
            .toAccount(accountState)
            .apply {
                // The replace runs in GlobalScope, so the Account is returned before deleteAll and
                // insert complete; deleting first means earlier rows are gone once this account is
                // written.
                GlobalScope.launch(Dispatchers.IO) {
                    with(accountDao) {
                        deleteAll()
                        insert(this@apply)
                    }
                }
                // Records the SDK level in force at login.
                sharedPreferenceManager
                    .putInt(
                        "KEY_CURRENT_OS_VERSION",
                        Build.VERSION.SDK_INT
                    )
            }
    }

    fun createSession(
        phone: String,
        phoneToken: String,
        otpToken: String,
        accountState: AccountState
    ) = flow<Resource<Account>> {
        try {
            // deviceTokenGenerator yields a new value on every call, while deviceId stays fixed
            // for the repository.
            val response = authAPI.createSession(
                deviceId,
                deviceTokenGenerator.generate(),
                phoneToken,
                otpToken,
                PhoneRequest(phone.withCountryCode())
            )

            // Analytics login combines the account built by dbLogin with the distinctId from the
            // session response. A failure at any step here, including dbLogin, becomes a single
            // Failure emission.
            dbLogin(response.accessToken, response.refreshToken, accountState).also { account ->
                analyticsManager.login(
                    account.id,
                    account.fullName,
                    account.email,
                    account.phone,
                    response.distinctId
                )
            }.let {
                emit(Resource.Success(it))
            }
        } catch (e: Exception) {
            emit(Resource.Failure(ErrorMapper.toAppError(e)))
        }
    }

    fun register(
        phone: String,
        phoneToken: String,
        otpToken: String,
        name: String,
        isSubscribeEmail: Boolean,
        email: String
    ) = flow<Resource<AccountState>> {
        try {
            // The analytics distinct id and adjust parameters are read at request time and sent
            // with the registration.
            val registrationResponse =
                authAPI.register(
                    deviceId,
                    deviceTokenGenerator.generate(),
                    phoneToken,
                    otpToken,
                    analyticsManager.getDistinctId(),
                    RegisterRequest(
                        phone = phone.withCountryCode(),
                        fullName = name,
                        email = email,
                        emailSubscriptionStatus = isSubscribeEmail,
                        adjustParams = analyticsManager.getAdjustParams()
                    )
                )
            // Unlike createSession, the account state comes from the registration response rather
            // than the caller, and only that state is emitted.
            dbLogin(
                registrationResponse.accessToken,
                registrationResponse.refreshToken,
                registrationResponse.accountStateString.toAccountState()
            ).also { account ->
                analyticsManager.login(
                    account.id, account.fullName, account.email, account.phone,
                    registrationResponse.distinctId
                )
            }.let {
                emit(Resource.Success(it.accountState))
            }
        } catch (e: Exception) {
            emit(Resource.Failure(ErrorMapper.toAppError(e)))
        }
    }

    fun readAccount() = flow<Resource<GetAccountResponse>> {
        try {
            // Emits the server response at once; the database copy is updated in the background,
            // and only if an account is already cached.
            accountAPI.getAccountInfo().also { updateAccountDB(it) }.let {
                emit(Resource.Success(it))
            }
        } catch (e: Exception) {
            emit(Resource.Failure(appError = ErrorMapper.toAppError(e)))
        }
    }

    // SHA-256 of the PIN followed by the current account id
    fun getPinToken(pin: String) = (pin + currentAccount?.id).digestHex(HashAlgorithm.SHA256)

    fun readAccountWithPin(
        pin: String
    ) = flow<Resource<GetAccountResponse>> {
        try {
            // The PIN token hashes the cached account id, so the account must be loaded first;
            // with no cached account, Kotlin string concatenation appends the text null instead.
            accountAPI.getAccountInfoWithPinToken(getPinToken(pin)).also {
                updateAccountDB(it)
            }.let {
                emit(Resource.Success(it))
            }
        } catch (e: Exception) {
            emit(Resource.Failure(appError = ErrorMapper.toAppError(e)))
        }
    }

    fun setPromoCode(promoCode: String) = flow<Resource<AccountState>> {
        try {
            // updateAccountState only launches the write, so Success can be emitted before the
            // stored state changes.
            accountAPI.setPromoCode(SetPromoCodeRequest(promoCode)).let {
                val accountState = it.accountStateString.toAccountState()
                updateAccountState(accountState)
                emit(Resource.Success(accountState))
            }
        } catch (e: Exception) {
            emit(Resource.Failure(ErrorMapper.toAppError(e = e)))
        }
    }

    fun verifyPasscode(passcode: String) = flow<Resource<Unit>> {
        val request = VerifyPasscodeRequest(passcode)
        try {
            // Success carries no data: the call returning without an exception is the only check.
            accountAPI.verifyPasscode(request)
            emit(Resource.Success(Unit))
        } catch (e: Exception) {
            emit(Resource.Failure(ErrorMapper.toAppError(e)))
        }
    }

    /**
     * Nullable fields default to null so callers pass only what they change. Failures are mapped
     * with AccountError as the error type, and the response is stored in the background before
     * Success is emitted.
     */
    fun updateAccountServer(
        fullName: String? = null,
        email: String? = null,
        identityType: IdentityTypeEnum? = null,
        identityNumber: String? = null,
        dateOfBirth: String? = null
    ) = flow<Resource<Unit>> {
        try {
            accountAPI.updateAccountInfo(
                UpdateAccountRequest(
                    fullName = fullName,
                    email = email,
                    identityType = identityType,
                    identityNumber = identityNumber,
                    dateOfBirth = dateOfBirth
                )
            ).also { account -> updateAccountDB(account) }.let {
                emit(Resource.Success(Unit))
            }
        } catch (e: Exception) {
            emit(Resource.Failure(ErrorMapper.toAppError(e = e, AccountError::class.java)))
        }
    }

    /**
     * Same as updateAccountServer but authorized with the PIN token, and it sends no date of
     * birth.
     */
    fun updateAccountServerWithPin(
        fullName: String?,
        email: String?,
        identityType: IdentityTypeEnum?,
        identityNumber: String?,
        pin: String
    ) = flow<Resource<Unit>> {
        try {
            accountAPI.updateAccountInfoWithPinToken(
                pinToken = getPinToken(pin),
                updateAccountRequest = UpdateAccountRequest(
                    fullName = fullName,
                    email = email,
                    identityType = identityType,
                    identityNumber = identityNumber
                )
            ).also { account ->
                updateAccountDB(account)
            }.let {
                emit(Resource.Success(Unit))
            }
        } catch (e: Exception) {
            emit(Resource.Failure(ErrorMapper.toAppError(e = e, AccountError::class.java)))
        }
    }

    /**
     * The approval flag is cleared before the network call, so it resets even when the call fails;
     * that failure is ignored.
     */
    suspend fun deleteSession() {
        try {
            _isEKycApproved.value = false
            authAPI.deleteSession(sessionManager.getAccessToken(), deviceId)
        } catch (e: Exception) {
        }
    }

    /**
     * This and the two verification calls below pass API exceptions straight to the caller.
     */
    suspend fun getVerificationConfigurations(type: String) =
        verificationAPI.getVerificationConfigurations(type = type)

    suspend fun updateVerification(verificationId: String, updateVerificationInput: UpdateVerificationInput) {
        verificationAPI.updateVerification(verificationId, updateVerificationInput)
    }

    suspend fun createVerification(createVerificationInput: CreateVerificationInput) =
        verificationAPI.createVerification(createVerificationInput)

    /**
     * Calls the server only while needToShowSafety is true, sending true. Exceptions propagate,
     * and the returned settings are stored in the background.
     */
    suspend fun setAgreedSafetyInfo() {
        if (needToShowSafety()) accountAPI.updateAccountSettings(UpdateAccountSettingsRequest(true))
            .also { updateDBAccountSettings(it) }
    }

    /**
     * Returns false when no account is cached, so the safety step is skipped until an account is
     * loaded.
     */
    fun needToShowSafety() = currentAccount?.let { !it.isSafetyInfoAgreed } ?: false

    /**
     * Returns at once. In the background nothing is written when currentAccount is null or update
     * returns null. Otherwise the row is written in a transaction and re-read, so currentAccount
     * matches the stored copy.
     */
    fun updateAccountDB(getAccountResponse: GetAccountResponse) {
        GlobalScope.launch(Dispatchers.IO) {
            currentAccount?.update(getAccountResponse)?.let { updatedAccount ->
                appDatabase.withTransaction {
                    updateAccountDBBlock(updatedAccount)
                }
                syncDBAccount()
            }
        }
    }

    /**
     * Unlike updateAccountDB, this neither depends on currentAccount nor refreshes it.
     */
    fun updateDBAccountSettings(getAccountSettingsResponse: GetAccountSettingsResponse) {
        GlobalScope.launch(Dispatchers.IO) {
            appDatabase.withTransaction {
                updateDBAccountSettingsBlock(getAccountSettingsResponse)
            }
        }
    }

    /**
     * Returns once the transaction is launched, without waiting for it to finish.
     */
    suspend fun updateAccountState(accountState: AccountState) {
        GlobalScope.launch(Dispatchers.IO) {
            appDatabase.withTransaction {
                updateAccountStateBlock(accountState)
            }
        }
    }

    fun verifyOTP(phone: String, otp: String) = flow<Resource<VerifyOTPResponse>> {
        // The country code is added here, as createSession and register also do.
        val request = VerifyOTPRequest(phone = phone.withCountryCode(), otp)
        try {
            val result = authAPI.verifyOTP(
                deviceId,
                deviceTokenGenerator.generate(),
                request
            )
            emit(Resource.Success(result))
        } catch (e: Exception) {
            emit(Resource.Failure(ErrorMapper.toAppError(e)))
        }
    }

    /**
     * Arguments go to sendOTPFlow by position with isVoice before isResend, the reverse of this
     * method's own parameter order.
     */
    fun sendOTP(phone: String, isResend: Boolean = false, isVoice: Boolean = false) = flow<Resource<Unit>> {
        emitAll(sendOTPFlow(phone, isVoice, isResend))
    }

    /**
     * An API exception propagates and leaves isEKycApproved unchanged; a returned verification
     * sets it to isApproved().
     */
    suspend fun fetchLatestVerification(): LatestVerificationDto =
        verificationAPI.getLatestVerification().also {
            if (it.isApproved()) _isEKycApproved.value = true
            else _isEKycApproved.value = false
        }

    suspend fun cancelVerification(
        verificationId: String,
        cancelVerification: CancelVerification
    ): IxrerexVerificationDto = verificationAPI.cancelVerification(verificationId, cancelVerification)

    /**
     * Logging is best effort: any failure is ignored so the caller continues.
     */
    suspend fun createVerificationLog(
        eKycSession: String,
        dateTime: String,
        createVerificationLogType: CreateVerificationLogType
    ) {
        try {
            verificationAPI.createVerificationLog(
                CreateVerificationLog(
                    eKycSession,
                    dateTime,
                    createVerificationLogType
                )
            )
        } catch (e: Exception) {
        }
    }
}
