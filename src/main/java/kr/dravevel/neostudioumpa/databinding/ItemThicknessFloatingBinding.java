/*
 * Base of the thickness-row binding: it holds the model variable and the factories that inflate
 * item_thickness_floating or attach to an existing view of it. Callers set the model through
 * setModel, which the Impl implements so that it also marks dirty bits and requests a rebind.
 * getModel only returns the stored field. The no-component overloads pass the default component to
 * the deprecated overloads, which call inflateInternal or bind.
 */
package kr.dravevel.neostudioumpa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.dravevel.neostudioumpa.R;
import kr.dravevel.neostudioumpa.widget.FloatingToolbarLayout;

/**
 * Binding for R.layout.item_thickness_floating, one thickness level of the floating toolbar's
 * list. The variable model gives the level and whether it is the pen's current one.
 */
public abstract class ItemThicknessFloatingBinding extends ViewDataBinding {
  @Bindable
  protected FloatingToolbarLayout.FloatingItemModel mModel;

  /**
   * There are no view fields, because the row's views stay private to the Impl.
   */
  protected ItemThicknessFloatingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract, so the Impl can attach dirty marking and rebind scheduling to the store.
   */
  public abstract void setModel(@Nullable FloatingToolbarLayout.FloatingItemModel Model);

  @Nullable
  public FloatingToolbarLayout.FloatingItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemThicknessFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemThicknessFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated row is added to root or only takes layout params
    // from it.
    return ViewDataBinding.<ItemThicknessFloatingBinding>inflateInternal(inflater, R.layout.item_thickness_floating, root, attachToRoot, component);
  }

  @NonNull
  public static ItemThicknessFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemThicknessFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The row is inflated without a parent, so the caller must attach it itself.
    return ViewDataBinding.<ItemThicknessFloatingBinding>inflateInternal(inflater, R.layout.item_thickness_floating, null, false, component);
  }

  @NonNull
  public static ItemThicknessFloatingBinding bind(@NonNull View view) {
    // The view must be the root of an item_thickness_floating layout, otherwise the cast below
    // fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemThicknessFloatingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs view to be the root of a item_thickness_floating layout.
    return (ItemThicknessFloatingBinding)bind(component, view, R.layout.item_thickness_floating);
  }
}
