/*
 * Connects the main activity layout to its binding fields. The static tables tell mapBindings
 * where each view sits in a nine-slot array, and the constructor passes those slots to the
 * ActivityMainBinding superclass. The layout includes menu_layout, whose binding is observed as
 * local field 0. Invalidation, pending-binding checks, the lifecycle owner and binding execution
 * are all forwarded to it. mDirtyFlags, guarded by synchronized(this), records pending work: bit 0
 * for a change in the included menu binding, and bit 1 set by invalidateAll.
 */
package co.welravex.justnow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots match the nine-element array that mapBindings fills. The entry below says the
        // view in slot 1 includes menu_layout, whose binding is placed in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"menu_layout"},
            new int[] {4},
            new int[] {co.welravex.justnow.R.layout.menu_layout});
        // Maps view ids to array slots 3, 5, 6, 7 and 8. Slots 0, 1 and 2 are not listed here, and
        // the constructor clears the tags of those views after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.welravex.justnow.R.id.actionBar, 3);
        sViewsWithIds.put(co.welravex.justnow.R.id.statusTextView, 5);
        sViewsWithIds.put(co.welravex.justnow.R.id.navHostFragment, 6);
        sViewsWithIds.put(co.welravex.justnow.R.id.progressBar, 7);
        sViewsWithIds.put(co.welravex.justnow.R.id.filterDrawerConstraintLayout, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 here must match the size given to IncludedLayouts and cover the highest slot used,
        // slot 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, the included menu binding. Slot 3 holds the
        // action bar root, which is wrapped with ActionBarBinding.bind when present and passed as
        // null otherwise. The other slots are cast to their view types.
        super(bindingComponent, root, 1
            , (bindings[3] != null) ? co.welravex.justnow.databinding.ActionBarBinding.bind((android.view.View) bindings[3]) : null
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (co.welravex.justnow.databinding.MenuLayoutBinding) bindings[4]
            , (androidx.fragment.app.FragmentContainerView) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.drawerLayout.setTag(null);
        this.mainContainerConstraintLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included menu binding as a child of this one so its bindings are run along
        // with this layout's.
        setContainedBinding(this.menuDrawerConstraintLayout);
        setRootTag(root);
        // Replaces the initial all-bits-set value of mDirtyFlags with bit 1 and schedules the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 and discards any earlier bits; the included binding is then
                // invalidated too and a rebind is requested.
                mDirtyFlags = 0x2L;
        }
        menuDrawerConstraintLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included menu binding counts as pending here, even when this
        // binding's own flags are zero.
        if (menuDrawerConstraintLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The variable id and value are not stored anywhere.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the included menu binding observes the same lifecycle.
        menuDrawerConstraintLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included menu binding, is observed; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeMenuDrawerConstraintLayout((co.welravex.justnow.databinding.MenuLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMenuDrawerConstraintLayout(co.welravex.justnow.databinding.MenuLayoutBinding MenuDrawerConstraintLayout, int fieldId) {
        switch (fieldId) {
            // Only a change to all of the included binding's properties sets bit 0. Any other
            // field id returns false and leaves the flags alone.
            case co.welravex.justnow.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the work starts, so changes that arrive
            // during execution set new bits instead of being lost.
            mDirtyFlags = 0;
        }
        // This layout has no expressions of its own, so executing bindings here means running only
        // the included menu binding's.
        executeBindingsOn(menuDrawerConstraintLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): MenuDrawerConstraintLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
