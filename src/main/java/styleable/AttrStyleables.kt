package styleable

import com.dalvevan.universal.remote.R

/**
 * The attribute arrays the custom views read, each in the index order of its declare-styleable.
 */
object AttrStyleables {
    @JvmField
    val titleViewStyleable: IntArray = R.styleable.TitleView

    @JvmField
    val LoadingAnimationWrapper: IntArray = R.styleable.LoadingAnimationWrapper

    @JvmField
    val MediaLoadingView: IntArray = R.styleable.MediaLoadingView

    @JvmField
    val seekBarStyleable: IntArray = R.styleable.SeekBar
}
