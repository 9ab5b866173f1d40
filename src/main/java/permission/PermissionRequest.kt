/*
 * A builder over PermissionX: permission() replaces the list to ask for and returns the same
 * object, and request() then asks for that list on the fragment.
 */
package permission

import androidx.fragment.app.Fragment
import com.permissionx.guolindev.PermissionX

/**
 * Asks for runtime permissions from a fragment. The callback gets the granted ones (empty when all
 * were refused) and whether that was all of them.
 */
class PermissionRequest(private val fragment: Fragment) {

    private var permissions: List<String> = emptyList()

    fun permission(permissions: List<String>): PermissionRequest {
        this.permissions = permissions
        return this
    }

    fun request(onGranted: (granted: List<String>, allGranted: Boolean) -> Unit) {
        // PermissionX passes allGranted, then the granted list, then the denied list; the denied
        // list is dropped, and the first two swap places for onGranted.
        PermissionX.init(fragment).permissions(permissions).request { allGranted, grantedList, _ ->
            onGranted(grantedList, allGranted)
        }
    }
}
