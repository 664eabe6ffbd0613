/*
 * Shows a bottom sheet that lists three fixed safety reminders and a "got it" button, and moves on
 * to pump selection once the user confirms. A tap on the button goes through a debounced listener
 * to viewModel.gotIt(). Each emission of viewModel.gotItFlow then navigates and dismisses the
 * sheet. After the first real layout pass, a one-shot global layout listener adds bottom padding
 * to the content area so that the bottom layout does not cover it.
 */
package com.dorvobex.lite.teltevel.safetyinfo.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.common.base.BaseBottomSheetDialog
import app.common.base.HeaderType
import com.dorvobex.lite.R
import com.dorvobex.lite.viewBinding
import app.binding.BottomDialogSafetyReminderBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.alsatro.SafetyReminder
import app.alsatro.SafetyReminderViewModel
import app.util.DebouncedClickListener

class AlsaTroBottomDialog : BaseBottomSheetDialog() {
    private val binding: BottomDialogSafetyReminderBinding by viewBinding(
        bindView = BottomDialogSafetyReminderBinding::bind
    ) { contentView }

    override val fullScreen: Boolean = false

    override val layoutResId: Int = R.layout.bottom_dialog_safety_reminder

    override val headerType: HeaderType = HeaderType.CLOSE_BUTTON

    private val viewModel: SafetyReminderViewModel by viewModel()

    private val adapter = SafetyReminderAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // flowWithLifecycle collects only while the view lifecycle is at least STARTED, and
        // launchIn on the view's lifecycleScope stops collecting when the view is destroyed.
        viewModel.gotItFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            findNavController().navigate(
                AlsaTroBottomDialogDirections.actionAlsaTroBottomDialogToPumpSelectionFragment()
            )
            // The sheet is closed only after the navigation call has been made.
            dismiss()
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        binding.remindersList.adapter = adapter
        // The list is built here rather than at construction because getString needs the fragment
        // to be attached.
        adapter.submitList(createReminders())

        // Raw clicks go through DebouncedClickListener with DEBOUNCE_TIME, so gotIt is reached
        // only through onDebouncedClick.
        binding.gotItButton.setOnClickListener(
            object : DebouncedClickListener(DEBOUNCE_TIME) {
                override fun onDebouncedClick(view: View) {
                    viewModel.gotIt()
                }
            }
        )

        binding.root.apply {
            // Wait until the root layout has been measured before adjusting the content padding
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Layout passes where the root still has zero width or height are ignored, so
                    // the listener stays registered until a real size exists; removing it
                    // afterwards makes the padding run once.
                    if (this@apply.measuredWidth > 0 && this@apply.measuredHeight > 0) {
                        this@apply.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // When the content and scroll heights differ, only the bottom padding
                        // changes, to the bottom layout's height; for example, a bottom layout 120
                        // px high gives 120 px of bottom padding, and the other three sides keep
                        // their values.
                        if (binding.contentLayout.height != binding.scrollLayout.height) {
                            binding.contentLayout.setPadding(
                                binding.contentLayout.paddingLeft,
                                binding.contentLayout.paddingTop,
                                binding.contentLayout.paddingRight,
                                binding.bottomLayout.height
                            )
                        }
                    }
                }
            })
        }
    }

    /**
     * The reminders appear in this fixed order: vehicle, bike, no phone.
     */
    private fun createReminders() = listOf(
        SafetyReminder(
            description = getString(R.string.safety_reminder_content_1),
            imageRes = R.drawable.ic_vehicle
        ),
        SafetyReminder(
            description = getString(R.string.safety_reminder_content_2),
            imageRes = R.drawable.ic_bike
        ),
        SafetyReminder(
            description = getString(R.string.safety_reminder_content_3),
            imageRes = R.drawable.ic_no_phone
        )
    )

    companion object {
        const val DEBOUNCE_TIME = 800L
        // Creates the dialog without any arguments.
        fun newInstance(): AlsaTroBottomDialog = AlsaTroBottomDialog()
    }
}
