/*
 * Click handler for OnBoardingFragment that finds the governing NavController and navigates to one
 * fixed destination id. It walks up the parent fragments and stops at the first NavHostFragment,
 * or at a parent manager whose primary navigation fragment is one. If the walk finds none, it
 * falls back to the fragment's own view and then to a dialog fragment's window decor view.
 */
package app.inject;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import br.com.quavofen.newwizme.app.ui.onboarding.OnBoardingFragment;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

public final class OnBoardingNavigateListener implements View.OnClickListener  {
  public final OnBoardingFragment fragment;

  public OnBoardingNavigateListener(OnBoardingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View it) {
    Fragment host = fragment;
    Fragment current = host;
    NavController navController;
    // Walk up the fragment hierarchy looking for the hosting NavHostFragment
    while (true) {
      // Reached after stepping past the topmost fragment without finding a NavHostFragment.
      if (current == null) {
        View hostView = host.getView();
        if (hostView != null) {
          navController = Navigation.findNavController(hostView);
        } else {
          View decorView = null;
          DialogFragment dialogFragment;
          // Only a DialogFragment that has no view can still offer a decor view from its dialog
          // window.
          if (host instanceof DialogFragment) {
            dialogFragment = (DialogFragment) host;
          } else {
            dialogFragment = null;
          }
          if (dialogFragment != null) {
            Dialog dialog = dialogFragment.getDialog();
            if (dialog != null) {
              Window window = dialog.getWindow();
              if (window != null) {
                decorView = window.getDecorView();
              }
            }
          }
          if (decorView == null) {
            // Thrown when the fragment has neither a view nor a dialog window to search from.
            throw new IllegalStateException("Fragment " + host + " does not have a NavController set");
          }
          navController = Navigation.findNavController(decorView);
        }
        break;
      }
      if (current instanceof NavHostFragment) {
        navController = ((NavHostFragment) current).getNavController();
        break;
      }
      // Covers a NavHostFragment registered as primary navigation fragment in the same manager as
      // the current fragment rather than above it.
      Fragment primaryNavigationFragment = current.getParentFragmentManager().getPrimaryNavigationFragment();
      if (primaryNavigationFragment instanceof NavHostFragment) {
        navController = ((NavHostFragment) primaryNavigationFragment).getNavController();
        break;
      }
      current = current.getParentFragment();
    }
    // NavController.navigate throws if this id is not reachable from the controller's current
    // destination.
    navController.navigate(2131362240);
  }
}
