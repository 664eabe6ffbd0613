/*
 * Provides UI helpers that share no state of their own: colour alpha, animations, an options
 * popup, keyboard hiding, fragment swapping, toolbar setup, lifecycle-gated work and debounced
 * clicks. Barcode rendering is the one path that spans files. It draws at once when the ImageView
 * is already laid out, and otherwise defers to BarcodeLayoutChangeListener, which draws after
 * layout. Popups default their width to getScreenWidth.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.widget.ListPopupWindow
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.journeyapps.barcodescanner.BarcodeEncoder
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.dorvobex.lite.R
import app.adapter.OptionsAdapter
import app.rounding.roundFloatChecked
import app.storage.CrashReporter
import kotlinx.coroutines.launch

fun Int.withAlpha(factor: Float): Int {
    // The factor is scaled onto 0–255, so 0.5 gives 127.5 before rounding. Color.argb then keeps
    // the receiver's RGB channels and replaces only the alpha.
    val adjustedAlpha = (factor * 255).roundFloatChecked()

    return Color.argb(
        adjustedAlpha,
        Color.red(this),
        Color.green(this),
        Color.blue(this)
    )
}

fun View.startBlinking() {
    // Clearing first stops any earlier animation, so repeated calls never stack blink animations.
    clearAnimation()
    // This fades between full and 40% opacity every 800 ms, reversing forever until the animation
    // is cleared.
    val animation = AlphaAnimation(1.0f, .4f).apply {
        interpolator = AccelerateDecelerateInterpolator()
        duration = 800
        startOffset = 100
        repeatMode = Animation.REVERSE
        repeatCount = Animation.INFINITE
    }
    startAnimation(animation)
}

fun Context.createOptionsPopup(
    anchor: View,
    options: Array<String>,
    onSelect: ((position: Int) -> Unit)?,
    parentWidthPx: Int = anchor.context.getScreenWidth(),
    horizontalMarginPx: Int = 0,
    itemSelectedByDefault: Int = 0,
    showOnAnchorClick: Boolean = true
): ListPopupWindow {
    val listPopupWindow = ListPopupWindow(this).apply {
        setAnchorView(anchor)
        setVerticalOffset(0)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        // The popup is narrowed by the margin on both sides, so a 1080 px parent with a 16 px
        // margin gives a 1048 px popup.
        setWidth(parentWidthPx - horizontalMarginPx * 2)
        setHorizontalOffset(horizontalMarginPx)
        setModal(true)
        setAdapter(OptionsAdapter(options.toList()))
        // The popup is dismissed before the callback runs, so the callback may open another popup
        // or change the screen.
        setOnItemClickListener { parent, view, position, id ->
            dismiss()
            onSelect?.invoke(position)
        }
    }

    if (showOnAnchorClick) {
        anchor.setOnClickListener {
            listPopupWindow.show()
        }
    }

    // This fires onSelect immediately with the default index, before any tap, so callers can apply
    // their initial selection through the same callback.
    onSelect?.invoke(itemSelectedByDefault)

    return listPopupWindow
}

fun ImageView.generateBarcode(
    fragment: Fragment,
    code: String,
    onBarcodeGenerate: (Bitmap) -> Unit,
    onError: (Exception) -> Unit
) {
    // viewLifecycleOwner is only available while the fragment has a view, and the launched work is
    // cancelled when that view is destroyed.
    fragment.viewLifecycleOwner.lifecycleScope.launch {
        // The barcode is drawn now only when a layout has completed and none is pending. If the
        // laid-out height is zero, neither callback runs and no listener is added.
        if (ViewCompat.isLaidOut(this@generateBarcode) && !isLayoutRequested) {
            if (height > 0) {
                try {
                    val matrix = MultiFormatWriter().encode(
                        code,
                        BarcodeFormat.CODE_128,
                        width,
                        height,
                        mapOf(EncodeHintType.MARGIN to 1)
                    )
                    val qrEncoder = BarcodeEncoder()
                    val bitmap = qrEncoder.createBitmap(matrix)

                    onBarcodeGenerate(bitmap)
                } catch (e: Exception) {
                    CrashReporter.logThrowable(e)
                    onError(e)
                }
            }
        } else {
            // When no layout has completed yet, the work is deferred to a one-shot listener that
            // draws at the view's final size.
            addOnLayoutChangeListener(
                BarcodeLayoutChangeListener(
                    imageView = this@generateBarcode,
                    barcodeText = code,
                    onBitmapGenerated = onBarcodeGenerate,
                    onBarcodeError = onError
                )
            )
        }
    }
}

fun Fragment.hideKeyboardIfActive() = activity?.hideKeyboard()

fun Activity.hideKeyboard() {
    // The keyboard is hidden against the focused view's window token. With no focused view,
    // nothing happens.
    val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    this.currentFocus?.apply {
        imm.hideSoftInputFromWindow(this.windowToken, 0)
    }
}

fun FragmentActivity.replaceFragment(
    fragment: Fragment,
    addToBackStack: Boolean = true,
    animation: Boolean = true,
    slideFromBottom: Boolean = false
) {
    // The class's canonical name serves as both the fragment tag and the back-stack entry name. It
    // is null for anonymous or local classes.
    val backStateName: String? = fragment.javaClass.canonicalName
    val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
    if (animation) {
        if (slideFromBottom) {
            // For the bottom slide, only the enter and pop-exit animations are set. The zeros mean
            // no animation for the outgoing fragment or for the fragment returning on back.
            transaction.setCustomAnimations(
                R.anim.slide_in_bottom,
                0,
                0,
                R.anim.slide_out_bottom
            )
        } else {
            transaction.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                android.R.anim.slide_in_left,
                R.anim.slide_out_right
            )
        }
    }
    transaction.replace(R.id.fragment_container, fragment, backStateName)
    if (addToBackStack) {
        transaction.addToBackStack(backStateName)
    }
    // commit() throws if the activity's state has already been saved. Below RESUMED, the
    // state-loss variant is used so the swap still happens without crashing.
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        transaction.commit()
    } else {
        transaction.commitAllowingStateLoss()
    }
}

/**
 * This reads the current display metrics in pixels, which reflect the present orientation.
 */
