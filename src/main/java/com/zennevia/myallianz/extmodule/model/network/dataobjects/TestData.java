/*
 * Models the input for a test: a Parameters block of eight numeric values, and a list of
 * AlcoholLevel entries that each hold Portion sub-entries. Gson decodes all of it, and every type
 * travels between components as a Parcelable. Item supplies the shared order, title, identifier
 * and image fields and the ordering by order. AlcoholLevel and Portion extend Item and write their
 * own fields after Item's, so each subclass's Parcel data always starts with the four Item values.
 * Portion is also the element type of Report's subLevels lists.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestData implements Parcelable {
    @SerializedName("parameters")
    private Parameters parameters;
    /**
     * Keeps the levels in the order received. Item.compareTo lets callers sort them by their order
     * field.
     */
    @SerializedName("alcoholiclLevels")
    private List<AlcoholLevel> levels;

    /**
     * Reads parameters as a nested Parcelable, then the AlcoholLevel list through
     * AlcoholLevel.CREATOR, matching writeToParcel.
     */
    protected TestData(Parcel in) {
        parameters = in.readParcelable(Parameters.class.getClassLoader());
        levels = in.createTypedArrayList(AlcoholLevel.CREATOR);
    }

    public static final Creator<TestData> CREATOR = new Creator<TestData>() {
        @Override
        public TestData createFromParcel(Parcel in) {
            return new TestData(in);
        }

        @Override
        public TestData[] newArray(int size) {
            return new TestData[size];
        }
    };

    public List<AlcoholLevel> getLevels() {
        return levels;
    }

    public Parameters getParameters() {
        return parameters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(parameters, flags);
        dest.writeTypedList(levels);
    }

    /**
     * Eight double values filled from JSON or a Parcel and exposed only through getters, so
     * nothing in this class changes them after construction.
     */
    public static class Parameters implements Parcelable {
        // coefficiente gradazione alcoolica
        @SuppressWarnings("CanBeFinal")
        @SerializedName("alcoholicDegreePerVolumeCoefficient")
        private double alcoholDegreeCoefficient;
        /**
         * The four diffusion coefficients are split by man or woman and by empty or full, and each
         * has its own getter.
         */
        @SuppressWarnings("CanBeFinal")
        @SerializedName("manEmptyDiffusionCoefficient")
        private double manEmptyDiffusion;
        @SuppressWarnings("CanBeFinal")
        @SerializedName("manFullDiffusionCoefficient")
        private double manFullDiffusion;
        @SuppressWarnings("CanBeFinal")
        @SerializedName("womanEmptyDiffusionCoefficient")
        private double womanEmptyDiffusion;
        @SuppressWarnings("CanBeFinal")
        @SerializedName("womanFullDiffusionCoefficient")
        private double womanFullDiffusion;
        // grado alcoolico sicuro
        @SuppressWarnings("CanBeFinal")
        @SerializedName("safeAlcoholicDegree")
        private double safeAlcoholicDegree;
        // velocita' digestione stomaco vuoto
        @SerializedName("digestionSpeedEmptyStomach")
        private double digestionSpeedEmptyStomach;
        // velocita' digestione stomaco pieno
        @SerializedName("digestionSpeedFullStomach")
        private double digestionSpeedFullStomach;


        /**
         * Reads the eight doubles in declaration order, the same order writeToParcel writes them.
         */
        protected Parameters(Parcel in) {
            alcoholDegreeCoefficient = in.readDouble();
            manEmptyDiffusion = in.readDouble();
            manFullDiffusion = in.readDouble();
            womanEmptyDiffusion = in.readDouble();
            womanFullDiffusion = in.readDouble();
            safeAlcoholicDegree = in.readDouble();
            digestionSpeedEmptyStomach = in.readDouble();
            digestionSpeedFullStomach = in.readDouble();
        }

        public static final Creator<Parameters> CREATOR = new Creator<Parameters>() {
            @Override
            public Parameters createFromParcel(Parcel in) {
                return new Parameters(in);
            }

            @Override
            public Parameters[] newArray(int size) {
                return new Parameters[size];
            }
        };

        public double getAlcoholDegreeCoefficient() {
            return alcoholDegreeCoefficient;
        }

        public double getDigestionSpeedEmptyStomach() {
            return digestionSpeedEmptyStomach;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public double getDigestionSpeedFullStomach() {
            return digestionSpeedFullStomach;
        }

        public double getManEmptyDiffusion() {
            return manEmptyDiffusion;
        }

        public double getManFullDiffusion() {
            return manFullDiffusion;
        }

        public double getSafeAlcoholicDegree() {
            return safeAlcoholicDegree;
        }

        public double getWomanEmptyDiffusion() {
            return womanEmptyDiffusion;
        }

        public double getWomanFullDiffusion() {
            return womanFullDiffusion;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(alcoholDegreeCoefficient);
            dest.writeDouble(manEmptyDiffusion);
            dest.writeDouble(manFullDiffusion);
            dest.writeDouble(womanEmptyDiffusion);
            dest.writeDouble(womanFullDiffusion);
            dest.writeDouble(safeAlcoholicDegree);
            dest.writeDouble(digestionSpeedEmptyStomach);
            dest.writeDouble(digestionSpeedFullStomach);
        }
    }


    /**
     * Base type for ordered entries. It has no CREATOR of its own, and the lint check for that is
     * suppressed. Each subclass supplies a CREATOR and calls super(in) first. Sorting a list of
     * Items, AlcoholLevels or Portions ranks them by ascending order, and a stable sort such as
     * Collections.sort keeps ties in their original sequence.
     */
    @SuppressLint("ParcelCreator")
    public static class Item implements Parcelable, Comparable<Item> {
        @SerializedName("order")
        private int order;
        @SerializedName("title")
        private String title;
        @SerializedName("identifier")
        private String identifier;
        @SerializedName("image")
        private String image;

        /**
         * Reads order, title, identifier and image. Subclasses call this first, so these four
         * values always lead their Parcel data.
         */
        protected Item(Parcel in) {
            order = in.readInt();
            title = in.readString();
            identifier = in.readString();
            image = in.readString();
        }

        /**
         * Compares with explicit branches instead of subtraction. For example, orders 3 and 7 give
         * -1, 7 and 3 give 1, and equal orders give 0.
         */
        @Override
        public int compareTo(Item o) {
            if (order > o.getOrder()) {
                return 1;
            } else if (order < o.getOrder()) {
                return -1;
            } else {
                return 0;
            }
        }

        public String getIdentifier() {
            return identifier;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getImage() {
            return image;
        }

        public int getOrder() {
            return order;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Writes the four Item values. Subclass writeToParcel methods call this before appending
         * their own fields, mirroring the constructors.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(order);
            dest.writeString(title);
            dest.writeString(identifier);
            dest.writeString(image);

        }
    }

    /**
     * An Item that also carries a list of Portion sub-entries taken from the subs key.
     */
    public static class AlcoholLevel extends Item {
        //sottolivelli, es: sottolivelli di bevande alcoliche
        @SerializedName("subs")
        private List<Portion> subs;

        /**
         * After Item's four values, reads the subs list through Portion.CREATOR.
         */
        protected AlcoholLevel(Parcel in) {
            super(in);
            subs = in.createTypedArrayList(Portion.CREATOR);
        }

        public static final Creator<AlcoholLevel> CREATOR = new Creator<AlcoholLevel>() {
            @Override
            public AlcoholLevel createFromParcel(Parcel in) {
                return new AlcoholLevel(in);
            }

            @Override
            public AlcoholLevel[] newArray(int size) {
                return new AlcoholLevel[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public List<Portion> getSubs() {
            return subs;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeTypedList(subs);
        }

        public static class Portion extends Item {
            @SerializedName("volume")
            private int volume;
            @SuppressWarnings("CanBeFinal")
            @SerializedName("alcoholicDegree")
            private double alcoholicDegree;
            @SuppressWarnings("CanBeFinal")
            @SerializedName("alcoholicLevel")
            private int alcoholicLevel;
            @SuppressWarnings("CanBeFinal")
            @SerializedName("info")
            private String info;

            /**
             * Reads Item's fields through super(in), then alcoholicDegree, volume, alcoholicLevel
             * and info. This sequence differs from the declaration order, where volume comes
             * first, and must match writeToParcel.
             */
            protected Portion(Parcel in) {
                super(in);
                alcoholicDegree = in.readDouble();
                volume = in.readInt();
                alcoholicLevel = in.readInt();
                info = in.readString();
            }

            public static final Creator<Portion> CREATOR = new Creator<Portion>() {
                @Override
                public Portion createFromParcel(Parcel in) {
                    return new Portion(in);
                }

                @Override
                public Portion[] newArray(int size) {
                    return new Portion[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            public double getAlcoholicDegree() {
                return alcoholicDegree;
            }

            public int getAlcoholicLevel() {
                return alcoholicLevel;
            }

            public String getInfo() {
                return info;
            }

            public int getVolume() {
                return volume;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Item's fields go first so that each Portion inside AlcoholLevel.subs lines up
                // with the constructor. The Parcel then holds order, title, identifier, image, a
                // double, two ints and the info string.
                super.writeToParcel(dest, flags);
                dest.writeDouble(alcoholicDegree);
                dest.writeInt(volume);
                dest.writeInt(alcoholicLevel);
                dest.writeString(info);
            }
        }
    }
}
