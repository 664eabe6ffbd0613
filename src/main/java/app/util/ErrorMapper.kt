/*
 * Converts a caught failure into an AppError for display. An HttpException has its error body
 * parsed by Gson into the class given as clazz, and the resulting type decides which fields are
 * read, each falling back to the HTTP status code or message. Known network and TLS exceptions,
 * checked on the exception itself and then on its direct cause, map to string resources instead of
 * text. Anything thrown during the mapping becomes an AppError holding that exception's message.
 */
package app.util

import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.AccountError
import com.dorvobex.lite.data.dataclass.AppError
import com.dorvobex.lite.data.dataclass.LoyaltyError
import com.dorvobex.lite.data.dataclass.SetelStandardError
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import com.google.gson.Gson
import retrofit2.HttpException

fun Exception.toAppError(clazz: Class<*>? = SetelStandardError::class.java): AppError {
  val config = Gson()
  try {
    when (this) {
      is HttpException -> {
        // A missing body makes !! throw and lands in the outer catch. A body parsed to null, or to
        // a type not listed below, takes the else branch with the bare HTTP code and message.
        val error = config.fromJson<Any?>(response()?.errorBody()!!.charStream(), clazz)
        when (error) {
          is AccountError -> {
            // Account errors prefer getErrorMessage() when it is non-empty, then the body's
            // message, then the HTTP message. For example, a 404 whose body has no statusCode,
            // errorCode or code gives 404, "404" and "404".
            return AppError(
              error.statusCode ?: code(),
              if (error.getErrorMessage().isEmpty()) error.message ?: message() else error.getErrorMessage(),
              errorCode = error.errorCode ?: code().toString(),
              code = error.code ?: code().toString()
            )
          }
          is LoyaltyError -> {
            // Loyalty bodies carry their error identifier in errorName, which fills errorCode
            // here.
            return AppError(
              error.statusCode ?: code(),
              error.message ?: message(),
              errorCode = error.errorName ?: code().toString(),
              code = error.code ?: code().toString()
            )
          }
          is SetelStandardError -> {
            return AppError(
              error.statusCode ?: code(),
              error.message ?: message(),
              errorCode = error.errorCode ?: code().toString(),
              code = error.code ?: code().toString()
            )
          }
          else -> {
            return AppError(
              code(),
              message(),
              errorCode = code().toString(),
              code = code().toString()
            )
          }
        }
      }
      is UnknownHostException -> {
        return AppError(errorRes = R.string.network_error_no_connection)
      }
      is ConnectException -> {
        // ConnectException is a subclass of SocketException, so it must be tested before the
        // SocketException case to get the no-connection text; the cause checks keep the same
        // order.
        return AppError(errorRes = R.string.network_error_no_connection)
      }
      is SocketTimeoutException -> {
        return AppError(errorRes = R.string.network_error_timed_out)
      }
      is SocketException -> {
        return AppError(errorRes = R.string.network_error_socket_exception)
      }
      is SSLHandshakeException -> {
        return AppError(errorRes = R.string.network_error_handshake_exception)
      }
      is SSLPeerUnverifiedException -> {
        return AppError(errorRes = R.string.network_error_handshake_exception)
      }
      else -> {
        // Wrapped errors are checked by their direct cause only, one level deep; this is also the
        // path for a Throwable that is no Exception, which toAppErrorFromThrowable wraps.
        when (cause) {
          is UnknownHostException -> {
            return AppError(errorRes = R.string.network_error_no_connection)
          }
          is ConnectException -> {
            return AppError(errorRes = R.string.network_error_no_connection)
          }
          is SocketTimeoutException -> {
            return AppError(errorRes = R.string.network_error_timed_out)
          }
          is SocketException -> {
            return AppError(errorRes = R.string.network_error_socket_exception)
          }
          is SSLHandshakeException -> {
            return AppError(errorRes = R.string.network_error_handshake_exception)
          }
          is SSLPeerUnverifiedException -> {
            return AppError(errorRes = R.string.network_error_handshake_exception)
          }
          else -> {
            // The text comes from this exception, not from its cause; a null message becomes an
            // empty string.
            return AppError(errorMessage = message.orEmpty())
          }
        }
      }
    }
  } catch (ex: Exception) {
    // Malformed JSON or a failed field read ends here too, reported with the thrown exception's
    // message.
    return AppError(errorMessage = ex.message.orEmpty())
  }
}

/**
 * Maps an Exception as it is; any other Throwable is wrapped so its cause is the original, letting
 * the cause checks above classify it.
 */
fun Throwable.toAppErrorFromThrowable(clazz: Class<*>? = SetelStandardError::class.java): AppError {
  return ((this as? Exception) ?: Exception(this)).toAppError(clazz)
}

/**
 * Entry points for callers that pass the failure as an argument; the mapping is the one above.
 */
object ErrorMapper {
  fun toAppError(e: Exception, clazz: Class<*>? = SetelStandardError::class.java): AppError =
    e.toAppError(clazz)

  fun toAppErrorFromThrowable(throwable: Throwable, clazz: Class<*>? = SetelStandardError::class.java): AppError =
    throwable.toAppErrorFromThrowable(clazz)
}
