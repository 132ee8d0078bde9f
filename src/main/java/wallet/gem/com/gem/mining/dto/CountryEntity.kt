package wallet.gem.com.gem.mining.dto

/**
 * A row of a pick list: a country of the sign-in country list, or a DOT income option.
 */
data class CountryEntity(
    var id: String? = null,
    var shortSms: String? = null,
    var regionName: String? = null,
    var selected: Boolean = false
)
