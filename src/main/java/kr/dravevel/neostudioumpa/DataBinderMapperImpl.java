/*
 * Turns layout resource ids and root-view tags into concrete binding objects for fourteen layouts.
 * A layout resource id is first translated through `INTERNAL_LAYOUT_ID_LOOKUP` to a small local
 * constant. The root view's tag is then checked against the expected "layout/<name>_0" string
 * before the matching binding class is constructed. `getLayoutId` maps the other way, from tag
 * string to resource id, and `convertBrIdToString` turns the integer ids from `BR` back into their
 * names. Lookups that match nothing yield null or 0 instead of throwing, except where a known
 * layout arrives with a missing or wrong tag.
 */
package kr.dravevel.neostudioumpa;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.dravevel.neostudioumpa.databinding.ActivityDetectUsbAttachBindingImpl;
import kr.dravevel.neostudioumpa.databinding.ActivityMainBindingImpl;
import kr.dravevel.neostudioumpa.databinding.ActivityNotebookListBindingImpl;
import kr.dravevel.neostudioumpa.databinding.ActivityRendererBindingImpl;
import kr.dravevel.neostudioumpa.databinding.ActivityShareImageBindingImpl;
import kr.dravevel.neostudioumpa.databinding.DialogCommonBindingImpl;
import kr.dravevel.neostudioumpa.databinding.DialogProgressBindingImpl;
import kr.dravevel.neostudioumpa.databinding.FloatingToolbarLayoutBindingImpl;
import kr.dravevel.neostudioumpa.databinding.ItemColorFloatingBindingImpl;
import kr.dravevel.neostudioumpa.databinding.ItemNotebookBindingImpl;
import kr.dravevel.neostudioumpa.databinding.ItemNotebookOfListBindingImpl;
import kr.dravevel.neostudioumpa.databinding.ItemRenderPageBindingImpl;
import kr.dravevel.neostudioumpa.databinding.ItemShareImageBindingImpl;
import kr.dravevel.neostudioumpa.databinding.ItemThicknessFloatingBindingImpl;

