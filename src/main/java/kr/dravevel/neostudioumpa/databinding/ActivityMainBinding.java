/*
 * Exposes the activity_main layout as final, typed view references plus one bindable
 * MainViewModel. The views cover a drawer menu, an empty-state panel, note navigation arrows, a
 * help banner and a ViewPager2. A concrete subclass finds the views, passes them to the
 * constructor and implements the view-model setter; this class only holds the references and
 * returns the stored model. Instances come from the inflate overloads or from bind on an existing
 * view, and all of these resolve through ViewDataBinding helpers keyed by R.layout.activity_main.
 */
package kr.dravevel.neostudioumpa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import kr.dravevel.neostudioumpa.R;
import kr.dravevel.neostudioumpa.viewmodel.MainViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor, and the NonNull annotations
   * record that the subclass supplies each one.
   */
  @NonNull
  public final ImageView allNoteArrow;

  @NonNull
  public final ConstraintLayout allNoteLayout;

  @NonNull
  public final TextView allNoteTitle;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView buyNoteArrow;

  @NonNull
  public final ConstraintLayout buyNoteLayout;

  @NonNull
  public final TextView buyNoteTitle;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView copyright;

  /**
   * drawer holds the DrawerLayout. The field named drawerLayout is a ConstraintLayout, not a
   * DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final ImageView drawerIcon;

  @NonNull
  public final ConstraintLayout drawerLayout;

  @NonNull
  public final LinearLayout drawerMenu;

  @NonNull
  public final TextView drawerTitle;

  @NonNull
  public final ImageView emptyBookCover;

  @NonNull
  public final ConstraintLayout emptyBottomLayout;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ImageView emptyNoteImage;

  @NonNull
  public final TextView emptyNoteInfo;

  @NonNull
  public final ImageView emptySkin;

  @NonNull
  public final TextView eulaMenu;

  @NonNull
  public final ImageView helpBanner;

  @NonNull
  public final TextView helpBreakTimeInfo;

  @NonNull
  public final TextView helpTimeInfo;

  @NonNull
  public final TextView helpTitle;

  @NonNull
  public final ImageView nextArrow;

  @NonNull
  public final ImageView noteActivateCheck;

  @NonNull
  public final ConstraintLayout noteActivateLayout;

  @NonNull
  public final TextView noteActivateTitle;

  @NonNull
  public final TextView noteCount;

  @NonNull
  public final TextView noteName;

  @NonNull
  public final ImageView prevArrow;

  @NonNull
  public final TextView privacyMenu;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Backs the bindable view model. It stays null until the subclass setter stores a value, and
   * getMainViewwModel returns it as is.
   */
  @Bindable
  protected MainViewModel mMainViewwModel;

  /**
   * Many parameters share a type, so a subclass that passes them out of order still compiles but
   * wires fields to the wrong views. The parameters follow the alphabetical order of the field
   * names.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView allNoteArrow, ConstraintLayout allNoteLayout, TextView allNoteTitle,
      TextView appVersion, ConstraintLayout bottomLayout, ImageView buyNoteArrow,
      ConstraintLayout buyNoteLayout, TextView buyNoteTitle, ImageView close, TextView copyright,
      DrawerLayout drawer, ImageView drawerIcon, ConstraintLayout drawerLayout,
      LinearLayout drawerMenu, TextView drawerTitle, ImageView emptyBookCover,
      ConstraintLayout emptyBottomLayout, ConstraintLayout emptyLayout, ImageView emptyNoteImage,
      TextView emptyNoteInfo, ImageView emptySkin, TextView eulaMenu, ImageView helpBanner,
      TextView helpBreakTimeInfo, TextView helpTimeInfo, TextView helpTitle, ImageView nextArrow,
      ImageView noteActivateCheck, ConstraintLayout noteActivateLayout,
      TextView noteActivateTitle, TextView noteCount, TextView noteName, ImageView prevArrow,
      TextView privacyMenu, ConstraintLayout rootLayout, ViewPager2 viewpager) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.allNoteArrow = allNoteArrow;
    this.allNoteLayout = allNoteLayout;
    this.allNoteTitle = allNoteTitle;
    this.appVersion = appVersion;
    this.bottomLayout = bottomLayout;
    this.buyNoteArrow = buyNoteArrow;
    this.buyNoteLayout = buyNoteLayout;
    this.buyNoteTitle = buyNoteTitle;
    this.close = close;
    this.copyright = copyright;
    this.drawer = drawer;
    this.drawerIcon = drawerIcon;
    this.drawerLayout = drawerLayout;
    this.drawerMenu = drawerMenu;
    this.drawerTitle = drawerTitle;
    this.emptyBookCover = emptyBookCover;
    this.emptyBottomLayout = emptyBottomLayout;
    this.emptyLayout = emptyLayout;
    this.emptyNoteImage = emptyNoteImage;
    this.emptyNoteInfo = emptyNoteInfo;
    this.emptySkin = emptySkin;
    this.eulaMenu = eulaMenu;
    this.helpBanner = helpBanner;
    this.helpBreakTimeInfo = helpBreakTimeInfo;
    this.helpTimeInfo = helpTimeInfo;
    this.helpTitle = helpTitle;
    this.nextArrow = nextArrow;
    this.noteActivateCheck = noteActivateCheck;
    this.noteActivateLayout = noteActivateLayout;
    this.noteActivateTitle = noteActivateTitle;
    this.noteCount = noteCount;
    this.noteName = noteName;
    this.prevArrow = prevArrow;
    this.privacyMenu = privacyMenu;
    this.rootLayout = rootLayout;
    this.viewpager = viewpager;
  }

  /**
   * The method is abstract here, and the base class only supplies the getter, so storing the model
   * falls to the subclass.
   */
  public abstract void setMainViewwModel(@Nullable MainViewModel mainViewwModel);

  @Nullable
  public MainViewModel getMainViewwModel() {
    return mMainViewwModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component from DataBindingUtil and delegates to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and carries no layout
    // params from a parent.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Binds to a view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view comes from activity_main, because the lookup is keyed
    // by that layout id.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
