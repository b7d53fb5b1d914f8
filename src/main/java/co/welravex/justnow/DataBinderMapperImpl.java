/*
 * Turns an inflated view plus its layout resource id into the matching binding Impl, and answers
 * the reverse questions the data-binding runtime asks: which layout a root tag names and which
 * property name a BR id stands for. getDataBinder goes from R.layout id to a small internal number
 * through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root tag before constructing the Impl.
 * getLayoutId and convertBrIdToString read the lazily built tables in InnerLayoutIdLookup and
 * InnerBrLookup. collectDependencies hands over the base-adapters mapper so that both mappers are
 * consulted together.
 */
package co.welravex.justnow;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.welravex.justnow.databinding.ActivityMainBindingImpl;
import co.welravex.justnow.databinding.FragmentAccountBindingImpl;
import co.welravex.justnow.databinding.FragmentAddOfferBindingImpl;
import co.welravex.justnow.databinding.FragmentBarcodeBindingImpl;
import co.welravex.justnow.databinding.FragmentCategoryBindingImpl;
import co.welravex.justnow.databinding.FragmentCrowdOfferBindingImpl;
import co.welravex.justnow.databinding.FragmentDealsListBindingImpl;
import co.welravex.justnow.databinding.FragmentDisclaimerBindingImpl;
import co.welravex.justnow.databinding.FragmentFaqBindingImpl;
import co.welravex.justnow.databinding.FragmentFilterBindingImpl;
import co.welravex.justnow.databinding.FragmentForgotPasswordBindingImpl;
import co.welravex.justnow.databinding.FragmentGdprBindingImpl;
import co.welravex.justnow.databinding.MenuLayoutBindingImpl;
import co.welravex.justnow.databinding.SearchBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each data-binding layout to its binding Impl. A layout's root view must carry the tag
 * "layout/<name>_0", which is how DataBindingUtil and the Impl classes recognise it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers run from 1 to 14 with no gaps. They must stay above zero, because
   * getDataBinder reads 0 from the lookup as a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_FRAGMENTACCOUNT = 2;

  private static final int LAYOUT_FRAGMENTADDOFFER = 3;

  private static final int LAYOUT_FRAGMENTBARCODE = 4;

  private static final int LAYOUT_FRAGMENTCATEGORY = 5;

  private static final int LAYOUT_FRAGMENTCROWDOFFER = 6;

  private static final int LAYOUT_FRAGMENTDEALSLIST = 7;

  private static final int LAYOUT_FRAGMENTDISCLAIMER = 8;

  private static final int LAYOUT_FRAGMENTFAQ = 9;

  private static final int LAYOUT_FRAGMENTFILTER = 10;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 11;

  private static final int LAYOUT_FRAGMENTGDPR = 12;

  private static final int LAYOUT_MENULAYOUT = 13;

  private static final int LAYOUT_SEARCH = 14;

  /**
   * Keys are R.layout ids and values are the internal numbers above, sized for the fourteen
   * layouts put in the static block. A layout added here also needs a switch case in getDataBinder
   * and a tag entry in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.welravex.justnow.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.welravex.justnow.R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.welravex.justnow.R.layout.fragment_add_offer, LAYOUT_FRAGMENTADDOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.welravex.justnow.R.layout.fragment_barcode, LAYOUT_FRAGMENTBARCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.welravex.justnow.R.layout.fragment_category, LAYOUT_FRAGMENTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.welravex.justnow.R.layout.fragment_crowd_offer, LAYOUT_FRAGMENTCROWDOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.welravex.justnow.R.layout.fragment_deals_list, LAYOUT_FRAGMENTDEALSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.welravex.justnow.R.layout.fragment_disclaimer, LAYOUT_FRAGMENTDISCLAIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.welravex.justnow.R.layout.fragment_faq, LAYOUT_FRAGMENTFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.welravex.justnow.R.layout.fragment_filter, LAYOUT_FRAGMENTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.welravex.justnow.R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.welravex.justnow.R.layout.fragment_gdpr, LAYOUT_FRAGMENTGDPR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.welravex.justnow.R.layout.menu_layout, LAYOUT_MENULAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.welravex.justnow.R.layout.search, LAYOUT_SEARCH);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so a layout from another module skips the
    // switch and reaches the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag cannot be matched to any layout, so this throws rather than returning
      // null, unlike an unknown layout id.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag for its layout. For example, R.layout.fragment_faq
      // maps to 9, and the view is bound only if its tag equals "layout/fragment_faq_0". Any other
      // tag, such as one from a different layout, throws IllegalArgumentException with the
      // received tag in the message.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          // Reached when the layout id is known but the root tag names something else. The message
          // names the expected layout and prints the tag that was found.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNT: {
          if ("layout/fragment_account_0".equals(tag)) {
            return new FragmentAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDOFFER: {
          if ("layout/fragment_add_offer_0".equals(tag)) {
            return new FragmentAddOfferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_offer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBARCODE: {
          if ("layout/fragment_barcode_0".equals(tag)) {
            return new FragmentBarcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_barcode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORY: {
          if ("layout/fragment_category_0".equals(tag)) {
            return new FragmentCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCROWDOFFER: {
          if ("layout/fragment_crowd_offer_0".equals(tag)) {
            return new FragmentCrowdOfferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_crowd_offer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEALSLIST: {
          if ("layout/fragment_deals_list_0".equals(tag)) {
            return new FragmentDealsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deals_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISCLAIMER: {
          if ("layout/fragment_disclaimer_0".equals(tag)) {
            return new FragmentDisclaimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_disclaimer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAQ: {
          if ("layout/fragment_faq_0".equals(tag)) {
            return new FragmentFaqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILTER: {
          if ("layout/fragment_filter_0".equals(tag)) {
            return new FragmentFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
          if ("layout/fragment_forgot_password_0".equals(tag)) {
            return new FragmentForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGDPR: {
          if ("layout/fragment_gdpr_0".equals(tag)) {
            return new FragmentGdprBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gdpr is invalid. Received: " + tag);
        }
        case  LAYOUT_MENULAYOUT: {
          if ("layout/menu_layout_0".equals(tag)) {
            return new MenuLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCH: {
          if ("layout/search_0".equals(tag)) {
            return new SearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for the layout. When this mapper sits inside a merged
    // mapper, the other mappers still get a chance.
    return null;
  }

  /**
   * No layout here has a merge root, so there is nothing to bind from several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * This is the reverse of the tag checks in getDataBinder: a root tag such as "layout/search_0"
   * gives R.layout.search. A null tag, or one not in the table, gives 0. Passing 0 back into
   * getDataBinder finds nothing in its lookup and yields null.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name for a BR id; for example, 5 gives "mainViewModel". SparseArray.get returns
   * null for an id outside 0 to 12. The table must match the numbers in BR.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * A new list is built on each call, holding the library's base-adapters mapper, so that the
   * merged mapper also consults it alongside this app's layouts.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class whose table is built only when convertBrIdToString first touches it, since Java
   * initialises a nested class on first use. Its entries mirror BR, from 0 through 12.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "checkedCategories");
      sKeys.put(2, "checkedDietaryTypes");
      sKeys.put(3, "currentFilterTypes");
      sKeys.put(4, "endDate");
      sKeys.put(5, "mainViewModel");
      sKeys.put(6, "maxRange");
      sKeys.put(7, "previouslyClaimedChecked");
      sKeys.put(8, "searchKeywords");
      sKeys.put(9, "showCrowdOffers");
      sKeys.put(10, "showOnlyActiveOffers");
      sKeys.put(11, "showShopOffers");
      sKeys.put(12, "viewModel");
    }
  }

  /**
   * A holder for the tag-to-layout table, likewise built on first use, by getLayoutId. Every key
   * here matches the tag string that the same layout's case in getDataBinder demands.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_main_0", co.welravex.justnow.R.layout.activity_main);
      sKeys.put("layout/fragment_account_0", co.welravex.justnow.R.layout.fragment_account);
      sKeys.put("layout/fragment_add_offer_0", co.welravex.justnow.R.layout.fragment_add_offer);
      sKeys.put("layout/fragment_barcode_0", co.welravex.justnow.R.layout.fragment_barcode);
      sKeys.put("layout/fragment_category_0", co.welravex.justnow.R.layout.fragment_category);
      sKeys.put("layout/fragment_crowd_offer_0", co.welravex.justnow.R.layout.fragment_crowd_offer);
      sKeys.put("layout/fragment_deals_list_0", co.welravex.justnow.R.layout.fragment_deals_list);
      sKeys.put("layout/fragment_disclaimer_0", co.welravex.justnow.R.layout.fragment_disclaimer);
      sKeys.put("layout/fragment_faq_0", co.welravex.justnow.R.layout.fragment_faq);
      sKeys.put("layout/fragment_filter_0", co.welravex.justnow.R.layout.fragment_filter);
      sKeys.put("layout/fragment_forgot_password_0", co.welravex.justnow.R.layout.fragment_forgot_password);
      sKeys.put("layout/fragment_gdpr_0", co.welravex.justnow.R.layout.fragment_gdpr);
      sKeys.put("layout/menu_layout_0", co.welravex.justnow.R.layout.menu_layout);
      sKeys.put("layout/search_0", co.welravex.justnow.R.layout.search);
    }
  }
}
