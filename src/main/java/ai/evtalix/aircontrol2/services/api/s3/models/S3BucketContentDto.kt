/*
 * Maps an S3 ListBucketResult XML document through Simple XML. Only Name is required, so a
 * response without it fails to parse. NextContinuationToken and IsTruncated carry the paging
 * state. IsTruncated defaults to false.
 */
package ai.evtalix.aircontrol2.services.api.s3.models

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "ListBucketResult", strict = false)
data class S3BucketContentDto @JvmOverloads constructor(
    @field:Element(name = "Name", required = true)
    @param:Element(name = "Name", required = true)
    val name: String? = null,

    @field:Element(name = "Prefix", required = false)
    @param:Element(name = "Prefix", required = false)
    val prefix: String? = null,

    @field:Element(name = "Marker", required = false)
    @param:Element(name = "Marker", required = false)
    val marker: String? = null,

    @field:Element(name = "MaxKeys", required = false)
    @param:Element(name = "MaxKeys", required = false)
    val maxKeys: Int? = null,

    @field:Element(name = "KeyCount", required = false)
    @param:Element(name = "KeyCount", required = false)
    val keyCount: Int? = null,

    @field:Element(name = "NextContinuationToken", required = false)
    @param:Element(name = "NextContinuationToken", required = false)
    val nextContinuationToken: String? = null,

    @field:Element(name = "IsTruncated", required = false)
    @param:Element(name = "IsTruncated", required = false)
    val isTruncated: Boolean? = false,

    @field:ElementList(entry = "Contents", inline = true, required = false, type = S3ObjectContentDto::class)
    @param:ElementList(inline = true, name = "Contents", required = false)
    val contents: List<S3ObjectContentDto>? = null
)
