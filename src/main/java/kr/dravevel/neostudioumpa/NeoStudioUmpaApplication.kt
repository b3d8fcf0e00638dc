/*
 * Sets up process-wide state at start-up: onCreate stores the Application so getContext can return
 * its context, keeps activityStack in step with living activities through lifecycle callbacks, and
 * initialises the shared ImageLoader with NeoPageDownloader. getContext works only after onCreate
 * has run, since instance is lateinit.
 */
package kr.dravevel.neostudioumpa

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.ImageScaleType

import kr.dravevel.neostudioumpa.renderer.NeoPageDownloader

class NeoStudioUmpaApplication : Application() {

    companion object {
        private lateinit var instance: NeoStudioUmpaApplication

        /**
         * Activities that are created and not yet destroyed, oldest first.
         */
        val activityStack = ArrayList<Activity>()

        fun getContext(): Context {
            return instance.applicationContext
        }

        /**
         * FirebaseAnalytics.getInstance hands back the process's single instance, so callers can
         * fetch it on each use.
         */
        fun getFirebaseAnalytics(context: Context): FirebaseAnalytics {
            return FirebaseAnalytics.getInstance(context)
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Appended at creation, so the last element is the newest activity still alive;
                // the callbacks run on the main thread.
                activityStack.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                activityStack.remove(activity)
            }

            // Only creation and destruction change the stack; the other lifecycle steps are
            // ignored.
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })

        // neonote:// page images are drawn by NeoPageDownloader; pages are decoded at the size
        // they were rendered, since the share crop works in that size.
        val options = DisplayImageOptions.Builder().imageScaleType(ImageScaleType.NONE).build()
        val config = ImageLoaderConfiguration.Builder(this)
                .imageDownloader(NeoPageDownloader(this))
                .defaultDisplayImageOptions(options)
                .build()
        // ImageLoader is a singleton, so this configuration applies to every load in the process
        // and has to be in place before any display call.
        ImageLoader.getInstance().init(config)
    }
}
