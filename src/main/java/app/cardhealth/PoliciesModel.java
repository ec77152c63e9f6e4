package app.cardhealth;

import android.os.Parcel;
import android.os.Parcelable;
import app.model3.PolicyGroup;
import app.model3.PolicyItem;
import java.util.List;

public class PoliciesModel implements Parcelable {

    public static final Parcelable.Creator<PoliciesModel> CREATOR = new Parcelable.Creator<PoliciesModel>() {
        @Override
        public PoliciesModel createFromParcel(Parcel in) {
            return new PoliciesModel(in);
        }

        @Override
        public PoliciesModel[] newArray(int size) {
            return new PoliciesModel[size];
        }
    };

    private int action;
    private List<PolicyGroup> groups;
    private List<PolicyItem> policies;
    private PolicyItem policy;
    private PolicyGroup policyGroup;
    private PolicyItem policyItem;
    private int code;
    private int requestCode;

    public PoliciesModel() {
    }

    protected PoliciesModel(Parcel in) {
        action = in.readInt();
        policies = (List<PolicyItem>) in.readValue(getClass().getClassLoader());
        policy = (PolicyItem) in.readValue(getClass().getClassLoader());
        policyGroup = (PolicyGroup) in.readValue(getClass().getClassLoader());
        policyItem = (PolicyItem) in.readValue(getClass().getClassLoader());
        code = in.readInt();
        requestCode = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(action);
        dest.writeValue(policies);
        dest.writeValue(policy);
        dest.writeValue(policyGroup);
        dest.writeValue(policyItem);
        dest.writeInt(code);
        dest.writeInt(requestCode);
    }

    public int getAction() {
        return action;
    }

    public List<PolicyGroup> getGroups() {
        return groups;
    }

    public List<PolicyItem> getPolicies() {
        return policies;
    }

    public PolicyItem getPolicy() {
        return policy;
    }

    public PolicyGroup getPolicyGroup() {
        return policyGroup;
    }

    public List getPolicyGroups() {
        return groups;
    }

    public PolicyItem getPolicyItem() {
        return policyItem;
    }

    public List<PolicyItem> getPolicyItems() {
        return policies;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setGroups(List<PolicyGroup> groups) {
        this.groups = groups;
    }

    public void setPolicies(List<PolicyItem> policies) {
        this.policies = policies;
    }

    /** The same list as setGroups: the repository stores it under either name. */
    public void setPolicyGroups(List policyGroups) {
        this.groups = policyGroups;
    }

    /** The same list as setPolicies. */
    public void setPolicyItems(List<PolicyItem> policyItems) {
        this.policies = policyItems;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /** The repository action (-101 lists, -102 single items) that save reads with getAction. */
    public void setStatusCode(int statusCode) {
        this.action = statusCode;
    }

    public void setPolicy(PolicyItem policy) {
        this.policy = policy;
    }
}
