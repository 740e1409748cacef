/*
 * Each property calls findViewById again on every read, so code that reads one often repeats the
 * search. They work only once the search layout is the content view.
 */
package kotlinx.android.synthetic.main.activity_search5e

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.alrero.ddencountergenerator.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout

// Views of layout activity_search5e, looked up by id.

val Activity.tabs: TabLayout get() = findViewById(R.id.tabs)
val Activity.viewPager: ViewPager get() = findViewById(R.id.viewPager)
val Activity.filterText: TextView get() = findViewById(R.id.filterText)
val Activity.btnFilter: Button get() = findViewById(R.id.btnFilter)
/**
 * The property names are the same as the view ids, however generic an id is.
 */
val Activity.button: Button get() = findViewById(R.id.button)
val Activity.btnAdd: FloatingActionButton get() = findViewById(R.id.btnAdd)
