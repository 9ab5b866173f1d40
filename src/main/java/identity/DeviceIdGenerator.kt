/*
 * Reads the stored id on every call and turns an empty string into null, so callers only need to
 * test for null.
 */
package identity

import android.content.Context
import app.union.UnionIdStore

/**
 * The app device id that the union server assigned at registration; null until the device is
 * registered.
 */
object DeviceIdGenerator {
    fun generate(context: Context): String? = UnionIdStore.getAppDeviceId(context).ifEmpty { null }
}
