package br.com.quavofen.newwizme.app.ui.onboarding

import androidx.fragment.app.Fragment

/**
 * An onboarding page inside a navigation graph; OnBoardingNavigateListener navigates on from it.
 */
class OnBoardingFragment : Fragment()
