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
    private List policyGroups;
    private PolicyItem policyItem;
    private List<PolicyItem> policyItems;
    private int code;
    private int requestCode;
    private int statusCode;

    public PoliciesModel() {
    }

    protected PoliciesModel(Parcel in) {
        action = in.readInt();
        policies = (List<PolicyItem>) in.readValue(getClass().getClassLoader());
        policy = (PolicyItem) in.readValue(getClass().getClassLoader());
        policyGroup = (PolicyGroup) in.readValue(getClass().getClassLoader());
        policyItem = (PolicyItem) in.readValue(getClass().getClassLoader());
        policyItems = (List<PolicyItem>) in.readValue(getClass().getClassLoader());
        code = in.readInt();
        requestCode = in.readInt();
        statusCode = in.readInt();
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
        dest.writeValue(policyItems);
        dest.writeInt(code);
        dest.writeInt(requestCode);
        dest.writeInt(statusCode);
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
        return policy;
    }

    public List<PolicyItem> getPolicyItems() {
        return policies;
    }

    public void setCode(int code) {
        this.action = code;
    }

    public void setGroups(List<PolicyGroup> groups) {
        this.groups = groups;
    }

    public void setPolicies(List<PolicyItem> policies) {
        this.policies = policies;
    }

    public void setPolicyGroups(List policyGroups) {
        this.groups = policyGroups;
    }

    public void setPolicyItems(List<PolicyItem> policyItems) {
        this.policies = policyItems;
    }

    public void setRequestCode(int requestCode) {
        this.action = requestCode;
    }

    public void setStatusCode(int statusCode) {
        this.action = statusCode;
    }

    public void setPolicy(PolicyItem policy) {
        this.policy = policy;
    }
}
