/*
 * Defines a zone for a zone call: a center point given by centerLat and centerLong with a radius,
 * tied to a company code, policy number, plate and npc. It also holds a login npc, a duration, a
 * description, an email and the entrDenied flag. Every field is set by its own setter after the
 * empty constructor, and there are no getters. The email goes out under the key eMail. The numeric
 * fields and the flag are primitives, so any that are not set go out as 0 or false.
 */
package com.zennevia.myallianz.extmodule.model.network.request;

import com.google.gson.annotations.SerializedName;

public class ZoneRequest
{
		@SerializedName("companyCode")
		private long companyCode;

		@SerializedName("policyNumber")
		private long policyNumber;

		@SerializedName("plate")
		private String plate;

		@SerializedName("duration")
		private int duration;

		@SerializedName("npc")
		private String npc;

		@SerializedName("loginNpc")
		private String loginNpc;

		@SerializedName("entrDenied")
		private boolean entrDenied;

		@SerializedName("description")
		private String description;

		@SerializedName("centerLat")
		private double centerLat;

		@SerializedName("centerLong")
		private double centerLong;

		@SerializedName("radius")
		private int radius;

		@SerializedName("eMail")
		private String eMail;

		public ZoneRequest()
		{
		}

		public void setCenterLat(double centerLat)
		{
				this.centerLat = centerLat;
		}

		public void setCenterLong(double centerLong)
		{
				this.centerLong = centerLong;
		}

		public void setCompanyCode(long companyCode)
		{
				this.companyCode = companyCode;
		}

		public void setDescription(String description)
		{
				this.description = description;
		}

		public void setDuration(int duration)
		{
				this.duration = duration;
		}

		public void setEMail(String eMail)
		{
				this.eMail = eMail;
		}

		public void setEntrDenied(boolean entrDenied)
		{
				this.entrDenied = entrDenied;
		}

		public void setLoginNpc(String loginNpc)
		{
				this.loginNpc = loginNpc;
		}

		public void setNpc(String npc)
		{
				this.npc = npc;
		}

		public void setPlate(String plate)
		{
				this.plate = plate;
		}

		public void setPolicyNumber(long policyNumber)
		{
				this.policyNumber = policyNumber;
		}

		public void setRadius(int radius)
		{
				this.radius = radius;
		}
}
