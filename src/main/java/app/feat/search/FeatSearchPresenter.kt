package app.feat.search

import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.base.BasePresenter
import com.alrero.ddencountergenerator.charactersheet.data.model.FeatEntity
import io.realm.Case
import ve.b_2

class FeatSearchPresenter: BasePresenter<FeatSearchView>() {
    
    private val disposables = b_2()

    override fun detachView() {
        super.detachView()
        disposables.b()
    }

    override fun attachView(baseView: FeatSearchView) {
        super.attachView(baseView)
        // Each attach adds one subscription. detachView runs disposables.b().
        disposables.a(
            view.queryText()
                .b()
                .v {
                    MainApplication.component
                        .realm()
                        .where(FeatEntity::class.java)
                        .d("name", it, Case.INSENSITIVE)
                        .equalTo("isFeature", false)
                        .s()
                }
                .q { it.l("name").q() }
                .p { it.isLoaded }
                .I({
                        // Results are set before the empty check, so an empty result also clears
                        // the old rows.
                        view.showResult(it)
                        if (it.isEmpty()) {
                            view.showEmpty()
                        }
                    },
                    { it.printStackTrace() })
        )
    }
}
