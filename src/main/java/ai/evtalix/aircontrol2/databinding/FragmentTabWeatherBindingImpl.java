/*
 * Drives the weather tab's views from a WeatherViewModel through two LiveData<Boolean> values. An
 * error flag sets the visibility of the empty-state title, message and image against the list, and
 * a loading flag sets the visibility of the root layout. Setters and observer callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the same lock and recomputes only the groups whose bits are set. Observer slot 0 watches
 * the view model, and slots 1 and 3 watch the two LiveData values, which are re-registered on
 * every pass that reads them.
 */
package ai.evtalix.aircontrol2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentTabWeatherBindingImpl extends FragmentTabWeatherBinding  {

    /**
     * Both tables are null: there are no included layouts, and every view the binding keeps is
     * located by its tag rather than by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Image whose visibility follows the weather-error flag together with the two empty-state
     * texts.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;

    public FragmentTabWeatherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-element array with the views found in root, indexed as the
        // constructor below unpacks them: 0 root layout, 1 list, 2 image, 3 title, 4 message.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentTabWeatherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of local observer slots, matching the four cases handled in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Each tag is cleared once mapping has located the view; setRootTag then marks the root as
        // belonging to this binding.
        this.emptyStateMessage.setTag(null);
        this.emptyStateTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Makes the first pass run every binding, even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x20 lies in all three masks in executeBindings, so
                // it alone forces every group to recompute: 0x20 & 0x23 and 0x20 & 0x29 are both
                // non-zero.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the lock so that a bit set at the same moment by a setter or an observer
            // is seen whole.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The variable id selects the setter. An unrecognised id returns false and leaves all
        // state unchanged, while a recognised id casts the value, so a value of the wrong type
        // throws ClassCastException.
        if (34 == variableId) {
            setWeatherViewModel((ai.evtalix.aircontrol2.feature.map.tabs.weather.WeatherViewModel) variable);
        }
        else if (5 == variableId) {
            setAirspaceViewModel((ai.evtalix.aircontrol2.feature.map.AirspaceViewModel) variable);
        }
        else if (22 == variableId) {
            setNetworkViewModel((ai.evtalix.aircontrol2.feature.network.NetworkViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWeatherViewModel(@Nullable ai.evtalix.aircontrol2.feature.map.tabs.weather.WeatherViewModel WeatherViewModel) {
        // Moves slot 0's registration to the new view model before storing it, so onFieldChange
        // case 0 fires for its changes; passing null only drops the previous registration.
        updateRegistration(0, WeatherViewModel);
        this.mWeatherViewModel = WeatherViewModel;
        synchronized(this) {
            // Bit 0x1 is in both 0x23 and 0x29, so a new view model recomputes both the error
            // views and the loading view.
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's own observers under the variable's id, then schedules the rebind
        // rather than running it now.
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setAirspaceViewModel(@Nullable ai.evtalix.aircontrol2.feature.map.AirspaceViewModel AirspaceViewModel) {
        this.mAirspaceViewModel = AirspaceViewModel;
    }
    public void setNetworkViewModel(@Nullable ai.evtalix.aircontrol2.feature.network.NetworkViewModel NetworkViewModel) {
        this.mNetworkViewModel = NetworkViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to one dirty bit (slot 1 to 0x2, slot 3 to 0x8); an unknown slot returns
        // false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeWeatherViewModel((ai.evtalix.aircontrol2.feature.map.tabs.weather.WeatherViewModel) object, fieldId);
            case 1 :
                return onChangeWeatherViewModelIsWeatherError((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeAirspaceViewModel((ai.evtalix.aircontrol2.feature.map.AirspaceViewModel) object, fieldId);
            case 3 :
                return onChangeWeatherViewModelIsLoadingLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWeatherViewModel(ai.evtalix.aircontrol2.feature.map.tabs.weather.WeatherViewModel WeatherViewModel, int fieldId) {
        // fieldId 0 is the only change acted on; any other id returns false, leaves the flags
        // alone and leads to no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWeatherViewModelIsWeatherError(androidx.lifecycle.LiveData<java.lang.Boolean> WeatherViewModelIsWeatherError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAirspaceViewModel(ai.evtalix.aircontrol2.feature.map.AirspaceViewModel AirspaceViewModel, int fieldId) {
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
        // Copies and clears the flags in one locked step, so a change that arrives while the views
        // update sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ai.evtalix.aircontrol2.feature.map.tabs.weather.WeatherViewModel weatherViewModel = mWeatherViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> weatherViewModelIsWeatherError = null;
        java.lang.Boolean weatherViewModelIsWeatherErrorGetValue = null;
        boolean weatherViewModelIsWeatherErrorGetValueBool = false;
        boolean isWeatherErrorBoolNot = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> weatherViewModelIsLoadingLiveData = null;
        java.lang.Boolean isRefreshing = null;
        boolean isRefreshingBoolNot = false;

        // 0x2b is 0x23 | 0x29, so the reading block runs whenever either view group below will be
        // updated.
        if ((dirtyFlags & 0x2bL) != 0) {

            // Example: dirty 0x2 (only the error LiveData changed) passes 0x23 but not 0x29, so
            // only this block runs and the root's visibility is left as it was.
            if ((dirtyFlags & 0x23L) != 0) {

                    if (weatherViewModel != null) {
                        // read weatherViewModel.isWeatherError
                        weatherViewModelIsWeatherError = weatherViewModel.isWeatherError();
                    }
                    // Registration is redone on each pass, so a view model that returns a
                    // different LiveData is observed in place of the old one; a null LiveData
                    // simply leaves slot 1 unregistered.
                    updateLiveDataRegistration(1, weatherViewModelIsWeatherError);

                    // A LiveData with no value yet gives null, which safeUnbox turns into false,
                    // so the empty-state views receive false and the list receives true.
                    if (weatherViewModelIsWeatherError != null) {
                        // read weatherViewModel.isWeatherError.getValue()
                        weatherViewModelIsWeatherErrorGetValue = weatherViewModelIsWeatherError.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(weatherViewModel.isWeatherError.getValue())
                    weatherViewModelIsWeatherErrorGetValueBool = androidx.databinding.ViewDataBinding.safeUnbox(weatherViewModelIsWeatherErrorGetValue);
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(weatherViewModel.isWeatherError.getValue())
                    isWeatherErrorBoolNot = !weatherViewModelIsWeatherErrorGetValueBool;
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (weatherViewModel != null) {
                        // read weatherViewModel.isLoadingLiveData
                        weatherViewModelIsLoadingLiveData = weatherViewModel.isLoadingLiveData();
                    }
                    // Slot 3 is re-registered the same way; with a null view model the LiveData is
                    // null, isRefreshing stays null and isRefreshingBoolNot becomes true.
                    updateLiveDataRegistration(3, weatherViewModelIsLoadingLiveData);

                    if (weatherViewModelIsLoadingLiveData != null) {
                        // read weatherViewModel.isLoadingLiveData.getValue()
                        isRefreshing = weatherViewModelIsLoadingLiveData.getValue();
                    }

                    // read !androidx.databinding.ViewDataBinding.safeUnbox(weatherViewModel.isLoadingLiveData.getValue())
                    isRefreshingBoolNot = !androidx.databinding.ViewDataBinding.safeUnbox(isRefreshing);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x23L) != 0) {

            // The three empty-state views receive the error value and the list receives its
            // negation, so exactly one side is given true.
            ai.evtalix.aircontrol2.util.common.adapters.BindingAdapters.isVisibleGone(this.emptyStateMessage, weatherViewModelIsWeatherErrorGetValueBool);
            ai.evtalix.aircontrol2.util.common.adapters.BindingAdapters.isVisibleGone(this.emptyStateTitle, weatherViewModelIsWeatherErrorGetValueBool);
            ai.evtalix.aircontrol2.util.common.adapters.BindingAdapters.isVisibleGone(this.mboundView2, weatherViewModelIsWeatherErrorGetValueBool);
            ai.evtalix.aircontrol2.util.common.adapters.BindingAdapters.isVisibleGone(this.recyclerView, isWeatherErrorBoolNot);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The root receives the negated loading value: a true loading value gives false here,
            // and a null or false value gives true.
            ai.evtalix.aircontrol2.util.common.adapters.BindingAdapters.isVisibleInvisible(this.mboundView0, isRefreshingBoolNot);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): weatherViewModel
        flag 1 (0x2L): weatherViewModel.isWeatherError
        flag 2 (0x4L): airspaceViewModel
        flag 3 (0x8L): weatherViewModel.isLoadingLiveData
        flag 5 (0x20L): null
    flag mapping end*/
}
