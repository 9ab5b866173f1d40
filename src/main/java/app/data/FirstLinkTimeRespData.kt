/*
 * Response body holding a single Detail with its dt and status.
 */
package app.data

data class FirstLinkTimeRespData(val detail: Detail)
