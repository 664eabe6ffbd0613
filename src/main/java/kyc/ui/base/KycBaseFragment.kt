/*
 * Base class for the KYC screens, giving each one the injected managers, the activity-scoped
 * KycViewModel and typed access to the host activity. When a view is created it collects three
 * repository flows within the view lifecycle: loading state goes to the activity, errors go
 * through showError to a snackbar, and string resources become short toasts. Subclasses also get a
 * confirmation dialog for leaving the flow and a way to open live chat.
 */
package kyc.ui.base

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import analytics.events.ScreenRoute
import app.storage.LanguageManager
import app.common.base.KycRepository
import com.dorvobex.lite.R
import com.dorvobex.lite.analytics.AnalyticsManager
import com.dorvobex.lite.data.dataclass.AppError
import com.dorvobex.lite.data.dataclass.Language
import com.dorvobex.lite.kyc.navigation.KycNavigationListener
import com.dorvobex.lite.kyc.ui.KycActivity
import com.dorvobex.lite.manager.FeatureManager
import com.dorvobex.lite.utils.views.ConfirmationBottomDialog
import com.dorvobex.lite.zendesk.ZendeskChatManager
import kyc.ui.KycViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

abstract class KycBaseFragment : Fragment() {

    // Set once the instance state is saved, cleared again on resume
    private var stateSaved = false

    val analyticsManager: AnalyticsManager by inject()

    val featureManager: FeatureManager by inject()

    val zendeskChatManager: ZendeskChatManager by inject()

    private val kycSession: KycRepository by inject()

    protected val sharedViewModel by activityViewModels<KycViewModel>()

    /**
     * Read once when the fragment is constructed, so a later language change does not update an
     * existing instance.
     */
    val language: Language = LanguageManager.getCurrentLanguage()

    /**
     * Both casts run lazily on first use and need an attached host; requireActivity throws when
     * detached, and the cast throws if the host does not implement the expected type.
     */
    val navigationListener by lazy { requireActivity() as KycNavigationListener }

    protected val kycActivity by lazy { requireActivity() as KycActivity }

    override fun onResume() {
        super.onResume()
        stateSaved = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        stateSaved = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each collector is scoped to the view lifecycle, so it stops when the view is destroyed
        // and restarts with a new view, and collectLatest cancels unfinished handling when a newer
        // value arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            kycSession.loadingFlow().collectLatest { isLoading ->
                kycActivity.setLoading(isLoading)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            kycSession.errorFlow().collectLatest { error ->
                showError(error)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            kycSession.toastMessages().collectLatest { errorRes ->
                Toast.makeText(
                    requireContext(),
                    getString(errorRes),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    open fun showError(error: AppError) {
        // A non-zero errorRes wins even if a message is also set; errorRes 0 with an empty message
        // falls back to the generic text.
        val errorMessage = when {
            error.errorRes != 0 -> getString(error.errorRes)
            error.errorMessage.isNotEmpty() -> error.errorMessage
            else -> getString(R.string.something_went_wrong)
        }
        showMessage(errorMessage)
    }

    fun showMessage(message: String) {
        kycActivity.showSnackbar(message)
    }

    fun showWarningCancelKyc(cancelVerification: Boolean = false, step: String) {
        val title = getString(R.string.kyc_warning_cancel)
        val message = getString(R.string.kyc_warning_cancel_description)
        // Tracking and finishing happen only on the positive button; the other button just closes
        // the dialog.
        ConfirmationBottomDialog.newInstance(
            title,
            message,
            getString(R.string.kyc_exit),
            R.drawable.bg_button_red,
            getString(R.string.cancel)
        ).setOnPositiveClick {
            sharedViewModel.trackKycStep(step)
            // Cancelling verification runs before the activity finishes so it is requested while the
            // screen and view model still exist.
            if (cancelVerification) {
                sharedViewModel.cancelVerification()
            }
            kycActivity.finish()
        }.show(childFragmentManager, null)
    }

    /**
     * Without an argument, chat opens with the DEFAULT route tag.
     */
    fun startLiveChat(zendeskChatTag: ScreenRoute = ScreenRoute.DEFAULT) {
        zendeskChatManager.startChatWithTag(requireContext(), zendeskChatTag)
    }
}
