/*
 * Binds one auth-issue card. setIssues stores the error, sets dirty bit 0x1 and schedules a
 * rebind; executeBindings then reads the error's hex and message and hands them to the colour view
 * and the description text. The card, colour view and description are located by tag, while the
 * constraint layout and three guidelines are located through the id table built in the static
 * block. Full invalidation uses bit 0x2, which shares the 0x3 mask with the error bit.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Shows an EvtalixLaancError as a coloured marker and a message. The error object is not observed,
 * so only setIssues rebinds.
 */
public class ItemAuthIssueBindingImpl extends ItemAuthIssueBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for views found by id rather than by tag.
        // Slots 3 to 6 follow the tagged slots 0 to 2, which is why mapBindings is asked for seven
        // entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintView, 3);
        sViewsWithIds.put(R.id.guidelineLeft, 4);
        sViewsWithIds.put(R.id.guidelineRight, 5);
        sViewsWithIds.put(R.id.guidelineBottom, 6);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemAuthIssueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemAuthIssueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not the slot order; the guideline
        // slots are passed as 6, 4, 5.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Only the views located by tag have their tags cleared; the constraint layout and
        // guidelines, located by id, keep theirs.
        this.itemColor.setTag(null);
        this.itemDescription.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 19 reaches setIssues; any other id returns false.
        if (19 == variableId) {
            setIssues((ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancError) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIssues(@Nullable ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancError Issues) {
        this.mIssues = Issues;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancError issues = mIssues;
        java.lang.String issuesHex = null;
        java.lang.String issuesMessage = null;

        // Both the error bit and the invalidate bit match 0x3. With a null error, hex and message
        // stay null, and null is what the colour and text adapters receive.
        if ((dirtyFlags & 0x3L) != 0) {

                if (issues != null) {
                    // read issues.hex
                    issuesHex = issues.getHex();
                    // read issues.message
                    issuesMessage = issues.getMessage();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            ai.evtalix.aircontrol2.util.common.adapters.BindingAdapters.parseColor(this.itemColor, issuesHex);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemDescription, issuesMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): issues
        flag 1 (0x2L): null
    flag mapping end*/
}
