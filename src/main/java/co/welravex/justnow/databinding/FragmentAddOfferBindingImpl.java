/*
 * Keeps the add-offer form and an AddOfferViewModel in sync in both directions. setEndDate,
 * setViewModel and the StateFlow change callbacks OR bits into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock, reads only the values whose
 * bits are set, re-registers the three flows in slots 0 to 2 so that later emissions reach
 * onFieldChange, and pushes the values into the views. In the other direction, four text watchers
 * and a spinner listener write user input back into the current CrowdOffer and the selected
 * currency index; the text watchers are installed only when bit 0x20 from invalidateAll is set.
 */
package co.welravex.justnow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBindingKtx;

import co.welravex.justnow.BR;
import co.welravex.justnow.R;
import co.welravex.justnow.core.utils.TypeConversion;
import co.welravex.justnow.ui.addoffer.DataBindingAdaptersKt;

public class FragmentAddOfferBindingImpl extends FragmentAddOfferBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids listed here fill slots 8 to 22. Slot 0 is the root, and slots 1 to 7 hold the seven
        // views that carry bound expressions, which mapBindings finds without this table; 1 plus
        // 22 gives the 23 slots requested below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.addOfferNestedScrollView, 8);
        sViewsWithIds.put(R.id.nestedConstraintLayout, 9);
        sViewsWithIds.put(R.id.offerDetailsTextView, 10);
        sViewsWithIds.put(R.id.productNameTextView, 11);
        sViewsWithIds.put(R.id.fullPriceTextView, 12);
        sViewsWithIds.put(R.id.discountedPriceTextView, 13);
        sViewsWithIds.put(R.id.currencyTextView, 14);
        sViewsWithIds.put(R.id.imageView, 15);
        sViewsWithIds.put(R.id.addImageButton, 16);
        sViewsWithIds.put(R.id.quantityTextView, 17);
        sViewsWithIds.put(R.id.categoryLabelTextView, 18);
        sViewsWithIds.put(R.id.endDateLabelTextView, 19);
        sViewsWithIds.put(R.id.nameSuggestionsRecyclerView, 20);
        sViewsWithIds.put(R.id.publishButton, 21);
        sViewsWithIds.put(R.id.progressBar, 22);
    }
    /**
     * The root at slot 0, kept here because the parent class exposes no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootConstraintLayout;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener currencySpinnerselectedCurrencyIndexAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the spinner's selection back to viewModel.selectedCurrencyIndex
            int viewModelSetSelectedCurrencyIndexCurrencySpinnerSelectedValueInt = 0;

            viewModelSetSelectedCurrencyIndexCurrencySpinnerSelectedValueInt = DataBindingAdaptersKt.setSelectedValue(currencySpinner);
            // localize variables for thread safety
            // viewModel
            co.welravex.justnow.ui.addoffer.AddOfferViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setSelectedCurrencyIndex(viewModelSetSelectedCurrencyIndexCurrencySpinnerSelectedValueInt);
            }
        }
    };
    /**
     * Runs after each edit of the discounted-price field. The text is converted with
     * TypeConversion.stringToDouble and set on the CrowdOffer that the flow currently holds. The
     * flow is not given a new value, so this write does not itself mark bit 0x4 dirty.
     */
    private androidx.databinding.InverseBindingListener discountedPriceEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to viewModel.crowdOffer.discountedPrice
            java.lang.String discountedPriceEditTextandroidTextString = null;
            co.welravex.justnow.ui.addoffer.AddOfferViewModel viewModel = mViewModel;
            boolean javaLangObjectNullViewModel = false;
            kotlinx.coroutines.flow.MutableStateFlow<co.welravex.justnow.core.model.CrowdOffer> viewModelCrowdOffer = null;
            co.welravex.justnow.core.model.CrowdOffer viewModelCrowdOfferValue = null;

            discountedPriceEditTextandroidTextString = (androidx.databinding.adapters.TextViewBindingAdapter.getTextString(discountedPriceEditText));

            // viewModel != null
            javaLangObjectNullViewModel = (viewModel) != (null);
            // A null anywhere along viewModel, then flow, then offer leaves the offer unchanged
            // and silently ignores the edit.
            if (javaLangObjectNullViewModel) {
                viewModelCrowdOffer = viewModel.getCrowdOffer();
                if (viewModelCrowdOffer != null) {
                    viewModelCrowdOfferValue = viewModelCrowdOffer.getValue();
                    if (viewModelCrowdOfferValue != null && TypeConversion.INSTANCE != null) {
                        TypeConversion.INSTANCE.stringToDouble(discountedPriceEditTextandroidTextString);
                        viewModelCrowdOfferValue.setDiscountedPrice(TypeConversion.INSTANCE.stringToDouble(discountedPriceEditTextandroidTextString));
                    }
                }
            }
        }
    };
    /**
     * Same route as the discounted price, but the converted double goes to the offer's full price.
     */
    private androidx.databinding.InverseBindingListener fullPriceEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to viewModel.crowdOffer.fullPrice
            java.lang.String fullPriceEditTextandroidTextString = null;
            co.welravex.justnow.ui.addoffer.AddOfferViewModel viewModel = mViewModel;
            boolean javaLangObjectNullViewModel = false;
            kotlinx.coroutines.flow.MutableStateFlow<co.welravex.justnow.core.model.CrowdOffer> viewModelCrowdOffer = null;
            co.welravex.justnow.core.model.CrowdOffer viewModelCrowdOfferValue = null;

            fullPriceEditTextandroidTextString = (androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fullPriceEditText));

            // viewModel != null
            javaLangObjectNullViewModel = (viewModel) != (null);
            if (javaLangObjectNullViewModel) {
                viewModelCrowdOffer = viewModel.getCrowdOffer();
                if (viewModelCrowdOffer != null) {
                    viewModelCrowdOfferValue = viewModelCrowdOffer.getValue();
                    if (viewModelCrowdOfferValue != null && TypeConversion.INSTANCE != null) {
                        TypeConversion.INSTANCE.stringToDouble(fullPriceEditTextandroidTextString);
                        viewModelCrowdOfferValue.setFullPrice(TypeConversion.INSTANCE.stringToDouble(fullPriceEditTextandroidTextString));
                    }
                }
            }
        }
    };
    /**
     * The name needs no conversion: the field's text string is stored on the offer as it is, so
     * there is no TypeConversion check here.
     */
    private androidx.databinding.InverseBindingListener productNameEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to viewModel.crowdOffer.name
            java.lang.String productNameEditTextandroidTextString = null;
            kotlinx.coroutines.flow.MutableStateFlow<co.welravex.justnow.core.model.CrowdOffer> viewModelCrowdOffer = null;
            co.welravex.justnow.core.model.CrowdOffer viewModelCrowdOfferValue = null;
            co.welravex.justnow.ui.addoffer.AddOfferViewModel viewModel = mViewModel;
            boolean javaLangObjectNullViewModel = false;

            productNameEditTextandroidTextString = (androidx.databinding.adapters.TextViewBindingAdapter.getTextString(productNameEditText));

            // viewModel != null
            javaLangObjectNullViewModel = (viewModel) != (null);
            if (javaLangObjectNullViewModel) {
                viewModelCrowdOffer = viewModel.getCrowdOffer();
                if (viewModelCrowdOffer != null) {
                    viewModelCrowdOfferValue = viewModelCrowdOffer.getValue();
                    if (viewModelCrowdOfferValue != null) {
                        viewModelCrowdOfferValue.setName(productNameEditTextandroidTextString);
                    }
                }
            }
        }
    };
    /**
     * Quantity text goes through TypeConversion.stringToInt and is stored as the offer's units.
     */
    private androidx.databinding.InverseBindingListener quantityEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to viewModel.crowdOffer.units
            co.welravex.justnow.ui.addoffer.AddOfferViewModel viewModel = mViewModel;
            boolean javaLangObjectNullViewModel = false;
            kotlinx.coroutines.flow.MutableStateFlow<co.welravex.justnow.core.model.CrowdOffer> viewModelCrowdOffer = null;
            co.welravex.justnow.core.model.CrowdOffer viewModelCrowdOfferValue = null;
            java.lang.String quantityEditTextandroidTextString = null;

            quantityEditTextandroidTextString = (androidx.databinding.adapters.TextViewBindingAdapter.getTextString(quantityEditText));

            // viewModel != null
            javaLangObjectNullViewModel = (viewModel) != (null);
            if (javaLangObjectNullViewModel) {
                viewModelCrowdOffer = viewModel.getCrowdOffer();
                if (viewModelCrowdOffer != null) {
                    viewModelCrowdOfferValue = viewModelCrowdOffer.getValue();
                    if (viewModelCrowdOfferValue != null && TypeConversion.INSTANCE != null) {
                        TypeConversion.INSTANCE.stringToInt(quantityEditTextandroidTextString);
                        viewModelCrowdOfferValue.setUnits(TypeConversion.INSTANCE.stringToInt(quantityEditTextandroidTextString));
                    }
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.category
        flag 1 (0x2L): viewModel.currencies
        flag 2 (0x4L): viewModel.crowdOffer
        flag 3 (0x8L): endDate
        flag 4 (0x10L): viewModel
    flag mapping end*/

    public FragmentAddOfferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root, the seven bound views and the fifteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentAddOfferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed fields, matching the three flows handled in onFieldChange
        // cases 0 to 2 and registered in slots 0 to 2 in executeBindings.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.ProgressBar) bindings[22]
            , (androidx.appcompat.widget.AppCompatButton) bindings[21]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            );
        // These views were located through their binding tags during mapping; the tags are cleared
        // once the references are held.
        this.categoryTextView.setTag(null);
        this.currencySpinner.setTag(null);
        this.discountedPriceEditText.setTag(null);
        this.endDateTextView.setTag(null);
        this.fullPriceEditText.setTag(null);
        this.rootConstraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootConstraintLayout.setTag(null);
        this.productNameEditText.setTag(null);
        this.quantityEditText.setTag(null);
        // Stores this binding on the root view so a later bind on the same view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough for a full refresh, because every data mask used in
                // executeBindings (0x31, 0x32, 0x34, 0x28) includes it, and the text-watcher block
                // checks it on its own.
                mDirtyFlags = 0x20L;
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
        // Dispatches by BR id and returns false for any id other than endDate and viewModel,
        // leaving the binding unchanged.
        boolean variableSet = true;
        if (BR.endDate == variableId) {
            setEndDate((java.util.Date) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((co.welravex.justnow.ui.addoffer.AddOfferViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEndDate(@Nullable java.util.Date EndDate) {
        this.mEndDate = EndDate;
        synchronized(this) {
            // Sets only 0x8. Of the masks in executeBindings, only 0x28 contains it, so only the
            // end-date text is refreshed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.endDate);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable co.welravex.justnow.ui.addoffer.AddOfferViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in 0x31, 0x32 and 0x34, so on the next pass all three flows are read again
            // and re-registered against the new model. The end date is untouched because 0x28 does
            // not include 0x10.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used in updateStateFlowRegistration: 0 is category, 1 is
        // currencies and 2 is crowdOffer. Returning true tells the base class the change needs a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCategory((kotlinx.coroutines.flow.MutableStateFlow<co.welravex.justnow.core.model.Category>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrencies((kotlinx.coroutines.flow.MutableStateFlow<java.util.List<co.welravex.justnow.core.model.Currency>>) object, fieldId);
            case 2 :
                return onChangeViewModelCrowdOffer((kotlinx.coroutines.flow.MutableStateFlow<co.welravex.justnow.core.model.CrowdOffer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCategory(kotlinx.coroutines.flow.MutableStateFlow<co.welravex.justnow.core.model.Category> ViewModelCategory, int fieldId) {
        // Only BR._all, a change to the whole value, sets bit 0x1; any other field id is ignored
        // and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrencies(kotlinx.coroutines.flow.MutableStateFlow<java.util.List<co.welravex.justnow.core.model.Currency>> ViewModelCurrencies, int fieldId) {
        // Same rule as for category, but for bit 0x2, which is read by the currency spinner block.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCrowdOffer(kotlinx.coroutines.flow.MutableStateFlow<co.welravex.justnow.core.model.CrowdOffer> ViewModelCrowdOffer, int fieldId) {
        // Same rule, bit 0x4, which refreshes all four text fields together.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared in one locked step, so a change that arrives while the
        // views are being updated sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Date endDate = mEndDate;
        java.util.List<co.welravex.justnow.core.model.Currency> viewModelCurrencies = null;
        java.lang.String viewModelCrowdOfferDiscountedPriceString = null;
        co.welravex.justnow.core.model.CrowdOffer viewModelCrowdOfferValue = null;
        int viewModelSelectedCurrencyIndex = 0;
        co.welravex.justnow.ui.addoffer.AddOfferViewModel viewModel = mViewModel;
        kotlinx.coroutines.flow.MutableStateFlow<java.util.List<co.welravex.justnow.core.model.Currency>> viewModelCurrenciesFlow = null;
        kotlinx.coroutines.flow.MutableStateFlow<co.welravex.justnow.core.model.CrowdOffer> viewModelCrowdOffer = null;
        co.welravex.justnow.core.model.Category viewModelCategoryValue = null;
        java.lang.String viewModelCrowdOfferFullPriceString = null;
        kotlinx.coroutines.flow.MutableStateFlow<co.welravex.justnow.core.model.Category> viewModelCategory = null;
        java.lang.String viewModelCrowdOfferUnitsString = null;
        java.lang.String viewModelCrowdOfferName = null;
        int viewModelCrowdOfferUnits = 0;
        double viewModelCrowdOfferDiscountedPrice = 0.0;
        double viewModelCrowdOfferFullPrice = 0.0;

        // 0x37 covers bits 0, 1, 2, 4 and 5, that is every change that requires reading the view
        // model; a change that sets only 0x8 skips this whole section.
        if ((dirtyFlags & 0x37L) != 0) {
            // 0x31 is category (0x1), viewModel (0x10) and invalidateAll (0x20). For example,
            // after setViewModel alone the flags are 0x10, and 0x10 & 0x31 = 0x10, which is
            // nonzero, so the category is read again.
            if ((dirtyFlags & 0x31L) != 0) {
                // read viewModel.category
                if (viewModel != null) {
                    viewModelCategory = viewModel.getCategory();
                }
                // Called even when the flow is null, which removes any earlier registration in
                // slot 0 so that a replaced or missing model stops triggering rebinds.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelCategory);
                if (viewModelCategory != null) {
                    viewModelCategoryValue = viewModelCategory.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // read viewModel.selectedCurrencyIndex and viewModel.currencies
                if (viewModel != null) {
                    // selectedCurrencyIndex is a plain getter, not a flow, so a change to it alone
                    // never schedules a rebind; it is read again only together with currencies, a
                    // new view model or a full invalidation.
                    viewModelSelectedCurrencyIndex = viewModel.getSelectedCurrencyIndex();
                    viewModelCurrenciesFlow = viewModel.getCurrencies();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelCurrenciesFlow);
                if (viewModelCurrenciesFlow != null) {
                    viewModelCurrencies = viewModelCurrenciesFlow.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // read viewModel.crowdOffer
                if (viewModel != null) {
                    viewModelCrowdOffer = viewModel.getCrowdOffer();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelCrowdOffer);
                if (viewModelCrowdOffer != null) {
                    viewModelCrowdOfferValue = viewModelCrowdOffer.getValue();
                }
                // With a null offer the defaults stay in place: name null, units 0, both prices
                // 0.0. The conversions below still run, so the fields show the converted zeros.
                if (viewModelCrowdOfferValue != null) {
                    // read viewModel.crowdOffer.Name
                    viewModelCrowdOfferName = viewModelCrowdOfferValue.getName();
                    // read viewModel.crowdOffer.Units
                    viewModelCrowdOfferUnits = viewModelCrowdOfferValue.getUnits();
                    // read viewModel.crowdOffer.DiscountedPrice
                    viewModelCrowdOfferDiscountedPrice = viewModelCrowdOfferValue.getDiscountedPrice();
                    // read viewModel.crowdOffer.FullPrice
                    viewModelCrowdOfferFullPrice = viewModelCrowdOfferValue.getFullPrice();
                }
                // Runs outside the null check above, so these string values are always produced
                // whenever bit 0x34 matches.
                viewModelCrowdOfferUnitsString = TypeConversion.INSTANCE.intToString(viewModelCrowdOfferUnits);
                viewModelCrowdOfferDiscountedPriceString = TypeConversion.INSTANCE.doubleToString(viewModelCrowdOfferDiscountedPrice);
                viewModelCrowdOfferFullPriceString = TypeConversion.INSTANCE.doubleToString(viewModelCrowdOfferFullPrice);
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Receives null when the model or its category value is missing, so the adapter must
            // accept null.
            co.welravex.justnow.ui.addoffer.DataBindingAdaptersKt.setCategoryToTextView(this.categoryTextView, viewModelCategoryValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The listener is passed with the data so the adapter can report spinner selections
            // back through it.
            co.welravex.justnow.ui.addoffer.DataBindingAdaptersKt.setCurrencies(this.currencySpinner, viewModelCurrencies, viewModelSelectedCurrencyIndex, currencySpinnerselectedCurrencyIndexAttrChanged);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // TextViewBindingAdapter.setText compares the new text with the current text and
            // leaves the field alone when they are equal, so a value that a watcher has just
            // written back does not reset the cursor or loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountedPriceEditText, viewModelCrowdOfferDiscountedPriceString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullPriceEditText, viewModelCrowdOfferFullPriceString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productNameEditText, viewModelCrowdOfferName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quantityEditText, viewModelCrowdOfferUnitsString);
        }
        // The watchers are installed only on a full invalidation. They read mViewModel when an
        // edit happens, so replacing the view model later needs no reinstall.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.discountedPriceEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, discountedPriceEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fullPriceEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fullPriceEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.productNameEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, productNameEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.quantityEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, quantityEditTextandroidTextAttrChanged);
        }
        // 0x28 is endDate (0x8) plus invalidateAll (0x20), so a null date still reaches the
        // adapter on the first pass.
        if ((dirtyFlags & 0x28L) != 0) {
            co.welravex.justnow.ui.addoffer.DataBindingAdaptersKt.setOfferEndDate(this.endDateTextView, endDate);
        }
    }
}
