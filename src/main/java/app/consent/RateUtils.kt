/*
 * Decides whether the in-app review or the custom rating dialog may appear, using the release
 * channel from DatabaseFactory.channel() together with counters and flags held in this object's
 * mutable fields. canShowRate and incrementCustomCheck both return false once their checked flag
 * is set. incrementCustomCheck sets its own flag and persists the counter, while the in-app flag
 * changes only through setInAppRateChecked. spUtils must be assigned before either setter or
 * incrementCustomCheck runs, because they write through it.
 */
package app.consent

import android.os.HandlerThread
import action.queue.ActionScheduler
import action.queue.DialogPriority
import action.queue.QueuedAction
import app.crashlytics.marker.DatabaseFactory
import app.util6.PreferenceStore

/**
 * 评价管理对象
 *
 * 用于管理应用评分弹窗的展示逻辑，
 * 包括自定义评分和应用内评分的展示条件判断。
 */
object RateUtils {

    /** 自定义评分检查次数 */
    var customCheckDays = 1

    /** 会话计数 */
    var sessionCount = 0

    /** 日期计数 */
    var dayCount = 1

    /** 是否已检查自定义评分 */
    @JvmField
    var customRateChecked = false

    /** 是否已检查应用内评分 */
    @JvmField
    var inAppRateChecked = false

    /** 自定义评分阶段 */
    var customRateStage = 0

    /** 购买类型标识 */
    var purchaseTier = 0

    /** 应用内评分天数 */
    var inAppDayCount = 0

    /** 偏好设置工具 */
    lateinit var spUtils: PreferenceStore

    /** 评分处理器线程 */
    val rateHandlerThread = HandlerThread("rate_utils_handler_thread")

    /**
     * 判断是否可以展示应用内评分
     * @param triggerPlace 触发位置
     */
    fun canShowRate(triggerPlace: String): Boolean {
        // Once this flag is set, every channel is blocked; canShowRate itself never sets it.
        if (inAppRateChecked) return false
        return when {
            // ONE 通道判断
            DatabaseFactory.channel() == "ONE" -> {
                if (dayCount > 3) return false
                true
            }

            // TWO 通道判断
            DatabaseFactory.channel() == "TWO" -> {
                if (dayCount > 3) return false
                if (purchaseTier != 3) return false
                true
            }

            // STABLE 通道判断
            DatabaseFactory.channel() == "STABLE" -> {
                if (customCheckDays <= 3) return false
                // STABLE needs more than three custom checks, a dayCount of 1 or 2, the remote
                // trigger and tier 3; e.g. customCheckDays 4, dayCount 2, remote and tier 3 give
                // true, while dayCount 3 gives false.
                if (1 > dayCount || dayCount >= 3) return false
                if (triggerPlace != "TRIGGER_PLACE_REMOTE") return false
                if (purchaseTier != 3) return false
                true
            }

            else -> false
        }
    }

    /**
     * 映射触发位置
     * @param triggerPlace 原始触发位置字符串
     * @return 映射后的位置字符串
     */
    fun mapTriggerPlace(triggerPlace: String): String = when (triggerPlace) {
        "TRIGGER_PLACE_CAST" -> "cast"
        "TRIGGER_PLACE_ONBOARDING" -> "tutorial_four"
        "TRIGGER_PLACE_SETTING" -> "setting"
        "TRIGGER_PLACE_OTHER" -> "other"
        "TRIGGER_PLACE_SAVE_REMOTE" -> "save_remote"
        "TRIGGER_PLACE_CONNECTED" -> "connect"
        "TRIGGER_PLACE_REMOTE" -> "remote"
        else -> ""
    }

    /**
     * 设置自定义评分检查状态
     * @param checked 是否已检查
     */
    fun setCustomRateChecked(checked: Boolean) {
        customRateChecked = checked
        spUtils.putBoolean("SP_CURRENT_DAY_HAS_CHECK_CUSTOM_RATE", checked)
    }

    /**
     * 设置应用内评分检查状态
     * @param checked 是否已检查
     */
    fun setInAppRateChecked(checked: Boolean) {
        inAppRateChecked = checked
        spUtils.putBoolean("SP_CURRENT_DAY_HAS_CHECK_IN_APP_RATE", checked)
    }

    /**
     * 增加自定义检查计数
     * @param triggerPlace 触发位置
     */
    fun incrementCustomCheck(triggerPlace: String): Boolean {
        if (customRateChecked) return false
        when {
            // ONE 通道判断
            DatabaseFactory.channel() == "ONE" -> {
                // Passes when customCheckDays is at most 3 with stage 1, or when it is 4 or 5 with
                // tier 3; e.g. days 5, stage 0 and tier 3 pass and the counter becomes 6, after
                // which neither condition holds.
                if ((customCheckDays > 3 || customRateStage != 1) &&
                    (4 > customCheckDays || customCheckDays >= 6 || purchaseTier != 3)) return false
            }

            DatabaseFactory.channel() == "TWO" -> {
                if (customCheckDays > 3 || customRateStage != 1) return false
            }

            // STABLE 通道判断
            DatabaseFactory.channel() == "STABLE" -> {
                if (customCheckDays > 3 || customRateStage != 1) return false
                // On STABLE, only checks triggered from casting are counted.
                if (triggerPlace != "TRIGGER_PLACE_CAST") return false
            }

            else -> return false
        }
        // The prefix increment stores the new value, so a count of 3 is saved as 4; setting the
        // checked flag afterwards makes later calls return false until the flag is cleared.
        spUtils.putInt(++customCheckDays, "SP_CURRENT_CUSTOM_CHECK_DAYS")
        setCustomRateChecked(true)
        return true
    }

    /**
     * 显示自定义评分对话框
     * @param activity 活动对象
     * @param listener 传给评分对话框任务的字符串
     */
    fun showCustomRateDialog(activity: androidx.fragment.app.FragmentActivity?, listener: String) {
        // A null activity does nothing, and an action already queued under the same key is not
        // enqueued a second time.
        if (activity == null) return
        val actionKey = "Custom Rate Dialog"
        if (ActionScheduler.isActionQueued(actionKey)) return
        val action = QueuedAction(
            RateUsDialogTask(activity, listener),
            DialogPriority.PRIORITY_5,
            actionKey,
            null
        )
        ActionScheduler.enqueue(action)
    }
}
