/*
 * Turns the coverage items of a report step into a list of VehicleData, skipping entries with no
 * make, model or plate and numbering the kept ones in order; null means nothing to send.
 */
package app.mapper;

import android.text.TextUtils;

import app.claim.CoverageItem;
import app.claim.ReportStep;
import app.session2.FlowContext;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.VehicleData;

import java.util.ArrayList;
import java.util.List;

final class ChoiceMapper {

    public static List<VehicleData> buildChoices(FlowContext context, ReportStep source) {
        if (context == null || source == null) return null;

        List<CoverageItem> items = source.getItems();
        if (items == null || items.size() == 0) return null;

        int order = 0;
        ArrayList<VehicleData> vehicles = null;

        for (CoverageItem item : items) {
            // An item is kept only if at least one of make, model or plate is non-empty.
            if (item == null ||
                    (TextUtils.isEmpty(item.getMake())
                            && TextUtils.isEmpty(item.getModel())
                            && TextUtils.isEmpty(item.getPlate()))) continue;

            if (vehicles == null) {
                vehicles = new ArrayList<>();
            }

            VehicleData vehicle = new VehicleData();
            vehicle.setCoverage(item.isCovered() ? 1 : 0);
            vehicle.setMake(item.getMake());
            vehicle.setModel(item.getModel());
            vehicle.setPlate(item.getPlate());

            // order counts kept items only: for items [A, empty, B], A gets 0 and B gets 1.
            vehicle.setOrder(order);
            vehicles.add(vehicle);
            order++;
        }

        // The list is created lazily, so it is still null when every item was skipped.
        return vehicles == null || vehicles.isEmpty() ? null : vehicles;
    }
}
