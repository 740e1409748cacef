/*
 * Gives any Activity typed access to the views of the homebrew search layout, each property
 * mapping one id to its widget type. Every read runs findViewById again, so nothing is cached and
 * each access searches the view tree anew; the properties find these views once that layout is set
 * as the activity's content.
 */
package kotlinx.android.synthetic.main.activity_search_homebrew

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.alrero.ddencountergenerator.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout

// Views of layout activity_search_homebrew, looked up by id (what the synthetic plugin generated).

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.appbar: AppBarLayout get() = findViewById(R.id.appbar)
val Activity.tabs: TabLayout get() = findViewById(R.id.tabs)
val Activity.viewPager: ViewPager get() = findViewById(R.id.viewPager)
val Activity.btnAdd: FloatingActionButton get() = findViewById(R.id.btnAdd)
val Activity.button: Button get() = findViewById(R.id.button)
val Activity.adView: FrameLayout get() = findViewById(R.id.adView)
