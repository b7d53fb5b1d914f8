/*
 * Binds the disclaimer fragment's layout, which has no variables, to a button, two text views, a
 * PDF view and a progress bar. mapBindings fills six slots: the root goes in slot 0 and the id'd
 * views in slots 1 to 5, in the order of sViewsWithIds. The private constructor casts each slot to
 * its view type. The dirty flag is then the only state: invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it.
 */
package co.welravex.justnow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.welravex.justnow.R;

public class FragmentDisclaimerBindingImpl extends FragmentDisclaimerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.agreeButton, 1);
        sViewsWithIds.put(R.id.pageLoadErrorTextView, 2);
        sViewsWithIds.put(R.id.pdfView, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.screenTitleTextView, 5);
    }
    @NonNull
    private final android.view.View mboundView0;

    public FragmentDisclaimerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, found by its layout tag; the other slots are the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentDisclaimerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the layout; a mismatch throws ClassCastException
        // here, while the binding is being built.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.github.barteksc.pdfviewer.PDFView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the all-ones starting value with 0x1, both during construction and on every
        // later invalidation.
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
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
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
