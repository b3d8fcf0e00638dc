/*
 * Shows a two-button dialog whose title, message and button texts are bound into a data-binding
 * layout. showDlg stores the texts and a hasListener flag in the arguments, puts the listeners in
 * fields, and adds the fragment in a transaction. onCreate drops a recreated dialog that had
 * listeners, and onCreateView binds the texts and routes both buttons to onClick.
 */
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
 * The texts travel in the fragment arguments, so a recreated instance shows them again. The
 * listeners cannot be saved, so a recreated instance that had any closes at once.
 */
class CommonDialog : DialogFragment(), View.OnClickListener {
    /**
     * Each getter reads the arguments on every access and yields null when there are no arguments
     * or the key is absent.
     */
    private val title get() = arguments?.getString("title")
    private val msg get() = arguments?.getString("msg")
    private val positiveString get() = arguments?.getString("positiveString")
    private val negativeString get() = arguments?.getString("negativeString")

    private var positiveListener: View.OnClickListener? = null
    private var negativeListener: View.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null savedInstanceState means this is a recreated instance; requireArguments
        // throws if no arguments were set, which showDlg always does.
        if (savedInstanceState != null && requireArguments().getBoolean("hasListener")) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<DialogCommonBinding>(inflater, R.layout.dialog_common, container, false)
        binding.title = title
        binding.msg = msg
        binding.positiveString = positiveString
        binding.negativeString = negativeString

        binding.textPositive.setOnClickListener(this)
        binding.textNegative.setOnClickListener(this)

        // Removes the dialog window's own title bar, so only the layout's bound title text is
        // shown.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return binding.root
    }

    /**
     * The optional listener runs before dismiss(), so it sees the dialog still attached; clicks
     * from views with other ids are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.text_positive -> {
                if (null != positiveListener) {
                    positiveListener!!.onClick(v)
                }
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
        /**
         * Every parameter but fm has a default; for example, passing only positiveListener stores
         * hasListener as true, so this dialog closes if it is recreated.
         */
        fun showDlg(
            fm: FragmentManager, title: String? = null, msg: String? = null,
            positiveString: String? = null,
            positiveListener: View.OnClickListener? = null, negativeString: String? = null,
            negativeListener: View.OnClickListener? = null, cancelable: Boolean = true
        ): CommonDialog {
            val dlg = CommonDialog()
            dlg.arguments = Bundle().apply {
                putString("title", title)
                putString("msg", msg)
                putString("positiveString", positiveString)
                putString("negativeString", negativeString)
                putBoolean("hasListener", positiveListener != null || negativeListener != null)
            }
            dlg.positiveListener = positiveListener
            dlg.negativeListener = negativeListener
            dlg.isCancelable = cancelable
            val fragmentTransaction = fm.beginTransaction()
            fragmentTransaction.add(dlg, "CommonDialog")
            // Unlike commit, this does not throw once state is saved, but the dialog can then be
            // lost; the returned instance is not yet created because the commit runs later.
            fragmentTransaction.commitAllowingStateLoss()
            return dlg
        }
    }
}
