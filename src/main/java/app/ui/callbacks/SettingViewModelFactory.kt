package app.ui.callbacks

import app.dispatch.EventDispatcher
import com.dalvevan.universal.remote.ui.FragmentSetting
import lifecycle.viewmodel.ViewModelProviderImpl
import helper.ViewModelHelper
import remote.viewmodel.ElapsedTimeViewModel

class SettingViewModelFactory(
    private val setting: FragmentSetting
) : () -> ElapsedTimeViewModel {

    /**
     * Each call resolves ElapsedTimeViewModel through the setting fragment's own store, default
     * factory and default creation extras.
     */
    override fun invoke(): ElapsedTimeViewModel {
        val viewModelStore = setting.getViewModelStore()
        val factory = ViewModelHelper.defaultFactory(setting)
        val extras = ViewModelHelper.defaultExtras(setting)
        val binding = EventDispatcher.newViewModelBinding(
            extras,
            "defaultCreationExtras",
            viewModelStore,
            factory,
            extras
        )
        return ViewModelProviderImpl.defaultKey(binding, ElapsedTimeViewModel::class) as ElapsedTimeViewModel
    }
}
