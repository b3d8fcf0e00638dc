/*
 * Connects the main screen layout to a MainViewModel and keeps its views in step with it. The
 * constructor gathers 36 views into slots and passes them to the superclass. Change callbacks from
 * five observed values, together with setMainViewwModel and invalidateAll, set bits in mDirtyFlags
 * under the lock on this. requestRebind then leads to executeBindings, which reads and clears the
 * bits, recomputes only the values whose mask overlaps them and writes those values into the
 * views. Bits 0x1, 0x2, 0x4, 0x8 and 0x10 mark the note index, isKorean, the note count, the
 * current notebook and its noteBook; 0x20 marks a new view model, 0x40 and 0x80 mark noteBook
 * field ids 14 and 1, and 0x100 marks a full refresh.
 */
package kr.dravevel.neostudioumpa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.dravevel.neostudioumpa.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    /**
     * No layouts are included into this one, so the included-layouts table stays null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to binding slots 11 through 35; none of these slots is written by
        // executeBindings, and slots 0 to 10 get no id entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.drawer, 11);
        sViewsWithIds.put(R.id.viewpager, 12);
        sViewsWithIds.put(R.id.empty_layout, 13);
        sViewsWithIds.put(R.id.empty_skin, 14);
        sViewsWithIds.put(R.id.empty_book_cover, 15);
        sViewsWithIds.put(R.id.empty_note_image, 16);
        sViewsWithIds.put(R.id.empty_bottom_layout, 17);
        sViewsWithIds.put(R.id.empty_note_info, 18);
        sViewsWithIds.put(R.id.buy_note_layout, 19);
        sViewsWithIds.put(R.id.buy_note_title, 20);
        sViewsWithIds.put(R.id.buy_note_arrow, 21);
        sViewsWithIds.put(R.id.drawer_menu, 22);
        sViewsWithIds.put(R.id.drawer_icon, 23);
        sViewsWithIds.put(R.id.drawer_title, 24);
        sViewsWithIds.put(R.id.bottom_layout, 25);
        sViewsWithIds.put(R.id.all_note_layout, 26);
        sViewsWithIds.put(R.id.all_note_title, 27);
        sViewsWithIds.put(R.id.all_note_arrow, 28);
        sViewsWithIds.put(R.id.drawer_layout, 29);
        sViewsWithIds.put(R.id.close, 30);
        sViewsWithIds.put(R.id.help_banner, 31);
        sViewsWithIds.put(R.id.help_title, 32);
        sViewsWithIds.put(R.id.eula_menu, 33);
        sViewsWithIds.put(R.id.privacy_menu, 34);
        sViewsWithIds.put(R.id.copyright, 35);
    }

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns an array of 36 slots, indices 0
        // to 35, which the private constructor casts to their widget types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, matching ids 0 to 4 in updateRegistration
        // and onFieldChange. The casts must follow the superclass constructor's parameter order,
        // so a slot change means editing both the index and its position here.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.ImageView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[35]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[11]
            , (android.widget.ImageView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.viewpager2.widget.ViewPager2) bindings[12]
            );
        // Clears the tags of the ten views that executeBindings writes to and of rootLayout, so
        // those tags hold null after construction.
        this.appVersion.setTag(null);
        this.helpBreakTimeInfo.setTag(null);
        this.helpTimeInfo.setTag(null);
        this.nextArrow.setTag(null);
        this.noteActivateCheck.setTag(null);
        this.noteActivateLayout.setTag(null);
        this.noteActivateTitle.setTag(null);
        this.noteCount.setTag(null);
        this.noteName.setTag(null);
        this.prevArrow.setTag(null);
        this.rootLayout.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // Forces a first full pass: invalidateAll sets 0x100, which every mask in executeBindings
        // includes, so all ten bound views get starting values even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x100 alone already selects every block, so any
                // bits set earlier are covered.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as pending work until
            // executeBindings clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 10 is accepted, and the cast throws ClassCastException if another type
        // arrives under that id; any other id changes nothing and returns false.
        if (10 == variableId) {
            setMainViewwModel((kr.dravevel.neostudioumpa.viewmodel.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMainViewwModel(@Nullable kr.dravevel.neostudioumpa.viewmodel.MainViewModel MainViewwModel) {
        // The field is written outside the lock; only the flag update below is guarded.
        this.mMainViewwModel = MainViewwModel;
        synchronized(this) {
            // 0x20 is in every mask that reads the view model, so replacing it refreshes all ten
            // bound views.
            mDirtyFlags |= 0x20L;
        }
        // notifyPropertyChanged(10) tells property listeners of this binding about the change, and
        // requestRebind schedules executeBindings.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings: 0 is the note
        // index, 1 isKorean, 2 the note count, 3 the current notebook and 4 its noteBook.
        // Returning true tells the base class a rebind is needed; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMainViewwModelCurrentNoteIndex((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeMainViewwModelIsKorean((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeMainViewwModelTotalNoteCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeMainViewwModelCurrentNotebook((androidx.databinding.ObservableField<kr.dravevel.neostudioumpa.room.data.NoteBookWithPages>) object, fieldId);
            case 4 :
                return onChangeMainViewwModelCurrentNotebookNoteBook((kr.dravevel.neostudioumpa.room.entity.NoteBook) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainViewwModelCurrentNoteIndex(androidx.databinding.ObservableField<java.lang.Integer> MainViewwModelCurrentNoteIndex, int fieldId) {
        // Field id 0 is the whole-value change these holders report on set; any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewwModelIsKorean(androidx.databinding.ObservableBoolean MainViewwModelIsKorean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewwModelTotalNoteCount(androidx.databinding.ObservableField<java.lang.Integer> MainViewwModelTotalNoteCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewwModelCurrentNotebook(androidx.databinding.ObservableField<kr.dravevel.neostudioumpa.room.data.NoteBookWithPages> MainViewwModelCurrentNotebook, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewwModelCurrentNotebookNoteBook(kr.dravevel.neostudioumpa.room.entity.NoteBook MainViewwModelCurrentNotebookNoteBook, int fieldId) {
        // Field id 0 means the whole noteBook changed and sets 0x10, which reaches both the
        // activation block (mask 0x1b8) and the name block (mask 0x178).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 14) {
            // 0x40 appears in the 0x178 mask but not in 0x1b8, so among the views a field id 14
            // change updates only noteName.
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 1) {
            // 0x80 appears in the 0x1b8 mask but not in 0x178, so a field id 1 change redraws the
            // four activation views and leaves noteName alone.
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change that arrives while the views
        // are being updated sets fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer mainViewwModelCurrentNoteIndexGet1 = null;
        androidx.databinding.ObservableField<java.lang.Integer> mainViewwModelCurrentNoteIndex = null;
        int boxUnboxMainViewwModelCurrentNoteIndexGet;
        int boxUnboxMainViewwModelTotalNoteCountGet;
        androidx.databinding.ObservableField<java.lang.Integer> mainViewwModelTotalNoteCount = null;
        int ifNextIconDRAWNOR;
        int prevArrowDrawableRes;
        boolean booleanBooleanGet = false;
        int mainViewwModelIsKoreanViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean mainViewwModelIsKorean = null;
        boolean mainViewwModelIsKoreanGet = false;
        // The view model is read once into a local, so every value in this pass comes from the
        // same instance even if setMainViewwModel runs meanwhile.
        kr.dravevel.neostudioumpa.viewmodel.MainViewModel mainViewwModel = mMainViewwModel;
        android.graphics.drawable.Drawable nextArrowAndroidDrawableBtnArrowNextSel = null;
        android.graphics.drawable.Drawable noteActivateLayoutDrawableCheckboxRounded = null;
        android.graphics.drawable.Drawable noteActivateCheckDrawableIcCheck = null;
        int checkboxRoundedDrawableRes;
        int icCheckDrawableRes;
        int noteActivateStringRes;
        java.lang.String iNoteActivate = null;
        java.lang.String stringFormatNoteCountFormatBoxUnboxMainViewwModelTotalNoteCountGet = null;
        androidx.databinding.ObservableField<kr.dravevel.neostudioumpa.room.data.NoteBookWithPages> mainViewwModelCurrentNotebook = null;
        kr.dravevel.neostudioumpa.room.data.NoteBookWithPages mainViewwModelCurrentNotebookGet = null;
        java.lang.String mainViewwModelCurrentNotebookNoteBookName = null;
        int colorPointNoteActivateTitleAndroidColorPointNoteActiv = 0;
        kr.dravevel.neostudioumpa.room.entity.NoteBook mainViewwModelCurrentNotebookNoteBook = null;
        boolean mainViewwModelCurrentNotebookNoteBookIsActivated = false;
        android.graphics.drawable.Drawable prevArrowAndroidDrawableBtnArrowPrevNorAndroidDrawableBtnArrowPrevSel = null;
        java.lang.Integer mainViewwModelTotalNoteCountGet1 = null;
        java.lang.String mainViewwModelAppVersion = null;
        boolean booleanBooleanGet2 = false;

        // Values are computed only for blocks whose mask overlaps the snapshot. The apply phase
        // below tests the same masks, so a view whose block is skipped is left untouched.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Runs when the note index (0x1), the note count (0x4), the view model (0x20) or a
            // full refresh (0x100) is flagged, because the count text and the next arrow depend on
            // both numbers.
            if ((dirtyFlags & 0x125L) != 0) {
                    if (mainViewwModel != null) {
                        // read mainViewwModel.currentNoteIndex
                        mainViewwModelCurrentNoteIndex = mainViewwModel.getCurrentNoteIndex();
                        // read mainViewwModel.totalNoteCount
                        mainViewwModelTotalNoteCount = mainViewwModel.getTotalNoteCount();
                    }
                    // Registering on every pass moves the listeners to whatever holders the
                    // current view model returns; a null view model passes null, which drops the
                    // old registrations in slots 0 and 2.
                    updateRegistration(0, mainViewwModelCurrentNoteIndex);
                    updateRegistration(2, mainViewwModelTotalNoteCount);


                    // A missing holder or value becomes 0 in the unbox step below, so the
                    // comparisons then see an index of 0 and a count of 0.
                    if (mainViewwModelCurrentNoteIndex != null) {
                        // read mainViewwModel.currentNoteIndex.get()
                        mainViewwModelCurrentNoteIndexGet1 = mainViewwModelCurrentNoteIndex.get();
                    }
                    if (mainViewwModelTotalNoteCount != null) {
                        // read mainViewwModel.totalNoteCount.get()
                        mainViewwModelTotalNoteCountGet1 = mainViewwModelTotalNoteCount.get();
                    }


                    // read boxUnbox(mainViewwModel.currentNoteIndex.get())
                    boxUnboxMainViewwModelCurrentNoteIndexGet = androidx.databinding.ViewDataBinding.safeUnbox(mainViewwModelCurrentNoteIndexGet1);
                    // read boxUnbox(mainViewwModel.totalNoteCount.get())
                    boxUnboxMainViewwModelTotalNoteCountGet = androidx.databinding.ViewDataBinding.safeUnbox(mainViewwModelTotalNoteCountGet1);


                    // read (boxUnbox(mainViewwModel.totalNoteCount.get())) == ((boxUnbox(mainViewwModel.currentNoteIndex.get())) + (1))
                    booleanBooleanGet = (boxUnboxMainViewwModelTotalNoteCountGet) == ((boxUnboxMainViewwModelCurrentNoteIndexGet) + (1));
                // Tests whether the shown note is the last one. With index 4 and count 5, 5 == 4 +
                // 1, so the next arrow gets btn_arrow_next_nor. With index 2 it gets
                // btn_arrow_next_sel, and the text is formatted with 3 and 5, because the index is
                // shown one-based.
                if((dirtyFlags & 0x125L) != 0) {
                    // The bits set here go into the local copy only and record which branch was
                    // taken.
                    if(booleanBooleanGet) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read String.format(noteCount.getResources().getString(R.string.note_count_format), (boxUnbox(mainViewwModel.currentNoteIndex.get())) + (1), mainViewwModel.totalNoteCount.get())
                    stringFormatNoteCountFormatBoxUnboxMainViewwModelTotalNoteCountGet = java.lang.String.format(noteCount.getResources().getString(R.string.note_count_format), (boxUnboxMainViewwModelCurrentNoteIndexGet) + (1), mainViewwModelTotalNoteCountGet1);
                    // read (boxUnbox(mainViewwModel.totalNoteCount.get())) == ((boxUnbox(mainViewwModel.currentNoteIndex.get())) + (1)) ? @drawable/btn_arrow_next_nor : @drawable/btn_arrow_next_sel
                    ifNextIconDRAWNOR = ((booleanBooleanGet) ? (R.drawable.btn_arrow_next_nor) : (R.drawable.btn_arrow_next_sel));

                    // read AppCompatResources.getDrawable(nextArrow.getContext(), (booleanBooleanGet) ? (R.drawable.btn_arrow_next_nor) : (R.drawable.btn_arrow_next_sel))
                    nextArrowAndroidDrawableBtnArrowNextSel = androidx.appcompat.content.res.AppCompatResources.getDrawable(nextArrow.getContext(), ifNextIconDRAWNOR);

                // Nested here because it reuses the index unboxed above. The 0x121 mask leaves out
                // the count bit, so a count change alone does not redraw prevArrow. An index of 0
                // gives btn_arrow_prev_nor, and any other index gives btn_arrow_prev_sel.
                if ((dirtyFlags & 0x121L) != 0) {

                        // read (boxUnbox(mainViewwModel.currentNoteIndex.get())) == (0)
                        booleanBooleanGet2 = ((boxUnboxMainViewwModelCurrentNoteIndexGet) == (0));
                    if((dirtyFlags & 0x121L) != 0) {
                        if(booleanBooleanGet2) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }


                        // read (boxUnbox(mainViewwModel.currentNoteIndex.get())) == (0) ? @drawable/btn_arrow_prev_nor : @drawable/btn_arrow_prev_sel
                        prevArrowDrawableRes = ((booleanBooleanGet2) ? (R.drawable.btn_arrow_prev_nor) : (R.drawable.btn_arrow_prev_sel));

                        // read AppCompatResources.getDrawable(prevArrow.getContext(), (boxUnbox(mainViewwModel.currentNoteIndex.get())) == (0) ? @drawable/btn_arrow_prev_nor : @drawable/btn_arrow_prev_sel)
                        prevArrowAndroidDrawableBtnArrowPrevNorAndroidDrawableBtnArrowPrevSel = androidx.appcompat.content.res.AppCompatResources.getDrawable(prevArrow.getContext(), prevArrowDrawableRes);
                }
            }

                // isKorean sets the visibility of both help info views: true gives VISIBLE, while
                // false or a missing view model gives GONE, which also takes them out of the
                // layout.
                if ((dirtyFlags & 0x122L) != 0) {

                        if (mainViewwModel != null) {
                            // read mainViewwModel.isKorean
                            mainViewwModelIsKorean = mainViewwModel.isKorean();
                        }
                        updateRegistration(1, mainViewwModelIsKorean);


                        if (mainViewwModelIsKorean != null) {
                            // read mainViewwModel.isKorean.get()
                            mainViewwModelIsKoreanGet = mainViewwModelIsKorean.get();
                        }
                    if((dirtyFlags & 0x122L) != 0) {
                        if(mainViewwModelIsKoreanGet) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }


                        // read mainViewwModel.isKorean.get() ? View.VISIBLE : View.GONE
                        mainViewwModelIsKoreanViewVISIBLEViewGONE = ((mainViewwModelIsKoreanGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // appVersion is read directly rather than observed, so it changes on screen only
                // with a new view model (0x20) or a full refresh (0x100).
                if ((dirtyFlags & 0x120L) != 0) {

                        if (mainViewwModel != null) {
                            // read mainViewwModel.appVersion
                            mainViewwModelAppVersion = mainViewwModel.getAppVersion();
                        }
                }

                // Follows the chain from the view model to the currentNotebook holder, its value
                // and then its noteBook. A null anywhere leaves the rest null, so the activation
                // views show the inactive state and noteName gets null text.
                if ((dirtyFlags & 0x1f8L) != 0) {

                        if (mainViewwModel != null) {
                            // read mainViewwModel.currentNotebook
                            mainViewwModelCurrentNotebook = mainViewwModel.getCurrentNotebook();
                        }
                        updateRegistration(3, mainViewwModelCurrentNotebook);


                        if (mainViewwModelCurrentNotebook != null) {
                            // read mainViewwModel.currentNotebook.get()
                            mainViewwModelCurrentNotebookGet = mainViewwModelCurrentNotebook.get();
                        }


                        if (mainViewwModelCurrentNotebookGet != null) {
                            // read mainViewwModel.currentNotebook.get().noteBook
                            mainViewwModelCurrentNotebookNoteBook = mainViewwModelCurrentNotebookGet.noteBook;
                        }
                        // The noteBook object is observed in slot 4, so its own change events
                        // reach onChangeMainViewwModelCurrentNotebookNoteBook. Re-registering here
                        // moves the listener to the newly selected notebook's noteBook.
                        updateRegistration(4, mainViewwModelCurrentNotebookNoteBook);




                    // A single isActivated value picks all four outputs. True gives the point
                    // color, checkbox_rounded_selected, ic_check_sel and note_activate; false
                    // gives f4, checkbox_rounded_unselected, ic_check_nor and note_inactivate.
                    if ((dirtyFlags & 0x1b8L) != 0) {
                            if (mainViewwModelCurrentNotebookNoteBook != null) {
                                // read mainViewwModel.currentNotebook.get().noteBook.isActivated
                                mainViewwModelCurrentNotebookNoteBookIsActivated = mainViewwModelCurrentNotebookNoteBook.isActivated();
                            }
                        if((dirtyFlags & 0x1b8L) != 0) {
                            if(mainViewwModelCurrentNotebookNoteBookIsActivated) {
                                    dirtyFlags |= 0x400L;
                                    dirtyFlags |= 0x1000L;
                                    dirtyFlags |= 0x4000L;
                                    dirtyFlags |= 0x40000L;
                            }
                            else {
                                    dirtyFlags |= 0x200L;
                                    dirtyFlags |= 0x800L;
                                    dirtyFlags |= 0x2000L;
                                    dirtyFlags |= 0x20000L;
                            }
                        }


                            // read mainViewwModel.currentNotebook.get().noteBook.isActivated ? @color/point : @color/f4
                            colorPointNoteActivateTitleAndroidColorPointNoteActiv = ((mainViewwModelCurrentNotebookNoteBookIsActivated) ? (getColorFromResource(noteActivateTitle, R.color.point)) : (getColorFromResource(noteActivateTitle, R.color.f4)));

                            // read mainViewwModel.currentNotebook.get().noteBook.isActivated ? @drawable/checkbox_rounded_selected : @drawable/checkbox_rounded_unselected
                            checkboxRoundedDrawableRes = ((mainViewwModelCurrentNotebookNoteBookIsActivated) ? (R.drawable.checkbox_rounded_selected) : (R.drawable.checkbox_rounded_unselected));
                        // read AppCompatResources.getDrawable(noteActivateLayout.getContext(), mainViewwModel.currentNotebook.get().noteBook.isActivated ? @drawable/checkbox_rounded_selected : @drawable/checkbox_rounded_unselected)
                        noteActivateLayoutDrawableCheckboxRounded = androidx.appcompat.content.res.AppCompatResources.getDrawable(noteActivateLayout.getContext(), checkboxRoundedDrawableRes);
                            // read mainViewwModel.currentNotebook.get().noteBook.isActivated ? @drawable/ic_check_sel : @drawable/ic_check_nor
                            icCheckDrawableRes = ((mainViewwModelCurrentNotebookNoteBookIsActivated) ? (R.drawable.ic_check_sel) : (R.drawable.ic_check_nor));
                        // read AppCompatResources.getDrawable(noteActivateCheck.getContext(), mainViewwModel.currentNotebook.get().noteBook.isActivated ? @drawable/ic_check_sel : @drawable/ic_check_nor)
                        noteActivateCheckDrawableIcCheck = androidx.appcompat.content.res.AppCompatResources.getDrawable(noteActivateCheck.getContext(), icCheckDrawableRes);
                            // read mainViewwModel.currentNotebook.get().noteBook.isActivated ? @string/note_activate : @string/note_inactivate
                            noteActivateStringRes = ((mainViewwModelCurrentNotebookNoteBookIsActivated) ? (R.string.note_activate) : (R.string.note_inactivate));
                        // read noteActivateTitle.getResources().getString(mainViewwModel.currentNotebook.get().noteBook.isActivated ? @string/note_activate : @string/note_inactivate)
                        iNoteActivate = noteActivateTitle.getResources().getString(noteActivateStringRes);
                    }

                    // 0x178 leaves out 0x80, so a field id 1 change does not re-read the name.
                    if ((dirtyFlags & 0x178L) != 0) {

                            if (mainViewwModelCurrentNotebookNoteBook != null) {
                                // read mainViewwModel.currentNotebook.get().noteBook.name
                                mainViewwModelCurrentNotebookNoteBookName = mainViewwModelCurrentNotebookNoteBook.getName();
                            }
                    }
                }
        }
        // The apply phase uses the same masks as the compute phase, so each view is written only
        // with a value computed in this pass.
        if ((dirtyFlags & 0x120L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appVersion, mainViewwModelAppVersion);
        }
        if ((dirtyFlags & 0x122L) != 0) {

            this.helpBreakTimeInfo.setVisibility(mainViewwModelIsKoreanViewVISIBLEViewGONE);
            this.helpTimeInfo.setVisibility(mainViewwModelIsKoreanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x125L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.nextArrow, nextArrowAndroidDrawableBtnArrowNextSel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteCount, stringFormatNoteCountFormatBoxUnboxMainViewwModelTotalNoteCountGet);
        }
        // noteActivateTitle gets both its text and its color here, so it always matches the
        // checkbox state drawn in the same pass.
        if ((dirtyFlags & 0x1b8L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.noteActivateCheck, noteActivateCheckDrawableIcCheck);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.noteActivateLayout, noteActivateLayoutDrawableCheckboxRounded);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteActivateTitle, iNoteActivate);
            this.noteActivateTitle.setTextColor(colorPointNoteActivateTitleAndroidColorPointNoteActiv);
        }
        if ((dirtyFlags & 0x178L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteName, mainViewwModelCurrentNotebookNoteBookName);
        }
        // prevArrow has the narrower 0x121 mask, so it is redrawn only when the index, the view
        // model or a full refresh is flagged.
        if ((dirtyFlags & 0x121L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.prevArrow, prevArrowAndroidDrawableBtnArrowPrevNorAndroidDrawableBtnArrowPrevSel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
