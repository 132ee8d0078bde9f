package wallet.gem.com.gem.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * The app's view models start from here: an AndroidViewModel, so they may reach the application.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application)