/**
 * Instances keep no state of their own; every table they read is static and filled once during
 * class initialization.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because `SparseIntArray.get` returns 0 for a missing key, so 0 can
   * only mean "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYDETECTUSBATTACH = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYNOTEBOOKLIST = 3;

  private static final int LAYOUT_ACTIVITYRENDERER = 4;

  private static final int LAYOUT_ACTIVITYSHAREIMAGE = 5;

  private static final int LAYOUT_DIALOGCOMMON = 6;

  private static final int LAYOUT_DIALOGPROGRESS = 7;

  private static final int LAYOUT_FLOATINGTOOLBARLAYOUT = 8;

  private static final int LAYOUT_ITEMCOLORFLOATING = 9;

  private static final int LAYOUT_ITEMNOTEBOOK = 10;

  private static final int LAYOUT_ITEMNOTEBOOKOFLIST = 11;

  private static final int LAYOUT_ITEMRENDERPAGE = 12;

  private static final int LAYOUT_ITEMSHAREIMAGE = 13;

  private static final int LAYOUT_ITEMTHICKNESSFLOATING = 14;

  /**
   * The initial capacity of 14 matches the fourteen pairs put in the static block below; the array
   * is only read after that.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Each resource id is paired with the local constant that the switch in `getDataBinder`
    // handles. A layout added here needs its own constant, a case, and an entry in
    // `InnerLayoutIdLookup`.
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.dravevel.neostudioumpa.R.layout.activity_detect_usb_attach, LAYOUT_ACTIVITYDETECTUSBATTACH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.dravevel.neostudioumpa.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.dravevel.neostudioumpa.R.layout.activity_notebook_list, LAYOUT_ACTIVITYNOTEBOOKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.dravevel.neostudioumpa.R.layout.activity_renderer, LAYOUT_ACTIVITYRENDERER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.dravevel.neostudioumpa.R.layout.activity_share_image, LAYOUT_ACTIVITYSHAREIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.dravevel.neostudioumpa.R.layout.dialog_common, LAYOUT_DIALOGCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.dravevel.neostudioumpa.R.layout.dialog_progress, LAYOUT_DIALOGPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.dravevel.neostudioumpa.R.layout.floating_toolbar_layout, LAYOUT_FLOATINGTOOLBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.dravevel.neostudioumpa.R.layout.item_color_floating, LAYOUT_ITEMCOLORFLOATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.dravevel.neostudioumpa.R.layout.item_notebook, LAYOUT_ITEMNOTEBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.dravevel.neostudioumpa.R.layout.item_notebook_of_list, LAYOUT_ITEMNOTEBOOKOFLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.dravevel.neostudioumpa.R.layout.item_render_page, LAYOUT_ITEMRENDERPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.dravevel.neostudioumpa.R.layout.item_share_image, LAYOUT_ITEMSHAREIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.dravevel.neostudioumpa.R.layout.item_thickness_floating, LAYOUT_ITEMTHICKNESSFLOATING);
  }

  /**
   * Example: a `layoutId` of `R.layout.activity_main` maps to 2, the tag must equal
   * "layout/activity_main_0", and an `ActivityMainBindingImpl` is returned. Any other tag throws
   * `IllegalArgumentException`, and a layout id not in the table returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown `layoutId` yields 0 here, which fails the test below and falls through to return
    // null without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views of other layouts may have no tag at all.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag is an error rather than a null result.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, the "_0" form. A tag belonging to another layout
      // also throws, because the resource id and the tag must agree.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDETECTUSBATTACH: {
          if("layout/activity_detect_usb_attach_0".equals(tag)) {
            return new ActivityDetectUsbAttachBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detect_usb_attach is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTEBOOKLIST: {
          if("layout/activity_notebook_list_0".equals(tag)) {
            return new ActivityNotebookListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notebook_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRENDERER: {
          if("layout/activity_renderer_0".equals(tag)) {
            return new ActivityRendererBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_renderer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREIMAGE: {
          if("layout/activity_share_image_0".equals(tag)) {
            return new ActivityShareImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_image is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMON: {
          if("layout/dialog_common_0".equals(tag)) {
            return new DialogCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROGRESS: {
          if("layout/dialog_progress_0".equals(tag)) {
            return new DialogProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_FLOATINGTOOLBARLAYOUT: {
          if("layout/floating_toolbar_layout_0".equals(tag)) {
            return new FloatingToolbarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for floating_toolbar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLORFLOATING: {
          if("layout/item_color_floating_0".equals(tag)) {
            return new ItemColorFloatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_color_floating is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTEBOOK: {
          if("layout/item_notebook_0".equals(tag)) {
            return new ItemNotebookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notebook is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTEBOOKOFLIST: {
          if("layout/item_notebook_of_list_0".equals(tag)) {
            return new ItemNotebookOfListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notebook_of_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRENDERPAGE: {
          if("layout/item_render_page_0".equals(tag)) {
            return new ItemRenderPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_render_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHAREIMAGE: {
          if("layout/item_share_image_0".equals(tag)) {
            return new ItemShareImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_share_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTHICKNESSFLOATING: {
          if("layout/item_thickness_floating_0".equals(tag)) {
            return new ItemThicknessFloatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_thickness_floating is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, since the switch covers every local constant from 1 to
    // 14.
    return null;
  }

  /**
   * This overload for several root views returns null for a null or empty array. For a known
   * layout it only checks that the first view has a tag, then returns null for every input,
   * because no case here builds a binding from several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only `views[0]` is inspected; tags on the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * This is the reverse of the tag check in `getDataBinder`. For example, "layout/item_notebook_0"
   * gives `R.layout.item_notebook`, while a null or unrecognized tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, since unboxing a null `Integer` would throw
    // `NullPointerException` for unknown tags.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * `SparseArray.get` returns null for ids outside 0 to 26. For example, 22 gives "thickness" and
   * 27 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The result always holds exactly one mapper, the one from the androidx databinding base
   * adapters package, so the list is sized 1.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * This nested holder is initialized on first use of `sKeys`, so the 27 name strings are built
   * only when a `BR` id is first converted.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(27);

    static {
      // Every key must equal the value of the same-named constant in `BR`, for example `BR.color`
      // 3 and "color".
      sKeys.put(0, "_all");
      sKeys.put(1, "activated");
      sKeys.put(2, "archived_date");
      sKeys.put(3, "color");
      sKeys.put(4, "colorPageCallback");
      sKeys.put(5, "cover");
      sKeys.put(6, "created_date");
      sKeys.put(7, "guideLayoutVisibility");
      sKeys.put(8, "hwr_lang");
      sKeys.put(9, "id");
      sKeys.put(10, "mainViewwModel");
      sKeys.put(11, "model");
      sKeys.put(12, "modified_date");
      sKeys.put(13, "msg");
      sKeys.put(14, "name");
      sKeys.put(15, "negativeString");
      sKeys.put(16, "noteBookWithPages");
      sKeys.put(17, "owner");
      sKeys.put(18, "positiveString");
      sKeys.put(19, "section");
      sKeys.put(20, "server_uuid");
      sKeys.put(21, "shareViewModel");
      sKeys.put(22, "thickness");
      sKeys.put(23, "title");
      sKeys.put(24, "type");
      sKeys.put(25, "typeCallback");
      sKeys.put(26, "viewModel");
    }
  }

  /**
   * The keys here are the same tag strings that `getDataBinder` compares against. Each value must
   * be the resource id keyed in `INTERNAL_LAYOUT_ID_LOOKUP`, so a tag and its layout id resolve to
   * the same binding.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_detect_usb_attach_0", kr.dravevel.neostudioumpa.R.layout.activity_detect_usb_attach);
      sKeys.put("layout/activity_main_0", kr.dravevel.neostudioumpa.R.layout.activity_main);
      sKeys.put("layout/activity_notebook_list_0", kr.dravevel.neostudioumpa.R.layout.activity_notebook_list);
      sKeys.put("layout/activity_renderer_0", kr.dravevel.neostudioumpa.R.layout.activity_renderer);
      sKeys.put("layout/activity_share_image_0", kr.dravevel.neostudioumpa.R.layout.activity_share_image);
      sKeys.put("layout/dialog_common_0", kr.dravevel.neostudioumpa.R.layout.dialog_common);
      sKeys.put("layout/dialog_progress_0", kr.dravevel.neostudioumpa.R.layout.dialog_progress);
      sKeys.put("layout/floating_toolbar_layout_0", kr.dravevel.neostudioumpa.R.layout.floating_toolbar_layout);
      sKeys.put("layout/item_color_floating_0", kr.dravevel.neostudioumpa.R.layout.item_color_floating);
      sKeys.put("layout/item_notebook_0", kr.dravevel.neostudioumpa.R.layout.item_notebook);
      sKeys.put("layout/item_notebook_of_list_0", kr.dravevel.neostudioumpa.R.layout.item_notebook_of_list);
      sKeys.put("layout/item_render_page_0", kr.dravevel.neostudioumpa.R.layout.item_render_page);
      sKeys.put("layout/item_share_image_0", kr.dravevel.neostudioumpa.R.layout.item_share_image);
      sKeys.put("layout/item_thickness_floating_0", kr.dravevel.neostudioumpa.R.layout.item_thickness_floating);
    }
  }
}
