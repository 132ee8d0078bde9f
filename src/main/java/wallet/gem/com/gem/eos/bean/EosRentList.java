/*
 * Holds a page of rows and moves it between Android components as a Parcelable. Each row names a
 * from and a to account, carries cpu_weight, net_weight and balance text, and has a selection
 * flag. The outer class writes its row list before the more flag. Each Rows writes its six fields
 * in a fixed order, and the Parcel constructors must read them back in exactly that order or
 * values land in the wrong fields. Two rows count as equal when from and to match, whatever their
 * weights, balance or selection.
 */
package wallet.gem.com.gem.eos.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class EosRentList implements Parcelable {
    /**
     * Passed through unchanged and parceled as a single byte, 1 for true and 0 for false; no logic
     * here depends on it.
     */
    private boolean more;
    private ArrayList<Rows> rows;


    public EosRentList() {
    }

    public boolean getMore() {
        return more;
    }

    public ArrayList<Rows> getRows() {
        return rows;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    /**
     * Copies the given list into a fresh ArrayList, so later edits to the caller's list do not
     * show here; the argument must be non-null for the ArrayList copy constructor.
     */
    public void setRows(List<Rows> rows) {
        this.rows = new ArrayList<>(rows);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list goes first and the flag second, and the Parcel constructor reads them in that
        // order. A null rows list is written as a -1 length, which createTypedArrayList reads back
        // as null.
        dest.writeTypedList(this.rows);
        dest.writeByte(this.more ? (byte) 1 : (byte) 0);
    }

    protected EosRentList(Parcel in) {
        this.rows = in.createTypedArrayList(EosRentList.Rows.CREATOR);
        this.more = in.readByte() != 0;
    }

    public static final Parcelable.Creator<EosRentList> CREATOR = new Parcelable.Creator<EosRentList>() {
        @Override
        public EosRentList createFromParcel(Parcel source) {
            return new EosRentList(source);
        }

        @Override
        public EosRentList[] newArray(int size) {
            return new EosRentList[size];
        }
    };

    /**
     * One row of the list. isSelect is public and is also parceled, so a selection made before
     * passing survives the trip.
     */
    public static class Rows implements Parcelable {

        private String to;
        private String cpu_weight;
        private String from;
        private String net_weight;
        private String balance;
        public boolean isSelect;


        public Rows() {

        }

        @Override
        public boolean equals(Object obj) {

            // Two rows with the same from and to are equal even if their weights or balance
            // differ; for example, from a to b with cpu_weight 1 equals from a to b with
            // cpu_weight 5. Both from and to must be non-null on the compared object.
            if (obj instanceof Rows) {
                Rows temp = (Rows) obj;
                return temp.from.equals(this.from) && temp.to.equals(this.to);
            }

            // Objects that are not Rows fall back to Object's identity comparison.
            return super.equals(obj);
        }

        public String getBalance() {
            return balance;
        }

        public String getCpu_weight() {
            return cpu_weight;
        }

        public String getFrom() {
            return from;
        }

        public String getNet_weight() {
            return net_weight;
        }

        public String getTo() {
            return to;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setCpu_weight(String cpu_weight) {
            this.cpu_weight = cpu_weight;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setNet_weight(String net_weight) {
            this.net_weight = net_weight;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setTo(String to) {
            this.to = to;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.to);
            dest.writeString(this.cpu_weight);
            dest.writeString(this.from);
            dest.writeString(this.net_weight);
            // isSelect sits between net_weight and balance, and the Parcel constructor mirrors
            // this exact sequence.
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
            dest.writeString(this.balance);
        }

        protected Rows(Parcel in) {
            this.to = in.readString();
            this.cpu_weight = in.readString();
            this.from = in.readString();
            this.net_weight = in.readString();
            this.isSelect = in.readByte() != 0;
            this.balance = in.readString();
        }

        public static final Parcelable.Creator<Rows> CREATOR = new Parcelable.Creator<Rows>() {
            @Override
            public Rows createFromParcel(Parcel source) {
                return new Rows(source);
            }

            @Override
            public Rows[] newArray(int size) {
                return new Rows[size];
            }
        };
    }


}
