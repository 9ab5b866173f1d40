/*
 * Holds the user's session for the personal center screen in LiveData. initData loads the stored
 * session, and login exchanges a WeChat code through UserDataController. clearLoginState empties
 * both values, and refreshUserData reloads the session.
 */
package com.seldeno.aggocr.ui.user

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.UserInfo
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.lib_base.base.BaseViewModel
import kotlinx.coroutines.launch
import log.Logger

/**
 * 个人中心页面ViewModel
 */
class UserFragViewModel : BaseViewModel() {

    val userData = MutableLiveData<UserInfo?>()
    val loginResult = MutableLiveData<Any?>()

    override fun initData() {
        userData.value = UserDataController.getUserSession()
    }

    /**
     * 微信登录成功后，获取code并调用后台接口登录
     */
    fun login(wxLoginCode: String) {
        viewModelScope.launch {
            Logger.log(TAG, "login --- 111")
            // runCatching turns any thrown error into null, so a failed call and a null result are
            // handled the same way.
            val userInfo = runCatching { UserDataController.login(wxLoginCode) }.getOrNull()
            Logger.log(TAG, "login --- 222")
            userData.value = userInfo
            // Only a failure writes loginResult, and it carries the code that failed; a success
            // leaves loginResult unchanged.
            if (userInfo == null) loginResult.value = wxLoginCode
        }
    }

    /**
     * 清空登录状态
     */
    fun clearLoginState() {
        viewModelScope.launch {
            userData.value = null
            // userData is cleared at once, while postValue delivers the null to loginResult later
            // on the main thread.
            loginResult.postValue(null)
        }
    }

    fun refreshUserData() {
        viewModelScope.launch {
            UserDataController.refreshUserData()
            // The session is read only after the refresh call returns, so observers get the
            // updated data.
            userData.value = UserDataController.getUserSession()
        }
    }

}
