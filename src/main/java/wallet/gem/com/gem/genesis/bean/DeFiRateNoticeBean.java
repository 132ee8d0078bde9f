/*
 * Announcement entry that also carries a coin pair and its rate, so the rate notice view can show
 * it and DeFiFragment can read the pair back to preselect an exchange.
 */
package wallet.gem.com.gem.genesis.bean;

import wallet.gem.com.gem.account.ui.message.model.MsgAnnouncementEntity;

public class DeFiRateNoticeBean extends MsgAnnouncementEntity {
    /**
     * name1 is the coin the exchange starts from and name2 the coin it goes to. buildRateDynamics
     * upper-cases both.
     */
    private String name1;
    private String name2;
    private String rate;

    /**
     * This constructor leaves name1, name2 and rate null.
     */
    public DeFiRateNoticeBean(String content) {
        super(content);
    }

    public DeFiRateNoticeBean(String content, String name1, String name2, String rate) {
        super(content);
        this.name1 = name1;
        this.name2 = name2;
        this.rate = rate;
    }

    public String getName1() {
        return name1;
    }

    public String getName2() {
        return name2;
    }

    public String getRate() {
        return rate;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
