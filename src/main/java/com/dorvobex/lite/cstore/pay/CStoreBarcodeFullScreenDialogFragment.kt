/*
 * Shows a one-time code full screen, both as a barcode image and as formatted text. The state
 * comes from a CStoreViewModel shared across the nav_graph_cstore navigation graph. The window is
 * driven to full brightness in onResume and set back in onPause. The value it returns to is read
 * from the activity window in onViewCreated, which runs before the first onResume. A failed code
 * state closes the dialog.
 */
package com.dorvobex.lite.cstore.pay

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import app.binding.CstoreBarcodeFullscreenBinding
import app.util.generateBarcode
import util.setupStatusBar

import com.dorvobex.lite.R
import com.dorvobex.lite.utils.CardUtils

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.koin.androidx.navigation.koinNavGraphViewModel

class CStoreBarcodeFullScreenDialogFragment : DialogFragment() {
    private lateinit var binding: CstoreBarcodeFullscreenBinding
    /**
     * The 1.0f default is replaced in onViewCreated. From then on, restoring uses the activity
     * window's brightness.
     */
    private var originalBrightness: Float = 1.0f
    private val maxBrightness = 1.0f

    private val viewModel: CStoreViewModel by koinNavGraphViewModel(R.id.nav_graph_cstore)

    /**
     * Window.attributes must be assigned again for the changed layout params to take effect. Both
     * brightness helpers return early when the dialog has no window.
     */
    private fun applyMaxBrightness() {
        val window = dialog?.window ?: return
        val layoutParams = window.attributes
        layoutParams.screenBrightness = maxBrightness
        window.attributes = layoutParams
    }

    private fun restoreOriginalBrightness() {
        val window = dialog?.window ?: return
        val layoutParams = window.attributes
        layoutParams.screenBrightness = originalBrightness
        window.attributes = layoutParams
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which happens after onCreate. The
        // fullscreen theme hides the status bar; onViewCreated shows it again.
        setStyle(STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = CstoreBarcodeFullscreenBinding.inflate(inflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        restoreOriginalBrightness()
    }

    override fun onResume() {
        super.onResume()
        applyMaxBrightness()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // On API 30 and later, the status bar is shown through the insets controller. Older
        // versions clear FLAG_FULLSCREEN instead.
        if (Build.VERSION.SDK_INT >= 30) {
            dialog?.window?.insetsController?.show(WindowInsets.Type.statusBars())
        } else {
            @Suppress("DEPRECATION")
            dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        dialog.setupStatusBar()
        @Suppress("DEPRECATION")
        dialog?.window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.alto)
        @Suppress("DEPRECATION")
        originalBrightness = requireActivity().window.attributes.screenBrightness

        binding.toolbar.setNavigationOnClickListener(::onCloseClick)

        // The view model is scoped to nav_graph_cstore, so other screens in that graph see the
        // same otacStateFlow. flowWithLifecycle collects only while the view is at least STARTED.
        // The job is cancelled when the view lifecycle ends.
        viewModel.otacStateFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                when (state) {
                    is CodeGenerationState.CodeSuccess -> {
                        with(binding.imageBarcode) {
                            // The first callback puts the generated bitmap into the image. The
                            // last callback is empty, so nothing happens when it is called.
                            generateBarcode(this@CStoreBarcodeFullScreenDialogFragment, state.code, {
                                setImageBitmap(it)
                            }, {})
                        }
                        binding.textCode.text = CardUtils.formatOtac(state.code)
                    }
                    is CodeGenerationState.CodeFail -> {
                        // A failed code generation closes the dialog. Any other state leaves the
                        // current barcode and text unchanged.
                        dismiss()
                    }
                    else -> Unit
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
