/*
 * Holds the body of a password change call: Gson writes each field under the JSON key in its
 * annotation, and the setters fill the fields one by one, since no constructor takes values.
 */
package com.zennevia.myallianz.extmodule.model.network.request;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordRequest
{
		@SerializedName("npc")
		private String npc;

		@SerializedName("newPassword")
		private String newPassword;

		@SerializedName("oldPassword")
		private String oldPassword;

		@SerializedName("email")
		private String email;

		public ChangePasswordRequest()
		{
		}

		public void setEmail(String email) {
				this.email = email;
		}

		public void setNewPassword(String newPassword)
		{
				this.newPassword = newPassword;
		}

		public void setNpc(String npc)
		{
				this.npc = npc;
		}

		public void setOldPassword(String oldPassword)
		{
				this.oldPassword = oldPassword;
		}
}
