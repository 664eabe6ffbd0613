/*
 * Collects an identity type, an ID number and a 17-character card number, and enables the continue
 * button only when both inputs pass their checks; it then navigates to the processing screen with
 * those values. onViewCreated wires the listeners, and setupIdentityTypeSelector loads the label
 * arrays and applies the default type. Picking a type from the popup refreshes the field's labels,
 * clears it and swaps in a new formatting watcher. Each text change flows through the show*Error
 * methods into updateCtaEnabled. selectedIdentityIndex indexes both string arrays and both enums,
 * so their orders must line up.
 */
package com.dorvobex.lite.rewards.mesracard.linkphysicalcard

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import analytics.SupportEvent
import app.common.base.BaseFragment
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.ActivateMesraCardProcessFlow
import com.dorvobex.lite.data.dataclass.IdType
import com.dorvobex.lite.data.dataclass.IdTypeEnum
import com.dorvobex.lite.data.dataclass.idType
import com.dorvobex.lite.data.remote.responses.IdentityTypeEnum
import app.binding.LinkPhysicalCardBinding
import com.dorvobex.lite.utils.CardUtils
import com.dorvobex.lite.utils.views.CardNumberFormatTextWatcher
import java.util.Locale
import app.main.KeyboardUtils
import app.util.DebouncedClickListener
import app.util.createOptionsPopup
import app.util.dpToPxInt
import app.util.getScreenWidth
import app.util.navigateSafely

class LinkPhysicalMesraCardFragment : BaseFragment<LinkPhysicalCardBinding>() {
    override val bindingInflater
        get() = LinkPhysicalCardBinding::inflate

    /**
     * Filled in setupIdentityTypeSelector; the short labels are shown in the selector, and the
     * matching entry of identityNumberTexts, uppercased, becomes the ID field hint.
     */
    lateinit var identityFormats: Array<String>
    lateinit var identityNumberTexts: Array<String>

    /**
     * Starts at 0, so the first entry of each array and enum is the default; the popup's
     * preselection and the continue listener both read it.
     */
    private var selectedIdentityIndex = 0
    /**
     * Kept so the previous formatter can be removed on a type change; otherwise watchers would
     * pile up on the same field.
     */
    private var idNumberWatcher: CardNumberFormatTextWatcher? = null
    /**
     * Lets the first onIdentityTypeSelected call skip clearing the field and opening the keyboard.
     */
    private var initialSelection = true

    // Options popup for selecting identity type
    private fun createOptionsPopup(
        options: Array<String>,
        onSelect: (Int) -> Unit
    ): ListPopupWindow {
        // Screen width less a 20dp margin on each side, with the margins converted to pixels.
        val width = requireContext().getScreenWidth() - (20.dpToPxInt() * 2)
        return requireContext().createOptionsPopup(
            binding.textIdType,
            options,
            onSelect,
            width,
            itemSelectedByDefault = selectedIdentityIndex
        )
    }

    // Setup ID number input - it requires formatting of input
    private fun createIdNumberWatcher(idTypeEnum: IdTypeEnum) = when (idTypeEnum) {
        // NRIC input is grouped by CardUtils.GROUPS_NRIC_FORMAT and joined with "-", as in the
        // placeholder 880101-10-5220; each format error disables the button through
        // updateCtaEnabled.
        IdTypeEnum.NRIC -> CardNumberFormatTextWatcher(
            binding.textIdNumber,
            CardUtils.GROUPS_NRIC_FORMAT,
            delimiter = "-",
            onFormatValidationError = {
                binding.idNumberLayout.error = getString(R.string.invalid_ic_number_message)
                binding.idNumberLayout.isErrorEnabled = true
                updateCtaEnabled()
            }
        )
        // Empty groups and a null delimiter mean no grouping, so for this type the watcher only
        // enforces the max length and reports format errors.
        IdTypeEnum.OLD_IC -> CardNumberFormatTextWatcher(
            binding.textIdNumber,
            emptyArray(),
            delimiter = null,
            onFormatValidationError = {
                binding.idNumberLayout.error = getString(R.string.invalid_ic_number_message)
                binding.idNumberLayout.isErrorEnabled = true
                updateCtaEnabled()
            }
        )
        IdTypeEnum.PASSPORT -> CardNumberFormatTextWatcher(
            binding.textIdNumber,
            emptyArray(),
            delimiter = null,
            onFormatValidationError = {
                binding.idNumberLayout.error = getString(R.string.invalid_passport_message)
                binding.idNumberLayout.isErrorEnabled = true
                updateCtaEnabled()
            }
        )
    }

