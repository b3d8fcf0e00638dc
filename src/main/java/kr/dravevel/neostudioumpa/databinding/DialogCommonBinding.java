/*
 * Declares the binding for the common dialog layout. It exposes the title, message, positive and
 * negative text views and the title container as final fields. It also holds four bindable
 * strings, each written through an abstract setter that a subclass implements, with getters that
 * return the stored value. The static inflate and bind methods pass R.layout.dialog_common to
 * ViewDataBinding, and the overloads without a component use the default component from
 * DataBindingUtil.
 */
package kr.dravevel.neostudioumpa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.dravevel.neostudioumpa.R;

public abstract class DialogCommonBinding extends ViewDataBinding {
  @NonNull
  public final TextView textMsg;

  @NonNull
  public final TextView textNegative;

  @NonNull
  public final TextView textPositive;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * The four bindable strings hold the dialog's current texts; they stay null until the matching
   * setter is called.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mMsg;

  @Bindable
  protected String mPositiveString;

  @Bindable
  protected String mNegativeString;

  protected DialogCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textMsg, TextView textNegative, TextView textPositive, TextView textTitle,
      ConstraintLayout titleLayout) {
    // _localFieldCount is passed on to size the listener slots that the subclass uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.textMsg = textMsg;
    this.textNegative = textNegative;
    this.textPositive = textPositive;
    this.textTitle = textTitle;
    this.titleLayout = titleLayout;
  }

  /**
   * Each abstract setter is left to the subclass, which decides how the new text reaches its view.
   */
  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    // Returns the stored field as it is, with no lookup of the view's current text.
    return mTitle;
  }

  public abstract void setMsg(@Nullable String Msg);

  @Nullable
  public String getMsg() {
    return mMsg;
  }

  public abstract void setPositiveString(@Nullable String PositiveString);

  @Nullable
  public String getPositiveString() {
    return mPositiveString;
  }

  public abstract void setNegativeString(@Nullable String NegativeString);

  @Nullable
  public String getNegativeString() {
    return mNegativeString;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the caller must add the
    // view.
    return ViewDataBinding.<DialogCommonBinding>inflateInternal(inflater, R.layout.dialog_common, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false return a detached view, for a caller that places it inside a dialog
    // container itself.
    return ViewDataBinding.<DialogCommonBinding>inflateInternal(inflater, R.layout.dialog_common, null, false, component);
  }

  public static DialogCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view against the same dialog_common layout id that the inflate methods
    // use.
    return (DialogCommonBinding)bind(component, view, R.layout.dialog_common);
  }
}
