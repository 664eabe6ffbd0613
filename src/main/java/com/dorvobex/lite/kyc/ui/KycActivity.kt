/*
 * Hosts the identity-verification flow in one activity: it swaps screens in a single fragment
 * container and drives the Ixrerex scanning SDK through its controller, credential and scan-part
 * callbacks. A session runs in order: startIxrerex builds the SDK and starts a controller,
 * onInitialized stores the credentials and consent items and opens the ID guide,
 * checkPermissionsAndStart leads to startIxrerexScan and the document scanner, and
 * startCredentialPart creates and starts a scan part for a credential category. Scan steps and
 * updates go to KycViewModel, and onFinished asks it to update the verification. observeFlows then
 * turns the view model's submit state into the submission status screen. The nullable SDK fields
 * form shared state that clearIxrerexState, clearScanPart and cleanUpScanner reset at different
 * depths.
 */
package com.dorvobex.lite.kyc.ui

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.ixrerex.sdk.IxrerexSDK
import com.ixrerex.sdk.consent.IxrerexConsentItem
import com.ixrerex.sdk.controller.IxrerexController
import com.ixrerex.sdk.credentials.IxrerexCredential
import com.ixrerex.sdk.credentials.IxrerexCredentialCategory
import com.ixrerex.sdk.credentials.IxrerexCredentialInfo
import com.ixrerex.sdk.credentials.IxrerexIDCredential
import com.ixrerex.sdk.enums.IxrerexConsentType
import com.ixrerex.sdk.enums.IxrerexCredentialPart
import com.ixrerex.sdk.enums.IxrerexDataCenter
import com.ixrerex.sdk.enums.IxrerexScanStep
import com.ixrerex.sdk.enums.IxrerexScanUpdate
import com.ixrerex.sdk.error.IxrerexError
import com.ixrerex.sdk.interfaces.IxrerexControllerInterface
import com.ixrerex.sdk.interfaces.IxrerexScanPartInterface
import com.ixrerex.sdk.result.IxrerexResult
import com.ixrerex.sdk.retry.IxrerexRetryReason
import com.ixrerex.sdk.scanpart.IxrerexScanPart
import com.dorvobex.lite.R
import com.dorvobex.lite.data.remote.responses.CreateVerificationResultDto
import com.dorvobex.lite.data.remote.responses.VerificationConfigType
import com.dorvobex.lite.kyc.ui.intro.KycIntroFragment
import com.dorvobex.lite.kyc.ui.otherinfo.KycOtherInfoFragment
import com.dorvobex.lite.kyc.ui.otherinfo.selectinfo.SelectKycInfoFragment
import com.dorvobex.lite.kyc.ui.scanner.document.KycDocumentScannerFragment
import com.dorvobex.lite.kyc.ui.scanner.error.KycDocumentScanErrorFragment
import com.dorvobex.lite.kyc.ui.scanner.error.KycSelfieErrorFragment
import com.dorvobex.lite.kyc.ui.scanner.face.KycFaceScannerFragment
import com.dorvobex.lite.kyc.ui.scanner.face.confirmface.KycConfirmFaceFragment
import com.dorvobex.lite.kyc.ui.scanner.guide.facingtrouble.FacingTroubleBottomSheetDialogFragment
import com.dorvobex.lite.kyc.ui.scanner.guide.id.KycScanIdGuideFragment
import com.dorvobex.lite.kyc.ui.scanner.guide.selfie.KycSelfieGuideFragment
import com.dorvobex.lite.kyc.ui.submissionstatus.KycSubmissionStatusFragment
import com.dorvobex.lite.kyc.ui.userconsent.KycUserConsentFragment
import com.dorvobex.lite.utils.views.AlertBottomDialog
import app.binding.ActivityKycBinding
import app.storage.LanguageManager
import app.util.StatusBarUtils
import app.util.withResumedSuspend
import app.util.replaceFragment
import com.dorvobex.lite.kyc.ui.submissionstatus.KycSubmissionStatus
import app.verification.VerificationSubmitState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.dorvobex.lite.kyc.navigation.KycNavigationListener
import kyc.ui.KycViewModel
import kyc.ui.base.KycBaseFragment
import verification.selection.VerificationOption

