/*
 * Boots the app's libraries at process start and keeps app-wide billing, theme and data state in
 * its companion object. onCreate runs the initializer, the media manager, billing setup, the Realm
 * configuration, the Dagger component, then the saved locale and night mode, in that order.
 * Billing connects, caches product details by id, and then reads owned purchases. Those purchases
 * are acknowledged and recorded in hasPremium and the owned id lists; onPurchasesUpdated does the
 * same for new purchases. The buy functions read the cached details and launch the purchase flow,
 * so they do nothing until the details query has filled that map.
 */
package com.alrero.ddencountergenerator

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatDelegate
import app.base.BaseApplication
import app.data.AppComponent
import app.data.DaggerAppComponent
import app.data.RealmProvider
import app.dice.DieTheme
import app.migration.CharacterDataMigration
import app.startup.Initializer
import app.startup.config.InitConfig
import app.themes.CosmeticTheme
import app.ui.ToastHelper
import app.util.Analytics
import app.util.AppPreferences
import app.util.LocaleManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.alrero.ddencountergenerator.shop.ShopperViewModel
import com.cloudinary.android.MediaManager
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.android.gms.ads.MobileAds
import io.realm.Realm
import io.realm.RealmConfiguration
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * Receives new purchase results from the billing client through onPurchasesUpdated, because
 * setupBilling registers this instance as the listener.
 */
class MainApplication : BaseApplication(), PurchasesUpdatedListener {

    /**
     * Counts reconnect attempts across the whole process lifetime; nothing in this class resets it
     * after a successful connection.
     */
    private var retryCount = 0
    /**
     * Holds the Locale that applySavedLocale applied in onCreate, or null when the saved language
     * needed no override.
     */
    private var locale: Locale? = null

