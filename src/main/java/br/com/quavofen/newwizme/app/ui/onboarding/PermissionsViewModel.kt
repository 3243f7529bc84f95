package br.com.quavofen.newwizme.app.ui.onboarding

import androidx.lifecycle.ViewModel
import br.com.quavofen.newwizme.app.data.database.SessionManager

/**
 * Backs the permissions screen; it only keeps the session manager it is built with.
 */
class PermissionsViewModel(
    private val sessionManager: SessionManager,
) : ViewModel()