fun Context.getScreenHeight() = resources.displayMetrics.heightPixels

fun Context.getScreenWidth() = resources.displayMetrics.widthPixels

// set trimmed title + collapsed text appearance, and mirror the title on a parent CollapsingToolbarLayout
fun Toolbar.setupToolbarTitle(title: String = "") {
    setTitle(title.trim())
    setTitleTextAppearance(
        context,
        R.style.TextAppearance_Setel_CollapsedToolbar
    )
    // mutate() gives this toolbar its own drawable state, so later tinting does not change the
    // shared icon elsewhere.
    navigationIcon?.mutate()
    // A CollapsingToolbarLayout draws its own title, so the trimmed title is copied to it as well.
    if (parent is CollapsingToolbarLayout) {
        (parent as CollapsingToolbarLayout).title = this.title
    }
}

fun View.animateTranslateX(
    fromX: Float,
    toX: Float,
    duration: Int = 200
) {
    // The view is made visible before sliding, so a hidden view appears as the animation starts.
    visibility = View.VISIBLE
    // The values are pixel offsets along X only. Without fillAfter, the view returns to its layout
    // position when the animation ends.
    TranslateAnimation(
        fromX,
        toX,
        0f,
        0f
    ).apply {
        this.duration = duration.toLong()
    }.also {
        startAnimation(it)
    }
}

fun LifecycleOwner.withResumedSuspend(
    action: suspend () -> Unit
) = lifecycleScope.launch {
    // withResumed takes a non-suspending block, so the suspend action is launched inside it. That
    // coroutine then continues even after the lifecycle leaves RESUMED, until lifecycleScope is
    // cancelled.
    this@withResumedSuspend.lifecycle.withResumed {
        launch { action() }
    }
}

fun View.visible() {
    visibility = View.VISIBLE
}

/** Runs [onClick] for a tap, ignoring taps within [interval] ms of the previous one. */
fun View.setDebounceOnClickListener(interval: Long = 800L, onClick: (View) -> Unit) =
    setOnClickListener(object : DebouncedClickListener(interval) {
        override fun onDebouncedClick(view: View) = onClick(view)
    })
