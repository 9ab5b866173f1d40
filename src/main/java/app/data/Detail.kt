/*
 * Holds a dt string and an integer status, wrapped by FirstLinkTimeRespData.
 */
package app.data

data class Detail(val dt: String,
                  val status: Int)
