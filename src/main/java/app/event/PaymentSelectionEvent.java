/*
 * Carries a chosen PolicyItem as the payment method and an AddressData billing address as a
 * UI-tagged event on BaseEvent2. It narrows isComplete: the event counts as complete only when
 * BaseEvent2 reports complete and a payment method has been set. The billing address plays no part
 * in that check. Parcelling writes the payment method and then the billing address as nested
 * Parcelables, and reads them back in that order.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

import app.model3.PolicyItem;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.AddressData;

@Event(type = Event.Type.UI)
public class PaymentSelectionEvent extends BaseEvent2 implements Parcelable {


    private PolicyItem paymentMethod;
    private AddressData billingAddress;


    public PaymentSelectionEvent() {
    }

    public void setBillingAddress(AddressData billingAddress) {
        this.billingAddress = billingAddress;
    }

    public void setPaymentMethod(PolicyItem paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Example: if the base check is true but paymentMethod is null, the result is false, and
     * setting any non-null PolicyItem then gives true.
     */
    @Override
    public boolean isComplete() {
        return super.isComplete() && paymentMethod != null;

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.paymentMethod, flags);
        dest.writeParcelable(this.billingAddress, flags);
    }

    protected PaymentSelectionEvent(Parcel in) {
        this.paymentMethod = in.readParcelable(PolicyItem.class.getClassLoader());
        // Each nested value is read with its own type's class loader, in the order it was written,
        // so swapping the two reads would hand the address bytes to the PolicyItem reader.
        this.billingAddress = in.readParcelable(AddressData.class.getClassLoader());
    }

    public static final Creator<PaymentSelectionEvent> CREATOR = new Creator<PaymentSelectionEvent>() {
        @Override
        public PaymentSelectionEvent createFromParcel(Parcel source) {
            return new PaymentSelectionEvent(source);
        }

        @Override
        public PaymentSelectionEvent[] newArray(int size) {
            return new PaymentSelectionEvent[size];
        }
    };

    public AddressData getBillingAddress() {
        return billingAddress;
    }

    public PolicyItem getPaymentMethod() {
        return paymentMethod;
    }

}
