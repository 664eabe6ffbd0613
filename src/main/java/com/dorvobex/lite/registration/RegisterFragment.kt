/*
 * Runs the registration form: every edit to the name, email, ID number and date-of-birth fields is
 * pushed into RegisterViewModel, and the view model's flows are collected back to show field
 * errors, the terms warning and whether Continue is enabled. Each collection is tied to the view
 * lifecycle through flowWithLifecycle and launched in the view's lifecycleScope. When idTypeFlow
 * emits a new ID type, the ID number field gets a new formatter, validator, input type,
 * placeholder and date-of-birth visibility. Continue calls register, and a later Success event
 * updates the account and hands off to authNavigationListener.
 */
package com.dorvobex.lite.registration

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.common.base.BaseFragment
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.AppError
import com.dorvobex.lite.data.dataclass.IdType
import com.dorvobex.lite.data.dataclass.IdTypeEnum
import com.dorvobex.lite.data.dataclass.idType
import com.dorvobex.lite.openUrl
import com.dorvobex.lite.utils.CardUtils
import com.dorvobex.lite.utils.views.CardNumberFormatTextWatcher
import app.binding.RegisterBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.setTextWithLinks
import ui.showKeyboard
import app.util.createOptionsPopup
import app.util.dpToPxInt
import app.util.getScreenWidth
import app.util.hideKeyboardIfActive

class RegisterFragment : BaseFragment<RegisterBinding>() {

    private val viewModel: RegisterViewModel by viewModel()
    /**
     * The formatter currently attached to editTextIdNumber. It is null until idTypeFlow first
     * emits, and it is kept so applyIdType can detach it before attaching the next one.
     */
    private var cardNumberWatcher: CardNumberFormatTextWatcher? = null
    /**
     * Navigation arguments; createAccountPayload from them is what Continue sends to register.
     */
    val args: RegisterFragmentArgs by navArgs()
    private var popupStyle:Int =0

    /**
     * Set only in setupIdTypeSelector, which runs only when isTncFeatureEnabled; reading it in any
     * other case would throw.
     */
    private lateinit var identityTypes: Array<String>
    private lateinit var identityTypeLabels: Array<String>


    override fun getBindingInflater(): (
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) -> RegisterBinding {
        return RegisterBinding::inflate
    }

    /**
     * Hides the keyboard after the base error display so the keyboard does not cover the error.
     */
    override fun showError(error: AppError) {
        super.showError(error)
        hideKeyboardIfActive()
    }

    override fun onResume() {
        // Location updates are started here and stopped in onPause, so they run only while the
        // screen is resumed.
        locationRequester.startLocationUpdates()
        super.onResume()
    }

