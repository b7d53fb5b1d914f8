/*
 * Keeps the deals list search field in two-way sync with the view model's mapSearchKeywords
 * StateFlow. Setting the view model marks a dirty bit and requests a rebind. executeBindings then
 * registers the flow in observed slot 0 and copies its value into searchEditText; on the first
 * pass it also installs a watcher that writes edits back into the flow. Flow emissions come back
 * through onFieldChange as another dirty bit, so a change on either side leads into
 * executeBindings again. Every read and write of mDirtyFlags happens under the binding's own lock.
 */
package co.welravex.justnow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import co.welravex.justnow.BR;
import co.welravex.justnow.R;

public class FragmentDealsListBindingImpl extends FragmentDealsListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots for views found by id; slot 0 (the root) and slot 1 (searchEditText) come from
        // layout tags and are not listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusTextView, 2);
        sViewsWithIds.put(R.id.searchCardView, 3);
        sViewsWithIds.put(R.id.searchXIconImageView, 4);
        sViewsWithIds.put(R.id.searchIconImageView, 5);
        sViewsWithIds.put(R.id.offersRecyclerView, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener searchEditTextandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each edit reported by the watcher; the text is dropped when the view model or
        // its flow is null, and nothing is kept for a view model set later.
        @Override
        public void onChange() {
            // Inverse of viewModel.mapSearchKeywords
            //         is viewModel.getMapSearchKeywords().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            co.welravex.justnow.ui.mainscreen.main.MainViewModel viewModel = mViewModel;
            // viewModel.getMapSearchKeywords()
            kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> viewModelMapSearchKeywords = null;
            // viewModel.mapSearchKeywords != null
            boolean viewModelMapSearchKeywordsJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelMapSearchKeywords = viewModel.getMapSearchKeywords();

                viewModelMapSearchKeywordsJavaLangObjectNull = (viewModelMapSearchKeywords) != (null);
                if (viewModelMapSearchKeywordsJavaLangObjectNull) {

                    // A StateFlow ignores a value equal to its current one, so echoing back the
                    // text the forward binding just set causes no new emission and no loop.
                    viewModelMapSearchKeywords.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentDealsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDealsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares two observable field slots, matching the two cases handled in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.dealsListContainerConstraintLayout.setTag(null);
        this.searchEditText.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x8 set, so the first pass both sets the text and installs the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending bits collapse to 0x8, which passes both
                // masks in executeBindings.
                mDirtyFlags = 0x8L;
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
        // A matching id with an object of the wrong type throws ClassCastException; unknown ids
        // return false.
        if (BR.currentFilterTypes == variableId) {
            setCurrentFilterTypes((co.welravex.justnow.ui.mainscreen.filter.FilterTypes) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((co.welravex.justnow.ui.mainscreen.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCurrentFilterTypes(@Nullable co.welravex.justnow.ui.mainscreen.filter.FilterTypes CurrentFilterTypes) {
        // Only stores the value: no dirty bit, no notification and no rebind request.
        this.mCurrentFilterTypes = CurrentFilterTypes;
    }

    public void setViewModel(@Nullable co.welravex.justnow.ui.mainscreen.main.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the StateFlow registered in executeBindings; slot 1 is treated as a
            // FilterTypes.
            case 0 :
                return onChangeViewModelMapSearchKeywords((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeCurrentFilterTypes((co.welravex.justnow.ui.mainscreen.filter.FilterTypes) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMapSearchKeywords(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ViewModelMapSearchKeywords, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true, which makes the base
        // class schedule a rebind; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCurrentFilterTypes(co.welravex.justnow.ui.mainscreen.filter.FilterTypes CurrentFilterTypes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 is in neither mask of executeBindings, so on its own it changes no
                    // view.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change during this pass sets fresh
        // bits for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.getMapSearchKeywords()
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> viewModelMapSearchKeywords = null;
        // viewModel
        co.welravex.justnow.ui.mainscreen.main.MainViewModel viewModel = mViewModel;
        // viewModel.mapSearchKeywords.getValue()
        java.lang.String viewModelMapSearchKeywordsGetValue = null;

        // 0xd is 0x1, 0x4 and 0x8 together: a flow emission, a new view model or a full
        // invalidation. For example, after setViewModel the flags are 0x4; 0x4 & 0xd = 0x4
        // re-reads the flow, and 0x4 & 0x8 = 0 skips the watcher.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getMapSearchKeywords()
                    viewModelMapSearchKeywords = viewModel.getMapSearchKeywords();
                }
                // Moves slot 0 to the current flow, or releases it when the view model or flow is
                // null, so a replaced view model's flow stops marking this binding dirty.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelMapSearchKeywords);

                if (viewModelMapSearchKeywords != null) {
                    // read viewModel.mapSearchKeywords.getValue()
                    viewModelMapSearchKeywordsGetValue = viewModelMapSearchKeywords.getValue();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchEditText, viewModelMapSearchKeywordsGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Installed only on the 0x8 pass; the listener reads mViewModel on every edit, so a
            // new view model needs no new watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchEditTextandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
