/*
 * Runs an account-edit screen that feeds the name and email fields to the view model and renders
 * four view-model flows. accountResponseFlow fills the fields, the ID field and the email notice.
 * uiStateFlow drives field errors, the update button and the success message.
 * verificationEventsFlow and pinErrorFlow show one-off messages. Every flow is collected only
 * while the view lifecycle is at least STARTED, which is the flowWithLifecycle default. Each
 * collection is cancelled together with the view's lifecycle scope.
 */
package com.dorvobex.lite.moresettings.account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import analytics.events.UpdateAccountInfoPageEvent
import app.common.base.BaseFragment
import app.util.DebouncedClickListener
import com.dorvobex.lite.R
import app.binding.UpdateAccountBinding
import ui.hideKeyboard
import ui.showKeyboard
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class UpdateAccountFragment : BaseFragment<UpdateAccountBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> UpdateAccountBinding get() = UpdateAccountBinding::inflate

    /**
     * Koin's viewModel() ties this instance to the fragment, so the state the flows carry outlives
     * a rebuilt view.
     */
    private val viewModel: UpdateAccountViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setNavigationOnClickListener {
                handleBackPress()
            }
            buttonHelp.setOnClickListener(object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(v: View) {
                    showZendeskChat(UpdateAccountInfoPageEvent)
                }
            })
            // The update request itself is built by the view model from the field values last
            // passed to onFieldsChanged, not read here.
            buttonUpdate.setOnClickListener(object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(v: View) {
                    viewModel.updateAccount()
                }
            })
            // Both watchers send the current text of both fields, so the view model always
            // receives a complete name and email pair. Editing the name re-reads the email field,
            // and the other way round.
            editTextFullName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    viewModel.onFieldsChanged(newName = s.toString(), newEmail = editTextEmailAddress.text.toString())
                }
            })
            editTextEmailAddress.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    viewModel.onFieldsChanged(newName = editTextFullName.text.toString(), newEmail = s.toString())
                }
            })
            // The scroll is posted 500 ms after the email field gains focus rather than run at
            // once. Scrolling to y = scrollView.height asks for a point at or past the bottom,
            // which the scroll view limits to its end.
            editTextEmailAddress.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // Smooth Scroll to the end
                    scrollView.postDelayed({
                        scrollView.smoothScrollTo(0, scrollView.height)
                    }, 500)
                }
            }
            // filterNotNull skips the empty starting value. Each setText below also fires the
            // watchers above, so loading an account reports the loaded name and email through
            // onFieldsChanged.
            viewModel.accountResponseFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .filterNotNull()
                .onEach { response ->
                    editTextFullName.setText(response.fullName)
                    editTextEmailAddress.setText(response.email)
                    editTextMobileNumber.setText(response.phone)
                    // With no identity number the whole ID field is hidden. With a number but no
                    // identityType, the layout keeps its existing hint.
                    if (response.identityNumber == null) {
                        textInputLayoutIdNumber.visibility = View.GONE
                    } else {
                        textInputLayoutIdNumber.visibility = View.VISIBLE
                        editTextIdNumber.setText(response.identityNumber)
                        response.identityType?.let { identityType ->
                            textInputLayoutIdNumber.hint = getString(identityType.toResIndex())
                        }
                    }
                    // There are two notice cases. A null or empty email always shows the notice,
                    // and tapping it opens the keyboard on the email field. A filled email shows
                    // the notice only while unverified, and tapping it resends the verification
                    // email.
                    if (response.email.isNullOrEmpty()) {
                        with(noticeComponentView) {
                            setMessage(getString(R.string.please_enter_and_validate_your_email_to_receive_email_receipts))
                            visibility = View.VISIBLE
                            setOnClickListener {
                                editTextEmailAddress.showKeyboard()
                            }
                        }
                    } else {
                        with(noticeComponentView) {
                            visibility = if (response.emailVerified) View.GONE else View.VISIBLE
                            setMessage(getString(R.string.please_validate_your_email_to_receive_email_receipts))
                            setOnClickListener {
                                viewModel.resendEmailVerification()
                            }
                        }
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
            viewModel.uiStateFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach {
                    // showPinDialog is compared to true because it can be null; null and false
                    // both skip the success message.
                    if (it.showPinDialog == true) {
                        val messageIndex = if (it.isEmailVerified) {
                            R.string.profile_successfully_updated_with_email_verification
                        } else {
                            R.string.profile_successfully_updated
                        }
                        showMessage(getString(messageIndex))
                        editTextFullName.hideKeyboard()
                        editTextEmailAddress.hideKeyboard()
                        // Clearing the UI state after showing the message keeps the same flag from
                        // repeating it on a later emission.
                        viewModel.resetUiState()
                    }
                    // An error value of 0 means no error; any other value is used as a string
                    // resource id. For example, fullNameError = 0 gives a null error with the
                    // error area disabled. A non-zero id shows that string and enables the area.
                    textInputLayoutFullName.error = if (it.fullNameError != 0) getString(it.fullNameError) else null
                    textInputLayoutFullName.isErrorEnabled = it.fullNameError != 0

                    textInputLayoutEmailAddress.error = if (it.emailError != 0) getString(it.emailError) else null
                    textInputLayoutEmailAddress.isErrorEnabled = it.emailError != 0
                    buttonUpdate.isEnabled = it.isUpdateEnabled
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            viewModel.verificationEventsFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach {
                    showMessage(getString(R.string.verification_email_send_success))
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            viewModel.pinErrorFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach {
                    // Only a true value reacts. It shows the incorrect-passcode message and then
                    // leaves the screen through handleBackPress.
                    if (it) {
                        showMessage(getString(R.string.error_incorrect_passcode))
                        handleBackPress()
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }
}