    // Show letters if passport or old IC number is entered
    private fun setIdNumberInputType(allowText: Boolean) {
        // NRIC gets a number-only keyboard; the other types take letters, with suggestions turned
        // off.
        val inputType =
            if (allowText) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS else InputType.TYPE_CLASS_NUMBER
        binding.textIdNumber.setInputType(inputType)
    }

    /**
     * Changes id number field hint color based on focus state
     */
    private fun bindFocusHintColor() {
        binding.textIdNumber.setOnFocusChangeListener { view, isFocused ->
            updateHintColor(view, isFocused)
        }
    }

    /**
     * A single-state ColorStateList makes the hint one colour whatever the layout's other states
     * are.
     */
    private fun updateHintColor(view: View, isFocused: Boolean) {
        @ColorInt
        val focusedColor =
            if (isFocused) {
                ContextCompat.getColor(requireContext(), R.color.brand)
            } else {
                ContextCompat.getColor(requireContext(), R.color.light_grey)
            }
        binding.idNumberLayout.setHintTextColor(ColorStateList.valueOf(focusedColor))
    }

    /**
     * The arrays must be loaded before selectIdentityType runs, because it indexes them.
     */
    private fun setupIdentityTypeSelector() {
        identityFormats = resources.getStringArray(R.array.identity_types)
        identityNumberTexts = resources.getStringArray(R.array.identity_types_long)

        // On first setup both selectIdentityType and onIdentityTypeSelected run here, so the ID
        // number watcher and pattern check are installed for the default type.
        selectIdentityType(selectedIdentityIndex)
        onIdentityTypeSelected(selectedIdentityIndex)

        // Because initialSelection is already false by then, each pick also clears the field and
        // shows the keyboard.
        val popupWindow = createOptionsPopup(identityFormats) {
            selectIdentityType(it)
            onIdentityTypeSelected(it)
        }
        // The 800 ms debounce keeps rapid taps from reopening the popup.
        binding.textIdType.setOnClickListener(ShowPopupClickListener(
            popup = popupWindow
        ))
    }

    private class ShowPopupClickListener(private val popup: ListPopupWindow) :
        DebouncedClickListener(800L) {
        override fun onDebouncedClick(v: View) {
            popup.show()
        }
    }

