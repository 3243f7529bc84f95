package br.com.quavofen.newwizme.app.ui.common

import androidx.annotation.StringRes
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.data.server.NetworkException
import java.io.IOException

/**
 * Maps a failure to the string resource shown to the user, usually through Message.new.
 */
object ErrorMapper {

    /**
     * Connectivity failures (NetworkException, or an IOException that reached the screen without
     * being wrapped) give the internet connection error; every other failure, including
     * ServerException and ApiException, gives the default error.
     */
    @StringRes
    fun getErrorMessage(error: Throwable): Int =
        when (error) {
            is NetworkException, is IOException -> R.string.toast_errors_internet_connection_error
            else -> R.string.toast_errors_default_error
        }
}
