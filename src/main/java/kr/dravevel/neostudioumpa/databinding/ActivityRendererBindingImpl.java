/*
 * Binds a RendererViewModel to the renderer screen. The notebook name goes to the title text and
 * the page number to the move-page label. The page count and current page index set the seek bar's
 * range and position, and the connected flag sets the floating toolbar's visibility. The
 * constructor maps the inflated views into an 11-slot array and marks every binding dirty.
 * setViewModel and the observable callbacks routed through onFieldChange only set bits in
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits under the
 * lock, re-reads only the affected observables, re-registers their listeners and writes the new
 * values into the views.
 */
package kr.dravevel.neostudioumpa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.dravevel.neostudioumpa.R;

public class ActivityRendererBindingImpl extends ActivityRendererBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots 5 to 10 of the bindings array; slots 0 to 4 hold the root,
        // title text, move-page number, seek bar and floating toolbar, whose values are bound from
        // the view model.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 5);
        sViewsWithIds.put(R.id.title_layout, 6);
        sViewsWithIds.put(R.id.btnBack, 7);
        sViewsWithIds.put(R.id.share, 8);
        sViewsWithIds.put(R.id.footer_layout, 9);
        sViewsWithIds.put(R.id.move_page_title, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleText;

    public ActivityRendererBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover index 0 for the root plus the highest index, 10, used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityRendererBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable listener slots, one for each localFieldId case handled
        // in onFieldChange (0 to 5).
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[7]
            , (kr.dravevel.neostudioumpa.widget.FloatingToolbarLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.SeekBar) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        // Tags on the bound views are cleared once their slots are filled, so each view keeps only
        // what the layout set.
        this.floatingToolbarLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.movePageNumber.setTag(null);
        this.seekBar.setTag(null);
        setRootTag(root);
        // Runs last so that every view field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 8 (0x100) is part of every branch mask in executeBindings (0x142, 0x144,
                // 0x148, 0x150, 0x1e1), so a full invalidate re-reads and re-applies every
                // binding.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked, because sIncludes is null and there are
            // no nested bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 26, so a caller can tell that this layout does not
        // declare that variable.
        boolean variableSet = true;
        // 26: variable id of viewModel
        if (26 == variableId) {
            setViewModel((kr.dravevel.neostudioumpa.viewmodel.RendererViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable kr.dravevel.neostudioumpa.viewmodel.RendererViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 6 (0x40) is in every branch mask, so swapping the view model re-reads all of
            // its observables and moves every listener to the new instance.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings, so each
        // case must match the observable type registered under that slot; a true result asks for a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentNotebookNoteBook((kr.dravevel.neostudioumpa.room.entity.NoteBook) object, fieldId);
            case 1 :
                return onChangeViewModelPageCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelCurrentPageIndex((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelCurrentPageNumber((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelConnected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelCurrentNotebook((androidx.databinding.ObservableField<kr.dravevel.neostudioumpa.room.data.NoteBookWithPages>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentNotebookNoteBook(kr.dravevel.neostudioumpa.room.entity.NoteBook ViewModelCurrentNotebookNoteBook, int fieldId) {
        // 0: whole object changed, 14: name changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 0 is only in the 0x1e1 mask, so this change refreshes just the title
                    // text.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    // A name-only change sets flag 7, which also falls inside 0x1e1 and re-reads
                    // the name without touching the seek bar or toolbar.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageCount(androidx.databinding.ObservableField<java.lang.Integer> ViewModelPageCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 1 selects the 0x142 branch, which recomputes the seek bar maximum.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPageIndex(androidx.databinding.ObservableInt ViewModelCurrentPageIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 2 selects the 0x144 branch, which updates only the seek bar progress.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPageNumber(androidx.databinding.ObservableInt ViewModelCurrentPageNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 3 selects the 0x148 branch, which rewrites the move-page number text.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConnected(androidx.databinding.ObservableBoolean ViewModelConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 4 selects the 0x150 branch, which recomputes the toolbar visibility.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentNotebook(androidx.databinding.ObservableField<kr.dravevel.neostudioumpa.room.data.NoteBookWithPages> ViewModelCurrentNotebook, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 5 is in 0x1e1, so replacing the notebook held in the field re-reads the
                    // name and re-registers on the new NoteBook.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step; a change that arrives while
            // bindings run sets new bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model or an observable is null; for example, a
        // missing connected flag stays false and hides the toolbar.
        java.lang.Integer viewModelPageCountGet = null;
        java.lang.String viewModelCurrentNotebookNoteBookName = null;
        int viewModelCurrentPageIndexUnbox = 0;
        androidx.databinding.ObservableField<kr.dravevel.neostudioumpa.room.data.NoteBookWithPages> viewModelCurrentNotebook = null;
        int viewModelPageCountGetUnbox = 0;
        int viewModelConnectedGetBooleanViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelPageCount = null;
        int viewModelCurrentPageNumberGet = 0;
        androidx.databinding.ObservableInt viewModelCurrentPageNumber = null;
        kr.dravevel.neostudioumpa.viewmodel.RendererViewModel viewModel = mViewModel;
        kr.dravevel.neostudioumpa.room.entity.NoteBook viewModelCurrentNotebookNoteBook = null;
        androidx.databinding.ObservableBoolean viewModelConnected = null;
        int viewModelCurrentPageIndexGet = 0;
        androidx.databinding.ObservableInt viewModelCurrentPageIndex = null;
        boolean viewModelConnectedGet = false;
        java.lang.String viewModelCurrentPageNumberGetJavaLangString = null;
        kr.dravevel.neostudioumpa.room.data.NoteBookWithPages viewModelCurrentNotebookGet = null;

        // 0x1ff covers flags 0 to 8; flags 9 and 10 are only ever set inside this method.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x142L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pageCount
                        viewModelPageCount = viewModel.getPageCount();
                    }
                    // Re-points listener slot 1 at the page-count field of the current view model,
                    // so later changes reach onChangeViewModelPageCount.
                    updateRegistration(1, viewModelPageCount);


                    if (viewModelPageCount != null) {
                        // read viewModel.pageCount.get()
                        viewModelPageCountGet = viewModelPageCount.get();
                    }

                if (viewModelPageCountGet != null) {
                    // read viewModel.pageCount.get().intValue()
                    viewModelPageCountGetUnbox = viewModelPageCountGet.intValue();
                }

                // Turns a count into the last zero-based index, which becomes the seek bar
                // maximum; a count of 10 gives a maximum of 9, matching the progress range 0 to 9
                // of currentPageIndex.
                viewModelPageCountGetUnbox = viewModelPageCountGetUnbox - 1;
            }
            if ((dirtyFlags & 0x144L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentPageIndex
                        viewModelCurrentPageIndex = viewModel.getCurrentPageIndex();
                    }
                    // Slot 2 follows the current index field, so later changes reach
                    // onChangeViewModelCurrentPageIndex.
                    updateRegistration(2, viewModelCurrentPageIndex);


                    if (viewModelCurrentPageIndex != null) {
                        // read viewModel.currentPageIndex.get()
                        viewModelCurrentPageIndexGet = viewModelCurrentPageIndex.get();
                    }
            }
            if ((dirtyFlags & 0x148L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentPageNumber
                        viewModelCurrentPageNumber = viewModel.getCurrentPageNumber();
                    }
                    updateRegistration(3, viewModelCurrentPageNumber);


                    if (viewModelCurrentPageNumber != null) {
                        // read viewModel.currentPageNumber.get()
                        viewModelCurrentPageNumberGet = viewModelCurrentPageNumber.get();
                    }


                    // read String.valueOf(viewModel.currentPageNumber.get())
                    viewModelCurrentPageNumberGetJavaLangString = java.lang.String.valueOf(viewModelCurrentPageNumberGet);
            }
            if ((dirtyFlags & 0x150L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.connected
                        viewModelConnected = viewModel.getConnected();
                    }
                    updateRegistration(4, viewModelConnected);


                    if (viewModelConnected != null) {
                        // read viewModel.connected.get()
                        viewModelConnectedGet = viewModelConnected.get();
                    }
                if((dirtyFlags & 0x150L) != 0) {
                    if(viewModelConnectedGet) {
                            dirtyFlags |= 0x400L;
                        }
                        else {
                            dirtyFlags |= 0x200L;
                        }
                }


                    // read viewModel.connected.get() ? android.view.View.VISIBLE : android.view.View.GONE
                    viewModelConnectedGetBooleanViewVISIBLEViewGONE = ((viewModelConnectedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1e1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentNotebook
                        viewModelCurrentNotebook = viewModel.getCurrentNotebook();
                    }
                    // Slot 5 watches the ObservableField itself, so swapping in another
                    // NoteBookWithPages triggers flag 5.
                    updateRegistration(5, viewModelCurrentNotebook);


                    if (viewModelCurrentNotebook != null) {
                        // read viewModel.currentNotebook.get()
                        viewModelCurrentNotebookGet = viewModelCurrentNotebook.get();
                    }


                    if (viewModelCurrentNotebookGet != null) {
                        // read viewModel.currentNotebook.get().noteBook
                        viewModelCurrentNotebookNoteBook = viewModelCurrentNotebookGet.noteBook;
                    }
                    // Slot 0 is re-registered on the inner NoteBook each pass, so the name
                    // listener follows whichever notebook the field currently holds.
                    updateRegistration(0, viewModelCurrentNotebookNoteBook);


                    if (viewModelCurrentNotebookNoteBook != null) {
                        // read viewModel.currentNotebook.get().noteBook.name
                        viewModelCurrentNotebookNoteBookName = viewModelCurrentNotebookNoteBook.getName();
                    }
            }
        }
        // Each view update below uses the same mask as the branch that computed its value, so only
        // freshly computed values are written.
        if ((dirtyFlags & 0x150L) != 0) {

            this.floatingToolbarLayout.setVisibility(viewModelConnectedGetBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1e1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelCurrentNotebookNoteBookName);
        }
        if ((dirtyFlags & 0x148L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.movePageNumber, viewModelCurrentPageNumberGetJavaLangString);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            // The maximum is set before the progress, so a new index is not limited by the range
            // left from an older page count.
            this.seekBar.setMax(viewModelPageCountGetUnbox);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekBar, viewModelCurrentPageIndexGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentNotebook.noteBook
        flag 1 (0x2L): viewModel.pageCount
        flag 2 (0x4L): viewModel.currentPageIndex
        flag 3 (0x8L): viewModel.currentPageNumber
        flag 4 (0x10L): viewModel.connected
        flag 5 (0x20L): viewModel.currentNotebook
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): viewModel.currentNotebook.noteBook.name
        flag 8 (0x100L): null
        flag 9 (0x200L): viewModel.connected.get() ? android.view.View.VISIBLE : android.view.View.GONE
        flag 10 (0x400L):  android.view.View.VISIBLE
    flag mapping end*/
}
