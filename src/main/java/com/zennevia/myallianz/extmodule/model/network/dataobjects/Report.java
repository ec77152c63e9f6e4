/*
 * Groups the data of one report: TestData parameters, a Measurement window with optional limit, a
 * map of keyed Level objects and a named Details block. Each Level maps keys to Diffusion values.
 * Level.getTotal sums their current amounts, and resetValues sets every current amount back to
 * zero. The Parcel form holds parameters, measurement and details as nested Parcelables, written
 * and read in that order.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.Pair2;

import java.util.List;
import java.util.Map;

public class Report implements Parcelable {
    private TestData parameters;
    private Measurement measurement;
    /**
     * Starts null with the no-argument constructor. setLevels supplies the map that getLevel,
     * putLevel and resetValues work on.
     */
    private Map<String, Level> levels;
    /**
     * Lists of Portion entries grouped by a string key; this class only stores the map and returns
     * it.
     */
    private Map<String, List<TestData.AlcoholLevel.Portion>> subLevels;
    private Details details;

    public Report(){}


    /**
     * Reads the three nested objects in the order writeToParcel writes them. Each readParcelable
     * call gets the matching class loader so the platform can find that class's CREATOR.
     */
    protected Report(Parcel in) {
        parameters = in.readParcelable(TestData.class.getClassLoader());
        measurement = in.readParcelable(Measurement.class.getClassLoader());
        details = in.readParcelable(Details.class.getClassLoader());
    }

    public static final Creator<Report> CREATOR = new Creator<Report>() {
        @Override
        public Report createFromParcel(Parcel in) {
            return new Report(in);
        }

        @Override
        public Report[] newArray(int size) {
            return new Report[size];
        }
    };

    public TestData getParameters() {
        return parameters;
    }

    /**
     * Returns the Level stored under key, or null when the map has no such key.
     */
    public Level getLevel(String key) {
        return levels.get(key);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Details getDetails() {
        return details;
    }

    public Measurement getMeasurement() {
        return measurement;
    }

    public Map<String, Level> getLevels() {
        return levels;
    }

    public Map<String, List<TestData.AlcoholLevel.Portion>> getSubLevels() {
        return subLevels;
    }

    /**
     * Adds or replaces the Level under identifier in the current map, so setLevels must already
     * have supplied a modifiable map.
     */
    public void putLevel(String identifier, Level level) {
        levels.put(identifier, level);
    }

    /**
     * Walks every Level and sets the current value of each of its Diffusion entries to 0, leaving
     * initial and middle unchanged. A null levels map, or a Level whose diffusions map is null, is
     * skipped. Afterwards every Level's getTotal returns 0.
     */
    public void resetValues() {
        Map<String, Report.Level> reportLevels = this.getLevels();
        if (reportLevels != null) {
            for (Map.Entry<String, Report.Level> level : reportLevels.entrySet()) {
                // Fetches the Level again through getLevel using the entry's key, which returns
                // the same object as level.getValue().
                Report.Level currentLevel = this.getLevel(level.getKey());
                Map<String, Report.Diffusion> diffusionMap = currentLevel.getDiffusions();
                if (diffusionMap != null) {
                    for (Map.Entry<String, Report.Diffusion> d : diffusionMap.entrySet()) {
                        d.getValue().setCurrent(0d);
                    }
                }
            }
        }
    }

    public void setParameters(TestData parameters) {
        this.parameters = parameters;
    }

    public void setDetails(Details details) {
        this.details = details;
    }

    public void setMeasurement(Measurement measurement) {
        this.measurement = measurement;
    }

    public void setLevels(Map<String, Level> levels) {
        this.levels = levels;
    }

    public void setSubLevels(Map<String, List<TestData.AlcoholLevel.Portion>> subLevels) {
        this.subLevels = subLevels;
    }

    /**
     * writeParcelable records each object's class before its data so the constructor can rebuild
     * it. A null field is written as a null marker and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(parameters, flags);
        dest.writeParcelable(measurement, flags);
        dest.writeParcelable(details, flags);
    }

    public static class Level{

        private String name;
        private Map<String, Diffusion> diffusions;

        public Map<String, Diffusion> getDiffusions() {
            return diffusions;
        }

        public String getName() {
            return name;
        }

        /**
         * Adds the current value of each diffusion above zero and skips zero or negative ones. It
         * casts the running total to int after every addition, so the result equals the sum of
         * each positive value's integer part. For example, currents 1.7, -2 and 2.6 give 1 + 2 = 3
         * in any iteration order. A null map gives 0.
         */
        public int getTotal(){
            int total = 0;
            Map<String, Diffusion> fullResults = this.diffusions;
            if (fullResults != null) {
                for (Map.Entry<String, Diffusion> item : fullResults.entrySet()) {
                    if(item.getValue().getCurrent() > 0){
                        total = (int) (total + item.getValue().getCurrent());
                    }
                }
            }
            return total;
        }

        public void setDiffusions(Map<String, Diffusion> diffusions) {
            this.diffusions = diffusions;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * A name plus a list of string–integer pairs. Its Parcel form carries the name.
     */
    public static class Details implements Parcelable {
        private String name;
        private List<Pair2<String, Integer>> entries;

        public Details() {
        }

        /**
         * Reads the name, the single value that writeToParcel writes.
         */
        protected Details(Parcel in) {
            name = in.readString();
        }

        public static final Creator<Details> CREATOR = new Creator<Details>() {
            @Override
            public Details createFromParcel(Parcel in) {
                return new Details(in);
            }

            @Override
            public Details[] newArray(int size) {
                return new Details[size];
            }
        };

        public String getName() {
            return name;
        }

        public List<Pair2<String, Integer>> getEntries() {
            return entries;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setEntries(List<Pair2<String, Integer>> entries) {
            this.entries = entries;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
        }
    }


    public static class Measurement implements Parcelable {
        /**
         * start and end begin at -1 and limit at null until they are set or read from a Parcel.
         */
        private int start = -1;
        private int end = -1;
        private Integer limit;

        public Measurement() {
        }

        /**
         * Reads start and end, then a marker byte: 0 means limit was null, and any other value
         * means an int follows.
         */
        protected Measurement(Parcel in) {
            start = in.readInt();
            end = in.readInt();
            if (in.readByte() == 0) {
                limit = null;
            } else {
                limit = in.readInt();
            }
        }

        public static final Creator<Measurement> CREATOR = new Creator<Measurement>() {
            @Override
            public Measurement createFromParcel(Parcel in) {
                return new Measurement(in);
            }

            @Override
            public Measurement[] newArray(int size) {
                return new Measurement[size];
            }
        };

        public int getStart() {
            return start;
        }

        public Integer getLimit() {
            return limit;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public int getEnd() {
            return end;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setLimit(Integer limit) {
            this.limit = limit;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        /**
         * Writes a presence byte before limit so that a null Integer can be restored. For example,
         * limit 5 is written as 1 then 5, while null is written as a single 0.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(start);
            dest.writeInt(end);
            if (limit == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(limit);
            }
        }
    }

    /**
     * Holds initial, middle and current amounts as doubles. Report.resetValues zeroes current, and
     * Level.getTotal sums it.
     */
    public static class Diffusion implements Parcelable {
        private double initial;
        private double middle;
        private double current;


        /**
         * Takes a float and two ints and widens each one to double, so middle and current can only
         * receive whole numbers here. setCurrent can store a fractional value later.
         */
        public Diffusion(float initial, int middle, int current) {
            this.initial = initial;
            this.middle = middle;
            this.current = current;
        }

        public Diffusion() {}

        /**
         * Reads initial, middle and current in that order, matching writeToParcel.
         */
        protected Diffusion(Parcel in) {
            initial = in.readDouble();
            middle = in.readDouble();
            current = in.readDouble();
        }

        public static final Creator<Diffusion> CREATOR = new Creator<Diffusion>() {
            @Override
            public Diffusion createFromParcel(Parcel in) {
                return new Diffusion(in);
            }

            @Override
            public Diffusion[] newArray(int size) {
                return new Diffusion[size];
            }
        };

        public double getInitial() {
            return initial;
        }

        public double getCurrent() {
            return current;
        }

        @Override
        public int describeContents() { return 0; }

        public double getMiddle() {
            return middle;
        }

        public void setCurrent(double current) {
            this.current = current;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(initial);
            dest.writeDouble(middle);
            dest.writeDouble(current);
        }
    }

}
