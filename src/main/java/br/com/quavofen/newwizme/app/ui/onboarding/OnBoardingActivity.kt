package br.com.quavofen.newwizme.app.ui.onboarding

import android.os.Bundle
import app.inject.InjectableActivity

/**
 * The permissions onboarding: hosts PermissionsFragment, whose "start using the app" action opens
 * LoginActivity. Injection (OnBoardingActivityContextListener) and the view model factory come
 * from InjectableActivity.
 */
class OnBoardingActivity : InjectableActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, PermissionsFragment())
                .commit()
        }
    }
}
