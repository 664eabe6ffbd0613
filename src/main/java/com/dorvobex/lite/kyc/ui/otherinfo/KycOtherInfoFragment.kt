/*
 * Collects a user's industry, occupation and, when the check is on, date of birth for a
 * verification step, then submits them. The view model exposes each piece of state as a flow, and
 * observeFlows binds those flows to the views. Industry and occupation choices come back from
 * SelectKycInfoFragment through a callback that is wired when that fragment attaches to the same
 * parent manager. Picked dates go to onDobPicked. A submit result stores its verificationId on the
 * shared view model and starts the Ixrerex step.
 */
package com.dorvobex.lite.kyc.ui.otherinfo

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kyc.ui.base.KycBaseFragment
import com.dorvobex.lite.R
import com.dorvobex.lite.data.remote.responses.VerificationConfigType
import app.binding.KycOtherInfoBinding
import com.dorvobex.lite.kyc.ui.otherinfo.selectinfo.SelectKycInfoFragment
import com.dorvobex.lite.addOnBackPressedCallback
import com.dorvobex.lite.viewBinding
import kyc.config.UnderagedRestrictionsCopies
import app.flags.TypedConfigKey
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.DateUtils
import app.util.DebouncedClickListener
import app.util.argument
import kyc.otherinfo.KycOtherInfoViewModel

class KycOtherInfoFragment : KycBaseFragment() {
    private val binding by viewBinding(KycOtherInfoBinding::bind)
    private val viewModel by viewModel<KycOtherInfoViewModel>()

    /**
     * Set only through newInstance; it stays null when no source is passed.
     */
    private var source: String? by argument()

    companion object {
        fun newInstance(source: String? = null) = KycOtherInfoFragment().apply {
            this.source = source
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Register a FragmentOnAttachListener
        parentFragmentManager.addFragmentOnAttachListener { _, fragment ->
            onFragmentAttached(fragment)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = KycOtherInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The system back button shows the same cancel warning, with the same step tag, as the
        // toolbar navigation button.
        addOnBackPressedCallback { showWarningCancelKyc(step = "profession_information") }

        // Set up the navigation click listener for the toolbar
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }

        // Set up the date of birth click listener for the editDob field
        binding.editDob.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(clickedView: View) {
                showDatePicker()
            }
        })

