/*
 * Body of an OTP call, holding an npc, a policy number, an OTP token and code, and an integer
 * request type, all filled through setters. policyNumber and requestType are primitives and are
 * never null, so if they are not set they go out as 0.
 */
package com.zennevia.myallianz.extmodule.model.network.request;

import com.google.gson.annotations.SerializedName;

public class OtpRequest
{
		@SerializedName("npc")
		private String npc;

		@SerializedName("policyNumber")
		private long policyNumber;

		@SerializedName("otpToken")
		private String otpToken;

		@SerializedName("otpCode")
		private String otpCode;

		@SerializedName("requestType")
		private int requestType;

		public OtpRequest()
		{
		}

		public void setNpc(String npc)
		{
				this.npc = npc;
		}

		public void setOtpCode(String otpCode)
		{
				this.otpCode = otpCode;
		}

		public void setOtpToken(String otpToken)
		{
				this.otpToken = otpToken;
		}

		public void setPolicyNumber(long policyNumber)
		{
				this.policyNumber = policyNumber;
		}

		public void setRequestType(int requestType)
		{
				this.requestType = requestType;
		}
}
