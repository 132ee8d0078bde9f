/*
 * Link and target queries that PageJumpHelper.gotoPage uses to route a jump.
 */
package wallet.gem.com.gem.core;

public interface IPageJumpData {
    String getInnerHyperlink();

    String getOuterHyperlink();

    boolean isOpenInBrowser();

    boolean isInnerPage();
}
