/*
 * Lets the user pick an identity document type from a popup, type an ID number with formatting and
 * validation for that type, and go on to the processing screen with the chosen type and number.
 * onViewCreated wires the buttons and then calls setupIdTypeSelector, which applies the default
 * index 0 and builds the popup. Each later pick calls selectIdType and then updateIdFormat with
 * the same position. selectedIdTypeIndex is the shared state: it indexes both string arrays and
 * the enum entries, so their orders must match. The activate button is disabled while the entered
 * number fails the selected type's pattern.
 */
package com.dorvobex.lite.rewards.mesracard.activation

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
import androidx.navigation.fragment.findNavController
import app.common.base.BaseFragment
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.ActivateMesraCardProcessFlow
import com.dorvobex.lite.data.dataclass.IdTypeEnum
import com.dorvobex.lite.data.dataclass.idType
import com.dorvobex.lite.data.remote.responses.IdentityTypeEnum
import app.binding.ActivateMesraCardBinding
import com.dorvobex.lite.utils.CardUtils
import com.dorvobex.lite.utils.views.CardNumberFormatTextWatcher
import support.ChatEvent
import ui.showKeyboard
import app.util.DebouncedClickListener
import app.util.createOptionsPopup
import app.util.dpToPxInt
import app.util.getScreenWidth
import app.util.navigateSafely

class ActivateMesraCardFragment : BaseFragment<ActivateMesraCardBinding>() {
  /**
   * Short labels shown in the type field and the popup, indexed by selectedIdTypeIndex; filled in
   * setupIdTypeSelector, so reading it before then throws.
   */
  lateinit var identityTypes: Array<String>
  /**
   * Long names used as the number field's hint, read at the same index as identityTypes.
   */
  lateinit var IdentityTypesName: Array<String>
  /**
   * Formatter attached to the number field for the current type, kept so it can be detached when
   * the type changes.
   */
  private var idNumberWatcher: CardNumberFormatTextWatcher? = null
  private var selectedIdTypeIndex = 0
  /**
   * True only until the first updateIdFormat call, which leaves the text and keyboard alone.
   */
  private var isInitialSelection = true

  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ActivateMesraCardBinding
    get() = ActivateMesraCardBinding::inflate

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    binding.toolbar.setNavigationOnClickListener(::onBackClicked)

    binding.buttonActivate.setOnClickListener(
      object : DebouncedClickListener(800L) {
        override fun onDebouncedClick(v: View) {
          // The stored index is read against IdentityTypeEnum.entries here, while the formatting
          // code reads IdTypeEnum.entries, so both enums must list the types in the popup's order.
          val selectedIdType = IdentityTypeEnum.entries[selectedIdTypeIndex]
          findNavController().navigateSafely(
            ActivateMesraCardFragmentDirections.actionActivateMesraCardFragmentToActivateMesraCardProcessingFragment(
              activationFlow = ActivateMesraCardProcessFlow.Activation,
              idType = selectedIdType.value,
              idNumber = binding.textIdNumber.text.toString(),
            ),
          )
        }
      },
    )

    binding.buttonHelp.setOnClickListener(
      object : DebouncedClickListener(800L) {
        override fun onDebouncedClick(v: View) {
          showZendeskChat(ChatEvent.CARD_ACTIVATE)
        }
      },
    )

