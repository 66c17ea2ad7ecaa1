/*
 * Stores one delivery address as a Sugar ORM row and also lets it travel between screens as a
 * Parcelable. Both directions move the same nine string fields one after another: writeToParcel
 * writes them, and the Parcel constructor reads them back in the same order. Because the Parcel
 * carries values only by position, adding, removing or reordering a field means changing both
 * methods together. The getters are read-only; fields are filled by the ORM or by the Parcel
 * constructor.
 */
package data.dhb.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;
import com.orm.dsl.Column;

/**
 * A client's delivery address, synced for offline valet orders (SynManager/synCommonAddress);
 * handed between screens as a Parcelable.
 */
public class CommonAddress extends SugarRecord implements Parcelable {
    @Column(name = "address_id", unique = true)
    private String address_id;
    @Column(name = "client_id")
    private String client_id;
    @Column(name = "consignee")
    private String consignee;
    @Column(name = "contact")
    private String contact;
    @Column(name = "phone")
    private String phone;
    @Column(name = "city_id")
    private String city_id;
    @Column(name = "address")
    private String address;
    @Column(name = "address_detail")
    private String address_detail;
    @Column(name = "is_default")
    private String is_default;

    public CommonAddress() {
    }

    /**
     * The reads must mirror writeToParcel exactly. Swapping two reads would silently put, for
     * example, the phone into the contact field.
     */
    protected CommonAddress(Parcel in) {
        address_id = in.readString();
        client_id = in.readString();
        consignee = in.readString();
        contact = in.readString();
        phone = in.readString();
        city_id = in.readString();
        address = in.readString();
        address_detail = in.readString();
        is_default = in.readString();
    }

    /**
     * Only the nine address columns are written, not the record's database id, so a copy rebuilt
     * from a Parcel carries no id of its own.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address_id);
        dest.writeString(client_id);
        dest.writeString(consignee);
        dest.writeString(contact);
        dest.writeString(phone);
        dest.writeString(city_id);
        dest.writeString(address);
        dest.writeString(address_detail);
        dest.writeString(is_default);
    }

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild addresses from a Parcel; newArray
     * supplies typed arrays when a list of addresses is unparcelled.
     */
    public static final Creator<CommonAddress> CREATOR = new Creator<CommonAddress>() {
        @Override
        public CommonAddress createFromParcel(Parcel in) {
            return new CommonAddress(in);
        }

        @Override
        public CommonAddress[] newArray(int size) {
            return new CommonAddress[size];
        }
    };

    public String getAddress_id() { return address_id; }
    public String getConsignee() { return consignee; }
    public String getContact() { return contact; }
    public String getPhone() { return phone; }
    public String getCity_id() { return city_id; }
    public String getAddress() { return address; }
    public String getAddress_detail() { return address_detail; }
    /**
     * The default flag is kept as a string, so callers compare it as text rather than as a
     * boolean.
     */
    public String getIs_default() { return is_default; }
}
