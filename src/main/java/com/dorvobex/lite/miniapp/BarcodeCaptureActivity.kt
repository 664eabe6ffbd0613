/*
 * Supplies ZXing's CaptureActivity with a custom layout: initializeContent inflates it, shows the
 * prompt from the launching intent's PROMPT_MESSAGE extra, wires a close control that finishes the
 * activity, and returns the layout's scanner view for the base class to drive.
 */
package com.dorvobex.lite.miniapp

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.journeyapps.barcodescanner.CaptureActivity
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.dorvobex.lite.R
import app.util.DebouncedClickListener

class BarcodeCaptureActivity : CaptureActivity() {
    @SuppressLint("MissingInflatedId")
    override fun initializeContent(): DecoratedBarcodeView {
        setContentView(R.layout.activity_barcode_capture)
        findViewById<TextView>(R.id.text_description)?.apply {
            text = intent.getStringExtra("PROMPT_MESSAGE")
        }
        findViewById<ViewGroup>(R.id.layout_close)?.setOnClickListener(
            object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(view: View) {
                    finish()
                }
            }
        )
        // Throws if the layout has no view with this id or that view is not a
        // DecoratedBarcodeView.
        return findViewById<View>(R.id.zxing_barcode_scanner) as DecoratedBarcodeView
    }
}
