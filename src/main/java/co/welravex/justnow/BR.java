package co.welravex.justnow;

/**
 * Ids of the bindable properties and layout variables, in alphabetical order after _all. The
 * binding Impl classes use the same numbers.
 */
public class BR {
  public static final int _all = 0;

  public static final int checkedCategories = 1;

  public static final int checkedDietaryTypes = 2;

  public static final int currentFilterTypes = 3;

  public static final int endDate = 4;

  public static final int mainViewModel = 5;

  public static final int maxRange = 6;

  public static final int previouslyClaimedChecked = 7;

  public static final int searchKeywords = 8;

  public static final int showCrowdOffers = 9;

  public static final int showOnlyActiveOffers = 10;

  public static final int showShopOffers = 11;

  public static final int viewModel = 12;
}
