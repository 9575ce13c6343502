/*
 * Fills the five header text views from one profile-header model. The constructor resolves the
 * root and five id'd views, passes the five to the base class and forces a first bind. Setting the
 * header through setVariable or the setter raises a dirty bit and schedules a rebind.
 * executeBindings takes and clears the bits under the instance lock, reads all five getters once
 * and sets each text. The dirty-flag word is the only state shared between setters and the bind
 * pass.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds item_auth_submit_header.
 */
@SuppressWarnings("unchecked")
public class ItemAuthSubmitHeaderBindingImpl extends ItemAuthSubmitHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each header view id gets its own slot from 1 to 5; slot 0 is the root, giving the 6
        // slots requested below.
        sViewsWithIds.put(R.id.fullName, 1);
        sViewsWithIds.put(R.id.laancType, 2);
        sViewsWithIds.put(R.id.part107Number, 3);
        sViewsWithIds.put(R.id.part107NumberIssuedDate, 4);
        sViewsWithIds.put(R.id.phoneNumber, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables

    public ItemAuthSubmitHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the five id'd TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemAuthSubmitHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the base constructor's parameter order (fullName, laancType,
        // part107Number, issued date, phoneNumber); swapping two slots would put each text into
        // the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first pass so every text view is set, to null when no header exists yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-invalidation bit 0x2 replaces the initial all-ones word, and 0x2 & 0x3 is
                // nonzero, so the next pass sets all five views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 8 is accepted and routed to the header setter; other ids return false, and a
        // wrong object type for id 8 fails the cast.
        if (8 == variableId) {
            setEvtalixLaancProfileHeader((ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.EvtalixLaancProfileHeader) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvtalixLaancProfileHeader(@Nullable ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.EvtalixLaancProfileHeader EvtalixLaancProfileHeader) {
        this.mEvtalixLaancProfileHeader = EvtalixLaancProfileHeader;
        synchronized(this) {
            // ORed so a pending 0x2 invalidation survives.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about id 8 first; the text views change only when the scheduled pass
        // runs.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter that runs mid-pass sets a new bit and
        // triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.EvtalixLaancProfileHeader evtalixLaancProfileHeader = mEvtalixLaancProfileHeader;
        // All five values default to null, so a null header sends null to every view.
        java.lang.String fullNameValue = null;
        java.lang.String phoneNumberValue = null;
        java.lang.String part107NumberValue = null;
        java.lang.String part107NumberIssuedDateValue = null;
        java.lang.String laancTypeValue = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // The getters are called only when a model exists, each one once per pass, and
                // whatever they return is passed on unchanged.
                if (evtalixLaancProfileHeader != null) {
                    // read evtalixLaancProfileHeader.fullName
                    fullNameValue = evtalixLaancProfileHeader.getFullName();
                    // read evtalixLaancProfileHeader.phoneNumber
                    phoneNumberValue = evtalixLaancProfileHeader.getPhoneNumber();
                    // read evtalixLaancProfileHeader.part107Number
                    part107NumberValue = evtalixLaancProfileHeader.getPart107Number();
                    // read evtalixLaancProfileHeader.part107NumberIssuedDate
                    part107NumberIssuedDateValue = evtalixLaancProfileHeader.getPart107NumberIssuedDate();
                    // read evtalixLaancProfileHeader.laancType
                    laancTypeValue = evtalixLaancProfileHeader.getLaancType();
                }
        }
        // Example: after setEvtalixLaancProfileHeader the flags are 0x1, and 0x1 & 0x3 is nonzero,
        // so all five setText calls run. TextViewBindingAdapter.setText leaves a view alone when
        // its current text already equals the new value.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullName, fullNameValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumber, phoneNumberValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.part107Number, part107NumberValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.part107NumberIssuedDate, part107NumberIssuedDateValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.laancType, laancTypeValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): evtalixLaancProfileHeader
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
