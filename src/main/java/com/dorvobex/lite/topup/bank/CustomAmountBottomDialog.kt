/*
 * Shows a bottom sheet where the user types a top-up amount bounded by a TopupLimit read from the
 * fragment arguments. Setup in onViewCreated picks the bounds, input filter and currency
 * visibility from that limit. An AmountTextWatcher then checks every edit against the bounds,
 * clears zero input, recolours hints, toggles the Continue button and, for points, reformats the
 * text. Continue is debounced and passes the comma-free parsed amount to the registered callback
 * before dismissing.
 */
package com.dorvobex.lite.topup.bank

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import com.dorvobex.lite.R
import com.dorvobex.lite.viewBinding
import app.binding.AmountInputBinding
import app.common.base.BaseBottomSheetDialog
import app.common.base.HeaderType
import ui.showKeyboard
import app.util.DebouncedClickListener
import util.DecimalInputFilter
import app.util.MoneyFormatter
import java.math.BigDecimal

class CustomAmountBottomDialog : BaseBottomSheetDialog() {
    private val binding by viewBinding(AmountInputBinding::bind) { contentView }

    override val layoutResId: Int = R.layout.bottom_dialog_custom_amount

    override val headerType: HeaderType = HeaderType.TITLE_HEADER

    override val withKeyboard: Boolean = true

    /**
     * Defaults to a no-op, so submitting before setOnAmountSubmitCallback is called simply closes
     * the dialog.
     */
    private var onAmountSubmitCallback: (BigDecimal) -> Unit = {}

    private val title: String? by lazy { requireArguments().getString(ARG_TITLE) }
    private val description: String? by lazy { requireArguments().getString(ARG_DESCRIPTION) }
    private val amountType by lazy {
        val bundle = requireArguments()
        val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(ARG_TYPE, TopupLimit::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(ARG_TYPE) as? TopupLimit
        }
        // This throws if ARG_TYPE is missing or is not a TopupLimit. The dialog must be
        // built through newInstance.
        parcelable!!
    }
    /**
     * Both bounds stay zero until onViewCreated sets them; for PointsLimit minAmount is left at
     * zero, so only the upper bound can reject input.
     */
    private var minAmount = BigDecimal.ZERO
    private var maxAmount = BigDecimal.ZERO

    /**
     * Returns the dialog itself so the setter can be chained after newInstance.
     */
    fun setOnAmountSubmitCallback(onAmountSubmitCallBack: (BigDecimal) -> Unit): CustomAmountBottomDialog {
        this.onAmountSubmitCallback = onAmountSubmitCallBack
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        title?.let { setTitle(it) }
        binding.textViewAmountDescription.text = description
        // The when covers the two TopupLimit cases, so the input setup depends on which limit the
        // caller passed in.
        when (val amountType = amountType) {
            is TopupLimit.AmountRange -> {
                minAmount = amountType.minAmount
                maxAmount = amountType.maxAmount
                // The filter size is the length of the maximum's plain string, for example a
                // maxAmount of 500.00 gives "500.00", length 6, with 2 decimal places allowed.
                val max = maxAmount.toString().length
                binding.editTextAmount.filters = arrayOf(DecimalInputFilter(max, 2))
                binding.textViewCurrency.visibility = View.VISIBLE
            }

            is TopupLimit.PointsLimit -> {
                maxAmount = BigDecimal.valueOf(amountType.maxRedeemablePoints.toLong())
                // The length cap comes from the formatted maximum, because the watcher rewrites
                // the field with MoneyFormatter output after every change.
                val max = MoneyFormatter.format(maxAmount).length
                binding.editTextAmount.filters = arrayOf(InputFilter.LengthFilter(max))
                binding.textViewCurrency.visibility = View.GONE
            }
        }
        // The 800 ms interval stops repeated taps from firing the callback more than once.
        binding.buttonContinue.setOnClickListener(ContinueClickListener(800L))
        binding.layoutAmount.setOnClickListener {
            binding.editTextAmount.showKeyboard()
        }
        with(binding.editTextAmount) {
            showKeyboard()
            setOnClickListener {
                // Tapping the field always moves the cursor to the end.
                setSelection(length())
            }
            // Returning false lets the delete key still reach the field after the cursor has been
            // placed behind the single character.
            setOnKeyListener { _, key, _ ->
                if (key == KeyEvent.KEYCODE_DEL && length() == 1) {
                    setSelection(1)
                }
                false
            }
            // Done acts like Continue only when the watcher has enabled the button, and it
            // consumes the event only in that case.
            setOnEditorActionListener { _, action, _ ->
                if (action == EditorInfo.IME_ACTION_DONE && binding.buttonContinue.isEnabled) {
                    binding.buttonContinue.callOnClick()
                    true
                } else {
                    false
                }
            }
            addTextChangedListener(AmountTextWatcher(binding, this@with))
        }
    }

