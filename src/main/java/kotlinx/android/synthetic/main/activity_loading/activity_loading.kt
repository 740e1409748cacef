package kotlinx.android.synthetic.main.activity_loading

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.alrero.ddencountergenerator.R

val Activity.loadingContainer: View get() = findViewById(R.id.loadingContainer)
// The asset loaders reach the same two views as ResourceIds.progressBar and ResourceIds.progressText
val Activity.loadingBar: ProgressBar get() = findViewById(R.id.progressBar)
val Activity.loadingProgressText: TextView get() = findViewById(R.id.progressText)
