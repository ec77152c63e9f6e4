/*
 * Lets the user pick a category for the agenda's primary appointment, talking to the rest of the
 * app only through the event bus. Once onRefresh has seen flag 19, initialize() shows a loading
 * indicator and posts an "ALL" data request tagged with this class. The UiItemEvent reply stores
 * the Selection and its primary appointment and preselects that appointment's category in the
 * picker. reset() writes the chosen category back into the appointment and posts the whole
 * Selection as a ClaimDetailEvent. A successful AgendaSaveResponseEvent tagged with this class
 * then navigates back.
 */
package agenda;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Appointment;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Selection;
import com.zennevia.myallianz.ui.AgendaActivity;
import com.zennevia.myallianz.ui.agenda.view.AgendaEventCategoriesPickerLayout;

import app.event.AgendaSaveResponseEvent;
import app.event.ClaimDetailEvent;
import app.event.DataTextEvent;
import app.event.UiItemEvent;
import app.ui.BaseAccordionFragment;
import eventbus.EventBus;
import subscription.Subscribe;
import org.slf4j.LoggerFactory;
import org.slf4j.Logger;
import navigation.NavigationManager;

public class AgendaCategoryPickerFragment extends BaseAccordionFragment {

    private static final Logger LOG = LoggerFactory.getLogger(AgendaCategoryPickerFragment.class);
    private Appointment event;
    private Selection agendaData;
    private AgendaEventCategoriesPickerLayout categoriesPicker;

    /**
     * Returns the hosting activity cast to AgendaActivity while the fragment is active, and null
     * otherwise.
     */
    private AgendaActivity activity() {
        if (isActive()) {
            return (AgendaActivity) getActivity();
        }
        return null;
    }

    private void requestAllCategories(){
        // The class tag is what onConsumeDataRetrieveCurrentAgendaEventResponseEvent matches to
        // recognise the reply; the request carries the name "ALL".
        DataTextEvent event = new DataTextEvent();
        event.setClass(AgendaCategoryPickerFragment.class);
        event.setName("ALL");
        EventBus.post(event);
    }

    private void saveCategory(){
        // Until a reply has supplied an appointment, nothing is saved or posted.
        if (event == null) {
            return;
        }
        // This line and the next still refer to the field, because the local ClaimDetailEvent
        // named event is declared only afterwards. The picker's choice goes into the appointment,
        // and that appointment is set back as primary in agendaData before the Selection is
        // posted.
        event.setCategory(categoriesPicker.getSelectedCategory());
        agendaData.setPrimaryAppointment(event);
        ClaimDetailEvent event = new ClaimDetailEvent();
        event.setClass(AgendaCategoryPickerFragment.class);
        event.setTitle("SCREEN_TYPE_CATEGORY");
        event.setDetail(agendaData);
        EventBus.post(event);
    }
    //--------------------------------------------------
    // VIEW
    //-------------------------------------------------

    public void refreshView() {
        // The picker is reset before the appointment's category is applied. With no appointment
        // the picker is left untouched, but the centre title is still set.
        if (event != null) {
            categoriesPicker.resetSelection();
            categoriesPicker.setSelectedCategory(event.getCategory());
        }
        String title = getResources().getString(R.string.scadenze_types);
        activity().setCenterTitle(title);
    }


    //--------------------------------------------------
    // LIFECYCLE
    //--------------------------------------------------

    @Override
    public void onReady() {
        super.onReady();
        // Flag 19 is applied and flagsReady cleared here; onRefresh later sets flagsReady from
        // hasFlag(19), and initialize() requests categories only when it is true.
        applyFlag(19);
        flagsReady = false;
    }

    @Override
    public void reset() {
        saveCategory();
    }

    @Override
    public void initialize() {
        super.initialize();
        // The loading indicator is shown even when no request is posted; only the reply handler
        // hides it.
        activity().showLoading();
        if (flagsReady) {
            requestAllCategories();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        flagsReady = hasFlag(19);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    //--------------------------------------------------
    // EVENT CONSUMER
    //--------------------------------------------------

    @Subscribe
    public void onConsumeDataRetrieveCurrentAgendaEventResponseEvent(UiItemEvent event) {
        // Replies for other fragments carry another class tag and are ignored.
        if (event.matchesClass(AgendaCategoryPickerFragment.class)) {
            activity().hideLoadingOverlayIfShown();
            if (event.isSuccess()) {
                agendaData = event.getItem();
                // The appointment kept is the Selection's primary one, the same one saveCategory
                // later sets back as primary.
                this.event = agendaData.getPrimaryAppointment();
                activity().setSelectedMenuItem(-1);
                refreshView();
            }
        }
    }

    @Subscribe
    public void onConsumeDataSaveCurrentAgendaResponseEvent(AgendaSaveResponseEvent event) {
        if (event.matchesClass(AgendaCategoryPickerFragment.class)) {
            if (event.isSuccess()) {
                // Returns to the previous screen only after a successful save tagged for this
                // fragment; failures are left on this screen with no message.
                NavigationManager.navigateBack(activity());
            }
        }
    }
    
    //--------------------------------------------------
    // FRAGMENT STUFF
    //--------------------------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_agenda_categories_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The picker reference is needed by both refreshView and saveCategory, so both rely on the
        // view having been created.
        categoriesPicker = (AgendaEventCategoriesPickerLayout) view.findViewById(R.id.agenda_categories_picker);
        setHostBackEnabled(false);
    }
}