    override val cancelable: Boolean = true

    private inner class AmountTextWatcher(
        private val binding: AmountInputBinding,
        private val editText: EditText,
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(editable: Editable?) {
            val newText = editable.toString()
            // The currency label turns dark only when the raw text, commas included, parses as a
            // number.
            binding.textViewCurrency.setTextColor(
                ResourcesCompat.getColor(
                    editText.resources,
                    if (editText.text.toString().toBigDecimalOrNull() == null) R.color.text_light_grey_40 else R.color.text_dark_grey,
                    null,
                )
            )

            // The description is reset to its normal colour on each edit and only turned to the
            // error colour further down.
            binding.textViewAmountDescription.setTextColor(
                ResourcesCompat.getColor(
                    editText.resources,
                    R.color.text_light_grey,
                    null,
                )
            )

            // Empty or unparsable text is treated as zero.
            val amount = newText.replace(",", "").toBigDecimalOrNull() ?: BigDecimal.ZERO

            // With a range of 10 to 500, typing "5" is invalid, while "50" is valid once the next
            // digit arrives.
            val isInvalid = newText.isNotEmpty() && (amount < minAmount || amount > maxAmount)

            val isBigDecimalZero = newText.isNotEmpty() && amount == BigDecimal.ZERO

            // Zero values such as "0" or "0.00", and unparsable text, are cleared. The listener is
            // detached first so that setText does not call this method again.
            if (newText == "0" || isBigDecimalZero) {
                editText.removeTextChangedListener(this)
                editText.setText("")
                editText.addTextChangedListener(this)
            }

            // This reads the field again, so text that was just cleared leaves the button
            // disabled.
            if (editText.text.isEmpty() || isInvalid) {
                if (isInvalid) {
                    binding.textViewAmountDescription.setTextColor(
                        ResourcesCompat.getColor(
                            editText.resources,
                            R.color.status_error,
                            null,
                        )
                    )
                }
                binding.buttonContinue.isEnabled = false
            } else {
                binding.buttonContinue.isEnabled = true
            }

            // Reformat the points input without re-entering this watcher.
            if (amountType is TopupLimit.PointsLimit) {
                editText.removeTextChangedListener(this)
                editText.setText(MoneyFormatter.format(editText.text.toString()))
                editText.setSelection(editText.length())
                editText.addTextChangedListener(this)
            }
        }
    }

    private inner class ContinueClickListener(clickInterval: Long) : DebouncedClickListener(clickInterval) {
        override fun onDebouncedClick(view: View) {
            // Commas are removed to undo the MoneyFormatter grouping. The button is enabled only
            // after the watcher accepts the text.
            onAmountSubmitCallback(binding.editTextAmount.text.toString().replace(",", "").toBigDecimal())
            dismiss()
        }
    }

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_DESCRIPTION = "ARG_DESCRIPTION"
        private const val ARG_TYPE = "ARG_TYPE"

        /**
         * The only shown way to set the arguments that the lazy title, description and amountType
         * read.
         */
        fun newInstance(
            title: String,
            description: String,
            type: TopupLimit,
        ): CustomAmountBottomDialog {
            val dialog = CustomAmountBottomDialog()
            dialog.arguments = bundleOf(
                ARG_TITLE to title,
                ARG_DESCRIPTION to description,
                ARG_TYPE to type,
            )
            return dialog
        }
    }
}
