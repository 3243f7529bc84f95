package br.com.quavofen.newwizme.app.ui.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import app.inject.InjectableFragment
import br.com.quavofen.newwizme.app.container.AppContainer

/**
 * The microphone permission step of the onboarding, shown by PermissionsScreen. The launcher is
 * registered at construction, as registerForActivityResult requires; PermissionsClickListener
 * launches it.
 */
class PermissionsFragment : InjectableFragment() {

    /**
     * Granted or denied, the onboarding moves on to login: the recorder asks again when the
     * permission is missing.
     */
    @JvmField
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { OpenLoginAction(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent { PermissionsScreen(this@PermissionsFragment) }
    }
}

/**
 * The end of the onboarding: it is recorded as shown, so the next start goes to login; LoginActivity
 * is started by name, as SplashActivity does, and the onboarding activity finishes.
 */
fun OpenLoginAction(fragment: PermissionsFragment) {
    val activity = fragment.requireActivity()
    AppContainer.sessionManager?.saveOnBoardingShown(true)
    activity.startActivity(
        Intent().setClassName(activity, "br.com.quavofen.newwizme.app.ui.login.LoginActivity")
    )
    activity.finish()
}
