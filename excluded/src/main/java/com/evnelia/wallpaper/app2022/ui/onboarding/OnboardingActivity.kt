package com.evnelia.wallpaper.app2022.ui.onboarding

import android.app.Activity
import androidx.fragment.app.Fragment
import com.github.lanvotor.inters.ZalteTorInters
import com.github.lanvotor.onboarding.BaseOnboardingActivity
import com.evnelia.wallpaper.app2022.RingtoneApp
import com.evnelia.wallpaper.app2022.activity.MainActivity
import v4.AdmostInters

class OnboardingActivity : BaseOnboardingActivity() {

    override fun k0(): List<Fragment> {
        // Three pages with indices 0 to 2, each given the same t0() value.
        return listOf(
            OnboardingFragment.newInstance(0, t0()),
            OnboardingFragment.newInstance(1, t0()),
            OnboardingFragment.newInstance(2, t0()),
        )
    }

    override fun o0(): Class<out Activity> = MainActivity::class.java

    override fun z0(): ZalteTorInters {
        // The remote keys and placement name are string literals, so they must match the names
        // used where those values are configured.
        return AdmostInters.Builder(this).setRemoteKeys("tutorial_inters_enabled", "admost_app_id", "inters_id").setPlacementName("zaltetor_tutorial_inters").setIdMap(RingtoneApp.getHashmap()).build()
    }

}
