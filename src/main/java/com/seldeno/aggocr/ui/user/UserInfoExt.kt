package com.seldeno.aggocr.ui.user

import app.data.UserInfo

/** Whether the session is a VIP one: vipStatus 1, the same rule as UserDataController.isVip(). */
val UserInfo.isVip: Boolean get() = vipStatus == 1
