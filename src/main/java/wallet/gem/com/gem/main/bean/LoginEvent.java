package wallet.gem.com.gem.main.bean;

/**
 * Posted on the event bus once a sign-in succeeds, so the screens that show the user can refresh.
 */
public class LoginEvent {
}
