package kr.dravevel.neostudioumpa.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import kr.dravevel.neostudioumpa.BR;

/**
 * State of the floating pen toolbar that floating_toolbar_layout shows: the drag guide, the list
 * type (FloatingToolbarLayout.COLOR or THICKNESS) and the pen's colour and thickness index. Each
 * setter reports its own property, so the binding updates only the views that depend on it.
 */
public class FloatingToolbarModel extends BaseObservable {
    private boolean guideLayoutVisibility;
    private int type;
    private int color;
    private int thickness;

    @Bindable
    public boolean getGuideLayoutVisibility() {
        return guideLayoutVisibility;
    }

    public void setGuideLayoutVisibility(boolean guideLayoutVisibility) {
        this.guideLayoutVisibility = guideLayoutVisibility;
        notifyPropertyChanged(BR.guideLayoutVisibility);
    }

    @Bindable
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        notifyPropertyChanged(BR.type);
    }

    @Bindable
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        notifyPropertyChanged(BR.color);
    }

    @Bindable
    public int getThickness() {
        return thickness;
    }

    public void setThickness(int thickness) {
        this.thickness = thickness;
        notifyPropertyChanged(BR.thickness);
    }
}
