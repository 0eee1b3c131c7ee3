/*
 * Robolectric tests for ApplyIconPackActivity, which is started with a "packageName" extra and
 * shows a dialog offering to apply that icon pack. launch installs a package "com.icons" labelled
 * "My Icons", with version code 7 and a known icon, then takes the activity through its whole
 * setup. Each test acts on the dialog by text search, clicks, dispatched touches or back. It then
 * checks the icon pack manager's preferences, loaded flag and cached pack, the dialog manager, the
 * next started activity and whether the activity is finishing.
 */
package dralalio.launcher.icon

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import dralalio.launcher.R
import dralalio.launcher.core.LauncherApplication
import dralalio.launcher.home.HomeActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ApplyIconPackActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val component = LauncherApplication.get(context).appComponent
    private val prefs = component.iconPackManager.preferences
    /**
     * One fixed instance, so assertSame can prove the image view shows exactly the drawable the
     * package manager hands out.
     */
    private val icon = ColorDrawable(0xff00ff00.toInt())

    /**
     * The package is installed before the activity is built so the name can be found during setup;
     * pkg may also name an uninstalled package or be null, which leads to the error path.
     */
    private fun launch(pkg: String?): ActivityController<ApplyIconPackActivity> {
        val info = PackageInfo().apply {
            packageName = "com.icons"
            // OK stores this value as ICON_PACK_VERSION, which is read back as 7L.
            longVersionCode = 7
            applicationInfo = ApplicationInfo().apply { packageName = "com.icons"; nonLocalizedLabel = "My Icons" }
        }
        shadowOf(context.packageManager).installPackage(info)
        shadowOf(context.packageManager).setUnbadgedApplicationIcon("com.icons", icon)
        val intent = Intent(context, ApplyIconPackActivity::class.java).putExtra("packageName", pkg)
        return Robolectric.buildActivity(ApplyIconPackActivity::class.java, intent).setup()
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the string. A view that is
     * not a ViewGroup counts as having no children, so the search stops there; null means no
     * match.
     */
    private fun View.find(text: String): View? = if (this is TextView && this.text.toString() == text) this
        else (0 until ((this as? ViewGroup)?.childCount ?: 0)).firstNotNullOfOrNull { (this as ViewGroup).getChildAt(it).find(text) }

    @Test fun okStoresThePackAndGoesHome() {
        // Both are set beforehand so the test can see OK reset them: loaded goes false and the
        // cached pack goes null.
        component.iconPackManager.loaded.set(true)
        component.iconPackManager.cachedIconPack = Any()
        val activity = launch("com.icons").get()
        val root = activity.findViewById<ViewGroup>(R.id.root_view)
        assertNotNull(root.find(context.getString(R.string.icon_pack_apply)))
        assertEquals("My Icons", root.findViewById<TextView>(R.id.content_text_view).text.toString())
        val image = root.findViewById<ImageView>(R.id.icon_image_view)
        // The icon is set later, so this polls up to 200 times, each time sleeping 10 ms and
        // running the main looper's queued work (about two seconds in all). Once the drawable is
        // set, the remaining rounds do nothing.
        for (i in 0 until 200) if (image.drawable == null) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        assertSame(icon, image.drawable)
        // Masking with 512 checks that this one bit is set in the window flags, whatever the other
        // bits are.
        assertEquals(512, activity.window.attributes.flags and 512)

        root.find("OK")!!.performClick()
        assertEquals("com.icons", prefs.getString("dralalio.launcher.key.ICON_PACK_PACKAGE", null))
        assertEquals("My Icons", prefs.getString("dralalio.launcher.key.ICON_PACK_LABEL", null))
        assertEquals(7L, prefs.getLong("dralalio.launcher.key.ICON_PACK_VERSION", 0))
        assertFalse(component.iconPackManager.loaded.get())
        assertNull(component.iconPackManager.cachedIconPack)
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, context.packageManager.resolveActivity(home, 0)!!.activityInfo.name)
        assertTrue(activity.isFinishing)
        assertFalse(component.dialogManager.hasCurrent())
    }

    @Test fun cancelFinishesAndStoresNothing() {
        // A pause and resume must not add a second dialog, so the root still holds exactly one
        // child.
        val activity = launch("com.icons").pause().resume().get()
        assertEquals(1, activity.rootView.childCount)
        activity.rootView.find("Cancel")!!.performClick()
        assertTrue(activity.isFinishing)
        assertFalse(prefs.contains("dralalio.launcher.key.ICON_PACK_PACKAGE"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /** A finger's tap at the middle of view, or at the window's top left corner. */
    private fun ApplyIconPackActivity.tap(view: View?) {
        val at = IntArray(2).also { view?.getLocationInWindow(it) }
        // With a null view the location stays 0, 0 and the size falls back to 2, so the tap lands
        // at 1, 1, outside the dialog.
        val x = at[0] + (view?.width ?: 2) / 2f; val y = at[1] + (view?.height ?: 2) / 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
    }

    @Test fun aTapOnTheDialogKeepsItAndOnlyATapBesideDismisses() {
        val activity = launch("com.icons").get()
        activity.tap(activity.rootView.find("My Icons"))
        activity.tap(activity.rootView.find(context.getString(R.string.icon_pack_apply)))
        assertFalse(activity.isFinishing)
        assertTrue(component.dialogManager.hasCurrent())
        activity.tap(null)
        assertTrue(activity.isFinishing)
        assertFalse(component.dialogManager.hasCurrent())
    }

    @Test fun backDismissesTheDialogAndFinishes() {
        val activity = launch("com.icons").get()
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertFalse(component.dialogManager.hasCurrent())
        assertFalse(prefs.contains("dralalio.launcher.key.ICON_PACK_PACKAGE"))
    }

    @Test fun missingOrUnknownPackageToastsAndFinishes() {
        // A null extra and a name with no installed package take the same path: a toast,
        // finishing, and rootView staying null, so no layout was built.
        for (pkg in listOf(null, "not.installed")) {
            val activity = launch(pkg).get()
            assertEquals(context.getString(R.string.error_unknown), ShadowToast.getTextOfLatestToast())
            assertTrue(activity.isFinishing)
            assertNull(activity.rootView)
            assertFalse(component.dialogManager.hasCurrent())
        }
    }
}
