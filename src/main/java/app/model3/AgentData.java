/*
 * Read-only contract for parcelable agency data: agency codes, name, address, email, npc and a
 * details item.
 */
package app.model3;

import android.os.Parcelable;

public interface AgentData extends Parcelable {

   PolicyItem getAgencyDetails();

   String getAgencyAddress();

   long getBranchCode();

   String getAgencyName();

   String getAgencyEmail();

   long getCompanyCode();

   long getAgencyCode();

   String getNpc();
}
