/*
 * Carries an int action, one selected agent and a list of agents as a Parcelable. The parcel
 * constructor reads the three fields in the same order writeToParcel writes them, which Parcel
 * needs because it stores no field names. writeValue also records each object's type, so a null
 * agent or list comes back as null.
 */
package app.cardhealth;

import android.os.Parcel;
import android.os.Parcelable;
import app.model3.AgentItem;
import java.util.List;

public class AgencyModel implements Parcelable {

    public static final Parcelable.Creator<AgencyModel> CREATOR = new Parcelable.Creator<AgencyModel>() {
        @Override
        public AgencyModel createFromParcel(Parcel in) {
            return new AgencyModel(in);
        }

        @Override
        public AgencyModel[] newArray(int size) {
            return new AgencyModel[size];
        }
    };

    private int action;
    private AgentItem agent;
    private List<AgentItem> agents;

    public AgencyModel() {
    }

    protected AgencyModel(Parcel in) {
        action = in.readInt();
        agent = (AgentItem) in.readValue(getClass().getClassLoader());
        agents = (List<AgentItem>) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(action);
        dest.writeValue(agent);
        dest.writeValue(agents);
    }

    public int getAction() {
        return action;
    }

    public AgentItem getAgent() {
        return agent;
    }

    public List<AgentItem> getAgents() {
        return agents;
    }

    /**
     * Takes a raw List, so any element type is stored; getAgents returns it as List<AgentItem>
     * without a check.
     */
    public void setAgencies(List agencies) {
        this.agents = agencies;
    }

    public void setAgent(AgentItem agent) {
        this.agent = agent;
    }

    /**
     * setRequestCode and setType both write the same action field, so whichever runs last wins.
     */
    public void setRequestCode(int requestCode) {
        this.action = requestCode;
    }

    public void setType(int type) {
        this.action = type;
    }

    public void setAgents(List<AgentItem> agents) {
        this.agents = agents;
    }
}
