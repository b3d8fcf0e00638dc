/*
 * Declares the binding type for the floating toolbar layout. It holds twelve view references,
 * three bindable variables (a FloatingToolbarModel and two FloatingToolbarLayout callbacks) and
 * static inflate and bind factories. The concrete binding supplies the views through the
 * constructor and implements the three setters. The getters here return the protected fields that
 * those setters write. Every factory resolves to inflateInternal or bind with
 * R.layout.floating_toolbar_layout, and uses DataBindingUtil's default component when none is
 * given.
 */
package kr.dravevel.neostudioumpa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.dravevel.neostudioumpa.R;
import kr.dravevel.neostudioumpa.model.FloatingToolbarModel;
import kr.dravevel.neostudioumpa.widget.FloatingLayout;
import kr.dravevel.neostudioumpa.widget.FloatingToolbarLayout;

public abstract class FloatingToolbarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Space bottomMarginSpacer;

  @NonNull
  public final ImageView buttonFloatingMore;

  @NonNull
  public final FloatingLayout floatingLayout;

  @NonNull
  public final FrameLayout floatingToolbarButton;

  @NonNull
  public final ConstraintLayout floatingToolbarGuideLayout;

  @NonNull
  public final LinearLayout floatingToolbarLinearLayout;

  @NonNull
  public final RecyclerView floatingToolbarList;

  @NonNull
  public final FrameLayout floatingToolbarMore;

  @NonNull
  public final ConstraintLayout floatingToolbarRootLayout;

  @NonNull
  public final Space leftMarginSpacer;

  @NonNull
  public final Space rightMarginSpacer;

  @NonNull
  public final Space topMarginSpacer;

  /**
   * Only setModel writes this field. Each binding pass reads the model's type, colour, thickness
   * and guide visibility from it, and a null model falls back to zero or false values.
   */
  @Bindable
  protected FloatingToolbarModel mModel;

  /**
   * Read when floatingToolbarMore is clicked. If it is null, that click does nothing.
   */
  @Bindable
  protected FloatingToolbarLayout.ColorPageCallback mColorPageCallback;

  /**
   * Read when floatingToolbarButton is clicked. If it is null, that click does nothing.
   */
  @Bindable
  protected FloatingToolbarLayout.TypeCallback mTypeCallback;

  /**
   * _localFieldCount is the number of observable slots the concrete binding may register.
   * FloatingToolbarLayoutBindingImpl passes 1, which reserves one slot for the model.
   */
  protected FloatingToolbarLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Space bottomMarginSpacer, ImageView buttonFloatingMore,
      FloatingLayout floatingLayout, FrameLayout floatingToolbarButton,
      ConstraintLayout floatingToolbarGuideLayout, LinearLayout floatingToolbarLinearLayout,
      RecyclerView floatingToolbarList, FrameLayout floatingToolbarMore,
      ConstraintLayout floatingToolbarRootLayout, Space leftMarginSpacer, Space rightMarginSpacer,
      Space topMarginSpacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMarginSpacer = bottomMarginSpacer;
    this.buttonFloatingMore = buttonFloatingMore;
    this.floatingLayout = floatingLayout;
    this.floatingToolbarButton = floatingToolbarButton;
    this.floatingToolbarGuideLayout = floatingToolbarGuideLayout;
    this.floatingToolbarLinearLayout = floatingToolbarLinearLayout;
    this.floatingToolbarList = floatingToolbarList;
    this.floatingToolbarMore = floatingToolbarMore;
    this.floatingToolbarRootLayout = floatingToolbarRootLayout;
    this.leftMarginSpacer = leftMarginSpacer;
    this.rightMarginSpacer = rightMarginSpacer;
    this.topMarginSpacer = topMarginSpacer;
  }

  /**
   * The implementation registers the model for change notifications before storing it, so the
   * model's property changes can later trigger a rebind.
   */
  public abstract void setModel(@Nullable FloatingToolbarModel Model);

  @Nullable
  public FloatingToolbarModel getModel() {
    return mModel;
  }

  /**
   * The implementation only stores the callback and raises a dirty bit; no view is redrawn for it.
   */
  public abstract void setColorPageCallback(
      @Nullable FloatingToolbarLayout.ColorPageCallback ColorPageCallback);

  @Nullable
  public FloatingToolbarLayout.ColorPageCallback getColorPageCallback() {
    return mColorPageCallback;
  }

  public abstract void setTypeCallback(@Nullable FloatingToolbarLayout.TypeCallback TypeCallback);

  @Nullable
  public FloatingToolbarLayout.TypeCallback getTypeCallback() {
    return mTypeCallback;
  }

  /**
   * The root may be null. The view is attached to the root only when attachToRoot is true.
   */
  @NonNull
  public static FloatingToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FloatingToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FloatingToolbarLayoutBinding>inflateInternal(inflater, R.layout.floating_toolbar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FloatingToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FloatingToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FloatingToolbarLayoutBinding>inflateInternal(inflater, R.layout.floating_toolbar_layout, null, false, component);
  }

  /**
   * Expects the root view of an inflated floating_toolbar_layout, and casts the result of the
   * library bind to this type.
   */
  @NonNull
  public static FloatingToolbarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FloatingToolbarLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FloatingToolbarLayoutBinding)bind(component, view, R.layout.floating_toolbar_layout);
  }
}
