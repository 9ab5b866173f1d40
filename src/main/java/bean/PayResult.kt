/*
 * Reads the three keys from the raw result map once, at construction. A null map or an absent key
 * leaves that field null.
 */
package bean

/**
 * The result map of an Alipay payment: resultStatus ("9000" means paid), result and memo.
 */
class PayResult(rawResult: Map<String?, String?>?) {
    val resultStatus: String? = rawResult?.get("resultStatus")
    val result: String? = rawResult?.get("result")
    val memo: String? = rawResult?.get("memo")

    override fun toString(): String = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
