package app.cardhealth;

import android.os.Parcel;
import android.os.Parcelable;
import app.model3.PolicyGroup;
import app.model3.PolicyItem;
import java.util.List;

/**
 * What the policies repository stores and answers: the policy list with its groups (action -101),
 * or one policy with its group (action -102, and the answer of a lookup). The use cases fill it
 * under several names: the action is also the code, request code or status code, the list is also
 * the policy items, the single policy also the policy item.
 */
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
    private List<PolicyItem> policies;
    private PolicyItem policy;
    private PolicyGroup policyGroup;
    private List policyGroups;

    public PoliciesModel() {
    }

    protected PoliciesModel(Parcel in) {
        action = in.readInt();
        policies = (List<PolicyItem>) in.readValue(getClass().getClassLoader());
        policy = (PolicyItem) in.readValue(getClass().getClassLoader());
        policyGroup = (PolicyGroup) in.readValue(getClass().getClassLoader());
        policyGroups = (List) in.readValue(getClass().getClassLoader());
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
        dest.writeValue(policyGroups);
    }

    public int getAction() {
        return action;
    }

    public List<PolicyGroup> getGroups() {
        return policyGroups;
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
        return policyGroups;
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
        this.policyGroups = groups;
    }

    public void setPolicies(List<PolicyItem> policies) {
        this.policies = policies;
    }

    public void setPolicyGroups(List policyGroups) {
        this.policyGroups = policyGroups;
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
