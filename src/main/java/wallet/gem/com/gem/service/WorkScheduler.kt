/*
 * Empty base type shared by the clip-clear and Flutter engine schedulers.
 */
package wallet.gem.com.gem.service

abstract class WorkScheduler {

}
