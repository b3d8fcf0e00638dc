/*
 * Supplies data-binding adapters that layout XML calls through custom attributes to skin notebook
 * images, recolor backgrounds, size thickness indicators and toggle the enabled state. @JvmStatic
 * on each object function exposes the static methods that generated binding code calls.
 */
package kr.dravevel.neostudioumpa.common

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import kr.dravevel.neostudioumpa.R

object DataBindingAdapter {

    /**
     * Dimension resources indexed by thickness index 0 to 4; changeFloatingThickness maps any
     * index outside that range to entry 1.
     */
    private val floatingThicknessDimens = intArrayOf(R.dimen.thickness_width_0, R.dimen.thickness_width_1, R.dimen.thickness_width_2, R.dimen.thickness_width_3, R.dimen.thickness_width_4)

    @BindingAdapter("setNotebookSkin")
    @JvmStatic
    fun ImageView.setNotebookSkin(noteType : Int) {
        // Only the single literal type code gets the alternate background and image; every other
        // value, including 0 and negatives, gets the basic skin.
        when (noteType) {
            // 마마노트
            668 -> {
                setBackgroundResource(R.color.mama_bg)
                setImageResource(R.drawable.img_skin_mama)
            }

            // 그 외 노트
            else -> {
                setBackgroundResource(R.color.note_bg)
                setImageResource(R.drawable.img_skin_basic)
            }
        }
    }

    @BindingAdapter("changeViewShapeColor")
    @JvmStatic
    fun View.changeViewShapeColor(color : Int) {
        // Recolors the existing background drawable in place instead of replacing it, so a shape
        // defined in XML keeps its form; a null background or any other drawable type is left
        // unchanged.
        val drawable: Drawable? = background
        if(drawable is ShapeDrawable) {
            drawable.paint.color = color
        } else if(drawable is GradientDrawable) {
            (drawable as GradientDrawable).setColor(color)
        } else if(drawable is ColorDrawable) {
            drawable.color = color
        }
    }

    @BindingAdapter("changeSelectedThickness")
    @JvmStatic
    fun View.changeSelectedThickness(isSelected : Boolean) {
        // Context.getColor needs API 23, so older versions use the resources call; unselected
        // views get a fixed color literal rather than a resource.
        val color = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(isSelected) context.getColor(R.color.bg2) else 0xFF9E9E9E.toInt()
        } else {
            if(isSelected) context.resources.getColor(R.color.bg2) else 0xFF9E9E9E.toInt()
        }

        setBackgroundColor(color)
    }

    @BindingAdapter("changeFloatingThickness")
    @JvmStatic
    fun changeFloatingThickness(v: View, thicknessIndex: Int) {
        // Example: index 3 uses entry 3, while 5 or -1 both fall back to entry 1, so the array
        // lookup below stays in bounds.
        var dimensIndex = if (thicknessIndex >= 0) {
            if (thicknessIndex < floatingThicknessDimens.size) thicknessIndex else 1
        } else 1

        val lp: ViewGroup.LayoutParams = v.layoutParams
        // getDimension returns pixels as a float, truncated here; assigning layoutParams back
        // makes the view request a new layout.
        lp.width = v.context.resources.getDimension(floatingThicknessDimens[dimensIndex]).toInt()
        v.layoutParams = lp
    }

    @BindingAdapter("setButtonEnabled")
    @JvmStatic
    fun View.setButtonEnabled(isEnabled: Boolean) {
        this.isEnabled = isEnabled
    }
}
