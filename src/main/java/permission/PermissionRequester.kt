package permission

import androidx.fragment.app.Fragment
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback

/**
 * Asks for runtime permissions from a fragment; the callback gets whether all were granted and the
 * granted and denied lists.
 */
class PermissionRequester(private val fragment: Fragment) {

    private var permissions: List<String> = emptyList()

    fun permissions(permissions: List<String>): PermissionRequester {
        this.permissions = permissions
        return this
    }

    fun request(callback: RequestCallback) {
        PermissionX.init(fragment).permissions(permissions).request(callback)
    }
}
