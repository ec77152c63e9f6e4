/*
 * Body of a policy data call. It holds an npc, a policy number, a phone number, an os string, a
 * start date, an end date with an end hour, and an integer request type, each set by its own
 * setter. The dates and the hour are plain strings, so their format is whatever the caller passes
 * in. policyNumber and requestType are primitives and are 0 when never set.
 */
package com.zennevia.myallianz.extmodule.model.network.request;

import com.google.gson.annotations.SerializedName;

public class PolicyDataRequest
{
		@SerializedName("npc")
		private String npc;

		@SerializedName("policyNumber")
		private long policyNumber;

		@SerializedName("phoneNumber")
		private String phoneNumber;

		@SerializedName("os")
		private String os;

		@SerializedName("startDate")
		private String startDate;

		@SerializedName("endDate")
		private String endDate;

		@SerializedName("endHour")
		private String endHour;

		@SerializedName("requestType")
		private int requestType;

		public PolicyDataRequest()
		{
		}

		public void setEndDate(String endDate)
		{
				this.endDate = endDate;
		}

		public void setEndHour(String endHour)
		{
				this.endHour = endHour;
		}

		public void setNpc(String npc)
		{
				this.npc = npc;
		}

		public void setOs(String os)
		{
				this.os = os;
		}

		public void setPhoneNumber(String phoneNumber)
		{
				this.phoneNumber = phoneNumber;
		}

		public void setPolicyNumber(long policyNumber)
		{
				this.policyNumber = policyNumber;
		}

		public void setRequestType(int requestType)
		{
				this.requestType = requestType;
		}

		public void setStartDate(String startDate)
		{
				this.startDate = startDate;
		}
}
