/*
 * Static helpers for toasts, connectivity checks, opening a browser, dp/px conversion, country and
 * package lookups, and note theme and pen lookups. The toast methods share one static Toast, so a
 * new message replaces the current one instead of queuing. Theme and pen lookups read from
 * Constants.Companion and app resources and fall back to fixed defaults for an unmatched owner or
 * an out-of-range index or level.
 */
package kr.dravevel.neostudioumpa.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Pair;
import android.util.TypedValue;
import android.widget.Toast;

import java.util.Locale;

import kr.dravevel.neostudioumpa.R;
import kr.dravevel.sdk.util.NLog;

public class Utils {
    /**
     * These three strings are the only values checkNetworkStatus returns.
     */
    public static String NETWORK_STATE_WIFI = "wifi";
    public static String NETWORK_STATE_MOBILE = "mobile";
    public static String NETWORK_STATE_NONE = "none";

    //토스트 한개로만 띄우기
    private static Toast sToast;

    /**
     * The first call creates the Toast with this context, and later calls reuse it with new text,
     * so the Toast stays bound to the first context ever passed.
     */
    public static void showToast(Context context, String message){
        if(sToast == null)
            sToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        else
            sToast.setText(message);

        sToast.show();
    }


    /**
     * Same reuse as the String form; the text is resolved from resId on every call.
     */
    public static void showToast(Context context, int resId){
        if(sToast == null)
            sToast = Toast.makeText(context, context.getResources().getText(resId), Toast.LENGTH_SHORT);
        else
            sToast.setText(context.getResources().getText(resId));

        sToast.show();
    }

    /**
     * Pads to at least three digits: 7 gives "007 Page" and 1234 gives "1234 Page"; context is not
     * used.
     */
    public static String getPageAlias(Context context, int pageNumber){
        return String.format(Locale.getDefault(), "%03d Page", pageNumber);
    }

    public static String checkNetworkStatus(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(
            Context.CONNECTIVITY_SERVICE);
        boolean isWifi = false;
        boolean isMobile = false;

        // From API 23 every network is scanned; older versions query the WIFI and MOBILE types
        // directly.
        if (Build.VERSION.SDK_INT >= 23) {
            // Android 6.0 버전부터 적용가능한 소스 입니다.
            Network[] allNetworks = mConnectivityManager.getAllNetworks();
            if (allNetworks != null) {
                // When several networks share a type, any connected one sets that type's flag.
                for (Network curNetwork : allNetworks) {
                    NetworkInfo networkInfo = mConnectivityManager.getNetworkInfo(curNetwork);
                    if (networkInfo == null) {
                        continue;
                    }
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        // The flag is combined with OR, so a later disconnected WIFI network
                        // cannot clear one already found connected.
                        isWifi = isWifi || networkInfo.isConnected();
                    } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        isMobile = isMobile || networkInfo.isConnected();
                    }
                }
            }
        } else {

            //WIFI 상태
            isWifi = mConnectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                .isConnected();
            //MOBILE 상태
            NetworkInfo networkInfo = mConnectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // getNetworkInfo can return null for a type, and in that case isMobile stays false.
            if (networkInfo != null) {
                isMobile = networkInfo.isConnected();
            }
        }

        // WIFI takes precedence: with both WIFI and mobile connected the result is "wifi".
        final String networkStatus = isWifi ? NETWORK_STATE_WIFI : isMobile ? NETWORK_STATE_MOBILE : NETWORK_STATE_NONE;
        NLog.d("checkNetworkStatus =" + networkStatus);
        return networkStatus;
    }

    public static void openWebBrowser(Context context, String url){
        openWebBrowser(context, url, false);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required by Android when startActivity is called from a context
     * that is not an Activity.
     */
    public static void openWebBrowser(Context context, String url, boolean isNewTask){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        if(isNewTask){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Starts the activity only when one resolves, so a URL with no handler does nothing
        // instead of throwing ActivityNotFoundException.
        if(intent.resolveActivity(context.getPackageManager()) != null){
            context.startActivity(intent);
        }
    }

    public static int convertDpToPx(Context context, float dp) {
        // The cast truncates: 10.3dp at density 1.5 is 15.45px and becomes 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float convertPxToDp(Context context, float px){
        // The division is not rounded: 30px at density 2.0 gives 15.0dp.
        float densityScale = context.getResources().getDisplayMetrics().density;
        return px / densityScale;
    }

    /**
     * get Country iso code
     * @param context
     * @return
     */
    public static String getCountry(Context context) {
        Locale locale;
        // From API 24 the first entry of the locale list is used; a null locale yields an empty
        // string.
        if (Build.VERSION.SDK_INT >= 24) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            //noinspection deprecation
            locale = context.getResources().getConfiguration().locale;
        }
        return locale == null ? "" : locale.getCountry();
    }

    /**
     * 패키지 명으로 해당 기기에 어플이 설치되었는지 확인
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isInstalled(Context context, String packageName) {
        boolean result = false;
        // result becomes true only if getPackageInfo returns without throwing; any exception
        // leaves it false.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            result = true;
        } catch(Exception e) {}
        return result;
    }

    /**
     * The result depends on owner alone: true when owner appears in the custom theme note types.
     */
    public static boolean isCustomTheme(int device, int section, int owner){

        for(int customThemeType : Constants.Companion.getCustomThemeNoteType()){
            if(customThemeType == owner)
                return true;
        }

        return false;
    }

    public static Pair<Integer, Integer> getThemeResourceByNote(int device, int section, int owner){
        int bgColor, skinRes;

        // Owner 2 gets the mama background and skin; every other owner gets the basic pair.
        switch(owner) {
            case 2:
                bgColor = R.color.mama_bg;
                skinRes = R.drawable.img_skin_mama;
                break;
            default:
                bgColor = R.color.note_bg;
                skinRes = R.drawable.img_skin_basic;
                break;
        }

        return Pair.create(bgColor, skinRes);
    }

    public static int getPenColorByIndex(Context context, int colorIndex) {
        // Only indexes 0 to 9 are read from PenColorArr; any other value returns black.
        if (colorIndex < 0 || colorIndex > 9)
            return Color.BLACK;

        return context.getResources().getIntArray(R.array.PenColorArr)[colorIndex];
    }

    public static int penThicknessLevelToValue(int pos) {

        // A level at or past the end of the thickness table gives 0.
        if (pos >= Constants.Companion.getPenThicknessLevelValue().length)
            return 0;

        return Constants.Companion.getPenThicknessLevelValue()[pos];
    }

    public static PackageInfo getPackageInfo(Context context){
        PackageInfo packageInfo = null;
        try {
            // Returns null when the package lookup throws NameNotFoundException, so callers must
            // handle null.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch(PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }
}
