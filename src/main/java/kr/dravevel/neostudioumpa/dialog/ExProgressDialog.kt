/*
 * Shows a full-screen translucent dialog with no title and no dimming, holding a data-bound
 * progress layout; setMessage replaces its message text.
 */
package kr.dravevel.neostudioumpa.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import kr.dravevel.neostudioumpa.R
import kr.dravevel.neostudioumpa.databinding.DialogProgressBinding

/**
 * Throws at once if context is null.
 */
class ExProgressDialog(context: Context?) : Dialog(context!!, android.R.style.Theme_Translucent_NoTitleBar) {
    var binding: DialogProgressBinding
    init {
        // The window feature must be requested before setContentView below, or the request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        binding = DataBindingUtil.inflate<DialogProgressBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_progress, null, false)
        setContentView(binding.root)
    }

    fun setMessage(msg: String?) {
        binding.dialPrgressMsg.text = msg
    }
}
