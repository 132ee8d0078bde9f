/*
 * Holds the pledge-info response that DeFiFragment reads: the DAI borrowing rate as text,
 * coin-rate entries for the notice view and pledge products for the list adapter. The outer class
 * exposes only getters, and its two nested classes describe the entries of each list.
 */
package wallet.gem.com.gem.genesis.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DeFiBean implements Serializable {

    /**
     * Stored as text and shown by the fragment with a percent sign appended.
     */
    private String daiBorrow;
    private ArrayList<RateBody> coinRateDTOS;
    private ArrayList<PledgeBody> pledgeDTOS;

    public ArrayList<RateBody> getCoinRateDTOS() {
        return coinRateDTOS;
    }

    public String getDaiBorrow() {
        return daiBorrow;
    }

    public ArrayList<PledgeBody> getPledgeDTOS() {
        return pledgeDTOS;
    }

    /**
     * coinName holds two coin names joined by an underscore, which buildRateDynamics splits into
     * the names of a notice item. rate is passed through unchanged.
     */
    public class RateBody implements Serializable {

        private String coinName;
        private String rate;

        public String getCoinName() {
            return coinName;
        }

        public String getRate() {
            return rate;
        }

        public void setCoinName(String coinName) {
            this.coinName = coinName;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }

    public class PledgeBody implements Serializable {

        private String desc;
        private String hotIcon;
        private String iconUrl;
        private int jumpType;
        private String name;
        private String yearYield;

        public String getDesc() {
            return desc;
        }

        public String getHotIcon() {
            return hotIcon;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getJumpType() {
            return jumpType;
        }

        public String getName() {
            return name;
        }

        public String getYearYield() {
            return yearYield;
        }
    }

}
