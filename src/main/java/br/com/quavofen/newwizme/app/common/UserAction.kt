package br.com.quavofen.newwizme.app.common

/**
 * An action the user takes on a screen, queued by the view model.
 */
interface UserAction
