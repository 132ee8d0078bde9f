package wallet.gem.com.gem.ln.bean;

import java.io.Serializable;

/**
 * A Lightning channel of the wallet: its peer, the amounts it can send and receive, its state (ONLINE, OPENING, CLOSED, OFFLINE) and times in milliseconds.
 */
public class LnChannelInfo implements Serializable {
    private long id;
    private String peerNodeId;
    private String outAmount;
    private String incomeAmount;
    private String status;
    private String channelId;
    private long openTime;
    private long closeTime;

    public long getId() {
        return id;
    }

    public String getPeerNodeId() {
        return peerNodeId;
    }

    public String getOutAmount() {
        return outAmount;
    }

    public String getIncomeAmount() {
        return incomeAmount;
    }

    public String getStatus() {
        return status;
    }

    public String getChannelId() {
        return channelId;
    }

    public long getOpenTime() {
        return openTime;
    }

    public long getCloseTime() {
        return closeTime;
    }
}
