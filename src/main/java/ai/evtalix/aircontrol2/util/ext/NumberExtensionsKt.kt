package ai.evtalix.aircontrol2.util.ext

/**
 * coerceIn throws if minValue exceeds maxValue.
 */
fun Number.getValueWithin(minValue: Double, maxValue: Double): Double {
    return this.toDouble().coerceIn(minValue, maxValue)
}

fun Number.convertFeetToMeters(): Double {
    return this.toDouble() / 3.28084
}

fun Number.convertMetersPerSecondToMph(): Double {
    return this.toDouble() * 2.237
}

fun Number.convertMetersToMiles(): Double {
    return this.toDouble() / 1609.3440057765
}

fun Number.convertMetersToFeet(): Double {
    return this.toDouble() * 3.28084
}

fun Number.convertMphToFtPerSecond(): Double {
    return this.toDouble() * 1.467
}

fun Number.convertMphToMetersPerSecond(): Double {
    return this.toDouble() / 2.237
}

fun Number.convertKilometersToMiles(): Double {
    return this.toDouble() / 1.609
}

/**
 * The Float literal 1.8f is widened to Double in the product; e.g. 100 gives about 212.
 */
fun Number.convertCelsiusToFahrenheit() = this.toDouble() * 1.8f + 32

fun Number.convertFahrenheitToCelsius(): Double {
    // Multiplies by a literal 5/9; e.g. 212 gives 100.
    return (this.toDouble() - 32) * 0.5555555555555556
}