    /**
     * Card number is limited to 17 characters.
     * Spaces are removed before checking that exactly 17 characters were entered.
     */
    private fun setupCardNumberInput() {
        // The filter caps the raw text, spaces included, at 17; for example "1234 5678" already
        // uses 9 of the 17 characters.
        binding.textCardNumber.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(17)
        )
        binding.textCardNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Spaces are stripped, so exactly 17 characters remain only when none were typed.
                val cardNumberInput = editable.toString().replace(" ", "")
                showCardNumberError(cardNumberInput.length != 17)
            }
        })
    }


    private fun onIdentityTypeSelected(selectedIndex: Int) {
        // The list position maps straight to an enum entry, so the popup order must match
        // IdTypeEnum.
        val idTypeEnum = IdTypeEnum.values()[selectedIndex]
        val idType = idTypeEnum.idType()

        // The old formatter is removed before the new one is added, so only one formatter runs on
        // the field.
        idNumberWatcher?.let(binding.textIdNumber::removeTextChangedListener)
        val watcher = createIdNumberWatcher(idTypeEnum)
        idNumberWatcher = watcher
        // The length limit and the pattern both come from the IdType of the chosen enum.
        watcher.setMaxLength(idType.maxLength)
        watcher.addWatcher(IdNumberTextWatcher(idType, idTypeEnum))
        binding.textIdNumber.addTextChangedListener(watcher)

        // The first call only installs the watcher, leaving the field and keyboard as they are at
        // startup.
        if (initialSelection) {
            initialSelection = false
            return
        }

        // Empty text is skipped by IdNumberTextWatcher, so any error flag from the previous type
        // stays set until the user types.
        binding.textIdNumber.setText(null)
        KeyboardUtils.showKeyboard(binding.textIdNumber)
    }

    /**
     * Shows error if the id number doesn't match the pattern
     */
    private fun showIdNumberError(idTypeEnum: IdTypeEnum, error: Boolean) {
        // When error is false the old message text is left, but clearing isErrorEnabled below
        // hides it.
        when {
            error -> when (idTypeEnum) {
                IdTypeEnum.NRIC,
                IdTypeEnum.OLD_IC -> binding.idNumberLayout.error =
                    getString(R.string.invalid_ic_number_message)
                IdTypeEnum.PASSPORT -> binding.idNumberLayout.error =
                    getString(R.string.invalid_passport_message)
            }
        }
        binding.idNumberLayout.isErrorEnabled = error
        updateCtaEnabled()
    }

    /**
     * Shows error if the card number without spaces is not 17 characters long
     */
    private fun showCardNumberError(error: Boolean) {
        // The message is always set; isErrorEnabled alone decides whether it shows.
        binding.cardNumberLayout.error =
            getString(R.string.invalid_mesra_card_number_message)
        binding.cardNumberLayout.isErrorEnabled = error
        updateCtaEnabled()
    }

    /**
     * Enables the CTA when the card number has at least 17 characters
     * and the id number is filled in without an error
     */
    private fun updateCtaEnabled() {
        // The card check here removes spaces before the length check, like the check in
        // setupCardNumberInput.
        binding.buttonCta.isEnabled =
            binding.textCardNumber.text.toString().replace(" ", "").length >= 17 &&
                    !binding.idNumberLayout.isErrorEnabled &&
                    binding.textIdNumber.text.toString().isNotBlank()
    }

    private fun selectIdentityType(selectedIndex: Int) {
        selectedIdentityIndex = selectedIndex
        binding.textIdType.setText(identityFormats[selectedIndex])
        binding.idNumberLayout.hint =
            identityNumberTexts[selectedIndex].uppercase(Locale.ROOT)
        // This clear runs while the previous type's watcher is still attached, because
        // onIdentityTypeSelected runs after this method.
        binding.textIdNumber.setText("")
        when (IdTypeEnum.values()[selectedIndex]) {
            IdTypeEnum.NRIC -> {
                setIdNumberInputType(false)
                binding.idNumberLayout.placeholderText = "E.g. 880101-10-5220"
            }
            IdTypeEnum.OLD_IC -> {
                setIdNumberInputType(true)
                binding.idNumberLayout.placeholderText = "E.g. A00205"
            }
            IdTypeEnum.PASSPORT -> {
                setIdNumberInputType(true)
                binding.idNumberLayout.placeholderText = "E.g. M12345678"
            }
        }
    }

    /**
     * An inner class, so it can call showIdNumberError; it is chained after the formatter via
     * addWatcher.
     */
    private inner class IdNumberTextWatcher(
        private val idType: IdType,
        private val idTypeEnum: IdTypeEnum
    ) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            // Empty input is not flagged, so clearing the field never shows an error.
            if (editable.isNullOrEmpty()) return
            // matches needs the whole text to fit the pattern, not just a part of it.
            val error = !editable.toString().matches(idType.pattern)
            showIdNumberError(idTypeEnum, error)
        }

    }

    /**
     * Listeners are bound first, so the default type set up by setupIdentityTypeSelector already
     * has the focus hint colouring.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { handleBackPress() }

        binding.buttonCta.setOnClickListener(ContinueClickListener(fragment = this))
        binding.buttonHelp.setOnClickListener(HelpClickListener(fragment = this))

        bindFocusHintColor()
        setupIdentityTypeSelector()
        setupCardNumberInput()
    }

    /**
     * Holds the fragment rather than being an inner class, and reads its binding and selected
     * index when clicked.
     */
    private class ContinueClickListener(private val fragment: LinkPhysicalMesraCardFragment) :
        DebouncedClickListener(800L) {
        override fun onDebouncedClick(v: View) {
            // IdentityTypeEnum is indexed by the same position as IdTypeEnum, so both enums must
            // list types in the same order.
            val identityTypeEnum =
                IdentityTypeEnum.values()[fragment.selectedIdentityIndex]
            // The card number is sent as typed, including any spaces.
            fragment.findNavController().navigateSafely(
                LinkPhysicalMesraCardFragmentDirections
                    .actionLinkPhysicalMesraCardFragmentToActivateMesraCardProcessingFragment(
                        activationFlow = ActivateMesraCardProcessFlow.LinkPhysicalCard,
                        idType = identityTypeEnum.value,
                        idNumber = fragment.binding.textIdNumber.text.toString(),
                        mesraCardNumber = fragment.binding.textCardNumber.text.toString()
                    )
            )
        }
    }

    /**
     * Passes SupportEvent.CardLinkEvent to the base fragment's chat helper, debounced like the
     * other buttons.
     */
    private class HelpClickListener(private val fragment: LinkPhysicalMesraCardFragment) :
        DebouncedClickListener(800L) {
        override fun onDebouncedClick(v: View) {
            fragment.showZendeskChat(SupportEvent.CardLinkEvent)
        }
    }
}
