package platform.compat

open class ThrowableSuppressor : fd.a_2() {
    // Works on Android API version 19 >=
    private object BuildVersion {
        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
    }

    // An unknown SDK version counts as supported
    private fun isSdkAtLeast(version: Int) = BuildVersion.sdkInt?.let { it >= version } ?: true

    /**
     * addSuppressed needs API 19; older or reported-lower SDKs fall back to the superclass a.
     */
    override fun a(cause: Throwable, exception: Throwable) =
        if (isSdkAtLeast(19)) cause.addSuppressed(exception) else super.a(cause, exception)
}