class KycActivity : AppCompatActivity(),
    KycNavigationListener,
    IxrerexControllerInterface,
    IxrerexScanPartInterface {

    /**
     * Inflated in onCreate; setLoading and showSnackbar read it, so neither may run before
     * onCreate.
     */
    private lateinit var binding: ActivityKycBinding
    /**
     * Read from the intent and set to true again when leaving the submission status screen; it
     * picks the enter and exit animations in onCreate and finish and is passed to the intro
     * screen.
     */
    private var slideFromBottom = false
    /**
     * Taken from the intent extra and only forwarded to KycOtherInfoFragment.
     */
    private var kycSource: String? = null
    /**
     * SDK objects form a chain: the SDK starts the controller, the controller starts a credential,
     * and the credential creates the scan part. All stay null until startIxrerex and onInitialized
     * have run.
     */
    private var ixrerexSdk: IxrerexSDK? = null
    private var ixrerexController: IxrerexController? = null
    private var credentials: List<IxrerexCredentialInfo>? = null
    private var credential: IxrerexCredential? = null
    /**
     * Readable from outside the activity, but only this class assigns it.
     */
    var scanPart: IxrerexScanPart? = null
        private set
    private var consentItems: List<IxrerexConsentItem>? = null
    /**
     * Created on the first showSnackbar call and reused while it is still shown or queued.
     */
    private lateinit var snackbar: Snackbar
    /**
     * From the intent; when true, restartFlow opens the consent screen instead of the intro.
     */
    private var showUserConsent = false

    /**
     * Chooses which of the four custom-animation slots showFragment fills: JUST_ENTER sets only
     * the forward pair, JUST_OUT only the pop pair, and NONE sets none.
     */
    enum class AnimateType {
        FULL_ANIM,
        JUST_ENTER,
        JUST_OUT,
        NONE
    }

    private val viewModel: KycViewModel by viewModel()

    /**
     * Enabled from the start and registered in onCreate, so every system back press goes through
     * onBackNavigation rather than the default pop.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackNavigation()
        }
    }

    /**
     * Replaces the container's content. Animations are applied only when the screen also goes on
     * the back stack, so addToBackStack = false always gives an unanimated swap.
     */
    private fun showFragment(
        fragment: Fragment,
        addToBackStack: Boolean = true,
        animType: AnimateType = AnimateType.FULL_ANIM,
    ) {
        // Returns early when a fragment tagged with this class's canonical name already exists,
        // such as an overlay added by addFragment. That stops the same screen from being stacked
        // twice.
        if (supportFragmentManager
            .findFragmentByTag(fragment::class.java.canonicalName) != null
        ) {
            return
        }
        supportFragmentManager.beginTransaction().apply {
            if (addToBackStack) {
                when (animType) {
                    AnimateType.FULL_ANIM -> {
                        this.setCustomAnimations(
                            R.anim.slide_in_right,
                            R.anim.slide_out_left,
                            R.anim.slide_in_left,
                            R.anim.slide_out_right,
                        )
                    }
                    AnimateType.JUST_ENTER -> {
                        this.setCustomAnimations(
                            R.anim.slide_in_right,
                            R.anim.slide_out_left,
                            0,
                            0,
                        )
                    }
                    AnimateType.JUST_OUT -> {
                        this.setCustomAnimations(
                            0,
                            0,
                            R.anim.slide_in_left,
                            R.anim.slide_out_right,
                        )
                    }
                    else -> {
                    }
                }
            }
            // replace removes every fragment in the container, including overlays added with
            // addFragment.
            replace(R.id.fragment_container, fragment)
            if (addToBackStack) {
                // The back-stack entry is named by the canonical class name. replace sets no tag,
                // so the dedupe check above does not see screens added here.
                addToBackStack(fragment::class.java.canonicalName)
            }
            // commit throws once state is saved. Before RESUMED the transaction is committed
            // allowing state loss, and it can be lost if the activity is then recreated.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                commit()
            } else {
                commitAllowingStateLoss()
            }
        }
    }

    /**
     * Overlays a screen on top of the current one without removing it. It slides in from the
     * bottom and slides out the same way when popped, and the tag lets showFragment and
     * showDocumentScanError detect it.
     */
    private fun addFragment(fragment: Fragment) {
        val backStackName = fragment.javaClass.canonicalName
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_bottom,
                0,
                0,
                R.anim.slide_out_bottom,
            )
            .add(R.id.fragment_container, fragment, backStackName)
            .addToBackStack(backStackName)
            .also {
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    it.commit()
                } else {
                    it.commitAllowingStateLoss()
                }
            }
    }

    /**
     * Drops the references without calling finish or stop on them; startIxrerex calls it before
     * building a new session.
     */
    private fun clearIxrerexState() {
        ixrerexSdk = null
        ixrerexController = null
        credentials = null
        credential = null
        scanPart = null
        consentItems = null
    }

    private fun finishIxrerex() {
        ixrerexController?.finish()
    }

    /**
     * Finishes the scan part before its credential and nulls both. The controller stays, so
     * startCredentialPart can start another credential.
     */
    private fun clearScanPart() {
        scanPart?.finish()
        scanPart = null
        credential?.finish()
        credential = null
    }

    private fun showIdGuide() {
        showFragment(
            KycScanIdGuideFragment.newInstance(),
            addToBackStack = true,
            animType = AnimateType.FULL_ANIM,
        )
    }

    /**
     * Fragments are reversed so the most recently added visible KycBaseFragment wins; the result
     * is null when none is visible, for example when only a dialog is showing.
     */
    private fun currentFragment() =
        supportFragmentManager.fragments
            .reversed()
            .filterIsInstance<KycBaseFragment>()
            .firstOrNull { it.isVisible }

    private fun registerBackCallback() {
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    /**
     * Leaving the submission status screen marks the result OK and switches the exit animation in
     * finish() to slide down. The controller and consent items are kept across back presses.
     */
    private fun onBackNavigation() {
        // Checked before popping, because afterwards the current fragment would be the screen
        // underneath.
        if (currentFragment() is KycSubmissionStatusFragment) {
            slideFromBottom = true
            setResult(RESULT_OK)
        }
        // A count of zero means the visible screen was shown without a back-stack entry, as the
        // intro and status screens are, so back closes the activity.
        if (supportFragmentManager.backStackEntryCount <= 0) {
            finish()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    private fun popAllBackStack() {
        // Passing null with POP_BACK_STACK_INCLUSIVE pops every entry, including the first one.
        if (supportFragmentManager.backStackEntryCount >= 0) {
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    private fun observeFlows() {
        // flowWithLifecycle collects only while the activity is at least STARTED, and the job is
        // bound to lifecycleScope. Any state other than submitted or failed is ignored.
        viewModel.verificationState
            .flowWithLifecycle(lifecycle)
            .onEach {
                when (it) {
                    is VerificationSubmitState.VerificationSubmitted -> showSubmissionStatus(KycSubmissionStatus.RECEIVED)
                    is VerificationSubmitState.VerificationSubmitFailure -> showSubmissionStatus(KycSubmissionStatus.FAILURE)
                    else -> {
                    }
                }
            }.launchIn(lifecycleScope)
    }

    /**
     * Retryable errors go back to the controller. Other errors, and any exception thrown by retry,
     * restart the flow from its first screen.
     */
    private fun handleIxrerexError(error: IxrerexError) {
        try {
            if (error.isRetryable) {
                ixrerexController?.retry(error)
            } else {
                restartFlow()
            }
        } catch (e: Exception) {
            restartFlow()
        }
    }

    private fun showSelfieError(retryReason: IxrerexRetryReason) {
        addFragment(KycSelfieErrorFragment.newInstance(retryReason))
    }

    fun showErrorMessage(message: String?) {
        // A null message shows nothing, so errors without a message pass silently.
        message ?: return
        showSnackbar(message)
    }

    // region Implementations
    override fun startIxrerex(createVerificationResultDto: CreateVerificationResultDto) {
        // Old references are dropped first so that callbacks from a new session never mix with a
        // previous controller or credentials.
        clearIxrerexState()
        viewModel.referenceId = createVerificationResultDto.referenceId
        ixrerexSdk = IxrerexSDK(this).apply {
            setToken(createVerificationResultDto.token)
            // valueOf throws IllegalArgumentException when dataCenter is not an exact
            // IxrerexDataCenter constant name.
            setDataCenter(IxrerexDataCenter.valueOf(createVerificationResultDto.dataCenter))
        }
        // The activity is passed twice because it implements the SDK callback interfaces;
        // onInitialized, onError and onFinished then arrive on this class.
        ixrerexController = ixrerexSdk?.start(this, this)
    }

    override fun startCredentialPart(
        credentialCategory: IxrerexCredentialCategory,
        credentialPart: IxrerexCredentialPart,
    ) {
        // Does nothing if onInitialized has not stored credentials or no credential matches the
        // category. Any exception on the way becomes a snackbar.
        try {
            credentials
                ?.find { it.category == credentialCategory }
                ?.let { credentialInfo ->
                    credential = ixrerexController?.start(credentialInfo)
                    // An ID credential gets the country and document from the view model before
                    // its scan part is created.
                    if (credential is IxrerexIDCredential) {
                        (credential as IxrerexIDCredential)
                            .setConfiguration(
                                viewModel.country,
                                viewModel.ixrerexDocument,
                            )
                    }
                    scanPart = credential?.initScanPart(credentialPart, this)
                    // The scan mode is tracked before start, while the scan part exists but is not
                    // yet running.
                    scanPart?.scanMode?.let {
                        viewModel.trackScanMode(ixrerexScanMode = it)
                    }
                    scanPart?.start()
                }
        } catch (error: Exception) {
            showErrorMessage(error.message)
        }
    }

    // endregion
    override fun onScanStep(ixrerexScanStep: IxrerexScanStep, data: Any?) {
        withResumedSuspend {
            when (ixrerexScanStep) {
                IxrerexScanStep.RETRY -> {
                    // For a retry reason, what is on screen picks the route: over the document
                    // scanner the scan part retries in place, and over any other screen the selfie
                    // error overlay opens.
                    if (data is IxrerexRetryReason) {
                        if (currentFragment() is KycDocumentScannerFragment) {
                            retryScan(data)
                        } else {
                            showSelfieError(data)
                        }
                    } else {
                        // A RETRY step carrying no IxrerexRetryReason cannot be retried, so the flow
                        // starts over.
                        restartFlow()
                    }
                }
                else -> viewModel.setScanStep(ixrerexScanStep, data)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked. Denial shows the enable-camera panel, but only
        // when the ID guide is the visible screen.
        if (requestCode == CAMERA_PERMISSION_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startIxrerexScan()
            } else {
                if (currentFragment() is KycScanIdGuideFragment) {
                    (currentFragment() as KycScanIdGuideFragment).showEnableCameraPanel()
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onUpdate(ixrerexScanUpdate: IxrerexScanUpdate, data: Any?) {
        // Updates are passed straight to the view model with no handling here.
        viewModel.setScanUpdate(ixrerexScanUpdate, data)
    }

    //region navigation
    override fun restartFlow() {
        // Clears every back-stack entry before showing the first screen again. The SDK fields are
        // not reset here.
        popAllBackStack()
        if (showUserConsent) {
            showUserConsentScreen()
        } else {
            // The intro is not added to the back stack, so back from it closes the activity
            // rather than popping to an empty container.
            showFragment(KycIntroFragment.newInstance(slideFromBottom), false, AnimateType.NONE)
        }
    }

    override fun showIndustrySelection(selectedItem: VerificationOption?) {
        replaceFragment(
            fragment = SelectKycInfoFragment.newInstance(
                VerificationConfigType.INDUSTRY,
                selectedItem,
            ),
            animation = true,
        )
    }

    override fun showOccupationSelection(selectedItem: VerificationOption?) {
        replaceFragment(
            fragment = SelectKycInfoFragment.newInstance(
                VerificationConfigType.OCCUPATION,
                selectedItem,
            ),
            animation = true,
        )
    }

    override fun showOtherInfo() {
        showFragment(
            KycOtherInfoFragment.newInstance(kycSource),
            addToBackStack = true,
            animType = AnimateType.FULL_ANIM,
        )
    }

    override fun showConfirmFace() {
        replaceFragment(
            fragment = KycConfirmFaceFragment.newInstance(),
            animation = true,
        )
    }

    override fun showSelfieGuide() {
        showFragment(
            KycSelfieGuideFragment.newInstance(),
            addToBackStack = true,
            animType = AnimateType.FULL_ANIM,
        )
    }

    override fun restartSelfie() {
        // The scan part and credential are finished so the selfie guide can lead to a fresh
        // credential part; the controller is kept.
        clearScanPart()
        showSelfieGuide()
    }

    override fun showUserConsentScreen() {
        showFragment(
            KycUserConsentFragment.newInstance(),
            addToBackStack = true,
            animType = AnimateType.FULL_ANIM,
        )
    }

    override fun showSubmissionStatus(
        submissionStatus: KycSubmissionStatus,
    ) {
        // The back stack is emptied before the status screen is shown with addToBackStack = false.
        // A back press from it then reaches onBackNavigation with a count of zero.
        popAllBackStack()
        replaceFragment(
            fragment = KycSubmissionStatusFragment.newInstance(submissionStatus),
            addToBackStack = false,
            animation = true,
        )
    }

    fun setLoading(isShow: Boolean) {
        // Toggles the loading overlay view in the activity layout.
        binding.layoutLoading.isVisible = isShow
    }

    override fun showFacingTrouble() {
        // Only one facing-trouble sheet exists at a time, and it opens only while the document
        // scanner is the visible screen. Its take-photo-manually action calls fallback on the
        // current scan part.
        if (supportFragmentManager
            .findFragmentByTag(
                FacingTroubleBottomSheetDialogFragment::class.java.canonicalName,
            ) != null
        ) {
            return
        }
        if (currentFragment() is KycDocumentScannerFragment) {
            FacingTroubleBottomSheetDialogFragment.newInstance()
                .setOnTakePhotoManually {
                    scanPart?.fallback()
                }
                .show(
                    supportFragmentManager,
                    FacingTroubleBottomSheetDialogFragment::class.java.canonicalName,
                )
        }
    }

    override fun showDocumentScanError(frontErrorCode: String?, backErrorCode: String?) {
        // The error overlay is added unless one with the same tag is already visible. An overlay
        // that exists but is hidden does not block a new one.
        if (supportFragmentManager
            .findFragmentByTag(
                KycDocumentScanErrorFragment::class.java.canonicalName,
            )?.isVisible != true
        ) {
            addFragment(KycDocumentScanErrorFragment.newInstance(frontErrorCode, backErrorCode))
        }
    }

    override fun showFaceScanner() {
        showFragment(
            KycFaceScannerFragment.newInstance(),
            addToBackStack = true,
            animType = AnimateType.FULL_ANIM,
        )
    }

    override fun cleanUpScanner() {
        // Finishes the scan part and credential first, then the controller, which matches the
        // order the SDK created them in.
        clearScanPart()
        finishIxrerex()
    }
    //endregion

    override fun retryScan(retryReason: IxrerexRetryReason) {
        // If retry throws, or the scan part is already gone and nothing happens, this catch
        // handles only the throw and restarts the flow.
        try {
            scanPart?.retry(retryReason)
        } catch (e: Exception) {
            restartFlow()
        }
    }

    override fun checkPermissionsAndStart() {
        // Missing permissions are requested with CAMERA_PERMISSION_CODE, and the grant comes back
        // through onRequestPermissionsResult to startIxrerexScan.
        if (IxrerexSDK.hasAllRequiredPermissions(this)) {
            startIxrerexScan()
        } else {
            val missingPermissions = IxrerexSDK.getMissingPermissions(this)
            ActivityCompat.requestPermissions(this, missingPermissions, CAMERA_PERMISSION_CODE)
        }
    }

    override fun startIxrerexScan() {
        // Rooted or unsupported devices get a snackbar and never reach the scanner.
        if (!IxrerexSDK.isRooted(this) && IxrerexSDK.isSupportedPlatform(this)) {
            // Passive consent items are accepted without asking the user
            consentItems?.forEach {
                if (it.type == IxrerexConsentType.PASSIVE) {
                    ixrerexController?.userConsented(it, true)
                }
            }
            // The view model's cancelVerification runs before the scanner screen is shown, which
            // it does without an animation.
            viewModel.cancelVerification()
            showFragment(
                KycDocumentScannerFragment.newInstance(),
                addToBackStack = true,
                animType = AnimateType.NONE,
            )
        } else {
            showErrorMessage(getString(R.string.kyc_device_is_not_supported))
        }
    }

    fun showSnackbar(message: String) {
        // A snackbar still on screen is reused with new text, so fast repeated errors replace each
        // other rather than queue up.
        if (::snackbar.isInitialized && snackbar.isShownOrQueued) {
            snackbar.apply {
                setText(message)
                duration = Snackbar.LENGTH_SHORT
                show()
            }
        } else {
            snackbar = Snackbar.make(
                binding.fragmentContainer,
                message,
                Snackbar.LENGTH_SHORT,
            )
            // Up to four lines are allowed so longer SDK error messages stay readable.
            snackbar.view.findViewById<TextView>(
                R.id.snackbar_text,
            )?.maxLines = 4
            snackbar.show()
        }
    }

    // region override

    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped by LanguageManager before the activity uses it, so resources
        // resolve through the wrapped context.
        val context = LanguageManager.wrapContext(newBase)
        super.attachBaseContext(context)
    }

    override fun finish() {
        // The transition is overridden after super.finish and mirrors onCreate: with
        // slideFromBottom the activity slides down while the screen below stays still, otherwise
        // it slides out to the right.
        super.finish()
        var enterAnim: Int
        var exitAnim: Int
        if (slideFromBottom) {
            enterAnim = R.anim.stay_still
            exitAnim = R.anim.slide_out_bottom
        } else {
            enterAnim = R.anim.slide_in_left
            exitAnim = R.anim.slide_out_right
        }
        overridePendingTransition(enterAnim, exitAnim)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar is styled before super.onCreate.
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.alto), 0)
        StatusBarUtils.setLightStatusBar(this)
        super.onCreate(savedInstanceState)
        binding = ActivityKycBinding.inflate(layoutInflater)
        setContentView(binding.root)
        registerBackCallback()
        // All three launch options come only from intent extras; slideFromBottom falls back to
        // false and kycSource to null when absent.
        slideFromBottom = intent.getBooleanExtra("extra_slide_from_bottom", false)
        showUserConsent = intent.getBooleanExtra("extra_show_kyc_user_consent", false)
        kycSource = intent.getStringExtra("extra_kyc_source")
        var enterAnim: Int
        var exitAnim: Int
        if (slideFromBottom) {
            enterAnim = R.anim.slide_in_bottom
            exitAnim = R.anim.stay_still
        } else {
            enterAnim = R.anim.slide_in_right
            exitAnim = R.anim.slide_out_left
        }
        overridePendingTransition(enterAnim, exitAnim)

        // On a restore that kept fragments, the FragmentManager rebuilds the screens and
        // restartFlow is skipped. The SDK fields are not saved, so they start out null.
        if (savedInstanceState == null || supportFragmentManager.fragments.isEmpty()) {
            restartFlow()
        }
        // Collection starts on every onCreate, including after recreation.
        observeFlows()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The controller is stopped unless it reports itself complete; scan part and credential
        // are not finished here.
        if (ixrerexController != null) {
            if (!ixrerexController!!.isComplete) {
                ixrerexController?.stop()
            }
        }
    }
    // endregion

    override fun onError(error: IxrerexError) {
        // Init is marked complete on error too, so the view model does not stay waiting after a
        // failed start.
        viewModel.setInitIxrerexComplete()
        // Only one error sheet is shown at a time; later errors are dropped while it is open.
        if (supportFragmentManager.findFragmentByTag(
                AlertBottomDialog::class.java.simpleName,
            ) != null
        ) {
            return
        }
        supportFragmentManager.beginTransaction().apply {
            val alert =
                AlertBottomDialog
                    .newInstance(error.message, "", getString(R.string.kyc_ok))
                    .setOnButtonClickCallback {
                        it.dismiss()
                        handleIxrerexError(error)
                    }
            // The sheet cannot be dismissed without pressing OK, so handleIxrerexError always runs
            // when it closes.
            alert.isCancelable = false
            add(
                alert,
                AlertBottomDialog::class.java.simpleName,
            )
            // commitNowAllowingStateLoss adds the sheet at once, so a second onError sees its tag
            // straight away.
            commitNowAllowingStateLoss()
        }
    }

    override fun onFinished(result: IxrerexResult) {
        // The result argument is not read; the view model's submit state later reaches
        // observeFlows, which opens the status screen.
        viewModel.updateVerification()
    }

    override fun onInitialized(
        credentials: List<IxrerexCredentialInfo>,
        consentItems: List<IxrerexConsentItem>?,
    ) {
        // Consent items are stored before the ID guide opens, so startIxrerexScan can accept the
        // passive items later.
        this.consentItems = consentItems
        // Credentials are stored before the guide opens because startCredentialPart looks them up
        // by category.
        viewModel.setInitIxrerexComplete()
        this.credentials = credentials
        showIdGuide()
    }

    companion object {
        /**
         * Request code used to recognise this screen's camera request in
         * onRequestPermissionsResult.
         */
        private const val CAMERA_PERMISSION_CODE = 303
    }
}
