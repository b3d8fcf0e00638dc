/*
 * Implements a movable floating toolbar that shows one vertical list at a time, either pen color
 * swatches split into pages of five or five thickness levels, and marks the current choice. The
 * constructors inflate a data-bound layout and build the adapter, whose constructor already writes
 * to the shared FloatingToolbarModel, so inflation has to come first. The outer fields
 * currentColor and currentThicknessIndex are shared with the inner adapter, which reads them
 * whenever it rebuilds a list. The embedded FloatingLayout reports moves and edge changes back
 * through OnChangeListener; each edge choice is rotated into place and saved through PreferHelper.
 * A tap on a list item updates the selection and then notifies the registered OnChangeListener
 * with an index.
 */
package kr.dravevel.neostudioumpa.widget;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kr.dravevel.neostudioumpa.R;
import kr.dravevel.neostudioumpa.common.PreferHelper;
import kr.dravevel.neostudioumpa.databinding.FloatingToolbarLayoutBinding;
import kr.dravevel.neostudioumpa.model.FloatingToolbarModel;
import kr.dravevel.neostudioumpa.renderer.structure.NeoColor;

public class FloatingToolbarLayout extends ConstraintLayout implements FloatingLayout.OnChangeListener {

    /**
     * View-type and mode id for color items; it is also what getItemViewType returns and what
     * onCreateViewHolder switches on.
     */
    public final static int COLOR = 0;
    public final static int THICKNESS = 1;

    /**
     * Duration in milliseconds of the rotation played when the toolbar is moved to another edge.
     */
    private static final int DELAY_TIME_SHORT = 100;
    private FloatingToolbarModel floatingToolbarModel;
    private FloatingToolbarAdapter floatingToolbarAdapter;
    private FloatingToolbarLayoutBinding floatingToolbarLayoutBinding;
    /**
     * Last pen color, kept while the thickness list is showing so the color page can be rebuilt
     * with it selected when the mode flips back.
     */
    private int currentColor = 0xff000000;
    private int currentThicknessIndex = 0;
    private OnChangeListener onChangeListener;

    public FloatingToolbarLayout(Context context) {
        super(context);
        init(context);
    }

    public FloatingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FloatingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * inflateView must run before initAdapter, because the adapter's constructor calls
     * floatingToolbarModel.setType and the adapter is installed on a view from the binding.
     */
    private void init(Context context) {
        inflateView(context);
        initAdapter(getContext());
        floatingToolbarLayoutBinding.floatingToolbarLinearLayout.getLayoutTransition().setDuration(150);
        floatingToolbarLayoutBinding.floatingToolbarLinearLayout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
    }

