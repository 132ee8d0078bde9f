package wallet.gem.com.gem.network.awork

/** A request that failed before the server answered (network or conversion); code 4004. */
class ATokenErrorException(val code: Int, message: String) : Exception(message)
