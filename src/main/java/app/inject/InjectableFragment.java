/*
 * Base fragment that supplies a Hilt fragment component to PermissionsFragment. On attach it
 * builds a context wrapper around the host context and then injects once. getContext and the
 * layout inflater hand out Hilt wrappers, so lookups resolve through the fragment component. The
 * component manager is created lazily under a lock and the wrapper is built at most once. A flag
 * read from the application entry point decides whether getContext still returns the wrapper when
 * no host context exists.
 */
package app.inject;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import br.com.quavofen.newwizme.app.ui.onboarding.PermissionsFragment;

import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import java.util.Set;

public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager<Object> {
 public boolean contextAllowed;
 public volatile FragmentComponentManager componentManager;
 public ContextWrapper contextWrapper;
 public final Object componentLock = new Object();
 public boolean injected = false;

  public InjectableFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  public InjectableFragment() {
  }

  @Override
  public final Object generatedComponent() {
    // Same double-checked locking as the activity: the volatile read plus a recheck under
    // componentLock yield a single manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initializeContextWrapper() {
    // Only the first call builds the wrapper and reads the flag. Later attaches reuse the stored
    // wrapper, which is why onAttach(Activity) checks that it still leads to the same activity.
    if (contextWrapper == null) {
      Context profileCreationContext = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(
          profileCreationContext,
          this);
      Set<Boolean> individualRetentionFlags =
          EntryPointAccessors.fromApplication(super.getContext(),
                  FragmentGetContextFix.FragmentGetContextFixEntryPoint.class)
              .getDisableFragmentGetContextFix();
      // The multibound set may be empty or hold one value. Two or more bindings make the flag
      // ambiguous, so checkState throws IllegalStateException.
      Preconditions.checkState(
          individualRetentionFlags.size() <= 1,
          "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
      // Example: an empty set gives true, while a set holding only false gives false.
      contextAllowed = individualRetentionFlags.isEmpty()
          ? true
          : individualRetentionFlags.iterator().next();
    }
  }

  public void inject() {
    // Both onAttach overloads call inject(), so the flag limits injection to one call. The flag is
    // set before the cast, so a ClassCastException from a non-PermissionsFragment subclass is not
    // retried.
    if (!injected) {
      injected = true;
      ((PermissionsFragmentInjector) generatedComponent())
          .injectFragment((PermissionsFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // Without a host context the wrapper is only handed out when the flag allows it
    if (super.getContext() == null && !contextAllowed) {
      return null;
    }
    // Builds the wrapper on demand if onAttach has not yet done so.
    initializeContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Reads the fragment component's FragmentEntryPoint, as Hilt's generated fragment base does.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a fresh Hilt wrapper on each call, separate from contextWrapper,
    // so views inflated here can be injected from the fragment component.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(
            inflater,
            this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // A null wrapper means nothing was attached before, so there is nothing to compare against.
    Context baseContext = contextWrapper;
    boolean componentCallbacksContractual;
    if (baseContext != null) {
      // Unwrap the stored context down to its activity
      while (baseContext instanceof ContextWrapper && !(baseContext instanceof Activity)) {
        baseContext = ((ContextWrapper) baseContext).getBaseContext();
      }
      // Example: a wrapper built for activity A followed by onAttach(B) unwraps to A, so the check
      // is false and checkState throws.
      componentCallbacksContractual = baseContext == activity;
    } else {
      componentCallbacksContractual = true;
    }
    Preconditions.checkState(
        componentCallbacksContractual,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");

    initializeContextWrapper();
    inject();
  }
}
