/*
 * Asks the user to pick an email app from those that EmailUtils reports and passes the choice
 * back. onCreateDialog either builds an AlertDialog with a RecyclerView of apps, or shows a
 * CommonDialog with the no-app text and dismisses itself. A row tap reports the app's ResolveInfo
 * with targetRequestCode, then dismisses. Selection and dismissal both go to the listener chosen
 * by getValidListener, which prefers an explicit listener, then the target fragment, then the
 * activity.
 */
package kr.dravevel.neostudioumpa.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import kr.dravevel.neostudioumpa.R
import kr.dravevel.neostudioumpa.common.EmailUtils

class EmailAppSelectDialogFragment() : DialogFragment() {

    override fun onStart() {
        super.onStart()
        // The framework divider is looked up by name; the safe call leaves things unchanged when
        // no such view is found.
        val dividerId = resources.getIdentifier("titleDivider", "id", "android")
        val divider = dialog!!.findViewById<View>(dividerId)
        divider?.background = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val appList = EmailUtils.getEmailPackageList(activity)
        // A null list and an empty list both take the no-app path.
        return (if (null == appList || 0 == appList?.size) {
            buildNoEmailAppDlg()
        } else {
            buildDefaultAppSelectDlg(appList)
        })!!
    }

    /**
     * The separate CommonDialog has only an OK button and no listeners, so it survives recreation.
     * Dismissing this fragment reports onEmailAppSelectDismiss, and the bare Dialog only satisfies
     * onCreateDialog's return type.
     */
    private fun buildNoEmailAppDlg() =
        CommonDialog.showDlg(
            this.activity!!.supportFragmentManager, getString(R.string.setting_email_no_app_title),
            getString(R.string.setting_email_no_app_msg), getString(R.string.ok), null, null, null
        ).let { dismissAllowingStateLoss(); Dialog(requireContext()) }

    private fun buildDefaultAppSelectDlg(appList: List<ResolveInfo>): Dialog {
        val appAdapter = EmailAppAdapter(activity, appList)

        // Inflate custom layout & recyclerView
        val builder = AlertDialog.Builder(activity)
        // Throws if the fragment is not attached to an activity.
        val inflater = activity!!.layoutInflater
        val customContent = inflater.inflate(R.layout.dialog_select_email_app_title, null)
        val recyclerView = customContent.findViewById<RecyclerView>(R.id.email_app_list)!!
        recyclerView.adapter = appAdapter

        builder.setView(customContent)
            .setCancelable(true)

        return builder.create()
    }

    /**
     * Declared inner so row clicks can reach the enclosing fragment's targetRequestCode,
     * getValidListener and dismissAllowingStateLoss.
     */
    inner class EmailAppAdapter(private val context: Context?, _appList: List<ResolveInfo>?) : RecyclerView.Adapter<EmailAppAdapter.EmailAppViewHolder>() {

        /**
         * Assigning through the setter refreshes every row; the constructor's initial value does
         * not call the setter.
         */
        var appList = _appList
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmailAppViewHolder {
            val root = LayoutInflater.from(context).inflate(R.layout.item_select_email, parent, false)
            return EmailAppViewHolder(root)
        }

        override fun onBindViewHolder(viewHolder: EmailAppViewHolder, position: Int) {
            // RecyclerView only asks for positions below getItemCount, which is 0 when the list is
            // null, so the list is non-null here.
            val t = appList!![position]
            val appLabel = t.loadLabel(context!!.packageManager).toString()
            val appIcon = t.loadIcon(context.packageManager)

            val appPackageName = t.activityInfo.packageName
            val emailAccounts = EmailUtils.getPackageAccountNames(context, appPackageName)
            TextUtils.join(", ", emailAccounts.toTypedArray())

            viewHolder.appName.text = appLabel
            viewHolder.icon.setImageDrawable(appIcon)
            // The listener gets onEmailAppSelected first and then onEmailAppSelectDismiss from the
            // dismissAllowingStateLoss override.
            viewHolder.rootView.setOnClickListener {
                getValidListener()?.onEmailAppSelected(targetRequestCode, t)
                dismissAllowingStateLoss()
            }
        }

        override fun getItemCount(): Int = if (null == appList) 0 else appList!!.size

        inner class EmailAppViewHolder(var rootView: View) : RecyclerView.ViewHolder(rootView) {
            var icon: ImageView = rootView.findViewById<View>(R.id.email_icon) as ImageView
            var appName: TextView = this.rootView.findViewById<View>(R.id.email_label) as TextView
        }
    }


    /**
     * Both dismiss overrides notify the listener after the fragment's own dismissal runs.
     */
    override fun dismiss() {
        super.dismiss()
        getValidListener()?.onEmailAppSelectDismiss()
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        getValidListener()?.onEmailAppSelectDismiss()
    }

    /**
     * For example, when both an explicit listener and a listening target fragment exist, only the
     * explicit listener is used.
     */
    internal fun getValidListener(): OnEmailAppSelectedListener? {
        return if (null != mListener) {
            mListener
        } else if (targetFragment is OnEmailAppSelectedListener) {
            targetFragment as OnEmailAppSelectedListener
        } else if (activity is OnEmailAppSelectedListener) {
            activity as OnEmailAppSelectedListener
        } else {
            null
        }
    }

    /**
     * This field is not saved with the fragment, so after recreation the lookup falls back to the
     * target fragment or activity.
     */
    private var mListener: OnEmailAppSelectedListener? = null
    fun setOnEmailAppSelectedListener(listener: OnEmailAppSelectedListener?) {
        mListener = listener
    }

    interface OnEmailAppSelectedListener {
        fun onEmailAppSelected(reqCode: Int, info: ResolveInfo?)
        fun onEmailAppSelectDismiss()
    }

    companion object {
        @JvmStatic
        fun show(fm: FragmentManager, targetFragment: Fragment? = null, reqCode: Int = -1) {
            val dialogFragment = EmailAppSelectDialogFragment()
            dialogFragment.setTargetFragment(targetFragment, reqCode)
            val trans = fm.beginTransaction()
            trans.add(dialogFragment, EmailAppSelectDialogFragment::class.java.simpleName)
            trans.commitAllowingStateLoss()
        }

    }
}
