package wallet.gem.com.gem.deposit.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A deposit profit card a page offers (verifyAssets): the wallet that claims it must hold a
 * deposit. Handed to DepositWalletValidationDlg in its arguments.
 */
public class ProfitCardInfo implements Parcelable {
    private String cardName;

    public String getCardName() {
        return cardName;
    }

    protected ProfitCardInfo(Parcel in) {
        cardName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProfitCardInfo> CREATOR = new Creator<ProfitCardInfo>() {
        @Override
        public ProfitCardInfo createFromParcel(Parcel in) {
            return new ProfitCardInfo(in);
        }

        @Override
        public ProfitCardInfo[] newArray(int size) {
            return new ProfitCardInfo[size];
        }
    };
}
