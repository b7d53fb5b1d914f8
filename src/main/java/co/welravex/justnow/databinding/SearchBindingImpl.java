/*
 * Keeps the search text field in two-way sync with the view model's mapSearchKeywords flow.
 * Setting the view model or invalidating raises bits in mDirtyFlags and requests a rebind.
 * executeBindings then reads the flow, registers it in slot 1 and pushes its value into
 * searchEditText. Typing runs searchEditTextandroidTextAttrChanged, which writes the text back
 * into the same flow. The watcher is installed only on a full invalidation, while later view model
 * or flow changes only refresh the text.
 */
package co.welravex.justnow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.welravex.justnow.BR;
import co.welravex.justnow.R;
import co.welravex.justnow.ui.mainscreen.main.MainViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

public class SearchBindingImpl extends SearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions are mapped by id to these indices of the
     * bindings array; the other two come from their layout tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.xButtonImageView, 2);
        sViewsWithIds.put(R.id.searchImageView, 3);
    }

    /**
     * Runs on text edits through the watcher installed in executeBindings. It copies the field's
     * current text into mapSearchKeywords.value and does nothing if the view model or its flow is
     * null.
     */
    private InverseBindingListener searchEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mainViewModel.mapSearchKeywords.value
            String mapSearchKeywordsValue = TextViewBindingAdapter.getTextString(searchEditText);
            // mainViewModel
            MainViewModel mainViewModel = mMainViewModel;
            // mainViewModel != null
            boolean mainViewModelJavaLangObjectNull = false;
            // mainViewModel.mapSearchKeywords
            MutableStateFlow<String> mainViewModelMapSearchKeywords = null;
            // mainViewModel.mapSearchKeywords != null
            boolean mainViewModelMapSearchKeywordsJavaLangObjectNull = false;

            mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
            if (mainViewModelJavaLangObjectNull) {

                mainViewModelMapSearchKeywords = mainViewModel.getMapSearchKeywords();

                mainViewModelMapSearchKeywordsJavaLangObjectNull = (mainViewModelMapSearchKeywords) != (null);
                if (mainViewModelMapSearchKeywordsJavaLangObjectNull) {

                    mainViewModelMapSearchKeywords.setValue(((String) (mapSearchKeywordsValue)));
                }
            }
        }
    };

    /**
     * Pending-work bits: 0x1 currentFilterTypes changed, 0x2 mapSearchKeywords emitted, 0x4 view
     * model replaced, 0x8 full invalidation. The constructor's invalidateAll overwrites the
     * initial -1 with 0x8.
     */
    private long mDirtyFlags = -1L;

    public SearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves the four views of the layout into an array before the private constructor casts
        // each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 2 local field slots match the two cases in onFieldChange. Array index 0 is the root
        // layout, 1 the text field, and 2 and 3 the image views.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            );
        // The tags were needed only to locate these two views while mapping, so they are cleared
        // here.
        this.searchEditText.setTag(null);
        this.searchLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are dropped; 0x8 alone still passes
                // both masks in executeBindings and rebinds everything.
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
        if (BR.mainViewModel == variableId) {
            setMainViewModel((co.welravex.justnow.ui.mainscreen.main.MainViewModel) variable);
        }
        else if (BR.currentFilterTypes == variableId) {
            setCurrentFilterTypes((co.welravex.justnow.ui.mainscreen.filter.FilterTypes) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 makes the next executeBindings re-read mapSearchKeywords and refresh the text, but
     * not reinstall the watcher.
     */
    public void setMainViewModel(@Nullable co.welravex.justnow.ui.mainscreen.main.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }
    public void setCurrentFilterTypes(@Nullable co.welravex.justnow.ui.mainscreen.filter.FilterTypes CurrentFilterTypes) {
        this.mCurrentFilterTypes = CurrentFilterTypes;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registration slots; slot 1 is the flow registered in
        // executeBindings. Only BR._all changes set a bit, and any other fieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCurrentFilterTypes((co.welravex.justnow.ui.mainscreen.filter.FilterTypes) object, fieldId);
            case 1 :
                return onChangeMainViewModelMapSearchKeywords((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCurrentFilterTypes(co.welravex.justnow.ui.mainscreen.filter.FilterTypes CurrentFilterTypes, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMainViewModelMapSearchKeywords(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> MainViewModelMapSearchKeywords, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and zeroes the flags under the lock, so a change arriving mid-bind sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field mainViewModel.mapSearchKeywords
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> mainViewModelMapSearchKeywords = null;
        // read mainViewModel.mapSearchKeywords.value
        java.lang.String mainViewModelMapSearchKeywordsValue = null;
        // mainViewModel
        MainViewModel mainViewModel = mMainViewModel;

        // 0xe covers bits 0x2, 0x4 and 0x8. For example, after setMainViewModel the flags are 0x4,
        // and 0x4 & 0xe = 0x4, so the flow is re-read; 0x4 & 0x8 = 0, so the watcher step is
        // skipped.
        if ((dirtyFlags & 0xeL) != 0) {

            if (mainViewModel != null) {
                // read mainViewModel.mapSearchKeywords
                mainViewModelMapSearchKeywords = mainViewModel.getMapSearchKeywords();
            }
            // Called even when the flow is null, which replaces the slot-1 registration and stops
            // observing a previous view model's flow.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, mainViewModelMapSearchKeywords);

            if (mainViewModelMapSearchKeywords != null) {
                // read mainViewModel.mapSearchKeywords.value
                mainViewModelMapSearchKeywordsValue = mainViewModelMapSearchKeywords.getValue();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Receives null when the view model or flow is absent. The adapter skips unchanged
            // text, which keeps the inverse listener's write from looping back.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchEditText, mainViewModelMapSearchKeywordsValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The three null callbacks leave the inverse listener as the only reaction to edits.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchEditTextandroidTextAttrChanged);
        }
    }
}
