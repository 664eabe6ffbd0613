package com.dorvobex.lite.utils.views

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.binding.MessageDialogBinding
import app.common.base.BaseBottomSheetDialog
import app.util.DebouncedClickListener
import com.dorvobex.lite.R
import com.dorvobex.lite.viewBinding

/**
 * A bottom sheet that tells the user something: a title, an optional message and one button. The
 * button runs the callback given to setOnButtonClickCallback, or just closes the sheet.
 */
class AlertBottomDialog : BaseBottomSheetDialog() {

    private val binding by viewBinding(MessageDialogBinding::bind) { contentView }

    override val layoutResId = R.layout.bottom_dialog_alert

    override val fullScreen = false

    /**
     * Values come from the arguments bundle so they survive the fragment being recreated.
     */
    private val title by lazy { requireArguments().getString(ARG_TITLE) }
    private val message by lazy { requireArguments().getString(ARG_MESSAGE) }
    private val buttonText by lazy { requireArguments().getString(ARG_BUTTON_TEXT) }

    /**
     * A plain field, not part of the arguments. A recreated sheet has no callback, and its button
     * just dismisses.
     */
    private var buttonClickCallback: ((AlertBottomDialog) -> Unit)? = null

    /**
     * Returns this so the call can be chained after newInstance.
     */
    fun setOnButtonClickCallback(callback: (AlertBottomDialog) -> Unit): AlertBottomDialog {
        buttonClickCallback = callback
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleText.text = title
        binding.messageText.text = message
        // Hidden for both null and empty messages.
        binding.messageText.isVisible = !message.isNullOrEmpty()

        // A null text keeps the layout's label.
        buttonText?.let {
            binding.actionButton.text = it
        }

        // Clicks within 800 ms of the last one are ignored.
        binding.actionButton.setOnClickListener(object : DebouncedClickListener(800) {
            override fun onDebouncedClick(view: View) {
                // invoke returns Unit, never null, so dismiss runs only when no callback is set. A
                // callback that should close the sheet must dismiss it itself.
                buttonClickCallback?.invoke(this@AlertBottomDialog) ?: dismiss()
            }
        })
    }

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_MESSAGE = "ARG_MESSAGE"
        private const val ARG_BUTTON_TEXT = "ARG_BUTTON_TEXT"

        fun newInstance(
            title: String?,
            message: String?,
            buttonText: String? = null,
        ) = AlertBottomDialog().apply {
            // bundleOf keeps null values, so an absent text reads back as null.
            arguments = bundleOf(
                ARG_TITLE to title,
                ARG_MESSAGE to message,
                ARG_BUTTON_TEXT to buttonText,
            )
        }
    }
}
