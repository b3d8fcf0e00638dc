/*
 * Keeps the name under a grid cell's cover matched to the notebook's name. The setter and the
 * registered NoteBook's change callbacks only set dirty bits and request a rebind; executeBindings
 * takes and clears them, re-registers on the notebook now held by the variable and writes the
 * name. Any of the four bits leads to the same single text update.
 */
package kr.dravevel.neostudioumpa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.dravevel.neostudioumpa.R;

/**
 * Binds the text under the cover to the notebook's name. Dirty bits: 0x1 noteBook replaced, 0x2
 * noteBookWithPages, 0x4 noteBook name, 0x8 full rebind.
 */
public class ItemNotebookOfListBindingImpl extends ItemNotebookOfListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Holds views found by id rather than by tag; the cover is the only one.
        sViewsWithIds = new SparseIntArray();
        // The name is tagged binding_1 and the root is slot 0, so the cover takes slot 2.
        sViewsWithIds.put(R.id.book_cover, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemNotebookOfListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots come back: the root, the name text at slot 1 and the cover at slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemNotebookOfListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single watched observable, the notebook entity, which is local field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The full-rebind bit alone makes the first pass write a name, or clear it, before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 matches the id setNoteBookWithPages reports; any other id is refused and returns
        // false.
        if (16 == variableId) {
            setNoteBookWithPages((kr.dravevel.neostudioumpa.room.data.NoteBookWithPages) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNoteBookWithPages(@Nullable kr.dravevel.neostudioumpa.room.data.NoteBookWithPages NoteBookWithPages) {
        this.mNoteBookWithPages = NoteBookWithPages;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        // A new variable sets 0x2, which 0xf covers, so the next pass re-reads the notebook and
        // its name.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the NoteBook that executeBindings registered; a true result has the
                // base class schedule a rebind.
                return onChangeNoteBookWithPagesNoteBook((kr.dravevel.neostudioumpa.room.entity.NoteBook) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoteBookWithPagesNoteBook(kr.dravevel.neostudioumpa.room.entity.NoteBook NoteBookWithPagesNoteBook, int fieldId) {
        // Only a whole change (0) and the name (14) matter here; other properties are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits are cleared here under the lock, so a rename during the pass sets fresh ones
            // and rebinds again.
            mDirtyFlags = 0;
        }
        kr.dravevel.neostudioumpa.room.data.NoteBookWithPages noteBookWithPages = mNoteBookWithPages;
        kr.dravevel.neostudioumpa.room.entity.NoteBook noteBookWithPagesNoteBook = null;
        java.lang.String noteBookWithPagesNoteBookName = null;

        // Renaming the notebook sets 0x4; 0x4 & 0xf is nonzero, so the name is read again and sent
        // to the text view. A change to any other property returns false earlier and never reaches
        // here.
        if ((dirtyFlags & 0xfL) != 0) {

                if (noteBookWithPages != null) {
                    // read noteBookWithPages.noteBook
                    noteBookWithPagesNoteBook = noteBookWithPages.noteBook;
                }
                // Moves the watch to the current notebook; a null one unregisters it.
                updateRegistration(0, noteBookWithPagesNoteBook);


                // A missing notebook leaves the name null, an empty text.
                if (noteBookWithPagesNoteBook != null) {
                    // read noteBookWithPages.noteBook.name
                    noteBookWithPagesNoteBookName = noteBookWithPagesNoteBook.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {

            // TextViewBindingAdapter.setText returns early when the text is unchanged, so a pass
            // caused by another bit leaves the current text untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, noteBookWithPagesNoteBookName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
