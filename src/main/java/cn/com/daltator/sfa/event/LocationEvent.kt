/*
 * Serializable location event; coordinates, distance and interval default to zero when omitted.
 */
package cn.com.daltator.sfa.event

import java.io.Serializable

data class LocationEvent(
    val start: Boolean,
    val lat: Double = 0.0,
    val lng: Double = 0.0,
    val distance: Float = 0f,
    val interval: Long = 0
) : Serializable {
}
