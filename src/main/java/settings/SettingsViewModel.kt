package settings

import app.storage.WorkScheduler
import app.util.LogoutManager
import app.util.SessionManager
import com.dorvobex.lite.SharedPreferenceManager
import app.common.base.BaseViewModel
import com.dorvobex.lite.data.remote.repository.AccountRepo

/**
 * The settings view model AppKoinModule registers through SettingsViewModelFactory. No screen asks
 * for it, so it holds only what its definition hands it.
 */
class SettingsViewModel(
    private val sharedPreferenceManager: SharedPreferenceManager,
    private val sessionManager: SessionManager,
    private val accountRepo: AccountRepo,
    private val logoutManager: LogoutManager,
    private val workScheduler: WorkScheduler
) : BaseViewModel()
