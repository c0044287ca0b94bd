/*
 * Mirror response body with optional port info, a status code and optional error text.
 */
package com.dalvevan.universal.remote.firetv

data class MirrorResponseBean(
    val data: MirrorInfo?,
    val status: Int,
    val errorMessage: String?,
)