    setupFocusListener()
    setupIdTypeSelector()
  }

  private fun setupFocusListener() {
    binding.textIdNumber.setOnFocusChangeListener { view, hasFocus ->
      updateHintColor(view, hasFocus)
    }
  }

  private fun updateHintColor(
    view: View,
    hasFocus: Boolean,
  ) {
    val hintColor =
      if (hasFocus) {
        ContextCompat.getColor(requireContext(), R.color.brand)
      } else {
        ContextCompat.getColor(requireContext(), R.color.light_grey)
      }
    binding.tilIdNumber.setHintTextColor(
      ColorStateList.valueOf(hintColor),
    )
  }

  private fun setupIdTypeSelector() {
    identityTypes = resources.getStringArray(R.array.identity_types)
    IdentityTypesName = resources.getStringArray(R.array.identity_types_long)

    // Initialize with default value
    selectIdType(selectedIdTypeIndex)
    // Called directly for the default so the field starts out formatted; isInitialSelection makes
    // this first call skip clearing the text and opening the keyboard.
    updateIdFormat(selectedIdTypeIndex)
    val optionsPopup =
      createIdTypePopup(identityTypes) { position ->
        selectIdType(position)
        // selectIdType runs first so the index, hint and input type are updated before the new
        // formatter is built.
        updateIdFormat(position)
      }

    binding.textIdType.setOnClickListener(
      object : DebouncedClickListener(800L) {
        override fun onDebouncedClick(v: View) {
          optionsPopup.show()
        }
      },
    )
  }

  private fun onBackClicked(v: View) {
    handleBackPress()
  }

  private fun updateIdFormat(selectedIndex: Int) {
    val type = IdTypeEnum.entries[selectedIndex]
    val idTypeDetail = type.idType()

    // Detaching the previous formatter stops the old type's grouping and validation from running
    // alongside the new one.
    idNumberWatcher?.let { watcher ->
      binding.textIdNumber.removeTextChangedListener(watcher)
    }

    // Max length and pattern come from the chosen type's details; the inner watcher checks the
    // pattern again after each non-empty edit.
    idNumberWatcher = createNumberWatcher(type).also { editText ->
      editText.setMaxLength(idTypeDetail.maxLength)
      editText.addWatcher(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
          // Empty text leaves the current error and button state as they are.
          if (s.isNullOrEmpty()) return
          val input = s.toString()
          val isInvalid = !idTypeDetail.pattern.matches(input)
          showIdNumberErrorFor(type, isInvalid)
        }
      })
    }

    binding.textIdNumber.addTextChangedListener(idNumberWatcher)

    if (isInitialSelection) {
      // Skip clearing the text and showing the keyboard on the initial selection
      isInitialSelection = false
    } else {
      // After a real type change the number is emptied and the keyboard opened, so the user types
      // a fresh ID in the new format.
      binding.textIdNumber.text = null
      binding.textIdNumber.showKeyboard()
    }
  }

  /**
   * NRIC groups input with "-" per CardUtils.GROUPS_NRIC_FORMAT, while old IC and passport get no
   * grouping or delimiter; each lambda shows that type's invalid message and turns the error on.
   */
  private fun createNumberWatcher(idType: IdTypeEnum): CardNumberFormatTextWatcher {
    return when (idType) {
      IdTypeEnum.NRIC ->
        CardNumberFormatTextWatcher(
          textView = binding.textIdNumber,
          inputGrouping = CardUtils.GROUPS_NRIC_FORMAT,
          delimiter = "-",
        ) {
          binding.tilIdNumber.error = getString(R.string.invalid_ic_number_message)
          binding.tilIdNumber.isErrorEnabled = true
        }

      IdTypeEnum.OLD_IC ->
        CardNumberFormatTextWatcher(
          textView = binding.textIdNumber,
          inputGrouping = emptyArray(),
          delimiter = null,
        ) {
          binding.tilIdNumber.error = getString(R.string.invalid_ic_number_message)
          binding.tilIdNumber.isErrorEnabled = true
        }

      IdTypeEnum.PASSPORT ->
        CardNumberFormatTextWatcher(
          textView = binding.textIdNumber,
          inputGrouping = emptyArray(),
          delimiter = null,
        ) {
          binding.tilIdNumber.error = getString(R.string.invalid_passport_message)
          binding.tilIdNumber.isErrorEnabled = true
        }
    }
  }

  /**
   * The error text is set only when showing; hiding just disables the error, and the activate
   * button is enabled exactly when no error is shown.
   */
  private fun showIdNumberErrorFor(
    idType: IdTypeEnum,
    isShown: Boolean,
  ) {
    if (isShown) {
      val messageInString =
        when (idType) {
          IdTypeEnum.PASSPORT -> R.string.invalid_passport_message
          IdTypeEnum.NRIC, IdTypeEnum.OLD_IC -> R.string.invalid_ic_number_message
        }
      binding.tilIdNumber.error = getString(messageInString)
    }

    binding.tilIdNumber.isErrorEnabled = isShown
    binding.buttonActivate.isEnabled = !isShown
  }

  /**
   * Stores the index, updates the type label and hint, empties the number, and sets the input type
   * and example placeholder for the type.
   */
  private fun selectIdType(selectedIndex: Int) {
    selectedIdTypeIndex = selectedIndex
    binding.textIdType.setText(identityTypes[selectedIndex])
    binding.tilIdNumber.hint = IdentityTypesName[selectedIndex].uppercase()
    binding.textIdNumber.setText("")

    // Reads the enum at the index just stored, so position 0 maps to the first IdTypeEnum entry.
    val selectedIDType = IdTypeEnum.entries[selectedIdTypeIndex]
    val hintText =
      when (selectedIDType) {
        IdTypeEnum.NRIC -> {
          // NRIC accepts the number class only; old IC and passport examples contain letters, so
          // they use text input.
          setNumericInput(allowFloat = false)
          "E.g. 880101-10-5220"
        }

        IdTypeEnum.OLD_IC -> {
          setNumericInput(allowFloat = true)
          "E.g. A00205"
        }

        IdTypeEnum.PASSPORT -> {
          setNumericInput(allowFloat = true)
          "E.g. M12345678"
        }

        else -> return
      }
    binding.tilIdNumber.placeholderText = hintText
  }

  /**
   * allowFloat true selects a text keyboard with suggestions turned off; false selects the number
   * class.
   */
  private fun setNumericInput(allowFloat: Boolean) {
    val inputType =
      if (allowFloat) {
        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
      } else {
        InputType.TYPE_CLASS_NUMBER
      }
    binding.textIdNumber.inputType = inputType
  }

  private fun createIdTypePopup(
    options: Array<String>,
    onSelect: (Int) -> Unit,
  ): ListPopupWindow {
    // Screen width minus a 20dp margin on each side; if 20dp is 60px on a 1080px-wide screen, the
    // popup is 1080 - 120 = 960px.
    val popupWidth = requireContext().getScreenWidth() - 20.dpToPxInt() * 2
    // The popup is built once, so the preselected item is selectedIdTypeIndex at build time, which
    // is 0.
    return requireContext().createOptionsPopup(
      anchor = binding.textIdType,
      options = options,
      onSelect = onSelect,
      parentWidthPx = popupWidth,
      itemSelectedByDefault = selectedIdTypeIndex,
    )
  }
}
