/*
 * Full-screen activity that shows the view of one Locker. start packs the Locker into the intent,
 * and onCreate reads it back and wraps it in a TemplateLocker with a done button. The activity
 * closes when the template reports the value "~".
 */
package com.zalvabex

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.zalvabex.lockers.Locker
import com.zalvabex.lockers.TemplateLocker
import lockcore.LockInitializer

class LockScreeen : AppCompatActivity() {

    companion object {
        /**
         * A null context starts nothing, because startActivity is called through a safe call.
         */
        fun start(context: Context?, locker: Locker) {
            val intent = Intent(context, LockScreeen::class.java)
            intent.putExtra("locker", locker)
            context?.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LockInitializer.init(this)

        // Get locker
        val locker = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("locker", Locker::class.java)
        }
        else {
            intent.getSerializableExtra("locker") as? Locker
        })!!

        // Init locker
        val template = TemplateLocker(this, locker, {
            if (it == "~") {
                finish()
            }
        })
        template.showDoneButton()
        template.view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        setContentView(template.view)
    }
}
