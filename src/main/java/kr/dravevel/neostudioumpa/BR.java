/*
 * Holds integer ids for bindable property names, numbered consecutively from 0 to 26 with `_all`
 * at 0. The same numbers are mapped back to their names by `InnerBrLookup` in
 * `DataBinderMapperImpl`.
 */
package kr.dravevel.neostudioumpa;

public class BR {
  /**
   * If a field is added or renumbered here, the matching entry in `InnerBrLookup` must change too,
   * or `convertBrIdToString` returns the wrong name or null.
   */
  public static final int _all = 0;

  public static final int activated = 1;

  public static final int archived_date = 2;

  public static final int color = 3;

  public static final int colorPageCallback = 4;

  public static final int cover = 5;

  public static final int created_date = 6;

  public static final int guideLayoutVisibility = 7;

  public static final int hwr_lang = 8;

  public static final int id = 9;

  public static final int mainViewwModel = 10;

  public static final int model = 11;

  public static final int modified_date = 12;

  public static final int msg = 13;

  public static final int name = 14;

  public static final int negativeString = 15;

  public static final int noteBookWithPages = 16;

  public static final int owner = 17;

  public static final int positiveString = 18;

  public static final int section = 19;

  public static final int server_uuid = 20;

  public static final int shareViewModel = 21;

  public static final int thickness = 22;

  public static final int title = 23;

  public static final int type = 24;

  public static final int typeCallback = 25;

  public static final int viewModel = 26;
}
