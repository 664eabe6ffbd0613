/*
 * Base class for screens built on a view binding. It inflates the binding in onCreateView and
 * drops it in onDestroyView. In onViewCreated it registers a back-press callback and collects the
 * loading, error and toast flows of the injected KycRepository, passing them to the host activity.
 * It also watches the maintenance state together with the total-outage config, moving to or from
 * the global maintenance screen. The host activity must be a BaseActivity for messages, and an
 * AuthNavigationListener or MainNavigationListener for loading to show.
 */
package app.common.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import analytics.events.ScreenRoute
import app.flags.TypedConfigKey
import app.main.AuthNavigationListener
import app.main.MainNavigationListener
import com.dorvobex.lite.GlobalMaintenanceFragment
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.AppError
import com.dorvobex.lite.data.dataclass.AppOutageSetting
import com.dorvobex.lite.data.local.database.MaintenanceState
import com.dorvobex.lite.data.remote.repository.MaintenanceRepo
import com.dorvobex.lite.kyc.ui.KycActivity
import com.dorvobex.lite.manager.FeatureManager
import com.dorvobex.lite.manager.LocationRequester
import com.dorvobex.lite.utils.StatusBarManager
import com.dorvobex.lite.zendesk.ZendeskChatManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    private var _binding: ViewBinding? = null
    private lateinit var onBackPressedCallback: OnBackPressedCallback

    /**
     * A screen gives its binding's inflate either as this property or by overriding
     * getBindingInflater(); each falls back on the other.
     */
    @Suppress("INAPPLICABLE_JVM_NAME", "UNCHECKED_CAST")
    @get:JvmName("bindingInflaterProperty")
    open val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
        get() = getBindingInflater() as (LayoutInflater, ViewGroup?, Boolean) -> VB

    /**
     * A subclass must override either this or bindingInflater, because the two defaults call each
     * other without end.
     */
    open fun getBindingInflater(): Any = bindingInflater
    val maintenanceRepo: MaintenanceRepo by inject()
    val featureManager: FeatureManager by inject()
    /**
     * This is read while the fragment is being constructed, so the repository is resolved then
     * rather than on first use.
     */
    val maintenanceFlow: Flow<MaintenanceState> = maintenanceRepo.maintenanceFlow

    private val viewModel by inject<KycRepository>()
    protected val locationRequester by inject<LocationRequester>()
    /**
     * Each of these three casts runs on first access and is then cached for the life of the
     * fragment instance; a host activity of another type throws at that point.
     */
    protected val baseActivity: BaseActivity by lazy { requireActivity() as BaseActivity }
    protected val authNavigationListener: AuthNavigationListener by lazy { requireActivity() as AuthNavigationListener }
    protected val mainNavigationListener: MainNavigationListener by lazy { requireActivity() as MainNavigationListener }

    val zendeskChatManager by inject<ZendeskChatManager>()

    @Suppress("UNCHECKED_CAST")
    val binding: VB get() = _binding as VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = bindingInflater.invoke(inflater, container, false)
        return requireNotNull(_binding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view tree be collected while the fragment instance stays
        // on the back stack; binding must not be read after this point.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.fitsSystemWindows = true

        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        }
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed; being
        // enabled, it catches every back press while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)

        // If the activity implements both listener interfaces, the auth listener wins by branch
        // order; an activity implementing neither gets no loading updates.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.loadingFlow().collect { isLoading ->
            when {
                requireActivity() is AuthNavigationListener -> authNavigationListener.setLoading(isLoading)
                requireActivity() is MainNavigationListener -> mainNavigationListener.setLoading(isLoading)
            }
        }}

        viewLifecycleOwner.lifecycleScope.launch { viewModel.errorFlow().collect { appError ->
            showError(appError)
        }}

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.toastMessages().collect {
                // Each toast message is a string resource id, resolved here.
                Toast.makeText(requireContext(), getString(it), Toast.LENGTH_SHORT).show()
            }
        }

        StatusBarManager.setupStatusBar(this)

        // Show the maintenance screen while the whole app is under maintenance or outage
        combine(
            maintenanceFlow,
            featureManager.getNullableFlow(
                TypedConfigKey.LITE_APP_TOTAL_OUTAGE,
                fallback = null,
                javaClazz = AppOutageSetting::class.java
            )
        ) { maintenance, appOutage ->
            maintenance.isEntireApp || (appOutage?.isEnabled() == true)
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach { outage ->
            if (outage) {
                // The maintenance screen itself is skipped so it is not pushed on top of itself.
                // The check is true when the app-wide maintenance flag is set, or when the outage
                // setting exists and is enabled; a missing setting counts as no outage.
                if (this !is GlobalMaintenanceFragment) {
                    findNavController().navigate(R.id.action_global_globalMaintenanceFragment)
    }
            } else {
                if (this is GlobalMaintenanceFragment) {
                    // When the outage clears, only the maintenance screen pops itself, returning
                    // to the screen under it.
                    findNavController().navigateUp()
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    open fun startLoading() {
        when{
            requireActivity() is AuthNavigationListener -> authNavigationListener.setLoading(true)
            requireActivity() is MainNavigationListener -> mainNavigationListener.setLoading(true)
        }
    }

    open fun stopLoading() {
        when{
            requireActivity() is AuthNavigationListener -> authNavigationListener.setLoading(false)
            requireActivity() is MainNavigationListener -> mainNavigationListener.setLoading(false)
        }
    }

    /**
     * The callback is removed before the activity's back handling runs; otherwise the dispatcher
     * would route the press back here again.
     */
    open fun handleBackPress() {
        stopLoading()
        onBackPressedCallback.remove()
        requireActivity().onBackPressed()
    }

    open fun showError(appError: AppError) {
        // A nonzero errorRes takes precedence. For example, errorRes 0 with message "Timeout"
        // shows "Timeout", and errorRes 0 with an empty message shows the generic
        // something_went_wrong text.
        var errorMessage =
            if (appError.errorRes == 0 && appError.errorMessage.isEmpty()) getString(R.string.something_went_wrong)
            else if (appError.errorRes == 0) appError.errorMessage
            else getString(appError.errorRes)
        showMessage(errorMessage)
    }

    fun showMessage(message: String) {
        baseActivity.showMessage(message)
    }

    fun navigateToKyc(source : String?){
        // With the flag on, KycActivity starts with the source in "extra_kyc_source", which may be
        // null; with it off, the KYC maintenance screen is shown instead.
        val useEkycV2 = featureManager.getBoolean(TypedConfigKey.LITE_COMPLIANCE_CONTROL_VERIFICATION_EKYC_V2_ENABLE)
        if(useEkycV2){
            val intent = Intent(requireContext(), KycActivity::class.java)
            intent.putExtras(bundleOf("extra_kyc_source" to source))
            startActivity(intent)
        }else{
            findNavController().navigate(R.id.action_global_globalKycSystemMaintenanceFragment)
        }
    }

    /**
     * The screen route is passed as the chat tag for the started conversation.
     */
    fun showZendeskChat(zendeskChatTag: ScreenRoute) {
        zendeskChatManager.startChatWithTag(
            requireContext(),
            zendeskChatTag
        )

    }
}
