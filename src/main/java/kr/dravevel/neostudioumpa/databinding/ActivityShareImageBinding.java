/*
 * Declares the binding for the share-image layout. It exposes each view of that layout as a final
 * field and holds the ShareImageViewModel that a subclass assigns through setShareViewModel. The
 * static inflate and bind methods all pass R.layout.activity_share_image to ViewDataBinding,
 * either inflating the layout or binding a view that already exists. The overloads without a
 * component argument forward the default component from DataBindingUtil.
 */
package kr.dravevel.neostudioumpa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import kr.dravevel.neostudioumpa.R;
import kr.dravevel.neostudioumpa.viewmodel.ShareImageViewModel;

public abstract class ActivityShareImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ImageView nextArrow;

  @NonNull
  public final ImageView prevArrow;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView shareKakao;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Written only by the subclass setter; getShareViewModel returns the last value assigned, which
   * is null until one is set.
   */
  @Bindable
  protected ShareImageViewModel mShareViewModel;

  protected ActivityShareImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, ConstraintLayout footerLayout, ImageView nextArrow, ImageView prevArrow,
      TextView share, TextView shareKakao, TabLayout tabLayout, ConstraintLayout titleLayout,
      ViewPager2 viewpager) {
    // _localFieldCount sizes the listener slots the subclass uses for observable view-model
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.footerLayout = footerLayout;
    this.nextArrow = nextArrow;
    this.prevArrow = prevArrow;
    this.share = share;
    this.shareKakao = shareKakao;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.viewpager = viewpager;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind; it does not update
   * views immediately.
   */
  public abstract void setShareViewModel(@Nullable ShareImageViewModel shareViewModel);

  @Nullable
  public ShareImageViewModel getShareViewModel() {
    return mShareViewModel;
  }

  @NonNull
  public static ActivityShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return ViewDataBinding.<ActivityShareImageBinding>inflateInternal(inflater, R.layout.activity_share_image, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the inflated view has no parent and no parent layout
    // parameters.
    return ViewDataBinding.<ActivityShareImageBinding>inflateInternal(inflater, R.layout.activity_share_image, null, false, component);
  }

  public static ActivityShareImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was inflated elsewhere against the same layout id as the inflate methods.
    return (ActivityShareImageBinding)bind(component, view, R.layout.activity_share_image);
  }
}
