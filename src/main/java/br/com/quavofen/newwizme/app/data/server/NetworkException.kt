package br.com.quavofen.newwizme.app.data.server

/**
 * The request never got an answer from the server: no connection, a timeout or a dropped socket.
 * Repositories throw it in place of the IOException raised by the HTTP client, usually without
 * attaching that IOException as the cause. Screens catch it to show the "no internet" message or
 * an offline state, and ErrorMapper maps it to the internet connection error text.
 */
class NetworkException(
    message: String? = "No network connection",
    cause: Throwable? = null,
) : Exception(message, cause)
