/*
 * Binds the activity_detect_usb_attach layout to typed references for its message text, progress
 * bar and root container. Callers get an instance either by inflating the layout through one of
 * the inflate overloads or by attaching to an existing view with bind. Both paths end in
 * ViewDataBinding helpers keyed by the same layout id, and those helpers build the concrete
 * subclass. No variables are exposed, so the binding only hands out views.
 */
package kr.dravevel.neostudioumpa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.dravevel.neostudioumpa.R;

public abstract class ActivityDetectUsbAttachBinding extends ViewDataBinding {
  @NonNull
  public final TextView infoMessage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Subclasses pass in the views they found in the inflated hierarchy, and each final field is
   * assigned once here.
   */
  protected ActivityDetectUsbAttachBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView infoMessage, ProgressBar progressBar, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoMessage = infoMessage;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ActivityDetectUsbAttachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDetectUsbAttachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDetectUsbAttachBinding>inflateInternal(inflater, R.layout.activity_detect_usb_attach, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDetectUsbAttachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDetectUsbAttachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<ActivityDetectUsbAttachBinding>inflateInternal(inflater, R.layout.activity_detect_usb_attach, null, false, component);
  }

  public static ActivityDetectUsbAttachBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDetectUsbAttachBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from activity_detect_usb_attach, because the lookup is
    // keyed by that layout id.
    return (ActivityDetectUsbAttachBinding)bind(component, view, R.layout.activity_detect_usb_attach);
  }
}
