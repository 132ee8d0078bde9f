/*
 * A plain Serializable holder, so whole entries travel between the address-book screens as Intent
 * extras and come back as results. The four-argument constructor carries only the coin fields and
 * serves as the chosen coin on the create screen. The ten-argument one chains to it and adds the
 * entry's own fields when an entry is saved.
 */
package wallet.gem.com.gem.addressbook;

import java.io.Serializable;

/**
 * One address-book entry, a row of the address_book table (AddressBookDaoImpl maps its columns).
 * The phone typed on the screens is the guest phone.
 */
public class AddressBookBean implements Serializable {
    /**
     * A random UUID string given when the create screen saves the entry.
     */
    private String uuid;
    /**
     * Neither constructor sets this or email; only their setters do.
     */
    private String owner_phone;
    private String address;
    private String note;
    private String guest_phone;
    private String email;
    private String coin_type;
    /**
     * Both times are epoch milliseconds; the create screen writes the same value into both.
     */
    private long create_time;
    private long update_time;
    private String coin_url;
    /**
     * When not empty, the create screen validates the address against this instead of coin_type.
     */
    private String daddy;
    /**
     * Passed with coin_url and daddy to CornerMarkView.setMark to draw the coin icon.
     */
    private int type_int;

    public AddressBookBean() {
    }

    /**
     * Leaves every other field null or zero.
     */
    public AddressBookBean(String coin_type, String coin_url, String daddy, int type_int) {
        this.coin_type = coin_type;
        this.coin_url = coin_url;
        this.daddy = daddy;
        this.type_int = type_int;
    }

    /**
     * Leaves owner_phone and email null.
     */
    public AddressBookBean(String uuid, String address, String note, String guest_phone, String coin_type,
                           long create_time, long update_time, String coin_url, String daddy, int type_int) {
        this(coin_type, coin_url, daddy, type_int);
        this.uuid = uuid;
        this.address = address;
        this.note = note;
        this.guest_phone = guest_phone;
        this.create_time = create_time;
        this.update_time = update_time;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getOwner_phone() {
        return owner_phone;
    }

    public void setOwner_phone(String owner_phone) {
        this.owner_phone = owner_phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getGuest_phone() {
        return guest_phone;
    }

    public void setGuest_phone(String guest_phone) {
        this.guest_phone = guest_phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCoin_type() {
        return coin_type;
    }

    public void setCoin_type(String coin_type) {
        this.coin_type = coin_type;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public String getCoin_url() {
        return coin_url;
    }

    public void setCoin_url(String coin_url) {
        this.coin_url = coin_url;
    }

    public String getDaddy() {
        return daddy;
    }

    public void setDaddy(String daddy) {
        this.daddy = daddy;
    }

    public int getType_int() {
        return type_int;
    }

    public void setType_int(int type_int) {
        this.type_int = type_int;
    }
}
