package app.data

/** An order's state; status 1 means paid. */
class VipOrderInfo(val orderNo: String, val status: Int)
