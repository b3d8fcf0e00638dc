/*
 * Gives typed access to the layout's image view and to the factories that create a binding or
 * attach one to an existing view. The inflate overloads end in ViewDataBinding.inflateInternal and
 * the bind overloads end in ViewDataBinding.bind, each with R.layout.item_share_image. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones
 * that take it.
 */
package kr.dravevel.neostudioumpa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.dravevel.neostudioumpa.R;

/**
 * Binding for R.layout.item_share_image, one preview of the share screen's pager. It has no
 * variables.
 */
public abstract class ItemShareImageBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the Impl maps by id.
   */
  @NonNull
  public final ImageView shareImage;

  protected ItemShareImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView shareImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareImage = shareImage;
  }

  @NonNull
  public static ItemShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding. attachToRoot decides whether the
    // view is added to root, or whether root only supplies layout params.
    return ViewDataBinding.<ItemShareImageBinding>inflateInternal(inflater, R.layout.item_share_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShareImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the new view is left unattached and gets no layout params from a parent; the
    // caller adds it.
    return ViewDataBinding.<ItemShareImageBinding>inflateInternal(inflater, R.layout.item_share_image, null, false, component);
  }

  @NonNull
  public static ItemShareImageBinding bind(@NonNull View view) {
    // The view must already be the root of this layout, otherwise the cast in the overload below
    // fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShareImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs view to be the root of a item_share_image layout.
    return (ItemShareImageBinding)bind(component, view, R.layout.item_share_image);
  }
}
