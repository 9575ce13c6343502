/*
 * Simple XML maps one Contents element of an S3 object listing into this data class. Every field
 * is optional and nullable.
 */
package ai.evtalix.aircontrol2.services.api.s3.models

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Setting strict = false makes the parser skip any child element that no field here maps.
 */
@Root(name = "Contents", strict = false)
data class S3ObjectContentDto @JvmOverloads constructor(
    @param:Element(name = "Key", required = false)
    @field:Element(name = "Key", required = false)
    val key: String? = null,

    @param:Element(name = "LastModified", required = false)
    @field:Element(name = "LastModified", required = false)
    val lastModified: String? = null,

    @param:Element(name = "Size", required = false)
    @field:Element(name = "Size", required = false)
    val size: Long? = null,

    @param:Element(name = "StorageClass", required = false)
    @field:Element(name = "StorageClass", required = false)
    val storageClass: String? = null,
)
