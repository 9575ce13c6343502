/*
 * Keeps one component context and one component manager per fragment instance. Attaching builds
 * the context, then injects through the component that the manager creates on first use.
 * getContext and onGetLayoutInflater hand out contexts that wrap the component, so code and views
 * reached through them can look it up. Injection runs at most once per instance.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.checklist.checklist_choice;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that WorkflowChecklistFragment extends in place of Fragment, as Hilt's Gradle plugin
 * would arrange. On attach it wraps the context for the fragment component and injects the
 * fragment's fields through FragmentC; view models come from Hilt's factory.
 */
public abstract class Hilt_WorkflowChecklistFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Created on the first attach and never cleared, so it stays bound to the first host; the check
   * in onAttach(Activity) relies on that.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Volatile so the unlocked null check in componentManager sees a fully built instance.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject, and this flag keeps injection to one run per instance,
   * even across a later attach.
   */
  private boolean injected = false;

  Hilt_WorkflowChecklistFragment() {
    super();
  }

  Hilt_WorkflowChecklistFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  @SuppressWarnings("deprecation")
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeated attach passes only when the stored wrapper resolves to the same activity. A
    // retained fragment attached to a new activity fails here instead of keeping a wrapper for the
    // old one.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // The inflater from this context is built from the base context, not cloned from the
      // super fragment's inflater.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With the fix active, a detached fragment reports no context, as Fragment does. Only when the
    // flag turns the fix off does it fall through to the stored wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call makes a new wrapper around the inflater's context, so views inflated through it
    // can find this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The unlocked read skips the lock once the manager exists. The second check inside the lock
    // stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * The component is cast to WorkflowChecklistFragment_GeneratedInjector, so it must implement
   * that interface. This base is passed on as a WorkflowChecklistFragment.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((WorkflowChecklistFragment_GeneratedInjector) this.generatedComponent()).injectWorkflowChecklistFragment(UnsafeCasts.<WorkflowChecklistFragment>unsafeCast(this));
    }
  }

  /**
   * Hilt's factory gets the default fragment factory as its fallback.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
