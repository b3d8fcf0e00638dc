/*
 * Helps the app send e-mail through installed mail apps: it finds apps that handle mailto intents,
 * resolves one app by package name, lists the accounts of an app's authenticator, and launches
 * sends. popupEmailClientSelectAndSend does not send anything itself; it packs subject, recipients
 * and attachment paths into a broadcast. startChooserActivity takes the same kinds of values and
 * builds one ACTION_SEND intent per app from getEmailPackageList, adding the HTML footer and the
 * attachment URIs. sendSupportEmail resolves a single app with getEmailAppFromPackageName and
 * sends it a body from buildSupportEmailBody. Every member is static, and no state is kept between
 * calls.
 */
package kr.dravevel.neostudioumpa.common;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.dravevel.neostudioumpa.R;
import kr.dravevel.sdk.util.NLog;

public class EmailUtils {

    /**
     * Account type used directly for the Gmail package, so getPackageAccountNames skips the
     * authenticator search for it.
     */
    private static final String GMAIL_ACCOUNT_TYPE = "com.google";
    private static final String GMAIL_PACKAGENAME  = "com.google.android.gm";
    private static final String FOOTER_LINK        = "http://www.vendor.example";
    private static final String FOOTER_LINK_1      = "http://www.partner.example/smartwritingset";
    private static final String FOOTER_LINK_2      = "https://play.google.com/store/apps/details?id=com.example.notes";

    /**
     * Lists the activities that accept ACTION_SENDTO on a mailto URI. The address, subject and
     * body only make the URI concrete; nothing is sent. With flags 0 and no mail app, the list is
     * empty.
     */
    public static final List<ResolveInfo> 	getEmailPackageList(Context context) {
        Uri uri = Uri.parse("mailto:contact@mail.example?subject=subject&body=body");
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(uri);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> infoList = pm.queryIntentActivities(intent, 0);
        return infoList;
    }

