/*
 * Binds the airspace map fragment, a drawer layout that embeds the view_airspace and
 * user_settings_view layouts as child bindings. It holds four view-model variables and passes each
 * one down to the child bindings that use them. Setters and change callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings then pushes only the changed view models into
 * the children and runs their pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner all reach into both children as well as this binding.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentAirspaceMapBindingImpl extends FragmentAirspaceMapBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots match the bindings array size; slot 0 (the root) contains the two includes,
        // which land at binding indices 1 and 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"view_airspace", "user_settings_view"},
            new int[] {1, 2},
            new int[] {R.layout.view_airspace,
                R.layout.user_settings_view});
        sViewsWithIds = null;
    }

    public FragmentAirspaceMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills index 0 with the drawer layout and indices 1 and 2 with the included
        // child bindings, as the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentAirspaceMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, matching onFieldChange cases 0 through 4.
        super(bindingComponent, root, 5
            , (ai.evtalix.aircontrol2.databinding.ViewAirspaceBinding) bindings[1]
            , (ai.evtalix.aircontrol2.ui.widgets.NoSwipeDrawerLayout) bindings[0]
            , (ai.evtalix.aircontrol2.databinding.UserSettingsViewBinding) bindings[2]
            );
        // Registers each included binding as a child so their own invalidation and binding are
        // tied to this one.
        setContainedBinding(this.container);
        this.drawerLayout.setTag(null);
        setContainedBinding(this.userSettingsView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask used in executeBindings (0x48, 0x44, 0x60, 0x42), so a
                // full invalidate re-pushes all four view models.
                mDirtyFlags = 0x40L;
        }
        // Children are invalidated too so their views fully rebind even if no view model reference
        // changed.
        container.invalidateAll();
        userSettingsView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts, so the fragment is not reported settled until both
        // included layouts are bound.
        if (container.hasPendingBindings()) {
            return true;
        }
        if (userSettingsView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 31, 21, 22 and 20 map to the four setters; any other id returns false.
        if (31 == variableId) {
            setViewModel((ai.evtalix.aircontrol2.feature.map.AirspaceViewModel) variable);
        }
        else if (21 == variableId) {
            setMissionViewModel((ai.evtalix.aircontrol2.feature.mission.MissionViewModel) variable);
        }
        else if (22 == variableId) {
            setNetworkViewModel((ai.evtalix.aircontrol2.feature.network.NetworkViewModel) variable);
        }
        else if (20 == variableId) {
            setMapViewModel((ai.evtalix.aircontrol2.feature.map.MapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ai.evtalix.aircontrol2.feature.map.AirspaceViewModel ViewModel) {
        // Local field 1 ties this view model's change notifications to onChangeViewModel via
        // onFieldChange.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setMissionViewModel(@Nullable ai.evtalix.aircontrol2.feature.mission.MissionViewModel MissionViewModel) {
        updateRegistration(2, MissionViewModel);
        this.mMissionViewModel = MissionViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setNetworkViewModel(@Nullable ai.evtalix.aircontrol2.feature.network.NetworkViewModel NetworkViewModel) {
        // No updateRegistration here, so only replacing the network view model through this setter
        // sets 0x20; changes inside the object do not mark this binding dirty.
        this.mNetworkViewModel = NetworkViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setMapViewModel(@Nullable ai.evtalix.aircontrol2.feature.map.MapViewModel MapViewModel) {
        updateRegistration(3, MapViewModel);
        this.mMapViewModel = MapViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is handed to both children so their lifecycle-aware bindings observe with the
        // same owner.
        super.setLifecycleOwner(lifecycleOwner);
        container.setLifecycleOwner(lifecycleOwner);
        userSettingsView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases 0 and 4 are the included bindings; their bits (0x1, 0x10) are in none of the
        // executeBindings masks and only lead to another pass that runs executeBindingsOn on the
        // children.
        switch (localFieldId) {
            case 0 :
                return onChangeContainer((ai.evtalix.aircontrol2.databinding.ViewAirspaceBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((ai.evtalix.aircontrol2.feature.map.AirspaceViewModel) object, fieldId);
            case 2 :
                return onChangeMissionViewModel((ai.evtalix.aircontrol2.feature.mission.MissionViewModel) object, fieldId);
            case 3 :
                return onChangeMapViewModel((ai.evtalix.aircontrol2.feature.map.MapViewModel) object, fieldId);
            case 4 :
                return onChangeUserSettingsView((ai.evtalix.aircontrol2.databinding.UserSettingsViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContainer(ai.evtalix.aircontrol2.databinding.ViewAirspaceBinding Container, int fieldId) {
        // Only fieldId 0 sets the bit; other field ids from the child are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ai.evtalix.aircontrol2.feature.map.AirspaceViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMissionViewModel(ai.evtalix.aircontrol2.feature.mission.MissionViewModel MissionViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapViewModel(ai.evtalix.aircontrol2.feature.map.MapViewModel MapViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserSettingsView(ai.evtalix.aircontrol2.databinding.UserSettingsViewBinding UserSettingsView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read into locals after the flags are cleared so one pass uses one consistent
        // set of references.
        ai.evtalix.aircontrol2.feature.map.AirspaceViewModel viewModel = mViewModel;
        ai.evtalix.aircontrol2.feature.mission.MissionViewModel missionViewModel = mMissionViewModel;
        ai.evtalix.aircontrol2.feature.network.NetworkViewModel networkViewModel = mNetworkViewModel;
        ai.evtalix.aircontrol2.feature.map.MapViewModel mapViewModel = mMapViewModel;

        // Each block fires on its own bit or the full-invalidate bit 0x40; for example only
        // setMapViewModel (0x8) passes just this 0x48 check.
        if ((dirtyFlags & 0x48L) != 0) {
            this.container.setMapViewModel(mapViewModel);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.container.setMissionViewModel(missionViewModel);
        }
        // The network view model goes to both children, so both receive the same instance whenever
        // bit 0x20 or 0x40 is set.
        if ((dirtyFlags & 0x60L) != 0) {
            this.container.setNetworkViewModel(networkViewModel);
            this.userSettingsView.setNetworkViewModel(networkViewModel);
        }
        // The airspace view model is also shared by both children.
        if ((dirtyFlags & 0x42L) != 0) {
            this.container.setViewModel(viewModel);
            this.userSettingsView.setViewModel(viewModel);
        }
        // Children are executed on every pass regardless of flags, so updates pushed just above
        // reach their views in the same pass.
        executeBindingsOn(container);
        executeBindingsOn(userSettingsView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): container
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): missionViewModel
        flag 3 (0x8L): mapViewModel
        flag 4 (0x10L): userSettingsView
        flag 5 (0x20L): networkViewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
