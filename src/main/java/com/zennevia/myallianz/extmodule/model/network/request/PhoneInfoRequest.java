/*
 * Describes the user's phone for a phone info call: the phone number, an npc, a device identifier,
 * the model and the platform, all strings set one by one. Gson sends the phone field under the key
 * telefono, not phone, while the other keys match their field names. The Parcel form writes the
 * five strings in a fixed order that the Parcel constructor reads back.
 */
package com.zennevia.myallianz.extmodule.model.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhoneInfoRequest implements Parcelable
{
	@Expose
	@SerializedName("telefono")
	private String phone;
	@Expose
	@SerializedName("npc")
	private String npc;
	@Expose
	@SerializedName("phoneIdentifier")
	private String phoneIdentifier;
	@Expose
	@SerializedName("phoneModel")
	private String phoneModel;
	@Expose
	@SerializedName("platform")
	private String platform;

	public PhoneInfoRequest()
	{
	}

	/**
	 * Reads phone, npc, identifier, model and platform in the same order as writeToParcel. The
	 * members sit in a mixed order in the class, but only this pairing with writeToParcel matters.
	 */
	protected PhoneInfoRequest(Parcel in)
	{
		phone = in.readString();
		npc = in.readString();
		phoneIdentifier = in.readString();
		phoneModel = in.readString();
		platform = in.readString();
	}

	public void setNpc(String npc)
	{
		this.npc = npc;
	}

	public void setPhoneIdentifier(String phoneIdentifier)
	{
		this.phoneIdentifier = phoneIdentifier;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(phone);
		dest.writeString(npc);
		dest.writeString(phoneIdentifier);
		dest.writeString(phoneModel);
		dest.writeString(platform);
	}

	public void setPhoneModel(String phoneModel)
	{
		this.phoneModel = phoneModel;
	}

	public static final Creator<PhoneInfoRequest> CREATOR = new Creator<PhoneInfoRequest>()
	{
		@Override
		public PhoneInfoRequest createFromParcel(Parcel in)
		{
			return new PhoneInfoRequest(in);
		}

		@Override
		public PhoneInfoRequest[] newArray(int size)
		{
			return new PhoneInfoRequest[size];
		}
	};

	public void setPhone(String phone)
	{
		this.phone = phone;
	}

	public void setPlatform(String platform)
	{
		this.platform = platform;
	}
}
