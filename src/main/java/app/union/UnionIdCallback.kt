/*
 * Both calls take no arguments, so an outcome carries neither an id nor an error.
 */
package app.union

/** Told once the union id is known (or cached), or that it could not be had. */
interface UnionIdCallback {
    fun onSuccess()
    fun onFailure()
}