    override fun onPause() {
        locationRequester.stopLocationUpdates()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textViewTnc.setTextWithLinks(
            getString(
                R.string.tnc_agreement,
                "https://www.fuelapp.example/terms",
                "https://www.rewards.example/about-us/policies-notice/terms-conditions",
                "https://www.fuelapp.example/product-disclosure-sheets",
                "https://www.fuelapp.example/privacy"
            )
        ) { url ->
            openUrl(url)
        }
        binding.toolbar.setNavigationOnClickListener {
            handleBackPress()
        }
        // The full-name field takes focus and opens the keyboard as soon as the form appears.
        binding.editTextFullName.showKeyboard()
        binding.editTextFullName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Each watcher passes the whole current text on every edit; the result comes back
                // through the matching validity flow, not from this call.
                viewModel.setFullName(s.toString())
            }
        })

        binding.editTextEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.setEmail(s.toString())
            }
        })

        binding.editTextIdNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.setIdentityNumber(s.toString())
            }
        })
        binding.editTextDateOfBirth.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.setDateOfBirth(s.toString())
            }
        })
        // Passes 800 as the debounce interval so repeated taps do not start several registrations.
        binding.buttonContinue.setOnClickListener(ContinueClickListener(800, this))
        binding.tncCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked)
                binding.textViewTncWarning.visibility = View.GONE
            // Checking the box hides the warning at once, but unchecking does not show it here;
            // registerEnabledFlow and Error events show it.
            viewModel.setTncAgreed(isChecked)
        }
        binding.subscriptionLayout.setOnClickListener {
            // Taps anywhere on the row flip the checkbox, and the new state is then sent to the
            // view model.
            binding.subscriptionCheckBox.isChecked = !binding.subscriptionCheckBox.isChecked
            viewModel.setCheckboxChecked(binding.subscriptionCheckBox.isChecked)
        }
        // Error only turns messages on; they are cleared only by an Idle event.
        viewModel.events.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            when (it) {
                is RegisterState.Success -> {
                    viewModel.updateAccount()
                    authNavigationListener.onRegistered(it.accountState)
                }
                is RegisterState.Idle -> {
                    binding.fullNameLayout.isErrorEnabled = false
                    binding.textViewTncWarning.visibility = View.GONE
                }
                is RegisterState.Error -> {
                    if (!it.isFullNameValid) {
                        binding.fullNameLayout.error = getString(R.string.error_full_name_invalid)
                        binding.fullNameLayout.isErrorEnabled = true
                    }
                    if (!it.isTncAgreed)
                        binding.textViewTncWarning.visibility = View.VISIBLE
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // flowWithLifecycle re-collects upstream each time the view restarts, so the current type
        // is emitted again; distinctUntilChanged drops that repeat so applyIdType does not clear
        // an entered number when the user returns to the screen.
        viewModel.idTypeFlow.filterNotNull().flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .distinctUntilChanged().onEach {
            applyIdType(it)
            // The index selects from identity_types_long, so that array's order must match
            // getIdTypeIndex. For example, PASSPORT gives index 2, and the third label becomes
            // both the field text and the uppercased hint.
            val resId = getIdTypeIndex(it)
            val label = resources.getStringArray(R.array.identity_types_long)[resId]
            binding.tilIdNumber.hint = label.uppercase()
            binding.editTextIdType.setText(label)

            when (it) {
                IdTypeEnum.OLD_IC -> {
                    applyIdNumberInputType(true)
                    binding.tilIdNumber.setPlaceholderText(getString(R.string.place_holder_enter_old_ic_number))
                    binding.tilDateOfBirth.visibility = View.VISIBLE
                }

                IdTypeEnum.PASSPORT -> {
                    applyIdNumberInputType(true)
                    binding.tilIdNumber.setPlaceholderText(getString(R.string.place_holder_enter_passport_number))
                    binding.tilDateOfBirth.visibility = View.VISIBLE
                }

                else -> {
                    applyIdNumberInputType(false)
                    binding.tilIdNumber.setPlaceholderText(getString(R.string.place_holder_enter_ic_number))
                    binding.tilDateOfBirth.visibility = View.GONE
                    // Switching to NRIC clears any date entered for the other types: the empty
                    // text reaches the line-113 watcher, which calls setDateOfBirth with "".
                    binding.editTextDateOfBirth.setText(null)
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)


        // Nulls are filtered out so nothing is drawn before the view model has a validity result.
        viewModel.fullNameValidFlow.filterNotNull().flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(fullNameCollector(binding, this))
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.emailValidFlow.filterNotNull().flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(emailCollector(binding, this))
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The value is not filtered for null, because idCollector needs a Boolean: false shows the
        // ID error and true clears it.
        viewModel.cardValidFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach(idCollector())
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.identityNumberFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            // A null number counts as a length other than 6, so it also meets this condition while
            // the card is marked invalid.
            if (it?.length != 6 && viewModel.cardValidFlow.value == false)
                viewModel.setCardInput(true)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.dateOfBirthValidFlow.filterNotNull().flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(dateOfBirthCollector(binding, this)).launchIn(viewLifecycleOwner.lifecycleScope)

        // The warning is shown when the first value holds and the second does not; this collector
        // never hides it. Continue is enabled only when both hold.
        viewModel.registerEnabledFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            if (it.first && !it.second)
                binding.textViewTncWarning.visibility = View.VISIBLE

            binding.buttonContinue.isEnabled = it.first && it.second
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The ID fields are configured only when the feature is enabled; otherwise their three
        // layouts are hidden and no selector, highlight or date formatter is attached.
        if (viewModel.isTncFeatureEnabled) {
            setupFocusHighlight()
            setupIdTypeSelector()
            setupDateOfBirthFormatter()
        } else {
            binding.tilIdType.visibility = View.GONE
            binding.tilIdNumber.visibility = View.GONE
            binding.tilDateOfBirth.visibility = View.GONE
        }
    }

    private fun applyIdType(selectedType: IdTypeEnum) {
        val type = selectedType.idType()
        // Removing the old formatter first keeps exactly one formatter on the field; otherwise two
        // would rewrite each edit.
        cardNumberWatcher?.let { binding.editTextIdNumber.removeTextChangedListener(it) }

        // The validator for the new type is chained to the formatter through addWatcher rather
        // than added to the field on its own.
        cardNumberWatcher =  createIdNumberFormatter(selectedType)
        cardNumberWatcher!!.setMaxLength(type.maxLength)

        cardNumberWatcher!!.addWatcher(IdNumberWatcher(type, this))
        binding.editTextIdNumber.addTextChangedListener(cardNumberWatcher)
        // Clearing the field makes every watcher run on empty text, so a number typed for the
        // previous type is never judged by the new type's rules.
        binding.editTextIdNumber.setText(null)
    }

    private fun setupFocusHighlight() {
        binding.editTextIdNumber.setOnFocusChangeListener { _, hasFocus ->
            val color = if (hasFocus) R.color.brand else R.color.light_grey
            // The hint uses the brand color while the field has focus and light grey otherwise.
            binding.tilIdNumber.setHintTextColor(
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), color))
            )
        }
    }

    private fun setupIdTypeSelector() {
        identityTypes =
            resources.getStringArray(R.array.identity_types_long)
        identityTypeLabels =
            resources.getStringArray(R.array.identity_types_long)

        // The view model receives the raw list index; this fragment updates the ID fields only
        // when idTypeFlow emits.
        val popup = createIdTypePopup(identityTypes) { index ->
            viewModel.selectIdType(index)
        }

        binding.editTextIdType.setOnClickListener(
            ShowPopupClickListener(800, popup)
        )
    }

    private fun setupDateOfBirthFormatter() {

        // Added on top of the line-113 watcher, which still forwards the text to the view model
        // after this formatter runs.
        binding.editTextDateOfBirth.addTextChangedListener(DateOfBirthFormatter(binding))


    }

    private fun showIdError(show: Boolean) {
        if (show) {
            // The message depends on the current input format: NumbersOnly gets the numbers-only
            // text, and any other format gets the date-format text.
            val errorRes = when (viewModel.cardInputFormatFlow.value) {
                CardUtils.FormatGroup.CardInputFormat.NumbersOnly -> R.string.invalid_numbersonly_format
                else -> R.string.ic_invalid_date_format
            }
            binding.tilIdNumber.error = getString(errorRes)
        }
        // Runs in both cases, so passing false hides the error; the old text stays set but is not
        // displayed.
        binding.tilIdNumber.isErrorEnabled = show
    }

    private fun idCollector(): suspend (value: Boolean) -> Unit {
        return { isValid ->
            showIdError(!isValid)
        }
    }

    // Old IC and passport numbers may contain letters, NRIC is digits only
    private fun applyIdNumberInputType(alphaNumeric: Boolean) {
        if (alphaNumeric) {
            binding.editTextIdNumber.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        } else {
            binding.editTextIdNumber.inputType = InputType.TYPE_CLASS_NUMBER
        }
    }

    // Create IDType popup
    private fun createIdTypePopup(
        options: Array<String>,
        onSelect: (Int) -> Unit
    ): ListPopupWindow {
        // Leaves 20 dp on each side of the screen. If 20.dpToPxInt() returns 60, a 1080 px wide
        // screen gives 1080 − 120 = 960 px.
        val popupWidth = requireContext().getScreenWidth() - 20.dpToPxInt() * 2

        return requireContext().createOptionsPopup(
            anchor = binding.editTextIdType,
            options = options,
            onSelect = onSelect,
            parentWidthPx = popupWidth
        )
    }

    private fun getIdTypeIndex(idType: IdTypeEnum): Int {
        // There is no else branch, so a new IdTypeEnum value will not compile until it has an
        // index here.
        return when (idType) {
            IdTypeEnum.NRIC -> 0
            IdTypeEnum.OLD_IC -> 1
            IdTypeEnum.PASSPORT -> 2
        }
    }

    private fun createIdNumberFormatter(selectedType: IdTypeEnum): CardNumberFormatTextWatcher {
        return when {
            // Only NRIC gets grouping, with "-" between groups; other types get no groups and no
            // separator. In both cases the format detected while typing is passed to
            // setCardInput(false, formatType).
            selectedType == IdTypeEnum.NRIC -> {
                CardNumberFormatTextWatcher(binding.editTextIdNumber, CardUtils.GROUPS_NRIC_FORMAT,"-") {
                        formatType ->
                    run { viewModel.setCardInput(false, formatType) }
                }
            }
            else -> {
                CardNumberFormatTextWatcher(binding.editTextIdNumber, emptyArray(),null) {
                        formatType ->
                    run { viewModel.setCardInput(false, formatType) }
                }
            }
        }
    }

    /**
     * Sends the form with the verified number's tokens; the result comes back through events.
     */
    class ContinueClickListener(
        interval: Long,
        private val fragment: RegisterFragment,
    ) : app.util.DebouncedClickListener(interval) {
        /**
         * Hides the keyboard before registering so the result screen or error is not covered.
         */
        override fun onDebouncedClick(view: View) {
            fragment.hideKeyboardIfActive()
            fragment.viewModel.register(fragment.args.createAccountPayload)
        }
    }

    /**
     * Checks the formatted ID number against the selected ID type after each edit: its length
     * must be within the type's bounds and the characters must fit its pattern.
     */
    class IdNumberWatcher(
        private val type: IdType,
        private val fragment: RegisterFragment,
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // The NRIC formatter shows dashes between groups; they are not part of the number.
            val number = s?.toString().orEmpty().replace("-", "")
            // For example, "123456-78-9012" becomes the 12 characters "123456789012", which must
            // fall within the type's bounds and match its pattern as a whole. Empty or null text
            // becomes "" and is judged the same way.
            fragment.viewModel.setIdentityValid(
                number.length in type.minLength..type.maxLength && type.pattern.matches(number)
            )
        }
    }
}
