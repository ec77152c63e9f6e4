/*
 * Drives an agenda screen that shows appointments either as a list with text search or as a month
 * pager, with a category filter in a bottom sheet. Nothing is fetched directly: each step posts an
 * EventBus request and continues in the @Subscribe handler for the matching response, mostly
 * checked against this class's tag. The first initialize asks for the stored birthday choice. That
 * choice decides between a delayed AddressNetworkEvent and a ContextEvent that leads to
 * loadAgendaEvents, and the load response stores agendaData and fills both views. Clicks and menu
 * actions write the chosen appointment into agendaData and post a ClaimDetailEvent, and the save
 * response is routed by the tag string it carries. Fields such as events, selectedCategory,
 * pendingRequest and selectedEvent carry state between these handlers.
 */
package agenda;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.zennevia.extra.utils.ContactCalendarUtils;
import com.zennevia.extra.utils.DateUtils2;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.extra.views.SDAgendaViewPager;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Appointment;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Selection;
import com.zennevia.myallianz.extmodule.widget.font.SDFEditText;
import com.zennevia.myallianz.extmodule.widget.font.SDFTabLayout;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.AgendaActivity;
import com.zennevia.myallianz.ui.agenda.view.AgendaEventCategoriesPickerLayout;
import com.zennevia.myallianz.ui.agenda.view.AgendaEventCategoryToggler;

import app.calendar.CalendarDayView;
import analytics.Analytics2;
import app.event.AddressNetworkEvent;
import app.event.AgendaEventActionRequest;
import app.event.BaseEvent;
import app.event.BirthdaysRetrieveChoiceRequest;
import app.event.ClaimDetailEvent;
import app.event.ConsentEvent;
import app.event.ContextEvent;
import app.event.ContextMarkerEvent;
import app.event.DataTextEvent;
import app.event.ExpandedEvent;
import app.event.ListUiEvent;
import app.event.TargetedEvent;
import app.event.ToggleEvent3;
import app.event.ToggleState;
import app.event.UiItemEvent;
import app.event.EmptyUiEvent2;
import app.event.AgendaSaveResponseEvent;
import app.model2.ItemGroup;
import app.ui.BaseAccordionFragment;
import app.ui.adapter.AgentListAdapter;
import eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import navigation.NavigationManager;
import app.agenda2.AgendaScreens;
import subscription.Subscribe;

import java.util.Date;
import java.util.List;

/**
 * Agenda screen with a list tab and a month tab, a category picker in a bottom sheet and a text
 * search. Data arrives through EventBus events, and each handler acts only on events tagged
 * for this class or for one of the tags below.
 */
public class AgendaFragment extends BaseAccordionFragment implements TabLayout.OnTabSelectedListener {

    private final static Logger LOG = LoggerFactory.getLogger(AgendaFragment.class);

    /**
     * Tag strings are the class name with a suffix and no separator, for example
     * "agenda.AgendaFragmentITEM_CLICK_EVENT". They are passed as the emitting class name of a
     * save request and compared again in onConsumeDataSaveCurrentAgendaEventResponseEvent to pick
     * what happens next.
     */
    private static final String ITEM_CLICK_EVENT = AgendaFragment.class.getName() + "ITEM_CLICK_EVENT";
    public static final String LONG_CLICK_EVENT = AgendaFragment.class.getName() + "LONG_CLICK_EVENT";
    public static final String ADD_CLICK_EVENT = AgendaFragment.class.getName() + "ADD_CLICK_EVENT";
    public static final String DELETABLE_EVENT_OWNER = AgendaFragment.class.getName() + "DELETABLE_EVENT_OWNER";

    /**
     * Appointments most recently chosen for display. This is usually the full list filtered by
     * selectedCategory, and it is reassigned on load, on tab change and on category pick.
     * onConsumeUIDateSelectedEvent narrows this list by month, not agendaData's full list.
     */
    private List<Appointment> events;
    /**
     * Replaced by every showEvents call. Search filtering and scrollToDate both read it, so it
     * must exist before either runs.
     */
    private AgentListAdapter adapter;

    private SDFEditText searchField;
    private RecyclerView eventsList;
    /**
     * Created only when agenda data arrives; until then scrollToDate computes an index but does
     * not scroll.
     */
    private LinearLayoutManager layoutManager;
    private AgendaEventCategoryToggler categoryToggler;
    private FrameLayout bottomSheet;
    private SDFTabLayout tabLayout;
    private SDAgendaViewPager calendarPager;
    private ViewGroup loadingView;
    private View overlay;

