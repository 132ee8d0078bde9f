/*
 * Wraps an activity as a no-argument function that returns the activity's default ViewModel
 * factory whenever it is called.
 */
package wallet.gem.com.gem.ln.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityDefaultFactory(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
