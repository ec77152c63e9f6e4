/*
 * Converts the AccidentReport carried by a ReportStep into a network Claim by running six private
 * section mappers. Each mapper copies one list of report entries into the matching data objects,
 * and all six follow the same rules. A null report, or a null or empty source list, gives null.
 * Null entries, and entries whose text fields are all empty, are skipped. Each kept entry's order
 * value is copied over. An output list that ends up empty is returned as null, not as an empty
 * list. mapContent then sets only the non-empty lists on the Claim and uses hasData to record
 * whether any was set. The flowContext argument is handed down, but no section mapper reads it.
 */
package app.mapper;

import android.text.TextUtils;

import app.claim.AccidentReport;
import app.claim.ReportStep;
import app.session2.FlowContext;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.Claim;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.DamageOwner;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.EventNote;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Owner;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Person;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Vehicle;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Witness;

import java.util.ArrayList;
import java.util.List;

final class TutorialMapper
{
    // Builds the claim from the accident report sections; returns null when no section holds data.
    public static Claim mapContent(FlowContext flowContext, ReportStep reportStep)
    {
        // Both arguments must be non-null. The context is checked only here and then passed on.
        if (flowContext == null || reportStep == null)
        {
            return null;
        }

        Claim claim = new Claim();

        // hasData turns true as soon as any of the six sections is set. A Claim with no sections
        // is discarded rather than returned.
        boolean hasData = false;

        AccidentReport accidentReport = reportStep.getAccidentReport();

        // A step without an accident report falls through to the null return at the end.
        if (accidentReport != null)
        {
            // All six mappers run before any setter is called. Their order does not matter,
            // because each reads a separate list from the report and builds its own new list.
            List<EventNote> events = ItemListMapper.mapItems(flowContext, accidentReport);
            List<Owner> owners = LinkListMapper.mapLinks(flowContext, accidentReport);
            List<Person> people = ImageListMapper.mapImages(flowContext, accidentReport);
            List<Vehicle> vehicles = ButtonListMapper.mapButtons(flowContext, accidentReport);
            List<Witness> witnesses = TextListMapper.mapTexts(flowContext, accidentReport);
            List<DamageOwner> damageOwners = VideoListMapper.mapVideos(flowContext, accidentReport);

            // Each check accepts only a non-null, non-empty list. The mappers already turn empty
            // output into null, so the isEmpty test is a second guard.
            if (events != null && !events.isEmpty())
            {
                claim.setEvent(events);

                hasData = true;
            }

            if (owners != null && !owners.isEmpty())
            {
                claim.setOwner(owners);

                hasData = true;
            }

            if (people != null && !people.isEmpty())
            {
                claim.setPeople(people);

                hasData = true;
            }

            if (vehicles != null && !vehicles.isEmpty())
            {
                claim.setVehicles(vehicles);

                hasData = true;
            }

            if (witnesses != null && !witnesses.isEmpty())
            {
                claim.setWitness(witnesses);

                hasData = true;
            }

            if (damageOwners != null && !damageOwners.isEmpty())
            {
                claim.setDamageOwners(damageOwners);

                hasData = true;
            }

            // Take a report whose only entry is a witness with just a phone number: the result is
            // a Claim with only the witness list set. If that witness had all three fields empty,
            // it would be skipped, the list would come back null, and this method would return
            // null.
            if (hasData)
            {
                return claim;
            }
            else
            {
                return null;
            }
        }

        return null;
    }

    /**
     * Copies the report's vehicle entries into network Vehicle objects.
     */
    private static final class ButtonListMapper
    {
        public static List<Vehicle> mapButtons(FlowContext flowContext, AccidentReport accidentReport)
        {
            if (accidentReport == null)
            {
                return null;
            }

            List<AccidentReport.Vehicle> vehicleList = accidentReport.getVehicles();

            // A size of zero or less means an empty list, so a null source and an empty source
            // both give null.
            if (vehicleList == null || vehicleList.size() <= 0)
            {
                return null;
            }

            List<Vehicle> results = new ArrayList<>();

            for (AccidentReport.Vehicle vehicle : vehicleList)
            {
                if (vehicle == null)
                {
                    continue;
                }

                // An entry is kept when at least one of its four text fields is non-empty, and
                // TextUtils.isEmpty counts null and "" alike as empty. The order value is not part
                // of this test, so an entry that has only an order is dropped.
                if (TextUtils.isEmpty(vehicle.getInsuranceCompany()) && TextUtils.isEmpty(vehicle.getModel()) && TextUtils.isEmpty(vehicle.getNationality()) && TextUtils.isEmpty(vehicle.getRegistrationNumber()))
                {
                    continue;
                }

                Vehicle item = new Vehicle();
                item.setInsuranceCompany(vehicle.getInsuranceCompany());
                item.setModel(vehicle.getModel());
                item.setNationality(vehicle.getNationality());
                item.setRegistrationNumber(vehicle.getRegistrationNumber());
                // The order is copied as is, not renumbered, so gaps left by skipped entries stay.
                // For example, if source orders are 1, 2, 3 and entry 2 is blank, the output is 1,
                // 3.
                item.setOrder(vehicle.getOrder());

                results.add(item);
            }

            // Returning null here lets callers see the same result for "no source list" and
            // "nothing usable in it".
            if (!results.isEmpty())
            {
                return results;
            }
            else
            {
                return null;
            }
        }
    }

