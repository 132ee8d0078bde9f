package wallet.gem.com.gem.service

/**
 * task 基类
 */
abstract class Task
