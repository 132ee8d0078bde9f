package wallet.gem.com.gem.view

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * A tab of a flyco tab layout: its title and, when it has them, its selected and unselected icons.
 */
class TabEntity @JvmOverloads constructor(
    private val title: String,
    private val selectedIcon: Int = 0,
    private val unselectedIcon: Int = 0
) : CustomTabEntity {

    override fun getTabTitle(): String = title

    override fun getTabSelectedIcon(): Int = selectedIcon

    override fun getTabUnselectedIcon(): Int = unselectedIcon
}
