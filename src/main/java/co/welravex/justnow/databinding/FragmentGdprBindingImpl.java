/*
 * Binds the GDPR consent screen's layout, which has no variables, to nine id'd views. These are an
 * agree button and, for both marketing and terms and conditions, a card text, a ConstraintLayout
 * and a SwitchCompat, plus two extra text views for terms only. mapBindings fills ten slots with
 * the root in slot 0, and the private constructor casts slots 1 to 9 into the superclass. A single
 * dirty bit then tracks whether executeBindings, which only clears it, is still due.
 */
package co.welravex.justnow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.welravex.justnow.R;

public class FragmentGdprBindingImpl extends FragmentGdprBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the alphabetical order of the id names. Adding a view means renumbering
        // later slots, raising the array size of 10 and adjusting the casts to match.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.agreeButton, 1);
        sViewsWithIds.put(R.id.marketingCardTextView, 2);
        sViewsWithIds.put(R.id.marketingConstraintLayout, 3);
        sViewsWithIds.put(R.id.marketingSwitch, 4);
        sViewsWithIds.put(R.id.termsConditionsCardTextView, 5);
        sViewsWithIds.put(R.id.termsConditionsConstraintLayout, 6);
        sViewsWithIds.put(R.id.termsConditionsDescriptionTextView, 7);
        sViewsWithIds.put(R.id.termsConditionsSwitch, 8);
        sViewsWithIds.put(R.id.termsConditionsTextView, 9);
    }
    @NonNull
    private final android.view.View mboundView0;

    public FragmentGdprBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, found by its layout tag; the other slots are the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentGdprBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two switches and the two ConstraintLayouts share types. Swapping slots 4 and 8, or 3
        // and 6, would pass every cast but exchange the views.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // Any variable id is accepted and dropped.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