        observeFlows()
    }

    /**
     * Each collector is tied to the view lifecycle. flowWithLifecycle pauses collection while the
     * view is below STARTED, and launchIn on the view's lifecycleScope cancels it when the view is
     * destroyed.
     */
    private fun observeFlows() {
        viewModel.secondaryKycInformationFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { kycInformation ->
                binding.editOccupation.setText(kycInformation?.value)

                // The listener is replaced on every emission, so the selection screen always opens
                // with the latest value, which may be null.
                binding.editOccupation.setOnClickListener(object : DebouncedClickListener(800L) {
                    override fun onDebouncedClick(clickedView: View) {
                        navigationListener.showOccupationSelection(kycInformation)
                    }
                })
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.kycInformationFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { kycInformation ->
                binding.editIndustry.setText(kycInformation?.value)

                binding.editIndustry.setOnClickListener(object : DebouncedClickListener(800L) {
                    override fun onDebouncedClick(clickedView: View) {
                        navigationListener.showIndustrySelection(kycInformation)
                    }
                })
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Example: with the date field shown, a valid input whose dateOfBirth fails isAdult leaves
        // the button disabled. With the field hidden, only isValid decides.
        viewModel.verificationInputFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { (input, isDobEnabled) ->
                // When the date of birth is shown, it has to pass the age check as well
                binding.buttonSubmit.isEnabled = if (isDobEnabled) {
                    input.isValid() && viewModel.isAdult(input.dateOfBirth)
                } else {
                    input.isValid()
                }

                // Rebinding here makes a tap submit the input from the latest emission rather than
                // an older one.
                binding.buttonSubmit.setOnClickListener(object : DebouncedClickListener(800L) {
                    override fun onDebouncedClick(clickedView: View) {
                        viewModel.submitVerification(input)
                    }
                })
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.verificationResults.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // The id is saved on the shared view model before navigation starts.
                sharedViewModel.verificationId = it.verificationId
                navigationListener.startIxrerex(it)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Clears the activity's loading state once the shared view model reports that Ixrerex
        // initialisation is complete.
        sharedViewModel.initIxrerexComplete
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { kycActivity.setLoading(false) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.dobCheckEnabled.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { isDobCheckEnabled ->
                binding.tilDob.visibility = if (isDobCheckEnabled) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Nothing is shown until a date is picked. distinctUntilChanged skips re-setting the same text
        // when the same time is emitted again.
        viewModel.dobTime.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { dobTime ->
                binding.editDob.setText(
                    DateUtils.formatDate(Date(dobTime), "dd MMMM yyyy")
                )
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Each emission switches the age error on or off under the date field.
        viewModel.dobErrorFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { isError -> updateError(isError) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Only the INDUSTRY and OCCUPATION types are routed, each to its own setter in the view model;
     * any other type is ignored.
     */
    private fun onFragmentAttached(fragment: Fragment) {
        // Receive the item chosen in the selection screen
        if (fragment is SelectKycInfoFragment) {
            fragment.setCallback { kycInformation ->
                when (kycInformation.type) {
                    VerificationConfigType.INDUSTRY -> viewModel.setKycInformation(kycInformation)
                    VerificationConfigType.OCCUPATION -> viewModel.setSecondaryKycInformation(kycInformation)
                    else -> Unit
                }
            }
        }
    }

    private fun onNavigationClick(view: View) {
        showWarningCancelKyc(step = "profession_information")
    }

    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        val dobTime = viewModel.dobTime.value
        // With nothing picked yet, the dialog opens on 1 January 2000, because Calendar months
        // start at 0. After a pick, it reopens on that date.
        if (dobTime != null) calendar.time = Date(dobTime) else calendar.set(2000, 0, 1)
        val datePicker = DatePickerDialog(
            requireContext(),
            R.style.DatePickerTheme,
            ::onDatePicked,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
        )
        // Button labels are set in the show listener, because the dialog's buttons can be null
        // before show is called.
        datePicker.setOnShowListener { configureDatePickerButtons(datePicker, it) }
        datePicker.setTitle(getString(R.string.kyc_date_picker_title))
        datePicker.show()
    }

    private fun onDatePicked(picker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // Only the date fields are overwritten, so the result keeps the current time of day.
        // Picking the same date twice therefore gives two different millisecond values, and the
        // date text is set again.
        val dobTime = Calendar.getInstance().apply { set(year, month, dayOfMonth) }.timeInMillis
        viewModel.onDobPicked(dobTime)
    }

    private fun configureDatePickerButtons(datePicker: DatePickerDialog, shownDialog: DialogInterface) {
        // The safe calls leave a button's label unchanged if that button cannot be found.
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE)?.text =
            getString(R.string.kyc_date_picker_action_set)
        datePicker.getButton(DialogInterface.BUTTON_NEGATIVE)?.text =
            getString(R.string.cancel)
    }

    /**
     * The error text comes from a feature config keyed for underaged restrictions and is localised
     * with language. If the config or its errorText is missing, the error is still enabled but has
     * no text. When isError is false, the text is cleared and the error is disabled.
     */
    private fun updateError(isError: Boolean) {
        val errorText = if (isError) {
            featureManager.getNullableValue(
                TypedConfigKey.LITE_COMPLIANCE_CONTROL_VERIFICATION_UNDERAGED_RESTRICTIONS_COPIES,
                null,
                UnderagedRestrictionsCopies::class.java,
            )
                ?.errorText?.getText(language)
        } else null

        binding.tilDob.error = errorText
        binding.tilDob.isErrorEnabled = isError
    }
}
