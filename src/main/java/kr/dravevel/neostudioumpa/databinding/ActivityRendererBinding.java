/*
 * Declares the views and view model property of the renderer screen's binding, plus static
 * factories tied to R.layout.activity_renderer. A subclass passes the nine views to the protected
 * constructor, which stores each in a final field, and the subclass implements setViewModel. The
 * factories without a component argument fall back to the default component from DataBindingUtil,
 * and the overloads that take one are deprecated.
 */
package kr.dravevel.neostudioumpa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import kr.dravevel.neostudioumpa.R;
import kr.dravevel.neostudioumpa.viewmodel.RendererViewModel;
import kr.dravevel.neostudioumpa.widget.FloatingToolbarLayout;

/**
 * The view fields are assigned once in the constructor and cannot be replaced afterwards.
 */
public abstract class ActivityRendererBinding extends ViewDataBinding {

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FloatingToolbarLayout floatingToolbarLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView movePageNumber;

  @NonNull
  public final TextView movePageTitle;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView share;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Written through the subclass's setViewModel and returned as is by getViewModel; null until
   * set.
   */
  @Bindable
  protected RendererViewModel mViewModel;

  /**
   * The subclass must pass the views in this parameter order, since each one is stored in the
   * field of the same position; _localFieldCount goes to the base class unchanged.
   */
  protected ActivityRendererBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, FloatingToolbarLayout floatingToolbarLayout,
      ConstraintLayout footerLayout, TextView movePageNumber, TextView movePageTitle,
      SeekBar seekBar, TextView share, ConstraintLayout titleLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.floatingToolbarLayout = floatingToolbarLayout;
    this.footerLayout = footerLayout;
    this.movePageNumber = movePageNumber;
    this.movePageTitle = movePageTitle;
    this.seekBar = seekBar;
    this.share = share;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }

  /**
   * The subclass decides whether setting a view model marks views dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable RendererViewModel viewModel);

  @Nullable
  public RendererViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRendererBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRendererBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_renderer under root and returns its binding; attachToRoot
    // decides whether the new view is added to root.
    return ViewDataBinding.<ActivityRendererBinding>inflateInternal(inflater, R.layout.activity_renderer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRendererBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRendererBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the root view itself.
    return ViewDataBinding.<ActivityRendererBinding>inflateInternal(inflater, R.layout.activity_renderer, null, false, component);
  }

  public static ActivityRendererBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRendererBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_renderer instead of inflating a new one.
    return (ActivityRendererBinding)bind(component, view, R.layout.activity_renderer);
  }
}
