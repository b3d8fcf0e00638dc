package kr.dravevel.neostudioumpa.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import kr.dravevel.neostudioumpa.R
import kr.dravevel.neostudioumpa.databinding.DialogCommonBinding

/**
 * Fields are set directly by showDlg rather than through fragment arguments, so a recreated
 * instance comes back with null text and no listeners.
 */
class CommonDialog : DialogFragment(), View.OnClickListener {
    private var title: String? = null
    private var msg: String? = null
    private var positiveString: String? = null
    private var negativeString: String? = null

    private var positiveListener: View.OnClickListener? = null
    private var negativeListener: View.OnClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<DialogCommonBinding>(inflater, R.layout.dialog_common, container, false)
        binding.title = title
        binding.msg = msg
        binding.positiveString = positiveString
        binding.negativeString = negativeString

        binding.textPositive.setOnClickListener(this)
        binding.textNegative.setOnClickListener(this)

        // A window feature must be requested before content is attached; onCreateView runs before
        // the dialog takes the returned view, so the title bar is dropped in time.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return binding.root
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.text_positive -> {
                if (null != positiveListener) {
                    positiveListener!!.onClick(v)
                }
                // Dismissal always follows the listener, so a listener cannot keep the dialog
                // open.
                dismiss()
            }
            R.id.text_negative -> {
                if (null != negativeListener) {
                    negativeListener!!.onClick(v)
                }
                dismiss()
            }
        }
    }

    companion object {
        fun showDlg(
            fm: FragmentManager, title: String? = null, msg: String? = null,
            positiveString: String? = null,
            positiveListener: View.OnClickListener? = null, negativeString: String? = null,
            negativeListener: View.OnClickListener? = null, cancelable: Boolean = true
        ): CommonDialog {
            val dlg = CommonDialog()
            dlg.title = title
            dlg.msg = msg
            dlg.positiveString = positiveString
            dlg.positiveListener = positiveListener
            dlg.negativeString = negativeString
            dlg.negativeListener = negativeListener
            dlg.isCancelable = cancelable
            val fragmentTransaction = fm.beginTransaction()
            fragmentTransaction.add(dlg, "CommonDialog")
            // Allowing state loss lets this run after the host saved its state, but the
            // transaction may then be lost.
            fragmentTransaction.commitAllowingStateLoss()
            return dlg
        }
    }
}
