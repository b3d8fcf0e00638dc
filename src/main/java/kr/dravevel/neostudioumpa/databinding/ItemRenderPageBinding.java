/*
 * Public face of the item_render_page binding: callers inflate or bind the layout through the
 * static methods and use renderFrame as the container for a page's view. Overloads without a
 * component use DataBindingUtil's default, and inflateInternal returns the binding the mapper
 * builds for this layout.
 */
package kr.dravevel.neostudioumpa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.dravevel.neostudioumpa.R;

/**
 * Binding for R.layout.item_render_page. Its root is the frame a page's DrawableView is added
 * to; it has no variables.
 */
public abstract class ItemRenderPageBinding extends ViewDataBinding {
  /**
   * Fixed at construction from the view the subclass passes in, and never null afterwards.
   */
  @NonNull
  public final FrameLayout renderFrame;

  /**
   * _localFieldCount sizes the base class's table of watched observables.
   */
  protected ItemRenderPageBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout renderFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.renderFrame = renderFrame;
  }

  @NonNull
  public static ItemRenderPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRenderPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated frame to root only when attachToRoot is true; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemRenderPageBinding>inflateInternal(inflater, R.layout.item_render_page, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRenderPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRenderPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the frame's layout_ attributes give no LayoutParams until a container adds
    // it.
    return ViewDataBinding.<ItemRenderPageBinding>inflateInternal(inflater, R.layout.item_render_page, null, false, component);
  }

  @NonNull
  public static ItemRenderPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRenderPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs view to be the root of a item_render_page layout.
    return (ItemRenderPageBinding)bind(component, view, R.layout.item_render_page);
  }
}
