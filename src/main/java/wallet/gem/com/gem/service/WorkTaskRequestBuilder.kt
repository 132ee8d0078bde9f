package wallet.gem.com.gem.service

/**
 * work task request构建
 */
abstract class WorkTaskRequestBuilder {


}