    /**
     * Returns null for a null or empty name, and also when the package has no activity that views
     * a bare mailto URI.
     */
    public static ResolveInfo getEmailAppFromPackageName(PackageManager pm, String packageName) {
        if ( TextUtils.isEmpty(packageName) ) {
            return null;
        }
        ResolveInfo resolution = null;
        Intent intent = new Intent();
        intent.setPackage(packageName);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("mailto:"));
        resolution = pm.resolveActivity(intent, 0);
        return resolution;
    }

    /**
     * Both anchors point to FOOTER_LINK. startChooserActivity passes the result through
     * Html.fromHtml so the message text carries the links.
     */
    private static String buildEmailFooter() {
        StringBuilder footer = new StringBuilder();
        footer.append("Created with ");
        footer.append("<a href=\""+FOOTER_LINK+"\">");
        footer.append("Neo smartpen");
        footer.append("</a>");
        footer.append(" and sent from ");
        footer.append("<a href=\""+FOOTER_LINK+"\">");
        footer.append("Neo Studio (Android)");
        footer.append("</a>");
        return footer.toString();
    }

    /**
     * Attachments become absolute path strings so the Bundle can carry them. listAttachment must
     * not be null, because the loop dereferences it. The extras are read by whatever receiver is
     * registered for this action.
     */
    public static void popupEmailClientSelectAndSend(Context context, String emailSubject, String addressTo, String addressCc, ArrayList<File> listAttachment) {
        Bundle bundle = new Bundle();
        bundle.putString("kr.dravevel.neonote2.email.subject", emailSubject);
        bundle.putString("kr.dravevel.neonote2.email.to", addressTo);
        bundle.putString("kr.dravevel.neonote2.email.cc", addressCc);
        ArrayList<String> listAttachmentPath = new ArrayList<String>();
        for ( File f : listAttachment ) {
            listAttachmentPath.add(f.getAbsolutePath());
        }
        bundle.putStringArrayList("kr.dravevel.neonote2.email.attachment", listAttachmentPath);
        Intent intent = new Intent("kr.dravevel.neostudioumpa.broadcast.action.email_app_select");
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
    }

    /**
     * Gmail maps straight to its account type. Any other package takes the type of the first
     * registered authenticator whose packageName matches. If none matches, accountType stays null
     * and an empty list is returned.
     */
    public static ArrayList<String> getPackageAccountNames(Context context, String packageName) {
        ArrayList<String> listAccountName = new ArrayList<String>();
        final AccountManager manager = AccountManager.get(context);
        String accountType = null;
        if ( GMAIL_PACKAGENAME.equals(packageName) ) {
            accountType = GMAIL_ACCOUNT_TYPE;
        } else {
            for ( AuthenticatorDescription description : manager.getAuthenticatorTypes() ) {
                if ( description.packageName.equals(packageName) ) {
                    accountType = description.type;
                    break;
                }
            }
        }
        // Skips the account query when no type was found, so a package without an authenticator
        // yields an empty list.
        final Account[] accounts = (TextUtils.isEmpty(accountType) ? null : manager.getAccountsByType(accountType));
        if ( accounts != null && accounts.length > 0 ) {
            for ( Account ac : accounts ) {
                listAccountName.add(ac.name);
            }
        }
        return listAccountName;
    }
    
    /**
     * Returns false when activity is null or the package has no mailto viewer. Otherwise it starts
     * the send and returns true, without knowing whether the mail is actually sent.
     */
    public static boolean sendSupportEmail(Activity activity, String packageName) {
    	if ( activity == null ) {
    		NLog.e("[sendSupportEmail] activity is null.");
    		return false;
    	}
    	PackageManager pm = activity.getPackageManager();
    	ResolveInfo emailApp = getEmailAppFromPackageName(pm, packageName);
    	boolean result = false;
    	if ( emailApp != null ) {
    		Intent intent = new Intent();
    		intent.setAction(Intent.ACTION_SEND);
    		intent.setType("text/plain");
    		intent.putExtra(Intent.EXTRA_EMAIL, new String[]{ activity.getResources().getString(R.string.support_email_to) });
    		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.support_email_title));
    		intent.putExtra(Intent.EXTRA_TEXT, buildSupportEmailBody(activity));
    		// The explicit component sends the intent straight to the resolved app instead of
    		// showing a chooser.
    		intent.setClassName(emailApp.activityInfo.packageName, emailApp.activityInfo.name);
    		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		activity.startActivity(intent);
    		result = true;
    	}
    	return result;
    }
    
    @SuppressLint("InlinedApi")
	static String buildSupportEmailBody(Activity activity) {
    	final StringBuilder builder = new StringBuilder();
    	PackageInfo packageInfo = Utils.getPackageInfo(activity); 
    	String versionName = (packageInfo == null ? "null" : packageInfo.versionName);
    	BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    	boolean isBluetoothOn = (bluetoothAdapter != null && bluetoothAdapter.isEnabled());
    	// This default survives only if the LocationManager lookup below throws. In that case it
    	// reports on below Android M and off from M up.
    	boolean isGpsOn = (Build.VERSION.SDK_INT < Build.VERSION_CODES.M);
    	// Below M each flag here is true, since runtime permissions do not apply. From M up a flag
    	// is true only if granted: a denied RECORD_AUDIO on M gives true && true, so the ternary
    	// picks false.
    	boolean isExternalStorageAllowed =  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ? false : true);
    	boolean isMicrophoneAllowed =  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ? false : true);
    	boolean isContactsAllowed =  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(activity, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED ? false : true);
    	boolean isOverlayAllowed =  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity) ? false : true);
    	try {
    		LocationManager manager = (LocationManager) activity.getSystemService( Context.LOCATION_SERVICE );
    		isGpsOn = manager.isProviderEnabled( LocationManager.GPS_PROVIDER );
    	} catch ( Exception e ) {
    		e.printStackTrace();
    	}
    	
    	// Produces text such as "Location on / Storage off / Microphone on / Contacts on / Appear
    	// on top off / bluetooth on " with a trailing space.
    	builder.append("Location ").append((isGpsOn ? "on" : "off") + " / ").append("Storage ").append((isExternalStorageAllowed ? "on" : "off") + " / ");
    	builder.append("Microphone ").append((isMicrophoneAllowed ? "on" : "off") + " / ").append("Contacts ").append((isContactsAllowed ? "on" : "off") + " / ");
    	builder.append("Appear on top ").append((isOverlayAllowed ? "on" : "off") + " / ");
    	builder.append("bluetooth ").append( isBluetoothOn ? "on " : "off ");
    	
    	// The format arguments go in the order manufacturer, model, OS release, app version,
    	// status line. The string resource must expect them in that order.
    	return activity.getResources().getString(R.string.support_email_body, Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE, versionName, builder.toString() );
    }

    /**
     * Takes attachment paths as strings. A null list means no attachments, and paths whose files
     * do not exist are dropped silently.
     */
    public static void startChooserActivity ( Context context, String subject, String to, String cc, ArrayList<String> attachmentPaths) {
        ArrayList<Uri> attachmentUris = new ArrayList<Uri>();
        if ( attachmentPaths != null ) {
            for ( String path : attachmentPaths ) {
                File f = new File(path);
                if ( f.exists() == false ) {
                    continue;
                }
                attachmentUris.add(Uri.fromFile(f));
            }
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        // The chooser wraps a bare ACTION_SEND with no type; the mail apps appear through
        // EXTRA_INITIAL_INTENTS.
        Intent chooser = Intent.createChooser(intent, context.getResources().getString(R.string.share) );

        List<ResolveInfo> infoList = EmailUtils.getEmailPackageList(context);
        // Sized to the query result, so each slot is filled exactly once by the loop and i ends at
        // infoList.size().
        Intent[] infoIntentList = new Intent[infoList.size()];
        int i = 0;
        for ( ResolveInfo info : infoList ) {
            Intent resIntent = new Intent(intent);
            resIntent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            resIntent.setPackage(info.activityInfo.packageName);
            // Each copy is pinned to one app's component and given the mail MIME type. The
            // recipient, subject and cc extras are added only when non-empty.
            resIntent.setType("message/rfc822");
            if ( TextUtils.isEmpty(to) == false ) {
                resIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{ to });
            }
            if ( TextUtils.isEmpty(subject) == false ) {
                resIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if ( TextUtils.isEmpty(cc) == false ) {
                resIntent.putExtra(Intent.EXTRA_CC, new String[]{ cc });
            }
            resIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(EmailUtils.buildEmailFooter()) );
            // Two or more files switch the action to ACTION_SEND_MULTIPLE with a list of streams,
            // and one file is sent as a single stream. With zero files there is no stream extra
            // and the action stays ACTION_SEND.
            if ( attachmentUris.size() > 1 ) {
                resIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                resIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachmentUris);
            } else if ( attachmentUris.size() == 1 ) {
                resIntent.putExtra(Intent.EXTRA_STREAM, attachmentUris.get(0) ); // add attachment
            }
            infoIntentList[i++] = resIntent;
        }
        // With no mail apps, the array is empty and the chooser offers only what matches the bare
        // intent.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, infoIntentList );
        context.startActivity(chooser);
    }
}
