/*
 * Holds the participants of an accident report as six typed lists (vehicles, people, witnesses,
 * events, owners and damage owners). Gson maps the lists to JSON through the field annotations,
 * and Android parcels them list by list. Every list entry extends the nested Participant base,
 * which gives each instance a process-unique id and bases equality on that id alone. Each subclass
 * supplies a fixed kind code and parcels only its own fields. Vehicles can also be built from
 * CoverageItem entries through VehicleFactory, which uses each item's position as the vehicle's
 * order.
 */
package app.claim;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class AccidentReport implements Parcelable {

    /**
     * All six lists start empty, so a report from the no-argument constructor begins with no null
     * list; the setters or parcel restoring can still store null.
     */
    @SerializedName("vehicles")
    @Expose(serialize = true)
    private List<Vehicle> vehicles = new ArrayList<>();

    @SerializedName("people")
    @Expose(serialize = true)
    private List<Person> people = new ArrayList<>();

    /**
     * The field name is plural but the JSON key is the singular "witness"; the event and owner
     * lists below follow the same pattern with "event" and "owner".
     */
    @SerializedName("witness")
    @Expose(serialize = true)
    private List<Witness> witnesses = new ArrayList<>();

    @SerializedName("event")
    @Expose(serialize = true)
    private List<Event2> events = new ArrayList<>();

    @SerializedName("owner")
    @Expose(serialize = true)
    private List<Owner> owners = new ArrayList<>();

    /**
     * Unlike the other lists it has no setter in this class, so outside the parcel constructor it
     * changes only through the list returned by getDamageOwners.
     */
    @Expose(serialize = true)
    @SerializedName("damageOwners")
    private List<DamageOwner> damageOwners = new ArrayList<>();


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The six lists are written in a fixed order that the parcel constructor reads back in the
        // same order. Reordering either side alone hands every later list to the wrong creator.
        // writeTypedList marks a null list, so it comes back as null rather than as an empty list.
        dest.writeTypedList(vehicles);
        dest.writeTypedList(people);
        dest.writeTypedList(witnesses);
        dest.writeTypedList(events);
        dest.writeTypedList(owners);
        dest.writeTypedList(damageOwners);
    }

    protected AccidentReport(Parcel in) {
        // Each creator rebuilds elements through the subclass parcel constructor. That constructor
        // implicitly runs Participant's constructor, so every restored element draws a fresh
        // internalId instead of keeping the one it had before parceling.
        vehicles = in.createTypedArrayList(Vehicle.CREATOR);
        people = in.createTypedArrayList(Person.CREATOR);
        witnesses = in.createTypedArrayList(Witness.CREATOR);
        events = in.createTypedArrayList(Event2.CREATOR);
        owners = in.createTypedArrayList(Owner.CREATOR);
        damageOwners = in.createTypedArrayList(DamageOwner.CREATOR);
    }

    public static final Creator<AccidentReport> CREATOR = new Creator<AccidentReport>() {
        @Override
        public AccidentReport createFromParcel(Parcel in) {
            return new AccidentReport(in);
        }

        @Override
        public AccidentReport[] newArray(int size) {
            return new AccidentReport[size];
        }
    };

    public AccidentReport() {

    }

    /**
     * The getters return the live lists, so adding or removing through them changes this report
     * directly.
     */
    public List<DamageOwner> getDamageOwners() {
        return damageOwners;
    }

    public List<Event2> getEvents() {
        return events;
    }

    public List<Owner> getOwners() {
        return owners;
    }

    public List<Person> getPeople() {
        return people;
    }

    public List<Vehicle> getVehicles() {
        return vehicles;
    }

    public List<Witness> getWitnesses() {
        return witnesses;
    }

    /**
     * Returns true as soon as any one of the six lists is non-null and holds an element; a null
     * list counts as empty. A report whose only entry is one damage owner returns true, and a
     * freshly constructed report returns false.
     */
    public boolean hasParticipants() {
        return !((vehicles == null || vehicles.isEmpty()) && (people == null || people.isEmpty()) && (witnesses == null || witnesses.isEmpty()) && (events == null || events.isEmpty()) && (owners == null || owners.isEmpty()) && (damageOwners == null || damageOwners.isEmpty()));
    }

    /**
     * Setters store the given list as is; a null stored here is read as empty by hasParticipants.
     */
    public void setEvents(List<Event2> events) {
        this.events = events;
    }

    public void setOwners(List<Owner> owners) {
        this.owners = owners;
    }

    public void setPeople(List<Person> people) {
        this.people = people;
    }

    public void setVehicles(List<Vehicle> vehicles) {
        this.vehicles = vehicles;
    }

    public void setWitnesses(List<Witness> witnesses) {
        this.witnesses = witnesses;
    }

    @Override
    public String toString() {
        return "NodeTestimoneInput{" +
                "vehicles=" + vehicles +
                ", people=" + people +
                ", witness=" + witnesses +
                ", event=" + events +
                ", owner=" + owners +
                '}';
    }

    /**
     * Common base of the six participant kinds. It owns the id that drives equals and hashCode,
     * and leaves the kind code and the order setter to each subclass.
     */
    public static abstract class Participant implements Parcelable {
        /**
         * Seeded with the wall-clock time when the class is initialised and advanced atomically,
         * so ids also stay distinct across threads.
         */
        private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis());

        @SerializedName("internalIdentifier")
        private long internalId;

        public Participant() {
            // The id comes from a process-wide counter, so every participant built in this
            // process gets a distinct id.
            internalId = NEXT_ID.getAndIncrement();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public abstract int getKind();

        /**
         * Delegates to getKind, so both return the subclass code: 0 Vehicle, 1 Person, 2 Witness,
         * 3 Event2, 4 Owner, 5 DamageOwner.
         */
        public int getType() {
            return getKind();
        }

        /**
         * Each subclass keeps the order in its own "ord" field; the base holds no copy.
         */
        public abstract void setOrder(int order);

        /**
         * Equality needs the exact same runtime class and the same id. Two participants with
         * identical field values but different ids are unequal, and a Person never equals an Owner
         * even if their ids match.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Participant that = (Participant) o;

            return internalId == that.internalId;

        }

        /**
         * Folds the 64-bit id into an int by XOR of its high and low halves, consistent with
         * equals. Id 5 hashes to 5, and id 2^32 + 1 hashes to 0, because the XOR leaves only bit
         * 32, which the int cast drops.
         */
        @Override
        public int hashCode() {
            return (int) (internalId ^ (internalId >>> 32));
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

    }

    /**
     * Participant of kind 0. It is also the only type with a factory that builds instances from
     * CoverageItem items.
     */
    public static class Vehicle extends Participant implements Parcelable {

        @SerializedName("model")
        @Expose
        private String model;
        @SerializedName("registrationNumber")
        @Expose
        private String registrationNumber;
        @SerializedName("insuranceCompany")
        @Expose
        private String insuranceCompany;
        @SerializedName("nationality")
        @Expose
        private String nationality;
        /**
         * Supplied by the caller or, in VehicleFactory, by the item's list position; serialized as
         * "ord" like every other participant's order.
         */
        @SerializedName("ord")
        @Expose
        private int order;

        public Vehicle() {
        }

        @Override
        public int getKind() {
            return 0;
        }

        @Override
        public void setOrder(int order) {
            this.order = order;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The layout is order, model, registration number, insurance company, nationality.
            // Parcels carry no field names, so the Parcel constructor below must read exactly this
            // sequence.
            dest.writeInt(this.order);
            dest.writeString(this.model);
            dest.writeString(this.registrationNumber);
            dest.writeString(this.insuranceCompany);
            dest.writeString(this.nationality);
        }

        public String getInsuranceCompany() {
            return insuranceCompany;
        }

        public String getModel() {
            return model;
        }

        public String getNationality() {
            return nationality;
        }

        public int getOrder() {
            return order;
        }

        public String getRegistrationNumber() {
            return registrationNumber;
        }

        public void setInsuranceCompany(String insuranceCompany) {
            this.insuranceCompany = insuranceCompany;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public void setRegistrationNumber(String registrationNumber) {
            this.registrationNumber = registrationNumber;
        }

        /**
         * Reads in the writeToParcel order; swapping two reads would silently put, for example,
         * the plate into model.
         */
        protected Vehicle(Parcel in) {
            this.order = in.readInt();
            this.model = in.readString();
            this.registrationNumber = in.readString();
            this.insuranceCompany = in.readString();
            this.nationality = in.readString();
        }

        @Override
        public String toString() {
            return "Vehicle{" +
                    "ord=" + order +
                    ", model='" + model + '\'' +
                    ", registrationNumber='" + registrationNumber + '\'' +
                    ", insuranceCompany='" + insuranceCompany + '\'' +
                    ", nationality='" + nationality + '\'' +
                    '}';
        }

        /**
         * Used by AccidentReport's parcel constructor to rebuild the vehicles list.
         */
        public static final Creator<Vehicle> CREATOR = new Creator<Vehicle>() {

            @Override
            public Vehicle createFromParcel(Parcel source) {
                return new Vehicle(source);
            }

            @Override
            public Vehicle[] newArray(int size) {
                return new Vehicle[size];
            }
        };

        /**
         * Stateless helpers that turn CoverageItem entries into vehicles: brand and model text are
         * joined into the model field, and the list position becomes the order.
         */
        public static final class VehicleFactory {

            /**
             * Returns null for a null item. Otherwise brand and model are joined by one space,
             * with empty parts dropped: "Fiat" and "Panda" give "Fiat Panda", an empty brand with
             * "Panda" gives "Panda", and both empty give an empty string. Insurance company and
             * nationality become empty strings, and the plate is copied as returned.
             */
            public static Vehicle createVehicle(CoverageItem item, int position) {

                if(item != null) {

                    Vehicle v = new Vehicle();

                    String brand = item.getBrand();
                    String model = item.getModel();
                    String plate = item.getPlate();

                    StringBuilder builder = new StringBuilder("");

                    if(!TextUtils.isEmpty(brand)) {
                        builder.append(brand);
                    }

                    if(!TextUtils.isEmpty(model)) {
                        if(builder.length() > 0) builder.append(" ");
                        builder.append(model);
                    }

                    v.setModel(String.valueOf(builder));
                    v.setInsuranceCompany("");
                    v.setRegistrationNumber(plate);
                    v.setNationality("");
                    v.setOrder(position);
                    return v;
                }
                return null;
            }

            /**
             * Never returns null; a null or empty input gives an empty list. The index j becomes
             * each vehicle's order, so three items get orders 0, 1 and 2. A null item still takes
             * its slot as a null entry, which keeps later orders equal to their positions.
             */
            public static List<Vehicle> createVehicles(List<CoverageItem> items) {
                List<Vehicle> list = new ArrayList<>(0);
                if(items != null && !items.isEmpty()) {
                    for (int j = 0, max = items.size(); j < max; j++) {
                        list.add(createVehicle(items.get(j), j));
                    }
                }
                return list;
            }

        }
    }

    /**
     * Kind 2 participant with name, phone number and notes; Owner, DamageOwner and Person carry
     * the same fields and parcel layout and differ only in kind code.
     */
    public static class Witness extends Participant implements Parcelable  {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("notes")
        @Expose
        private String notes;
        @SerializedName("phoneNumber")
        @Expose
        private String phoneNumber;
        @SerializedName("ord")
        @Expose
        private int order;

        public Witness() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The layout is order, name, phone number, notes, with notes last unlike the
            // declaration order; the Parcel constructor must read it the same way.
            dest.writeInt(this.order);
            dest.writeString(this.name);
            dest.writeString(this.phoneNumber);
            dest.writeString(this.notes);
        }

        public String getName() {
            return name;
        }

        public String getNotes() {
            return notes;
        }

        public int getOrder() {
            return order;
        }

        @Override
        public int getKind() {
            return 2;
        }

        @Override
        public void setOrder(int order) {
            this.order = order;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        protected Witness(Parcel in) {
            this.order = in.readInt();
            this.name = in.readString();
            this.phoneNumber = in.readString();
            this.notes = in.readString();
        }

        @Override
        public String toString() {
            return "Witness{" +
                    "ord=" + order +
                    ", name='" + name + '\'' +
                    ", phoneNumber='" + phoneNumber + '\'' +
                    ", notes='" + notes + '\'' +
                    '}';
        }

        public static final Creator<Witness> CREATOR = new Creator<Witness>() {

            @Override
            public Witness createFromParcel(Parcel source) {
                return new Witness(source);
            }

            @Override
            public Witness[] newArray(int size) {
                return new Witness[size];
            }
        };

    }

    /**
     * Kind 3 participant holding only notes and order, parceled as the order int followed by the
     * notes string.
     */
    public static class Event2 extends Participant implements Parcelable  {

        @SerializedName("notes")
        @Expose
        private String notes;
        @SerializedName("ord")
        @Expose
        private int order;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.order);
            dest.writeString(this.notes);
        }

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public Event2() {
        }

        public int getOrder() {
            return order;
        }

        @Override
        public int getKind() {
            return 3;
        }

        @Override
        public void setOrder(int order) {
            this.order = order;
        }

        protected Event2(Parcel in) {
            this.order = in.readInt();
            this.notes = in.readString();
        }

        @Override
        public String toString() {
            return "Event{" +
                    "ord=" + order +
                    ", notes='" + notes + '\'' +
                    '}';
        }

        public static final Creator<Event2> CREATOR = new Creator<Event2>() {

            @Override
            public Event2 createFromParcel(Parcel source) {
                return new Event2(source);
            }

            @Override
            public Event2[] newArray(int size) {
                return new Event2[size];
            }
        };
    }

    /**
     * Kind 4 participant; its order, name, phone number, notes parcel layout must stay in step
     * with its Parcel constructor.
     */
    public static class Owner extends Participant implements Parcelable {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("notes")
        @Expose
        private String notes;
        @SerializedName("phoneNumber")
        @Expose
        private String phoneNumber;
        @SerializedName("ord")
        @Expose
        private int order;

        public Owner() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.order);
            dest.writeString(this.name);
            dest.writeString(this.phoneNumber);
            dest.writeString(this.notes);
        }


        public String getName() {
            return name;
        }

        public String getNotes() {
            return notes;
        }

        public int getOrder() {
            return order;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        @Override
        public int getKind() {
            return 4;
        }

        @Override
        public void setOrder(int order) {
            this.order = order;
        }

        protected Owner(Parcel in) {
            this.order = in.readInt();
            this.name = in.readString();
            this.phoneNumber = in.readString();
            this.notes = in.readString();
        }

        @Override
        public String toString() {
            return "Owner{" +
                    "ord=" + order +
                    ", name='" + name + '\'' +
                    ", phoneNumber='" + phoneNumber + '\'' +
                    ", notes='" + notes + '\'' +
                    '}';
        }

        public static final Creator<Owner> CREATOR = new Creator<Owner>() {

            @Override
            public Owner createFromParcel(Parcel source) {
                return new Owner(source);
            }

            @Override
            public Owner[] newArray(int size) {
                return new Owner[size];
            }
        };

    }

    /**
     * Kind 5 participant with the same fields and parcel layout as Owner; AccidentReport keeps
     * these under the JSON key "damageOwners".
     */
    public static class DamageOwner extends Participant implements Parcelable {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("notes")
        @Expose
        private String notes;
        @SerializedName("phoneNumber")
        @Expose
        private String phoneNumber;
        @SerializedName("ord")
        @Expose
        private int order;

        public DamageOwner() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.order);
            dest.writeString(this.name);
            dest.writeString(this.phoneNumber);
            dest.writeString(this.notes);
        }


        public String getName() {
            return name;
        }

        public String getNotes() {
            return notes;
        }

        public int getOrder() {
            return order;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        @Override
        public int getKind() {
            return 5;
        }

        @Override
        public void setOrder(int order) {
            this.order = order;
        }

        protected DamageOwner(Parcel in) {
            this.order = in.readInt();
            this.name = in.readString();
            this.phoneNumber = in.readString();
            this.notes = in.readString();
        }

        @Override
        public String toString() {
            return "DamageOwner{" +
                    "ord=" + order +
                    ", name='" + name + '\'' +
                    ", phoneNumber='" + phoneNumber + '\'' +
                    ", notes='" + notes + '\'' +
                    '}';
        }

        public static final Creator<DamageOwner> CREATOR = new Creator<DamageOwner>() {

            @Override
            public DamageOwner createFromParcel(Parcel source) {
                return new DamageOwner(source);
            }

            @Override
            public DamageOwner[] newArray(int size) {
                return new DamageOwner[size];
            }
        };

    }

    /**
     * Kind 1 participant; the explicit super() in its no-argument constructor draws the next id,
     * just as the implicit call does in the other types.
     */
    public static class Person extends Participant implements Parcelable  {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("notes")
        @Expose
        private String notes;
        @SerializedName("phoneNumber")
        @Expose
        private String phoneNumber;
        @SerializedName("ord")
        @Expose
        private int order;

        public Person() {
            super();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.order);
            dest.writeString(this.name);
            dest.writeString(this.phoneNumber);
            dest.writeString(this.notes);
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public int getOrder() {
            return order;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        @Override
        public int getKind() {
            return 1;
        }

        @Override
        public void setOrder(int order) {
            this.order = order;
        }

        protected Person(Parcel in) {
            this.order = in.readInt();
            this.name = in.readString();
            this.phoneNumber = in.readString();
            this.notes = in.readString();
        }

        @Override
        public String toString() {
            return "Person{" +
                    "ord=" + order +
                    ", name='" + name + '\'' +
                    ", phoneNumber='" + phoneNumber + '\'' +
                    ", notes='" + notes + '\'' +
                    '}';
        }

        /**
         * Used by AccidentReport's parcel constructor to rebuild the people list.
         */
        public static final Creator<Person> CREATOR = new Creator<Person>() {

            @Override
            public Person createFromParcel(Parcel source) {
                return new Person(source);
            }

            @Override
            public Person[] newArray(int size) {
                return new Person[size];
            }
        };

    }

}
