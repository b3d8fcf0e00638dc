/*
 * Declares the views and view model property of the notebook list screen's binding, plus static
 * factories tied to R.layout.activity_notebook_list. inflate and bind return an instance whose
 * concrete subclass supplies setMainViewwModel, while this class only stores the views and reads
 * the view model back.
 */
package kr.dravevel.neostudioumpa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.dravevel.neostudioumpa.R;
import kr.dravevel.neostudioumpa.viewmodel.MainViewModel;

/**
 * Exposes the three views the layout names by id as final fields, set once by the constructor.
 */
public abstract class ActivityNotebookListBinding extends ViewDataBinding {

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView notebookList;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Written by the subclass's setter and returned as is by getMainViewwModel; null until set.
   */
  @Bindable
  protected MainViewModel mMainViewwModel;

  /**
   * _localFieldCount is passed on to the base class as the number of observed fields the subclass
   * tracks.
   */
  protected ActivityNotebookListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, RecyclerView notebookList, ConstraintLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.notebookList = notebookList;
    this.titleLayout = titleLayout;
  }

  public abstract void setMainViewwModel(@Nullable MainViewModel MainViewwModel);

  @Nullable
  public MainViewModel getMainViewwModel() {
    return mMainViewwModel;
  }

  @NonNull
  public static ActivityNotebookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotebookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; attachToRoot decides whether
    // the new view is added to root.
    return ViewDataBinding.<ActivityNotebookListBinding>inflateInternal(inflater, R.layout.activity_notebook_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotebookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotebookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityNotebookListBinding>inflateInternal(inflater, R.layout.activity_notebook_list, null, false, component);
  }

  public static ActivityNotebookListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotebookListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_notebook_list instead of inflating a new one.
    return (ActivityNotebookListBinding)bind(component, view, R.layout.activity_notebook_list);
  }
}