    /**
     * Copies the report's people entries into network Person objects, using the same skip rules as
     * the vehicle mapper.
     */
    private static final class ImageListMapper
    {
        public static List<Person> mapImages(FlowContext flowContext, AccidentReport accidentReport)
        {
            if (accidentReport == null)
            {
                return null;
            }

            List<AccidentReport.Person> personList = accidentReport.getPeople();

            if (personList == null || personList.size() <= 0)
            {
                return null;
            }

            List<Person> results = new ArrayList<>();

            for (AccidentReport.Person person : personList)
            {
                if (person == null)
                {
                    continue;
                }

                // A person is kept when the name, phone number or notes holds text.
                if (TextUtils.isEmpty(person.getName()) && TextUtils.isEmpty(person.getPhoneNumber()) && TextUtils.isEmpty(person.getNotes()))
                {
                    continue;
                }

                Person item = new Person();
                item.setName(person.getName());
                item.setPhoneNumber(person.getPhoneNumber());
                item.setNotes(person.getNotes());
                item.setOrder(person.getOrder());

                results.add(item);
            }

            if (!results.isEmpty())
            {
                return results;
            }
            else
            {
                return null;
            }
        }
    }

    /**
     * Copies the report's event entries into EventNote objects.
     */
    private static final class ItemListMapper
    {
        public static List<EventNote> mapItems(FlowContext flowContext, AccidentReport accidentReport)
        {
            if (accidentReport == null)
            {
                return null;
            }

            List<AccidentReport.Event2> eventList = accidentReport.getEvents();

            if (eventList == null || eventList.size() <= 0)
            {
                return null;
            }

            List<EventNote> results = new ArrayList<>();

            for (AccidentReport.Event2 event : eventList)
            {
                if (event == null)
                {
                    continue;
                }

                // Notes are the only content field checked, so an event without notes is dropped
                // even though it carries an order.
                if (TextUtils.isEmpty(event.getNotes()))
                {
                    continue;
                }

                EventNote item = new EventNote();
                item.setNotes(event.getNotes());
                item.setOrder(event.getOrder());

                results.add(item);
            }

            if (!results.isEmpty())
            {
                return results;
            }
            else
            {
                return null;
            }
        }
    }

    /**
     * Copies the report's owner entries into network Owner objects.
     */
    private static final class LinkListMapper
    {
        public static List<Owner> mapLinks(FlowContext flowContext, AccidentReport accidentReport)
        {
            if (accidentReport == null)
            {
                return null;
            }

            List<AccidentReport.Owner> ownerList = accidentReport.getOwners();

            if (ownerList == null || ownerList.size() <= 0)
            {
                return null;
            }

            List<Owner> results = new ArrayList<>();

            for (AccidentReport.Owner owner : ownerList)
            {
                if (owner == null)
                {
                    continue;
                }

                // An owner is kept when the name, phone number or notes holds text.
                if (TextUtils.isEmpty(owner.getName()) && TextUtils.isEmpty(owner.getPhoneNumber()) && TextUtils.isEmpty(owner.getNotes()))
                {
                    continue;
                }

                Owner item = new Owner();
                item.setName(owner.getName());
                item.setPhoneNumber(owner.getPhoneNumber());
                item.setNotes(owner.getNotes());
                item.setOrder(owner.getOrder());

                results.add(item);
            }

            if (!results.isEmpty())
            {
                return results;
            }
            else
            {
                return null;
            }
        }
    }

    /**
     * Copies the report's witness entries into network Witness objects.
     */
    private static final class TextListMapper
    {
        public static List<Witness> mapTexts(FlowContext flowContext, AccidentReport accidentReport)
        {
            if (accidentReport == null)
            {
                return null;
            }

            List<AccidentReport.Witness> witnessList = accidentReport.getWitnesses();

            if (witnessList == null || witnessList.size() <= 0)
            {
                return null;
            }

            List<Witness> results = new ArrayList<>();

            for (AccidentReport.Witness witness : witnessList)
            {
                if (witness == null)
                {
                    continue;
                }

                // A witness is kept when the name, phone number or notes holds text, so a witness
                // known only by phone is still sent.
                if (TextUtils.isEmpty(witness.getName()) && TextUtils.isEmpty(witness.getPhoneNumber()) && TextUtils.isEmpty(witness.getNotes()))
                {
                    continue;
                }

                Witness item = new Witness();
                item.setName(witness.getName());
                item.setPhoneNumber(witness.getPhoneNumber());
                item.setNotes(witness.getNotes());
                item.setOrder(witness.getOrder());

                results.add(item);
            }

            if (!results.isEmpty())
            {
                return results;
            }
            else
            {
                return null;
            }
        }
    }

    /**
     * Copies the report's damage owner entries into network DamageOwner objects.
     */
    private static final class VideoListMapper
    {
        public static List<DamageOwner> mapVideos(FlowContext flowContext, AccidentReport accidentReport)
        {
            if (accidentReport == null)
            {
                return null;
            }

            List<AccidentReport.DamageOwner> damageOwnerList = accidentReport.getDamageOwners();

            if (damageOwnerList == null || damageOwnerList.size() <= 0)
            {
                return null;
            }

            List<DamageOwner> results = new ArrayList<>();

            for (AccidentReport.DamageOwner damageOwner : damageOwnerList)
            {
                if (damageOwner == null)
                {
                    continue;
                }

                // A damage owner is kept when the name, phone number or notes holds text.
                if (TextUtils.isEmpty(damageOwner.getName()) && TextUtils.isEmpty(damageOwner.getPhoneNumber()) && TextUtils.isEmpty(damageOwner.getNotes()))
                {
                    continue;
                }

                DamageOwner item = new DamageOwner();
                item.setName(damageOwner.getName());
                item.setPhoneNumber(damageOwner.getPhoneNumber());
                item.setNotes(damageOwner.getNotes());
                item.setOrder(damageOwner.getOrder());

                results.add(item);
            }

            // An all-skipped list gives null, which mapContent reads as "leave damage owners
            // unset".
            if (!results.isEmpty())
            {
                return results;
            }
            else
            {
                return null;
            }
        }
    }
}
