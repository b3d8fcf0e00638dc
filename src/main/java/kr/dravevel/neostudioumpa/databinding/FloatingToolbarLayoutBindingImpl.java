/*
 * Keeps the floating toolbar views in step with a FloatingToolbarModel and forwards two clicks to
 * callbacks. setModel registers the model as observable local field 0, so both replacing the model
 * and a property change announced by the model raise dirty bits. executeBindings then reads only
 * the model properties whose bits are set, and updates the matching views through visibility calls
 * and DataBindingAdapter helpers. The click listeners are created once in the constructor and
 * attached on the full rebind. They read the current callback fields at click time, so replacing a
 * callback never needs a view update.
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
 * Implementing Listener lets the callback OnClickListener instances call _internalCallbackOnClick
 * with their source id.
 */
public class FloatingToolbarLayoutBindingImpl extends FloatingToolbarLayoutBinding implements kr.dravevel.neostudioumpa.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The seven views without a binding tag are found by resource id and placed in slots 9 to
        // 15. Slots 0 to 8 come from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leftMarginSpacer, 9);
        sViewsWithIds.put(R.id.topMarginSpacer, 10);
        sViewsWithIds.put(R.id.rightMarginSpacer, 11);
        sViewsWithIds.put(R.id.bottomMarginSpacer, 12);
        sViewsWithIds.put(R.id.floating_layout, 13);
        sViewsWithIds.put(R.id.floating_toolbar_linear_layout, 14);
        sViewsWithIds.put(R.id.floating_toolbar_list, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    /**
     * mboundView6 receives the model colour and mboundView8 the thickness. mboundView5 and
     * mboundView7 switch their visibility with the model type.
     */
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView7;
    @NonNull
    private final android.view.View mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * mCallback1 carries source id 1 and is attached to floatingToolbarMore. mCallback2 carries id
     * 2 and is attached to floatingToolbarButton.
     */
    private final android.view.View.OnClickListener mCallback1;

    public FloatingToolbarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FloatingToolbarLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the model its observable slot 0, which setModel fills
        // through updateRegistration.
        super(bindingComponent, root, 1
            , (android.widget.Space) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (kr.dravevel.neostudioumpa.widget.FloatingLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Space) bindings[9]
            , (android.widget.Space) bindings[11]
            , (android.widget.Space) bindings[10]
            );
        this.buttonFloatingMore.setTag(null);
        this.floatingToolbarButton.setTag(null);
        this.floatingToolbarGuideLayout.setTag(null);
        this.floatingToolbarMore.setTag(null);
        this.floatingToolbarRootLayout.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new kr.dravevel.neostudioumpa.generated.callback.OnClickListener(this, 2);
        mCallback1 = new kr.dravevel.neostudioumpa.generated.callback.OnClickListener(this, 1);
        // This must run after both listeners exist, because the first pass (bit 0x80) is what
        // attaches them to their views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings contains bit 0x80, and it is the only bit that
                // sets up the click listeners.
                mDirtyFlags = 0x80L;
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
        // Variable ids 11, 4 and 25 go to the model, colour-page and type setters. Any other id
        // returns false.
        if (11 == variableId) {
            setModel((kr.dravevel.neostudioumpa.model.FloatingToolbarModel) variable);
        }
        else if (4 == variableId) {
            setColorPageCallback((kr.dravevel.neostudioumpa.widget.FloatingToolbarLayout.ColorPageCallback) variable);
        }
        else if (25 == variableId) {
            setTypeCallback((kr.dravevel.neostudioumpa.widget.FloatingToolbarLayout.TypeCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable kr.dravevel.neostudioumpa.model.FloatingToolbarModel Model) {
        // Replaces the observation in slot 0 with the new model, so property changes from this
        // model reach onFieldChange with local id 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setColorPageCallback(@Nullable kr.dravevel.neostudioumpa.widget.FloatingToolbarLayout.ColorPageCallback ColorPageCallback) {
        this.mColorPageCallback = ColorPageCallback;
        synchronized(this) {
            // Callback bits 0x2 and 0x4 appear in no mask in executeBindings, so the rebind they
            // request changes no view. The click handler picks up the new callback on the next
            // click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setTypeCallback(@Nullable kr.dravevel.neostudioumpa.widget.FloatingToolbarLayout.TypeCallback TypeCallback) {
        this.mTypeCallback = TypeCallback;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 (the model) is ever registered, so any other local id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((kr.dravevel.neostudioumpa.model.FloatingToolbarModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(kr.dravevel.neostudioumpa.model.FloatingToolbarModel model, int fieldId) {
        // Field id 0 means "all properties changed" and maps to 0x1, which every model block
        // includes. Each other id raises one bit: 7 gives 0x8 (guide visibility), 24 gives 0x10
        // (type), 3 gives 0x20 (colour) and 22 gives 0x40 (thickness), as the masks in
        // executeBindings show. Returning true asks for a rebind. Any other field id returns
        // false, and nothing is redrawn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass raises a bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the model is null, which gives type 0, colour 0,
        // thickness 0 and a hidden guide layout.
        int modelType = 0;
        kr.dravevel.neostudioumpa.widget.FloatingToolbarLayout.ColorPageCallback colorPageCallback = mColorPageCallback;
        kr.dravevel.neostudioumpa.widget.FloatingToolbarLayout.TypeCallback typeCallback = mTypeCallback;
        kr.dravevel.neostudioumpa.model.FloatingToolbarModel model = mModel;
        boolean modelGuideLayoutVisibility = false;
        int modelThickness = 0;
        boolean modelTypeInt1 = false;
        int modelGuideLayoutVisibilityViewVISIBLEViewGONE = 0;
        int modelColor = 0;
        boolean modelTypeInt0 = false;
        int modelTypeInt0ViewVISIBLEViewGONE = 0;
        int modelTypeInt1ViewVISIBLEViewGONE = 0;

        // Mask 0xf9 combines every bit that requires reading the model. A pure callback change
        // (0x2 or 0x4) skips all of these reads.
        if ((dirtyFlags & 0xf9L) != 0) {


            // Runs for a new model, a full rebind or a guide-visibility change (0x8). A false
            // value, including the value for a null model, gives View.GONE.
            if ((dirtyFlags & 0x89L) != 0) {

                    if (model != null) {
                        // read model.guideLayoutVisibility
                        modelGuideLayoutVisibility = model.getGuideLayoutVisibility();
                    }
                if((dirtyFlags & 0x89L) != 0) {
                    if(modelGuideLayoutVisibility) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read model.guideLayoutVisibility ? View.VISIBLE : View.GONE
                    modelGuideLayoutVisibilityViewVISIBLEViewGONE = modelGuideLayoutVisibility ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Runs for a new model, a full rebind or a colour change (0x20), so that only the
            // colour swatch view is refreshed.
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (model != null) {
                        // read model.color
                        modelColor = model.getColor();
                    }
            }
            // Runs for a new model, a full rebind or a thickness change (0x40).
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (model != null) {
                        // read model.thickness
                        modelThickness = model.getThickness();
                    }
            }
            // For example, type 1 sets mboundView5 to VISIBLE and mboundView7 to GONE, and passes
            // false to setButtonEnabled for buttonFloatingMore. Type 0 reverses the two panels and
            // passes true. Any other value hides both panels. A null model reads as type 0.
            if ((dirtyFlags & 0x91L) != 0) {

                    if (model != null) {
                        // read model.type
                        modelType = model.getType();
                    }


                    // read model.type == 1
                    modelTypeInt1 = (modelType) == (1);
                    // read model.type == 0
                    modelTypeInt0 = (modelType) == (0);
                if((dirtyFlags & 0x91L) != 0) {
                    if(modelTypeInt1) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x91L) != 0) {
                    if(modelTypeInt0) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read model.type == 1 ? View.VISIBLE : View.GONE
                    modelTypeInt1ViewVISIBLEViewGONE = modelTypeInt1 ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read model.type == 0 ? View.VISIBLE : View.GONE
                    modelTypeInt0ViewVISIBLEViewGONE = modelTypeInt0 ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // The listeners are final fields, so attaching them once, on a full rebind, is enough.
        if ((dirtyFlags & 0x80L) != 0) {

            this.floatingToolbarButton.setOnClickListener(mCallback2);
            this.floatingToolbarMore.setOnClickListener(mCallback1);
        }
        // The type panels and the more-button state share mask 0x91, so they always change
        // together.
        if ((dirtyFlags & 0x91L) != 0) {

            kr.dravevel.neostudioumpa.common.DataBindingAdapter.setButtonEnabled(this.buttonFloatingMore, modelTypeInt0);
            this.mboundView5.setVisibility(modelTypeInt1ViewVISIBLEViewGONE);
            this.mboundView7.setVisibility(modelTypeInt0ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // Passes 0 when the model is null, because modelColor keeps its default.
            kr.dravevel.neostudioumpa.common.DataBindingAdapter.changeViewShapeColor(this.mboundView6, modelColor);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            this.floatingToolbarGuideLayout.setVisibility(modelGuideLayoutVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Passes 0 when the model is null, because modelThickness keeps its default.
            kr.dravevel.neostudioumpa.common.DataBindingAdapter.changeFloatingThickness(this.mboundView8, modelThickness);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // colorPageCallback != null
        boolean colorPageCallbackJavaLangObjectNull = false;
        // typeCallback != null
        boolean typeCallbackJavaLangObjectNull = false;
        // typeCallback
        kr.dravevel.neostudioumpa.widget.FloatingToolbarLayout.TypeCallback typeCallback = mTypeCallback;
        // colorPageCallback
        kr.dravevel.neostudioumpa.widget.FloatingToolbarLayout.ColorPageCallback colorPageCallback = mColorPageCallback;



        // Each callback is read once into a local variable. A setter running between the null
        // check and the call therefore cannot turn the call into a NullPointerException. A null
        // callback makes the click do nothing, and so does an unknown source id. Source 1 comes
        // from floatingToolbarMore and source 2 from floatingToolbarButton.
        switch(sourceId) {
            case 1: {
                // colorPageCallback != null
                colorPageCallbackJavaLangObjectNull = (colorPageCallback) != (null);
                if (colorPageCallbackJavaLangObjectNull) {




                    colorPageCallback.onChangeColorPage();
                }
                break;
            }
            case 2: {
                // typeCallback != null
                typeCallbackJavaLangObjectNull = (typeCallback) != (null);
                if (typeCallbackJavaLangObjectNull) {




                    typeCallback.onChangeType();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
