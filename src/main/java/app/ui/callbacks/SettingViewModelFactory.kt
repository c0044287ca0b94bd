/*
 * Supplies the setting fragment's ElapsedTimeViewModel from the fragment's own ViewModelStore, so
 * repeated calls return the same instance for as long as that store lives.
 */
package app.ui.callbacks

import androidx.lifecycle.ViewModelProvider
import com.dalvevan.universal.remote.ui.FragmentSetting
import remote.viewmodel.ElapsedTimeViewModel

class SettingViewModelFactory(
    private val setting: FragmentSetting
) : () -> ElapsedTimeViewModel {

    override fun invoke(): ElapsedTimeViewModel {
        val viewModelStore = setting.viewModelStore
        val factory = setting.defaultViewModelProviderFactory
        val extras = setting.defaultViewModelCreationExtras
        return ViewModelProvider.create(viewModelStore, factory, extras)[ElapsedTimeViewModel::class]
    }
}
