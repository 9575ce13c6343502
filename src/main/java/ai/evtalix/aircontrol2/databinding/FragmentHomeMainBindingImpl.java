/*
 * Binds the home screen's progress bar to the loading state of two view models, so it is visible
 * while either the airspace or the weather view model is loading. Setting a view model, or a
 * change in a view model or its loading LiveData, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock, reads the loading values and
 * hands the result to BindingAdapters.isVisibleInvisible. Local field ids 0 to 3 tie each observed
 * object to its own dirty bit.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;
import ai.evtalix.aircontrol2.util.common.adapters.BindingAdapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class FragmentHomeMainBindingImpl extends FragmentHomeMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to its slot in the array that mapBindings fills. Slots 0 and 1 are not
        // listed because the root wrapper and the progress bar are found through their binding
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.offlineBanner, 2);
        sViewsWithIds.put(R.id.locationInformationLineOne, 3);
        sViewsWithIds.put(R.id.locationInformationLineTwo, 4);
        sViewsWithIds.put(R.id.btnSearch, 5);
        sViewsWithIds.put(R.id.advisoryComposeView, 6);
        sViewsWithIds.put(R.id.tabLayout, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
    }

    public FragmentHomeMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, slots 0 to 8, which the private constructor casts
        // into the view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentHomeMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields, ids 0 to 3, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.compose.ui.platform.ComposeView) bindings[6]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            );
        // The tags were only needed to find these views during mapBindings, so they are cleared.
        this.markerModeWrapper.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings sets the progress bar even before
        // any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, which has no source object; it lies inside the 0x1f mask, so the
                // next pass runs the whole read even when both view models are null.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids are the same ones passed to notifyPropertyChanged below; any other id leaves the
        // binding unchanged and returns false.
        if (34 == variableId) {
            setWeatherViewModel((ai.evtalix.aircontrol2.feature.map.tabs.weather.WeatherViewModel) variable);
        }
        else if (5 == variableId) {
            setAirspaceViewModel((ai.evtalix.aircontrol2.feature.map.AirspaceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWeatherViewModel(@Nullable ai.evtalix.aircontrol2.feature.map.tabs.weather.WeatherViewModel WeatherViewModel) {
        // Registering at local field id 0 moves the change listener from the previous view model
        // to this one, so its changes reach onFieldChange with localFieldId 0.
        updateRegistration(0, WeatherViewModel);
        this.mWeatherViewModel = WeatherViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setAirspaceViewModel(@Nullable ai.evtalix.aircontrol2.feature.map.AirspaceViewModel AirspaceViewModel) {
        updateRegistration(1, AirspaceViewModel);
        this.mAirspaceViewModel = AirspaceViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration;
        // returning true asks for a rebind, false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeWeatherViewModel((ai.evtalix.aircontrol2.feature.map.tabs.weather.WeatherViewModel) object, fieldId);
            case 1 :
                return onChangeAirspaceViewModel((ai.evtalix.aircontrol2.feature.map.AirspaceViewModel) object, fieldId);
            case 2 :
                return onChangeAirspaceViewModelIsLoadingLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeWeatherViewModelIsLoadingLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWeatherViewModel(ai.evtalix.aircontrol2.feature.map.tabs.weather.WeatherViewModel WeatherViewModel, int fieldId) {
        // Only fieldId 0, the id a whole-object change carries, marks the view model dirty; a
        // change to one named property returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAirspaceViewModel(ai.evtalix.aircontrol2.feature.map.AirspaceViewModel AirspaceViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAirspaceViewModelIsLoadingLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> AirspaceViewModelIsLoadingLiveData, int fieldId) {
        // A LiveData registered here reports each new value with fieldId 0.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWeatherViewModelIsLoadingLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> WeatherViewModelIsLoadingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and schedules another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ai.evtalix.aircontrol2.feature.map.tabs.weather.WeatherViewModel weatherViewModel = mWeatherViewModel;
        ai.evtalix.aircontrol2.feature.map.AirspaceViewModel airspaceViewModel = mAirspaceViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> airspaceViewModelIsLoadingLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> weatherViewModelIsLoadingLiveData = null;
        boolean progressBarVisible = false;
        boolean airspaceViewModelIsLoadingLiveDataGetValueUnboxed = false;
        boolean weatherViewModelIsLoadingLiveDataGetValueUnboxed = false;

        // Any of flags 0 to 4 re-reads the airspace LiveData and re-registers slot 2, so the
        // LiveData of a newly set view model replaces the old one.
        if ((dirtyFlags & 0x1fL) != 0) {
                    // read airspaceViewModel.isLoadingLiveData
                    airspaceViewModelIsLoadingLiveData = ((airspaceViewModel) != null) ? airspaceViewModel.isLoadingLiveData() : null;
                    updateLiveDataRegistration(2, airspaceViewModelIsLoadingLiveData);

                    // read safeUnbox(airspaceViewModel.isLoadingLiveData.getValue())
                    airspaceViewModelIsLoadingLiveDataGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox((airspaceViewModelIsLoadingLiveData != null) ? airspaceViewModelIsLoadingLiveData.getValue() : null);
                // Flags 5 and 6 only steer the rest of this pass and are never stored back.
                // Example: airspace loading true sets 0x40, the weather block is skipped and the
                // bar is visible.
                if(airspaceViewModelIsLoadingLiveDataGetValueUnboxed) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
        }
        // the weather view model is only read while the airspace view model is not loading
        if ((dirtyFlags & 0x20L) != 0) {
                    // read weatherViewModel.isLoadingLiveData
                    weatherViewModelIsLoadingLiveData = ((weatherViewModel) != null) ? weatherViewModel.isLoadingLiveData() : null;
                    // This registration runs only when the airspace view model is not loading, so
                    // while it is loading slot 3 keeps whatever LiveData was registered last.
                    updateLiveDataRegistration(3, weatherViewModelIsLoadingLiveData);

                    // read safeUnbox(weatherViewModel.isLoadingLiveData.getValue())
                    weatherViewModelIsLoadingLiveDataGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox((weatherViewModelIsLoadingLiveData != null) ? weatherViewModelIsLoadingLiveData.getValue() : null);
        }

        // safeUnbox turns a null LiveData or a null value into false. Example: airspace false and
        // weather value null give progressBarVisible false.
        if ((dirtyFlags & 0x1fL) != 0) {
                    // read airspaceViewModel.isLoadingLiveData.getValue() ? true : weatherViewModel.isLoadingLiveData.getValue()
                    progressBarVisible = ((airspaceViewModelIsLoadingLiveDataGetValueUnboxed) ? (true) : (weatherViewModelIsLoadingLiveDataGetValueUnboxed));

            // The adapter is called on every full pass, whether or not the computed value changed.
            BindingAdapters.isVisibleInvisible(this.progressBar, progressBarVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): weatherViewModel
        flag 1 (0x2L): airspaceViewModel
        flag 2 (0x4L): airspaceViewModel.isLoadingLiveData
        flag 3 (0x8L): weatherViewModel.isLoadingLiveData
        flag 4 (0x10L): null
        flag 5 (0x20L): !airspaceViewModel.isLoadingLiveData.getValue()
        flag 6 (0x40L): airspaceViewModel.isLoadingLiveData.getValue()
    flag mapping end*/
}