    /**
     * Current category filter, starting at "ALL". It is sent as the address of the events request
     * and as the name of the DataTextEvent, and it is the key for every filterByCategory call
     * here.
     */
    private String selectedCategory = "ALL";
    /**
     * firstLoad stays true until the first UiItemEvent for this class; while it is true and
     * nothing is pending, initialize requests the birthday choice. birthdayCalendarEnabled is set
     * only by the two birthday-choice response handlers.
     */
    private boolean firstLoad = true, birthdayCalendarEnabled;
    /**
     * Request held back until the next initialize, which posts it once and clears it. It is set by
     * the permission toggle handler and by both dialog response branches.
     */
    private BaseEvent pendingRequest;
    /**
     * Appointment picked by a long click. Confirming the delete dialog reads it, while the cancel
     * buttons and each event-action response clear it.
     */
    private Appointment selectedEvent;
    /**
     * Selection from the latest load response. createSaveEventRequest writes the filter and the
     * selected appointment back into it, so a save request needs a load to have arrived first.
     */
    private Selection agendaData;
    private SDFTextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Tracked on every view creation, including when the view is recreated.
        Analytics2.getInstance().getTracker().trackScreen("agenda_scadenze");

        return inflater.inflate(R.layout.agenda_layout,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHostBackEnabled(false);
        setHasOptionsMenu(true);
        calendarPager = (SDAgendaViewPager) view.findViewById(R.id.agenda_calendar_pager);
        eventsList = (RecyclerView) view.findViewById(R.id.agenda_events);
        bottomSheet = (FrameLayout) view.findViewById(R.id.agenda_bottom_sheet);
        searchField = (SDFEditText) view.findViewById(R.id.agenda_search);
        categoryToggler = (AgendaEventCategoryToggler) view.findViewById(R.id.agenda_category_toggler);
        overlay = view.findViewById(R.id.category_picker_overlay);
        tabLayout = (SDFTabLayout) view.findViewById(R.id.tab_layout);
        emptyView = (SDFTextView) view.findViewById(R.id.agenda_events_empty);
        loadingView = (ViewGroup) view.findViewById(R.id.agenda_progress_view);
        // Registered before setupTabs runs, so the tab added as selected there already reaches
        // onTabSelected.
        tabLayout.addOnTabSelectedListener(this);
        final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        // The category sheet starts hidden and is opened only through toggleCategoryPicker.
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // A collapsed sheet is pushed straight to hidden and the toggler and overlay are
                // reset. Hidden and expanded are then its only resting states, which are the two
                // states toggleCategoryPicker switches between.
                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                        categoryToggler.setOpen(false);
                        overlay.setVisibility(View.GONE);

                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        categoryToggler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // One-shot listener: it is removed on the first layout pass, once the toggler has
                // a measured height.
                categoryToggler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = categoryToggler.getHeight();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) eventsList.getLayoutParams();
                // Gives the list a bottom margin equal to the toggler's height, for example 56 px
                // of toggler gives a 56 px margin.
                params.bottomMargin = height;
            }
        });
        setupSearch();
        setupTabs();
        calendarPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Turning a month page posts a DateSelectedEvent for that page, and
                // onConsumeUIDateSelectedEvent then narrows the list to that month. Pages without
                // a date post nothing.
                Date selectedDate = calendarPager.getSelectedDate(position);
                if (selectedDate != null)
                    EventBus.post(new SDAgendaViewPager.DateSelectedEvent(selectedDate, true));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        getAgendaActivity().setCenterTitle(getString(R.string.agenda_title));
    }

    @Override
    public void initialize() {
        super.initialize();

        getAgendaActivity().setBackNavigationIcon(true);
        // A pending request takes priority, so on a call where one is replayed the birthday choice
        // is not requested even on the first load.
        if (pendingRequest != null) {
            EventBus.post(pendingRequest);
            pendingRequest = null;
        } else if (firstLoad)
            requestBirthdaysChoice();
    }

    /**
     * Inizializzazione della toolbar del calendario
     */
    public void setupTabs() {
        TabLayout.Tab listTab = tabLayout.newTab();
        String listTabTitle = getAgendaActivity().getString(R.string.tab_list);
        // The tag is the localized title; onTabSelected compares it with the same string resources
        // to tell the two tabs apart.
        listTab.setTag(listTabTitle);
        listTab.setContentDescription(listTabTitle);
        listTab.setText(listTabTitle);
        tabLayout.addTab(listTab, getAgendaActivity().getCurrentIndex() == 0);
        TabLayout.Tab monthTab = tabLayout.newTab();
        String monthTabTitle = getAgendaActivity().getString(R.string.tab_month);
        monthTab.setTag(monthTabTitle);
        monthTab.setContentDescription(monthTabTitle);
        monthTab.setText(monthTabTitle);
        tabLayout.addTab(monthTab, getAgendaActivity().getCurrentIndex() == 1);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        DeviceUtils.hideKeyboard(getActivity());

        if (tab.getTag() != null && tab.getTag() instanceof String) {
            String tabTag = (String) tab.getTag();
            if (tabTag.equals(getAgendaActivity().getString(R.string.tab_list))) {
                calendarPager.setVisibility(View.GONE);
                searchField.setVisibility(View.VISIBLE);
                // With no data loaded yet, events keeps its previous value and showEvents shows
                // whatever that is.
                if (agendaData != null && agendaData.getAppointments() != null)
                    events = ContactCalendarUtils.filterByCategory(agendaData.getAppointments(), selectedCategory);
                getAgendaActivity().setCurrentIndex(0);
                showEvents(events);
                // On the list tab the list jumps to the appointment closest to now.
                scrollToDate(new Date());
            } else if (tabTag.equals(getAgendaActivity().getString(R.string.tab_month))) {
                calendarPager.setVisibility(View.VISIBLE);
                searchField.setVisibility(View.GONE);
                if (agendaData != null && agendaData.getAppointments() != null)
                    events = ContactCalendarUtils.filterByCategory(agendaData.getAppointments(), selectedCategory);
                // The search field is hidden on this tab, so its text is cleared. That fires
                // afterTextChanged on the old adapter before showEvents replaces it.
                searchField.setText("");
                getAgendaActivity().setCurrentIndex(1);
                showEvents(events);
                // Reposts the date of the pager's current page so the list narrows to that month,
                // just as a page swipe does.
                Date selectedDate = calendarPager.getSelectedDate(calendarPager.getCurrentItem());
                if (selectedDate != null)
                    EventBus.post(new SDAgendaViewPager.DateSelectedEvent(selectedDate, true));
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    /**
     * The request carries the category as address, the date six months back as zip and the
     * birthday flag as enabled. It is posted 500 ms later on the main looper through sendRequest,
     * which shows the loader first.
     */
    public void scheduleEventsRequest(boolean enableBirthdays) {
        AddressNetworkEvent event = new AddressNetworkEvent();
        event.setClass(AgendaFragment.class);
        event.setAddress(selectedCategory);
        event.setZip(ContactCalendarUtils.getDateMonthsAgo(6));
        event.setEnabled(enableBirthdays);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                sendRequest(event);
            }
        }, 500);
    }

    private void loadAgendaEvents() {
        showLoading();
        // A request goes out only when birthdays are off or READ_CONTACTS is granted. For example,
        // birthdays on with the permission denied hides the loader and sends nothing.
        if (!birthdayCalendarEnabled || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED)
            scheduleEventsRequest(birthdayCalendarEnabled);
        else
            hideLoading();
    }

    private void continueAfterBirthdayChoice() {
        // With birthdays on and checkPermission(8, true) false, events are requested with
        // birthdays included only if READ_CONTACTS is granted. Every other case posts a
        // ContextEvent, which onConsumeContextCalendarsPermissionResponseEvent turns into
        // loadAgendaEvents.
        if (birthdayCalendarEnabled && !getAgendaActivity().checkPermission(8, true)) {
            scheduleEventsRequest(ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED);
        } else {
            EventBus.post(new ContextEvent());
        }
    }

    private void showPermissionDeniedDialog() {
        // getAgendaActivity returns null when the fragment is not active, and this runs from a
        // 1000 ms delayed runnable.
        if (getAgendaActivity() != null)
            SDDialogActivity.showErrorDialog(getAgendaActivity(),
                    getAgendaActivity().getString(R.string.agenda_permissions_denied_title),
                    getAgendaActivity().getString(R.string.agenda_permissions_denied_message),
                    -1);
    }

    private void sendRequest(AddressNetworkEvent event) {
        // Loader goes on before posting, so whichever response handler runs must hide it.
        showLoading();
        EventBus.post(event);
    }

    @Subscribe
    public void onConsumePermissionGrantedEvent(ToggleState event) {
        // The consent request is kept in pendingRequest rather than posted, so it goes out at the
        // next initialize; a refusal also shows the denial dialog one second later.
        pendingRequest = createPermissionRequest(event.getEnabled());
        if (!event.getEnabled()) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    showPermissionDeniedDialog();
                }
            }, 1000);


        }
    }

    public ConsentEvent createPermissionRequest(boolean consent) {
        ConsentEvent permissionRequest = new ConsentEvent();
        permissionRequest.setClass(AgendaFragment.class);
        permissionRequest.setConsent(consent);
        return permissionRequest;
    }

    public void requestSaveEvent(Appointment event, String emittingClass) {
        EventBus.post(createSaveEventRequest(event, emittingClass));
    }

    /**
     * Stores the current category as the filter, so the next load response can restore it, and
     * stores the appointment as selected and a clone of it as primary. The whole Selection travels
     * as the request's detail, and emittingClass becomes its class name for routing the response.
     * agendaData and the appointment are both dereferenced, so neither may be null.
     */
    public ClaimDetailEvent createSaveEventRequest(Appointment selectedEvent, String emittingClass) {
        agendaData.setFilter(selectedCategory);
        agendaData.setSelectedAppointment(selectedEvent);
        agendaData.setPrimaryAppointment(selectedEvent.clone());
        ClaimDetailEvent request = new ClaimDetailEvent();
        request.setClassName(emittingClass);
        request.setDetail(agendaData);
        return request;
    }

    @Override
    public void onReady() {
        super.onReady();
        // Flags 19 and 12 are applied through the base class and flagsReady is reset; onRefresh
        // sets it back to true only when both flags are present.
        applyFlag(19);
        applyFlag(12);
        flagsReady = false;
    }

    @Override
    public void onFirstLoad() {
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        flagsReady = hasFlag(19) && hasFlag(12);
    }

    /**
     * Scorre la lista fino all'evento più vicino alla data passata come parametro
     *
     * @param selectedDate data
     */
    public void scrollToDate(Date selectedDate) {
        // Uses the adapter's filtered items, so an active search changes which appointment is
        // found and its index. With no closest appointment the list goes to position 0.
        List<Appointment> events = adapter.getFilteredItems();
        Appointment closestEvent = ContactCalendarUtils.findClosestEvent(events, selectedDate);
        int eventIndex;
        if (closestEvent == null) {
            eventIndex = 0;
        } else {
            eventIndex = events.indexOf(closestEvent);
        }
        if (layoutManager != null)
            layoutManager.scrollToPositionWithOffset(eventIndex, 0);
    }

    /**
     * Ritorna l'activity di riferimento
     *
     * @return l'activity se il fragment è attivo
     */
    private AgendaActivity getAgendaActivity() {
        // Callers must handle null, because an inactive fragment yields no activity.
        if (isActive())
            return (AgendaActivity) getActivity();
        else
            return null;
    }

    /**
     * Nasconde la schermata di caricamento
     */
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Mostra la schermata di caricamento
     */
    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Metodo di convenienza per mostrare una lista di eventi
     *
     * @param eventsList Lista di appuntamenti da mostrare
     */
    public void showEvents(List<Appointment> eventsList) {
        // A fresh adapter is built on every call, so any search filter on the old one is lost;
        // callers that keep search text apply it again. A null or empty list shows the empty view
        // instead of the list.
        if (adapter != null) {
            adapter = null;
        }
        adapter = new AgentListAdapter(eventsList);
        this.eventsList.setAdapter(adapter);
        setEventsVisible(eventsList != null && !eventsList.isEmpty());
    }

    /**
     * Mostra/nasconde l'item empty state
     *
     * @param visible true se ci sono eventi da mostrare
     */
    public void setEventsVisible(boolean visible) {
        if (visible) {
            eventsList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            eventsList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inizializza l'esperienza di ricerca di un evento
     */
    public void setupSearch() {
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is updated first, and then the adapter filters in the background.
                // When filtering completes, the empty view shows if no item remains, for example
                // when a search matches nothing.
                updateSearchIconState(s);
                if (adapter != null) {
                    adapter.getFilter().filter(s, count -> setEventsVisible(adapter.getItemCount() > 0));
                }

            }
        });

        // Touches are passed to onSearchTouch so that a tap on the clear icon empties the field.
        searchField.setOnTouchListener((v, event) -> onSearchTouch(v, event));
    }

    /*
     * Quando l'utente seleziona la categoria di interesse (da applicare al calendario)
     */
    @Subscribe
    public void onConsumeUiAgendaEventCategoryChanged(AgendaEventCategoriesPickerLayout.CategoryPickedEvent event) {
        // Picking a category also closes the sheet and resets the toggler and overlay, the same as
        // the collapsed-state callback.
        selectedCategory = event.getCategory();
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        categoryToggler.setButtonCategory(selectedCategory);
        categoryToggler.setOpen(false);
        overlay.setVisibility(View.GONE);
        // The list tab uses every appointment. The month tab first restricts every appointment to
        // the pager's visible month, then filters by category.
        if (agendaData == null)
            return;
        // events gets the full category-filtered list even when the month tab displays only one
        // month of it.
        events = ContactCalendarUtils.filterByCategory(agendaData.getAppointments(), selectedCategory);
        List<Appointment> daysEvents = agendaData.getAppointments();
        // The pager is visible only on the month tab.
        if (calendarPager.getVisibility() == View.VISIBLE) {
            Date selectedDate = calendarPager.getSelectedDate(calendarPager.getCurrentItem());
            daysEvents = ContactCalendarUtils.filterByMonth(daysEvents, selectedDate, true);
        }
        showEvents(ContactCalendarUtils.filterByCategory(
                daysEvents,
                selectedCategory));

        Editable searchTextFieldData = searchField.getText();
        // The current search text is applied again to the adapter that showEvents just created.
        if (!TextUtils.isEmpty(searchTextFieldData)) {
            adapter.getFilter().filter(searchTextFieldData);
        }

    }

    /*
     * Quando l'utente clicca sul selettore di categorie apre o chiude il pannello di scelta
     */
    @Subscribe
    public void onConsumeUiAgendaEventCategoryChanged(AgendaEventCategoryToggler.CategoryToggleEvent event) {
        toggleCategoryPicker();
    }

    /*
     * Risposta al caricamento dei dati dell'agenda
     */
    @Subscribe
    public void onConsumeDataLoadCurrentAgendaEventResponseEvent(UiItemEvent event) {
        // Only responses tagged for this class are handled.
        if (event.matchesClass(AgendaFragment.class)) {
            firstLoad = false;
            agendaData = event.getItem();
            events = agendaData.getAppointments();

            // When the activity holds a notification event id, each appointment with that id posts
            // a DayClickEvent, which opens its detail. The id is then cleared so a later reload
            // does not open it again. The scan runs before any category filter.
            if (getAgendaActivity().getNotificationEventId() != null) {
                for (Appointment event_ : events) {
                    if (event_.getId() != null && event_.getId().equals(getAgendaActivity().getNotificationEventId())) {
                        EventBus.post(new CalendarDayView.DayClickEvent(event_));
                    }
                }
                getAgendaActivity().clearNotificationEventId();

            }
            // Restores the category saved by createSaveEventRequest, so returning from a save
            // keeps the same filtered list.
            String previousFilter = agendaData.getFilter();
            if (previousFilter != null) {
                events = ContactCalendarUtils.filterByCategory(events, previousFilter);
            }
            showEvents(events);
            // A new layout manager is attached on every load response, after showEvents has set
            // the adapter.
            layoutManager = new LinearLayoutManager(eventsList.getContext());
            eventsList.setLayoutManager(layoutManager);
            getAgendaActivity().invalidateOptionsMenu();
            hideLoading();
            // The pager months are built from the filtered appointments, the pager opens on the
            // current month page, and the list scrolls to the appointment nearest today.
            List<ItemGroup> months = ContactCalendarUtils.groupByMonth(events);
            calendarPager.setMonths(months);
            int selectedIndex = calendarPager.getCurrentMonthPageIndex();
            calendarPager.setCurrentItem(selectedIndex);
            scrollToDate(new Date());
        }

    }

    /*
     * Apre il dettaglio o la creazione di un evento, oppure ne richiede l'eliminazione,
     * in base a chi ha richiesto il salvataggio dell'evento corrente
     */
    @Subscribe
    public void onConsumeDataSaveCurrentAgendaEventResponseEvent(AgendaSaveResponseEvent event) {
        // Save responses tagged LONG_CLICK_EVENT or ADD_CLICK_EVENT open the new-event screen.
        // ITEM_CLICK_EVENT opens the detail, and DELETABLE_EVENT_OWNER posts a DELETE action; any
        // other tag does nothing. For example, an ADD_CLICK_EVENT response makes the outer test
        // false and reaches the new-event branch.
        if (!event.matchesClassName(LONG_CLICK_EVENT) && !event.matchesClassName(ADD_CLICK_EVENT)) {
            if (event.matchesClassName(ITEM_CLICK_EVENT)) {
                Analytics2.getInstance().getTracker().trackEventWithLabel("tap", "scadenze", "dettaglio_evento");
                NavigationManager.goTo(getAgendaActivity(), AgendaScreens.EVENT_DETAIL);
                return;
            }
            if (event.matchesClassName(DELETABLE_EVENT_OWNER)) {
                AgendaEventActionRequest request = new AgendaEventActionRequest();
                request.setAction("DELETE");
                request.setClass(AgendaFragment.class);
                EventBus.post(request);
            }
            return;
        }
        Analytics2.getInstance().getTracker().trackEventWithLabel("tap", "scadenze", "nuovo_evento");
        NavigationManager.goTo(getAgendaActivity(), AgendaScreens.NEW_EVENT);
    }

    /*
     * Richiede l'aggiornamento della lista di eventi dopo un'operazione su un evento
     */
    @Subscribe
    public void onConsumeAgendaEventWSInteractionResponseEvent(EmptyUiEvent2 event) {
        // After an action on an appointment the loader is hidden, and only a success triggers a
        // reload. The long-click selection is dropped either way.
        if (event.matchesClass(AgendaFragment.class)) {
            hideLoading();
            if (event.isSuccess()) {
                scheduleEventsRequest(birthdayCalendarEnabled);
            }
            selectedEvent = null;
        }
    }

    @Subscribe
    public void onConsumeNetworkRetrieveAgendaEventsResponseEvent(ListUiEvent event) {
        if (event.matchesClass(AgendaFragment.class)) {
            hideLoading();
            // Events are requested again whether the retrieval succeeded or not. A success also
            // selects the agenda menu item, while a failure shows the error message and code.
            requestEvents();
            if (event.isSuccess()) {
                getAgendaActivity().setSelectedMenuItem(R.id.toolbar_agenda);
                return;
            }
            SDDialogActivity.showErrorDialog(getAgendaActivity(),
                    getAgendaActivity().getString(R.string.agenda_error_title),
                    event.getErrorMessage(), event.getErrorCode());
        }
    }


    @Subscribe
    public void onConsumeContextCalendarsPermissionResponseEvent(ContextEvent event) {

        // continueAfterBirth is true only when birthdays are on and checkPermission(8, true)
        // returns false. In every other case events are loaded, for example with birthdays off, or
        // with birthdays on and the check returning true.
        boolean continueAfterBirth = false;

        if (birthdayCalendarEnabled) {
            if (!getAgendaActivity().checkPermission(8, true)) {
                continueAfterBirth = true;
            }
        }

        if (getAgendaActivity() == null || !continueAfterBirth)
        {
            loadAgendaEvents();
        }
    }

    @Subscribe
    public void onConsumeContextContactsPermissionResponseEvent(ContextMarkerEvent event) {

        getAgendaActivity();

        // The contacts permission response always leads to a load, and loadAgendaEvents itself
        // checks READ_CONTACTS again.
        loadAgendaEvents();
    }

    private boolean onSearchTouch(View v, MotionEvent event) {
        // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right drawable,
        // which is the clear icon.
        final int DRAWABLE_RIGHT = 2;

        // No right drawable means the field is empty, so the touch is left to the field.
        if (searchField.getCompoundDrawables()[DRAWABLE_RIGHT] == null) {
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A release counts as a tap on the icon when it falls in the rightmost band as wide as
            // the icon. For example, with a 600 px field and a 48 px icon, any x of 552 or more
            // clears the text and consumes the touch.
            if (event.getX() >= (searchField.getWidth() - searchField.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                // clicked on drawableRight area
                searchField.setText("");
                return true;
            }
        }
        return false;
    }

    /**
     * Aggiorna il drawable di cancellazione del contenuto della textbox di ricerca
     *
     * @param s testo inserito dall'utente
     */
    private void updateSearchIconState(Editable s) {
        Drawable addImgRightEl = null;
        // The clear icon exists only for non-empty text, while the search icon is always on the
        // left.
        if (!TextUtils.isEmpty(s)) {
            addImgRightEl = ContextCompat.getDrawable(getActivity(), R.drawable.ic_close_black_24dp);
            addImgRightEl.setBounds(0, 0, addImgRightEl.getIntrinsicWidth(), addImgRightEl.getIntrinsicHeight());
        }

        Drawable addImgLeftEl = ContextCompat.getDrawable(getActivity(), R.drawable.ic_search_black_24dp);

        searchField.setCompoundDrawablesWithIntrinsicBounds(addImgLeftEl, null, TextUtils.isEmpty(s) ? null : addImgRightEl, null);
    }

    private void requestEvents() {
        showLoading();
        // Asks for events in the current category, tagged for this class.
        DataTextEvent request = new DataTextEvent();
        request.setClass(AgendaFragment.class);
        request.setName(selectedCategory);
        EventBus.post(request);
    }

    /* Evento sollevato quando viene rilevato un click su un evento
     * dell'agenda. A seguito di questo evento, viene mostrata una
     * pagina di dettaglio dell'evento
     *
     */
    @Subscribe
    public void onConsumeUiAgendaEventClick(CalendarDayView.DayClickEvent event) {
        // A tap saves the appointment into agendaData under ITEM_CLICK_EVENT, and the save
        // response then opens the detail screen.
        requestSaveEvent(event.getEvent(), AgendaFragment.ITEM_CLICK_EVENT);
    }

    /* Evento sollevato quando viene rilevato un click prolungato su un evento
     * dell'agenda. A seguito di questo evento, viene mostrata una
     * dialog di conferma dell'eliminazione dell'evento
     *
     */
    @Subscribe
    public void onConsumeUiAgendaEventLongClick(CalendarDayView.DayLongClickEvent request) {
        // The appointment is kept for the delete confirmation. In restricted mode only an error
        // dialog is shown, and otherwise a prompt tagged "DIALOG_DELETE_PROMPT_OWNER" is answered
        // in onConsumeSDDialogFragmentResponseEvent.
        selectedEvent = request.getEvent();
        if (Analytics2.getInstance().isRestricted()) {
            SDDialogActivity.showErrorDialog(getAgendaActivity(),
                    getString(R.string.agenda_permissions_denied_title),
                    getString(R.string.permission_required_error_message_delete_agenda_event_delegates), -1);
        } else {
            SDDialogActivity.showDialogForOwner(getAgendaActivity(), -1, getAgendaActivity().getString(R.string.agenda_permissions_denied_title),
                    getAgendaActivity().getString(R.string.selected_event_delete_prompt),
                    null,
                    getAgendaActivity().getString(R.string.button_cancel),
                    getAgendaActivity().getString(R.string.button_confirm),
                    "DIALOG_DELETE_PROMPT_OWNER");
        }
    }

    /*
     * Gestisce la risposta alle dialog di eliminazione di un evento
     * e di scelta del calendario dei compleanni
     *
     */

    @Subscribe
    public void onConsumeSDDialogFragmentResponseEvent(AlertDialogFragment.ButtonClickEvent request) {
        // Button type 2 shows the loader and holds a save request tagged DELETABLE_EVENT_OWNER for
        // the next initialize. Its response then posts the DELETE action. Types 1 and 3 drop the
        // selection, and any other type changes nothing.
        if (request.matchesClassName("DIALOG_DELETE_PROMPT_OWNER")) {
            switch (request.getButtonType()) {
                case 2:
                    showLoading();

                    pendingRequest = createSaveEventRequest(selectedEvent, DELETABLE_EVENT_OWNER);

                    break;
                case 1:
                case 3:
                    selectedEvent = null;

                    break;
            }
        } else if (request.matchesClassName("DIALOG_BIRTHDAY_CALENDAR_OWNER")) {
            // Type 2 holds a consent-true request and types 1 and 3 a consent-false one, each
            // posted at the next initialize. The label stays empty for any other type, and then
            // nothing is tracked.
            String dialogAnalyticsEvent = "";
            switch (request.getButtonType()) {
                case 2:
                    dialogAnalyticsEvent = "si";
                    showLoading();
                    pendingRequest = createPermissionRequest(true);
                    break;
                case 1:
                case 3:
                    dialogAnalyticsEvent = "no";
                    showLoading();
                    pendingRequest = createPermissionRequest(false);
                    break;
            }
            //inviamo il valore ad analytics solo se è stato valorizzato.
            if (!TextUtils.isEmpty(dialogAnalyticsEvent))
                Analytics2.getInstance().getTracker().trackEventWithLabel("tap", "scadenze", dialogAnalyticsEvent);
        }
    }

    /*
     * Evento sollevato con un click prolungato su una data del calendario:
     * prepara un nuovo evento per quella data
     *
     */
    @Subscribe
    public void onConsumeUIDateLongClickEvent(SDAgendaViewPager.DateLongClickEvent event) {
        // The new appointment takes the current category and the pressed date, both as a
        // server-formatted start date and as its sort date. It is saved under LONG_CLICK_EVENT,
        // which opens the new-event screen.
        Appointment selectedEvent = new Appointment();
        selectedEvent.setCategory(selectedCategory);
        selectedEvent.setStartDate(DateUtils2.formatServerDate(event.getDate()));
        selectedEvent.setSortDate(event.getDate());
        requestSaveEvent(selectedEvent, LONG_CLICK_EVENT);
    }

    @Subscribe
    public void onConsumeUIMenuItemClickedEvent(AgendaActivity.MenuItemClickedEvent event) {
        // Only the agenda toolbar item is handled. It saves a blank appointment with an empty
        // start date and no sort date under ADD_CLICK_EVENT.
        int menuItemId = event.getOptionId();
        switch (menuItemId) {
            case R.id.toolbar_agenda:
                Appointment selectedEvent = new Appointment();
                selectedEvent.setCategory(selectedCategory);
                selectedEvent.setStartDate("");
                selectedEvent.setSortDate(null);

                requestSaveEvent(selectedEvent, ADD_CLICK_EVENT);
                break;
        }
    }

    /* Evento sollevato quando viene selezionata una data del calendario:
     * mostra gli eventi relativi alla data, filtrati per categoria
     *
     */
    @Subscribe
    public void onConsumeUIDateSelectedEvent(SDAgendaViewPager.DateSelectedEvent event) {
        Date selectedDate = event.getDate();
        // The month comes from the selected date, then the category filter is applied. Because
        // events is usually already filtered by category, that second step mostly keeps the same
        // items. The list then scrolls to the appointment nearest the date.
        List<Appointment> daysEvents = ContactCalendarUtils.filterByMonth(events, selectedDate, true);
        daysEvents = ContactCalendarUtils.filterByCategory(daysEvents, selectedCategory);
        showEvents(daysEvents);
        scrollToDate(selectedDate);
    }

    @Subscribe
    public void onConsumeDataBirthdaysSaveUserChoiceResponseEvent(ExpandedEvent event) {
        // Ignored while inactive; the saved birthday choice becomes the flag and the load flow
        // continues.
        if (isActive()) {
            birthdayCalendarEnabled = event.isExpanded();
            continueAfterBirthdayChoice();
        }
    }

    @Subscribe
    public void onConsumeDataBirthdaysRetrieveUserChoiceResponseEvent(ToggleEvent3 event) {
        if (isActive() && event.matchesClass(AgendaFragment.class)) {
            Boolean enable = event.getFlag();
            // A null flag means no choice is stored yet, so the birthday dialog is shown and its
            // answer arrives as a button event.
            if (enable == null) {
                Analytics2.getInstance().getTracker().trackScreen("compleanni_scadenze");
                SDDialogActivity.showDialogForOwner(getAgendaActivity(), -1, getAgendaActivity().getString(R.string.agenda_permissions_title_birthdays),
                        getAgendaActivity().getString(R.string.agenda_permissions_message_birthdays), null,
                        getAgendaActivity().getString(R.string.button_deny),
                        getAgendaActivity().getString(R.string.button_accept), "DIALOG_BIRTHDAY_CALENDAR_OWNER");
            } else {
                // The flag is non-null here, so unboxing it is fine.
                birthdayCalendarEnabled = enable;
                continueAfterBirthdayChoice();
            }
        }
    }

    private void requestBirthdaysChoice() {
        // Tagged for this class so that only this fragment's handler reacts to the ToggleEvent3
        // response.
        TargetedEvent request = new BirthdaysRetrieveChoiceRequest();
        request.setClass(AgendaFragment.class);
        EventBus.post(request);
    }

    /**
     * Esegue il toggle dello stato dello slide-up del categoryPicker
     */
    private void toggleCategoryPicker() {
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // Hidden or settling opens the sheet and expanded closes it; other states are left
        // unchanged. The callback in onViewCreated already moves a collapsed sheet to hidden.
        switch (bottomSheetBehavior.getState()) {
            case BottomSheetBehavior.STATE_HIDDEN:
            case BottomSheetBehavior.STATE_SETTLING:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                categoryToggler.setOpen(true);
                overlay.setVisibility(View.VISIBLE);
                break;
            case BottomSheetBehavior.STATE_EXPANDED:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                categoryToggler.setOpen(false);
                overlay.setVisibility(View.GONE);
        }
    }

}
