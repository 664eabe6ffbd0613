package com.dorvobex.lite.registration

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.ListPopupWindow
import app.binding.RegisterBinding
import app.util.DebouncedClickListener
import com.dorvobex.lite.R

/**
 * Shows the full name field's error while the typed name is not valid.
 */
fun fullNameCollector(binding: RegisterBinding, fragment: RegisterFragment): suspend (Boolean) -> Unit = { isValid ->
    binding.fullNameLayout.isErrorEnabled = !isValid
    binding.fullNameLayout.error = if (isValid) null else fragment.getString(R.string.error_full_name_invalid)
}

/**
 * Shows the e-mail field's error while the typed address is not valid.
 */
fun emailCollector(binding: RegisterBinding, fragment: RegisterFragment): suspend (Boolean) -> Unit = { isValid ->
    binding.tilEmail.isErrorEnabled = !isValid
    binding.tilEmail.error = if (isValid) null else fragment.getString(R.string.error_email_invalid)
}

/**
 * Shows the date of birth field's error while the full date typed is not a real date.
 */
fun dateOfBirthCollector(binding: RegisterBinding, fragment: RegisterFragment): suspend (Boolean) -> Unit = { isValid ->
    binding.tilDateOfBirth.isErrorEnabled = !isValid
    binding.tilDateOfBirth.error = if (isValid) null else fragment.getString(R.string.error_date_of_birth_invalid)
}

/**
 * Puts the slashes of dd/MM/yyyy in as the digits are typed, so "25121990" reads "25/12/1990".
 */
class DateOfBirthFormatter(private val binding: RegisterBinding) : TextWatcher {
    private var isFormatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (isFormatting || s == null) return
        // Non-digits are dropped and at most 8 digits kept, so "12a3" becomes "123" and a ninth
        // digit is ignored.
        val digits = s.filter { it.isDigit() }.take(8)
        val formatted = buildString {
            digits.forEachIndexed { index, c ->
                if (index == 2 || index == 4) append('/')
                append(c)
            }
        }
        // Text already in shape is left alone, so this watcher ends after one pass.
        if (formatted != s.toString()) {
            // replace calls this watcher again, and the flag makes that nested call return at
            // once.
            isFormatting = true
            s.replace(0, s.length, formatted)
            isFormatting = false
        }
    }
}

/**
 * Opens the popup on a tap; taps closer together than the interval open it once.
 */
class ShowPopupClickListener(interval: Long, private val popup: ListPopupWindow) : DebouncedClickListener(interval) {
    override fun onDebouncedClick(view: View) {
        popup.show()
    }
}