    private void inflateView(Context context) {
        floatingToolbarModel = new FloatingToolbarModel();
        // Attaches the inflated layout directly to this view, so the binding's root views become
        // its children.
        floatingToolbarLayoutBinding = DataBindingUtil.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.floating_toolbar_layout, this, true);
        floatingToolbarLayoutBinding.setModel(floatingToolbarModel);
        // Method references to changeType and changeColorPage are handed to the layout so its
        // controls can switch the mode or the color page.
        floatingToolbarLayoutBinding.setTypeCallback(this::changeType);
        floatingToolbarLayoutBinding.setColorPageCallback(this::changeColorPage);
        floatingToolbarLayoutBinding.executePendingBindings();
    }

    private void initAdapter(Context context) {
        // Limits how far the floating layout can be moved to the bounds of the root layout, and
        // routes its move and edge events to onMove and onChangePosition.
        floatingToolbarLayoutBinding.floatingLayout.setMoveBounds(floatingToolbarLayoutBinding.floatingToolbarRootLayout);
        floatingToolbarLayoutBinding.floatingLayout.setChangeListener(this);
        floatingToolbarAdapter = new FloatingToolbarAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        floatingToolbarLayoutBinding.floatingToolbarList.setAdapter(floatingToolbarAdapter);
        floatingToolbarLayoutBinding.floatingToolbarList.setLayoutManager(layoutManager);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onMove(boolean guideVisible) {
        floatingToolbarModel.setGuideLayoutVisibility(guideVisible);
    }

    @Override
    public void onChangePosition(int position) {
        // 0: left, 1: top, 2: right, 3: bottom
        switch (position) {
            case 0:
                floatingToolbarLayoutBinding.floatingToolbarLinearLayout.animate().rotation(0).setDuration(DELAY_TIME_SHORT).start();
                break;
            case 1:
                floatingToolbarLayoutBinding.floatingToolbarLinearLayout.animate().rotation(-90).setDuration(DELAY_TIME_SHORT).start();
                break;
            case 2:
                floatingToolbarLayoutBinding.floatingToolbarLinearLayout.animate().rotation(0).setDuration(DELAY_TIME_SHORT).start();
                break;
            case 3:
                floatingToolbarLayoutBinding.floatingToolbarLinearLayout.animate().rotation(-90).setDuration(DELAY_TIME_SHORT).start();
                break;
        }
        savePref(position);
    }

    /**
     * Places the toolbar on an edge without animation and tells the floating layout the edge.
     * Example: direction 3 hooks the layout's left and right to the root, its bottom to
     * bottomMarginSpacer, and rotates the strip by -90 degrees at once.
     */
    public void initDirection(int direction) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(floatingToolbarLayoutBinding.floatingToolbarRootLayout);

        // Every edge constraint is cleared first so that constraints left from an earlier
        // direction cannot pin the layout to two opposite sides.
        constraintSet.clear(R.id.floating_layout, ConstraintSet.LEFT);
        constraintSet.clear(R.id.floating_layout, ConstraintSet.TOP);
        constraintSet.clear(R.id.floating_layout, ConstraintSet.RIGHT);
        constraintSet.clear(R.id.floating_layout, ConstraintSet.BOTTOM);

        // 0: left, 1: top, 2: right, 3: bottom; anything else falls back to left
        switch (direction) {
            case 0:
                constraintSet.connect(R.id.floating_layout, ConstraintSet.TOP, R.id.floating_toolbar_root_layout, ConstraintSet.TOP);
                constraintSet.connect(R.id.floating_layout, ConstraintSet.BOTTOM, R.id.floating_toolbar_root_layout, ConstraintSet.BOTTOM);
                constraintSet.connect(R.id.floating_layout, ConstraintSet.LEFT, R.id.leftMarginSpacer, ConstraintSet.LEFT);
                floatingToolbarLayoutBinding.floatingToolbarLinearLayout.animate().rotation(0).setDuration(0).start();
                break;
            case 1:
                constraintSet.connect(R.id.floating_layout, ConstraintSet.LEFT, R.id.floating_toolbar_root_layout, ConstraintSet.LEFT);
                constraintSet.connect(R.id.floating_layout, ConstraintSet.RIGHT, R.id.floating_toolbar_root_layout, ConstraintSet.RIGHT);
                constraintSet.connect(R.id.floating_layout, ConstraintSet.TOP, R.id.topMarginSpacer, ConstraintSet.TOP);
                floatingToolbarLayoutBinding.floatingToolbarLinearLayout.animate().rotation(-90).setDuration(0).start();
                break;
            case 2:
                constraintSet.connect(R.id.floating_layout, ConstraintSet.TOP, R.id.floating_toolbar_root_layout, ConstraintSet.TOP);
                constraintSet.connect(R.id.floating_layout, ConstraintSet.BOTTOM, R.id.floating_toolbar_root_layout, ConstraintSet.BOTTOM);
                constraintSet.connect(R.id.floating_layout, ConstraintSet.RIGHT, R.id.rightMarginSpacer, ConstraintSet.RIGHT);
                floatingToolbarLayoutBinding.floatingToolbarLinearLayout.animate().rotation(0).setDuration(0).start();
                break;
            case 3:
                constraintSet.connect(R.id.floating_layout, ConstraintSet.LEFT, R.id.floating_toolbar_root_layout, ConstraintSet.LEFT);
                constraintSet.connect(R.id.floating_layout, ConstraintSet.RIGHT, R.id.floating_toolbar_root_layout, ConstraintSet.RIGHT);
                constraintSet.connect(R.id.floating_layout, ConstraintSet.BOTTOM, R.id.bottomMarginSpacer, ConstraintSet.BOTTOM);
                floatingToolbarLayoutBinding.floatingToolbarLinearLayout.animate().rotation(-90).setDuration(0).start();
                break;
            default:
                constraintSet.connect(R.id.floating_layout, ConstraintSet.TOP, R.id.floating_toolbar_root_layout, ConstraintSet.TOP);
                constraintSet.connect(R.id.floating_layout, ConstraintSet.BOTTOM, R.id.floating_toolbar_root_layout, ConstraintSet.BOTTOM);
                constraintSet.connect(R.id.floating_layout, ConstraintSet.LEFT, R.id.leftMarginSpacer, ConstraintSet.LEFT);
                floatingToolbarLayoutBinding.floatingToolbarLinearLayout.animate().rotation(0).setDuration(0).start();
                // Out-of-range input is normalized to 0 so that both the floating layout and the
                // saved preference receive the left edge actually applied.
                direction = 0;
                break;
        }
        constraintSet.applyTo(floatingToolbarLayoutBinding.floatingToolbarRootLayout);

        floatingToolbarLayoutBinding.floatingLayout.initDirection(direction);
        savePref(direction);
    }

    /**
     * Stores the edge through PreferHelper; it is called both from dragging and from
     * initDirection.
     */
    private void savePref(int direction) {
        PreferHelper.getInstance(getContext()).setFloatingToolbarDirection(direction);
    }

    public void changeColorPage() {
        floatingToolbarAdapter.changeColorPage();
    }

    public void changeType() {
        floatingToolbarAdapter.changeType();
    }

    /**
     * The color is looked up from the index with NeoColor.getColorFromIndex and its second
     * argument fixed at 0. Nothing happens until the adapter exists.
     */
    public void setAttribute(int colorIndex, int thicknessIndex) {
        if (floatingToolbarAdapter != null)
            floatingToolbarAdapter.setPenAttribute(NeoColor.getColorFromIndex(colorIndex, 0), thicknessIndex);
    }

    /**
     * The color is stored and shown in the model in any mode, but the list only changes while it
     * shows colors. In thickness mode, the stored value is picked up by the next changeType.
     */
    public void setColor(int color) {
        this.currentColor = color;
        floatingToolbarModel.setColor(color);
        if (floatingToolbarAdapter != null && floatingToolbarAdapter.currentType == COLOR)
            floatingToolbarAdapter.setPenColor(color);
    }

    /**
     * Counterpart of setColor for thickness; the list reacts only while it shows thicknesses.
     */
    public void setThicknessIndex(int thicknessIndex) {
        this.currentThicknessIndex = thicknessIndex;
        floatingToolbarModel.setThickness(thicknessIndex);
        if (floatingToolbarAdapter != null && floatingToolbarAdapter.currentType == THICKNESS)
            floatingToolbarAdapter.setPenThickness(thicknessIndex);
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    /**
     * One list entry. Its selection and value are observable, so toggling isSelected updates the
     * bound item without rebuilding or diffing the list.
     */
    public static class FloatingItemModel {
        ObservableBoolean isSelected = new ObservableBoolean(false);
        ObservableInt value = new ObservableInt(0);
        int type;

        FloatingItemModel(int type, int value, boolean isSelected) {
            this.type = type;
            this.value.set(value);
            this.isSelected.set(isSelected);
        }

        public ObservableBoolean getIsSelected() {
            return isSelected;
        }

        public ObservableInt getValue() {
            return value;
        }
    }

    /**
     * Holds the current list and mode. A null list means nothing is built yet, and the next
     * setPenColor or setPenThickness builds one.
     */
    public class FloatingToolbarAdapter extends RecyclerView.Adapter<FloatingToolbarAdapter.FloatingItemViewHolder> {

        List<FloatingItemModel> models;
        /**
         * Page of colors now shown, or -1 when none is built; setColors skips rebuilding when the
         * requested page equals it.
         */
        private int currentColorPage = -1;
        private int currentType;

        FloatingToolbarAdapter() {
            setCurrentType(COLOR);
        }

        void setCurrentType(int type) {
            this.currentType = type;
            floatingToolbarModel.setType(type);
        }

        /**
         * The first list, or the first after changeType nulled the list, is announced with
         * notifyDataSetChanged. Later lists are diffed against the old one. The new list is stored
         * before dispatching so that binds triggered by the dispatch read the new entries.
         */
        void setData(List<FloatingItemModel> newModels) {
            if (models != null) {
                final DiffUtil.DiffResult calculateDiff = DiffUtil.calculateDiff(new FloatingItemDiffCallback(models, newModels));
                models = newModels;
                calculateDiff.dispatchUpdatesTo(this);
            } else {
                models = newModels;
                this.notifyDataSetChanged();
            }
        }

        /**
         * Flips between color pages 0 and 1; any other value, including -1, goes to page 0.
         * Example: after a mode switch back to color, page -1 becomes 0 and currentColor is
         * selected if it is on that page. In thickness mode it does nothing.
         */
        void changeColorPage() {
            if (currentType == COLOR) {
                setColors(currentColorPage == 0 ? 1 : 0, currentColor);
            }
        }

        /**
         * Switches between the color and thickness lists. The list is dropped to null so that
         * setPenAttribute rebuilds it through setData's notifyDataSetChanged path instead of
         * diffing two lists of different types. Resetting currentColorPage to -1 makes the next
         * switch back to COLOR rebuild the color page even if it is the same page as before.
         * A list that is still null is not cleared.
         */
        void changeType() {
            if (currentType == COLOR) {
                setCurrentType(THICKNESS);
                currentColorPage = -1;
            } else {
                setCurrentType(COLOR);
            }
            if (models != null)
                models.clear();
            models = null;

            setPenAttribute(currentColor, currentThicknessIndex);
        }

        /**
         * Rebuilds the list only when the page changes, and marks as selected each entry whose
         * color equals selectColor.
         */
        void setColors(int page, int selectColor) {
            if (currentColorPage != page) {
                List<FloatingItemModel> colorLists = new ArrayList<>();
                for (int color : NeoColor.getColorList(page)) {
                    colorLists.add(new FloatingItemModel(COLOR, color, color == selectColor));
                }
                currentColorPage = page;
                setData(colorLists);
            }
        }

        /**
         * Always builds five entries with values 0 to 4; an index outside that range leaves every
         * entry unselected.
         */
        void setThicknesses(int thicknessIndex) {
            List<FloatingItemModel> thicknessLists = new ArrayList<>();
            for (int thickness = 0; thickness < 5; thickness++) {
                thicknessLists.add(new FloatingItemModel(THICKNESS, thickness, thickness == thicknessIndex));
            }
            setData(thicknessLists);
        }

        /**
         * Writes into the outer class's shared fields and model, then refreshes only the list for
         * the current mode.
         */
        void setPenAttribute(int color, int thicknessIndex) {
            currentColor = color;
            currentThicknessIndex = thicknessIndex;
            floatingToolbarModel.setColor(currentColor);
            floatingToolbarModel.setThickness(currentThicknessIndex);
            if (currentType == COLOR) {
                setPenColor(color);
            } else {
                setPenThickness(thicknessIndex);
            }
        }

        /**
         * The page is derived from the floating index. Example: index 7 gives page 7 / 5 = 1, so
         * page 1 is built if another page is showing. On the same page with a built list, only the
         * selection flags change.
         */
        void setPenColor(int color) {
            int index = NeoColor.getFloatingIndexFromColor(color);
            // five colors per page; unknown colors go to the first page
            int page = index == -1 ? 0 : index / 5;

            if (currentColorPage != page) {
                setColors(page, color);
            } else if (models == null) {
                setColors(page, color);
            } else {
                for (FloatingItemModel item : models) {
                    item.isSelected.set(item.value.get() == color);
                }
            }
        }

        /**
         * The thickness list never changes content, so once it is built only the selection flags
         * are updated.
         */
        void setPenThickness(int thicknessIndex) {
            if (models == null) {
                setThicknesses(thicknessIndex);
            } else {
                for (FloatingItemModel item : models) {
                    item.isSelected.set(item.value.get() == thicknessIndex);
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Returns COLOR or THICKNESS, so every row of one list uses the same item layout.
            return models.get(position).type;
        }

        @Override
        public FloatingItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewDataBinding dataBinding;
            switch (viewType) {
                case COLOR:
                    dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_color_floating, parent, false);
                    break;
                case THICKNESS:
                    dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_thickness_floating, parent, false);
                    break;
                default:
                    throw new IllegalArgumentException("viewType is wrong : " + viewType);
            }
            return new FloatingItemViewHolder(dataBinding);
        }

        @Override
        public void onBindViewHolder(FloatingItemViewHolder holder, int position) {
            FloatingItemModel model = models.get(position);
            holder.bind(model);
            // A new listener is set on each bind and captures that row's model. A color tap
            // selects the color through the outer setColor and reports NeoColor.getIndexFromColor
            // of it. Any other type is treated as thickness and reports the value itself.
            holder.dataBinding.getRoot().setOnClickListener(v -> {
                switch (model.type) {
                    case COLOR: {
                        int color = model.value.get();
                        int index = NeoColor.getIndexFromColor(color);
                        setColor(color);
                        if (onChangeListener != null)
                            onChangeListener.onChangeColor(index);
                    }
                    break;
                    default: {
                        int index = model.value.get();
                        setThicknessIndex(index);
                        if (onChangeListener != null)
                            onChangeListener.onChangeThickness(index);
                    }
                    break;
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reports zero rows while the list is null, which is the case both before the first
            // build and right after changeType.
            return models == null ? 0 : models.size();
        }

        /**
         * Keeps the generic binding, so both item layouts share one holder type and bind comes
         * through setVariable.
         */
        class FloatingItemViewHolder extends RecyclerView.ViewHolder {
            ViewDataBinding dataBinding;

            FloatingItemViewHolder(ViewDataBinding binding) {
                super(binding.getRoot());
                dataBinding = binding;
            }

            public void bind(FloatingItemModel floatingItemModel) {
                // 11 is the generated binding variable id of the item model
                dataBinding.setVariable(11, floatingItemModel);
                dataBinding.executePendingBindings();
            }
        }
    }

    /**
     * Compares the old and new list in setData so that a page flip animates per item instead of
     * redrawing everything.
     */
    private static class FloatingItemDiffCallback extends DiffUtil.Callback {

        private final List<FloatingItemModel> oldModels;
        private final List<FloatingItemModel> newModels;

        FloatingItemDiffCallback(List<FloatingItemModel> oldModels, List<FloatingItemModel> newModels) {
            this.oldModels = oldModels;
            this.newModels = newModels;
        }

        @Override
        public int getOldListSize() {
            return oldModels == null ? 0 : oldModels.size();
        }

        @Override
        public int getNewListSize() {
            return newModels == null ? 0 : newModels.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            FloatingItemModel oldModel = oldModels.get(oldItemPosition);
            FloatingItemModel newModel = newModels.get(newItemPosition);
            // Entries count as the same item when type and value match, whatever their selection
            // state.
            return oldModel.type == newModel.type && oldModel.value.get() == newModel.value.get();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            FloatingItemModel oldModel = oldModels.get(oldItemPosition);
            FloatingItemModel newModel = newModels.get(newItemPosition);
            // FloatingItemModel does not override equals, so this compares references; entries
            // from a freshly built list never match and are rebound.
            return oldModel.equals(newModel);
        }
    }

    /**
     * Callback with the shape of changeType, which flips between the color and thickness lists.
     */
    public interface TypeCallback {
        void onChangeType();
    }

    /**
     * Callback with the shape of changeColorPage, which moves between the two color pages.
     */
    public interface ColorPageCallback {
        void onChangeColorPage();
    }

    /**
     * Receives the chosen color index or thickness index after a list item is tapped.
     */
    public interface OnChangeListener {
        void onChangeColor(int index);
        void onChangeThickness(int index);
    }

}
