package com.edgelighting.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import com.edgelighting.EdgeConfigure
import com.evnelia.wallpaper.app2022.R

/**
 * The edge-lighting module's host screen: its title bar and its top and bottom banners, shown
 * through the configure. Without a configure no ad is shown.
 */
class EdgeMainActivity : AppCompatActivity() {

    var configure: EdgeConfigure? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configure = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("edge_configuration_key", EdgeConfigure::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("edge_configuration_key") as? EdgeConfigure
        }
        setContentView(R.layout.edge_activity_main)

        val toolbar = ActivityCompat.requireViewById<Toolbar>(this, R.id.edge_toolbar)
        toolbar.setTitle(R.string.edge_title)
        toolbar.setNavigationOnClickListener { finish() }

        // After setContentView, because the banner containers are looked up by id.
        configure?.showTopBanner(this, ActivityCompat.requireViewById<LinearLayout>(this, R.id.edge_top_banner))
        configure?.showBottomBanner(this, ActivityCompat.requireViewById<LinearLayout>(this, R.id.edge_bottom_banner))
    }

    override fun onResume() {
        super.onResume()
        configure?.setResume(true)
    }

    companion object {
        /**
         * configure may be null; the screen then shows no ads.
         */
        @JvmStatic
        fun start(context: Context, configure: EdgeConfigure?) {
            val intent = Intent(context, EdgeMainActivity::class.java)
            intent.putExtra("edge_configuration_key", configure)
            context.startActivity(intent)
        }
    }
}
