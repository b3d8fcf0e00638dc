/*
 * Public face of the item_notebook_of_list binding: callers inflate or bind a grid cell with the
 * static methods, reach its cover through bookCover and pass the notebook with
 * setNoteBookWithPages. Overloads without a component use DataBindingUtil's default, and
 * inflateInternal returns the binding the mapper builds for this layout, so the cell's views and
 * bindings come from one call.
 */
package kr.dravevel.neostudioumpa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.dravevel.neostudioumpa.R;
import kr.dravevel.neostudioumpa.room.data.NoteBookWithPages;

/**
 * Binding for R.layout.item_notebook_of_list, one cell of the notebook grid. The variable
 * noteBookWithPages gives the name shown under the cover; the cover image is set by the caller.
 */
public abstract class ItemNotebookOfListBinding extends ViewDataBinding {
  /**
   * Set once by the subclass from the view found by R.id.book_cover, so it is never null after
   * construction.
   */
  @NonNull
  public final ImageView bookCover;

  /**
   * Null until setNoteBookWithPages stores a value; subclasses read it when binding the name.
   */
  @Bindable
  protected NoteBookWithPages mNoteBookWithPages;

  protected ItemNotebookOfListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bookCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookCover = bookCover;
  }

  public abstract void setNoteBookWithPages(@Nullable NoteBookWithPages NoteBookWithPages);

  @Nullable
  public NoteBookWithPages getNoteBookWithPages() {
    return mNoteBookWithPages;
  }

  @NonNull
  public static ItemNotebookOfListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNotebookOfListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters; the cell is added to root only when attachToRoot is true.
    return ViewDataBinding.<ItemNotebookOfListBinding>inflateInternal(inflater, R.layout.item_notebook_of_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNotebookOfListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNotebookOfListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the cell's layout_ attributes give no LayoutParams until a container adds
    // it.
    return ViewDataBinding.<ItemNotebookOfListBinding>inflateInternal(inflater, R.layout.item_notebook_of_list, null, false, component);
  }

  @NonNull
  public static ItemNotebookOfListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNotebookOfListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs view to be the root of a item_notebook_of_list layout.
    return (ItemNotebookOfListBinding)bind(component, view, R.layout.item_notebook_of_list);
  }
}
