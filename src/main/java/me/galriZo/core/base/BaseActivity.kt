package me.galriZo.core.base

import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity

/** Base of the app's activities. */
open class BaseActivity : AppCompatActivity() {
    companion object {
        /** A click on one of the floating record window's image buttons (ClickHandler kind 2). */
        @JvmStatic
        fun onImageButtonClick(activity: BaseActivity, button: ImageButton, view: View) {
        }
    }
}
