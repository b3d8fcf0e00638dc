/*
 * Declares the binding type for the progress dialog layout, which exposes its single message
 * TextView, together with static factories. Each inflate overload ends in inflateInternal with
 * R.layout.dialog_progress. The bind overloads wrap a view of that layout that has already been
 * inflated. Overloads without a component argument pass DataBindingUtil's default component.
 */
package kr.dravevel.neostudioumpa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.dravevel.neostudioumpa.R;

public abstract class DialogProgressBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialPrgressMsg;

  /**
   * The concrete binding passes in the message view after finding it, and the field then stays
   * fixed for the life of the binding.
   */
  protected DialogProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialPrgressMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialPrgressMsg = dialPrgressMsg;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogProgressBinding>inflateInternal(inflater, R.layout.dialog_progress, root, attachToRoot, component);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot set to false, the inflated view is not attached to any
    // container, so the caller must add it.
    return ViewDataBinding.<DialogProgressBinding>inflateInternal(inflater, R.layout.dialog_progress, null, false, component);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of a dialog_progress layout.
    return (DialogProgressBinding)bind(component, view, R.layout.dialog_progress);
  }
}
