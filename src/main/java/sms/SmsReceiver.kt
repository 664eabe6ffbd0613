package sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dorvobex.lite.data.dataclass.AppError
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Receives the SMS retriever's broadcast for a message meant for this app and hands the one-time
 * code in it to the listener.
 */
class SmsReceiver : BroadcastReceiver() {

    /**
     * Null until set; a broadcast arriving before then is handled but reported to no one.
     */
    var listener: OtpListener? = null

    override fun onReceive(context: Context, intent: Intent) {
        // Any other broadcast reaching this receiver is ignored.
        if (intent.action != SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        // A missing extras bundle or status ends here, and the listener hears nothing.
        @Suppress("DEPRECATION")
        val status = extras.get(EXTRA_STATUS) as? Status ?: return
        // Status codes other than success and timeout are dropped without telling the listener.
        when (status.statusCode) {
            CommonStatusCodes.SUCCESS -> {
                val message = extras.getString(EXTRA_SMS_MESSAGE).orEmpty()
                // The word boundaries keep a longer number such as 1234567 from yielding a code.
                val otp = OTP_PATTERN.find(message)?.value
                if (otp != null) {
                    listener?.onOtpReceived(otp)
                } else {
                    listener?.onError(AppError(errorMessage = "No code in the message"))
                }
            }
            CommonStatusCodes.TIMEOUT ->
                listener?.onError(AppError(errorMessage = "Timed out waiting for the SMS"))
        }
    }

    interface OtpListener {
        fun onOtpReceived(otp: String)
        fun onError(error: AppError)
    }

    companion object {
        const val SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED"
        const val EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS"
        const val EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE"

        /** The code is the first run of six digits in the message. */
        private val OTP_PATTERN = Regex("\\b\\d{6}\\b")
    }
}
