/*
 * Account actions for the user info screen. Logout clears the in-memory and persisted session,
 * then notifies listeners through the logout event and a timestamp on userChangedLiveData.
 */
package com.seldeno.aggocr.ui.user

import com.seldeno.aggocr.App
import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.lib_base.utils.SpUtils
import com.seldeno.lib_base.base.BaseViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

class UserInfoViewModel : BaseViewModel() {

    suspend fun deleteUser() {
        UserDataController.deleteUserService()
    }

    suspend fun logout() {
        // Without a session or token nothing happens, so repeated logouts notify only once.
        if (UserDataController.userSession?.accessToken != null) {
            UserDataController.userSession = null
            SpUtils.saveObject(null, AppConst.userDataKey)
            LiveEventBus.get<Any?>("event_user_logout").post(null)
            App.appViewModel.userChangedLiveData.postValue(System.currentTimeMillis())
        }
    }
}
