// Stand-in for com.mapbox.maps.extension.style.expressions.generated.Expression of the Mapbox Maps
// SDK style extension, which no registry here serves: a style expression kept as its JSON array.
package com.mapbox.maps.extension.style.expressions.generated

import com.mapbox.bindgen.Value

class Expression private constructor(contents: List<Any?>) : Value(contents) {

    companion object {
        @JvmStatic
        fun eq(left: Expression, right: Expression) = Expression(listOf("==", left.contents, right.contents))

        @JvmStatic
        fun get(key: String) = Expression(listOf("get", key))

        @JvmStatic
        fun has(key: String) = Expression(listOf("has", key))

        @JvmStatic
        fun literal(value: String) = Expression(listOf("literal", value))
    }
}
