/*
 * Holds the views of a timeline item. slot numbers from sViewsWithIds place nine views into the
 * superclass, with slot 0 as the root. The superclass is told it has one observable field.
 * onChangeAuthDetailViewModel handles that field by setting dirty bits under the instance lock.
 * executeBindings only clears those bits and writes nothing into any view. setAuthDetailViewModel
 * stores the model reference and does nothing else.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemTimelineAuthorizationBindingImpl extends ItemTimelineAuthorizationBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
        private static final android.util.SparseIntArray sViewsWithIds;
        static {
            // Each layout id is given a fixed slot from 1 to 8. The super call casts each slot to
            // its view type, so the numbers here must match the indexes used there.
            sViewsWithIds = new android.util.SparseIntArray();
            sViewsWithIds.put(R.id.itemDateTime, 1);
            sViewsWithIds.put(R.id.lineTop, 2);
            sViewsWithIds.put(R.id.itemEllipse, 3);
            sViewsWithIds.put(R.id.lineBottom, 4);
            sViewsWithIds.put(R.id.transactionCard, 5);
            sViewsWithIds.put(R.id.itemTitle, 6);
            sViewsWithIds.put(R.id.itemSubTitle, 7);
            sViewsWithIds.put(R.id.itemMessage, 8);
        }

    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): authDetailViewModel
        flag 1 (0x2L): null
    flag mapping end*/

    public ItemTimelineAuthorizationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the root at slot 0 plus the eight ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemTimelineAuthorizationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 1, is the count of local observable fields. That is why
        // onFieldChange has a case for field 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (ai.evtalix.aircontrol2.ui.widgets.DividerView) bindings[4]
            , (ai.evtalix.aircontrol2.ui.widgets.DividerView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        // Only the root's binding tag is cleared. The other eight views are found by id, not by
        // tag.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any pending bits with 0x2, the full-invalidation bit.
                // requestRebind then schedules executeBindings.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 9 is the only one handled. Other ids return false.
        if (9 == variableId) {
            setAuthDetailViewModel((ai.evtalix.aircontrol2.feature.map.tabs.laanc.detail.AuthDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAuthDetailViewModel(@Nullable ai.evtalix.aircontrol2.feature.map.tabs.laanc.detail.AuthDetailViewModel AuthDetailViewModel) {
        // Only the reference is stored. No dirty bit is set and no rebind is requested here.
        this.mAuthDetailViewModel = AuthDetailViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAuthDetailViewModel((ai.evtalix.aircontrol2.feature.map.tabs.laanc.detail.AuthDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAuthDetailViewModel(ai.evtalix.aircontrol2.feature.map.tabs.laanc.detail.AuthDetailViewModel AuthDetailViewModel, int fieldId) {
        // Field id 0 stands for a change to the whole object. Only that case sets bit 0x1 and
        // reports a change. Any other field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are reset under the lock, which makes hasPendingBindings false afterwards.
            // No view is updated in this method.
            mDirtyFlags = 0;
        }
    }
}
