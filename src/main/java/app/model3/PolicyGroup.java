/*
 * Represents a group of policies with a code, title and description, together with the Category
 * enum of group codes. Groups sort by the position of their code in the application's permission
 * list, which is read from MainApplication on each comparison. Policies are loaded lazily from the
 * Analytics2 database repository by group code. Only code, title and description cross a Parcel or
 * go into a PolicyGroupEntity.
 */
package app.model3;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zennevia.myallianz.MainApplication;

import java.util.Arrays;
import java.util.List;

import analytics.Analytics2;
import app.model4.PolicyGroupEntity;

public class PolicyGroup implements Comparable<PolicyGroup>, Parcelable {


    public static final Parcelable.Creator<PolicyGroup> CREATOR = createCreator();
    private String code;
    private String title;
    private String description;
    private List<PolicyItem> policies;
    private long order;


    /**
     * Each constant pairs an upper-case code with a display description; IMPRESA has an empty
     * description.
     */
    public enum Category {
        MOTOR("MOTOR", "Mobilità"),
        CASA("CASA", "Casa e Patrimonio"),
        SALUTE("SALUTE", "Salute"),
        INVESTIMENTO("INVESTIMENTO", "I miei investimenti"),
        IMPRESA("IMPRESA", "");

        private final String id;
        private final String description;

        Category(String id, String description) {
            this.id = id;
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

        public String getCode() {
            return id;
        }

        /**
         * Matches case-insensitively, so "motor" returns MOTOR. A null or unmatched text throws
         * IllegalArgumentException. Because toString returns the code, the message lists the
         * allowed values as [MOTOR, CASA, SALUTE, INVESTIMENTO, IMPRESA].
         */
        public static Category fromCode(String text) {
            if (text == null) {
                throw new IllegalArgumentException("Il testo non può essere nullo.");
            }
            for (Category category : Category.values()) {
                if (category.id.equalsIgnoreCase(text)) {
                    return category;
                }
            }
            throw new IllegalArgumentException("Nessun valore enum corrispondente a \"" + text + "\" trovato. Valori ammessi: " + Arrays.toString(Category.values()));
        }

        @NonNull
        @Override
        public String toString() {
            // Returning the code means string concatenation and Arrays.toString show the code, not
            // the description.
            return this.getCode();
        }
    }


    public PolicyGroup() {
    }

    public PolicyGroup(String code, String title, String description, List<PolicyItem> policies, long order) {
        this.code = code;
        this.title = title;
        this.description = description;
        this.policies = policies;
        this.order = order;
    }

    /**
     * Reads only code, title and description, in the order writeToParcel writes them. policies
     * stays null and order stays 0 until they are set, and getPolicies fills policies from the
     * repository on first use.
     */
    protected PolicyGroup(Parcel in) {
        code = in.readString();
        title = in.readString();
        description = in.readString();
    }

    private static Parcelable.Creator<PolicyGroup> createCreator() {
        return new Parcelable.Creator<PolicyGroup>() {
            @Override
            public PolicyGroup createFromParcel(Parcel in) {
                return new PolicyGroup(in);
            }

            @Override
            public PolicyGroup[] newArray(int size) {
                return new PolicyGroup[size];
            }
        };
    }

    @Override
    public int compareTo(PolicyGroup o) {
        // Both indexes are recomputed from the permission list on every comparison. With
        // permissions [MOTOR, CASA], a CASA group (1) sorts after MOTOR (0). A group that is not
        // listed gets 999, sorts after both and ties with other unlisted groups.
        int thisIndex = this.getIndex();
        int otherIndex = o.getIndex();

        return (thisIndex < otherIndex) ? -1 : ((thisIndex == otherIndex) ? 0 : 1);
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCode() {
        return code;
    }

    public long getOrder() {
        return order;
    }

    // Position of this group's code in the application's configured list, 999 when absent
    public int getIndex() {
        if (!TextUtils.isEmpty(this.code)) {
            String[] catIds = MainApplication.getInstance().getPermissions();

            if (catIds != null && catIds.length > 0) {
                for (int idx = 0; idx < catIds.length; idx++) {
                    String id = catIds[idx];
                    // The comparison ignores case and skips empty entries. The first match wins,
                    // so a code listed twice takes its earlier position.
                    if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(this.code) && id.equalsIgnoreCase(this.code)) {
                        return idx;
                    }
                }
            }
        }
        return 999;
    }

    public List<PolicyItem> getPolicies() {
        // A null or empty list triggers a repository lookup by code, and the result replaces the
        // field. If the repository returns an empty list, the next call queries again.
        if (this.policies == null || this.policies.isEmpty())
            this.policies = Analytics2.getInstance().getDatabaseRepository().getPoliciesByGroup(this.code);
        return policies;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public PolicyGroupEntity toRecord() {
        // The record holds only code, title and description; policies and order are not passed.
        PolicyGroupEntity record = new PolicyGroupEntity(this.code, this.title, this.description);
        return record;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(title);
        dest.writeString(description);
    }
}
