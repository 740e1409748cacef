package kotlinx.android.synthetic.main.fragment_search

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.views.fastscroller.FastScroller

// Views of layout fragment_search, looked up by id (what the synthetic plugin generated).

val Fragment.recyclerView: RecyclerView get() = requireView().findViewById(R.id.recyclerView)
val Fragment.fastScroller: FastScroller get() = requireView().findViewById(R.id.fastScroller)
val Fragment.emptyLabel: TextView get() = requireView().findViewById(R.id.emptyLabel)
