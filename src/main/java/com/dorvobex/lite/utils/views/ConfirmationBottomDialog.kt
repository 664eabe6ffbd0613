/*
 * A bottom-sheet confirmation dialog whose title, message, button texts, positive background and
 * negative style are stored as fragment arguments by newInstance and read lazily in onViewCreated.
 * Click handlers are attached through chained setters and stored as fields rather than arguments.
 * Positive and NegativeClickListener call them with an 800 ms debounce interval. A button that has
 * no handler dismisses the dialog instead.
 */
package com.dorvobex.lite.utils.views

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.common.base.BaseBottomSheetDialog
import com.dorvobex.lite.R
import com.dorvobex.lite.viewBinding

class ConfirmationBottomDialog : BaseBottomSheetDialog() {

    private val binding by viewBinding(ViewBindingFunction) { contentView }

    override val layoutResId = R.layout.bottom_dialog_confirmation

    /**
     * These lazy reads require arguments, so the dialog must be built by newInstance or have its
     * arguments set before the view is created.
     */
    private val title by lazy { requireArguments().getString(ARG_TITLE) }
    private val message by lazy { requireArguments().getString(ARG_MESSAGE) }

    private val positiveButtonText by lazy { requireArguments().getString(ARG_POSITIVE_BUTTON_TEXT) }
    private val positiveButtonBackground by lazy { requireArguments().getInt(ARG_POSITIVE_BUTTON_BACKGROUND, 0) }

    private val negativeButtonText by lazy { requireArguments().getString(ARG_NEGATIVE_BUTTON_TEXT) }
    private val negativeButtonStyle by lazy { requireArguments().getInt(ARG_NEGATIVE_BUTTON_STYLE) }

    /**
     * Internal so that the debounced click listener classes can read them. When a handler is set,
     * the dialog is not dismissed automatically, and the handler receives the dialog so it can
     * close it.
     */
    internal var negativeClickListener: ((ConfirmationBottomDialog) -> Unit)? = null
    internal var positiveClickListener: ((ConfirmationBottomDialog) -> Unit)? = null

    fun setOnNegativeClick(onButtonClick: (ConfirmationBottomDialog) -> Unit): ConfirmationBottomDialog {
        this@ConfirmationBottomDialog.negativeClickListener = onButtonClick
        return this@ConfirmationBottomDialog
    }

    fun setOnPositiveClick(onButtonClick: (ConfirmationBottomDialog) -> Unit): ConfirmationBottomDialog {
        this@ConfirmationBottomDialog.positiveClickListener = onButtonClick
        return this@ConfirmationBottomDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The given style picks which of two negative buttons in the layout is shown. The default
        // 0 selects the outlined one.
        val negativeButton = when (negativeButtonStyle) {
            R.style.Widget_Setel_Button_TextButton -> binding.buttonNegativeText
            else -> binding.buttonNegativeOutlined
        }.apply { visibility = View.VISIBLE }

        binding.titleText.text = title
        binding.messageText.text = message

        positiveButtonText?.let {
            binding.buttonPositive.text = it
        }

        // 0 is the "not given" value from newInstance and leaves the layout's default look. Any
        // other id is resolved as both a drawable and a color.
        positiveButtonBackground.takeUnless { it == 0 }?.let {
            binding.buttonPositive.background = ContextCompat.getDrawable(requireContext(), it)
            binding.buttonPositive.setTextColor(ContextCompat.getColor(requireContext(), it))
        }

        negativeButtonText?.let {
            negativeButton.text = it
        }

        binding.buttonPositive.setOnClickListener(PositiveClickListener(800, this))
        negativeButton.setOnClickListener(NegativeClickListener(800, this))
    }

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_MESSAGE = "ARG_MESSAGE"
        private const val ARG_POSITIVE_BUTTON_TEXT = "ARG_POSITIVE_BUTTON_TEXT"
        private const val ARG_POSITIVE_BUTTON_BACKGROUND = "ARG_POSITIVE_BUTTON_BACKGROUND"
        private const val ARG_NEGATIVE_BUTTON_TEXT = "ARG_NEGATIVE_BUTTON_TEXT"
        private const val ARG_NEGATIVE_BUTTON_STYLE = "ARG_NEGATIVE_BUTTON_STYLE"

        fun newInstance(
            title: String,
            message: String,
            positiveButtonText: String? = null,
            @DrawableRes positiveButtonBackground: Int = 0,
            negativeButtonText: String? = null,
            @StyleRes negativeButtonStyle: Int = 0
        ) = ConfirmationBottomDialog().apply {
            arguments = bundleOf(
                ARG_TITLE to title,
                ARG_MESSAGE to message,

                ARG_POSITIVE_BUTTON_TEXT to positiveButtonText,
                ARG_POSITIVE_BUTTON_BACKGROUND to positiveButtonBackground,

                ARG_NEGATIVE_BUTTON_TEXT to negativeButtonText,
                ARG_NEGATIVE_BUTTON_STYLE to negativeButtonStyle
            )
        }
    }
}
