/*
 * Models a response whose "Data" object is a policy record with a list of steps. Each step holds
 * display items, which in turn hold a heading, a body and labelled entries. Gson fills every level
 * from the annotated keys. Each level writes and reads its own fields through Parcel, nesting the
 * level below through writeParcelable, writeTypedList or writeList.
 */
package app.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;

import java.util.ArrayList;
import java.util.List;

public class StepsResponse extends ResponseWrapper {

	public static final class PolicyInfo implements Parcelable {

		/**
		 * Steps are ordered by sort key; equality and hash code depend only on the step name.
		 */
		public static final class Step implements Parcelable, Comparable<Step> {

			public static final class DisplayItem implements Parcelable {

				public static final class DisplayContent implements Parcelable {

					public static final class ContentItem implements Parcelable {

						@Expose
						@SerializedName("sortKey")
						private int sortKey;

						@Expose
						@SerializedName("label")
						private String label;

						@Expose
						@SerializedName("value")
						private String value;

						@Expose
						@SerializedName("status")
						private String status;

						public ContentItem() {}

						/**
						 * Parcel order is label, value, status, sortKey, which differs from the
						 * declaration order; writeToParcel below uses the same sequence, and the
						 * two must change together.
						 */
						protected ContentItem(Parcel in) {
							this.label = in.readString();
							this.value = in.readString();
							this.status = in.readString();
							this.sortKey = in.readInt();
						}

						public String getLabel() {
							return label;
						}

						public String getStatus() {
							return status;
						}

						@Override
						public int describeContents() {
							return 0;
						}

						public String getValue() {
							return value;
						}

						@Override
						public void writeToParcel(Parcel dest, int flags) {
							dest.writeString(this.label);
							dest.writeString(this.value);
							dest.writeString(this.status);
							dest.writeInt(this.sortKey);
						}

						public static final Creator<ContentItem> CREATOR = new Creator<ContentItem>() {
							@Override
							public ContentItem createFromParcel(Parcel in) {
								return new ContentItem(in);
							}

							@Override
							public ContentItem[] newArray(int size) {
								return new ContentItem[size];
							}
						};
					}

					@Expose
					@SerializedName("heading")
					private String heading;

					@Expose
					@SerializedName("body")
					private String body;

					@Expose
					@SerializedName("items")
					private List<ContentItem> items;

					public DisplayContent() {}

					/**
					 * The item list sits between heading and body in the parcel, matching
					 * writeToParcel. createTypedArrayList rebuilds items through
					 * ContentItem.CREATOR and gives null for a list written as null.
					 */
					protected DisplayContent(Parcel in) {
						this.heading = in.readString();
						this.items = in.createTypedArrayList(ContentItem.CREATOR);
						this.body = in .readString();
					}

					public String getBody() {
						return body;
					}

					public String getHeading() {
						return heading;
					}

					@Override
					public int describeContents() {
						return 0;
					}

					public List<ContentItem> getItems() {
						return items;
					}

					@Override
					public void writeToParcel(Parcel dest, int flags) {
						dest.writeString(this.heading);
						dest.writeTypedList(this.items);
						dest.writeString(this.body);
					}

					public static final Creator<DisplayContent> CREATOR = new Creator<DisplayContent>() {
						@Override
						public DisplayContent createFromParcel(Parcel in) {
							return new DisplayContent(in);
						}

						@Override
						public DisplayContent[] newArray(int size) {
							return new DisplayContent[size];
						}
					};
				}

				@Expose
				@SerializedName("type")
				private String type;

				@Expose
				@SerializedName("sortKey")
				private int sortKey;

				@Expose
				@SerializedName("content")
				private DisplayContent content;

				public DisplayItem() {}

				protected DisplayItem(Parcel in) {
					this.type = in.readString();
					this.sortKey = in.readInt();
					// The nested content is read with its own class loader because writeParcelable
					// stored its class name; a null content is restored as null.
					this.content = in.readParcelable(DisplayContent.class.getClassLoader());
				}

				public DisplayContent getContent() {
					return content;
				}

				public String getType() {
					return type;
				}

				@Override
				public int describeContents() {
					return 0;
				}

				@Override
				public void writeToParcel(Parcel dest, int flags) {
					dest.writeString(this.type);
					dest.writeInt(this.sortKey);
					dest.writeParcelable(this.content, flags);
				}

				public static final Creator<DisplayItem> CREATOR = new Creator<DisplayItem>() {
					@Override
					public DisplayItem createFromParcel(Parcel in) {
						return new DisplayItem(in);
					}

					@Override
					public DisplayItem[] newArray(int size) {
						return new DisplayItem[size];
					}
				};
			}

			@Expose
			@SerializedName("step")
			private String step;

			@Expose
			@SerializedName("visible")
			private boolean visible;

			@Expose
			@SerializedName("displayItems")
			private List<DisplayItem> displayItems;

