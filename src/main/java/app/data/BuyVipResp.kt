package app.data

/** A placed VIP order: its number, and what WeChat Pay (or Alipay's orderInfo) needs to pay it. */
class BuyVipResp(
    val orderNo: String,
    val appId: String? = null,
    val partnerId: String? = null,
    val prepayId: String? = null,
    val packageValue: String? = null,
    val nonceStr: String? = null,
    val timeStamp: String? = null,
    val sign: String? = null,
    val orderInfo: String = "",
)
