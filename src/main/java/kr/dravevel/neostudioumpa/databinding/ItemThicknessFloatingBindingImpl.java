/*
 * Keeps one thickness row in step with its FloatingItemModel. setModel and the two
 * observable-field callbacks each OR a bit into mDirtyFlags under the lock and then ask for a
 * rebind. executeBindings takes and clears the flags in one step, reads the model, re-registers
 * listeners on the isSelected and value objects the model holds at that moment, and calls only the
 * adapters whose bits are set. Both adapters draw on the same inner view, mboundView1.
 */
package kr.dravevel.neostudioumpa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Sizes the bar to the item's thickness level (DataBindingAdapter.changeFloatingThickness) and
 * colours it by selection (DataBindingAdapter.changeSelectedThickness). The model's two observable
 * fields are watched, so a selection flipped in place redraws the row. Dirty bits: 0x1 isSelected,
 * 0x2 value, 0x4 model, 0x8 full rebind.
 */
public class ItemThicknessFloatingBindingImpl extends ItemThicknessFloatingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;

    public ItemThicknessFloatingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root frame and its one child. With no id table, both views are found by
        // their layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemThicknessFloatingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 is model.isSelected and 1 is model.value.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The full-rebind bit set here makes the first pass read both fields and register both
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both the 0xd and 0xe masks, so a full rebind redraws both selection
                // and thickness.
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
        // Only the id that setModel also notifies is accepted. Any other id returns false, which
        // tells the caller this binding has no such variable.
        if (11 == variableId) {
            setModel((kr.dravevel.neostudioumpa.widget.FloatingToolbarLayout.FloatingItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable kr.dravevel.neostudioumpa.widget.FloatingToolbarLayout.FloatingItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // The model bit 0x4 is in both masks, so a new model, or a null one, redraws both
            // selection and thickness.
            mDirtyFlags |= 0x4L;
        }
        // Notifies the same id that setVariable accepts, so anything observing this binding sees
        // the model change.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true marks the change as needing a rebind. A slot other than 0 or 1 returns
        // false and is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelValue((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsSelected(androidx.databinding.ObservableBoolean ModelIsSelected, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableBoolean sends on set(). Any other id
        // leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelValue(androidx.databinding.ObservableInt ModelValue, int fieldId) {
        // Same rule as for isSelected: only ObservableInt's whole-object change, id 0, sets the
        // value bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and gets its own rebind, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mModel is read once, so the whole pass uses one model even if setModel runs meanwhile.
        kr.dravevel.neostudioumpa.widget.FloatingToolbarLayout.FloatingItemModel model = mModel;
        androidx.databinding.ObservableBoolean modelIsSelected = null;
        boolean modelIsSelectedGet = false;
        androidx.databinding.ObservableInt modelValue = null;
        int modelValueGet = 0;

        // 0xf holds every known bit. With none of them set, nothing is read and neither adapter
        // runs.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is isSelected, model and full rebind together. Example: a flipped isSelected
            // sets only 0x1; 0x1 & 0xd is nonzero, so this branch runs, while 0x1 & 0xe is 0, so
            // the value branch is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (model != null) {
                        // read model.isSelected
                        modelIsSelected = model.getIsSelected();
                    }
                    // This runs even when the model is null, so the listener moves to the new
                    // observable or is dropped. A later set() on an old object then no longer
                    // redraws this row.
                    updateRegistration(0, modelIsSelected);


                    // A null model or a null field leaves false, so the row is drawn as
                    // unselected.
                    if (modelIsSelected != null) {
                        // read model.isSelected.get()
                        modelIsSelectedGet = modelIsSelected.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (model != null) {
                        // read model.value
                        modelValue = model.getValue();
                    }
                    // Slot 1 follows the model's current value object, the same way slot 0 follows
                    // isSelected.
                    updateRegistration(1, modelValue);


                    // A null model leaves level 0.
                    if (modelValue != null) {
                        // read model.value.get()
                        modelValueGet = modelValue.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // Uses the same mask as the read above, so the adapter only receives a value read in
            // this pass.
            kr.dravevel.neostudioumpa.common.DataBindingAdapter.changeSelectedThickness(this.mboundView1, modelIsSelectedGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Example: with only bit 0x2 set, this call runs and changeSelectedThickness is
            // skipped.
            kr.dravevel.neostudioumpa.common.DataBindingAdapter.changeFloatingThickness(this.mboundView1, modelValueGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
