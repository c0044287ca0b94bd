/*
 * Holds the video and audio port numbers for a mirror session.
 */
package com.dalvevan.universal.remote.firetv

data class MirrorInfo(
    val videoPort: Int,
    val audioPort: Int,
)
