package com.zalvitra

import android.app.Activity
import android.net.Uri
import android.telecom.Call
import android.telecom.InCallAdapter
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.android.internal.telecom.IInCallAdapter
import com.evnelia.wallpaper.app2022.R
import com.evnelia.wallpaper.app2022.utils.ModuleCallbackUtils
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import testsupport.TestAds
import testsupport.TestServer

/** Starts the module as the hub does: ZalviTraActivity.start with the hub's configuration. */
fun startZalviTra(ads: TestAds): ActivityController<ZalviTraActivity> {
    TestServer.baseUrl
    val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
    ZalviTraActivity.start(launcher, ModuleCallbackUtils.createZalviTraConfig(launcher, ads))
    val intent = shadowOf(launcher).nextStartedActivity
    while (shadowOf(launcher).nextStartedActivityForResult != null) Unit // the same start, as Robolectric records it
    return Robolectric.buildActivity(ZalviTraActivity::class.java, intent).setup()
}

val ZalviTraActivity.destination: Int
    get() = Navigation.findNavController(this, R.id.nav_host_fragment).currentDestination!!.id

/** The fragment that the activity's navigation host shows. */
val ZalviTraActivity.screen: Fragment?
    get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        ?.childFragmentManager?.fragments?.lastOrNull()

/**
 * A call as Telecom hands it to the InCallService: the host's Call, with a handle, a network
 * name and a state; what the app asks of it lands in [requests] by the adapter method's name.
 */
fun telecomCall(number: String, name: String?, state: Int, requests: MutableList<String>): Call {
    val call = Shadow.newInstanceOf(Call::class.java)
    ReflectionHelpers.setField(call, "mCallbackRecords", CopyOnWriteArrayList<Any>())
    val adapter = Proxy.newProxyInstance(
        IInCallAdapter::class.java.classLoader, arrayOf(IInCallAdapter::class.java),
        InvocationHandler { _, method, _ -> requests += method.name; null }
    ) as IInCallAdapter
    ReflectionHelpers.setField(call, "mInCallAdapter", InCallAdapter(adapter))
    ReflectionHelpers.setField(call, "mTelecomCallId", "call-$number")
    val details = Shadow.newInstanceOf(Call.Details::class.java)
    ReflectionHelpers.setField(details, "mHandle", Uri.parse("tel:$number"))
    ReflectionHelpers.setField(details, "mCallerDisplayName", name)
    shadowOf(call).setDetails(details)
    shadowOf(call).setState(state)
    return call
}
