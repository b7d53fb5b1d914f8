/*
 * Connects a FilterTypes object to the filter screen in both directions. Property changes on the
 * bound object set bits in mDirtyFlags: 0x1 for a new object, 0x2 for maxRange, 0x4 for
 * previouslyClaimedChecked and 0x8 for showOnlyActiveOffers, while 0x10 marks a full invalidation.
 * executeBindings later reads and clears those bits and pushes only the affected values into the
 * two checkboxes and the range seek bar. In the other direction, a listener on the seek bar copies
 * its value back into the object's maxRange. Each read and write of mDirtyFlags happens under the
 * instance lock, so bits set during a rebind are not lost.
 */
package co.welravex.justnow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.welravex.justnow.BR;
import co.welravex.justnow.R;

public class FragmentFilterBindingImpl extends FragmentFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The map gives each id-bearing view its slot in the bindings array; slots 0 to 3 (root,
        // seek bar and both checkboxes) are absent because mapBindings finds those views by their
        // binding tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionBar, 4);
        sViewsWithIds.put(R.id.nestedScrollView, 5);
        sViewsWithIds.put(R.id.radioFiltersConstraintLayout, 6);
        sViewsWithIds.put(R.id.claimedOffersConstraintLayout, 7);
        sViewsWithIds.put(R.id.lineView, 8);
        sViewsWithIds.put(R.id.activeOffersConstraintLayout, 9);
        sViewsWithIds.put(R.id.selectCategoryTextView, 10);
        sViewsWithIds.put(R.id.categoryRecyclerView, 11);
        sViewsWithIds.put(R.id.applyButton, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the length of the bindings array, one slot for each index 0 to 12 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed objects, only currentFilterTypes at local field 0. The
        // action bar binding is created only when slot 4 was found; otherwise null is passed for
        // actionBar.
        super(bindingComponent, root, 1
            , bindings[4] != null ? ActionBarBinding.bind((View) bindings[4]) : null
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.Button) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.view.View) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (co.welravex.justnow.ui.views.RangeSeekBar) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        this.activeOffersCheckbox.setTag(null);
        this.claimedOffersCheckbox.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rangeSeekBar.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 is set only here and is part of every mask in
                // executeBindings, for example 0x10 & 0x13 = 0x10, so each property is rebound and
                // the seek bar listener is installed.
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
        // currentFilterTypes
        if (BR.currentFilterTypes == variableId) {
            setCurrentFilterTypes((co.welravex.justnow.ui.mainscreen.filter.FilterTypes) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrentFilterTypes(@Nullable co.welravex.justnow.ui.mainscreen.filter.FilterTypes CurrentFilterTypes) {
        // Moves the property-change registration for local field 0 to the new object, so later
        // changes on it arrive in onFieldChange and changes on the old one no longer do; bit 0x1
        // then forces all three values to be read again.
        updateRegistration(0, CurrentFilterTypes);
        this.mCurrentFilterTypes = CurrentFilterTypes;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.currentFilterTypes);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCurrentFilterTypes((co.welravex.justnow.ui.mainscreen.filter.FilterTypes) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each changed property to its own bit and returns true so the base class schedules a
     * rebind. An unlisted property returns false and causes no work, and BR._all uses the same bit
     * as a new object.
     */
    private boolean onChangeCurrentFilterTypes(co.welravex.justnow.ui.mainscreen.filter.FilterTypes CurrentFilterTypes, int fieldId) {
        // whole object
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // maxRange
        else if (fieldId == BR.maxRange) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // previouslyClaimedChecked
        else if (fieldId == BR.previouslyClaimedChecked) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // showOnlyActiveOffers
        else if (fieldId == BR.showOnlyActiveOffers) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, so a change that arrives while the views
        // are being updated sets a fresh bit and leads to another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults hold when no FilterTypes is set: both checkboxes end up unchecked and the
        // seek bar gets 0.0.
        double currentFilterTypesMaxRange = 0.0;
        boolean currentFilterTypesPreviouslyClaimedChecked = false;
        boolean currentFilterTypesShowOnlyActiveOffers = false;
        co.welravex.justnow.ui.mainscreen.filter.FilterTypes currentFilterTypes = mCurrentFilterTypes;

        if ((dirtyFlags & 0x1fL) != 0) {
                if (currentFilterTypes != null) {
                    // Example: a maxRange change sets only 0x2. Then 0x2 & 0x13 is non-zero while
                    // 0x2 & 0x15 and 0x2 & 0x19 are zero, so only getMaxRange is read and only
                    // setMaxRange runs below.
                    if ((dirtyFlags & 0x13L) != 0) {
                        // read currentFilterTypes.maxRange
                        currentFilterTypesMaxRange = currentFilterTypes.getMaxRange();
                    }
                    if ((dirtyFlags & 0x15L) != 0) {
                        // read currentFilterTypes.previouslyClaimedChecked
                        currentFilterTypesPreviouslyClaimedChecked = currentFilterTypes.isPreviouslyClaimedChecked();
                    }
                    if ((dirtyFlags & 0x19L) != 0) {
                        // read currentFilterTypes.showOnlyActiveOffers
                        currentFilterTypesShowOnlyActiveOffers = currentFilterTypes.isShowOnlyActiveOffers();
                    }
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.activeOffersCheckbox, currentFilterTypesShowOnlyActiveOffers);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.claimedOffersCheckbox, currentFilterTypesPreviouslyClaimedChecked);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            co.welravex.justnow.ui.mainscreen.filter.FilterBindingsKt.setMaxRange(this.rangeSeekBar, currentFilterTypesMaxRange);
        }
        // The listener does not depend on the variable, so it is installed only on a full
        // invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            co.welravex.justnow.ui.mainscreen.filter.FilterBindingsKt.setRangeSeekBarListeners(this.rangeSeekBar, rangeSeekBarmaxRangeAttrChanged);
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener rangeSeekBarmaxRangeAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of currentFilterTypes.setMaxRange(double)
            //         is currentFilterTypes.setMaxRange((double) (FilterBindingsKt.getMaxRange(rangeSeekBar)))
            double newCurrentFilterTypesMaxRange = co.welravex.justnow.ui.mainscreen.filter.FilterBindingsKt.getMaxRange(rangeSeekBar);
            // Reads the seek bar's current value and stores it in the bound object; the write is
            // skipped while no FilterTypes is set.
            co.welravex.justnow.ui.mainscreen.filter.FilterTypes currentFilterTypes = mCurrentFilterTypes;
            boolean currentFilterTypesJavaLangObjectNull = (currentFilterTypes) != (null);
            if (currentFilterTypesJavaLangObjectNull) {
                currentFilterTypes.setMaxRange(((double) (newCurrentFilterTypesMaxRange)));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
