package wallet.gem.com.gem.dapp.widget;

/**
 * The entry a dapp.widget list reports to OnItemClickListener when it is clicked. No caller reads
 * a member of it yet.
 */
public class Item {
}
