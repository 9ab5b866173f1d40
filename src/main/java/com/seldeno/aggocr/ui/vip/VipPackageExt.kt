package com.seldeno.aggocr.ui.vip

import java.math.BigDecimal
import app.data.VipPackage as MemberPackage

/** The price per day of a server package ([MemberPackage.getEachDayPrice]). */
val MemberPackage.eachDayPrice: BigDecimal? get() = getEachDayPrice()