    private fun setupBilling() {
        billingClient = BillingClient.newBuilder(this)
            .setListener(this)
            .enablePendingPurchases()
            .build()

        // On an OK setup it queries product details and owned purchases; on any other setup result
        // it goes straight to ad initialization, so ads do not wait on billing.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The query asks for the premium id plus every DieTheme id and every
                    // CosmeticTheme id, all as in-app products. For example, 3 dice themes and 2
                    // cosmetic themes give 6 products.
                    val queryProductDetailsParams =
                        QueryProductDetailsParams.newBuilder()
                            .setProductList(
                                arrayListOf(
                                    QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(PREMIUM_SKU)
                                        .setProductType("inapp")
                                        .build()
                                ).apply {
                                    addAll(DieTheme.values().map {
                                        QueryProductDetailsParams.Product.newBuilder()
                                            .setProductId(it.id)
                                            .setProductType("inapp")
                                            .build()
                                    })
                                    addAll(CosmeticTheme.values().map {
                                        QueryProductDetailsParams.Product.newBuilder()
                                            .setProductId(it.id)
                                            .setProductType("inapp")
                                            .build()
                                    })
                                }
                            )
                            .build()

                    // Fills productDetailsById asynchronously, ignoring the result code and
                    // dropping null entries; the buy functions depend on this map.
                    billingClient.queryProductDetailsAsync(queryProductDetailsParams) { _, productDetailsList ->
                        for (productDetails in productDetailsList.filterNotNull()) {
                            productDetailsById[productDetails.productId] = productDetails
                        }
                    }

                    // Runs alongside the details query rather than after it, with the full retry
                    // budget.
                    queryInAppPurchases(BILLING_MAX_RETRY)
                } else {
                    initAdsIfConsented()
                }
            }

            // Reconnects with this same listener object up to BILLING_MAX_RETRY times, then falls
            // back to ad initialization without billing.
            override fun onBillingServiceDisconnected() {
                if (retryCount < BILLING_MAX_RETRY) {
                    retryCount++
                    billingClient.startConnection(this)
                } else {
                    initAdsIfConsented()
                }
            }
        })
    }

    /**
     * retry is the number of attempts left. Only SERVICE_UNAVAILABLE and SERVICE_TIMEOUT cause an
     * immediate re-query, so starting at 5 gives at most 6 calls. Any other code falls through and
     * processes whatever list came back.
     */
    private fun queryInAppPurchases(retry: Int) {
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType("inapp")
                .build()
        ) { billRes, purchasesList ->
            if ((billRes.responseCode == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE || billRes.responseCode == BillingClient.BillingResponseCode.SERVICE_TIMEOUT) && retry > 0) {
                // Retry
                queryInAppPurchases(retry - 1)
            } else {
                // Keeps only PURCHASED entries, so pending purchases grant nothing here.
                val completedPurchases = purchasesList.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                val premiumPurchase = completedPurchases.find { it.products.contains(PREMIUM_SKU) }
                if (premiumPurchase != null) {
                    if (!premiumPurchase.isAcknowledged) {
                        acknowledgePurchase(premiumPurchase, BILLING_MAX_RETRY)
                    }
                }
                // Written on every completed query, so it can also turn false.
                hasPremium = premiumPurchase != null
                // Called once purchases are known; the adsInitialized flag keeps repeated calls
                // from initializing ads twice.
                initAdsIfConsented()

                DieTheme.values().forEach {
                    val purchase = completedPurchases.find { p -> p.products.contains(it.id) }
                    if (purchase != null) {
                        if (!purchase.isAcknowledged) {
                            acknowledgePurchase(purchase, BILLING_MAX_RETRY)
                        }
                        // ArrayList.add does not check for an existing entry, so an id already in
                        // the list is appended again.
                        ownedDiceSkus.add(it.id)
                    }
                }

                CosmeticTheme.values().forEach {
                    val purchase = completedPurchases.find { p -> p.products.contains(it.id) }
                    if (purchase != null) {
                        if (!purchase.isAcknowledged) {
                            acknowledgePurchase(purchase, BILLING_MAX_RETRY)
                        }
                        ownedColorSkus.add(it.id)
                    }
                }
            }
        }
    }

    /**
     * On a non-OK result it posts another attempt 1000 ms later while retry is above 0. Starting
     * at 5 this gives at most 6 attempts about a second apart; the last failure is dropped
     * silently.
     */
    private fun acknowledgePurchase(purchase: Purchase, retry: Int) {
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
        billingClient.acknowledgePurchase(acknowledgePurchaseParams.build()) { billingResult ->
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK && retry > 0) {
                Handler().postDelayed({
                    acknowledgePurchase(purchase, retry - 1)
                }, 1000)
            }
        }
    }

    /**
     * The darkModeOn preference forces night mode; otherwise the app follows the system setting.
     */
    private fun getNightModeSetting() =
        if (AppPreferences(this).darkModeOn) {
            AppCompatDelegate.MODE_NIGHT_YES
        } else {
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }

    /**
     * True when night mode is forced or when the current configuration has the night bit set. For
     * example, the preference is off and the system is in night mode gives true.
     */
    val isDarkMode: Boolean
        get() {
            val setting = getNightModeSetting()
            return setting == AppCompatDelegate.MODE_NIGHT_YES ||
                    (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                    == Configuration.UI_MODE_NIGHT_YES)
        }

    fun toggleDarkMode() {
        AppPreferences(this).apply {
            // The preference must be written before applyDarkMode, because getNightModeSetting
            // reads it back.
            darkModeOn = !darkModeOn
        }
        applyDarkMode()
        ToastHelper.show(this, R.string.toggled_dark_mode)
    }

    fun applyDarkMode() {
        AppCompatDelegate.setDefaultNightMode(getNightModeSetting())
        AppCompatDelegate.setDefaultNightMode(getNightModeSetting())

        // Mirrors the result into the companion flag so code without a MainApplication reference
        // can read it.
        darkMode = isDarkMode
    }

    /**
     * Acts only on an OK result. A null purchases list makes completedPurchases null, so every
     * lookup below is skipped. Unlike queryInAppPurchases, this method only ever sets hasPremium
     * to true, never back to false.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            val completedPurchases = purchases?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            val premiumPurchase = completedPurchases?.firstOrNull { it.products.contains(PREMIUM_SKU) }
            if (premiumPurchase != null) {
                if (!premiumPurchase.isAcknowledged) {
                    acknowledgePurchase(premiumPurchase, BILLING_MAX_RETRY)
                }
                hasPremium = true
            }

            DieTheme.values().forEach {
                val purchase = completedPurchases?.firstOrNull { p -> p.products.contains(it.id) }

                if (purchase != null) {
                    if (!purchase.isAcknowledged) {
                        acknowledgePurchase(purchase, BILLING_MAX_RETRY)
                    }
                    ownedDiceSkus.add(it.id)
                }
            }

            CosmeticTheme.values().forEach {
                val purchase = completedPurchases?.firstOrNull { p -> p.products.contains(it.id) }

                if (purchase != null) {
                    if (!purchase.isAcknowledged) {
                        acknowledgePurchase(purchase, BILLING_MAX_RETRY)
                    }
                    ownedColorSkus.add(it.id)
                }
            }

            // The weak reference lets the shop view model be collected; if it is gone, nothing is
            // notified.
            shopperViewModelRef?.get()?.notifyChange()
        }
    }

    override fun attachBaseContext(base: Context) {
        // Wraps the base context with the saved language before super, so resources resolve in
        // that language from the start.
        super.attachBaseContext(LocaleManager.wrapWithSavedLanguage(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleManager.wrapWithSavedLanguage(this)
    }

    private fun initAdsIfConsented() {
        val consentInformation = ConsentInformation.getInstance(applicationContext)
        // Ads start when the user is known to be outside the EEA or the consent status is no
        // longer UNKNOWN. For enum values, the !== identity check matches inequality.
        // adsInitialized makes this happen at most once.
        if ((!consentInformation.isRequestLocationInEeaOrUnknown || consentInformation.consentStatus !== ConsentStatus.UNKNOWN) && !adsInitialized) {
            MobileAds.initialize(applicationContext)
            adsInitialized = true
        }
    }

    override fun onCreate() {
        super.onCreate()
        Initializer.initialize(this, InitConfig.newBuilder(this).setEnabled(true).build())

        MediaManager.init(this)
        // Starts billing before Realm and Dagger are set up; the billing callbacks here touch only
        // the companion state.
        setupBilling()

        initRealm(this)
        // component must be assigned before inject below and before anything reads the companion
        // accessors.
        component = DaggerAppComponent.builder()
            .realmModule(RealmProvider(this))
            .build()
        MainApplication.component.inject(this)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // Overwrites the field only when a saved language was actually applied.
        applySavedLocale(baseContext)?.let { locale = it }
        applyDarkMode()
    }

    companion object {
        /**
         * Reading component or any of its aliases before onCreate assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var component: AppComponent
        /**
         * Set in setupBilling; the buy functions throw if they are called before that.
         */
        lateinit var billingClient: BillingClient
        var hasPremium: Boolean = false
        const val BILLING_MAX_RETRY = 5
        var adsInitialized = false
        var darkMode = false
        var shopperViewModelRef: WeakReference<ShopperViewModel>? = null
        const val PREMIUM_SKU = "premium_service"
        var patreonUrl = "https://patreon.example/creator"
        var supporterMessage = "No one is currently supporting... Sad :("
        /**
         * Keyed by product id, which is PREMIUM_SKU or a theme id; it is empty until the details
         * query returns.
         */
        val productDetailsById = HashMap<String, ProductDetails>()
        /**
         * Owned dice theme ids. They are added by the purchase query and by purchase updates, and
         * never removed here.
         */
        val ownedDiceSkus = ArrayList<String>()
        val ownedColorSkus = ArrayList<String>()

        // Older names of the Realm accessor component.realm and of the billing members
        val database get() = component
        val instance get() = component
        val appComponent get() = component
        val realmProvider get() = component
        val realmManager get() = component
        val ktxRealm get() = component
        fun component() = component
        fun database() = component
        fun instance() = component
        fun realmComponent() = component
        fun realmHelper() = component
        fun getApp() = component
        fun getDataSource() = component
        @JvmName("databaseOf") fun getDatabase() = component
        @JvmName("instanceOf") fun getInstance() = component
        @JvmName("realmProviderOf") fun getRealmProvider() = component
        @JvmName("realmManagerOf") fun getRealmManager() = component
        /**
         * Exposes the same map instance, not a copy.
         */
        val skuDetails get() = productDetailsById
        fun removeAds(activity: Activity) = buyPremium(activity)
        fun launchPurchase(activity: Activity, die: DieTheme) = buyDie(activity, die)
        fun purchase(activity: Activity, theme: CosmeticTheme) = buyColor(activity, theme)

        /**
         * If the premium details are not cached, it logs an event with the id and the current map
         * size, and returns without launching. For example, an empty map logs DETAILS_AMOUNT 0.
         * The launch result is ignored; the outcome arrives through onPurchasesUpdated.
         */
        fun buyPremium(activity: Activity) {
            val productDetails = productDetailsById[PREMIUM_SKU] ?: kotlin.run {
                Analytics.logEventWithBundle(activity.applicationContext, "BUY_PACK_INTENTION_SKU_FAIL", Bundle().apply {
                    putString("PACK_SKU", PREMIUM_SKU)
                    putLong("DETAILS_AMOUNT", productDetailsById.size.toLong())
                })
                return
            }

            val productDetailsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            )

            val flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsList)
                .build()

            Analytics.logEvent(activity.applicationContext, "BUY_PREMIUM_INTENTION")
            billingClient.launchBillingFlow(activity, flowParams)
        }

        /**
         * Same flow as buyPremium, keyed by the die theme id.
         */
        fun buyDie(activity: Activity, die: DieTheme) {
            val productDetails = productDetailsById[die.id] ?: kotlin.run {
                Analytics.logEventWithBundle(activity.applicationContext, "BUY_DIE_INTENTION_SKU_FAIL", Bundle().apply {
                    putString("DIE_SKU", die.id)
                    putLong("DETAILS_AMOUNT", productDetailsById.size.toLong())
                })
                return
            }

            val productDetailsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            )

            val flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsList)
                .build()

            Analytics.logEvent(activity.applicationContext, "BUY_DIE_INTENTION")
            billingClient.launchBillingFlow(activity, flowParams)
        }

        /**
         * Same flow as buyPremium, keyed by the cosmetic theme id; return@buyColor leaves the
         * whole function, not just the run block.
         */
        fun buyColor(activity: Activity, colorScheme: CosmeticTheme) {
            val productDetails = productDetailsById[colorScheme.id] ?: kotlin.run {
                Analytics.logEventWithBundle(activity.applicationContext, "BUY_COLOR_INTENTION_SKU_FAIL", Bundle().apply {
                    putString("COLOR_SKU", colorScheme.id)
                    putLong("DETAILS_AMOUNT", productDetailsById.size.toLong())
                })
                return@buyColor
            }

            val productDetailsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            )

            val flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsList)
                .build()

            Analytics.logEvent(activity.applicationContext, "BUY_COLOR_INTENTION")
            billingClient.launchBillingFlow(activity, flowParams)
        }

        fun initRealm(context: Context) {
            // Realm.init must run before the configuration is built and set as the default.
            Realm.init(context)
            val config = RealmConfiguration.Builder()
                .schemaVersion(20)
                .migration(CharacterDataMigration(context))
                .build()
            Realm.setDefaultConfiguration(config)
        }

        /**
         * Compares language codes only, and returns null when nothing was changed. For example,
         * system "en" with saved "es" sets Locale("es") as the default and on the resources. Saved
         * "en" on an "en" system returns null.
         */
        fun applySavedLocale(baseContext: Context): Locale? {
            // Change app language when the saved one differs from the system one
            var locale: Locale? = null
            val config = baseContext.resources.configuration
            // From API 24 the first entry of the locale list is used; older releases read the
            // single deprecated locale field.
            val systemLocale: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config.locales[0].language
            } else {
                config.locale.language
            }
            val savedLocale = AppPreferences(baseContext).locale
            if ("" != savedLocale && systemLocale != savedLocale) {
                locale = Locale(savedLocale)
                Locale.setDefault(locale)
                config.setLocale(locale)
                // config is the live resources configuration, mutated in place by setLocale before
                // it is pushed back.
                baseContext.resources.updateConfiguration(
                    config,
                    baseContext.resources.displayMetrics
                )
            }
            return locale
        }
    }
}
