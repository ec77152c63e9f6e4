package app.flow.mapper;

import com.zennevia.myallianz.extmodule.model.flow.CheckGaranzieView;
import com.zennevia.myallianz.extmodule.model.flow.ChecklistView;

/**
 * Warranty checklist node (ACT_CHECKGARANZIE): a checklist shown as CheckGaranzieView.
 */
public class WarrantyFlowMapper extends ChecklistFlowMapper {

    @Override
    ChecklistView newView() {
        return new CheckGaranzieView();
    }
}
