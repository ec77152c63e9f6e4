/*
 * Carries an event report for a policy: the user type and npc, the policy, agency, company and
 * product codes, an event id and date, contact details, optional coordinates and address, and
 * several classification codes. It extends ResponseWrapper, so its Parcel form starts with
 * whatever the parent writes and then appends its own fields. Gson writes each field under its
 * annotated key. The boxed fields latitude, longitude and keyEa may be null, while the long codes
 * default to 0.
 */
package com.zennevia.myallianz.extmodule.model.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;

public class EventReportRequest extends ResponseWrapper
{
		@Expose
		@SerializedName("userType")
		private String userType;

		@Expose
		@SerializedName("npc")
		private String npc;

		@Expose
		@SerializedName("policyNumber")
		private long policyNumber;

		@Expose
		@SerializedName("agencyCode")
		private long agencyCode;

		@Expose
		@SerializedName("companyCode")
		private long companyCode;

		@Expose
		@SerializedName("idAmbito")
		private String idAmbito;

		@Expose
		@SerializedName("eventId")
		private String eventId;

		@Expose
		@SerializedName("eventDate")
		private String eventDate;

		@Expose
		@SerializedName("contactName")
		private String contactName;

		@Expose
		@SerializedName("contactPhone")
		private String contactPhone;

		@Expose
		@SerializedName("latitude")
		private Double latitude;

		@Expose
		@SerializedName("longitude")
		private Double longitude;

		@Expose
		@SerializedName("address")
		private String address;

		@Expose
		@SerializedName("useCase")
		private String useCase;

		@Expose
		@SerializedName("productCode")
		private long productCode;

		@Expose
		@SerializedName("ramoCode")
		private String ramoCode;

		@Expose
		@SerializedName("detailType")
		private String detailType;

		/**
		 * Boxed so that an unset key can stay null, unlike the primitive long codes above.
		 */
		@Expose
		@SerializedName("keyEa")
		private Long keyEa;

		public EventReportRequest()
		{
		}

		public void setAddress(String address)
		{
				this.address = address;
		}

		public void setAgencyCode(long agencyCode)
		{
				this.agencyCode = agencyCode;
		}

		public void setCompanyCode(long companyCode)
		{
				this.companyCode = companyCode;
		}

		public void setContactName(String contactName)
		{
				this.contactName = contactName;
		}

		public void setContactPhone(String contactPhone)
		{
				this.contactPhone = contactPhone;
		}

		public void setDetailType(String detailType)
		{
				this.detailType = detailType;
		}

		public void setEventDate(String eventDate)
		{
				this.eventDate = eventDate;
		}

		public void setEventId(String eventId)
		{
				this.eventId = eventId;
		}

		public void setIdAmbito(String idAmbito)
		{
				this.idAmbito = idAmbito;
		}

		/**
		 * Takes a primitive long and boxes it, so this setter cannot put null back; only a request
		 * that was never given a key keeps it null.
		 */
		public void setKeyEa(long keyEa)
		{
				this.keyEa = keyEa;
		}

		public void setLatitude(Double latitude)
		{
				this.latitude = latitude;
		}

		public void setLongitude(Double longitude)
		{
				this.longitude = longitude;
		}

		public void setNpc(String npc)
		{
				this.npc = npc;
		}

		public void setPolicyNumber(long policyNumber)
		{
				this.policyNumber = policyNumber;
		}

		public void setProductCode(long productCode)
		{
				this.productCode = productCode;
		}

		public void setRamoCode(String ramoCode)
		{
				this.ramoCode = ramoCode;
		}

		public void setUseCase(String useCase)
		{
				this.useCase = useCase;
		}

		public void setUserType(String userType)
		{
				this.userType = userType;
		}

		// Parcelable
		protected EventReportRequest(Parcel in)
		{
				// The parent's fields come first in the Parcel because writeToParcel calls
				// super.writeToParcel before writing anything else. Reading them in any later
				// position would shift every field.
				super(in);
				userType = in.readString();
				npc = in.readString();
				policyNumber = in.readLong();
				agencyCode = in.readLong();
				companyCode = in.readLong();
				idAmbito = in.readString();
				eventId = in.readString();
				eventDate = in.readString();
				contactName = in.readString();
				contactPhone = in.readString();
				// readValue pairs with writeValue, which tags each value with its type, so a
				// latitude or longitude written as null reads back as null instead of failing a
				// primitive read.
				latitude = (Double) in.readValue(Double.class.getClassLoader());
				longitude = (Double) in.readValue(Double.class.getClassLoader());
				address = in.readString();
				useCase = in.readString();
				productCode = in.readLong();
				ramoCode = in.readString();
				detailType = in.readString();
				// keyEa may have been written as null. The check keeps null as null and casts only
				// a real value to Long.
				Object keyValue = in.readValue(Long.class.getClassLoader());
				keyEa = (keyValue != null) ? (Long) keyValue : null;
		}

		/**
		 * Builds EventReportRequest through its own Parcel constructor, which also runs the
		 * parent's reading through super(in).
		 */
		public static final Creator<EventReportRequest> CREATOR = new Creator<EventReportRequest>()
		{
				@Override
				public EventReportRequest createFromParcel(Parcel in)
				{
						return new EventReportRequest(in);
				}

				@Override
				public EventReportRequest[] newArray(int size)
				{
						return new EventReportRequest[size];
				}
		};

		@Override
		public int describeContents()
		{
				return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
				super.writeToParcel(dest, flags);
				dest.writeString(userType);
				dest.writeString(npc);
				dest.writeLong(policyNumber);
				dest.writeLong(agencyCode);
				dest.writeLong(companyCode);
				dest.writeString(idAmbito);
				dest.writeString(eventId);
				dest.writeString(eventDate);
				dest.writeString(contactName);
				dest.writeString(contactPhone);
				// writeValue is used for the three boxed fields because writeDouble and writeLong
				// cannot hold null.
				dest.writeValue(latitude);
				dest.writeValue(longitude);
				dest.writeString(address);
				dest.writeString(useCase);
				dest.writeLong(productCode);
				dest.writeString(ramoCode);
				dest.writeString(detailType);
				dest.writeValue(keyEa);
		}
}