			@Expose
			@SerializedName("sortKey")
			private int sortKey;

			public Step() {}

			protected Step(Parcel in) {
				this.step = in.readString();
				// visible travels as one byte, 1 for true and 0 for false, and any non-zero byte
				// reads back as true.
				this.visible = in.readByte() != 0;
				// The list is created before readList fills it, so displayItems is a non-null
				// ArrayList after unparcelling even if it was null when written.
				this.displayItems = new ArrayList<>();
				in.readList(this.displayItems, DisplayItem.class.getClassLoader());
				this.sortKey = in.readInt();
			}

			@Override
			public int compareTo(Step o) {
				// Explicit comparisons avoid the overflow that subtracting keys could cause. With
				// keys 3 and 7 the result is -1, with 7 and 3 it is 1, and two steps both keyed 5
				// return 0 even when their names differ. Collections.sort, being stable, therefore
				// keeps such steps in their original list order.
				if (sortKey < o.getSortKey()) {
					return -1;
				} else if (sortKey == o.getSortKey()) {
					return 0;
				} else {
					return 1;
				}
			}

			public List<DisplayItem> getDisplayItems() {
				return displayItems;
			}

			@Override
			public int describeContents() {
				return 0;
			}

			public int getSortKey() {
				return sortKey;
			}

			@Override
			public boolean equals(Object o) {
				if (this == o)
					return true;
				// Using getClass rather than instanceof means an object of a subclass never equals
				// a Step, keeping equals symmetric.
				if (o == null || getClass() != o.getClass())
					return false;
				Step other = (Step) o;
				return this.step.equals(other.step);
			}

			public String getStep() {
				return step;
			}

			public boolean isVisible() {
				return visible;
			}

			@Override
			public int hashCode() {
				// Hashes the same field that equals compares, so equal steps always share a hash
				// code, as HashMap and HashSet require.
				return step.hashCode();
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeString(this.step);
				dest.writeByte((byte) (this.visible ? 1 : 0));
				// writeList stores each DisplayItem together with its class name, which the
				// constructor's readList resolves through DisplayItem's class loader.
				dest.writeList(this.displayItems);
				dest.writeInt(this.sortKey);
			}

			public static final Creator<Step> CREATOR = new Creator<Step>() {
				@Override
				public Step createFromParcel(Parcel in) {
					return new Step(in);
				}

				@Override
				public Step[] newArray(int size) {
					return new Step[size];
				}
			};
		}

		@Expose
		@SerializedName("policyNumber")
		private long policyNumber;

		@Expose
		@SerializedName("companyCode")
		private int companyCode;

		@Expose
		@SerializedName("agencyCode")
		private int agencyCode;

		@Expose
		@SerializedName("incident")
		private long incident;

		@Expose
		@SerializedName("steps")
		private List<Step> steps;

		public PolicyInfo() {}

		protected PolicyInfo(Parcel in) {
			// Parcel order is incident, companyCode, policyNumber, agencyCode, steps. The longs
			// and ints must be read with readLong and readInt in exactly the positions
			// writeToParcel uses, or every later value is misread.
			this.incident = in.readLong();
			this.companyCode = in.readInt();
			this.policyNumber = in.readLong();
			this.agencyCode = in.readInt();
			this.steps = new ArrayList<>();
			// As with a step's display items, steps is always a fresh ArrayList after
			// unparcelling, filled from writeList's output.
			in.readList(this.steps, Step.class.getClassLoader());
		}

		public List<Step> getSteps() {
			return steps;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeLong(this.incident);
			dest.writeInt(this.companyCode);
			dest.writeLong(this.policyNumber);
			dest.writeInt(this.agencyCode);
			dest.writeList(this.steps);
		}

		public static final Creator<PolicyInfo> CREATOR = new Creator<PolicyInfo>() {
			@Override
			public PolicyInfo createFromParcel(Parcel in) {
				return new PolicyInfo(in);
			}

			@Override
			public PolicyInfo[] newArray(int size) {
				return new PolicyInfo[size];
			}
		};
	}

	@Expose
	@SerializedName("Data")
	private PolicyInfo data;

	public StepsResponse() {
	}

	protected StepsResponse(Parcel in) {
		super(in);
		// Read after the base state to match writeToParcel; PolicyInfo's class loader is needed to
		// rebuild it and its nested steps.
		data = in.readParcelable(PolicyInfo.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public PolicyInfo getData() {
		return data;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(this.data, flags);
	}

	public static final Parcelable.Creator<StepsResponse> CREATOR = new Parcelable.Creator<StepsResponse>() {
		@Override
		public StepsResponse createFromParcel(Parcel in) {
			return new StepsResponse(in);
		}

		@Override
		public StepsResponse[] newArray(int size) {
			return new StepsResponse[size];
		}
	};
}
