package wallet.gem.com.gem.network.awork

/** The server answered with a non-success status; msg is its text. */
class ATokenServiceException(val status: Int, val msg: String?) : Exception(msg)
