/*
 * Binds ShareImageViewModel to the share-image screen, where a single observable boolean on the
 * view model chooses the label and start icon of the shareKakao text view. When it is true the
 * view shows the share_kakao string with an icon; when it is false it shows the plain share string
 * with no icon. setShareViewModel and the observable's change callback only set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes those bits under the lock, reads
 * the boolean again, re-registers its listener and writes the label and icon together.
 */
package kr.dravevel.neostudioumpa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.dravevel.neostudioumpa.R;

public class ActivityShareImageBindingImpl extends ActivityShareImageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 2 to 9; slot 0 is the root and slot 1 the shareKakao view, the one view
        // whose content is bound.
        sViewsWithIds.put(R.id.title_layout, 2);
        sViewsWithIds.put(R.id.share, 3);
        sViewsWithIds.put(R.id.close, 4);
        sViewsWithIds.put(R.id.prev_arrow, 5);
        sViewsWithIds.put(R.id.next_arrow, 6);
        sViewsWithIds.put(R.id.viewpager, 7);
        sViewsWithIds.put(R.id.tab_layout, 8);
        sViewsWithIds.put(R.id.footer_layout, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityShareImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover the root at index 0 through footer_layout at index 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityShareImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One listener slot is needed, for the single observable boolean read from the view model.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The tag is cleared once the view sits in its slot, so no leftover tag stays on the view.
        this.shareKakao.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 2 (0x4) lies inside the 0x7 mask, so a full invalidate re-applies the label
                // and icon.
                mDirtyFlags = 0x4L;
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
        // 21: variable id of shareViewModel
        if (21 == variableId) {
            setShareViewModel((kr.dravevel.neostudioumpa.viewmodel.ShareImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShareViewModel(@Nullable kr.dravevel.neostudioumpa.viewmodel.ShareImageViewModel ShareViewModel) {
        this.mShareViewModel = ShareViewModel;
        synchronized(this) {
            // Flag 1 is in the 0x7 mask, so a new view model re-reads the boolean and moves the
            // listener to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the slot registered in executeBindings; any other id is ignored and
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeShareViewModelIsInstalledKakaoTalk((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShareViewModelIsInstalledKakaoTalk(androidx.databinding.ObservableBoolean ShareViewModelIsInstalledKakaoTalk, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 0 is enough to rerun the single bound branch.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under one lock, so a change that arrives during the
            // pass sets fresh bits and triggers another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String shareViewModelIsInstalledKakaoTalkBooleanShareKakaoAndroidStringShareShareKakaoAndroidStringShareKakao = null;
        boolean shareViewModelIsInstalledKakaoTalkGet = false;
        kr.dravevel.neostudioumpa.viewmodel.ShareImageViewModel shareViewModel = mShareViewModel;
        androidx.databinding.ObservableBoolean shareViewModelIsInstalledKakaoTalk = null;
        android.graphics.drawable.Drawable shareViewModelIsInstalledKakaoTalkBooleanShareKakaoAndroidGraphicsDrawableDrawableCompatGetDrawableShareKakaoGetContextR_drawable_ic_kakaotalkNull = null;

        // 0x7 covers flags 0 to 2, so any of the three reasons for a change rebuilds both values.
        if ((dirtyFlags & 0x7L) != 0) {



                    if (shareViewModel != null) {
                        // read shareViewModel.isInstalledKakaoTalk
                        shareViewModelIsInstalledKakaoTalk = shareViewModel.isInstalledKakaoTalk();
                    }
                    // Slot 0 follows the current view model's boolean; swapping the model moves
                    // the listener with it.
                    updateRegistration(0, shareViewModelIsInstalledKakaoTalk);


                    if (shareViewModelIsInstalledKakaoTalk != null) {
                        // read shareViewModel.isInstalledKakaoTalk.get()
                        shareViewModelIsInstalledKakaoTalkGet = shareViewModelIsInstalledKakaoTalk.get();
                    }
                if((dirtyFlags & 0x7L) != 0) {
                    if(shareViewModelIsInstalledKakaoTalkGet) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read shareViewModel.isInstalledKakaoTalk.get() ? @string/share_kakao : @string/share
                    shareViewModelIsInstalledKakaoTalkBooleanShareKakaoAndroidStringShareShareKakaoAndroidStringShareKakao = ((shareViewModelIsInstalledKakaoTalkGet) ? (shareKakao.getResources().getString(R.string.share_kakao)) : (shareKakao.getResources().getString(R.string.share)));
                    // read shareViewModel.isInstalledKakaoTalk.get() ? @drawable/ic_kakaotalk : null
                    shareViewModelIsInstalledKakaoTalkBooleanShareKakaoAndroidGraphicsDrawableDrawableCompatGetDrawableShareKakaoGetContextR_drawable_ic_kakaotalkNull = ((shareViewModelIsInstalledKakaoTalkGet) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(shareKakao.getContext(), R.drawable.ic_kakaotalk)) : (null));
            }
        if ((dirtyFlags & 0x7L) != 0) {

            // Text and start drawable are always set in the same branch, so the label and icon
            // cannot get out of step.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shareKakao, shareViewModelIsInstalledKakaoTalkBooleanShareKakaoAndroidStringShareShareKakaoAndroidStringShareKakao);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.shareKakao, shareViewModelIsInstalledKakaoTalkBooleanShareKakaoAndroidGraphicsDrawableDrawableCompatGetDrawableShareKakaoGetContextR_drawable_ic_kakaotalkNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shareViewModel.isInstalledKakaoTalk
        flag 1 (0x2L): shareViewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): shareViewModel.isInstalledKakaoTalk.get() ? @string/share_kakao : @string/share
        flag 4 (0x10L): shareViewModel.isInstalledKakaoTalk.get() ? @string/share_kakao : @string/share
        flag 5 (0x20L): shareViewModel.isInstalledKakaoTalk.get() ? @drawable/ic_kakaotalk : null
        flag 6 (0x40L): shareViewModel.isInstalledKakaoTalk.get() ? @drawable/ic_kakaotalk : null
    flag mapping end*/
}
