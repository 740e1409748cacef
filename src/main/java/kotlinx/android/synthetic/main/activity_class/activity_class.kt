package kotlinx.android.synthetic.main.activity_class

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.alrero.ddencountergenerator.R

// Views of layout activity_class, looked up by id (what the synthetic plugin generated).

val Activity.pager: ViewPager get() = findViewById(R.id.pager)
