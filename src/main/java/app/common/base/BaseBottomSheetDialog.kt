/*
 * Base bottom sheet that wraps a subclass layout in a shared frame with toolbar, close button and
 * divider, driven by overridable flags. onCreateView inflates the frame and places the subclass
 * layout into its scrollable or fixed container depending on fullScreen, and onViewCreated then
 * wires the close button, header and divider. When the dialog is shown, BottomSheetDialogCore
 * calls configureBottomSheet, which caps the height at 90% of the screen and snaps drags back to
 * expanded unless the sheet is pulled far enough to dismiss. The binding exists only between
 * onCreateView and onDestroyView, so every member that reads requireBinding must run in that
 * window.
 */
package app.common.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.core.widget.NestedScrollView
import app.binding.BottomSheetBaseBinding
import app.util.DebouncedClickListener
import app.util.getScreenHeight
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dorvobex.lite.R

abstract class BaseBottomSheetDialog : BottomSheetDialogCore() {
    /**
     * Non-null only between onCreateView and onDestroyView; outside that span requireBinding
     * throws a NullPointerException.
     */
    private var binding: BottomSheetBaseBinding? = null

    private val requireBinding: BottomSheetBaseBinding
        get() = binding!!

    open val fullScreen = true
    open val headerType = HeaderType.NONE
    open val withKeyboard = false
    open val showDivider = false
    open val cancelable = true

    @get:LayoutRes
    protected abstract val layoutResId: Int

    override fun getTheme(): Int = if (withKeyboard) {
        R.style.AppBottomSheetDialogTheme_WithKeyboard
    } else {
        R.style.AppBottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            it.window?.attributes?.windowAnimations = R.style.Animation_BottomSheetDialog
            // isCancelable takes the subclass's cancelable value, so a sheet with cancelable false
            // ignores back presses and outside taps.
            isCancelable = cancelable
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = BottomSheetBaseBinding.inflate(inflater, container, false)

        // contentView must read the same container chosen here, so both branch on fullScreen.
        if (fullScreen) {
            inflater.inflate(layoutResId, requireBinding.layoutScrollableContainer, true)
        } else {
            inflater.inflate(layoutResId, requireBinding.layoutContainer, true)
        }

        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding.buttonClose.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                dismiss()
            }
        })

        setupHeaderType()
        setupScrollDivider()
    }

    private fun getMaxSheetHeight(): Int {
        val screenHeight = requireContext().getScreenHeight()
        // For a 2000 px screen this yields 1800.
        return (screenHeight * 0.9).toInt()
    }

    private fun setupScrollDivider() {
        if (showDivider) {
            requireBinding.viewDivider.visibility = View.VISIBLE
        } else {
            // Show the divider only while the content is scrolled
            val layoutScrollView = requireBinding.layoutScrollView
            setScrollListener(layoutScrollView)
        }
    }

    /**
     * CLOSE_BUTTON shows the close button and toolbar, TITLE_HEADER also shows the title, and NONE
     * hides all three.
     */
    private fun setupHeaderType(headerType: HeaderType = this.headerType) {
        requireBinding.buttonClose.visibility = if (headerType in listOf(
                HeaderType.CLOSE_BUTTON,
                HeaderType.TITLE_HEADER
            )
        ) View.VISIBLE else View.GONE

        requireBinding.toolbar.visibility = if (headerType in listOf(
                HeaderType.CLOSE_BUTTON,
                HeaderType.TITLE_HEADER
            )
        ) View.VISIBLE else View.GONE

        requireBinding.toolbarTitle.visibility = if (headerType == HeaderType.TITLE_HEADER) View.VISIBLE else View.GONE
    }

    private fun setScrollListener(scrollView: NestedScrollView) {

        // Toggles only when crossing the top: scrolling from 0 to 12 shows the divider, 12 to 30
        // changes nothing, and 30 to 0 hides it.
        val listener = NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->

            if (scrollY != 0 && oldScrollY == 0) {
                requireBinding.viewDivider.visibility = View.VISIBLE
            } else if (scrollY == 0 && oldScrollY != 0) {
                requireBinding.viewDivider.visibility = View.GONE
            }

        }
        scrollView.setOnScrollChangeListener(listener)
    }

    override fun configureBottomSheet(behavior: BottomSheetBehavior<FrameLayout>, bottomSheet: FrameLayout) {
        // super.configureBottomSheet runs last, and it expands the sheet and sets the peek height
        // to the sheet's height, replacing this zero.
        behavior.peekHeight = 0
        val params = bottomSheet.layoutParams
        // Only shrinks a sheet taller than the cap; shorter sheets keep their layout height.
        if (bottomSheet.height > getMaxSheetHeight()) {
            params.height = getMaxSheetHeight()
        }
        bottomSheet.layoutParams = params

        behavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                private var shouldClose = false
                private val closeThreshold = -0.3f

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Recomputed on every slide event, so it holds the latest value: an offset of
                    // -0.4 while dragging, past 30% toward hidden, sets it true, while -0.2 leaves
                    // it false.
                    shouldClose = (behavior.state == BottomSheetBehavior.STATE_DRAGGING) && slideOffset < closeThreshold
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Every non-dragging state either dismisses the sheet or forces it back to
                    // expanded, so it does not rest collapsed.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        return
                    }

                    if (shouldClose) {
                        dismissAllowingStateLoss()
                    } else {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
        )
        super.configureBottomSheet(behavior, bottomSheet)
    }

    /**
     * First child of the container that onCreateView inflated layoutResId into; read it only while
     * the view exists.
     */
    protected val contentView: View
        get() {
            val layout = if (fullScreen) {
                requireBinding.layoutScrollableContainer
            } else {
                requireBinding.layoutContainer
            }
            return layout.getChildAt(0)
        }

    /**
     * Adds a chevron navigation icon to the toolbar, which is visible only for CLOSE_BUTTON or
     * TITLE_HEADER.
     */
    fun setOnBackPressed(onBackPressed: () -> Unit) {
        requireBinding.toolbar.apply {
            setNavigationIcon(R.drawable.ic_chevron_left_24)
            setNavigationOnClickListener(object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(view: View) {
                    onBackPressed.invoke()
                }
            })
        }
    }

    /**
     * The title view is shown only for TITLE_HEADER.
     */
    fun setTitle(title: String) {
        requireBinding.toolbarTitle.text = title
    }
}
