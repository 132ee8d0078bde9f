package wallet.gem.com.gem.main

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel

/**
 * The screen's view model, made on first use by the activity's default factory (which gives an
 * AndroidViewModel such as BaseViewModel its Application).
 */
inline fun <reified VM : ViewModel> ComponentActivity.viewModelsExt(): Lazy<VM> = viewModels()
