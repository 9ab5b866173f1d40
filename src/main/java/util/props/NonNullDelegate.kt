/*
 * A property delegate that keeps a nullable backing value. It throws IllegalStateException, naming
 * the property, when the value is read before it is set.
 */
package util.props

import kotlin.reflect.KProperty

class NonNullDelegate<T : Any>(private var value: T? = null) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value ?: error("Property ${property.name} should be initialized before get.")
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, newValue: T) {
        value = newValue
    }
}
