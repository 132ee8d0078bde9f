/*
 * Declares one callback, click, which gets the clicked Item.
 */
package wallet.gem.com.gem.dapp.widget;

public interface OnItemClickListener {
    public void click(Item item);
}
