/*
 * Binds four nullable strings (title, message, positive text and negative text) onto a dialog
 * layout through the Android data binding library. Each setter stores its value, raises one dirty
 * bit and requests a rebind. executeBindings later takes and clears the bits under the object
 * lock, then updates only the views whose bits are set. The dirty-flag field is the state that the
 * setters, invalidateAll and executeBindings share, and every access to it is synchronized on this
 * instance. An empty or null title hides the whole title area.
 */
package kr.dravevel.neostudioumpa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogCommonBindingImpl extends DialogCommonBinding  {

    /**
     * No included layouts and no id-to-slot map are needed here, because all six slots are filled
     * from the layout's binding tags.
     */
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

    /**
     * The six slots hold the following views, as the casts in the private constructor show: 0 is
     * the root FrameLayout, 1 the title layout, 2 the title text, 3 the message, 4 the positive
     * text and 5 the negative text.
     */
    public DialogCommonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tags removes the binding markers once each view has been captured in a
        // field.
        this.mboundView0.setTag(null);
        this.textMsg.setTag(null);
        this.textNegative.setTag(null);
        this.textPositive.setTag(null);
        this.textTitle.setTag(null);
        this.titleLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so every view gets its initial text and the title area
        // its visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 means "rebind everything", and every mask tested in executeBindings
                // contains it, so one pass refreshes all five bound views. Assigning it replaces
                // the all-ones start value instead of OR-ing into it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while a setter or invalidateAll has raised a bit that executeBindings
            // has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 15, 18, 23 and 13 go to their setters. Any other id returns false, which
        // tells the caller this layout does not use it. A non-String value fails the cast with a
        // ClassCastException.
        if (15 == variableId) {
            setNegativeString((String) variable);
        }
        else if (18 == variableId) {
            setPositiveString((String) variable);
        }
        else if (23 == variableId) {
            setTitle((String) variable);
        }
        else if (13 == variableId) {
            setMsg((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNegativeString(@Nullable String NegativeString) {
        this.mNegativeString = NegativeString;
        synchronized(this) {
            // Bit 0x1 is tested only through mask 0x11, so the next pass rewrites just the
            // negative text. In the same way, 0x2 covers the positive text, 0x4 the title and its
            // visibility, and 0x8 the message.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setPositiveString(@Nullable String PositiveString) {
        this.mPositiveString = PositiveString;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setMsg(@Nullable String Msg) {
        this.mMsg = Msg;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * This binding has no observable fields (its local field count is 0), so a field change never
     * triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A setter that runs during this pass
        // therefore raises a fresh bit for the next pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String negativeString = mNegativeString;
        java.lang.String positiveString = mPositiveString;
        java.lang.String title = mTitle;
        java.lang.String msg = mMsg;

        int titleLayoutVISIBLEViewGONE = 0;

        // Mask 0x14 matches either a title change or a full rebind. For example, setTitle("")
        // raises 0x4, TextUtils.isEmpty returns true for both null and "", and the title layout
        // gets View.GONE. setTitle("Notice") gives View.VISIBLE instead.
        if ((dirtyFlags & 0x14L) != 0) {

            final boolean titleEmpty = android.text.TextUtils.isEmpty(title);
            if((dirtyFlags & 0x14L) != 0) {
                if(titleEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                    titleLayoutVISIBLEViewGONE = titleEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textMsg, msg);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textNegative, negativeString);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPositive, positiveString);
        }
        // The title text and the title layout visibility are always updated together, under the
        // same mask.
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, title);
            this.titleLayout.setVisibility(titleLayoutVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
